package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名： 表示装置のCPU占有率を取得する。
 */
public class CpuOccupancyRate extends CommandFunction {

    /**
     * 機能：　表示装置のCPU占有率を取得するためのコマンド情報の生成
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
        // Any args[0] other than 0 builds the 37033 message carrying the text "Error". Its length
        // is 5, the length of "Error".
        CreateMsgData data;
        if (args[0]==0) {
            // The query has no body text, so the length is 4 and nothing is written from byte 44.
            data = new CreateMsgData(49);
            data.setMsgId(37015L);
            data.seekIndex(PARAM3);
            data.setParamLong(4L);
            data.seekIndex(ADDITIONAL);
        } else {
            data = new CreateMsgData(49);
            data.setMsgId(37033L);
            data.seekIndex(PARAM3);
            data.setParamLong(5L);
            data.seekIndex(ADDITIONAL);
            data.setParamString("Error");
        }
        return data.getAllData();
    }

    /**
     * 機能：　表示装置から受信したコマンドの最終判断
     *
     * @return　受信データの文字列
     */
    @Override
    public String replyString(byte[] reply) {
        // The reply is returned unparsed.
        return new String(reply);
    }
}
