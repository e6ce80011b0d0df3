package com.sybemex.jiffy.service;

/**
 * Told by AppService when the app's data has been loaded.
 */
public interface AppServiceCallback {
    void onDataReady();
}
