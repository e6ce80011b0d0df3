/*
 * A notification style that puts a platform BigPictureStyle on the builder and reports the compat
 * big-picture class name. The builder field holds the AnalyticsService given to the one-argument
 * constructor. cancel reads that service back, checks that its runtime is initialized, then calls
 * verifyOnThread on it.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

public abstract class NotificationStyle implements AnalyticsComponent {

	public Object builder;

	public NotificationStyle(AnalyticsService analyticsService) {
		super();
		NullChecks.checkNotNull(analyticsService);
		this.builder = analyticsService;
	}

	public NotificationStyle() {}

	public void applyToBuilder(NotificationBuilderWithBuilderAccessor builder) {
		builder.getBuilder().setStyle(new Notification.BigPictureStyle());
	}

	public String getStyleName() {
		return "androidx.core.app.NotificationCompat$BigPictureStyle";
	}

	@Override
	public final EventRuntime runtime() {
		throw null;
	}

	@Override
	public final Context context() {
		throw null;
	}

	@Override
	public final TagLogger logger() {
		throw null;
	}

	@Override
	public final Scheduler scheduler() {
		throw null;
	}

	@Override
	public final Stats stats() {
		throw null;
	}

	public void cancel() {
		// This cast needs the one-argument constructor; after the no-argument one the field is
		// null.
		final AnalyticsService analyticsService = (AnalyticsService) this.builder;
		final EventRuntime handler = analyticsService.runtime;
		AnalyticsService.checkInitialized(handler);
		handler.verifyOnThread();
	}
}
