/*
 * Builds the query for the display's input signal name and returns the text after the tag.
 * Argument 0 frames "QSF" between 0x02 and 0x03 under the constructor's default message ID. Any
 * other argument builds a plain "Error" message under ID 37033.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名： 入力信号名
 */
public class InputSignalName extends CommandFunction {

    /**
     * 機能： 表示装置の入力信号名を取得するためのコマンド情報の生成
     *
     * @return  コマンド情報
     */
    @Override
    public byte[] setReqData(int... args) {
        if (args[0] == 0) {
            CreateMsgData data = new CreateMsgData(49);
            data.seekIndex(PARAM3);
            data.setParamLong(5L);
            data.seekIndex(ADDITIONAL);
            data.setParamByte((byte) 0x02);
            data.setParamString("QSF");
            data.setParamByte((byte) 0x03);
            return data.getAllData();
        } else {
            CreateMsgData data = new CreateMsgData(49);
            data.setMsgId(37033L);
            data.seekIndex(PARAM3);
            data.setParamLong(5L);
            data.seekIndex(ADDITIONAL);
            data.setParamString("Error");
            return data.getAllData();
        }
    }

    /**
     * 機能： 装置からの返信コマンドを解析し、表示装置の入力信号名またはErrorを返す。
     *
     * @return　表示装置の入力信号名
     */
    @Override
    public String replyString(byte[] reply) {
        String text = new String(reply);
        String value;
        if (getRequest()) {
            try {
                // substring(4) skips the tag and the one char after it, so "QSF:ABC" gives "ABC".
                // A reply shorter than four chars, including a bare "QSF", throws
                // StringIndexOutOfBoundsException and becomes "Error".
                if (text.substring(0, 3).equals("QSF")) {
                    value = text.substring(4);
                } else {
                    value = "Error";
                }
            } catch (StringIndexOutOfBoundsException strException) {
                value = "Error";
            }
            return value;
        } else  {
            return "Error";
        }
    }
}
