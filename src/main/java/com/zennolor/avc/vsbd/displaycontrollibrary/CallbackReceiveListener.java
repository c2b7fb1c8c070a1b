package com.zennolor.avc.vsbd.displaycontrollibrary;

/**
 * DisplayControlの要求結果を受け取るコールバック. The caller implements it; DisplayControl calls it
 * on the thread that constructed DisplayControl, and getCallbackMsg() then holds the result.
 */
public interface CallbackReceiveListener {
    void onCallbackReceive();
}
