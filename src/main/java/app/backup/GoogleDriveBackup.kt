/*
 * Stores, lists, opens and deletes app backups in a Google Drive folder. Each backup operation
 * first calls ensureAuthenticated, which builds the Drive client from the stored signed-in account
 * once every required scope is present. All of them except deletion then call ensureBackupFolder,
 * which finds or creates the backup folder and caches its id. Sign-in starts in beginAuthorization
 * with the intent from buildSigninIntent, and onActivityResult turns the returned extras into a
 * task; on success createDriveService sets drive. The drive and folderId fields are shared state
 * that these steps fill in lazily, and folder and file listings run on a single-thread executor.
 */
package app.backup

import app.jiffy.helpers.PopupClickListener
import a9.DurationFormatter
import app.util.Log2
import app.util.LogHolder
import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.x
import b8.NetTransport
import ce.ConnectionManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.material.datepicker.n_2
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.sybemex.jiffy.backuprestore.exceptions.BackupNotAuthenticatedException
import com.sybemex.jiffy.backuprestore.exceptions.BackupUnknownException
import e8.JsonParserFactory
import eventloop.ClientHandler
import app.receiver.TaskRunnable
import f5.SignInResult
import g5.SignInIntentFactory
import g5.SignInStore
import g8.ArgumentChecks
import h6.TaskHelper
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Collections
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import l6.AsyncRunner
import app.util2.AppUtils
import u8.CrashReporter
import x7.AccountCredential

class GoogleDriveBackup(val context: Context) : BackupProvider() {
    /**
     * Single thread, so the Drive listings submitted from listBackups and ensureBackupFolder run
     * one at a time.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    // Matches the file names of Jiffy backups
    val backupNamePattern: ConnectionManager = ConnectionManager("[jJ]iffy[-_].*[-][0-9]+\\.(db|json)")
    /**
     * Stays null until createDriveService assigns it, and ensureAuthenticated only builds a client
     * while it is null.
     */
    var drive: Drive? = null
    /**
     * ensureAuthenticated requires the stored account to hold both of these scopes before it
     * builds a Drive client.
     */
    val requiredScopes = hashSetOf(
        Scope("https://www.googleapis.com/auth/drive.file", 1),
        Scope("https://www.googleapis.com/auth/drive.appdata", 1)
    )
    /**
     * Cached by ensureBackupFolder, which skips all Drive calls once it is set.
     */
    var folderId: String? = null

    override fun deleteBackup(information: BackupFile) {
        ensureAuthenticated()
        // The entry's kind is passed to the Drive delete call as the file id, and an entry that is
        // not a TaggedBackupFile fails the cast with ClassCastException.
        drive?.files()?.delete((information as TaggedBackupFile).kind)?.execute()
    }

    override fun openBackup(information: BackupFile): InputStream? {
        ensureAuthenticated()
        ensureBackupFolder()
        // The cast and the request sit inside the try, so any failure, a wrong entry type
        // included, is logged and yields null instead of an exception.
        try {
            val fileRequest = drive?.files()?.get((information as TaggedBackupFile).kind)
            return fileRequest?.executeMediaAsInputStream()
        } catch (e: Exception) {
            Log2.errorWithThrowable(TAG, "Error getting backup", e)
        }
        return null
    }

    override fun listBackups(): ArrayList<BackupFile> {
        ensureAuthenticated()
        ensureBackupFolder()
        val currentDrive = drive
        if (currentDrive != null) {
            try {
                val requestFiles = DriveFileListCallable(currentDrive, 0)
                // getOrThrow waits for the listing submitted to the executor, and an
                // ExecutionException from it is reported as not authenticated.
                val result = TaskHelper.getOrThrow(TaskHelper.call(executor, requestFiles)) as FileList
                val files = result.files
                val matching = ArrayList<File>()
                for (file in files) {
                    val name = file.name
                    // A listed file without a name makes the non-null assertion throw
                    // NullPointerException, which the catch below does not handle.
                    if (backupNamePattern.matches(name!!)) {
                        matching.add(file)
                    }
                }

                val backups = ArrayList<BackupFile>(matching.size)

                // Each kept file becomes a TaggedBackupFile holding its created time, name and
                // Drive id.
                for (file in matching) {
                    val createdTime = file.createdTime.q
                    val fileName = file.name
                    val fileId = file.id
                    backups.add(TaggedBackupFile(Date(createdTime), fileName, fileId))
                }

                return backups
            } catch (e: ExecutionException) {
                throw BackupNotAuthenticatedException()
            }

        }
        // Reached only when drive is still null, in which case the result is an empty list.
        val list = ArrayList<BackupFile>()
        return list
    }

    override fun beginAuthorization(fragment: x) {
        // Uses REQUEST_SIGN_IN, so the result comes back through onActivityResult with the same
        // code.
        fragment.startActivityForResult(this.buildSigninIntent(), REQUEST_SIGN_IN)
    }

