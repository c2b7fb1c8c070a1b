package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 機能：　表示装置の装置名を取得する。
 */
public class DisplayName extends CommandFunction {

    /**
     * 機能：　表示装置の装置名を取得するためのコマンド情報の生成
     *
     * @return　コマンド情報
     * byte0-3: メッセージ種別
     * byte4-11: No Data
     * byte12-15: パラメータ長
     * byte16-43: No Data
     * byte44: 0x00 （キャラクタコード・ヘッダであることを表します）
     */
    @Override
    public byte[] setReqData(int... args) {
        // Only 0 sends the 36995 query, with length 4 and no body text. Other values build the
        // 37033 "Error" message.
        if (args[0]==0) {
            CreateMsgData data = new CreateMsgData(49);
            data.setMsgId(36995L);
            data.seekIndex(PARAM3);
            data.setParamLong(4L);
            data.seekIndex(ADDITIONAL);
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
     * 機能：　表示装置から受信したコマンドの最終判断
     *
     * @return　フラグ（表示装置の装置名またはError）
     */
    @Override
    public String replyString(byte[] reply) {
        // The reply is returned unparsed: the device name, or whatever the device sent.
        return new String(reply);
    }
}
