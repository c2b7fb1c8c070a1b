/*
 * Builds a request with message ID 37019 and returns the reply bytes unparsed as a string.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名： ネットワークトラフィック
 */
public class NetworkTraffic extends CommandFunction {
    @Override
    public byte[] setReqData(int... args) {
        // Only 0 and 1 are accepted, and the value is sent as a 32-bit little-endian parameter at
        // PARAM4. Any other value builds ID 37033 carrying the five chars of "Error".
        if ((args[0]==0) || (args[0]==1)) {
            CreateMsgData data = new CreateMsgData(49);
            data.setMsgId(37019L);
            data.seekIndex(PARAM3);
            data.setParamLong(4L);
            data.seekIndex(PARAM4);
            data.setParamLong(args[0]);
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

    @Override
    public String replyString(byte[] reply) {
        return new String(reply);
    }
}
