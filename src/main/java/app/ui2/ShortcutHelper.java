/*
 * Builds launcher shortcuts for projects and publishes them on devices at API 25 and above.
 * createShortcut wraps a project in a ShortcutInfo whose explicit intent opens NfcActivity with
 * the project's UUID. createIcon paints the project colour behind a vector icon tinted in a
 * contrasting colour: an adaptive icon from API 26, or a round bitmap below that. publishShortcuts
 * finds the system ShortcutManager and hands the update to ShortcutUpdater in a scope on the IO
 * dispatcher. The single INSTANCE also acts as an activity result callback.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.TypedValue;

import androidx.activity.result.ActivityResultCallback;

import com.sybemex.jiffy.NfcActivity;
import com.sybemex.jiffy.R;

import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.Project;
import async.AsyncRunner;
import unnamed.ColorUtils;
import compat.ShortcutApi;
import kotlinx.coroutines.Dispatchers;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ShortcutHelper implements ActivityResultCallback {
    public static final ShortcutHelper INSTANCE = new ShortcutHelper();

    /**
     * Returns null for a null project or when no icon is built. The shortcut id and the
     * timeTreeUuid extra are both the project's UUID string, so a project keeps the same shortcut
     * id each time it is built.
     */
    public static final ShortcutInfo createShortcut(ShortcutHelper helper, Context context, Project project) {
        ShortcutInfo shortcutInfo = null;

        if (project != null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();

            ComponentName componentName = new ComponentName(applicationInfo.packageName, NfcActivity.class.getName());
            // An explicit component sends the click straight to this app's NfcActivity.
            Intent intent_a = new Intent("com.sybemex.jiffy.SHORTCUT_CLICKED").setComponent(componentName);
            intent_a.putExtra("timeTreeUuid", project.getUuid().toString());
            intent_a.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Shortcut");
            intent_a.putExtra("allowStop", true);
            // Shortcuts use no inset, so the icon takes its full default size.
            Icon icon_a = createIcon(context, project.getColorIndex(), R.drawable.ic_launcher_shortcut, 0.0F);

            if (icon_a != null) {
                ShortcutApi.prepare();
                shortcutInfo = ShortcutApi.build(
                        ShortcutApi.setLabel(
                                ShortcutApi.setIcon(
                                        ShortcutApi.setIntent(
                                                ShortcutApi.newBuilder(context, project.getUuid().toString()),
                                                intent_a),
                                        icon_a),
                                project.name));
            }
        }

        return shortcutInfo;
    }

    public static Icon createIcon(Context context, int color, int iconResourceId, float inset) {
        Icon icon_a;
        if (Build.VERSION.SDK_INT >= 26) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so each size is in dp converted to pixels.
            // For example, 108 dp at density 2.0 gives 216 px.
            int insetPx = (int) TypedValue.applyDimension(1, inset, context.getResources().getDisplayMetrics());
            TypedValue.applyDimension(1, 1.0F, context.getResources().getDisplayMetrics());
            // A 108 dp canvas with a 72 dp icon follows the adaptive icon layout, in which the
            // outer area may be cropped by the launcher mask.
            int canvasSize = (int) TypedValue.applyDimension(1, 108.0F, context.getResources().getDisplayMetrics());
            int iconSize = (int) TypedValue.applyDimension(1, 72.0F, context.getResources().getDisplayMetrics());

            Bitmap bmp = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            // The whole square is filled, because the launcher applies its own mask shape to
            // adaptive icons.
            canvas.drawColor(color);

            VectorDrawableCompat icon_b = VectorDrawableCompat.create(context.getResources(), iconResourceId, null);
            icon_b.setTint(ColorUtils.contrastColor(color));
            // center the icon on the canvas
            int start_a = (canvasSize - iconSize) / 2 + insetPx;
            int end_a = canvasSize - start_a;
            icon_b.setBounds(start_a, start_a, end_a, end_a);

            icon_b.draw(canvas);

            icon_a = ApiCompat.createAdaptiveIcon(bmp);
        } else {
            int insetPx = (int) TypedValue.applyDimension(1, inset, context.getResources().getDisplayMetrics());
            int borderPx = (int) TypedValue.applyDimension(1, 1.0F, context.getResources().getDisplayMetrics());
            // Below API 26 the icon is a plain 48 dp bitmap, with no adaptive mask.
            int bmpSize = (int) TypedValue.applyDimension(1, 48.0F, context.getResources().getDisplayMetrics());

            Bitmap bmp = Bitmap.createBitmap(bmpSize, bmpSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            int half = bmpSize / 2;
            float center = half;
            // The radius is half the size minus 1 dp, which leaves a thin margin so the
            // anti-aliased edge stays inside the bitmap.
            canvas.drawCircle(center, center, half - borderPx, paint);

            VectorDrawableCompat item = VectorDrawableCompat.create(context.getResources(), iconResourceId, null);
            item.setTint(ColorUtils.contrastColor(color));
            // The glyph spans the bitmap minus the inset on each side; with inset 0 it covers the
            // whole 48 dp square.
            int end = bmpSize - insetPx;
            item.setBounds(insetPx, insetPx, end, end);
            item.draw(canvas);

            icon_a = Icon.createWithBitmap(bmp);
        }

        return icon_a;
    }

    public void publishShortcuts(Context context) {
        // ShortcutManager exists only from API 25, so older devices publish nothing.
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }

        // "shortcut" is the value of Context.SHORTCUT_SERVICE.
        Object systemService = context.getSystemService("shortcut");
        ShortcutManager shortcutManager;
        if (ShortcutApi.isShortcutManager(systemService)) {
            shortcutManager = ShortcutApi.asShortcutManager(systemService);
        } else {
            shortcutManager = null;
        }

        // The method returns without any work if the service is missing or is not a
        // ShortcutManager.
        if (shortcutManager == null) {
            return;
        }

        AppContainer appContainer = AppContainer.INSTANCE;
        TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
        // The update runs in ShortcutUpdater, which gets the settings repository, this helper, the
        // context and the manager, in a scope built on Dispatchers.IO.
        AsyncRunner.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new ShortcutUpdater(repo, this, context, shortcutManager, null), 3);
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is read as a Boolean and nothing else is done with it.
        Boolean granted = (Boolean) result;
    }
}
