/*
 * Builds the QFR read command and returns the part of the display's reply after the prefix and one
 * more char. setReqData writes the command size at PARAM3, then STX, QFR and ETX from ADDITIONAL,
 * or a fixed error message when param[0] is not 0.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class SignalFrequency extends CommandFunction {
	
	@Override
	public byte[] setReqData(final int... param) {
		
		byte[] requestMessage = null;

		CreateMsgData data;

		final int exe = 0;

		// Only param[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
		if (param[exe] == 0) {

			// 5 is the 3 chars of QFR plus STX and ETX.
			final int msgParamSize = 5;//信号周波数読み出しコマンド＝5バイト
			final int msgSize = ADDITIONAL + msgParamSize;

			data = new CreateMsgData(msgSize);
			data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
			data.setParamLong(msgParamSize);//コマンドサイズセット
			data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

			data.setParamByte((byte) 2);//STX
			data.setParamString("QFR");//信号周波数読み出しコマンド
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

		int startIndex = 0;
		String tmp = null;
		String strMsg = null;

		tmp = new String(bytes);
		strMsg = "Error";

		if(getRequest()){
            try {
                if (tmp.substring(startIndex, 3).equals("QFR")) {
                    // The char at index 3 is skipped, so QFR:60 gives 60; a reply of exactly QFR
                    // throws, is caught, and leaves Error, while a 4-char reply gives an empty
                    // string.
                    strMsg = tmp.substring(3 + 1);//周波数
                }
            }
            catch(StringIndexOutOfBoundsException e) {
                    //Do nothing
            }
        }
		return strMsg;
	}

}
