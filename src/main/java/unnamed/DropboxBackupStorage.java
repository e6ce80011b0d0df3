/*
 * Stores backup files in the root folder of a Dropbox account and lists, downloads, uploads and
 * deletes them by name through a DbxClientV2. The shared state is an OAuth2 token in shared
 * preferences. onAttachFragment clears it and starts sign-in, logAuthentication saves the token
 * once sign-in returns, and ensureClient builds the client from it lazily before each remote call.
 * Failures become backup exceptions, thrown unchecked through sneakyThrow where the method
 * declares none, except that listing and deleting may only print or ignore them.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.backup.BackupFile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;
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

public final class DropboxBackupStorage extends BackupManagerBase {

    /**
     * Files found by the latest listBackups call, keyed by file name; every listing replaces it
     * with a fresh map.
     */
    public HashMap<String, FileMetadata> entriesByName;

    /**
     * Built lazily by ensureClient from the stored token and dropped by onAttachFragment, so a new
     * sign-in gets a new client.
     */
    public DbxClientV2 client;

    public final SharedPreferences prefs;

    public DropboxBackupStorage(Context context)
    {
        // Mode 0 opens a private preferences file, which keeps the token under the key
        // oauth2token.
        this.prefs = context.getApplicationContext().getSharedPreferences("DropBoxProviderPrefs", 0);
    }

    @Override
    public final InputStream openBackupStream(BackupFile backupEntry)
    {
        try {
            ensureClient();
            // Backups live in the account's root folder, so the path is the file name after a
            // slash.
            String path = "/" + backupEntry.fileName;
            DbxDownloader<FileMetadata> downloader = this.client.files().download(path);
            try {
                return readFully(downloader.getInputStream());
            } finally {
                // Closing in finally releases the download even when reading fails.
                downloader.close();
            }
        } catch(DbxException ex) {
            ex.printStackTrace();
            // sneakyThrow lets the checked BackupUnknownException leave a method that does not
            // declare it.
            throw sneakyThrow(new BackupUnknownException(ex));
        }
    }

    @Override
    public final ArrayList listBackups()
    {
        // Called before the try, so its not-authenticated exception escapes instead of reaching
        // the handlers below.
        ensureClient();
        ArrayList result = new ArrayList();

        try {
            this.entriesByName = new HashMap<String, FileMetadata>();
            ListFolderResult dropboxFolder = this.client.files().listFolder("");
            ArrayList names = new ArrayList();
            if (dropboxFolder != null) {
                for (Metadata item : dropboxFolder.getEntries()) {
                    if (item instanceof FileMetadata) {
                        String name = item.getName();
                        // Keeps files whose name starts with the fixed prefix, ignoring case, ends
                        // in .db or .json, and has a '-' (char code 45) somewhere after the first
                        // character.
                        if (name.toLowerCase().startsWith("jiffy") && (name.endsWith(".db") || name.endsWith(".json")) && name.indexOf(45) > 0) {
                            FileMetadata entry = (FileMetadata) item;
                            this.entriesByName.put(entry.getName(), entry);
                            names.add(name);
                            result.add(new BackupFile(entry.getServerModified(), entry.getName()));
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
            // Other Dropbox errors are only printed, and network errors are ignored, so the caller
            // gets an empty or partial list.
            dbxException.printStackTrace();
            }

        return result;
    }

    @Override
    public final void logAuthentication()
    {
        super.logAuthentication();

        // A missing token is the only one replaced; a stored token stays until onAttachFragment
        // clears it.
        if (!this.prefs.contains("oauth2token"))
        {
            // The token of the sign-in that AuthActivity just finished, or null.
            String token = Auth.getOAuth2Token();
            // If no sign-in completed there is nothing to store, and an empty string is never
            // saved.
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
        // Dropping the client forces ensureClient to rebuild it from the token saved after this
        // new sign-in.
        client = null;
        Context context = activity.requireContext();
        // Auth checks that this package's AuthActivity handles the db-YOUR_APP_KEY scheme, and
        // throws IllegalStateException when the manifest is not set up for it.
        Auth.startOAuth2Authentication(context, "YOUR_APP_KEY");
    }

    @Override
    public final void deleteBackup(BackupFile backupEntry)
    {
        Objects.toString(backupEntry);

        try {
            ensureClient();

            StringBuilder sb = new StringBuilder();
            sb.append("/");
            sb.append(backupEntry.fileName);
            // deleteV2 failures are printed and swallowed, so callers cannot tell whether the file
            // was removed.
            client.files().deleteV2(sb.toString());
        } catch(DbxException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void restoreBackup(ByteArrayInputStream inputStream, String s) throws BackupUnknownException
    {
        try {
            ensureClient();
            String path = "/".concat(s);
            // OVERWRITE replaces any file of that name in the root folder, and uploadAndFinish
            // reads the stream to its end.
            client.files().uploadBuilder(path).withMode(WriteMode.OVERWRITE).uploadAndFinish(inputStream);
        } catch(DbxException|IOException ex) {
            ex.printStackTrace();
            throw new BackupUnknownException(ex);
        }
    }

    /**
     * Checks the state of the {@link DropboxBackupStorage#client} instance and makes sure it has been authenticated.
     */
    public final void ensureClient()
    {
        // Reuses an existing client; onAttachFragment drops it when the stored token is cleared.
        if (client == null)
        {
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("JiffyBackup").withHttpRequestor(requestor()).build();
            String s = this.prefs.getString("oauth2token", null);

            if (s == null) {
                // With no token no client can be built, so every remote operation fails here until
                // sign-in completes.
                throw sneakyThrow(new BackupNotAuthenticatedException());
            }

            client = new DbxClientV2(requestConfig, s);
        }
    }

    /**
     * Dropbox itself, or the store on this machine that the setting jiffy.server.dropbox.dir names.
     */
    static com.dropbox.core.http.HttpRequestor requestor()
    {
        String folder = System.getProperty("jiffy.server.dropbox.dir");
        return folder == null ? com.dropbox.core.http.StandardHttpRequestor.INSTANCE : new backend.DropboxStore(new java.io.File(folder));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // T is inferred as RuntimeException at each call and the cast is erased, so the original
        // throwable propagates unchanged; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) throwable;
    }
}
