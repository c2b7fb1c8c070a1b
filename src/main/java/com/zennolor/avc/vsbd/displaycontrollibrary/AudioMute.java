/*
 * Builds mute-control messages for the display and maps its text replies to status words.
 * setSetData encodes the requested state as the set command followed by :0 or :1. setReqData
 * encodes the bare query command. replyString turns the reply into OFF, ON, OK or Error. Both
 * builders fall back to an error message with ID 37033 for an unsupported argument. replyString
 * reads the inherited Request flag, so the caller must set that flag to match the kind of message
 * last built before decoding its reply.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class AudioMute extends CommandFunction
{
	/** The set and query commands: AMT and QAM here, VMT and QVM for VideoMute. */
	private final String setCommand;
	private final String queryCommand;

	public AudioMute()
	{
		this("AMT", "QAM");
	}

	/**
	 * Package-private, so only classes in this package can reuse the encoding and parsing with
	 * other command names.
	 */
	AudioMute( String setCommand, String queryCommand )
	{
		this.setCommand = setCommand;
		this.queryCommand = queryCommand;
	}

	@Override
	public byte[] setSetData( int... i )
	{
		String AMT_STRING = "";
		boolean NOT_EXSIST = false;
		byte[]	data;
		
		// Only the first argument is read; an empty argument list throws
		// ArrayIndexOutOfBoundsException here.
		switch(i[0])
		{
		case 0:
			AMT_STRING = setCommand + ":0";
			break;
		case 1:
			AMT_STRING = setCommand + ":1";
			break;
		default:
			NOT_EXSIST = true;
			break;
		}
		
		if( NOT_EXSIST == true )
		{
			CreateMsgData param = new CreateMsgData(49);
			param.setMsgId(37033L);		//エラー時のMSGID
			param.seekIndex(PARAM3);
			param.setParamLong(5L);
	        param.seekIndex(ADDITIONAL);
	        param.setParamString("Error");
			data = param.getAllData();
		}
		else
		{
			// PARAM3 holds the command text length plus the bytes 2 and 3 written around it: AMT:1
			// is 5 characters, giving 7, and 51 is ADDITIONAL (44) plus 7.
			CreateMsgData param = new CreateMsgData(51);
			param.seekIndex(PARAM3);
	        param.setParamLong(7L);
	        param.seekIndex(ADDITIONAL);
	        param.setParamByte((byte)2);
	        param.setParamString(AMT_STRING);
	        param.setParamByte((byte)3);
			data = param.getAllData();
		}
		
		return data;
	}
	
	@Override
	public byte[] setReqData( int... i )
    { 
		String QMT_STRING = "";
		boolean NOT_EXSIST = false;
		byte[]	data;
		
		switch(i[0])
		{
		case 0:
			QMT_STRING = queryCommand;
			break;
		default:
			NOT_EXSIST = true;
			break;
		}
		
		if( NOT_EXSIST == true )
		{
			CreateMsgData param = new CreateMsgData(49);
			param.setMsgId(37033L);		//エラー時のMSGID
			param.seekIndex(PARAM3);
			param.setParamLong(5L);
	        param.seekIndex(ADDITIONAL);
	        param.setParamString("Error");
			data = param.getAllData();
		}
		else
		{
			// The query is 3 characters, so PARAM3 holds 5 and the first argument is 49, which is
			// 44 plus 5.
			CreateMsgData param = new CreateMsgData(49);
			param.seekIndex(PARAM3);
	        param.setParamLong(5L);
	        param.seekIndex(ADDITIONAL);
	        param.setParamByte((byte)2);
	        param.setParamString(QMT_STRING);
	        param.setParamByte((byte)3);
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
			if(ret_str.equals(queryCommand + ":0"))
			{
				status = "OFF";
			}
			else if(ret_str.equals(queryCommand + ":1"))
			{
				status = "ON";
			}
		}
		else
		{
			// A set is acknowledged only by the bare echo of the set command (AMT, or VMT for
			// VideoMute). Anything else, including extra text, gives Error.
			if(ret_str.equals(setCommand))
			{
				status = "OK";
			}
		}
		return status;
	}
}
