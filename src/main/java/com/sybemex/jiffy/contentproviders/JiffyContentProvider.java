/*
 * Read-only content provider over owners and time entries. Every entry point first calls
 * ensureDatabaseOpen, which runs once under a lock. That method initialises preferences and makes
 * a one-time copy of the database file before version 37. It then opens the database through the
 * helper and builds the URI matcher that query and getType depend on. query serves all owners, a
 * single owner, or time entries within a millisecond range, built into cursors by
 * ForegroundNotifier or EntryQueryHelper. insert, delete and update only ensure the database is
 * open and return null or 0.
 */
package com.sybemex.jiffy.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import unnamed.AppPreferences;
import androidx.core.content.ContextCompat;
import app.contract.EntryQueryHelper;
import unnamed.ForegroundNotifier;
import app.model2.Project;
import app.calendar2.RangeUnit;
import unnamed.ServiceLocator;
import app.data.query.TimerOwnerRepo;
import app.calendar2.TimeRange;
import app.ui2.TimeReportOpenHelper;

public class JiffyContentProvider extends ContentProvider
{
  /**
   * Stays null until ensureDatabaseOpen runs, and its null check is what makes that setup happen
   * only once.
   */
  public SQLiteDatabase database;
  public UriMatcher mUriMatcher;

  public Cursor query(Uri uri, String[] projection, String selection,
                      String[] selectionArgs, String sortOrder)
  {
    // Must run before match, because mUriMatcher is created inside ensureDatabaseOpen.
    ensureDatabaseOpen();

    int uriType = mUriMatcher.match( uri );

    if ( uriType == 1 || uriType == 2 )
    {
      ForegroundNotifier notifier = new ForegroundNotifier( getContext(), uri );
      // A second match against the notifier's own matcher. There, 0 selects the full owner list
      // and 1 a single owner, which are different codes from mUriMatcher.
      int ownerUriType = ( (UriMatcher) notifier.uriMatcher ).match( uri );

      if ( ownerUriType == 0 )
      {
        TimerOwnerRepo taskTree = ServiceLocator.getTaskTree();
        // Waits until the task tree is ready, then copies the timers under its lock so the cursor
        // is built from a stable snapshot.
        taskTree.awaitReady();
        ArrayList<Project> owners;
        synchronized ( taskTree.lock )
        {
          owners = new ArrayList<>( taskTree.timers.values() );
        }
        return notifier.createCursor( new ArrayList<>( owners ), projection );
      }
      if ( ownerUriType == 1 )
      {
        String ownerId = uri.getLastPathSegment();
        // UUID.fromString throws on a malformed segment. If findOwner returns null, that null is
        // still added as the single list element.
        Project owner = ServiceLocator.getTaskTree().findOwner( UUID.fromString( ownerId ) );
        ArrayList<Project> owners = new ArrayList<>();
        owners.add( owner );
        return notifier.createCursor( owners, projection );
      }
    }
    else if ( uriType == 3 )
    {
      // A separate matcher is built on every call, and here timeEntries maps to 0 rather than 3.
      UriMatcher uriMatcher = new UriMatcher( UriMatcher.NO_MATCH );
      uriMatcher.addURI("com.sybemex.jiffy.content.v1", "timeEntries", 0);
      uriMatcher.addURI("com.sybemex.jiffy.content.v1", "entry/*", 1);
      switch (uriMatcher.match(uri)) {
        case 0:
          // Three args mean owner UUID, start ms and end ms. Two args mean start and end ms across
          // all owners. Any other count returns null.
          if (selectionArgs == null) {
            return null;
          } else if (selectionArgs.length == 3) {
            // Epoch millis become zoned times in the system zone. For example, "0" and "86400000"
            // give a range from the epoch to one day later. A non-numeric argument throws
            // NumberFormatException from parseLong.
            TimeRange tRange = new TimeRange(RangeUnit.Custom, ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(selectionArgs[1])), ZoneId.systemDefault()), ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(selectionArgs[2])), ZoneId.systemDefault()), null, 24);
            Project owner = ServiceLocator.getTaskTree().findOwner(UUID.fromString(selectionArgs[0]));
            return new EntryQueryHelper(0).toCursor(ServiceLocator.getSettingsRepo().getTimeEntries(owner, tRange), projection);
          } else if (selectionArgs.length == 2) {
            TimeRange tRange = new TimeRange(RangeUnit.Custom, ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(selectionArgs[0])), ZoneId.systemDefault()), ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(selectionArgs[1])), ZoneId.systemDefault()), null, 24);
            return new EntryQueryHelper(0).toCursor(ServiceLocator.getSettingsRepo().getTimeEntries(tRange), projection);
          }
          return null;
        case 1:
          uri.getLastPathSegment();
          return null;
        default:
          return null;
      }
    }

    return null;
  }

  @Override
  public String getType(Uri uri)
  {
    // Opens first so mUriMatcher exists. Only codes 1 and 2 have MIME types, so timeEntries and
    // unmatched URIs get null.
    ensureDatabaseOpen();

    int uriType = mUriMatcher.match( uri );

    switch ( uriType )
    {
      case 1:
        return "vnd.android.cursor.dir/vnd.com.sybemex.jiffy.content.v1.owners";

      case 2:
        return "vnd.android.cursor.item/vnd.com.sybemex.jiffy.content.v1.owner";

      default:
        return null;
    }
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    ensureDatabaseOpen();

    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    ensureDatabaseOpen();

    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
                    String[] selectionArgs)
  {
    ensureDatabaseOpen();

    return 0;
  }

  @Override
  public boolean onCreate()
  {
    return true;
  }

  /**
   * Synchronized so that concurrent first calls cannot open the database or build the matcher
   * twice.
   */
  public final synchronized void ensureDatabaseOpen()
  {
    if ( database == null )
    {
      // Preferences must be initialised with the application context before the saved database
      // version is read below.
      AppPreferences.init(
        Objects.requireNonNull( getContext() ).getApplicationContext() );
      Context context = getContext();
      ContextCompat.checkSelfPermission( context, "android.permission.WRITE_EXTERNAL_STORAGE" );

      // Copy the database aside once before it is upgraded to version 37
      if ( AppPreferences.preferences.getInt( "LastSavedDatabaseVersion", 0 ) < 37 )
      {
        File databasePath = context.getApplicationContext().getDatabasePath( "timereport" );
        File backupDirectory = new File( Environment.getExternalStorageDirectory(), "backup/jiffy" );
        backupDirectory.mkdirs();
        // The copy is made only when this file does not exist yet, so an earlier copy is never
        // overwritten.
        File backupFile = new File( backupDirectory, "(Jiffy)backup_before_update_37-" );
        if ( !backupFile.exists() )
        {
          FileOutputStream outputStream = null;
          FileChannel outputChannel = null;
          FileInputStream inputStream = null;
          FileChannel inputChannel = null;
          try
          {
            outputStream = new FileOutputStream( backupFile );
            outputChannel = outputStream.getChannel();
            inputStream = new FileInputStream( databasePath );
            inputChannel = inputStream.getChannel();
            // Copies the whole source file from position 0, then syncs the output descriptor so
            // the bytes reach storage before the streams close.
            outputChannel.transferFrom( inputChannel, 0L, inputChannel.size() );
            outputStream.getFD().sync();
          }
          catch ( Throwable e )
          {
            // A failed backup must not keep the database from opening
          }
          finally
          {
            // Each resource is closed separately and null ones are skipped, so a failure partway,
            // such as a missing source file, still closes whatever was opened.
            closeQuietly( inputChannel );
            closeQuietly( outputChannel );
            closeQuietly( inputStream );
            closeQuietly( outputStream );
          }
        }
        // The version is recorded even if the copy failed or was skipped, so later opens skip this
        // block once the stored value is 37.
        AppPreferences.editor.putInt( "LastSavedDatabaseVersion", 37 );
        AppPreferences.save();
      }

      // The helper is created only after the copy step, so the file copied is the one on disk
      // before getWritableDatabase runs.
      TimeReportOpenHelper dbHelper = new TimeReportOpenHelper( Objects.requireNonNull( getContext() ).getApplicationContext() );
      database = dbHelper.getWritableDatabase();
      mUriMatcher = new UriMatcher( UriMatcher.NO_MATCH );
      mUriMatcher.addURI( "com.sybemex.jiffy.content.v1", "owners", 1 );
      mUriMatcher.addURI( "com.sybemex.jiffy.content.v1", "owner/*", 2 );

      mUriMatcher.addURI( "com.sybemex.jiffy.content.v1", "timeEntries", 3 );
    }
  }

  /**
   * Null is ignored and an IOException is only printed, so one failing close does not stop the
   * remaining closes.
   */
  private static void closeQuietly( Closeable closeable )
  {
    if ( closeable != null )
    {
      try
      {
        closeable.close();
      }
      catch ( IOException e )
      {
        e.printStackTrace();
      }
    }
  }
}
