/*
 * Sends the AUU command as one upward step of the volume.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 音量アップクラス.
 */
public class VolumeUp extends VolumeStep {

    public VolumeUp() {
        super("AUU");//音量アップコマンド
    }
}
