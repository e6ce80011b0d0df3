package unnamed;

import com.sybemex.jiffy.backuprestore.BackupCreator;
import com.sybemex.jiffy.backuprestore.JsonBackup$BackupJson;
import com.sybemex.jiffy.mediate.Json;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Backs up now to the given provider: gathers every table into the JSON backup, stores it under
 * the backup name and drops the oldest backups beyond ten.
 */
public final class ProviderTask implements ValueSupplier {
    public final BackupManagerBase provider;
    public final byte variant;

    public ProviderTask(BackupManagerBase provider, byte variant) {
        this.provider = provider;
        this.variant = variant;
    }

    @Override
    public final Object get() {
        BackupCreator creator = new BackupCreator();
        creator.run();
        JsonBackup$BackupJson backup = (JsonBackup$BackupJson) creator.result;
        byte[] bytes = Json.gson.toJson(backup).getBytes(StandardCharsets.UTF_8);
        // Named as the automatic backups are: "jiffy-<backup name>-<seconds>.json".
        String name = AppPreferences.getName();
        String fileName = "jiffy-" + (name != null ? name : "backup") + "-" + (app.time.Clock.getMillis() / 1000L) + ".json";
        try {
            // restoreBackup is the providers' store hook: it writes the stream under fileName.
            provider.restoreBackup(new ByteArrayInputStream(bytes), fileName);
        } catch (Exception e) {
            crash.CrashReporter.getInstance().recordException(e);
        }
        provider.cleanOldBackups();
        return kotlin.Unit.INSTANCE;
    }
}
