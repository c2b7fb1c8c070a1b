/*
 * Builds a request with message ID 37017 and returns the reply bytes unparsed as a string.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名： メモリ使用状況
 */
public class MemoryUseStatus extends CommandFunction {
    @Override
    public byte[] setReqData(int... args) {
        // Only argument 0 sends ID 37017, with no body. Any other value sends ID 37033 carrying
        // the five chars of "Error", hence length 5.
        if (args[0]==0) {
            CreateMsgData data = new CreateMsgData(49);
            data.setMsgId(37017L);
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

    @Override
    public String replyString(byte[] reply) {
        return new String(reply);
    }
}
