/*
 * Turns an image file name into a message with id 37013, checking the name and choosing an image
 * type from its extension. A valid name fills the size slot with its length, the PARAM4 slot with
 * the type and the bytes from ADDITIONAL with the name itself; an invalid one yields the fixed
 * error message. The reply comes back as decoded text.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * Screen Captureクラス.
 */
public class ScreenCapture extends CommandFunctionString {
    /**
     * Holds the name from the latest setReqData call and is overwritten on each call.
     */
    String tmp;

    @Override
    public byte[] setReqData(final String param) {

        tmp = param;
        byte[] requestMessage = null;
        boolean ret = true;
        CreateMsgData data;
        int type;

        final int png = 0;
        final int jpg = 1;
        final int err = 99;

        // The name must be letters, digits, hyphens or underscores before a lower- or upper-case
        // extension; shot_01.png gives type 0, A.JPG gives 1, and a.Png, a path with '/' or a name
        // with spaces is rejected. A null name throws NullPointerException here.
        if ((tmp.endsWith(".png") || tmp.endsWith(".PNG"))
                && tmp.matches("^[0-9a-zA-Z\\u002D\\u005F]+\\.(png|PNG)$")) {

            type = png;

        } else if ((tmp.endsWith(".jpg") || tmp.endsWith(".JPG"))
                && tmp.matches("^[0-9a-zA-Z\\u002D\\u005F]+\\.(jpg|JPG)$")) {
            type = jpg;

        } else {
            type = err;
            ret = false;
        }
        if (ret) {
            final int msgSize = 128;

            data = new CreateMsgData(msgSize);
            data.setMsgId(37013L);//screen capture message

            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            // The size is the name's length, e.g. 11 for shot_01.png; names are written into a
            // fixed 128-byte buffer.
            data.setParamLong(tmp.length());//コマンドサイズセット

            data.seekIndex(PARAM4);//画像形式のセット位置へindex移動
            // 0 for PNG, 1 for JPG.
            data.setParamLong(type);//画像形式セット

            data.seekIndex(ADDITIONAL);//パラメーター部のセット位置へindex移動
            data.setParamString(tmp);//パラメータセット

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

        return new String(bytes);
    }

}
