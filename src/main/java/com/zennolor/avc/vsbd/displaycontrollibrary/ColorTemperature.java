/*
 * Sets and queries the color temperature preset using VPC:TMP or QPC:TMP followed by a
 * three-character code, and turns a query reply into a readable label such as 6500K. setSetData
 * picks the code from a fixed table indexed by the first argument. setReqData ignores its
 * arguments. replyString branches on the inherited Request flag and accepts the bare text VPC as
 * the set acknowledgement.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class ColorTemperature extends CommandFunction
{
	@Override
    public byte[] setSetData( int... i )
    {
    	String ret;
    	byte[] data;
    	
    	// Indices 0 to 6 select numeric codes in hundreds of kelvin, as the reply labels show: 3
    	// gives 065, which is reported as 6500K. Indices 7 to 9 select NTV, U01 and U02. Any other
    	// index sends VPC:TMP with no code.
    	switch(i[0])
    	{
    	case 0:
    		ret = "032";
    		break;
    	case 1:
    		ret = "040";
    		break;
    	case 2:
    		ret = "050";
    		break;
    	case 3:
    		ret = "065";
    		break;
    	case 4:
    		ret = "075";
    		break;
    	case 5:
    		ret = "093";
    		break;
    	case 6:
    		ret = "107";
    		break;
    	case 7:
    		ret = "NTV";
    		break;
    	case 8:
    		ret = "U01";
    		break;
    	case 9:
    		ret = "U02";
    		break;
    	default:
    		ret = "";
    		break;
    	}
    	
        CreateMsgData param = new CreateMsgData(56);
        param.seekIndex(PARAM3);
        param.setParamLong(12L);
        param.seekIndex(ADDITIONAL);
        param.setParamByte((byte)2);
        param.setParamString("VPC:TMP");
        param.setParamString(ret);
        param.setParamByte((byte)3);
        data = param.getAllData();
        
        return data;
    }
	
	@Override
    public byte[] setReqData( int... i )
    { 
		byte[] data;
		CreateMsgData param = new CreateMsgData(53);
        param.seekIndex(PARAM3);
        param.setParamLong(9L);
        param.seekIndex(ADDITIONAL);
        param.setParamByte((byte)2);
        param.setParamString("QPC:TMP");
        param.setParamByte((byte)3);
        data = param.getAllData();
        return data;	
    }
	
	@Override
	public String replyString( byte[] data )
	{
		String ret_str = new String(data);
		String status = "Error";
		
		if( getRequest() == true )
		{
			// Replies are matched whole, so trailing characters or an unknown code leave the
			// status as Error. The table also maps the code 056 to 5600K.
			if(ret_str.equals("QPC:TMP032"))
			{
				status = "3200K";
			}
			else if(ret_str.equals("QPC:TMP040"))
			{
				status = "4000K";
			}
			else if(ret_str.equals("QPC:TMP050"))
			{
				status = "5000K";
			}
			else if(ret_str.equals("QPC:TMP056"))
			{
				status = "5600K";
			}
			else if(ret_str.equals("QPC:TMP065"))
			{
				status = "6500K";
			}
			else if(ret_str.equals("QPC:TMP075"))
			{
				status = "7500K";
			}
			else if(ret_str.equals("QPC:TMP093"))
			{
				status = "9300K";
			}
			else if(ret_str.equals("QPC:TMP107"))
			{
				status = "10700K";
			}
			else if(ret_str.equals("QPC:TMPNTV"))
			{
				status = "NATIVE";
			}
			else if(ret_str.equals("QPC:TMPU01"))
			{
				status = "User1";
			}
			else if(ret_str.equals("QPC:TMPU02"))
			{
				status = "User2";
			}
		}
		else
		{
			if(ret_str.equals("VPC"))
			{
				status = "OK";
			}
		}
		return status;
	}
}
