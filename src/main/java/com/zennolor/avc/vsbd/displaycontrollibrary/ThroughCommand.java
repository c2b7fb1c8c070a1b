/*
 * Wraps any caller-given command text in STX and ETX inside a fixed 128-byte message and returns
 * the reply as decoded text. setSetData takes a String, so it is a separate overload rather than
 * an override of the int form.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * through commandのセット用クラス.
 */
public class ThroughCommand extends CommandFunction {

	public byte[] setSetData(final String param) {

		CreateMsgData data;

		// The size is the text length plus STX and ETX, e.g. QPW gives 5; a null param throws
		// NullPointerException here.
		final int msgParamSize = param.length() + 2;
		final int msgSize = 128;

		data = new CreateMsgData(msgSize);

		data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
		data.setParamLong(msgParamSize);//コマンドサイズセット
		data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

		data.setParamByte((byte) 2);//STX
		data.setParamString(param);
		data.setParamByte((byte) 3);//ETX

		return data.getAllData();
	}

	@Override
	public String replyString(final byte[] bytes) {
		return  new String(bytes);
	}

}
