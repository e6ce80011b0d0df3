package unnamed;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.android.AuthActivity;

import java.util.HashMap;

/**
 * Runs one of three jobs, picked by which constructor set mode. 0 computes a Types result for a
 * ResultListener, 1 handles an auth code for an AuthActivity, and 2 reads a supplier and passes
 * the value to a NextValueFunction.
 */
public final class AsyncWorkTask extends AsyncTask {
    public final byte mode;
    public final Object input;
    public final Object target;

    public AsyncWorkTask(MultiBehaviorAdapter multiBehaviorAdapter, NextValueFunction nextValueFunction) {
        this.mode = (byte) 2;
        this.input = multiBehaviorAdapter;
        this.target = nextValueFunction;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        byte b = this.mode;
        Object obj = this.target;
        Object obj2 = this.input;
        switch (b) {
            case 0:
                // copies library internals (the Types computation is not part of this program)
                throw new UnsupportedOperationException();
                /* return ((Types) obj).computeResult(); */
            case 1:
                // copies library internals (the Dropbox SDK's private token request task)
                throw new UnsupportedOperationException();
                /* try {
                    if (false) {
                        throw (DbxException) null;
                    }
                    OAuthClient oAuthClient = ((AuthActivity) obj).o;
                    String code = (String) obj2;
                    oAuthClient.getClass();
                    HashMap hashMap = new HashMap();
                    hashMap.put("grant_type", "authorization_code");
                    hashMap.put("code", code);
                    throw null;
                } catch (DbxException e) {
                    Object tag = AuthActivity.s;
                    e.getMessage();
                    return null;
                } */
            default:
                // Throws NullPointerException if execute was given a null params array.
                objArr.getClass();
                return ((ValueSupplier) ((MultiBehaviorAdapter) obj2).target).get();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        // Only modes 0 and 2 pass the result on; mode 1 falls through to the default.
        switch (this.mode) {
            case 0:
                ((ResultListener) this.input).onResult(obj);
                return;
            case 2:
                ((NextValueFunction) this.target).next(obj);
                return;
            default:
                super.onPostExecute(obj);
                return;
        }
    }

    public AsyncWorkTask(Object /* Types */ types, ResultListener resultListener) {
        this.mode = (byte) 0;
        this.target = types;
        this.input = resultListener;
    }

    public AsyncWorkTask(AuthActivity authActivity, String str) {
        this.mode = (byte) 1;
        this.target = authActivity;
        this.input = str;
    }
}
