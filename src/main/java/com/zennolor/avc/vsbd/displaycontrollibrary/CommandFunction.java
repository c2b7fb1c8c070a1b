/*
 * Base class for display commands. Subclasses override setSetData and setReqData to build a
 * message, and replyString to decode the reply text. The Request flag is state shared between
 * these steps: the caller sets it so that replyString can tell a query reply from a set
 * acknowledgement. The PARAM constants are offsets spaced four apart, passed to seekIndex before a
 * value is written.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

import java.util.Arrays;

public class CommandFunction
{
    private boolean Request;
    private long ThreadId;

    public final int PARAM_WIDTH = 4; // ﾊﾟﾗﾒｰﾀの置き場の大きさ
    public final int PARAM1 = PARAM_WIDTH * 1; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM2 = PARAM_WIDTH * 2; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM3 = PARAM_WIDTH * 3; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM4 = PARAM_WIDTH * 4; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM5 = PARAM_WIDTH * 5; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM6 = PARAM_WIDTH * 6; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM7 = PARAM_WIDTH * 7; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM8 = PARAM_WIDTH * 8; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM9 = PARAM_WIDTH * 9; // ﾊﾟﾗﾒｰﾀの場所
    public final int PARAM10 = PARAM_WIDTH * 10; // ﾊﾟﾗﾒｰﾀの場所
    /**
     * Equals 44. In the subclasses, command text is written from this offset.
     */
    public final int ADDITIONAL = PARAM_WIDTH * 11; // 追加ﾕｰｻﾞﾃﾞｰﾀの場所

    /******************************* Setter/Getter ******************************/
    public byte[] setSetData(int... i)
    {
        // A subclass that does not override a builder returns these 512 zero bytes.
        byte[] data = new byte[512];
        Arrays.fill(data, (byte) 0);
        return data;
    }

    public byte[] setReqData(int... i)
    {
        byte[] data = new byte[512];
        Arrays.fill(data, (byte) 0);
        return data;
    }

    public void setRequest(boolean data)
    {
        Request = data;
    }

    public boolean getRequest()
    {
        return Request;
    }

    public void setThreadId(long id)
    {
        ThreadId = id;
    }

    public long getThreadId()
    {
        return ThreadId;
    }

    public String replyString(byte[] data)
    {
        // By default, any reply is accepted as OK.
        return "OK";
    }
}
