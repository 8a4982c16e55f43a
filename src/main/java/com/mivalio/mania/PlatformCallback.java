package com.mivalio.mania;

/**
 * Hooks the game calls on its host. The id constants select which shared object getState returns.
 */
public interface PlatformCallback {
    static final int STATE_ID_HYPERS = 0;
    static final int STATE_ID_AD_FREE = 1;

    Object getState(int id, Class clz);
    void requestRateApp();
    void onScreenShown(int pos);
    void onAdFreeGranted();
    void onAdEvent(int key);
    void onAdFailed(String reason);
    void showMoreGames();
    void onScreenHidden(int pos);
    void onScreenClosed();
    void reportProgress(String message);
    void reportError(String message);
}
