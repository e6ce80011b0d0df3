package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import unnamed.ElevationScrollListener;
import unnamed.EventRouter;
import unnamed.ListItem;
import unnamed.PackageInfoSource;
import unnamed.NavigationClickListener;
import unnamed.LocaleEditHelper;
import unnamed.ColorValue;

/**
 * This is a Locale setting plug-in screen that lists owners to choose from.
 */
public class LocaleEdit extends PackageInfoSource {

    /**
     * This equals RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_automation_select);
        final EventRouter eventRouter = new EventRouter(this);
        ColorValue adapter = new ColorValue(eventRouter);
        adapter.register(ListItem.class, new LocaleEditHelper(this));
        final LocaleEditHelper selectionListener = new LocaleEditHelper(this);

        new SelectOwnerProvider(this, adapter, true, true, true, true, selectionListener);

        AppBarLayout appBarLayout = findViewById(R.id.appBar);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        RecyclerView recyclerView = findViewById(R.id.projectList);
        float rawElevation = getResources().getDimension(R.dimen.elevation_toolbar);
        recyclerView.j(
                        new ElevationScrollListener(appBarLayout,
                                rawElevation));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 9));

        // Cancel is set up front, so leaving without a selection reports cancel.
        setResult(RESULT_CANCELED);
    }

}
