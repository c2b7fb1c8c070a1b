/*
 * Builds the set and read messages for the SSU:ECS setting and maps the display's reply to a text
 * result. Both builders write the command size at PARAM3, then STX, the command text and ETX from
 * ADDITIONAL; a non-zero param[0] on the read side swaps in a fixed error message. replyString
 * relies on getRequest() to pick between parsing a read answer and checking a set echo.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * パワーマネージメントクラス.
 */
public class PowerManagement extends CommandFunction {

    @Override
    public byte[] setSetData(final int... param) {

        // 10 is the 7 chars of SSU:ECS, one digit, STX and ETX.
        final int msgParamSize = 10;//エコマジック設定コマンド0＝10バイト、1=10バイト注2
        final int msgSize = ADDITIONAL + msgParamSize;

        int mode = 0;

        CreateMsgData data = new CreateMsgData(msgSize);
        // The size slot is written before the index moves to ADDITIONAL, where the message itself
        // starts.
        data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
        data.setParamLong(msgParamSize);//コマンドサイズセット
        data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

        data.setParamByte((byte) 2);//STX
        data.setParamString("SSU:ECS");//エコマジック設定コマンド

        // Only param[0] is read, and an empty array throws ArrayIndexOutOfBoundsException; 0 and 1
        // append that digit.
        switch (param[mode]) {
            case 0:
                data.setParamString("0");//エコマジック
                break;
            case 1:
                data.setParamString("1");//エコマジック
                break;
            default:
                // Any other value appends nothing, leaving SSU:ECS then ETX.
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

        // param[0] of 0 gives the read command, 9 bytes as QSU:ECS plus STX and ETX; other values
        // give the error message.
        if (param[exe] == 0) {

            final int msgParamSize = 9;//エコマジック読み出しコマンド=9バイト
            final int msgSize = ADDITIONAL + msgParamSize;

            data = new CreateMsgData(msgSize);
            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(msgParamSize);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamByte((byte) 2);//STX
            data.setParamString("QSU:ECS");//エコマジック読み出しコマンド
            data.setParamByte((byte) 3);//ETX

            requestMessage = data.getAllData();

        } else {

            final int msgSize = 49;

            data = new CreateMsgData(msgSize);

            // Fixed 49-byte error message with id 37033, size 5 for the five chars of Error, and
            // no STX or ETX.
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
        // Starts as Error so that any reply not matched below returns it.
        strMsg = "Error";

        if(getRequest()){
            try {
                // substring(0, 7) throws for replies under 7 chars; otherwise the rest decides:
                // QSU:ECS0 gives CUSTOM, QSU:ECS1 gives ON, and QSU:ECS2 stays Error.
                if (tmp.substring(0, 7).equals("QSU:ECS")) {
                    if (tmp.substring(7).equals("0")) {
                        strMsg = "CUSTOM";
                    } else if (tmp.substring(7).equals("1")) {
                        strMsg = "ON";
                    }
                }
            }
            catch(StringIndexOutOfBoundsException e) {
                // A reply too short to hold the prefix is returned as it came.
                strMsg = tmp; //ERROR STRINGを返す
            }
        } else {
            // For a set, only an exact SSU echo gives OK.
            if (tmp.equals("SSU")) {
                strMsg = "OK";//OK
            }
            else {
                strMsg = "Error";//入力ERROR
            }
        }
        return strMsg;
    }
}
