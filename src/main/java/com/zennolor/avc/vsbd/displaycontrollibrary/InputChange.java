/*
 * Builds the commands that switch the display's input source or query it, and maps the display's
 * reply to a source name. Both frames put a text tag between 0x02 and 0x03, and the set command
 * adds a three-char source code chosen by index. When getRequest() is true, replyString maps an
 * exact "QMI:" reply to a readable name; otherwise it accepts only the bare "IMS" acknowledgement.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名： 入力ソース切替
 */
public class InputChange extends CommandFunction {

    /**
     * 機能： 表示装置の入力ソース切替を行うためのコマンド情報の生成
     *
     * @return　コマンド情報
     */
    @Override
    public byte[] setSetData(int... args) {
        CreateMsgData sndData = new CreateMsgData(53);
        sndData.seekIndex(PARAM3);
        // The length 9 counts 0x02, "IMS:" (4 chars), the three-char code and 0x03.
        sndData.setParamLong(9L);
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("IMS:");
        String mode;
        // The index picks the code: 0 HM1, 1 HM2, 2 DV1, 3 PC1, 4 YP1, 5 VD1, 6 UD1 and 7 OP1, so
        // 3 sends "IMS:PC1". Any other index sends no code, and 0x03 follows the colon.
        switch (args[0]) {
            case 0:
                mode = "HM1";
                break;
            case 1:
                mode = "HM2";
                break;
            case 2:
                mode = "DV1";
                break;
            case 3:
                mode = "PC1";
                break;
            case 4:
                mode = "YP1";
                break;
            case 5:
                mode = "VD1";
                break;
            case 6:
                mode = "UD1";
                break;
            case 7:
                mode = "OP1";
                break;
            default:
                mode = "";
                break;
        }
        sndData.setParamString(mode);
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }

    /**
     * 機能： 表示装置の入力ソースを取得するためのコマンド情報の生成
     *
     * @return　コマンド情報
     */
    @Override
    public byte[] setReqData(int... args) {
        // Only argument 0 builds the query. It keeps the message ID the constructor wrote, and its
        // length 5 counts 0x02, "QMI" and 0x03.
        if (args[0]==0) {
            CreateMsgData data = new CreateMsgData(49);
            data.seekIndex(PARAM3);
            data.setParamLong(5L);
            data.seekIndex(ADDITIONAL);
            data.setParamByte((byte) 0x02);
            data.setParamString("QMI");
            data.setParamByte((byte) 0x03);
            return data.getAllData();
        } else {
            CreateMsgData data = new CreateMsgData(49);
            // Any other argument builds a message with ID 37033. It carries the five chars of
            // "Error" as plain text with no 0x02 or 0x03, hence length 5.
            data.setMsgId(37033L);
            data.seekIndex(PARAM3);
            data.setParamLong(5L);
            data.seekIndex(ADDITIONAL);
            data.setParamString("Error");
            return data.getAllData();
        }
    }

    /**
     * 機能：装置からの返信コマンドを解析し、入力ソース名、OK or Errorを返す。
     *
     * @return　フラグ
     */
    @Override
    public String replyString(byte[] reply) {
        String text = new String(reply);
        String value;
        if (getRequest()) {
            // Each code maps back to the name of its source, so "QMI:PC1" gives "PC" and "QMI:UD1"
            // gives "USB Display". An unknown or padded reply gives "Error".
            if (text.equals("QMI:HM1")) {
                value = "HDMI1";
            } else {
                if (text.equals("QMI:HM2")) {
                    value = "HDMI2";
                } else {
                    if (text.equals("QMI:DV1")) {
                        value = "DVI-D";
                    } else {
                        if (text.equals("QMI:PC1")) {
                            value = "PC";
                        } else {
                            if (text.equals("QMI:YP1")) {
                                value = "COMPONENT";
                            } else {
                                if (text.equals("QMI:VD1")) {
                                    value = "VIDEO";
                                } else {
                                    if (text.equals("QMI:UD1")) {
                                        value = "USB Display";
                                    } else {
                                        if (text.equals("QMI:OP1")) {
                                            value = "OpenPort PLATFORM";
                                        } else {
                                            value = "Error";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return value;
        } else {
            if (text.equals("IMS")) {
                return "OK";
            } else {
                return "Error";
            }
        }
    }
}
