/*
 * Immutable value holding one timed reading: a timestamp, its RecordOwner and RecordDetails, and a
 * position given as latitude, longitude and an integer accuracy.
 */
package app.json;

import app.data.RecordOwner;

final public class TimeRecord {
   public final long timestamp;
   public final RecordOwner owner;
   public final RecordDetails details;
   public final double latitude;
   public final double longitude;
   public final int accuracy;
   /**
    * Stores each argument as given; no argument is checked, so owner and details may be null.
    */
   public TimeRecord(long timestamp, RecordOwner owner, RecordDetails details,
                        double latitude, double longitude, int accuracy) {
      super();
      this.timestamp = timestamp;
      this.owner = owner;
      this.details = details;
      this.latitude = latitude;
      this.longitude = longitude;
      this.accuracy = accuracy;
   }
}
