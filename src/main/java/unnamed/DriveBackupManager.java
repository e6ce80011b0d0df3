package unnamed;

import androidx.fragment.app.Fragment;

import crash.CrashReporter;
import app.backup.BackupFile;
import app.projectpage.ResultTask;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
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

/**
 * Manage backups in Google Drive
 */
public final class DriveBackupManager extends BackupManagerBase {
  public static final String TAG;
  public static final boolean ENABLED_FLAG;

  public final Context context;
  public Drive driveService;
  public final ExecutorService executor;
  public String backupFolderId;
  public final SerializablePattern filePattern;
  public final HashSet<Scope> requiredScopes;

  static {
    // Reading the field forces IndexLogger to be initialized.
    LogSink sink = IndexLogger.sink;
    TAG = DriveBackupManager.class.getSimpleName();
    ENABLED_FLAG = true;
  }

  public DriveBackupManager(Context context) {
    this.context = context;
    executor = Executors.newSingleThreadExecutor();
    // Matches names starting with the prefix (either case of its first letter), then '-' or '_',
    // ending in '-', digits and ".db" or ".json". A name without a dash and digits before the
    // extension is not listed.
    filePattern = new SerializablePattern("[jJ]iffy[-_].*[-][0-9]+\\.(db|json)");

    // ensureDriveService requires both of these scopes to have been granted.
    Scope[] scopeArray = {
            new Scope("https://www.googleapis.com/auth/drive.file", 1),
            new Scope("https://www.googleapis.com/auth/drive.appdata", 1)};
    HashSet scopes = new HashSet(CollectionCapacity.forSize(2));
    ArrayHelpers.copyInto(scopeArray, scopes);
    this.requiredScopes = scopes;
  }

  public static void buildDriveService(DriveBackupManager driveBackupManager, GoogleSignInAccount googleSignInAccount) {
    Context context = driveBackupManager.context;
    // The credential itself is built with the single drive.file scope.
    Set scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
    ArgumentChecks.checkArgument(scopes != null && scopes.iterator().hasNext());

    // The credential scope is "oauth2: " followed by the scopes joined with spaces.
    StringBuilder scopeString = new StringBuilder("oauth2: ");
    String separator = String.valueOf(' ');
    Iterator iterator = scopes.iterator();
    StringBuilder joined = new StringBuilder();
    try {
      if (iterator.hasNext()) {
        Object first = iterator.next();
        ((Appendable) joined).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
        while (iterator.hasNext()) {
          ((Appendable) joined).append((CharSequence) separator);
          Object next = iterator.next();
          ((Appendable) joined).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
        }
      }
    } catch (IOException e) {
      // StringBuilder never throws IOException; this catch only satisfies the Appendable
      // signature.
      throw new AssertionError(e);
    }
    String scope = scopeString.append(joined.toString()).toString();
    AccountCredential credential = new AccountCredential(context, scope);

    String email = googleSignInAccount.o;
    Account account;
    // Without an email the credential gets a null account name.
    if (email == null) {
      account = null;
    } else {
      account = new Account(email, "com.google");
    }
    credential.accountName = account == null ? null : account.name;

    Proxy proxy = null;
    // With the property set, https.proxyHost and https.proxyPort must be present; a missing or
    // non-numeric port throws NumberFormatException.
    if (System.getProperty("com.google.api.client.should_use_proxy") != null) {
      // Reading the field forces HttpTransportImpl to be initialized.
      String[] methods = HttpTransportImpl.METHODS;
      Proxy.Type type = Proxy.Type.HTTP;
      String proxyHost = System.getProperty("https.proxyHost");
      int proxyPort = Integer.parseInt(System.getProperty("https.proxyPort"));
      InetSocketAddress address = new InetSocketAddress(proxyHost, proxyPort);
      proxy = new Proxy(type, address);
    }

    HttpTransportImpl httpTransport = proxy == null ? new HttpTransportImpl(null) : new HttpTransportImpl(new TypedDelegate(proxy, (byte) 20));

    JsonFactoryImpl factoryImpl = new JsonFactoryImpl();
    driveBackupManager.driveService = new Drive.Builder(httpTransport, factoryImpl, credential)
            .setApplicationName("Jiffy").build();
  }

  @Override
  public final void deleteBackup(BackupEntry backupEntry) {
    // Throws BackupNotAuthenticatedException when no usable sign-in exists.
    ensureDriveService();

    BackupEntry entry = backupEntry;
    Drive.Files files = null;
    Drive service = driveService;
    if (service != null) {
      files = service.files();
    }

    AbstractDriveRequest request = null;
    if (files != null) {
      // backupEntry must be a BackupFile, otherwise the cast throws.
      String id = ((BackupFile) entry).fileId;
      request = files.delete(id);
    }

    if (request != null) {
      // The delete runs on the calling thread, not on executor.
      Void unused = (Void) request.execute();
    }
  }

