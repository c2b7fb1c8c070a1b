/*
 * Builds a message that carries only a message id and a size, with no STX, ETX or command text,
 * and returns the reply bytes unchanged as text. A param[0] other than 0 builds the shared error
 * message instead.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * Rebootクラス.
 */
public class Reboot extends CommandFunction {

    @Override
    public byte[] setSetData(final int... param) {

        byte[] requestMessage = null;

        CreateMsgData data;

        final int exe = 0;

        if (param[exe] == 0) {

            // Fixed 49-byte buffer; id 37011 and a size of 4 are written, and nothing is written
            // from ADDITIONAL.
            final int msgSize = 49;

            data = new CreateMsgData(msgSize);

            data.setMsgId(37011L);//reboot message

            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(4L);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動
            requestMessage = data.getAllData();

        } else {

            final int msgSize = 49;

            data = new CreateMsgData(msgSize);

            // Error message: id 37033, size 5 for the five chars of Error.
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

        // No parsing: the bytes are decoded with the platform default charset and returned.
        return new String(bytes);
    }
}
