/*
 * Builds a request with message ID 37025 and returns the reply bytes as a string in the
 * platform-default charset.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 機能： 表示装置のIPアドレスを取得する。
 *
 */

public class IpAddress extends CommandFunction {

    /**
     * 機能：　表示装置のIPアドレスを取得するためのコマンド情報の生成
     *
     * @return　コマンド情報
     */
    @Override
    public byte[] setReqData(int... args) {
        CreateMsgData data = new CreateMsgData(49);
        data.setMsgId(37025L);
        data.seekIndex(PARAM3);
        data.setParamLong(4L);
        data.seekIndex(PARAM4);
        // The argument is sent as a 32-bit little-endian value at PARAM4, so 1 becomes 01 00 00
        // 00.
        data.setParamLong(args[0]);
        data.seekIndex(ADDITIONAL);
        return data.getAllData();
    }

    /**
     * 機能：装置から受信したデータを文字列で返す。
     *
     * @return　受信データの文字列
     */
    @Override
    public String replyString(byte[] reply) {
        return new String(reply);
    }
}
