/*
 * Builds the QPW power-state read command and maps the display's answer to ON or OFF. setReqData
 * writes the command size at PARAM3, then STX, QPW and ETX from ADDITIONAL, or a fixed error
 * message when param[0] is not 0; replyString accepts only the two exact answers.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 電源状態クラス.
 */
public class PowerStatus extends CommandFunction {

	@Override
	public byte[] setReqData(final int... param) {

		byte[] requestMessage = null;

		CreateMsgData data;

		final int exe = 0;

		// Only param[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
		if (param[exe] == 0) {

			// 5 is the 3 chars of QPW plus STX and ETX.
			final int msgParamSize = 5;//電源読み出しコマンド=5バイト
	        final int msgSize = ADDITIONAL + msgParamSize;

			data = new CreateMsgData(msgSize);
			data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
			data.setParamLong(msgParamSize);//コマンドサイズセット
			data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

			data.setParamByte((byte) 2);//STX
			data.setParamString("QPW");//電源読み出しコマンド
			data.setParamByte((byte) 3);//ETX

			requestMessage = data.getAllData();

		} else {

			final int msgSize = 49;

			data = new CreateMsgData(msgSize);

			// Error message: id 37033, size 5 for the five chars of Error, no STX or ETX.
			data.setMsgId(37033L);//error message

			data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
			data.setParamLong(5L);//コマンドサイズセット
			data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

			data.setParamString("Error");//入力エラー

			requestMessage = data.getAllData();

		}
		return requestMessage;
	}

	@Override
	public String replyString(final byte[] bytes) {

		String tmp = null;
		String strMsg = null;

		tmp = new String(bytes);
		strMsg = "Error";

		if (getRequest()) {

            try {
                // Whole-reply match: QPW:1 gives ON, QPW:0 gives OFF, and anything else stays
                // Error.
                if (tmp.equals("QPW:1")) {
                    strMsg = "ON";
                } else if (tmp.equals("QPW:0")) {
                    strMsg = "OFF";
                }
            }
            catch(StringIndexOutOfBoundsException e) {
                //Do nothing
            }
        } else {
            //NG
            strMsg = "NG";
        }
		return strMsg;
	}
}
