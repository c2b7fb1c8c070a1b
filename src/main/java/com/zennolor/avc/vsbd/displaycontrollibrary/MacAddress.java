/*
 * Builds a request with message ID 37021 that carries the argument as a 32-bit little-endian value
 * at PARAM4, and returns the reply bytes unparsed as a string.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名： MacAddress
 */
public class MacAddress extends CommandFunction {
    @Override
    public byte[] setReqData(int... args) {
        CreateMsgData data = new CreateMsgData(49);
        data.setMsgId(37021L);
        data.seekIndex(PARAM3);
        data.setParamLong(4L);
        data.seekIndex(PARAM4);
        data.setParamLong(args[0]);
        data.seekIndex(ADDITIONAL);
        return data.getAllData();
    }

    @Override
    public String replyString(byte[] reply) {
        return new String(reply);
    }
}