  @Override
  public final InputStream openBackupStream(BackupEntry backupEntry) {
    ensureDriveService();
    ensureBackupFolder();

    try {
      Drive service = driveService;
      // Any failure is logged and turned into null rather than thrown. The caller owns the
      // returned stream.
      return service == null ? null :
              service.files().get(((BackupFile) backupEntry).fileId).executeMediaAsInputStream();

    } catch (Exception e) {
      IndexLogger.error(TAG, "Error getting backup", e);
      return null;
    }
  }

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
        // Listing runs on the single-thread executor and is awaited; any ExecutionException is
        // reported as not authenticated, whatever its cause.
        backupFiles = (FileList) Types.await(Types.call(executor, new DriveFileListCallable(services, (byte) 0)));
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
        // Files whose names do not match filePattern are dropped.
        if (filePattern.nativePattern.matcher(name).matches()) {
          drivefiles.add(element);
        }
      }

      ArrayList backupFiles1 = new ArrayList(ListUtils.collectionSizeOrDefault(drivefiles, 10));
      int range = drivefiles.size();
      for (int i = 0; i < range; i++) {
        Object drivefile = drivefiles.get(i);
        File f3 = (File) drivefile;
        // Name and id must be present or requireNonNull throws; createdTime must be present too.
        BackupFile backupFile = new BackupFile(
                new Date(f3.getCreatedTime().value),
                Objects.requireNonNull(f3.getName()),
                Objects.requireNonNull(f3.getId()));
        backupFiles1.add(backupFile);
      }

      return backupFiles1;
    } catch (Throwable t) {
      // Checked exceptions, including BackupNotAuthenticatedException, reach the caller unwrapped.
      throw rethrow(t);
    }
  }

  @Override
  public final void onAttachFragment(Fragment fragment) {
    Fragment activity = fragment;
    GoogleSignInOptions options = GoogleSignInOptions.v;
    NullChecks.checkNotNull(options);
    ArrayList scopesList = options.m;
    HashSet set = new HashSet(scopesList);
    boolean idToken = options.p;
    boolean serverAuthCode = options.q;
    boolean serverId = options.o;
    String hostedDomain = options.r;
    Account account = options.n;
    String accountName = options.s;
    HashMap extensions = GoogleSignInOptions.K(options.t);
    String clientId = options.u;

    // Add the Drive scopes
    Scope scope = new Scope("https://www.googleapis.com/auth/drive.file", 1);
    Scope[] additionalScopes = new Scope[0];
    List additions = Arrays.asList(additionalScopes);
    set.add(scope);
    set.addAll(additions);
    // Drive AppData
    scope = new Scope("https://www.googleapis.com/auth/drive.appdata", 1);
    additionalScopes = new Scope[0];
    additions = Arrays.asList(additionalScopes);
    set.add(scope);
    set.addAll(additions);
    set.add(GoogleSignInOptions.w);
    if (set.contains(GoogleSignInOptions.z)) {
      Scope s = GoogleSignInOptions.y;
      if (set.contains(s)) {
        set.remove(s);
      }
    }
    if (serverId && (account == null || !set.isEmpty())) {
      set.add(GoogleSignInOptions.x);
    }

    ArrayList iterable1 = new ArrayList(set);
    GoogleSignInOptions options1 = new GoogleSignInOptions(3, iterable1, account, serverId, idToken, serverAuthCode, hostedDomain, accountName, extensions, clientId);

    byte mode = SignInClient.mode;

    FeatureFlagFactory flagFactory = new FeatureFlagFactory((byte) 29);
    Looper currentLooper = Looper.getMainLooper();
    MainThreadCallback callback = new MainThreadCallback(flagFactory, currentLooper);
    Context context = this.context;
    ApiDescriptor api = AuthApis.SIGN_IN_API;
    SignInClient client = new SignInClient(context, api, options1, callback);

    Intent signInIntent;

    Context context2 = client.context;
    int implementation = client.resolveImplementation();
    int implementationIndex = implementation + -1;
    // An implementation value of 0 ends in a NullPointerException.
    if (implementation == 0) {
      throw null;
    } else {
      Object object = client.apiOptions;
      Intent intent;
      // implementation 3 gives the fallback intent, 4 the plain one, and any other value the
      // no-implementation action.
      if (implementationIndex != 2) {
        if (implementationIndex != 3) {
          object = (GoogleSignInOptions) object;
          SignInLogger logger = SignInIntents.LOGGER;
          logger.debug("getNoImplementationSignInIntent()");
          intent = SignInIntents.create(context2, (GoogleSignInOptions) object);
          intent.setAction("com.google.android.gms.auth.NO_IMPL");
          signInIntent = intent;
        } else {
          GoogleSignInOptions opt = (GoogleSignInOptions) object;
          intent = SignInIntents.create(context2, opt);
          signInIntent = intent;
        }
      } else {
        object = (GoogleSignInOptions) object;
        SignInLogger logger = SignInIntents.LOGGER;
        logger.debug("getFallbackSignInIntent()");
        intent = SignInIntents.create(context2, (GoogleSignInOptions) object);
        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        signInIntent = intent;
      }
    }

    // ENABLED_FLAG is true, so this is request code 1, the code used by onActivityResult and
    // ensureBackupFolder.
    int reqCode = ENABLED_FLAG ? 1 : 0;
    activity.startForResult(signInIntent, reqCode);
  }

  @Override
  public final void restoreBackup(ByteArrayInputStream byteArrayInputStream, String name) {
    ensureDriveService();
    ensureBackupFolder();

    File fileMetaData = new File();
    fileMetaData.setName(name);
    // backupFolderId comes from ensureBackupFolder and can still be null if the lookup failed.
    fileMetaData.setParents(Collections.singletonList(backupFolderId));

    StreamContent mediaContent = new StreamContent("application/json", byteArrayInputStream);
    Drive service = driveService;
    File file = null;
    Drive.Files files;
    if (service != null && (files = service.files()) != null) {
      Drive.Files.Create create = files.create(fileMetaData, mediaContent);
      if (create != null) {
        AbstractDriveRequest request = create.setFields("id");
        if (request != null) {
          file = (File) request.execute();
        }
      }
    }

    // When no file was created, the literal text "null" is printed.
    String id = "null";
    File file2 = file;
    if (file2 != null) {
      id = file2.getId();
    }

    PrintStream stream = System.out;
    stream.println("File ID: " + id);
  }


  /**
   * Builds driveService only once, from the stored account; it must have been granted every scope
   * in requiredScopes.
   */
  public final void ensureDriveService() {
    try {
      try {
        if (driveService == null) {
          SignInStore store = SignInStore.getInstance(context);
          Object storedAccount;
          // The account is read under the store's lock.
          synchronized (store) {
            storedAccount = store.signedInAccount;
          }

          GoogleSignInAccount signedInAccount = (GoogleSignInAccount) storedAccount;
          if (signedInAccount == null
                  || !(new HashSet(signedInAccount.u)).containsAll(requiredScopes)) {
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
      // Rethrows unchecked so the declared signature stays free of checked exceptions.
      throw rethrow(t);
    }
  }

  /**
   * Runs only while backupFolderId is unknown: looks the folder up, otherwise creates it.
   * Everything runs on the calling thread except the listing.
   */
  public final void ensureBackupFolder() {
    Activity activity = null;
    UserRecoverableAuthIOException authError;
    int requestCode = (ENABLED_FLAG ? 1 : 0);

    if (backupFolderId == null) {
      try {
        Drive service = driveService;
        if (service != null) {
          FileList list = (FileList) Types.await(Types.call(executor,
                  new DriveFileListCallable(service, (byte) 1)));

          List<File> files = list.getFiles();

          Iterator folders = ((Iterable) files).iterator();
          // Each result overwrites the id, so with several folders the last one listed wins.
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
            System.out.println((Object) id2);
          }
        }
      } catch (UserRecoverableAuthIOException authException) {
        authError = authException;
        if (context instanceof Activity) {
          activity = (Activity) context;
        }
        if (activity != null) {
          Intent authIntent = authError.b_3().l;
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
        // handled; others leave backupFolderId null.
        if (e.getCause() instanceof UserRecoverableAuthIOException) {
          Throwable cause = e.getCause();

          authError = (UserRecoverableAuthIOException) cause;
          if (context instanceof Activity) {
            activity = (Activity) context;
          }

          if (activity != null) {
            Intent authIntent = authError.b_3().l;
            Intent intent;
            if (authIntent == null) {
              intent = null;
            } else {
              intent = new Intent(authIntent);
            }

            activity.startActivityForResult(intent, requestCode);
          }
        }
      }

    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data, final CompletionCallback onCompleteListener) {
    IndexLogger.debug(TAG, "result response");
    // Only request code 1 with RESULT_OK (-1) is handled; other results never call
    // onCompleteListener.
    if (requestCode == (ENABLED_FLAG ? 1 : 0)) {
      GoogleSignInAccount account;
      ResultTask task;
      if(resultCode == -1) {
        SignInLogger logger = SignInIntents.LOGGER;
        Status status = null;
        Status defaultStatus = Status.r;
        SignInResult result;
        // No data means the default status; an account in the extras gives a success result,
        // otherwise the status extra, else the default.
        if (data == null) {
          result = new SignInResult(null, defaultStatus);
        }
        else {
          Status status2 = (Status) data.getParcelableExtra("googleSignInStatus");
          GoogleSignInAccount acc = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");

          if (acc == null) {
            if(status2 == null) {
              result = new SignInResult(null, defaultStatus);
            }
            else{
              result = new SignInResult(null, status2);
            }
          } else {
            result = new SignInResult(acc, Status.p);
          }
        }

        status = result.status;
        account = null;
        if(status.J()) {
          account = result.account;
        }

        if(account != null) {
          task = Types.forResult(account);
        }
        else {
          // Without an account the task fails with an exception built from the status.
          task = Types.forException(ApiExceptions.fromStatus(status));
        }

        CoreUtils.launch(Defaults.DEFAULT_STYLE, new SignInTaskBlock(task, null, (byte) 0));
        // The service is rebuilt only on success; onCompleteListener runs either way.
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
    // The unchecked cast lets checked throwables pass undeclared; the return type lets callers
    // write "throw rethrow(t)".
    throw (T) thrown;
  }

}
