/*
 * Serves a generated PNG avatar for a project owner. openFile reads the owner UUID from the URI's
 * last path segment and draws a filled circle in that owner's color, using white when no owner is
 * found. It then paints the launcher shortcut icon on top, tinted with the same color. The PNG is
 * sent through a pipe. getType reports the PNG MIME type for any URI, query answers with a one-row
 * cursor of display name and size, and insert, update and delete throw.
 */
package com.sybemex.jiffy.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import unnamed.ColorUtils;
import app.model2.Project;
import unnamed.ServiceLocator;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;

public final class ImageContentProvider
  extends ContentProvider
{
  /**
   * Columns returned by query when the caller passes a null projection.
   */
  public static final String[] DEFAULT_PROJECTION =
    {
      OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };

  @Override
  public void attachInfo( final Context context, final ProviderInfo info )
  {
    super.attachInfo(
      context,
      info );
  }

  @Override
  public int delete( final Uri uri, final String selection,
                     final String[] selectionArgs )
  {
    // The provider is read-only, so delete rejects every call.
    throw new UnsupportedOperationException( "No external updates" );
  }

  @Override
  public String getType( final Uri uri )
  {
    // The URI is ignored; the type is looked up from the "png" extension because openFile only
    // ever produces PNG data.
    return MimeTypeMap.getSingleton()
                      .getMimeTypeFromExtension( "png" );
  }

  @Override
  public Uri insert( final Uri uri, final ContentValues values )
  {
    throw new UnsupportedOperationException( "No external inserts" );
  }

  @Override
  public boolean onCreate()
  {
    return true;
  }

  @Override
  public ParcelFileDescriptor openFile( final Uri uri, final String mode )
  {
    try
    {
      // Looks up the owner by the UUID in the URI's last path segment; a null result falls back to
      // white below.
      final Project owner =
        ServiceLocator
          .getTaskTree()
          .findOwner(
            JUID.fromString(
              uri
                .getLastPathSegment() ) );

      final int colorNumber =
        owner != null
        ? owner.getColor()
        : Color.WHITE;

      // Converts 1 dp and 48 dp to pixels, truncated by the int cast. At a density of 2.0 this
      // gives a 2 px outline and a 96 px image.
      final int outlineSize = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1.0F,
        Objects.requireNonNull(
          getContext() )
               .getResources()
               .getDisplayMetrics() );
      final int viewSize = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        48.0F,
        Objects.requireNonNull(
          getContext() )
               .getResources()
               .getDisplayMetrics() );
      final Bitmap profileBitmap = Bitmap.createBitmap(
        viewSize,
        viewSize,
        Bitmap.Config.ARGB_8888 );
      final Canvas canvas = new Canvas(
        profileBitmap );

      final Paint paint =
        new Paint();
      paint.setAntiAlias(
        true );
      paint.setColor(
        colorNumber );
      final int halfSize =
        viewSize / 2;
      // The radius is half the size minus the outline, which leaves a margin at the edge. With 96
      // px the circle is centred at 48,48 with radius 46.
      canvas.drawCircle(
        halfSize,
        halfSize,
        halfSize - outlineSize,
        paint );

      final Drawable icon =
        ResourcesCompat.getDrawable(
          Objects.requireNonNull(
            getContext() )
                 .getResources(),
          R.drawable.ic_launcher_shortcut,
          null );
      icon.setTintList(
        ColorUtils.toStateList(
          colorNumber ) );
      // The icon's bounds cover the whole square, so it is drawn over the full circle.
      icon.setBounds(
        0,
        0,
        viewSize,
        viewSize );
      icon.draw(
        canvas );

      // fds[1] is the write end and fds[0] the read end returned to the caller. The PNG is written
      // fully and the writer closed before returning, so the reader sees the end of the stream.
      final ParcelFileDescriptor[] fds =
        ParcelFileDescriptor.createPipe();
      final OutputStream pipeOutputStream =
        new ParcelFileDescriptor.AutoCloseOutputStream(
          fds[ 1 ] );
      profileBitmap.compress(
        Bitmap.CompressFormat.PNG,
        100,
        pipeOutputStream );
      pipeOutputStream.close();

      return fds[ 0 ];
    }
    catch ( final IOException e )
    {
      // The IOException is rethrown unchanged as an unchecked throw. Writing throw in front
      // satisfies the compiler that this path ends here.
      throw sneakyThrow(
        e );
    }
  }

  @Override
  public Cursor query( final Uri uri, final String[] projection,
                       final String selection,
                       final String[] selectionArgs,
                       final String sortOrder )
  {
    final File imageFile = new File( "" );

    final String[] projectionCols =
      projection != null
      ? projection
      : DEFAULT_PROJECTION;
    final String[] cols =
      new String[ projectionCols.length ];
    final Object[] values =
      new Object[ projectionCols.length ];
    int idx =
      0;
    // Only the two known columns are kept, and idx counts how many were kept. For example, a
    // projection of DISPLAY_NAME, "_data", SIZE yields two columns, with "_data" dropped.
    for ( final String col : projectionCols )
    {
      if ( OpenableColumns.DISPLAY_NAME.equals(
        col ) )
      {
        cols[ idx ] =
          OpenableColumns.DISPLAY_NAME;
        values[ idx++ ] =
          imageFile.getName();
      }
      else if ( OpenableColumns.SIZE.equals(
        col ) )
      {
        cols[ idx ] =
          OpenableColumns.SIZE;
        values[ idx++ ] =
          imageFile.length();
      }
    }
    // The column and value arrays are trimmed to idx entries, so the cursor holds no empty slots
    // for unknown columns.
    final String[] copy1 =
      new String[ idx ];
    System.arraycopy(
      cols,
      0,
      copy1,
      0,
      idx );
    final Object[] copy2 =
      new Object[ idx ];
    System.arraycopy(
      values,
      0,
      copy2,
      0,
      idx );
    // The cursor holds exactly one row, built from the trimmed values.
    final MatrixCursor cursor =
      new MatrixCursor(
        copy1,
        1 );
    cursor.addRow(
      copy2 );

    return cursor;
  }

  @Override
  public int update( final Uri uri, final ContentValues values,
                     final String selection, final String[] selectionArgs )
  {
    throw new UnsupportedOperationException( "No external updates" );
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings( "unchecked" )
  private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable thrown ) throws T
  {
    // The cast to T is erased at runtime, so the original throwable is thrown as-is with no
    // wrapping.
    throw (T) thrown;
  }
}
