package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * コントラスト
 */
public class Contrast extends CommandFunction {
    /**
     * 機能： コントラストを設定する。
     *
     * @return 生成したコマンド情報
     */
    @Override
    public byte[] setSetData(int... args) {
        // 1.1	表示制御コマンド送信
        // メッセージBody
        CreateMsgData sndData = new CreateMsgData(56);
        // byte 0-3		パラメータ長（メッセージBody長）
        sndData.seekIndex(PARAM3);
        // 12 is the body length from byte 44: 0x02, "VPC:PIC" (7), three digits and 0x03. The
        // 56-byte buffer is 44 + 12.
        sndData.setParamLong(12L);
        // byte 4-   	データ本体（テキスト情報）
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("VPC:PIC");
        String string;
        // Values 0 to 100 are zero-padded to three digits (7 becomes "007"). Other values send
        // no digits, so 0x03 follows the tag directly.
        string = (args[0] >= 0 && args[0] <= 100) ? String.format("%03d", args[0]) : "";
        sndData.setParamString(string);
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }


    /**
     * 機能：コントラストの値を取得する。
     * @return　生成したコマンド情報
     */
    @Override
    public byte[] setReqData(int... args) {
        // 1.1	表示制御コマンド送信
        // メッセージBody
        CreateMsgData sndData = new CreateMsgData(53);
        // byte 0-3		パラメータ長（メッセージBody長）
        sndData.seekIndex(PARAM3);
        // 9 is the body length: 0x02, "QPC:PIC" and 0x03. The buffer is 44 + 9 = 53 bytes.
        sndData.setParamLong(9L);
        // byte 4-   	データ本体（テキスト情報）
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("QPC:PIC");
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }

    /**
     * 機能：表示装置からの返信コマンドを解析し、コントラスト値、OK or Errorを返す。
     *
     * @return　コントラスト値、OK or Error
     */
    @Override
    public String replyString(byte[] reply) {
        String strReply = new String(reply);
        // When getRequest() is true, the reply answers the QPC query. Otherwise it answers the VPC
        // set command.
        if (getRequest()) {
            // 返信データが,String[]に分けて格納する。
            String[] arr = strReply.split(":", 0);
            // 結果格納用の変数
            String strForResult;
            // The second field must be "PIC" and its digits. For example, "QPC:PIC050" passes, and
            // a reply without ':' or digits is "Error".
            if ((arr.length > 1 && arr[0].equals("QPC") && arr[1].matches("PIC\\d+"))) {
                // Only the digits are kept, so "PIC050" parses as 50.
                int count = Integer.parseInt(arr[1].replaceAll("\\D", ""));
                // int型を文字列で判断する
                // 要求範囲内ならば文字列に変換して返す
                // 要求範囲外ならばErrorを返す
                if((count <= 100)&&(count >= 0))
                {
                    strForResult = String.format("%d",count);
                }
                else {
                    strForResult = "Error";
                }
            } else {
                strForResult = "Error";
            }
                return  strForResult;
        }else{
            // A set succeeds only when the reply is exactly "VPC".
            if (strReply.equals("VPC")){
                return "OK";
            }else{
                return "Error";
            }
        }
    }
}
