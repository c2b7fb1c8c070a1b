package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 輪郭クラス.
 */
public class Sharpness extends CommandFunction {

	@Override
	public byte[] setSetData(final int... param) {

		// 12 = STX + "VPC:SHP" (7) + three chars + ETX.
		final int msgParamSize = 12;//輪郭設定コマンド注2＝12バイト
		final int msgSize = ADDITIONAL + msgParamSize;

		int mode = 0;

		CreateMsgData data = new CreateMsgData(msgSize);
		data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
		data.setParamLong(msgParamSize);//コマンドサイズセット
		data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

		data.setParamByte((byte) 2);//STX
		data.setParamString("VPC:SHP");//輪郭設定コマンド

		// Values 0 to 100 are zero-padded to three chars: 7 gives "007". Values outside that
		// range append nothing.
		if (param[mode] >= 0 && param[mode] <= 100) {
			data.setParamString(String.format("%03d",param[mode]));//セットする輪郭パラメタ値 格納文字数3バイト
		} else {
			data.setParamString("");
		}
		data.setParamByte((byte) 3);//ETX

		return data.getAllData();
	}

	@Override
	public byte[] setReqData(final int... param) {

		final int msgParamSize = 9;//輪郭読み出しコマンド
		final int msgSize = ADDITIONAL + msgParamSize;

		CreateMsgData data = new CreateMsgData(msgSize);
		data.seekIndex(PARAM3);//コマンドサイズのセット位置へindex移動
		data.setParamLong(msgParamSize);//コマンドサイズセット
		data.seekIndex(ADDITIONAL);//メッセージ先頭にindex移動

		data.setParamByte((byte) 2);//STX
		data.setParamString("QPC:SHP");//輪郭読み出しコマンド
		data.setParamByte((byte) 3);//ETX

		return data.getAllData();
	}

	@Override
	public String replyString(final byte[] bytes) {

		int startIndex = 0;
		String tmp = null;
		String strMsg = null;
		int data;

		tmp = new String(bytes);
		strMsg = "Error";

		if (getRequest()) {

			String[] splitText = tmp.split(":",0);

			// The second part must be "SHP" and its digits. "QPC:SHP050" gives "50". A reply
			// without ':' or digits, or a value outside 0 to 100, gives "Error".
			if (splitText.length > startIndex+1 && splitText[startIndex].equals("QPC") && splitText[startIndex+1].matches("SHP\\d+")) {
			 	data = Integer.parseInt(splitText[startIndex+1].replaceAll("\\D", ""));
			 	if (data >= 0 && data <= 100) {
			 		strMsg = String.format("%d",data);
			 	}
			}
		} else {
			if (tmp.equals("VPC")) {
				strMsg = "OK";//OK
			}
		}
		return strMsg;
	}
}
