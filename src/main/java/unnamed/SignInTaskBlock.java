package unnamed;

import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The block that DriveBackupManager launches with the finished Google sign-in task: a failed
 * sign-in is logged with its cause, off the main thread (kind 0 is the only kind).
 */
public final class SignInTaskBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Task task;
    public final byte kind;

    public SignInTaskBlock(Task task, Continuation completion, byte kind) {
        super(2, completion);
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SignInTaskBlock(this.task, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SignInTaskBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (!this.task.isSuccessful()) {
            IndexLogger.error(DriveBackupManager.TAG, "Sign-in failed", this.task.getException());
        }
        return Unit.INSTANCE;
    }
}
