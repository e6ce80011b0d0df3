/*
 * Launches one activity under Robolectric on a 360 by 640 dp screen with native graphics,
 * configured through system properties. It reports that activity in two forms: an indented tree of
 * visible views on standard output, and a PNG of the decor view. start builds the intent from the
 * properties, sets the activity up and idles the main looper. It then hands the decor view to
 * print and draws it into a bitmap.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README "Start the app"): boots the application named in the manifest
 * and opens an activity, by default the launcher MainActivityNew, then prints the visible views
 * with their texts and saves a PNG screenshot under target/.
 *
 *   mvn -o -q test -Dtest=StartApp [-Dactivity=com.sybemex.jiffy.SomeActivity]
 *       [-Daction=ACTION] [-Dextras=key=value,key=value]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static {
        // Set when the class loads, so the render mode is in place before start draws anything.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware");
    }

    @Test
    public void start() throws Exception {
        Host.start();
        String name = System.getProperty("activity", "com.sybemex.jiffy.MainActivityNew");
        Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        // Extras are comma-separated key=value pairs split at the first '='. For example, "k=a=b"
        // gives key "k" and value "a=b". A pair without '=', or with an empty key such as "=x", is
        // skipped, and the empty default adds nothing. Every value is put as a String.
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // The cast is unchecked, so the name must name an Activity subclass.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Activity: " + name);
        print(root, "");

        // Math.max keeps both sizes at least 1, because Bitmap.createBitmap rejects a zero width
        // or height, such as from a decor view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder defaults to target and the file is named after the activity's simple class
        // name; mkdirs creates the folder when it is missing.
        File file = new File(System.getProperty("screenshot.dir", "target"), type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** One line a visible view: its class, id name and text (or content description). */
    static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id that was generated at runtime has no name
            }
        }
        // Non-empty text wins. Only when there is none is the content description, if any, shown
        // in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level indents two more spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
