/*
 * Builds the commands that set or query the gamma value and turns the display's reply into text.
 * setSetData frames 0x02, the tag, a two-char code and 0x03, and setReqData frames the query tag
 * alone. When getRequest() is true, replyString reads the reply as a query answer; otherwise it
 * reads it as the acknowledgement of a set.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * ガンマ
 */
public class Gamma extends CommandFunction {
    /**
     * 機能：ガンマの値を設定するためのコマンド情報を生成する。
     *
     * @return 生成したコマンド情報
     */
    @Override
    public byte[] setSetData(int... args) {
        // 1.1	表示制御コマンド送信
        // メッセージBody
        CreateMsgData sndData = new CreateMsgData(55);
        // byte 0-3		パラメータ長（メッセージBody長）
        sndData.seekIndex(PARAM3);
        // 11 = 0x02, "VWB:GMM" (7), two chars and 0x03. 55 = 44 + 11.
        sndData.setParamLong(11L);
        // byte 4-   	データ本体（テキスト情報）
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("VWB:GMM");
        String stringParam;
        // The index picks the code: 0 is "20", 1 is "22", 2 is "24", 3 is "26" and 4 is "DC", so 2
        // sends "VWB:GMM24". Any other index sends no code, and 0x03 follows the tag directly.
        switch(args[0])
        {case 0:
            stringParam="20";
            break;
            case 1:
            stringParam="22";
            break;
            case 2:
            stringParam="24";
            break;
            case 3:
            stringParam="26";
            break;
            case 4:
            stringParam="DC";
            break;
            default:
            stringParam="";
            break;
        }
        sndData.setParamString(stringParam);
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }


    /**
     * 機能：ガンマの値を取得するためのコマンド情報を生成する。
     * @return　生成したコマンド情報
     */
    @Override
    public byte[] setReqData(int... args) {
        CreateMsgData sndData = new CreateMsgData(57);
        // byte 0-3		パラメータ長（メッセージBody長）
        sndData.seekIndex(PARAM3);
        // The length 9 counts 0x02, the seven chars of "QWB:GMM" and 0x03.
        sndData.setParamLong(9L);
        // byte 4-   	データ本体（テキスト情報）
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("QWB:GMM");
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }

    /**
     * 機能：表示装置からの返信コマンドを解析し、"OK"または"2.0"、 "2.1"、"2.2"、"2.4"、"2.6"、"DICOM"又は"Error"を返す。
     *
     * @return　リプライ結果を判断して返す。
     */
    @Override
    public String replyString(byte[] reply) {
        String text = new String(reply);
        if (getRequest()) {
            String value;
            // Only exact matches pass: the reply must be the tag plus the code with nothing extra.
            // "QWB:GMM24" gives "2.4", but "QWB:GMM24 " gives "Error". The code "21" is also
            // accepted, as "2.1".
            if (text.equals("QWB:GMM20")) {
                value = "2.0";
            } else {
                if (text.equals("QWB:GMM21")) {
                    value = "2.1";
                } else {
                    if (text.equals("QWB:GMM22")) {
                        value = "2.2";
                    } else {
                        if (text.equals("QWB:GMM24")) {
                            value = "2.4";
                        } else {
                            if (text.equals("QWB:GMM26")) {
                                value = "2.6";
                            } else {
                                if (text.equals("QWB:GMMDC")) {
                                    value = "DICOM";
                                } else {
                                    value = "Error";
                                }
                            }
                        }
                    }
                }
            }
            return value;
        } else {
            // A set is acknowledged by the bare "VWB". Anything else, including a reply with
            // trailing data, gives "Error".
            if (text.equals("VWB")) {
                return "OK";
            } else {
                return "Error";
            }
        }
    }
}
