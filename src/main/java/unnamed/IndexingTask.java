package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;

/* Firebase app indexing is not served on this build; its uses below are kept in comments.
import com.google.firebase.appindexing.internal.Thing;
*/
import com.sybemex.jiffy.AppIndexingUpdateService;
import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.ui2.AppScope;
import app.ui2.EntryMigrator;
import app.ui2.MigrationCoroutineKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Runs one of two jobs chosen by type. Type 0 drains the indexing work queue and needs an
 * IndexingQueueHolder as context. Any other type checks whether runtime migration is due and needs
 * a MainActivity as context.
 */
public final class IndexingTask extends AsyncTask {
   
   public final ContextWrapper context;
   
   public final byte type;
   
   public IndexingTask(ContextWrapper context, byte type) {
      super();
      this.type = type;
      this.context = context;
   }
   
   @Override
   public final Object doInBackground(Object[] objects) {
      // Case 0 can only leave by returning from its loop, so it never falls into the default
      // branch.
      switch(this.type) {
         case 0: {
            // JobIntentService's work processor and app indexing: neither is served in a form this
            // copy can reach (the processor's queue is private to the library).
            throw new UnsupportedOperationException("app indexing work processor is not served");
            /*
            // Processes queued work until none is left
            while (true) {
               IndexingQueueHolder holder = (IndexingQueueHolder)this.context;
               WorkSource source = holder.workSource;
               IndexItem item;
               // A work source, when set, supplies the items. Otherwise the pending list is popped
               // under its own lock so that adding and removing cannot interleave.
               if (source != null) {
                  item = source.nextWork();
               } else {
                  synchronized (holder.pendingWork) {
                     if (holder.pendingWork.size() > 0) {
                        item = (IndexItem)holder.pendingWork.remove(0);
                     } else {
                        item = null;
                     }
                  }
               }
               // A null item ends the task, and onPostExecute then reports it done to the holder.
               if (item == null) {
                  return null;
               }
               Intent intent = item.getIntent();
               Context service = (AppIndexingUpdateService)(IndexingQueueHolder)this.context;
               AppIndexClient client = AppIndexClient.getInstance(JiffyAppHolder.get());
               // A request of kind 4 with no other fields is queued on the client before the index
               // is rebuilt.
               IndexingRequest request = new IndexingRequest(4, null, null, null, null, null, null);
               client.queue.enqueue(request);
               JiffyApp app = JiffyAppHolder.get();
               ArrayList list = new ArrayList<>();
               // Indexing goes three levels deep: roots, their indexable children and those
               // children's indexable grandchildren. Roots skip the isIndexable check and are
               // added only when their label is not empty. Their children are visited either way.
               ArrayList roots = ServiceLocator.repository().getNodes(true);
               int size = roots.size();
               int i = 0;
               while (i < size) {
                  Object o = roots.get(i);
                  i++;
                  ProjectNode node = (ProjectNode)o;
                  String label = node.label;
                  if (label.length() > 0) {
                     list.add(ThingFactory.create(node, app));
                  }
                  List children = ServiceLocator.repository().getChildren(node);
                  ArrayList indexableChildren = new ArrayList<>();
                  for (Object child : children) {
                     if (((ProjectNode)child).isIndexable()) {
                        indexableChildren.add(child);
                     }
                  }
                  int childCount = indexableChildren.size();
                  int j = 0;
                  while (j < childCount) {
                     Object o1 = indexableChildren.get(j);
                     j++;
                     ProjectNode childNode = (ProjectNode)o1;
                     list.add(ThingFactory.create(childNode, app));
                     List grandChildren = ServiceLocator.repository().getChildren(childNode);
                     ArrayList indexableGrandChildren = new ArrayList<>();
                     for (Object grandChild : grandChildren) {
                        if (((ProjectNode)grandChild).isIndexable()) {
                           indexableGrandChildren.add(grandChild);
                        }
                     }
                     int grandChildCount = indexableGrandChildren.size();
                     int k = 0;
                     while (k < grandChildCount) {
                        Object o2 = indexableGrandChildren.get(k);
                        k++;
                        ProjectNode grandChildNode = (ProjectNode)o2;
                        list.add(ThingFactory.create(grandChildNode, app));
                     }
                  }
               }
               int count = list.size();
               int n = 0;
               while (n < count) {
                  Object o = list.get(n);
                  n++;
                  DebugLog.d("AppIndexService", ((Thing)o).toString());
               }
               // An empty result sends no update.
               if (!list.isEmpty()) {
                  AppIndexClient appClient = AppIndexClient.getInstance(service.getApplicationContext());
                  Thing[] things = (Thing[])list.toArray(new Thing[0]);
                  appClient.update(Arrays.copyOf(things, things.length));
               }
               // The item is completed only after the update call. An exception before this point
               // leaves it incomplete.
               item.complete();
            }
            */
         }
         default: {
            // The signal is created once under the class lock, so concurrent tasks share the same
            // instance.
            synchronized (AppScope.class) {
               if (AppScope.scope == null) {
                  AppScope.scope = CompletableDeferredKt.CompletableDeferred((Job) null);
               }
            }
            Boolean result;
            // A stored version below 2, or none (read as 0), means migration is due. TRUE makes
            // onPostExecute start it. Otherwise the signal is released once and cleared.
            if (AppPreferences.preferences.getInt("runtime_migration_version", 0) < 2) {
               result = Boolean.TRUE;
            } else {
               CompletableDeferred signal = AppScope.scope;
               if (signal != null) {
                  signal.cancel((CancellationException) null);
               }
               AppScope.scope = null;
               result = Boolean.FALSE;
            }
            return result;
         }
      }
   }
   
