/*
 * Builds one outgoing message in a fixed-size byte array. The constructor writes the message ID to
 * bytes 0-3 and the key ID to bytes 4-7, each as a 32-bit little-endian value. Callers then
 * alternate seekIndex with the setParam methods, which share one write cursor and move it past
 * what they write, and finally take the array from getAllData. Bytes never written stay zero, and
 * a write past the end throws ArrayIndexOutOfBoundsException.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名　：　表示制御メッセージデータ生成
 */
public class CreateMsgData {

    /**
     * メッセージIDを格納するディファインデータ
     */
    public final long MSG_BASE_SRI = 36864;  //0x00009000;
    /**
     * The constructor writes this default message ID, and setMsgId overwrites it.
     */
    public final long SRI_REQ_RS232C_CMD = MSG_BASE_SRI + 60;  //0x0000903C
    public final long MSG_SRI_SND = 1003;  //0x000003EB;
    public final long MSG_SRI_RCV = 1004;  //0x000003EC;
    public final long MSG_JAVA_APP = 1036;  //0x0000040C;

    private byte[] buffer;
    /**
     * Each setter shares this write cursor. setMsgId leaves it at 4 and setKeyId leaves it at 8,
     * so a setParam call made right after them writes from there unless seekIndex moves it first.
     */
    private int index = 0;

    CreateMsgData(int len) {
        buffer = new byte[len];
        setMsgId(SRI_REQ_RS232C_CMD);
        setKeyId(MSG_JAVA_APP);
    }

    /**
     * 機能：メッセージIDの設定
     *
     * @param msgId　メッセージID
     */
    public void setMsgId(long msgId) {
        // byte 0-3
        index = 0;
        // The value is written least significant byte first: 36864 + 60 = 0x903C is stored as 3C
        // 90 00 00.
        long msg = msgId & 0x0FFFFFFFF;
        for (int i = 0; i < 4; i++) {
            buffer[index] = (byte) (msg & 0xFF);
            msg >>= 8;
            index++;
        }
    }

    /**
     * 機能：キーIDの設定
     *
     * @param keyId キーID（MSG_JAVA_APP）
     */
    public void setKeyId(long keyId) {
        long key = keyId & 0x0FFFFFFFF;
        index = 4;
        for (int i = 0; i < 4; i++) {
            buffer[index] = (byte) (key & 0xFF);
            key >>= 8;
            index++;
        }
    }

    /**
     * 機能：8ビットのパラメータを設定する。
     *
     * @param param データ
     */
    public void setParamByte(byte param) {
        buffer[index] = param;
        index++;

    }

    /**
     * 機能：16ビットのパラメータを設定する
     *
     * @param param　データ
     */
    public void setParamShort(int param) {
        int length = 2;
        int data = param & 0x00FFFF;
        for (int i = 0; i < length; i++) {
            buffer[index] = (byte) (data & 0xFF);
            data >>= 8;
            index++;
        }
    }

    /**
     * 機能：32ビットのパラメータを設定する
     *
     * @param param　 データ
     */
    public void setParamLong(long param) {
        long data = param & 0x00FFFFFFFF;
        for (int i = 0; i < 4; i++) {
            buffer[index] = (byte) (data & 0xFF);
            data >>= 8;
            index++;
        }
    }

    /**
     * 機能：文字列パラメータを設定する。
     *
     * @param param　 データ
     */
    public void setParamString(String param) {
        // One byte is copied per char, taken from the platform-default encoding. Only text whose
        // chars each encode to one byte, such as the ASCII command tags, is copied whole.
        int length = param.length();
        byte[] byteParam = param.getBytes();
        for (int i = 0; i < length; i++) {
            buffer[index] = byteParam[i];
            index++;
        }
    }

    /**
     * 機能：バイト配列のインデックスを変更する
     *
     * @param n インデックス番号
     */
    public void seekIndex(int n) {
        index = n;
    }

    /**
     * 機能：　バイト配列を取得する
     *
     * @return バイト配列
     */
    public byte[] getAllData() {
        return buffer;
    }
}
