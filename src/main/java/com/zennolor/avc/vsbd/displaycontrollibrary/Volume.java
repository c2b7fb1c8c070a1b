/*
 * Builds the display's volume messages, a set (AVL:) and a query (QAV), and turns the display's
 * text reply into a result; getRequest() decides whether replyString reads a reply as a query
 * answer or as a set acknowledgment.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class Volume extends CommandFunction
{
	/**
	 * Values 0–100 are zero-padded to three digits, so 7 becomes "007". Byte 2, AVL:, three
	 * digits and byte 3 make 9 bytes, and 44 + 9 = 53.
	 */
	@Override
    public byte[] setSetData( int... i )
    {
    	String ret;
    	byte[] data;
    	
    	if(i[0]>=0 && i[0]<=100)
    	{
    		ret = String.format("%03d", i[0]);
    	}
    	else
    	{
    		ret = "";
    	}
    	
        CreateMsgData param = new CreateMsgData(53);
        // The payload length goes in at PARAM3, then the index moves to ADDITIONAL, where the
        // STX-framed payload starts.
        param.seekIndex(PARAM3);
        param.setParamLong(9L);
        param.seekIndex(ADDITIONAL);
        param.setParamByte((byte)2);
        param.setParamString("AVL:");
        param.setParamString(ret);
        param.setParamByte((byte)3);
        data = param.getAllData();
        
        return data;
    }
    
	@Override
    public byte[] setReqData( int... i )
    { 
		byte[] data;
		// The query payload is 1 + 3 + 1 = 5 bytes, so the buffer is 44 + 5 = 49.
		CreateMsgData param = new CreateMsgData(49);
        param.seekIndex(PARAM3);
        param.setParamLong(5L);
        param.seekIndex(ADDITIONAL);
        param.setParamByte((byte)2);
        param.setParamString("QAV");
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
			// Limit 0 drops trailing empty fields, so a bare QAV: gives one element and ends as
			// Error.
			String[] array = ret_str.split(":", 0);
			
			// For QAV:030, array[1] is 030, which parses as 30.
			if(array[0].equals("QAV") && (array.length == 2) && array[1].matches("\\d+"))
			{
				int volume = Integer.parseInt(array[1]);
				if((volume >= 0)&&(volume <= 100))
				{
					// The level is reported unpadded, 30 rather than 030.
					status = String.format("%d", volume);
				}
			}
		}
		else
		{
			// A set reply must be exactly AVL; anything else stays Error.
			if(ret_str.equals("AVL"))
			{
				status = "OK";
			}
		}
		return status;
	}
}
