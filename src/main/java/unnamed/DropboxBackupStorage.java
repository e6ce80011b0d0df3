package unnamed;

import androidx.fragment.app.Fragment;

import app.client.ClientConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.v2.files.DownloadErrorException;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;
import com.sybemex.jiffy.backuprestore.exceptions.BackupUnknownException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Backups are plain files in the Dropbox root folder. The access token is kept in
 * SharedPreferences under "oauth2token".
 */
public final class DropboxBackupStorage extends BackupManagerBase {

    /**
     * Rebuilt from scratch on every listBackups call and keyed by file name.
     */
    public HashMap<String, DropboxFileEntry> entriesByName;

    /**
     * Built lazily by ensureClient. Once built, it keeps the token it was built with.
     */
    public TypedDelegate client;

    public final SharedPreferences prefs;

    public DropboxBackupStorage(Context context)
    {
        // The application context keeps these prefs from holding on to an Activity. Mode 0 is
        // private.
        this.prefs = context.getApplicationContext().getSharedPreferences("DropBoxProviderPrefs", 0);
    }

    @Override
    public final InputStream openBackupStream(BackupEntry backupEntry)
    {
        try {
            // Throws BackupNotAuthenticatedException, unchecked, when no token is stored.
            ensureClient();
            TypedWrapper wrapper = (TypedWrapper) this.client.target;
            // Backup names are relative to the root, so "a.db" becomes "/a.db".
            String path = "/" + backupEntry.name;
            DownloadArgs downloadArgs = new DownloadArgs(path, null);
            List headers = Collections.EMPTY_LIST;

            StreamHolder streamHolder;
            try {
                RawClient rawClient = (RawClient) wrapper.delegate;
                RequestConfig requestConfig = RequestConfig.DEFAULT;
                ValueSerializer argSerializer = ValueSerializer.INSTANCE;
                ValueSerializer resultSerializer = ValueSerializer.INSTANCE;
                ErrorSerializer errorSerializer = ErrorSerializer.INSTANCE;
                streamHolder = rawClient.download(downloadArgs);
            } catch(DbxWrappedException e) {
                // A wrapped failure with a null error value becomes a NullPointerException
                // instead.
                DownloadFailure errorValue = (DownloadFailure) e.l;
                DownloadErrorException exception = new DownloadErrorException(DbxApiException.a(e.m, errorValue,
                                "2/files/download"));
                if (errorValue != null)
                    throw exception;
                throw new NullPointerException("errorValue");
            }

            // A holder that was already closed cannot be read, so fail before reading.
            if(streamHolder.closed)
                throw new IllegalStateException("This downloader is already closed.");
            return readFully(streamHolder.stream);
        } catch(DbxException ex) {
            ex.printStackTrace();
            // sneakyThrow lets this checked exception escape a method that does not declare it.
            throw sneakyThrow(new BackupUnknownException(ex));
        }
    }

    @Override
    public final ArrayList listBackups()
    {
        // Runs outside the try, so a missing token propagates to the caller and is not swallowed.
        ensureClient();
        ArrayList result = new ArrayList();

        try {
            this.entriesByName = new HashMap<String, DropboxFileEntry>();
            FolderListing dropboxFolder = ((TypedWrapper) this.client
                    .target).listDropboxFolder();
            ArrayList names = new ArrayList();
            if (dropboxFolder != null) {
                for (RpcResponse item : (List<RpcResponse>)dropboxFolder.entries) {
                    if (item instanceof DropboxFileEntry) {
                        String name = ((DropboxFileEntry) item).name;
                        // Keeps names whose lowercased form has the required prefix and that
                        // contain a '-' after the first character. The suffix check is
                        // case-sensitive, so a name ending ".DB" is skipped.
                        if (name.toLowerCase().startsWith("jiffy") && (name.endsWith(".db") || name.endsWith(".json")) && name.indexOf(45) > 0) {
                            DropboxFileEntry entry = (DropboxFileEntry) item;
                            this.entriesByName.put(entry.name, entry);
                            names.add(name);
                            result.add(new BackupEntry(entry.lastModified, entry.name));
                        }
                    }
                }
            }
        }
        catch(InvalidAccessTokenException e) {
            throw sneakyThrow(new BackupNotAuthenticatedException(e));
            }
        catch(ListFolderErrorException e) {
            throw sneakyThrow(new BackupUnknownException(e));
            }
        catch(NetworkIOException ignored) {
        }
        catch(DbxException dbxException) {
            dbxException.printStackTrace();
            }

        return result;
    }

