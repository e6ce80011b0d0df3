/*
 * Keeps backup files in a Google Drive folder: it lists, reads, uploads and deletes them through a
 * Drive client built from the signed-in account. Each operation first calls ensureDriveService.
 * That method builds the client only when the account granted both required scopes, and otherwise
 * throws BackupNotAuthenticatedException. All operations but deleteBackup then call
 * ensureBackupFolder, which finds or creates the backup folder and caches its id. Sign-in starts
 * in onAttachFragment with request code 1, and onActivityResult builds the client from the
 * returned account. Folder and file listings run on a single-thread executor while the caller
 * blocks on the result.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import crash.CrashReporter;
import app.backup.BackupFile;
import app.backup.TaggedBackupFile;
import app.receiver.TaskRunnable;
import app.projectpage.ResultTask;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveRequest;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Manage backups in Google Drive
 */
public final class DriveBackupManager extends BackupManagerBase {
  /**
   * Simple class name, used as the log tag for IndexLogger.
   */
  public static final String TAG;
  /**
   * Because this is true, every request code built from it is 1. The sign-in intent and the
   * consent intent from ensureBackupFolder therefore share code 1, and onActivityResult handles
   * both as a sign-in result.
   */
  public static final boolean ENABLED_FLAG;

  public final Context context;
  /**
   * Null until buildDriveService runs; ensureDriveService builds it lazily and then never rebuilds
   * it.
   */
  public Drive driveService;
  /**
   * Runs the listing callables one at a time, off the calling thread.
   */
  public final ExecutorService executor;
  /**
   * Cached folder id; while it is null, every ensureBackupFolder call queries Drive again.
   */
  public String backupFolderId;
  /**
   * listBackups keeps only names that match this whole pattern: a fixed word whose first letter
   * may be either case, then '-' or '_', any text, a '-' followed by digits, and the extension .db
   * or .json.
   */
  public final SerializablePattern filePattern;
  /**
   * Holds both Drive scopes; ensureDriveService refuses to build the client unless the account
   * granted every one of them.
   */
  public final HashSet<Scope> requiredScopes;

  static {
    // Reading the field forces IndexLogger to be initialized.
    app.util.LogHolder sink = IndexLogger.holder;
    TAG = DriveBackupManager.class.getSimpleName();
    ENABLED_FLAG = true;
  }

  public DriveBackupManager(Context context) {
    this.context = context;
    executor = Executors.newSingleThreadExecutor();
    filePattern = new SerializablePattern("[jJ]iffy[-_].*[-][0-9]+\\.(db|json)");

    Scope[] scopeArray = {
            new Scope("https://www.googleapis.com/auth/drive.file"),
            new Scope("https://www.googleapis.com/auth/drive.appdata")};
    // mapCapacity(2) sizes the set so that its two scopes fit without a rehash.
    HashSet scopes = new HashSet(MapsKt.mapCapacity(2));
    Collections.addAll(scopes, scopeArray);
    this.requiredScopes = scopes;
  }

  /**
   * The credential asks only for the drive.file scope, although sign-in and the scope check use
   * two scopes.
   */
  public static void buildDriveService(DriveBackupManager driveBackupManager, GoogleSignInAccount googleSignInAccount) {
    Context context = driveBackupManager.context;
    Set scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
    GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, scopes);

    String email = googleSignInAccount.getEmail();
    Account account;
    // An account without an email leaves the credential with no selected account.
    if (email == null) {
      account = null;
    } else {
      account = new Account(email, "com.google");
    }
    credential.setSelectedAccount(account);

    Proxy proxy = null;
    // The proxy is used only when this property is set. In that case https.proxyPort must hold an
    // integer, otherwise parseInt throws NumberFormatException.
    if (System.getProperty("com.google.api.client.should_use_proxy") != null) {
      Proxy.Type type = Proxy.Type.HTTP;
      String proxyHost = System.getProperty("https.proxyHost");
      int proxyPort = Integer.parseInt(System.getProperty("https.proxyPort"));
      InetSocketAddress address = new InetSocketAddress(proxyHost, proxyPort);
      proxy = new Proxy(type, address);
    }

    NetHttpTransport httpTransport = proxy == null ? new NetHttpTransport() : new NetHttpTransport.Builder().setProxy(proxy).build();

