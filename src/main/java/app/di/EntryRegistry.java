/*
 * Process-wide map from entry id to entry; a later entry with the same id replaces the earlier
 * one.
 */
package app.di;

import app.model3.RoomTimeEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public abstract class EntryRegistry {
   public static final LinkedHashMap entries = new LinkedHashMap();

   public static void register(RoomTimeEntry entry) {
      Intrinsics.checkNotNullParameter(entry, "entry");
      entries.put(entry.id, entry);
   }
}
