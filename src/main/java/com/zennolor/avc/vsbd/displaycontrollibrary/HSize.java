package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名：水平サイズ
 */
public class HSize extends CommandFunction {
    /** The size item of the geometry commands: HSZ here, VSZ for VSize. */
    private final String item;

    public HSize() {
        this("HSZ");
    }

    HSize(String item) {
        this.item = item;
    }

    /**
     * 機能： 水平サイズの値を設定するためのコマンド情報を生成する。
     *
     * @return 　コマンド情報
     */
    @Override
    public byte[] setSetData(int... args)
    {
        // 1.1	表示制御コマンド送信
        // メッセージBody
        CreateMsgData sndData = new CreateMsgData(57);
        // byte 0-3		パラメータ長（メッセージBody長）
        sndData.seekIndex(PARAM3);
        // 13 = 0x02, "DGE:HSZ" (7), four chars and 0x03. 57 = 44 + 13.
        sndData.setParamLong(13L);
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("DGE:" + item);
        String string;
        // "%04d" keeps signed values at four chars: -5 becomes "-005" and 100 becomes "0100".
        // Values outside -100 to 100 send nothing.
        string = (args[0] >= -100 && args[0] <= 100) ? String.format("%04d", args[0]) : "";
        sndData.setParamString(string);
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }


    /**
     * 機能： 水平サイズの値を取得するためのコマンド情報を生成する。
     * @return　コマンド情報
     */
    @Override
    public byte[] setReqData(int... args) {
        CreateMsgData sndData = new CreateMsgData(53);
        sndData.seekIndex(PARAM3);
        sndData.setParamLong(9L);
        sndData.seekIndex(ADDITIONAL);
        sndData.setParamByte((byte) 0x02);
        sndData.setParamString("QGE:" + item);
        sndData.setParamByte((byte) 0x03);
        return sndData.getAllData();
    }

    /**
     * 機能：　表示装置からの返信コマンドを解析し、水平サイズの値、OK or Errorを返す。
     * @return　リプライ結果を判断して返す。
     */
    @Override
    public String replyString(byte[] reply) {
        String text = new String(reply);
        String strForResult;
        if (getRequest()) {
            String[] arr = text.split(":", 0);
            // Expects "QGE:HSZ" followed by four chars. "QGE:HSZ0020" gives 20; anything else,
            // such as a reply without ':' or digits, is an Error.
            if ((arr.length > 1 && arr[0].equals("QGE") && arr[1].matches(item + "[-\\d]\\d{3}.*"))) {
                int number = Integer.parseInt(arr[1].substring(3, 7));
                // int型を文字列で判断する
                // 要求範囲内ならば文字列に変換して返す
                // 要求範囲外ならばErrorを返す
                if ((number <= 100)&&(number >= -100)) {
                    strForResult = String.format("%d", number);
                } else {
                    strForResult = "Error";
                }
            }else
            {
                strForResult = "Error";
            }
            return strForResult;
        }else{
            // A set succeeds only on exactly "DGE".
            if (text.equals("DGE")) {
                return "OK";
            } else {
                return "Error";
            }
        }
    }
}
