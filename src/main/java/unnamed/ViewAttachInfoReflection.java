/*
 * Looks up the hidden View.mAttachInfo field and the stable and content inset fields of
 * View$AttachInfo through reflection, once at class load, and makes each one accessible.
 * insetsAvailable is true only if all three were found.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewAttachInfoReflection {
    public static final boolean insetsAvailable;
    public static final Field mAttachInfoField;
    public static final Field mStableInsetsField;
    public static final Field mContentInsetsField;

    static {
        boolean available = false;
        Field mAttachinfofieldHolder = null;
        Field mStableInsetsfieldHolder = null;
        Field mContentInsetsfieldHolder = null;
        try {
            mAttachinfofieldHolder = View.class.getDeclaredField("mAttachInfo");
            mAttachinfofieldHolder.setAccessible(true);
            Class<?> attachInfoClass = Class.forName("android.view.View$AttachInfo");
            mStableInsetsfieldHolder = attachInfoClass.getDeclaredField("mStableInsets");
            mStableInsetsfieldHolder.setAccessible(true);
            mContentInsetsfieldHolder = attachInfoClass.getDeclaredField("mContentInsets");
            mContentInsetsfieldHolder.setAccessible(true);
            available = true;
        } catch (ReflectiveOperationException ex) {
            ex.getMessage();
        }
        insetsAvailable = available;
        mAttachInfoField = mAttachinfofieldHolder;
        mStableInsetsField = mStableInsetsfieldHolder;
        mContentInsetsField = mContentInsetsfieldHolder;
    }
}
