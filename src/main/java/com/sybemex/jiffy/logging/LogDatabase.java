/*
 * Abstract Room database type for the log store; LogDatabase_Impl provides its concrete setup.
 */
package com.sybemex.jiffy.logging;

import androidx.room.RoomDatabase;

public abstract class LogDatabase extends RoomDatabase {
}
