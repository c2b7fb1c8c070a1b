/*
 * Builds the picture-mode set and read command messages for a display and turns the display's
 * reply text back into a mode name. Both builders fill a CreateMsgData buffer in the same order:
 * the command size at PARAM3, then, from ADDITIONAL, an STX byte, the command text and an ETX
 * byte. replyString uses getRequest() to choose whether the reply is matched against the read
 * command's answers or the set command's echo.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * ピクチャーモードクラス.
 */
public class PictureMode extends CommandFunction {

    @Override
    public byte[] setSetData(final int... param) {

        final int msgParamSize = 12;//映像モード設定コマンド注2＝12バイト
        // 12 is the 7 chars of VPC:MEN, a 3-char mode code, STX and ETX; the buffer adds
        // ADDITIONAL for the bytes before the message start.
        final int msgSize = ADDITIONAL + msgParamSize;

        int mode = 0;

        CreateMsgData data = new CreateMsgData(msgSize);
        // Writes go to the current index, so the size slot is filled first and only then is the
        // index moved to the message start.
        data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
        data.setParamLong(msgParamSize);//コマンドサイズセット
        data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

        data.setParamByte((byte) 2);//STX
        data.setParamString("VPC:MEN");//映像モード設定コマンド

        // Only param[0] is read; an empty array throws ArrayIndexOutOfBoundsException. Codes 0 to
        // 5 each add a three-letter mode, e.g. 2 gives STX, VPC:MENSTD, ETX.
        switch (param[mode]) {
            case 0:
                data.setParamString("VIV");//映像モード vivid Signage
                break;
            case 1:
                data.setParamString("NAT");//映像モード natural Signage
                break;
            case 2:
                data.setParamString("STD");//映像モード Standard
                break;
            case 3:
                data.setParamString("SUV");//映像モード Surveillance
                break;
            case 4:
                data.setParamString("GRH");//映像モード Graphic
                break;
            case 5:
                data.setParamString("DCM");//映像モード DICOM
                break;
            default:
                // Any other code adds nothing, so ETX follows VPC:MEN directly.
                data.setParamString("");
                break;
        }
        data.setParamByte((byte) 3);//ETX

        return data.getAllData();
    }

    @Override
    public byte[] setReqData(final int... param) {

        byte[] requestMessage = null;

        CreateMsgData data;

        final int exe = 0;

        // A param[0] of 0 builds the read command; any other value builds the error message
        // instead.
        if (param[exe] == 0) {

            final int msgParamSize = 9;//映像モード読み出しコマンド注2＝9バイト
            final int msgSize = ADDITIONAL + msgParamSize;

            data = new CreateMsgData(msgSize);
            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(msgParamSize);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamByte((byte) 2);//STX
            // 9 bytes here: the 7 chars of QPC:MEN plus STX and ETX.
            data.setParamString("QPC:MEN");//映像モード読み出しコマンド
            data.setParamByte((byte) 3);//ETX

            requestMessage = data.getAllData();

        } else {

            final int msgSize = 49;

            data = new CreateMsgData(msgSize);

            // The error message is a fixed 49-byte buffer with id 37033 and a size of 5, the
            // length of Error, written from ADDITIONAL with no STX or ETX.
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

        String tmp = null;
        String strMsg = null;

        // Decodes with the platform default charset.
        tmp = new String(bytes);

        if (getRequest()) {
            // Each test compares the whole reply, so QPC:MENSTD gives Standard while the same text
            // with any extra bytes gives Error.
            if (tmp.equals("QPC:MENSTD")) {
                strMsg = "Standard";
            } else if (tmp.equals("QPC:MENNAT")) {
                strMsg = "Natural Signage";
            } else if (tmp.equals("QPC:MENVIV")) {
                strMsg = "Vivid Signage";
            } else if (tmp.equals("QPC:MENSUV")) {
                strMsg = "Surveillance";
            } else if (tmp.equals("QPC:MENGRH")) {
                strMsg = "Graphic";
            } else if (tmp.equals("QPC:MENDCM")) {
                strMsg = "DICOM";
            } else {
                strMsg = "Error";//入力ERROR
            }
        } else {
            // A set reply counts as OK only when it is exactly VPC.
            if (tmp.equals("VPC")) {
                strMsg = "OK";//OK
            } else {
                strMsg = "Error";//入力ERROR
            }
        }
        return strMsg;
    }
}
