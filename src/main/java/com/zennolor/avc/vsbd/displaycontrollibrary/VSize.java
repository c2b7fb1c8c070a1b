package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * クラス名：垂直サイズ. HSize's forms with the VSZ item.
 */
public class VSize extends HSize {

    public VSize() {
        super("VSZ");
    }
}
