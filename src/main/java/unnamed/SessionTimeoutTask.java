/*
 * Applies a session timeout on the analytics service when run, choosing the branch by type. Type 0
 * writes timeoutMillis into the storage's timeout setting and logs it. Any other type hands the
 * value to the scheduler with true, then issues a service-client request carrying a fresh
 * AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
   public final byte type;
   public final TaskScheduler owner;
   public final long timeoutMillis;

   @Override
   public final void run() {
      TaskScheduler scheduler = this.owner;

      // Each task is fixed to one branch at construction, since type is final.
      switch(this.type) {
      case 0:
         AnalyticsStorage storage = ((AnalyticsService)scheduler.service).storage;
         AnalyticsService.checkStorage(storage);
         storage.timeoutSetting.set(this.timeoutMillis);
         TagLogger tagLogger = ((AnalyticsService)scheduler.service).tagLogger;
         AnalyticsService.checkTagLogger(tagLogger);
         tagLogger.logger.log("Session timeout duration set", this.timeoutMillis);
         break;
      default:
         scheduler.setSessionTimeout(true, this.timeoutMillis);
         ((AnalyticsService)scheduler.service).getServiceClient().request(new AtomicReference());
      }

   }

   public SessionTimeoutTask(TaskScheduler owner, long timeoutMillis, byte type) {
      this.type = type;
      this.owner = owner;
      this.timeoutMillis = timeoutMillis;
   }
}
