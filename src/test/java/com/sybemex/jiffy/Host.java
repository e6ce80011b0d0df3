package com.sybemex.jiffy;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the device does and Robolectric doesn't: it creates the manifest's startup provider. */
public final class Host {
    private Host() {
    }

    public static void start() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sybemex.jiffy.androidx-startup");
    }

    /** A real pause for the app's background threads, then the main looper's next 50 ms. */
    public static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs idle() until done holds, for up to 500 tries: the app's background threads get at least ten real seconds. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /** The texts of the visible views under view, in order, as a user reads them. */
    public static String shown(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            text.append(view instanceof TextView ? ((TextView) view).getText() : "");
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
