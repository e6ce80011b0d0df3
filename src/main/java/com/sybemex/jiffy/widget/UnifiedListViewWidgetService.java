package com.sybemex.jiffy.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.WidgetCardStyle;
import unnamed.WidgetStyles;
import unnamed.WidgetViewsFactory;

public class UnifiedListViewWidgetService extends RemoteViewsService {
    @Override // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        WidgetCardStyle widgetCardStyle = WidgetStyles.getWidgetCardStyle(intent.getIntExtra("appWidgetId", -1));
        WidgetViewsFactory widgetViewsFactory = widgetCardStyle.viewsFactory;
        if (widgetViewsFactory == null) {
            Context applicationContext = getApplicationContext();
            int appWidgetId = intent.getIntExtra("appWidgetId", 0);
            // A fresh factory starts with an empty cache and item list, bound to the application
            // context.
            WidgetViewsFactory factory = new WidgetViewsFactory();
            factory.cache = new HashMap<>();
            factory.items = new ArrayList<>();
            factory.context = applicationContext;
            factory.appWidgetId = appWidgetId;
            factory.widgetCardStyle = WidgetStyles.getWidgetCardStyle(factory.appWidgetId);
            // Stored before returning, so the next call for this style takes the early return
            // below.
            widgetCardStyle.viewsFactory = factory;
            return factory;
        }
        return widgetViewsFactory;
    }
}
