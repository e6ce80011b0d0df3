/*
 * Turns a scheduled work entry (a Dom holding Constraints) into a JobInfo for one job id, aimed at
 * the SystemJobService component. It copies the entry's id, generation and periodic flag into the
 * job extras. It also maps the network type, backoff policy, run delay, content URI triggers, and
 * battery and storage needs. Expedited or important-while-foreground handling is chosen from the
 * delay and the client-lock flag, with each setting gated on the platform API level.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.Set;

public final class SystemJobInfoConverter {
    static {
        Logger.tagFor("SystemJobInfoConverter");
    }

    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        context = context.getApplicationContext();
        componentName = new ComponentName(context, SystemJobService.class);
    }

    public final JobInfo convert(Dom dom, int jobId) {
        Constraints constraints = dom.day;
        PersistableBundle extras = new PersistableBundle();
        extras.putString("EXTRA_WORK_SPEC_ID", dom.URL);
        extras.putInt("EXTRA_WORK_SPEC_GENERATION", dom.hashCode);
        extras.putBoolean("EXTRA_IS_PERIODIC", dom.isPeriodic());
        JobInfo.Builder mBuilder = new JobInfo.Builder(jobId, componentName)
                .setRequiresCharging(constraints.requiresCharging)
                .setRequiresDeviceIdle(constraints.requiresDeviceIdle)
                .setExtras(extras);
        int networkType = constraints.requiredNetworkType;
        // On API 30 and above, network type 6 becomes a NetworkRequest for temporarily unmetered
        // networks; otherwise the type is mapped by ordinal. Example: ordinal 2 gives
        // NETWORK_TYPE_UNMETERED, while ordinal 4 below API 26 falls back to NETWORK_TYPE_ANY.
        if (Build.VERSION.SDK_INT < 30 || networkType != 6) {
            int jobInfoNetworkType = EnumUnboxing.ordinal(networkType);
            // Ordinals 0 and 1 map directly to JobScheduler's NETWORK_TYPE_NONE and NETWORK_TYPE_ANY.
            if (jobInfoNetworkType != 0 && jobInfoNetworkType != 1) {
                if (jobInfoNetworkType == 2) {
                    jobInfoNetworkType = JobInfo.NETWORK_TYPE_UNMETERED;
                } else if (jobInfoNetworkType == 3) {
                    jobInfoNetworkType = JobInfo.NETWORK_TYPE_NOT_ROAMING;
                    // NETWORK_TYPE_METERED is only available on 26 and above
                } else if (jobInfoNetworkType == 4 && Build.VERSION.SDK_INT >= 26) {
                    jobInfoNetworkType = JobInfo.NETWORK_TYPE_METERED;
                } else {
                    // Unsupported network type, falls back to NETWORK_TYPE_ANY
                    Logger logger = Logger.get();
                    // Types 1 to 6 continue to the ANY fallback; any other value ends in a
                    // NullPointerException from throw null.
                    switch (networkType) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            logger.getClass();
                            break;
                        default:
                            throw null;
                    }
                    jobInfoNetworkType = JobInfo.NETWORK_TYPE_ANY;
                }
            }
            mBuilder.setRequiredNetworkType(jobInfoNetworkType);
        } else {
            mBuilder.setRequiredNetwork(
                    new NetworkRequest.Builder().addCapability(
                            NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build());
        }
        // Backoff is left unset for jobs needing device idle, because JobInfo.Builder.build
        // rejects a backoff policy on idle jobs. A modifier of 2 selects linear backoff; any other
        // value selects exponential.
        if (!constraints.requiresDeviceIdle) {
            mBuilder.setBackoffCriteria(dom.alarmType,
                    dom.nextBackOffModifiedMs == 2
                            ? JobInfo.BACKOFF_POLICY_LINEAR : JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Time until the next run, floored at zero. Example: a run due 5,000 ms from now gives
        // 5,000, and one already due gives 0.
        long offset = Math.max(dom.nextRunTime() - currentTimeMillis, 0);
        // Up to API 28 a latency is set even when it is zero. Later, a zero delay instead marks
        // the job important while foreground, unless the entry is client locked.
        if (Build.VERSION.SDK_INT <= 28) {
            mBuilder.setMinimumLatency(offset);
        } else if (offset > 0) {
            mBuilder.setMinimumLatency(offset);
        } else if (!dom.isClientLocked) {
            mBuilder.setImportantWhileForeground(true);
        }
        Set<ContentUriTrigger> triggers = constraints.contentUriTriggers;
        if (!triggers.isEmpty()) {
            for (ContentUriTrigger trigger : triggers) {
                // Flag 1 also triggers on changes under descendants of the URI.
                mBuilder.addTriggerContentUri(
                        new JobInfo.TriggerContentUri(
                                trigger.uri, trigger.isTriggeredForDescendants ? 1 : 0));
            }
            mBuilder.setTriggerContentUpdateDelay(constraints.contentTriggerUpdateDelayMillis);
            mBuilder.setTriggerContentMaxDelay(constraints.contentTriggerMaxDelayMillis);
        }
        // The job is not kept across device reboots.
        mBuilder.setPersisted(false);
        if (Build.VERSION.SDK_INT >= 26) {
            mBuilder.setRequiresBatteryNotLow(constraints.requiresBatteryNotLow);
            mBuilder.setRequiresStorageNotLow(constraints.requiresStorageNotLow);
        }
        boolean hasLatency = offset > 0;
        boolean hasInitialDelay = dom.selectionLeft > 0;
        // Expedited only on API 31 and above, for client-locked entries with no initial delay and
        // no latency, since an expedited job may not carry a minimum latency.
        if (Build.VERSION.SDK_INT >= 31 && dom.isClientLocked && !hasInitialDelay && !hasLatency) {
            mBuilder.setExpedited(true);
        }
        return mBuilder.build();
    }
}
