/*
 * Converts sync transfer objects into local models. toWorkTime builds a WorkDay and
 * toSurroundingArea builds a GeoPoint, each copying the id, change time, status and payload
 * fields. Both map status to rowState the same way: ACTIVE and ARCHIVED give 1 and any other
 * status gives 2. catchupService is made in static initialization from
 * NetworkClients.testRetrofit, so the first use of this class also initializes NetworkClients.
 */
package app.sync;

import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.mediate.Status;
import com.sybemex.jiffy.newsync.TransferBaseWorkTime;
import com.sybemex.jiffy.newsync.TransferSurrounding;
import java.util.Locale;
import java.util.UUID;
import app.model2.GeoPoint;
import app.model2.WorkDay;

public abstract class SyncMapper {
	public static final CatchupService catchupService;

	public static final WorkDay toWorkTime(TransferBaseWorkTime time) {
		UUID uuid = JUID.fromString(time.getId());
		// For example, ACTIVE gives 1, ARCHIVED gives 1 and any other status gives 2.
		int rowState = time.getStatus() != Status.ACTIVE
				? (time.getStatus() == Status.ARCHIVED ? 1 : 2) : 1;
		long lastChanged = time.getLastChanged();
		// Weekday as 1 = sunday .. 7 = saturday, unknown names count as sunday
		byte day;
		// The lowercasing uses Locale.ROOT, so "Friday" becomes "friday" whatever the device
		// locale is.
		String weekday = time.getWeekday().toLowerCase(Locale.ROOT);
		int weekdayHash = weekday.hashCode();
		// Each case label is the hash of the name it then compares. If the hash matches but the
		// text differs, control falls through the following checks, none of which can match, and
		// reaches the default of 1.
		switch (weekdayHash) {
			case -2114201671:
				if (weekday.equals("saturday")) {
					day = 7;
					break;
				}
			case -1266285217:
				if (weekday.equals("friday")) {
					day = 6;
					break;
				}
			case -1068502768:
				if (weekday.equals("monday")) {
					day = 2;
					break;
				}
			case -891186736:
				if (weekday.equals("sunday")) {
					day = 1;
					break;
				}
			case -977343923:
				if (weekday.equals("tuesday")) {
					day = 3;
					break;
				}
			case 1393530710:
				if (weekday.equals("wednesday")) {
					day = 4;
					break;
				}
			case 1572055514:
				if (weekday.equals("thursday")) {
					day = 5;
					break;
				}
			default:
				day = 1;
		}

		long duration = time.getDuration();
		int index = time.getWorkTimeGroupId();
		WorkDay workDay = new WorkDay();
		workDay.index = 0;
		workDay.workHours = 0L;
		workDay.uuid = uuid;
		workDay.day = day;
		// The result is marked local before the synced fields are copied.
		workDay.setLocal(true);
		workDay.workHours = duration;
		workDay.rowState = rowState;
		workDay.lastChanged = lastChanged;
		workDay.index = index;
		return workDay;
	}

	public static final GeoPoint toSurroundingArea(TransferSurrounding surrounding) {
		UUID uuid = JUID.fromString(surrounding.getId());
		long lastChanged = surrounding.getLastChanged();
		// This is the same mapping as in toWorkTime, written as one condition.
		int rowState = surrounding.getStatus() != Status.ACTIVE && surrounding.getStatus() != Status.ARCHIVED ? 2 : 1;
		// The entry id becomes locationUuid, linking the point to its entry.
		UUID locationUuid = JUID.fromString(surrounding.getEntryId());
		double latitude = surrounding.getLatitude();
		double longitude = surrounding.getLongitude();
		float accuracy = surrounding.getAccuracy();
		GeoPoint point = new GeoPoint();
		point.uuid = uuid;
		point.lastChanged = lastChanged;
		point.rowState = rowState;
		point.locationUuid = locationUuid;
		point.latitude = latitude;
		point.longitude = longitude;
		point.accuracy = accuracy;
		return point;
	}

	static {
		// Catchup calls go to the base URL of the "test" server.
		Object test = NetworkClients.testRetrofit.create(CatchupService.class);
		catchupService = (CatchupService) test;
	}
}
