package compat;

import android.content.Context;
import android.os.Process;

/** Permission checks, and the lock that guards reads of shared settings files. */
public final class PermissionUtils {
    /** Held while a settings file is first read. */
    public static final Object LOCK = new Object();

    private PermissionUtils() {
    }

    /** 0 when this process holds the permission, -1 when it doesn't. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
