package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.firebase.appindexing.internal.Thing;
import com.sybemex.jiffy.AppIndexingUpdateService;
import com.sybemex.jiffy.JiffyApp;
import com.sybemex.jiffy.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
         }
         default: {
            // The signal is created once under the class lock, so concurrent tasks share the same
            // instance.
            synchronized (MigrationState.class) {
               if (MigrationState.signal == null) {
                  MigrationState.signal = MigrationSignals.create(0, 0, 7);
               }
            }
            Boolean result;
            // A stored version below 2, or none (read as 0), means migration is due. TRUE makes
            // onPostExecute start it. Otherwise the signal is released once and cleared.
            if (AppPreferences.prefs.getInt("runtime_migration_version", 0) < 2) {
               result = Boolean.TRUE;
            } else {
               MigrationSignal signal = MigrationState.signal;
               if (signal != null) {
                  signal.release(1);
               }
               MigrationState.signal = null;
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
            ((IndexingQueueHolder)this.context).onTaskDone();
            return;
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
            ((IndexingQueueHolder)this.context).onTaskDone();
            return;
         }
         default:
            // The dialog cannot be cancelled, and the migrator starts from the stored version.
            if ((Boolean)o) {
               AlertDialog dialog = new AlertDialog.Builder((MainActivity)this.context).setTitle("please wait")
                     .setMessage("the database is getting updated").setCancelable(false).create();
               dialog.show();
               DatabaseMigrator migrator = new DatabaseMigrator(AppPreferences.prefs.getInt("runtime_migration_version", 0));
               DialogHolder holder = new DialogHolder(dialog, (byte)0);
               Coroutines.launch(3, null, (TaskScope)migrator.scope, new TaggedBlock(migrator, holder, null, (byte)7));
            }
            return;
      }
   }
}
