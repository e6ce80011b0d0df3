/*
 * Sends a delivered result back to the fragment that started the request. Each call polls one
 * NamedCount from the manager's E. It passes that entry's name to c.d to find the target
 * HostedFragment, then hands the result over with the entry's count as the request code. Mode 0
 * treats the result as a map of permission grants. Every other mode treats it as
 * ActivityResultData. If the poll yields null or no fragment is found, the result is dropped.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Map;

public final class ActivityResultCallback implements ResultListener {

    public final byte mMode;

    public final androidx.fragment.app.a mFragmentManager;

    public ActivityResultCallback(androidx.fragment.app.a fragmentManager, byte mode) {
        mMode = mode;
        mFragmentManager = fragmentManager;
    }

    @Override
    public void onResult(Object o) {
        switch (mMode) {
            case 0: {
                Map<String, Boolean> result = (Map<String, Boolean>) o;
                // Relies on keySet and values iterating in the same order, so permissions[i] pairs
                // with grantResults[i]; for example {a=true, b=false} gives [a, b] and
                // [PERMISSION_GRANTED, PERMISSION_DENIED].
                String[] permissions = result.keySet().toArray(new String[0]);
                ArrayList<Boolean> resultValues = new ArrayList<>(result.values());
                int[] grantResults = new int[resultValues.size()];
                for (int i = 0; i < resultValues.size(); i++) {
                    grantResults[i]
                            = resultValues.get(i) ? PackageManager.PERMISSION_GRANTED
                            : PackageManager.PERMISSION_DENIED;
                }
                // The entry is removed before the lookup, so it is consumed even when no fragment
                // matches its name.
                NamedCount
                        pendingResult = (NamedCount) mFragmentManager.E.pollFirst();
                if (pendingResult == null) {
                    break;
                }
                String who = pendingResult.name;
                int requestCode = pendingResult.count;
                HostedFragment activity = mFragmentManager.c.d(who);
                if (activity == null) {
                    break;
                }
                activity.onPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
            default: {
                // Reached for every mode other than 0.
                ActivityResultData result = (ActivityResultData) o;
                NamedCount pendingResult = (NamedCount) mFragmentManager.E.pollFirst();
                if (pendingResult == null) {
                    break;
                }
                String who = pendingResult.name;
                int requestCode = pendingResult.count;
                HostedFragment activity = mFragmentManager.c.d(who);
                if (activity == null) {
                    break;
                }
                activity.onActivityResult(requestCode, result.resultCode, result.data);
            }
        }
    }
}
