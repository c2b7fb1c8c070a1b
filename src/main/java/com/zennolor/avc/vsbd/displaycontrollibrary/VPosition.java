package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * イメージ垂直位置クラス.
 */
public class VPosition extends CommandFunction {

    @Override
    public byte[] setSetData(final int... param) {

        // 13 = STX + "DGE:VPO" (7) + four chars + ETX.
        final int msgParamSize = 13;//垂直位置設定コマンド＝13バイト    注2
        final int msgSize = ADDITIONAL + msgParamSize;

        int mode = 0;

        CreateMsgData data = new CreateMsgData(msgSize);
        data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
        data.setParamLong(msgParamSize);//コマンドサイズセット
        data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

        data.setParamByte((byte) 2);//STX
        data.setParamString("DGE:VPO");//垂直位置設定コマンド

        // "%04d" keeps four chars with the sign: 5 gives "0005", -5 gives "-005", and -100 gives
        // "-100". Values outside -100 to 100 append nothing.
        if (param[mode] >= -100 && param[mode] <= 100) {
            data.setParamString(String.format("%04d", param[mode]));//セットする垂直位置パラメタ値 格納文字数4バイト
        } else {
            data.setParamString("");
        }
        data.setParamByte((byte) 3);//ETX

        return data.getAllData();
    }

    @Override
    public byte[] setReqData(final int... param) {

        final int msgParamSize = 9;//垂直位置読み出しコマンド
        final int msgSize = ADDITIONAL + msgParamSize;

        CreateMsgData data = new CreateMsgData(msgSize);
        data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
        data.setParamLong(msgParamSize);//コマンドサイズセット
        data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

        data.setParamByte((byte) 2);//STX
        data.setParamString("QGE:VPO");//垂直位置読み出しコマンド
        data.setParamByte((byte) 3);//ETX

        return data.getAllData();
    }

    @Override
    public String replyString(final byte[] bytes) {

        int startIndex = 0;
        String tmp = null;
        String strMsg = null;
        int data;
        // The accepted range is -100 to 100, matching what the set side can encode in four chars.
        final int vpoLoRange = -100;
        final int vpoHiRange = 100;

        tmp = new String(bytes);
        strMsg = "Error";

        if (getRequest()) {

            String[] splitText = tmp.split(":",0);

            // The second part must start with "VPO", and the next four chars are parsed with their
            // sign, e.g. "QGE:VPO-012" gives -12. A shorter part, or a reply without ':', stays
            // "Error".
            if (splitText.length > startIndex+1 && splitText[startIndex].equals("QGE") && splitText[startIndex+1].matches("VPO[-\\d]\\d{3}.*")) {
                 data = Integer.parseInt(splitText[startIndex+1].substring(3, 3 + 4));
                 if (data >= vpoLoRange && data <= vpoHiRange) {
                    strMsg = String.format("%d",data);
                 }
            }
        } else {
            // For a set reply, only an exact "DGE" is OK. Anything else stays "Error".
            if (tmp.equals("DGE")) {
                strMsg = "OK";//OK
            }
        }
        return strMsg;
    }
}
