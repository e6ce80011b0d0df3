package app.component.managers;

import android.content.Context;

import app.ui2.SessionHolder;

import source.DataSource;

/**
 * Creates the application component on first request and hands out the same one afterwards.
 */
public final class AppComponentHolder {
    private final Context application;
    private volatile Object component;

    public AppComponentHolder(Context application) {
        this.application = application;
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = new SessionHolder(new DataSource(application));
                }
            }
        }
        return component;
    }
}
