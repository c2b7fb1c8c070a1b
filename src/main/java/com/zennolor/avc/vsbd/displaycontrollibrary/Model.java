/*
 * Builds the "QID" query and turns its reply into a name prefixed with "TH-". Argument 0 frames
 * the tag between 0x02 and 0x03. Any other argument builds a plain "Error" message under ID 37033.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名： 表示装置の装置名を機種名で取得する。
 */
public class Model extends CommandFunction {
    @Override
    public byte[] setReqData(int... args) {
        if(args[0]==0) {
            CreateMsgData data = new CreateMsgData(49);
            data.seekIndex(PARAM3);
            data.setParamLong(5L);
            data.seekIndex(ADDITIONAL);
            data.setParamByte((byte) 0x02);
            data.setParamString("QID");
            data.setParamByte((byte) 0x03);
            return data.getAllData();
        }else {
            CreateMsgData data = new CreateMsgData(49);
            data.setMsgId(37033L);
            data.seekIndex(PARAM3);
            data.setParamLong(5L);
            data.seekIndex(ADDITIONAL);
            data.setParamString("Error");
            return data.getAllData();
        }
    }

    @Override
    public String replyString(byte[] reply) {
        String text = new String(reply);
        String strForDisplayMode;
        if (getRequest()) {
            try{
                // The reply must start with "QID". The field after the first ':' (up to any second
                // one) gets the prefix, so "QID:ABC" gives "TH-ABC". A reply shorter than three
                // chars throws StringIndexOutOfBoundsException and becomes "Error".
                if (text.substring(0,3).equals("QID")){
                    String[] strForModel = text.split(":", 0);
                    strForDisplayMode = "TH-"+strForModel[1];
                }
                else {
                    strForDisplayMode = "Error";
                }
            }catch (StringIndexOutOfBoundsException strException)
            {
                strForDisplayMode = "Error";
            }

            return strForDisplayMode;
        } else {
            return "Error";
        }
    }
}
