/*
 * Chooses the behaviour of createBinding and onResult2 from a byte set once in the constructor.
 * The file also has static helpers that read or set Configuration and AccessibilityNodeInfo
 * properties, cast an object to OnBackInvokedDispatcher, and throw standard exceptions.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.jiffy.helpers.ScreenContext;
import app.model.ChildItemViewHolder;

import com.sybemex.jiffy.R;

import components.ComponentItem;

import java.time.Duration;

import kotlin.NoWhenBranchMatchedException;

public final class SwitchDispatch implements BindingFactory, ResultCallback {
    /**
     * Selector fixed at construction: createBinding tests it for 17 and onResult2 tests it for 25.
     */
    public final byte $switching_field;

    public static int getFontWeightAdjustment(Configuration $this$fontWeightAdjustment) {
        return $this$fontWeightAdjustment.fontWeightAdjustment;
    }

    /**
     * Unchecked cast: a non-dispatcher argument throws ClassCastException.
     */
    public static OnBackInvokedDispatcher asBackInvokedDispatcher(Object obj) {
        return (OnBackInvokedDispatcher) obj;
    }

    public static Duration getMinDurationBetweenContentChanges(AccessibilityNodeInfo $this$minDurationBetweenContentChanges) {
        return $this$minDurationBetweenContentChanges.getMinDurationBetweenContentChanges();
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The message is the prefix followed directly by the fragment's toString, with no separator
     * added.
     */
    public static void throwAlreadyAttached(androidx.fragment.app.Fragment $activity, String prefix) {
        throw new IllegalStateException(prefix + $activity.toString() + " is already attached to a FragmentManager.");
    }

    public static void setColorMode(Configuration $this$colorMode, int colorMode) {
        $this$colorMode.colorMode = colorMode;
    }

    public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo $this$minDurationBetweenContentChanges, Duration duration) {
        $this$minDurationBetweenContentChanges.setMinDurationBetweenContentChanges(duration);
    }

    public static void throwIllegalArgument(Object e) {
        throw new IllegalArgumentException(e.toString());
    }

    public static void throwIllegalArgumentMessage(String $message) {
        throw new IllegalArgumentException($message);
    }

    public static int getColorMode(Configuration $this$colorMode) {
        return $this$colorMode.colorMode;
    }

    public static void throwIndexOutOfBounds(String $reason) {
        throw new IndexOutOfBoundsException($reason);
    }

    @Override
    public final ComponentItem createBinding(ScreenContext holder) {
        // Only 17 yields a plain child screen. Every other value, including those meant for other
        // roles, yields DelegateWrapper.
        switch (this.$switching_field) {
            case 17:
                return new ChildItemViewHolder(holder);
            default:
                return new DelegateWrapper(holder);
        }
    }

    @Override
    public final void onResult2(Object result) {
        switch (this.$switching_field) {
            case 25:
                // With selector 25 every result, failure or not, ends in the exception that
                // Helpers.exceptionFor builds from it.
                throw Helpers.exceptionFor(result);
            default:
                // The settings action (anything but a failure) leads to the backup restore settings
                // screen; a failure goes to Checks.onFailure.
                if (!(result instanceof Throwable)) {
                    try {
                        // A missing activity skips navigation. A non-FragmentActivity, or no
                        // fragment in either container, throws inside the try and is swallowed by
                        // the catch.
                        FragmentActivity activity = (FragmentActivity) ActivityHolder.current.get();
                        if (activity != null) {
                            // The backup screen's own activity hosts it in android.R.id.content,
                            // the main screen in its navigation host.
                            androidx.fragment.app.Fragment host = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
                            NavHostFragment.findNavController(host != null ? host : activity.getSupportFragmentManager().findFragmentById(R.id.mainContent)).navigate(R.id.action_backupRestoreFragment_to_backupRestoreSettingsFragment, null, null);
                        }
                    } catch (Exception exception) {
                        // navigation failures are ignored
                    }
                } else {
                    Checks.onFailure();
                }
                // Both non-25 branches return normally, so the caller cannot tell whether
                // navigation happened.
                return;
        }
    }

    /**
     * The byte is stored unchecked, and any value other than 17 or 25 takes the default branch in
     * both callbacks.
     */
    public SwitchDispatch(byte by) {
        this.$switching_field = by;
    }
}
