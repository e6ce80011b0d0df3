/*
 * Keeps an activity's action-mode view and status guard in step with incoming window insets, and
 * forwards menu events to the delegate or its window. onApplyWindowInsets copies the fitted top,
 * left and right insets into the action-mode view's margins, and keeps a guard view in the
 * sub-decor whose height matches that top margin. Whether the guard exists decides if the top
 * inset is consumed before the insets go on to ViewHelper.applyInsets. All state it touches lives
 * in the delegate: the temp rects, sub-decor, status guard and overlay flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.sybemex.jiffy.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class ActionBarInsetsListener implements ViewBinder2, MenuCallback {

    public final ActivityDelegate delegate;

    public ActionBarInsetsListener(ActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the incoming insets, or a copy with top set to 0 when a guard exists and action mode
     * is not overlaid. For example, if fitting leaves a top of 63, the margin and the guard height
     * both become 63, and the top inset is then reported as consumed.
     */
    @Override
    public final WindowInsetsCompat2 onApplyWindowInsets(View view,
            WindowInsetsCompat2 windowInsetsCompat) {
        // The original top is kept so the end of the method can compare it with insetsTop2;
        // replaceInsets runs only when the two differ.
        int insetsTop = windowInsetsCompat.insetTop();
        ActivityDelegate delegate = this.delegate;
        Context context = delegate.context;
        int insetsTop2 = windowInsetsCompat.insetTop();
        View topCover = delegate.actionModeView;
        // 8 is View.GONE, used to hide the guard when it is not wanted.
        int hiddenVisibility = 8;
        int showStatusGuard;
        if (topCover != null && topCover.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean shown = delegate.actionModeView.isShown();
            // Holds first whether a status guard exists, then whether the margins changed.
            int flag = 1;
            if (shown) {
                // Both rects are allocated once on first use and reused on every later call.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = new Rect();
                    delegate.tempRect2 = new Rect();
                }
                Rect insets = delegate.tempRect1;
                Rect localInsets = delegate.tempRect2;
                insets.set(windowInsetsCompat.insetLeft(), windowInsetsCompat.insetTop(),
                        windowInsetsCompat.insetRight(), windowInsetsCompat.insetBottom());
                ViewGroup subDecor = delegate.subDecor;
                // The reflected method, when present, is invoked on the sub-decor with both rects.
                // Margins are read from insets afterwards, so if the method is absent or throws
                // they come from the raw window insets.
                Method fitMethod = ViewReflection.computeFitSystemWindows;
                if (fitMethod != null) {
                    try {
                        fitMethod.invoke(subDecor, insets, localInsets);
                    } catch (Exception e) {}
                }
                int top = insets.top;
                int left = insets.left;
                int right = insets.right;
                ViewGroup decor = delegate.subDecor;
                WeakHashMap viewMap = ViewHelper.viewMap;
                // Root insets give the guard's left and right margins; with no root insets both
                // are 0.
                WindowInsetsCompat2 rootInsets = RootInsetsReader.read(decor);
                int rightInset;
                int leftInset;
                if (rootInsets == null) {
                    rightInset = 0;
                    leftInset = 0;
                } else {
                    leftInset = rootInsets.insetLeft();
                    rightInset = rootInsets.insetRight();
                }
                int marginsChanged;
                // Margins are written only when they differ, and marginsChanged then decides
                // whether setLayoutParams runs, so unchanged insets cause no relayout.
                if (mlp.topMargin == top && mlp.leftMargin == left
                        && mlp.rightMargin == right) {
                    marginsChanged = 0;
                } else {
                    mlp.topMargin = top;
                    mlp.leftMargin = left;
                    mlp.rightMargin = right;
                    marginsChanged = 1;
                }
                // A guard is created only for a positive top margin when none exists. It starts
                // GONE and is revealed at the end of the method.
                if (top > 0 && delegate.statusGuard == null) {
                    (delegate.statusGuard = new View(context)).setVisibility(8);
                    // Width -1 is match-parent, height is the top margin, gravity 51 is top|left.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, mlp.topMargin, 51);
                    params.leftMargin = leftInset;
                    params.rightMargin = rightInset;
                    delegate.subDecor.addView(delegate.statusGuard, -1, params);
                } else {
                    // Otherwise an existing guard is resized to match, down to height 0 when the
                    // top margin is 0, and it is still shown.
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = mlp.topMargin;
                        if (height != topMargin || guardParams.leftMargin != leftInset || guardParams.rightMargin != rightInset) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = leftInset;
                            guardParams.rightMargin = rightInset;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = delegate.statusGuard;
                if (guard == null) {
                    flag = 0;
                }
                // The color is recomputed only while the guard is not VISIBLE (0), so right after
                // creation or after being hidden. Bit 0x2000 of WindowUiFlags.get picks the light
                // resource.
                if (flag != 0 && guard.getVisibility() != 0) {
                    View statusGuard = delegate.statusGuard;
                    statusGuard.setBackgroundColor((WindowUiFlags.get(statusGuard) & 0x2000) != 0
                            ? ContextColors.getColor(context, R.color.abc_decor_view_status_guard_light)
                            : ContextColors.getColor(context, R.color.abc_decor_view_status_guard));
                }
                // Without overlay action mode the guard covers the top area, so the top inset is
                // consumed here.
                if (!delegate.overlayActionMode && flag != 0) {
                    insetsTop2 = 0;
                }
                showStatusGuard = flag;
                // From here on, flag means the margins changed.
                flag = marginsChanged;
            } else if (mlp.topMargin != 0) {
                mlp.topMargin = 0;
                showStatusGuard = 0;
            } else {
                showStatusGuard = 0;
                flag = 0;
            }
            if (flag != 0) {
                delegate.actionModeView.setLayoutParams(mlp);
            }
        } else {
            // With no action-mode view, or params without margins, the guard is hidden and the
            // insets pass through unchanged.
            showStatusGuard = 0;
        }
        View guardView = delegate.statusGuard;
        if (guardView != null) {
            guardView.setVisibility(showStatusGuard != 0 ? 0 : hiddenVisibility);
        }
        return ViewHelper.applyInsets(view, insetsTop != insetsTop2
                ? windowInsetsCompat.replaceInsets(windowInsetsCompat.insetLeft(), insetsTop2,
                        windowInsetsCompat.insetRight(), windowInsetsCompat.insetBottom())
                : windowInsetsCompat);
    }

    /**
     * allMenusAreClosing is ignored; every close goes to delegate.closeMenu.
     */
    @Override
    public final void onCloseMenu(MenuHost2 menu, boolean allMenusAreClosing) {
        delegate.closeMenu(menu);
    }

    /**
     * Tells the window callback, when one is set, with feature id 108 and the submenu, and always
     * reports the submenu as handled.
     */
    @Override
    public final boolean onOpenSubMenu(MenuHost2 menu) {
        Window.Callback callback;
        callback = delegate.window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }
}
