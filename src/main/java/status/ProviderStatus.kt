package status

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.backup.BackupProvider
import com.sybemex.jiffy.backuprestore.exceptions.BackupException
import kotlinx.coroutines.Dispatchers

/** Whether a backup provider can be used now. */
object ProviderStatus {
    /**
     * Emits true once the provider lists its backups, false when it refuses (for example because
     * it is not authorised). The check runs off the main thread.
     */
    @JvmStatic
    fun forProvider(provider: BackupProvider): LiveData<Boolean?> = liveData(Dispatchers.IO) {
        emit(
            try {
                provider.listBackups()
                true
            } catch (e: BackupException) {
                false
            }
        )
    }
}
