/*
 * Writes the time entries that fall inside a Range to a CSV file named jiffy.csv on external
 * storage, then offers it through an ACTION_SEND chooser with a range-based subject line. export
 * writes a header row of localized column names. It then visits every depth-1 tree and that tree's
 * child trees, and writeRows emits one row per entry. writeRows fills the customer, project and
 * task columns by walking up parent keys according to the tree's depth. The class is also a
 * ContentProvider whose data methods return nothing, and getType reports text/csv for any URI.
 */
package com.sybemex.jiffy.helpers;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.CalendarUtils;

public class Exporter extends ContentProvider {

	@SuppressLint("SimpleDateFormat")
	public static void export(Context context, Range range, String separator) {
		try {
			// The title becomes the mail subject, naming the exported span as formatted by
			// CalendarUtils.
			String title = "Jiffy summary, "
					+ CalendarUtils.formatRange(range, false).toString() + ".csv";

			context.getCacheDir();

			File sdcard = Environment.getExternalStorageDirectory();
			File file = new File(sdcard.getPath() + "/jiffy.csv");

			// Opening the stream truncates any earlier export, since the file name never changes.
			FileOutputStream fos = new FileOutputStream(file);
			PrintStream stream = new PrintStream(fos);

			// A single Calendar is reused for every row to turn millis into a Date for the
			// formatter.
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			// The header's column order must match the print order in writeRows.
			stream.print(context.getString(R.string.customer_name));
			stream.print(separator);
			stream.print(context.getString(R.string.project_name));
			stream.print(separator);
			stream.print(context.getString(R.string.task_name));
			stream.print(separator);
			stream.print(context.getString(R.string.start_time));
			stream.print(separator);
			stream.print(context.getString(R.string.stop_time));
			stream.print(separator);
			stream.print(context.getString(R.string.total_minutes));
			stream.print(separator);
			stream.println(context.getString(R.string.note));

			// Each project-level tree is written before its children, so a project's rows come
			// right before its tasks' rows. Trees at depth 0 are never visited here.
			for (TimeTreeData c : TimeDataStore.getTreesByDepth(1)) {
				writeRows(calendar, c, range, stream, separator, format);
				for (TimeTreeData p : TimeDataStore.getChildTrees(c.getKey())) {
					writeRows(calendar, p, range, stream, separator, format);
				}
			}

			// Closing flushes the PrintStream before the file is handed to another app.
			stream.close();

			Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
			myIntent.setType("text/csv");
			myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
			myIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					context.getString(R.string.export_mail_title));
			myIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + file.getAbsolutePath()));
			context.startActivity(myIntent);
		} catch (IOException e) {
			Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Prints one CSV row for each entry of tree that overlaps range, reusing the caller's calendar
	 * and format.
	 */
	private static void writeRows(
			Calendar calendar, TimeTreeData tree, Range range,
			PrintStream stream, String separator, SimpleDateFormat format) {

		// Levels deeper than the tree stay as empty strings, and quote leaves them unquoted, so
		// their columns are blank.
		String task = "", project = "", customer = "";

		// A depth outside 0 to 2 leaves all three name columns empty.
		switch (tree.getDepth()) {
		case 0:
			customer = quote(tree.getName());
			break;
		case 1:
			project = quote(tree.getName());
			TimeTreeData c = TimeDataStore.getTree(tree.getParentKey());
			customer = quote(c.getName());
			break;
		case 2:
			task = quote(tree.getName());
			TimeTreeData p = TimeDataStore.getTree(tree.getParentKey());
			project = quote(p.getName());
			c = TimeDataStore.getTree(p.getParentKey());
			customer = quote(c.getName());
			break;
		}

		for (TimeData e : TimeDataStore.getEntries(tree, range, false)) {
			// Clipping makes an entry that crosses the range's edges report only its part inside
			// the range, both in the times and in the minutes.
			TimeData clip = e.clipTo(range);
			calendar.setTimeInMillis(clip.getStartTime());
			String startFormat = format.format(calendar.getTime());
			calendar.setTimeInMillis(clip.getEndTime());
			String stopFormat = format.format(calendar.getTime());

			stream.print(customer);
			stream.print(separator);
			stream.print(project);
			stream.print(separator);
			stream.print(task);
			stream.print(separator);
			stream.print(startFormat);
			stream.print(separator);
			stream.print(stopFormat);
			stream.print(separator);
			// Minutes are truncated toward zero. For example, 150000 ms becomes 150 s, which
			// becomes 2 minutes.
			stream.print((int) ((clip.getEndTime() - clip.getStartTime()) / 1000L / 60L));
			stream.print(separator);
			// The note comes from the unclipped entry, because clipTo's copy is used only for
			// times.
			stream.print(escapeCsv(e.getNote()));
			stream.println();
		}
	}
	
	/**
	 * Flattens a note onto one line and quotes it; a null note gives an empty column.
	 */
	private static String escapeCsv(String note) {
		if (note == null) {
			return "";
		} else {
			boolean first = true;
			// Turning CR into LF makes CRLF into a double LF, which the next step folds. For
			// example, "a\r\nb" becomes "a\n\nb", then "a\nb", and finally "a b".
			note = note.replace("\r","\n");
			note = note.replace("\n\n","\n");
			String manglednote = "";
			// String.split drops trailing empty pieces, so trailing newlines add no trailing
			// space.
			String[] lines = note.split("\n");
			for (String s: lines) {
				if (!first) {
					manglednote += " ";
				} else {
					first = false;
				}
				manglednote += s;
			}
			note = manglednote;
			return quote(note);
		}
	}

	/**
	 * Uses a comma as the column separator.
	 */
	public static void export(Context context, Range range) {
		export(context, range, ",");
	}

	/**
	 * Wraps a value in double quotes and doubles any inner quote, so He said "hi" becomes "He said
	 * ""hi""". Empty strings are returned unquoted.
	 */
	private static String quote(String s) {
		if (s.length() > 0)
			return "\"" + s.replace("\"", "\"\"") + "\"";
		return s;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "text/csv";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		return super.openFile(uri, mode);
	}

}
