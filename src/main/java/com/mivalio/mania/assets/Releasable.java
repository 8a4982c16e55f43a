package com.mivalio.mania.assets;

/**
 * Registered with AssetLoader. release runs on every AssetLoader.dispose, before the asset manager
 * is torn down.
 */
public interface Releasable {
    void release();
}
