/*
 * Sets and queries the backlight level as a three-digit decimal after VPC:BLT or QPC:BLT, and
 * parses the level out of QPC replies. replyString relies on the inherited Request flag to tell a
 * query reply from a set acknowledgement; the acknowledgement is the bare text VPC.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class BackLight extends CommandFunction
{
	@Override
    public byte[] setSetData( int... i )
    {
    	String ret;
    	byte[] data;
    	
    	// Values 0 to 100 are zero-padded to three digits, so 5 becomes 005; any other value sends
    	// VPC:BLT with no digits. VPC:BLT plus three digits is 10 characters, and the bytes 2 and
    	// 3 bring PARAM3 to 12.
    	if(i[0]>=0 && i[0]<=100)
    	{
    		ret = String.format("%03d", i[0]);
    	}
    	else
    	{
    		ret = "";
    	}
    	
        CreateMsgData param = new CreateMsgData(56);
        param.seekIndex(PARAM3);
        param.setParamLong(12L);
        param.seekIndex(ADDITIONAL);
        param.setParamByte((byte)2);
        param.setParamString("VPC:BLT");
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
        param.setParamString("QPC:BLT");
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
			String[] array = ret_str.split(":", 0);
			
			// For QPC:BLT050, array[1] is BLT050: BLT and its digits. Stripping the non-digits
			// leaves 050, which parses as 50. A reply without ':' or digits stays "Error".
			if(array.length > 1 && array[0].equals("QPC") && array[1].matches("BLT\\d+"))
			{
				int backlight = Integer.parseInt(array[1].replaceAll("\\D", ""));
				// A parsed value above 100, as from BLT150, leaves the status as Error.
				if((backlight >= 0)&&(backlight <= 100))
				{
					status = String.format("%d", backlight);
				}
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
