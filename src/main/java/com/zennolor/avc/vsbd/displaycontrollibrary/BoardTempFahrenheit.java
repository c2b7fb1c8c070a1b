/*
 * Argument 0 builds a QVX:TMBS1 query; any other argument builds the error message with ID 37033.
 * From a query reply, replyString returns the four characters at indices 15 to 18. The query is 9
 * characters, so PARAM3 holds 11 with the bytes 2 and 3, and 55 is ADDITIONAL (44) plus 11.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class BoardTempFahrenheit extends CommandFunction
{
	@Override
	public byte[] setReqData( int... i )
    { 
		String QMT_STRING = "";
		boolean NOT_EXSIST = false;
		byte[]	data;
		
		switch(i[0])
		{
		case 0:
			QMT_STRING = "QVX:TMBS1";
			break;
		default:
			NOT_EXSIST = true;
			break;
		}
		
		if( NOT_EXSIST == false )
		{
			CreateMsgData param = new CreateMsgData(55);
			param.seekIndex(PARAM3);
			param.setParamLong(11L);
	        param.seekIndex(ADDITIONAL);
	        param.setParamByte((byte)2);
	        param.setParamString(QMT_STRING);
	        param.setParamByte((byte)3);
	 		data = param.getAllData();
		}
		else
		{
			CreateMsgData param = new CreateMsgData(49);
			param.setMsgId(37033L);		//エラー時のMSGID
			param.seekIndex(PARAM3);
			param.setParamLong(5L);
	        param.seekIndex(ADDITIONAL);
	        param.setParamString("Error");
			data = param.getAllData();
		}
		
		return data;	
    }
	
	@Override
	public String replyString( byte[] data )
	{
		String ret_str = new String(data);
		String status = "Error";
		
		if( getRequest() == true )
		{
			try
			{
				// A reply shorter than 9 characters, or too short to reach index 18, throws
				// StringIndexOutOfBoundsException, which is caught so the status stays Error.
				// Another prefix, or a set reply, also gives Error.
				if((ret_str.substring(0,9).equals("QVX:TMBS1")))
				{
					status = ret_str.substring(15, 19);
				}
			}
			catch(StringIndexOutOfBoundsException e)
			{
				//何もしない
			}
		}
		return status;
	}
}
