/*
 * Builds the commands that set and query a six-field numeric setting under the "MDC:EXP" and
 * "QDC:EXP" tags, and reads the reply. The set command writes the six arguments as fixed-width
 * digits. The query returns the reply's text after the tag unchanged.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名：マルチディスプレイ制御
 */

public class MultiDisplayControl extends CommandFunction {
    @Override
    public byte[] setSetData(int... args) {
        // 1.1	表示制御コマンド送信
        // メッセージBody
        CreateMsgData sndData = new CreateMsgData(67);
        // byte 0-3		パラメータ長（メッセージBody長）
        sndData.seekIndex(PARAM3);
        // 23 = 0x02, "MDC:EXP" (7), 1+2+2+3+3+3 digits and 0x03. 67 = 44 + 23.
        sndData.setParamLong(23L);
        // byte 4-   	データ本体（テキスト情報）
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("MDC:EXP");
        // The field widths are 1, 2, 2, 3, 3 and 3, so arguments 1, 2, 2, 1, 1, 1 give
        // "10202001001001". Padding never truncates: a value wider than its field, such as 100 in
        // a two-digit slot, adds chars.
        sndData.setParamString(String.format("%d", args[0]));
        sndData.setParamString(String.format("%02d", args[1]));
        sndData.setParamString(String.format("%02d", args[2]));
        sndData.setParamString(String.format("%03d", args[3]));
        sndData.setParamString(String.format("%03d", args[4]));
        sndData.setParamString(String.format("%03d", args[5]));
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }

    @Override
    public byte[] setReqData(int... args) {
        if (args[0]==0) {
            CreateMsgData data = new CreateMsgData(53);
            data.seekIndex(PARAM3);
            data.setParamLong(9L);
            data.seekIndex(ADDITIONAL);
            data.setParamByte((byte) 0x02);
            data.setParamString("QDC:EXP");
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
        if (getRequest()) {
            try {
                // Everything after the seven-char tag is returned, so "QDC:EXP10202001001001"
                // gives "10202001001001". A reply shorter than seven chars throws and becomes
                // "Error".
                if (text.substring(0, 7).equals("QDC:EXP")) {
                    return text.substring(7);
                } else {
                    return "Error";
                }
            } catch (StringIndexOutOfBoundsException e) {
                return "Error";
            }
        } else {
            // Only the bare "MDC" acknowledges a set.
            return text.equals("MDC") ? "OK" : "Error";
        }
    }
}
