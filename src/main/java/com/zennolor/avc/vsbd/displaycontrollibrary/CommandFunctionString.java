/*
 * Adds builders that take a String and return 512 zero bytes, and keeps the inherited OK reply.
 * These builders overload rather than override, so calls with int arguments still reach the
 * inherited varargs methods.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

import java.util.Arrays;

public class CommandFunctionString extends CommandFunction {
   /******************************* Setter/Getter ******************************/
    public byte[] setSetData(String UserString )
    {
        byte[] data = new byte[512];
        Arrays.fill(data, (byte) 0);
        return data;
    }

    public byte[] setReqData(String UserString )
    {
        byte[] data = new byte[512];
        Arrays.fill(data, (byte) 0);
        return data;
    }

    @Override
    public String replyString(byte[] data) {
        return super.replyString(data);
    }
}
