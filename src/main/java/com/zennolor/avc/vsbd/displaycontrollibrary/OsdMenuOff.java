/*
 * Builds the commands that set or query the on-screen menu flag, and maps the reply to "OSD ON",
 * "OSD OFF", "OK" or "Error". The set frame carries "OSP:OSD" plus one digit, and the query
 * carries "QSP:OSD" alone. replyString fills one result variable in both branches and returns it
 * at the end.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名：OSDメニュー表示 OFF
 */
public class OsdMenuOff extends CommandFunction {
    @Override
    public byte[] setSetData(int... args) {
        // 1.1	表示制御コマンド送信
        // メッセージBody
        CreateMsgData sndData = new CreateMsgData(54);
        // byte 0-3		パラメータ長（メッセージBody長）
        sndData.seekIndex(PARAM3);
        // 10 = 0x02, "OSP:OSD" (7), one digit and 0x03. 54 = 44 + 10.
        sndData.setParamLong(10L);
        // byte 4-   	データ本体（テキスト情報）
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("OSP:OSD");
        String mode;
        // 0 sends "OSP:OSD0" and 1 sends "OSP:OSD1". Any other value sends no digit, and 0x03
        // follows the tag.
        switch(args[0])
        {
            case 0:
            mode = "0";
                break;
            case 1:
            mode = "1";
            break;
            default:
            mode = "";
            break;
        }
        sndData.setParamString(mode);
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }

    @Override
    public byte[] setReqData(int... args) {
        if(args[0]==0) {
            CreateMsgData data = new CreateMsgData(53);
            data.seekIndex(PARAM3);
            // The length 9 counts 0x02, the seven chars of "QSP:OSD" and 0x03.
            data.setParamLong(9L);
            data.seekIndex(ADDITIONAL);
            data.setParamByte((byte) 0x02);
            data.setParamString("QSP:OSD");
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

    @Override
    public String replyString(byte[] reply) {
        String text = new String(reply);
        String strForDisplayMode;
        if (getRequest()) {
            // Only exact matches pass: "QSP:OSD0" means off and "QSP:OSD1" means on, so any extra
            // char in the reply gives "Error".
            if (text.equals("QSP:OSD0")) {
                strForDisplayMode = "OSD OFF";
            } else {
                if (text.equals("QSP:OSD1")) {
                    strForDisplayMode = "OSD ON";
                } else {
                    strForDisplayMode = "Error";
                }
            }
        } else {
            // Only the bare "OSP" acknowledges a set.
            if (text.equals("OSP")) {
                strForDisplayMode = "OK";
            } else {
                strForDisplayMode = "Error";
            }
        }
        return strForDisplayMode;
    }
}