    GsonFactory factoryImpl = GsonFactory.getDefaultInstance();
    // The root URL can be overridden by a system property and defaults to the standard Drive URL.
    driveBackupManager.driveService = new Drive.Builder(httpTransport, factoryImpl, credential)
            .setApplicationName("Jiffy").setRootUrl(System.getProperty("jiffy.server.drive.url", Drive.DEFAULT_ROOT_URL)).build();
  }

  /**
   * Deletes by file id alone, so no folder lookup is done. An IOException is rethrown unchanged
   * through rethrow.
   */
  @Override
  public final void deleteBackup(BackupFile backupEntry) {
    ensureDriveService();

    BackupFile entry = backupEntry;
    Drive.Files files = null;
    Drive service = driveService;
    if (service != null) {
      files = service.files();
    }

    try {
      DriveRequest request = null;
      if (files != null) {
        // backupEntry must be a listed Drive backup, otherwise the cast throws.
        String id = ((TaggedBackupFile) entry).kind;
        request = files.delete(id);
      }

      if (request != null) {
        Void unused = (Void) request.execute();
      }
    } catch (IOException e) {
      throw rethrow(e);
    }
  }

  /**
   * The two ensure calls sit outside the try, so their exceptions propagate. Inside the try, any
   * failure, including a failed cast of the entry, is logged and gives null.
   */
  @Override
  public final InputStream openBackupStream(BackupFile backupEntry) {
    ensureDriveService();
    ensureBackupFolder();

    try {
      Drive service = driveService;
      return service == null ? null :
              service.files().get(((TaggedBackupFile) backupEntry).kind).executeMediaAsInputStream();

    } catch (Exception e) {
      IndexLogger.error(TAG, "Error getting backup", e);
      return null;
    }
  }

  /**
   * The list runs on the executor. Each file whose name matches filePattern becomes a
   * TaggedBackupFile holding its creation time, name and id.
   */
  @Override
  public final ArrayList listBackups() {
    try {
      ensureDriveService();
      ensureBackupFolder();
      Drive services = driveService;
      if (services == null) {
        return new ArrayList();
      }

      FileList backupFiles;
      try {
        // Tasks.await blocks the caller and must not run on the main thread. A failed callable
        // arrives as ExecutionException and is reported as not authenticated.
        backupFiles = (FileList) Tasks.await(Tasks.call(executor, new DriveFileListCallable(services, (byte) 0)));
      } catch (ExecutionException e) {
        throw new BackupNotAuthenticatedException();
      }

      List<File> files = backupFiles.getFiles();
      Iterable iterable = (Iterable) files;

      ArrayList drivefiles = new ArrayList();
      Iterator iterator = iterable.iterator();
      while (iterator.hasNext()) {
        Object element = iterator.next();
        File f2 = (File) element;
        String name = f2.getName();
        if (filePattern.pattern.matcher(name).matches()) {
          drivefiles.add(element);
        }
      }

      ArrayList backupFiles1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(drivefiles, 10));
      int range = drivefiles.size();
      for (int i = 0; i < range; i++) {
        Object drivefile = drivefiles.get(i);
        File f3 = (File) drivefile;
        // For example, a file created at t milliseconds becomes an entry dated new Date(t). A
        // missing name or id makes requireNonNull throw, and that exception is rethrown below.
        BackupFile backupFile = new TaggedBackupFile(
                new Date(f3.getCreatedTime().getValue()),
                Objects.requireNonNull(f3.getName()),
                Objects.requireNonNull(f3.getId()));
        backupFiles1.add(backupFile);
      }

      return backupFiles1;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public final void onAttachFragment(Fragment fragment) {
    Fragment activity = fragment;
    // The default sign-in with both Drive scopes added.
    GoogleSignInOptions options1 = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"),
                    new Scope("https://www.googleapis.com/auth/drive.appdata"))
            .build();
    // The intent requests the default sign-in plus both Drive scopes. The fragment starts it with
    // request code 1, the same code onActivityResult checks.
    Intent signInIntent = GoogleSignIn.getClient(this.context, options1).getSignInIntent();

    int reqCode = ENABLED_FLAG ? 1 : 0;
    activity.startActivityForResult(signInIntent, reqCode);
  }

  /**
   * Uploads the stream as a new file named by name inside the backup folder, with MIME type
   * application/json. Only the id field is requested back.
   */
  @Override
  public final void restoreBackup(ByteArrayInputStream byteArrayInputStream, String name) {
    ensureDriveService();
    ensureBackupFolder();

    File fileMetaData = new File();
    fileMetaData.setName(name);
    fileMetaData.setParents(Collections.singletonList(backupFolderId));

    InputStreamContent mediaContent = new InputStreamContent("application/json", byteArrayInputStream);
    Drive service = driveService;
    File file = null;
    Drive.Files files;
    try {
      if (service != null && (files = service.files()) != null) {
        Drive.Files.Create create = files.create(fileMetaData, mediaContent);
        if (create != null) {
          DriveRequest request = create.setFields("id");
          if (request != null) {
            file = (File) request.execute();
          }
        }
      }
    } catch (IOException e) {
      throw rethrow(e);
    }

    // "File ID: null" is printed when no request ran or it returned no file.
    String id = "null";
    File file2 = file;
    if (file2 != null) {
      id = file2.getId();
    }

    PrintStream stream = System.out;
    stream.println("File ID: " + id);
  }


  /**
   * Once driveService is set, this method returns at once without checking the scopes again.
   */
  public final void ensureDriveService() {
    try {
      try {
        if (driveService == null) {
          GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(context);
          // A missing signed-in account, or one lacking any required scope, is treated as not
          // authenticated.
          if (signedInAccount == null
                  || !(new HashSet(signedInAccount.getGrantedScopes())).containsAll(requiredScopes)) {
            IndexLogger.debug(TAG, "Not all scopes granted");
            throw new BackupNotAuthenticatedException();
          } else {
            buildDriveService(this, signedInAccount);
          }
        }
      } catch (Exception e) {
        // Missing sign-in and resolvable errors are expected and not reported to
        // CrashReporter; every failure still ends as BackupNotAuthenticatedException.
        if (!(e instanceof ResolvableApiException)
                && !(e instanceof BackupNotAuthenticatedException)) {
          CrashReporter wrapper = CrashReporter.getInstance();
          wrapper.recordException((Throwable) e);
        }
        throw new BackupNotAuthenticatedException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Does nothing once backupFolderId is cached. Otherwise it lists through the executor, keeping
   * the id of the last file returned. If none comes back, it creates a folder named JiffyBackup
   * with no parents set, on the calling thread.
   */
  public final void ensureBackupFolder() {
    Activity activity = null;
    UserRecoverableAuthIOException authError;
    int requestCode = (ENABLED_FLAG ? 1 : 0);

    if (backupFolderId == null) {
      try {
        Drive service = driveService;
        if (service != null) {
          FileList list = (FileList) Tasks.await(Tasks.call(executor,
                  new DriveFileListCallable(service, (byte) 1)));

          List<File> files = list.getFiles();

          Iterator folders = ((Iterable) files).iterator();
          while (folders.hasNext()) {
            File f2 = (File) folders.next();
            String id = f2.getId();
            backupFolderId = id;
          }
        }

        if (backupFolderId == null) {
          File fileMetadata = new File();
          String mimeType = ("application/vnd.google-apps.folder");
          fileMetadata.setMimeType(mimeType);
          String name = ("JiffyBackup");
          fileMetadata.setName(name);

          Drive service2 = driveService;
          File val = service2 != null ? (File) service2.files().create(fileMetadata).setFields("id").execute() : null;
          if (val != null) {
            String id2 = val.getId();
            backupFolderId = id2;
            System.out.println(id2);
          }
        }
      } catch (UserRecoverableAuthIOException authException) {
        authError = authException;
        if (context instanceof Activity) {
          activity = (Activity) context;
        }
        if (activity != null) {
          Intent authIntent = authError.getIntent();
          Intent intent;
          if (authIntent == null) {
            intent = null;

          } else {
            intent = new Intent(authIntent);
          }
          activity.startActivityForResult(intent, requestCode);
        }
      } catch (Exception e) {
        // Only errors caused by UserRecoverableAuthIOException, e.g. wrapped by the await, are
        // handled; others are reported as not authenticated, as listBackups reports a failed listing.
        if (e.getCause() instanceof UserRecoverableAuthIOException) {
          Throwable cause = e.getCause();

          authError = (UserRecoverableAuthIOException) cause;
          if (context instanceof Activity) {
            activity = (Activity) context;
          }

          if (activity != null) {
            Intent authIntent = authError.getIntent();
            Intent intent;
            if (authIntent == null) {
              intent = null;
            } else {
              intent = new Intent(authIntent);
            }

            activity.startActivityForResult(intent, requestCode);
          }
        } else {
          // The original exception is kept as the cause.
          throw rethrow(new BackupNotAuthenticatedException(e));
        }
      }

    }
  }

  /**
   * Acts only on request code 1 with RESULT_OK. The listener runs after every such result, even
   * when sign-in failed, and never for other result codes.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data, final TaskRunnable onCompleteListener) {
    IndexLogger.debug(TAG, "result response");
    if (requestCode == (ENABLED_FLAG ? 1 : 0)) {
      GoogleSignInAccount account;
      Task<GoogleSignInAccount> task;
      if(resultCode == Activity.RESULT_OK) {
        // Succeeds with the signed-in account from data, or fails with the sign-in status.
        task = GoogleSignIn.getSignedInAccountFromIntent(data);

        // The coroutine is launched in GlobalScope and not awaited, so the lines below do not wait
        // for it.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignInTaskBlock(task, null, (byte) 0));
        // On success the client is built right away, so later ensureDriveService calls skip the
        // scope check.
        if(task.isSuccessful()) {
          Object object = task.getResult();

          account = (GoogleSignInAccount) object;
          buildDriveService(this,account);
        }
        onCompleteListener.run();
      }
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so a checked exception escapes without a throws clause. The
    // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees the
    // branch end.
    throw (T) thrown;
  }

}
