/*
 * Contract the game uses to reach its platform host: state lookup by id, screen and ad
 * notifications, rating and more-games requests, and logging.
 */
package com.mivalio.mania;

public interface PlatformCallback {
    static final int STATE_ID_HYPERS = 0;
    static final int STATE_ID_AD_FREE = 1;

    Object getState(int id, Class clz);
    void requestRateApp();
    void onScreenShown(int screenId);
    void onAdFreeGranted();
    void onAdEvent(int key);
    void onAdFailed(String reason);
    void showMoreGames();
    void onScreenHidden(int screenId);
    void onScreenClosed();
    void reportProgress(String message);
    void reportError(String message);
}