    @Override
    public final void logAuthentication()
    {
        super.logAuthentication();

        // Runs only while no token is saved. The next auth result is picked up after
        // onAttachFragment clears the token.
        if (!this.prefs.contains("oauth2token"))
        {
            String token = null;
            Intent intent = AuthActivity.t;
            TokenCredential authFinish;
            if(intent != null) {
                String token_ = intent.getStringExtra("ACCESS_TOKEN");
                String secret = intent.getStringExtra("ACCESS_SECRET");
                String userid = intent.getStringExtra("UID");
                // Token, secret and UID must all be present and non-empty, or the auth result is
                // ignored.
                if(token_ != null && !"".equals(token_) && secret != null && !"".equals(secret)
                        && userid != null && !"".equals(userid)) {
                    String apiKey = intent.getStringExtra("CONSUMER_KEY");
                    String refreshToken = intent.getStringExtra("REFRESH_TOKEN");
                    // -1 marks a missing expiry, which is passed on as null.
                    long expiresAt = intent.getLongExtra("EXPIRES_AT", -1);
                    authFinish = new TokenCredential(secret, refreshToken, apiKey, expiresAt >= 0 ? expiresAt : null, null);
                } else {
                    authFinish = null;
                }
            } else {
                authFinish = null;
            }

            if(authFinish != null)
                token = authFinish.accessToken;
            // Nothing is saved for a null or empty token, so the next call tries again.
            if(TextUtils.isEmpty(token))
                return;
            this.prefs.edit().putString("oauth2token", token).apply();
        }
    }

    @Override
    public final void onAttachFragment(Fragment activity)
    {
        // Clear any existing access token
        prefs.edit().remove("oauth2token").apply();
        Context context = activity.requireContext();
        Object authLock = AuthActivity.s;
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setData(Uri.parse("db-YOUR_APP_KEY://1/connect"));
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(viewIntent, 0);
        if (handlers != null && handlers.size() != 0) {
            // More than one app claims the callback scheme. The dialog is shown and sign-in is
            // aborted.
            if (handlers.size() > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Security alert");
                builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.");
                builder.setPositiveButton("OK", new DialogClickListener((byte) 0));
                builder.show();
                return;
            }
            ResolveInfo info = handlers.get(0);
            // The only handler must belong to this app's own package.
            if (info != null && info.activityInfo != null
                    && context.getPackageName().equals(info.activityInfo.packageName)) {
                AuthActivity.a("YOUR_APP_KEY", "www.dropbox.com", "1");
                Intent intent = new Intent(context, AuthActivity.class);
                if(!(context instanceof Activity)) {
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                    // non-Activity context.
                    intent.addFlags(0x10000000);
                }
                context.startActivity(intent);
                return;
            }
            throw new IllegalStateException("There must be a " +
                    AuthActivity.class.getName() +
                    " within your app's package registered for your URI scheme (db-YOUR_APP_KEY). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it.");
        }
        // Reached when no activity handles the callback scheme at all.
        throw new IllegalStateException("URI scheme in your app's manifest is not set up correctly. You should have a " +
                AuthActivity.class.getName() + " with the scheme: db-YOUR_APP_KEY");
    }

    @Override
    public final void deleteBackup(BackupEntry backupEntry)
    {
        Objects.toString(backupEntry);

        try {
            ensureClient();

            StringBuilder sb = new StringBuilder();
            sb.append("/");
            sb.append(backupEntry.name);
            ((TypedWrapper)client.target).deleteDropboxPath(sb.toString());
        } catch(DbxException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void restoreBackup(ByteArrayInputStream inputStream, String s) throws BackupUnknownException
    {
        try {
            ensureClient();
            TypedWrapper wrapper = (TypedWrapper) client.target;
            // Uploads to the root folder under the given name.
            String path = "/".concat(s);
            UploadRequest uploadRequest = new UploadRequest(path);
            UploadBuilder uploadBuilder = new UploadBuilder(wrapper, uploadRequest);
            UploadMode mode = UploadMode.CURRENT;
            if (mode != null) {
                uploadRequest.mode = mode;
            } else {
                uploadRequest.mode = UploadMode.DEFAULT;
            }
            uploadBuilder.upload(inputStream);
        } catch(DbxException|IOException ex) {
            ex.printStackTrace();
            // Network and I/O failures both reach the caller as the checked
            // BackupUnknownException.
            throw new BackupUnknownException(ex);
        }
    }

    /**
     * Checks the state of the {@link DropboxBackupStorage#client} instance and makes sure it has been authenticated.
     */
    public final void ensureClient()
    {
        // Reuses an existing client even if the stored token was cleared later.
        if (client == null)
        {
            HttpSettings settings = HttpSettings.DEFAULT;
            ClientConfig requestConfig = new ClientConfig(settings);
            String s = this.prefs.getString("oauth2token", null);

            if (s == null) {
                throw sneakyThrow(new BackupNotAuthenticatedException());
            }

            client = new TypedDelegate(requestConfig, s);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }
}
