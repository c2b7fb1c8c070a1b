/*
 * Builds the QSN read command and slices a fixed-width value out of the display's reply.
 * setReqData writes the command size at PARAM3, then STX, QSN and ETX from ADDITIONAL, or a fixed
 * error message when param[0] is not 0. replyString returns Error when getRequest() is false, the
 * prefix differs or the reply is too short.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 製造番号クラス.
 */
public class SerialNumber extends CommandFunction {

    @Override
    public byte[] setReqData(final int... param) {

        byte[] requestMessage = null;

        CreateMsgData data;

        final int exe = 0;

        // Only param[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
        if (param[exe] == 0) {

            // 5 is the 3 chars of QSN plus STX and ETX.
            final int msgParamSize = 5;//製造番号読み出しコマンド＝5バイト
            final int msgSize = ADDITIONAL + msgParamSize;

            data = new CreateMsgData(msgSize);
            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(msgParamSize);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamByte((byte) 2);//STX
            data.setParamString("QSN");//製造番号読み出しコマンド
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
        // The value ends before index 13, so a reply must be at least 13 chars.
        final int endOfMessage = 13;
        String tmp = null;
        String strMsg = null;

        tmp = new String(bytes);
        strMsg = "Error";

        if(getRequest()){
            try {
                if (tmp.substring(startIndex, 3).equals("QSN")) {
                    // The char at index 3 is skipped and indices 4 to 12 are kept: QSN_ABCDEFGHI
                    // gives ABCDEFGHI. A shorter reply throws, is caught, and leaves Error.
                    strMsg = tmp.substring(3 + 1, endOfMessage);//製造番号
                }
            }
            catch(StringIndexOutOfBoundsException e) {
                //Do nothing
            }
        }
        return strMsg;
    }
}
