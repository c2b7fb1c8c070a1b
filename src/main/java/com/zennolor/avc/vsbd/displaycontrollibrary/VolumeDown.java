/*
 * Sends the AUD command as one downward step of the volume.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 音量ダウンクラス.
 */
public class VolumeDown extends VolumeStep {

    public VolumeDown() {
        super("AUD");//音量ダウンコマンド
    }
}
