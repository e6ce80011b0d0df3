package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
/* firebase-common's executors registrar and the sessions SDK are not served; their uses below are kept in comments.
import com.google.firebase.concurrent.ExecutorsRegistrar;
*/
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
/*
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
*/
import com.sybemex.jiffy.JiffyReceiver;

import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.ui2.ReceiverCallback;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class serves several callback interfaces, and kind selects the behaviour in then, create and
 * onReceive.
 */
public final class FirebaseDispatcher implements ValueMapper, ComponentFactory, Continuation, ReceiverCallback {
  public final byte kind;

  public FirebaseDispatcher(byte kind) {
    this.kind = kind;
  }

    @Override
  public final Object apply(Object obj) {
      // Copy of a library's internals that the served library keeps private.
      throw new UnsupportedOperationException("firebase sessions internals are not served");
      /*
    SessionEvent sessionEvent = (SessionEvent) obj;
    String encoded = SessionsRegistry.encoder.encode(sessionEvent);

    // The encoded text is turned into bytes with TextEncoding.CHARSET.
    byte[] bytes = encoded.getBytes(TextEncoding.CHARSET);

    return bytes;
      */
  }

    @Override
    public final Object then(Task callableTask) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("task internals (lock, result fields) are not served");
        /*
        try {
            // Kind 7 ignores the task and returns 403. Every other kind reads the finished task's
            // result.
            if (kind != 7) {
                Bundle bundle;
                Object taskResult;
                // The task state is read under its lock. An incomplete task fails the state check
                // and a canceled one throws CancellationException. An IOException failure is
                // rethrown as is, and any other failure is wrapped in RuntimeExecutionException.
                synchronized (callableTask.lock) {
                    NullChecks.checkState("Task is not yet complete", callableTask.complete);
                    if (callableTask.canceled) {
                        throw new CancellationException("Task is already canceled.");
                    }
                    if (IOException.class.isInstance(callableTask.exception)) {
                        throw IOException.class.cast(callableTask.exception);
                    }
                    if (callableTask.exception != null) {
                        throw new RuntimeExecutionException(callableTask.exception);
                    }
                    taskResult = callableTask.result;
                }
                bundle = (Bundle) taskResult;
                // The keys are checked in this order: registration_id wins, then unregistered.
                // Only when both are absent is error read. "RST" becomes INSTANCE_ID_RESET, any
                // other error text becomes the message, and no error gives SERVICE_NOT_AVAILABLE.
                // A null bundle also gives SERVICE_NOT_AVAILABLE.
                if (bundle != null) {
                    String str = bundle.getString("registration_id");
                    if (str == null) {
                        str = bundle.getString("unregistered");
                        if (str == null) {
                            String str2 = bundle.getString("error");
                            if ("RST".equals(str2)) {
                                throwIoException("INSTANCE_ID_RESET");
                            } else if (str2 != null) {
                                throwIoException(str2);
                            } else {
                                bundle.toString();
                                throwIoException("SERVICE_NOT_AVAILABLE");
                            }
                            // throwIoException always throws, so this return never runs.
                            return null;
                        }
                    }
                    return str;
                }
                throwIoException("SERVICE_NOT_AVAILABLE");
                return null;
            }
            return 403;
        } catch (Throwable e) {
            // rethrow passes checked exceptions out unwrapped, so callers see the original
            // IOException.
            throw rethrow(e);
        }
        */
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("firebase registrar internals are not served");
        /*
        // Kind 6 returns MainThreadExecutor.INSTANCE. Any kind not listed falls through to
        // FirebaseSessionsRegistrar.
        switch (kind) {
            case 12:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 6:
                Lazy2 registrarLazy = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            case 14:
                return FirebaseMessagingRegistrar.a(componentContainer);
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
        */
  }

    @Override
    public final void onReceive(BroadcastReceiver jiffyReceiver, Context context, Intent intent) {
        switch (kind) {
            case 27:
                int defaultFlags = JiffyReceiver.defaultFlags;
                IndexLogger.log("JiffyReceiver", "StopEntry called");
                // Kind 27 stops an entry. A missing or malformed EXTRA_ENTRY_ID makes
                // UUID.fromString throw, and an unknown id saves nothing.
                UUID entryId = UUID.fromString(intent.getStringExtra("com.sybemex.jiffy.EXTRA_ENTRY_ID"));
                RoomTimeEntry stoppedEntry = ServiceLocator.entries().find(entryId);
                if (stoppedEntry != null) {
                    stoppedEntry = stoppedEntry.withStopMillis(FeatureFlagFactory.nowInstant().toEpochMilli());
                    ServiceLocator.entries().save(stoppedEntry);
                    return;
                }
                return;
            default:
                defaultFlags = JiffyReceiver.defaultFlags;
                // Every other kind saves a new entry for EXTRA_OWNER_ID, starting now in the
                // system default zone.
                UUID ownerId = UUID.fromString(intent.getStringExtra("com.sybemex.jiffy.EXTRA_OWNER_ID"));
                Instant instant = FeatureFlagFactory.nowInstant();
                ZoneId zoneId = ZoneId.systemDefault();
                RoomJiffyTime startTime = new RoomJiffyTime(instant, zoneId);
                RoomTimeEntry entry = new RoomTimeEntry(null, 0, null, startTime, null, ownerId, null, 799);
                ServiceLocator.entries().save(entry);
        }
    }

  public static void throwUnsupported() {
    throw new UnsupportedOperationException();
  }

  public static void throwIllegalState(Object o, String s) {
    throw new IllegalStateException(new StringBuilder(s).append(o).toString());
  }

    /**
     * This throws a checked IOException without declaring it, by going through rethrow.
     */
    public static void throwIoException(String s) {
        try {
            throw new IOException(s);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

  public static void throwIllegalStateWithInt(String s, int n) {
    String sb = new StringBuilder(s).append(n).toString();
    throw new IllegalStateException(sb);
  }

  public static void throwIllegalStateWithTwo(String s, Object o1, Object o2) {
    String sb = new StringBuilder(s).append(o1).append(o2).toString();
    throw new IllegalStateException(sb);
  }

  public static void throwIllegalStateWithFour(String s, Object o1, Object o2, Object o3, Object o4) {
    throw new IllegalStateException(new StringBuilder(s).append(o1).append(o2).append(o3).append(o4).toString());
  }

  public static void throwRuntime(Throwable cause) {
    throw new RuntimeException(cause);
  }

  public static void throwIllegalArgument(Object o, String s) {
    throw new IllegalArgumentException(new StringBuilder(s).append(o).toString());
  }

  public static void throwIllegalArgumentQuoted(Object o, String s) {
    // Only the closing quote is added, so s should end with the opening one. For example, s = "bad
    // \"" and o = x give bad "x".
    String sb = new StringBuilder(s).append(o).append('"').toString();
    throw new IllegalArgumentException(sb.toString());
  }

  /**
   * The first argument is never used.
   */
  public FirebaseDispatcher(Object ignored, byte kind) {
    this.kind = kind;
  }

  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked at runtime, so thrown leaves unchanged. The RuntimeException
    // return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
