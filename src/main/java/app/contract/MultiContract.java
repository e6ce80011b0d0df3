/*
 * One result contract whose behaviour is picked by the type number given at construction. Type 0
 * opens a document tree picker, type 1 requests a single runtime permission, and any other value
 * launches an IntentSenderRequest. createIntent builds the launch intent, getSynchronousResult can
 * answer without a launch, and parseResult turns the returned code and intent into the value for
 * that type. All three methods switch on the same type field, so a new kind needs a matching case
 * in each.
 */
package app.contract;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.l_2;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import app.check.Preconditions;

import app.work2.ResultContract;

import app.permission.PermissionUtils;

public final class MultiContract extends ResultContract {
  public final int type;

  public MultiContract(int type) {
    this.type = type;
  }

  @Override
  public final Intent createIntent(l_2 context, Object input) {
switch (type){
    case 0:
    {
        Uri input1 = (Uri) input;
        Preconditions.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        // The initial location extra is added only on API 26 and above and only when a URI was
        // given; a null input still opens the picker.
        if (Build.VERSION.SDK_INT >= 26 && input1 != null) {
            intent.putExtra("android.provider.extra.INITIAL_URI", input1);
        }
        return intent;
    }
    case 1:
        {
            String input2 = (String) input;
            Preconditions.checkNotNullParameter(context, "context");
            Preconditions.checkNotNullParameter(input2, "input");
            // The single permission is wrapped in a one-element array because the extra carries a
            // list of permissions.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] { input2 });
            Preconditions.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }
    default: {
        String TAG = "FragmentManager";
        IntentSenderRequest request = (IntentSenderRequest) input;
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
        Intent fillInIntent = request.r;
        if (fillInIntent != null) {
            // An options bundle found on the fill-in intent is moved to the outer intent and
            // removed from the fill-in intent.
            Bundle optionsBundle = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            if (optionsBundle != null) {
                intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", optionsBundle);
                fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                // When the flag is also set, the request is rebuilt with the same sender,
                // request.s and request.t, but with a null fill-in intent.
                if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                    IntentSender intentSender = request.q;
                    Preconditions.checkNotNullParameter(intentSender, "intentSender");
                    request = new IntentSenderRequest(intentSender, null, request.s, request.t);
                }
            }
        }
        intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        if (Log.isLoggable(TAG, 2)) {
            intent.toString();
        }
        return intent;
    }
}

  }

  @Override
  public final EntryQueryHelper getSynchronousResult(l_2 context, Object input) {
switch (type){
    case 0:
    {
        Uri input1 = (Uri) input;
        Preconditions.checkNotNullParameter(context, "context");
        // The picker never has a synchronous answer; only the context is checked.
        return null;
    }
    case 1:
        {
            String input2 = (String) input;
            Preconditions.checkNotNullParameter(context, "context");
            Preconditions.checkNotNullParameter(input2, "input");
            // Only a check result of 0 gives a non-null result, an EntryQueryHelper wrapping
            // Boolean.TRUE. Any other result gives null.
            return PermissionUtils.checkPermission(context, input2) == 0 ? new EntryQueryHelper(Boolean.TRUE) : null;
        }
    default: {
        Preconditions.checkNotNullParameter(context, "context");
        return null;
    }
}

  }

  @Override public final Object parseResult(int resultCode, Intent intent) {
switch (type){
    case 0:
    {
        // The picked URI is returned only for result code -1. Any other code, or a null intent,
        // gives null.
        return ((resultCode != -1) ? null : intent) == null ? null : intent.getData();
    }
    case 1:
        {
            Boolean granted;
            if (intent != null && resultCode == -1) {
                int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                // The request counts as granted if any grant result is 0. For example, {-1, 0}
                // gives true, while {-1} or a missing array gives false.
                boolean anyGranted = false;
                if (grantResults != null) {
                    for (int grantResult : grantResults) {
                        if (grantResult == 0) {
                            anyGranted = true;
                            break;
                        }
                    }
                }
                granted = anyGranted;
            } else {
                // A result code other than -1, or a missing intent, reads as not granted rather
                // than null.
                granted = Boolean.FALSE;
            }
            return granted;
        }
    default:
        // The raw code and intent pass through unchanged in an ActivityResult.
        return new ActivityResult(resultCode, intent);
}

  }
}
