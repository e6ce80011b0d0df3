/*
 * Supplies list data for a collection widget. Each widget id gets one WidgetViewsFactory, created
 * on first request and cached in that widget's WidgetState.mode, so later binds for the same id
 * reuse it.
 */
package com.sybemex.jiffy.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.HashMap;

import app.widget.WidgetState;
import app.widget.WidgetViewsFactory;
import app.ui2.AppContainer;

public class UnifiedListViewWidgetService extends RemoteViewsService {
    @Override // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        WidgetState widgetCardStyle = AppContainer.getWidgetState(intent.getIntExtra("appWidgetId", -1));
        WidgetViewsFactory widgetViewsFactory = widgetCardStyle.mode;
        // On first request the factory gets empty group and item collections, the application
        // context and its own reference to the widget state. It is stored in mode before being
        // returned.
        if (widgetViewsFactory == null) {
            Context applicationContext = getApplicationContext();
            int appWidgetId = intent.getIntExtra("appWidgetId", 0);
            WidgetViewsFactory factory = new WidgetViewsFactory();
            factory.seenGroups = new HashMap<>();
            factory.items = new ArrayList<>();
            factory.context = applicationContext;
            factory.widgetId = appWidgetId;
            factory.state = AppContainer.getWidgetState(factory.widgetId);
            widgetCardStyle.mode = factory;
            return factory;
        }
        return widgetViewsFactory;
    }
}