    override fun saveBackup(stream: ByteArrayInputStream, name: String) {
        ensureAuthenticated()
        ensureBackupFolder()

        val fileMetadata = File()
        fileMetadata.setName(name)
        // The new file is placed in the cached backup folder, which ensureBackupFolder has just
        // resolved.
        fileMetadata.setParents(Collections.singletonList(folderId))

        val fileContent = PopupClickListener(stream, "application/json")
        // Only the id field is requested in the response.
        val file = drive?.files()?.create(fileMetadata, fileContent)?.setFields("id")?.execute()
        println("File ID: " + file?.id)
    }

    private fun buildSigninIntent(): Intent {
        val defaultOptions = GoogleSignInOptions.A
        HashSet<Scope>()
        HashMap<Any, Any>()
        DurationFormatter.checkNotNull(defaultOptions)
        val scopes = HashSet<Scope>(defaultOptions.r)
        val extensions = GoogleSignInOptions.I(defaultOptions.y)
        // Both drive scopes are added here, so the set is never empty at the check below, and C is
        // then added whenever t is true.
        scopes.add(Scope("https://www.googleapis.com/auth/drive.file", 1))
        scopes.addAll(arrayOf<Scope>())
        scopes.add(Scope("https://www.googleapis.com/auth/drive.appdata", 1))
        scopes.addAll(arrayOf<Scope>())
        scopes.add(GoogleSignInOptions.B)
        // When E is present, D is removed from the set.
        if (scopes.contains(GoogleSignInOptions.E)) {
            val replacedScope = GoogleSignInOptions.D
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope)
            }
        }
        if (defaultOptions.t && (defaultOptions.s == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.C)
        }
        val signInOptions = GoogleSignInOptions(
            3, ArrayList(scopes), defaultOptions.s, defaultOptions.t, defaultOptions.u,
            defaultOptions.v, defaultOptions.w, defaultOptions.x, extensions, defaultOptions.z
        )

        val client = DurationFormatter.createSignInClient(context, signInOptions)
        // Mode 0 throws, and the other modes are shifted down by one before the choice: mode 3
        // gives the APPAUTH_SIGN_IN intent, mode 4 the plain intent, and modes 1 and 2 the NO_IMPL
        // intent.
        val mode = client.signInMode()
        val modeIndex = mode - 1
        if (mode == 0) {
            throw NullPointerException()
        }
        val apiOptions = client.apiOptions
        val clientContext = client.context
        val intent: Intent
        // Pick the sign-in intent that fits the available sign-in implementation
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                val options = apiOptions as GoogleSignInOptions
                SignInIntentFactory.logger.debug("getNoImplementationSignInIntent()")
                intent = SignInIntentFactory.createIntent(clientContext, options)
                intent.setAction("com.google.android.gms.auth.NO_IMPL")
            } else {
                intent = SignInIntentFactory.createIntent(clientContext, apiOptions as GoogleSignInOptions)
            }
        } else {
            val options = apiOptions as GoogleSignInOptions
            SignInIntentFactory.logger.debug("getFallbackSignInIntent()")
            intent = SignInIntentFactory.createIntent(clientContext, options)
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
        }

        return intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, callback: TaskRunnable) {
        Log2.info(TAG, "result response")
        // Only a result with the sign-in request code and -1, the value of Activity.RESULT_OK, is
        // handled; any other result is ignored and the callback is not run.
        if (requestCode == REQUEST_SIGN_IN && resultCode == -1) {
            val failureStatus = Status.x
            val result: SignInResult
            // A missing intent counts as a failure, and a missing account uses the status extra,
            // or the failure status when that extra is absent as well.
            if (intent == null) {
                result = SignInResult(null, failureStatus)
            } else {
                val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                val account = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                result = if (account == null) {
                    SignInResult(null, status ?: failureStatus)
                } else {
                    SignInResult(account, Status.v)
                }
            }

            val signInStatus = result.status
            val signedInAccount = result.account
            // The task succeeds only when the status check passes and an account was returned;
            // otherwise it carries the status as an API exception.
            val signInTask =
                if (signInStatus.H() && signedInAccount != null) {
                    TaskHelper.forResult(signedInAccount)
                } else {
                    TaskHelper.forException(AppUtils.toApiException(signInStatus))
                }

            AsyncRunner.launch(ClientHandler.dispatcher, DialogPresenterBase(signInTask, null))

            if (signInTask.isSuccessful()) {
                // The Drive client is built before the callback runs, so the callback sees drive
                // already set.
                createDriveService(this, signInTask.getResult()!! as GoogleSignInAccount)
            }

            // Runs whether or not sign-in succeeded.
            callback.run()
        }
    }

    fun ensureAuthenticated() {
        try {
            if (drive == null) {
                val store = SignInStore.getInstance(this.context)
                // The stored account is read while holding the store's lock.
                val lastAccount = synchronized(store) { store.account }

                // Throws when no account is stored or when its scope collection lacks either
                // required scope.
                if (lastAccount == null || !HashSet(lastAccount.z).containsAll(this.requiredScopes)) {
                    Log2.info(TAG, "Not all scopes granted")
                    throw BackupNotAuthenticatedException()
                }
                createDriveService(this, lastAccount)
            }
        } catch (e: Exception) {
            // Expected auth failures are not sent to the crash reporter; every exception, however,
            // leaves as BackupNotAuthenticatedException.
            if (e !is ResolvableApiException && e !is BackupNotAuthenticatedException) {
                CrashReporter.getInstance().recordException(e)
            }

            throw BackupNotAuthenticatedException()
        }
    }

    /**
     * Resolves folderId once and caches it. Auth errors are swallowed, so folderId may still be null
     * afterwards. Other errors are rethrown.
     */
    fun ensureBackupFolder() {
        if (this.folderId != null) {
            return
        }
        try {
            val currentDrive = this.drive
            if (currentDrive != null) {
                // When several folders are listed, the loop keeps the id of the last one.
                val requestFiles = DriveFileListCallable(currentDrive, 1)
                val folderList = TaskHelper.getOrThrow(TaskHelper.call(executor, requestFiles)) as FileList
                val result = folderList.files.iterator()

                while (result.hasNext()) {
                    this.folderId = result.next().id
                }
            }

            // A folder is created when none was found. With drive null the safe-call chain yields
            // null, and folderId stays null.
            if (this.folderId == null) {
                val folderMetadata = File()
                folderMetadata.setMimeType("application/vnd.google-apps.folder")
                folderMetadata.setName("JiffyBackup")
                val createdFolder = this.drive?.files()?.create(folderMetadata)?.setFields("id")?.execute()

                if (createdFolder != null) {
                    this.folderId = createdFolder.id
                    println(createdFolder.id)
                }
            }
        } catch (e: UserRecoverableAuthIOException) {
            // Let the user grant the missing access
            val activity = context as? Activity
            // The user is prompted only when the context is an Activity; otherwise the error is
            // dropped and folderId stays null.
            if (activity != null) {
                val recoveryIntent = e.b_4().q
                activity.startActivityForResult(if (recoveryIntent != null) Intent(recoveryIntent) else null, REQUEST_SIGN_IN)
            }
        } catch (e: Exception) {
            // Exceptions from the executor arrive wrapped, so the cause is checked for an auth
            // problem. Any other exception is rethrown.
            if (e.cause is UserRecoverableAuthIOException) {
                val activity = context as? Activity
                if (activity != null) {
                    val recoveryIntent = (e.cause as UserRecoverableAuthIOException).b_4().q
                    activity.startActivityForResult(if (recoveryIntent != null) Intent(recoveryIntent) else null, REQUEST_SIGN_IN)
                }
            } else {
                throw BackupUnknownException(e)
            }
        }
    }

    companion object {
        private val logHolder: LogHolder = Log2.holder

        @JvmField
        val TAG: String = GoogleDriveBackup::class.java.simpleName
        const val REQUEST_SIGN_IN = 1

        @JvmStatic
        fun createDriveService(backup: GoogleDriveBackup, account: GoogleSignInAccount) {
            // Because the scope set below holds a single entry, the joined string is just that
            // URL, and the credential receives "oauth2: " followed by it.
            val OAUTH2_BASE = "oauth2: "
            val SPACE = " "
            val scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file")
            // Fails when the scope set is empty.
            ArgumentChecks.checkArgument(scopes.iterator().hasNext())
            // Space-separated list of the requested scopes
            val joinedScopes = StringBuilder()
            val iterator = scopes.iterator()
            if (iterator.hasNext()) {
                joinedScopes.append(iterator.next())
                while (iterator.hasNext()) {
                    joinedScopes.append(SPACE)
                    joinedScopes.append(iterator.next())
                }
            }
            val credential = AccountCredential(backup.context, OAUTH2_BASE + joinedScopes.toString())

            val email = account.t
            val GGLE_ACCT_TYPE = "com.google"
            // When the account has no email, accountName is set to null.
            val androidAccount = if (email == null) null else Account(email, GGLE_ACCT_TYPE)
            credential.accountName = androidAccount?.name
            val PROXY_PROPERTY = "com.google.api.client.should_use_proxy"
            val proxy: Proxy?
            if (System.getProperty(PROXY_PROPERTY) != null) {
                val proxyType = Proxy.Type.HTTP
                val proxyHost = System.getProperty("https.proxyHost")
                val proxyPort = Integer.parseInt(System.getProperty("https.proxyPort"))
                proxy = Proxy(proxyType, InetSocketAddress(proxyHost, proxyPort))
            } else {
                proxy = null
            }

            val transport: NetTransport = if (proxy == null) {
                NetTransport(null, null, null)
            } else {
                NetTransport(n_2(7, proxy), null, null)
            }

            // Building the client stores it in backup.drive, which ensureAuthenticated and every
            // Drive call in this class read.
            Drive.Builder(transport, JsonParserFactory(), credential)
                .setApplicationName("Jiffy").build_2().also { backup.drive = it }
        }
    }
}
