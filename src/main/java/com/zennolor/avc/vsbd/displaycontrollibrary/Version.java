package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * バージョンクラス.
 */
public class Version extends CommandFunction {

    /**
     * param[0] == 0 builds the query. 5 = STX + "QSV" + ETX. Other values yield the error message
     * with id 37033.
     */
    @Override
    public byte[] setReqData(final int... param) {

        CreateMsgData data;

        if (param[0] == 0) {

            final int msgParamSize = 5;//バージョン読み出しコマンド＝5バイト

            data = new CreateMsgData(ADDITIONAL + msgParamSize);
            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(msgParamSize);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamByte((byte) 2);//STX
            data.setParamString("QSV");//バージョン読み出しコマンド
            data.setParamByte((byte) 3);//ETX

        } else {

            data = new CreateMsgData(49);

            data.setMsgId(37033L);//error message

            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(5L);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamString("Error");//入力エラー

        }
        return data.getAllData();
    }


    @Override
    public String replyString(final byte[] bytes) {

        // Only request replies are parsed. Otherwise the result is "Error".
        String tmp = new String(bytes);
        String strMsg = "Error";

        // Skips the separator at index 3 and returns the rest, e.g. "QSV:1.0200" gives "1.0200".
        // A reply of "QSV" or shorter leaves "Error".
        if (getRequest() && tmp.startsWith("QSV:")) {
            strMsg = tmp.substring(3 + 1);//バージョン
        }
        return strMsg;
    }
}
