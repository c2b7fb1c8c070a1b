/*
 * Builds a G$E:B message that carries the first argument in decimal. A reply counts as OK only
 * when its first three characters are G$E; otherwise it is NG.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

import android.util.Log;

public class BaudrateSetting extends CommandFunction
{
	@Override
    public byte[] setSetData( int... i )
    {
    	byte[] data;
    	CreateMsgData param = new CreateMsgData(52);
        param.seekIndex(PARAM3);
        param.setParamLong(8L);
        param.seekIndex(ADDITIONAL);
        param.setParamByte((byte)2);
        param.setParamString("G$E:B");
        // String.valueOf writes the value as plain decimal text, with no padding and no range
        // check.
        param.setParamString(String.valueOf(i[0]));
        param.setParamByte((byte)3);
        data = param.getAllData();
        
        return data;
    }
	
	@Override
	public String replyString( byte[] data )
	{		
		String ret_str = new String(data);
		// A reply shorter than three characters is NG.
		if(ret_str.length() < 3)
		{
			return "NG";
		}
		// Logs characters 1 and 2 of the reply under the DomainSocketTest tag before the check.
		Log.d("DomainSocketTest", ret_str.substring(1,3));
    	String status = "NG";
    	
    	if(ret_str.substring(0,3).equals("G$E"))
    	{
    		status = "OK";
    	}
		return status;
	}
}
