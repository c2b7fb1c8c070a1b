/*
 * Builds message id 37023 with a size of 4 and param[0] at PARAM4, and returns the reply as
 * decoded text without checks.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * ストレージ情報クラス.
 */

public class StorageInfo extends CommandFunction {

	@Override
	public byte[] setReqData(final int... param) {

		final int msgParamSize = 4;
		final int msgSize = 49;

		CreateMsgData data = new CreateMsgData(msgSize);
		data.setMsgId(37023L);

		data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
		data.setParamLong(msgParamSize);//コマンドサイズセット
		data.seekIndex(PARAM4);//パラメータ位置にindex移動
		// param[0] is passed through without a range check; an empty array throws
		// ArrayIndexOutOfBoundsException.
		data.setParamLong(param[0]);

		data.seekIndex(ADDITIONAL);

		return data.getAllData();
	}

	@Override
	public String replyString(final byte[] bytes) {

		return  new String(bytes);
	}

}
