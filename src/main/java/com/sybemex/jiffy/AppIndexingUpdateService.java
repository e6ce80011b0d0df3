package com.sybemex.jiffy;

import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.internal.Thing;

import java.util.ArrayList;
import java.util.List;

import app.data.query.TimerOwnerRepo;
import app.model2.Project;
import app.ui2.TimerActionReceiver;
import unnamed.IndexingQueueHolder;
import unnamed.ServiceLocator;

/**
 * Executes work enqueued from the {@link AppIndexingUpdateReceiver}
 */
public final class    AppIndexingUpdateService extends IndexingQueueHolder {
     /**
      * The job id AppIndexingUpdateReceiver sets on every enqueue.
      */
     public static final int jobId = 1838081595;

     /**
      * Rebuilds the app index three levels deep: each customer with a name, its active projects and
      * their active tasks, each under the url that opens its page. An empty result sends no update.
      */
     @Override
     protected void onHandleWork(Intent intent) {
          TimerOwnerRepo owners = ServiceLocator.repository();
          FirebaseAppIndex index = FirebaseAppIndex.getInstance(getApplicationContext());
          index.removeAll();
          ArrayList<Thing> things = new ArrayList<>();
          for (Project customer : (List<Project>) owners.getNodes(true)) {
               if (!TextUtils.isEmpty(customer.name)) {
                    things.add(thingOf(customer));
               }
               for (Project project : (List<Project>) owners.getChildren(customer)) {
                    if (!project.isActive()) {
                         continue;
                    }
                    things.add(thingOf(project));
                    for (Project task : (List<Project>) owners.getChildren(project)) {
                         if (task.isActive()) {
                              things.add(thingOf(task));
                         }
                    }
               }
          }
          if (!things.isEmpty()) {
               index.update(things.toArray(new Thing[0]));
          }
     }

     private static Thing thingOf(Project owner) {
          return new Thing(owner.name, TimerActionReceiver.entryUrl(owner));
     }
}
