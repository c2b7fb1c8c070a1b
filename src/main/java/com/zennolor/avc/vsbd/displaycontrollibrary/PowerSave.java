/*
 * Builds the set and read messages for the SSU:ECO setting and maps the display's one-digit answer
 * to OFF or ON. Both builders write the command size at PARAM3, then STX, the command text and ETX
 * from ADDITIONAL; a non-zero param[0] on the read side swaps in a fixed error message.
 * replyString uses getRequest() to choose between parsing a read answer and checking a set echo,
 * and falls back to Error.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * エコナビクラス.
 */
public class PowerSave extends CommandFunction {

	@Override
	public byte[] setSetData(final int... param) {

		// 10 is the 7 chars of SSU:ECO, one digit, STX and ETX.
		final int msgParamSize = 10;//エコナビ設定コマンド0＝10バイト、1=10バイト注2
		final int msgSize = ADDITIONAL + msgParamSize;

		int mode = 0;

		CreateMsgData data = new CreateMsgData(msgSize);
		// The size slot is written before the index moves to the message start.
		data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
		data.setParamLong(msgParamSize);//コマンドサイズセット
		data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

		data.setParamByte((byte) 2);//STX
		data.setParamString("SSU:ECO");//エコナビ設定コマンド

		// Only param[0] is read; 0 and 1 append that digit, e.g. 1 gives STX, SSU:ECO1, ETX.
		switch (param[mode]) {
            case 0:
                data.setParamString("0");//エコナビOFF
                break;
            case 1:
                data.setParamString("1");//エコナビON
                break;
            default:
                // Any other value appends nothing, so ETX follows SSU:ECO.
                data.setParamString("");
                break;
        }
		data.setParamByte((byte) 3);//ETX

		return data.getAllData();
	}

    @Override
    public byte[] setReqData(final int... param) {

        byte[] requestMessage = null;

        CreateMsgData data;

        final int exe = 0;

        // param[0] of 0 gives the read command, 9 bytes as QSU:ECO plus STX and ETX; other values
        // give the error message.
        if (param[exe] == 0) {

            final int msgParamSize = 9;//エコナビ読み出しコマンド=9バイト
            final int msgSize = ADDITIONAL + msgParamSize;

            data = new CreateMsgData(msgSize);
            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(msgParamSize);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamByte((byte) 2);//STX
            data.setParamString("QSU:ECO");//エコナビ読み出しコマンド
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

        if (getRequest()) {
            try {
                // Only the text from index 7 on is compared, so QSU:ECO0 gives OFF and QSU:ECO1
                // gives ON; under 7 chars throws, is caught, and leaves Error.
                if (tmp.substring(startIndex + 7).equals("0")) {
                    strMsg = "OFF";
                } else if (tmp.substring(startIndex + 7).equals("1")) {
                    strMsg = "ON";
                }
            }
            catch(StringIndexOutOfBoundsException e) {
                //Do nothing
            }
        } else {
            // A set reply gives OK only when it is exactly SSU; anything else keeps Error.
            if (tmp.equals("SSU")) {
    			strMsg = "OK";//OK
    		}
        }
		return strMsg;
	}
}