   @Override
   public final void onCancelled(Object param) {
      switch(this.type) {
         // The holder is told the task ended whether it finished or was cancelled.
         case 0: {
            // JobIntentService keeps processorFinished private to the library.
            throw new UnsupportedOperationException("app indexing work processor is not served");
            /*
            ((IndexingQueueHolder)this.context).onTaskDone();
            return;
            */
         }
         default:
            super.onCancelled(param);
            return;
      }
   }
   
   @Override
   public final void onPostExecute(Object o) {
      switch(this.type) {
         case 0: {
            // JobIntentService keeps processorFinished private to the library.
            throw new UnsupportedOperationException("app indexing work processor is not served");
            /*
            ((IndexingQueueHolder)this.context).onTaskDone();
            return;
            */
         }
         default:
            // The dialog cannot be cancelled, and the migrator starts from the stored version.
            if ((Boolean)o) {
               AlertDialog dialog = new AlertDialog.Builder((MainActivity)this.context).setTitle("please wait")
                     .setMessage("the database is getting updated").setCancelable(false).create();
               dialog.show();
               EntryMigrator migrator = new EntryMigrator(AppPreferences.preferences.getInt("runtime_migration_version", 0));
               DialogHolder holder = new DialogHolder(dialog, (byte)0);
               BuildersKt.launch(migrator.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaggedBlock(migrator, holder, null, (byte)7));
            }
            return;
      }
   }
}

/**
 * The coroutine body that IndexingTask launches on the migrator's scope: it runs the database
 * migration and then the finish callback.
 */
final class TaggedBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object migrator;
    public final Object callback;
    public final byte kind;
    public Object scope;
    public int label;

    public TaggedBlock(Object migrator, Object callback, Continuation continuation, byte kind) {
        super(2, continuation);
        this.migrator = migrator;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TaggedBlock block = new TaggedBlock(this.migrator, this.callback, continuation, this.kind);
        block.scope = obj;
        return block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TaggedBlock) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object outcome = MigrationCoroutineKt.migrationCoroutine((CoroutineScope) this.scope,
                        (EntryMigrator) this.migrator, (Function0) this.callback, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}

/**
 * Runs once the database migration has finished: stores migration version 2, so later starts skip
 * it, and dismisses the "please wait" dialog.
 */
final class DialogHolder implements Function0 {
    public final Dialog dialog;
    public final byte kind;

    public DialogHolder(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AppPreferences.preferences.edit().putInt("runtime_migration_version", 2).apply();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
