/*
 * Builds the power-off command message and checks the display's echo of it. setSetData writes the
 * command size at PARAM3, then STX, POF and ETX from ADDITIONAL, or a fixed error message when
 * param[0] is not 0; replyString reports OK only for an exact POF echo.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 電源OFFクラス.
 */
public class PowerOff extends CommandFunction {

    @Override
    public byte[] setSetData(final int... param) {

        byte[] requestMessage = null;

        CreateMsgData data;

        final int exe = 0;

        // Only param[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
        if (param[exe] == 0) {

            // 5 is the 3 chars of POF plus STX and ETX.
            final int msgParamSize = 5;//電源OFFコマンド＝5バイト
            final int msgSize = 49;

            data = new CreateMsgData(msgSize);
            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(msgParamSize);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamByte((byte) 2);//STX
            data.setParamString("POF");//電源OFFコマンド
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

        // This class builds no read command, so a true getRequest() yields NG whatever the bytes
        // hold.
        if(getRequest()){
            strMsg = "NG";
        } else {
            if (tmp.equals("POF")) {
                strMsg = "OK";//OK
            }
            else {
                strMsg = "Error";//入力ERROR
            }
        }
        return strMsg;
    }
}
