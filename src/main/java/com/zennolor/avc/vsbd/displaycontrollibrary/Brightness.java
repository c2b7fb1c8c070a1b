/*
 * Sets and queries brightness as a three-digit decimal after VPC:BLK or QPC:BLK, and parses the
 * level out of QPC replies. replyString relies on the inherited Request flag to tell a query reply
 * from a set acknowledgement; the acknowledgement is the bare text VPC.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class Brightness extends CommandFunction
{
	@Override
    public byte[] setSetData( int... i )
    {
    	String ret;
    	byte[] data;
    	
    	// Values 0 to 100 are zero-padded to three digits, so 7 becomes 007; any other value sends
    	// VPC:BLK with no digits. VPC:BLK plus three digits is 10 characters, and the bytes 2 and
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
        param.setParamString("VPC:BLK");
        param.setParamString(ret);
        param.setParamByte((byte)3);
        data = param.getAllData();
        
        return data;
    }
    
	@Override
    public byte[] setReqData( int... i )
    { 
		byte[] data;
		// The query ignores its arguments. QPC:BLK is 7 characters, so PARAM3 holds 9 and 53 is
		// ADDITIONAL (44) plus 9.
		CreateMsgData param = new CreateMsgData(53);
        param.seekIndex(PARAM3);
        param.setParamLong(9L);
        param.seekIndex(ADDITIONAL);
        param.setParamByte((byte)2);
        param.setParamString("QPC:BLK");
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
			
			// For QPC:BLK075, array[1] is BLK075: BLK and its digits. Stripping the non-digits
			// leaves 075, which parses as 75. A reply without ':' or digits stays "Error".
			if(array.length > 1 && array[0].equals("QPC") && array[1].matches("BLK\\d+"))
			{
				int brightness = Integer.parseInt(array[1].replaceAll("\\D", ""));
				// A parsed value above 100, as from BLK120, leaves the status as Error.
				if((brightness >= 0)&&(brightness <= 100))
				{
					status = String.format("%d", brightness);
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
