/*
 * Builds the QST:PT read command and pulls a fixed-width value out of the display's reply.
 * setReqData writes the command size at PARAM3, then STX, QST:PT and ETX from ADDITIONAL, or a
 * fixed error message when param[0] is not 0. replyString returns Error when getRequest() is
 * false, the prefix differs or the reply is under 11 chars.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 稼働時間読み出しクラス.
 */
public class SetRunTime extends CommandFunction {

	@Override
	public byte[] setReqData(final int... param) {

		byte[] requestMessage = null;

		CreateMsgData data;

		final int exe = 0;

		// Only param[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
		if (param[exe] == 0) {

			// 8 is the 6 chars of QST:PT plus STX and ETX.
			final int msgParamSize = 8;//稼働時間読み出しコマンド＝8バイト
			final int msgSize = ADDITIONAL + msgParamSize;

			data = new CreateMsgData(msgSize);
			data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
			data.setParamLong(msgParamSize);//コマンドサイズセット
			data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

			data.setParamByte((byte) 2);//STX
			data.setParamString("QST:PT");//稼働時間読み出しコマンド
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
		final int endOfMessage = 11;
		String tmp = null;
		String strMsg = null;

		tmp = new String(bytes);
		strMsg = "Error";

		if(getRequest()){
            try {
                // Indices 6 to 10 are kept: QST:PT00123 gives 00123. A reply under 11 chars
                // throws, is caught, and leaves Error.
                if (tmp.substring(startIndex, 6).equals("QST:PT")) {
                    strMsg = tmp.substring(6, endOfMessage);//稼働時間
                }
            }
            catch(StringIndexOutOfBoundsException e) {
                //Do nothing
            }
        }
		return strMsg;
	}
}
