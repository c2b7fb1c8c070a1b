package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 音量ステップクラス: the base of VolumeUp and VolumeDown, which send one step of the volume.
 */
public class VolumeStep extends CommandFunction {

    /** AUU for a step up, AUD for a step down. */
    private final String command;

    VolumeStep(String command) {
        this.command = command;
    }

    /**
     * param[0] == 0 builds the step command. Any other value yields the generic error message
     * with id 37033.
     */
    @Override
    public byte[] setSetData(final int... param) {

        CreateMsgData data;

        if (param[0] == 0) {

            // 5 = STX + the command + ETX, so the buffer is 49 bytes.
            final int msgParamSize = 5;//音量ステップコマンド＝5バイト

            data = new CreateMsgData(ADDITIONAL + msgParamSize);
            data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
            data.setParamLong(msgParamSize);//コマンドサイズセット
            data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

            data.setParamByte((byte) 2);//STX
            data.setParamString(command);//音量ステップコマンド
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

    /**
     * When getRequest() is true this always answers "NG". Otherwise only the exact command is OK.
     */
    @Override
    public String replyString(final byte[] bytes) {

        if (getRequest()) {
            return "NG";
        }
        return new String(bytes).equals(command) ? "OK" : "Error";
    }
}
