package common;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a callback's task from the status the service sent.
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    /** A successful status sets result, any other fails the task with the status's ApiException. */
    public static void setResultOrError(Status status, Object result, TaskCompletionSource resultHolder) {
        TaskUtil.setResultOrApiException(status, result, resultHolder);
    }
}
