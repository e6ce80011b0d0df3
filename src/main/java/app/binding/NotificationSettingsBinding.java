/*
 * Abstract binding for the notification settings screen. It holds the app bar, toolbar, scroll
 * view and six LinearLayout sections as final fields, and declares setSettings and setViewModel
 * for concrete subclasses. It passes 1 and the binding component to the superclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.ui2.ContextHolder;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.NotificationSettings;

public abstract class NotificationSettingsBinding extends androidx.databinding.q_2 {
    public final AppBarLayout appBarLayout;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    /**
     * viewModel and settings are not set by this constructor and stay null until they are assigned
     * elsewhere.
     */
    public ContextHolder viewModel;
    public NotificationSettings settings;

    public abstract void setSettings(NotificationSettings settings);
    public abstract void setViewModel(ContextHolder viewModel);

    /**
     * The six layouts must be passed in order, one to six, after the scroll view, because the
     * fields receive them by position.
     */
    public NotificationSettingsBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, NestedScrollView scrollView, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour, LinearLayout layoutFive, LinearLayout layoutSix, Toolbar toolbar) {
        super(1, root, bindingComponent);
        this.appBarLayout = appBarLayout;
        this.scrollView = scrollView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.toolbar = toolbar;
    }
}
