/*
 * Builds the QVX:SDB read command and returns what the display sends after that prefix. setReqData
 * writes the command size at PARAM3, then STX, QVX:SDB and ETX from ADDITIONAL, and reads nothing
 * from param.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * セルフチェッククラス.
 */
public class SelfCheck extends CommandFunction {

    @Override
    public byte[] setReqData(final int... param) {

        byte[] requestMessage = null;

        CreateMsgData data;

        // 9 is the 7 chars of QVX:SDB plus STX and ETX.
        final int msgParamSize = 9;//セルフチェック読み出しコマンド＝9バイト
        final int msgSize = ADDITIONAL + msgParamSize;

        // No param value is checked, so there is no error-message branch and an empty call still
        // builds the command.
        data = new CreateMsgData(msgSize);
        data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
        data.setParamLong(msgParamSize);//コマンドサイズセット
        data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

        data.setParamByte((byte) 2);//STX
        data.setParamString("QVX:SDB");//セルフチェック読み出しコマンド
        data.setParamByte((byte) 3);//ETX

        requestMessage = data.getAllData();

        return requestMessage;
    }

    @Override
    public String replyString(final byte[] bytes) {

        String tmp = null;
        String strMsg = null;

        tmp = new String(bytes);
        // Stays Error when getRequest() is false or the prefix is missing; a reply of exactly
        // QVX:SDB gives an empty string.
        strMsg = "Error";

        // Returns everything after the "QVX:SDB" prefix; any other reply is an Error.
        if (getRequest() && tmp.startsWith("QVX:SDB")) {
            strMsg = tmp.substring(7);
        }
        return strMsg;
    }
}
