package unnamed;

import java.time.ZonedDateTime;

public abstract class ZonedDateTimeBase extends androidx.fragment.app.Fragment {
   /**
    * Stays null until setCallback is called, so subclasses must allow for no callback.
    */
   public AgendaBarController callback = null;

   public abstract ZonedDateTime getDateTime();

   public abstract void reset();

   public void setCallback(AgendaBarController callback) {
      this.callback = callback;
   }

   public abstract void setDateTime(ZonedDateTime dateTime);
}
