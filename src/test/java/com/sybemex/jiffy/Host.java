package com.sybemex.jiffy;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/** What the device does and Robolectric doesn't: it creates the manifest's startup provider. */
public final class Host {
    private Host() {
    }

    public static void start() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sybemex.jiffy.androidx-startup");
    }
}
