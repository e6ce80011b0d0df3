/*
 * Describes one stored backup by parsing its file name. The digits between the last '-' and the
 * last '.' become a Unix timestamp in seconds, and that timestamp also replaces the date passed
 * in. The text after a five- or six-character prefix and before that '-' becomes the label. The
 * extension sets isJson, and instances order newest first.
 */
package app.backup;

import java.text.DateFormat;
import java.util.Date;


public class BackupFile implements Comparable
{
	public Date date;
	public final String label;
	public long timestamp;
	public final String fileName;
	public final boolean isJson;

	public BackupFile(Date date, String fileName)
	{
		this.date = date;

		this.fileName = fileName;

		long ts = -1;
		try
		{
            int dbExtensionPos = fileName.lastIndexOf('.');
            int tsSeparatorPos = fileName.lastIndexOf('-', dbExtensionPos);
			// A name without a parsable number leaves ts at -1. For "jiffy-work-1600000000.db" the
			// '-' is at 10 and the '.' at 21, so the timestamp is 1600000000.
			ts = Long.valueOf(fileName.substring(tsSeparatorPos + 1, dbExtensionPos));
		}
		catch (Exception ignored)
		{
		}
		timestamp = ts;
		// check that the timestamp is not in ms
		if(timestamp > 99999999999L)
			timestamp = timestamp / 1000;

		String lbl = null;
		try
		{

			// chop away ending "-$timestamp"
            int dbExtensionPos = fileName.lastIndexOf('.');
            int tsSeparatorPos = fileName.lastIndexOf('-', dbExtensionPos);
			// Same example: the "jiffy-" prefix skips 6 characters and leaves the label "work".
			// Other names skip 5, and a '-' too early to cut falls back to the whole name.
			lbl = fileName.substring(fileName.toLowerCase().startsWith("jiffy-") || fileName.toLowerCase().startsWith("jiffy_") ? 6 : 5, tsSeparatorPos);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			lbl = fileName;
		}
		label = lbl;
		// This always overrides the constructor argument, so a name with no timestamp yields a
		// date one second before the epoch.
		this.date = new Date(timestamp * 1000);

		isJson = fileName.toLowerCase().endsWith(".json");
	}

	@Override
	public final int compareTo(Object backupFile)
	{
        // The arguments are reversed so that larger timestamps sort first.
        return Long.compare(((BackupFile) backupFile).timestamp, timestamp);
	}

	@Override
	public final String toString()
	{
        return new StringBuilder(DateFormat.getDateTimeInstance().format(date)).append(", ").append(timestamp).toString();
	}
}
