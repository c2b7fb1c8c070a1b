/*
 * Builds the QST:WT read command and pulls a fixed-width value out of the display's reply.
 * setReqData writes the command size at PARAM3, then STX, QST:WT and ETX from ADDITIONAL, or a
 * fixed error message when param[0] is not 0. replyString returns the five chars after the prefix,
 * or Error when getRequest() is false or the reply is too short or has another prefix.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 電源ON回数クラス.
 */
public class PowerOnCount extends CommandFunction {

    @Override
        public byte[] setReqData(final int... param) {

            byte[] requestMessage = null;

            CreateMsgData data;

            final int exe = 0;

            // Only param[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
            if (param[exe] == 0) {

                // 8 is the 6 chars of QST:WT plus STX and ETX.
                final int msgParamSize = 8;//電源ON回数読み出しコマンド＝8バイト
                final int msgSize = ADDITIONAL + msgParamSize;

                data = new CreateMsgData(msgSize);
                data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
                data.setParamLong(msgParamSize);//コマンドサイズセット
                data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

                data.setParamByte((byte) 2);//STX
                data.setParamString("QST:WT");//電源ON回数読み出しコマンド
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
            // The value spans indices 6 to 10, so a reply must be at least 11 chars.
            final int endOfMessage = 11;
            String tmp = null;
            String strMsg = null;

            tmp = new String(bytes);
            strMsg = "Error";

            if(getRequest()){
                try {
                    // QST:WT01234 gives 01234 with its leading zero kept; a reply under 11 chars
                    // throws, is caught, and leaves Error.
                    if (tmp.substring(startIndex, 6).equals("QST:WT")) {
                        strMsg = tmp.substring(6, endOfMessage);//回数
                    }
                }
                catch(StringIndexOutOfBoundsException e) {
                    //Do nothing
                }
            }
            return strMsg;
        }
}
