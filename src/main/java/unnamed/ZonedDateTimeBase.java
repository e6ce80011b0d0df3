/*
 * Base for agenda fragments whose subclasses supply a date-time getter, a setter and reset. The
 * AgendaBaseFragment hooks refresh, scrollToDate and getCurrentDay forward to those methods.
 */
package unnamed;

import java.time.ZonedDateTime;

public abstract class ZonedDateTimeBase extends app.projectpage.AgendaBaseFragment {
   public AgendaBarController callback = null;

   public abstract ZonedDateTime getDateTime();

   public abstract void reset();

   public void setCallback(AgendaBarController callback) {
      this.callback = callback;
   }

   public abstract void setDateTime(ZonedDateTime dateTime);

   // AgendaBaseFragment's names for the same jobs, as the history tab calls them.
   @Override
   public void refresh() {
      reset();
   }

   @Override
   public void scrollToDate(ZonedDateTime date) {
      setDateTime(date);
   }

   @Override
   public ZonedDateTime getCurrentDay() {
      return getDateTime();
   }

   @Override
   public void setPagerListener(app.timegrid.DateHeaderView pagerListener) {
      super.setPagerListener(pagerListener);
      // Subclasses can reach the listener's setViewPager through callback. A null pagerListener
      // throws here, because the method reference needs a receiver.
      setCallback(pagerListener::setViewPager);
   }
}
