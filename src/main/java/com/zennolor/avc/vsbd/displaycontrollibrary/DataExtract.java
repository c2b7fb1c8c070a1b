package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * 受信データ分解クラス. DisplayControl keeps a field of this type; the decoding itself is done in
 * DisplayControl.rplDataExtract.
 */
public class DataExtract {
}
