/*
 * Builds combined audio/video mute messages and decodes the replies. setSetData maps arguments 0
 * to 3 to the two-digit codes 00, 01, 10 and 11 after OMT:. setReqData sends QMT for argument 0.
 * Any other argument yields an error message with ID 37033. When the Request flag is true,
 * replyString compares the whole reply and maps QMT:00 through QMT:11 onto OFF, AUDIO MUTE, VIDEO
 * MUTE and AV MUTE. When the flag is false, the bare echo OMT maps to OK.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class AvMute extends CommandFunction
{

    @Override
    public byte[] setSetData(int... i)
    {
        boolean NOT_EXSIST = false;
        String OMT_STRING = "";
        byte[] data;

        // Argument 1 encodes 01, which replyString reports as AUDIO MUTE, and argument 2 encodes
        // 10, reported as VIDEO MUTE. The first digit therefore stands for video and the second
        // for audio, and argument 3 turns on both.
        switch (i[0])
        {
            case 0:
                OMT_STRING = "00";
                break;
            case 1:
                OMT_STRING = "01";
                break;
            case 2:
                OMT_STRING = "10";
                break;
            case 3:
                OMT_STRING = "11";
                break;
            default:
                NOT_EXSIST = true;
                break;
        }

        if (NOT_EXSIST == false)
        {
            // PARAM3 holds 8 because OMT: and the two digits make 6 characters, plus the bytes 2
            // and 3. The first argument, 52, is ADDITIONAL (44) plus 8.
            CreateMsgData param = new CreateMsgData(52);
            param.seekIndex(PARAM3);
            param.setParamLong(8L);
            param.seekIndex(ADDITIONAL);
            param.setParamByte((byte) 2);
            param.setParamString("OMT:");
            param.setParamString(OMT_STRING);
            param.setParamByte((byte) 3);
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
    public byte[] setReqData(int... i)
    {
        boolean NOT_EXSIST = false;
        String QMT_STRING = "";
        byte[] data;

        switch (i[0])
        {
            case 0:
                QMT_STRING = "QMT";
                break;
            default:
                NOT_EXSIST = true;
                break;
        }

        if (NOT_EXSIST == false)
        {
            CreateMsgData param = new CreateMsgData(49);
            param.seekIndex(PARAM3);
            param.setParamLong(5L);
            param.seekIndex(ADDITIONAL);
            param.setParamByte((byte) 2);
            param.setParamString(QMT_STRING);
            param.setParamByte((byte) 3);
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
        String status = "Error";

        if (getRequest() == true)
        {
            // Only whole-string matches count; a reply with trailing characters or an unknown code
            // falls through and stays Error.
            if (ret_str.equals("QMT:00"))
            {
                status = "OFF";
            }
            else if (ret_str.equals("QMT:01"))
            {
                status = "AUDIO MUTE";
            }
            else if (ret_str.equals("QMT:10"))
            {
                status = "VIDEO MUTE";
            }
            else if (ret_str.equals("QMT:11"))
            {
                status = "AV MUTE";
            }
        }
        else
        {
            // A set is acknowledged only by the exact text OMT.
            if (ret_str.equals("OMT"))
            {
                status = "OK";
            }
        }

        return status;
    }
}
