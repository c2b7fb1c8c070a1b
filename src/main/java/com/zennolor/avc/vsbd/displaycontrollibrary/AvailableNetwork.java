/*
 * Builds a request with message ID 37027 and a PARAM3 value of 4, writing no command text after
 * ADDITIONAL. Any argument other than 0 gives the error message with ID 37033 instead. The reply
 * is returned as decoded text, unchanged.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class AvailableNetwork extends CommandFunction
{
    @Override
    public byte[] setReqData(int... i)
    {
        boolean NOT_EXSIST = false;
        byte[] data;

        switch (i[0])
        {
            case 0:
                break;
            default:
                NOT_EXSIST = true;
                break;
        }

        if (NOT_EXSIST == false)
        {
            CreateMsgData param = new CreateMsgData(49);
            param.setMsgId(37027L);
            param.seekIndex(PARAM3);
            param.setParamLong(4L);
            param.seekIndex(ADDITIONAL);
            data = param.getAllData();
        }
        else
        {
            CreateMsgData param = new CreateMsgData(49);
            param.setMsgId(37033L); // エラー時のMSGID
            param.seekIndex(PARAM3);
            param.setParamLong(5L);
            param.seekIndex(ADDITIONAL);
            param.setParamString("Error");
            data = param.getAllData();
        }
        return data;
    }

    @Override
    public String replyString(byte[] data)
    {
        String ret_str = new String(data);
        // The reply is passed through without any checks, whatever the Request flag says.
        String status = ret_str;
        return status;
    }
}
