/*
 * Maps a RoomTimeEntry within a TimeRange context: with kind 0 it builds a list item, otherwise it
 * returns the entry's millisInRangeNow value for that range. The input must be a RoomTimeEntry or
 * the cast fails.
 */
package unnamed;

import app.calendar2.TimeRange;

import com.sybemex.jiffy.mediate.JUID;

import java.util.function.Function;

import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.util2.ProjectPath;
import items.PauseItem;
import items.TimeEntryItem;

public final class ItemMapper implements Function {
   public final byte kind;
   public final TimeRange context;

   public ItemMapper(TimeRange context, byte kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object apply(Object item) {
      byte kind = this.kind;
      TimeRange context = this.context;
      RoomTimeEntry timeEntry = (RoomTimeEntry)item;
      switch(kind) {
      case 0: {
         Object entry;
         // Entries with an empty id become PauseItem without a project lookup; others fetch the
         // project for ownerId from ServiceLocator and wrap it in ProjectPath.
         if (JUID.isEmpty(timeEntry.id)) {
            entry = new PauseItem(context, timeEntry);
         } else {
            ServiceLocator locator = ServiceLocator.instance;
            Project project = ServiceLocator.get().getProject(timeEntry.ownerId);
            ProjectPath wrapper = new ProjectPath(project);
            entry = new TimeEntryItem(context, timeEntry, wrapper);
         }

         return entry;
      }
      default:
         // A null entry fails here with NullPointerException before the static call.
         timeEntry.getClass();
         return RoomTimeEntry.millisInRangeNow(timeEntry, context);
      }
   }
}
