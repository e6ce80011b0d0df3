/*
 * Shows a selectable list of owners in the automation layout and lifts the app bar as the list
 * scrolls. An EventBus built on an EventRouter routes UserIdEvent to a LocaleProjectListener.
 * SelectOwnerProvider receives that bus together with a second listener instance. The result is
 * set to canceled from the start.
 */
package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.util2.AppBarScrollListener;
import unnamed.EventRouter;
import app.event.UserIdEvent;
import app.ui2.BaseActivity;
import unnamed.NavigationClickListener;
import app.ui2.LocaleProjectListener;
import eventbus.EventBus;

public class LocaleEdit extends BaseActivity {

    /**
     * Has the same value as RESULT_CANCELED, which is 0.
     */
    public static final int DEFAULT_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_automation_select);
        final EventRouter eventRouter = new EventRouter(this);
        EventBus adapter = new EventBus(eventRouter);
        adapter.register(UserIdEvent.class, new LocaleProjectListener(this));
        final LocaleProjectListener selectionListener = new LocaleProjectListener(this);

        new SelectOwnerProvider(this, adapter, true, true, true, true, selectionListener);

        AppBarLayout appBarLayout = findViewById(R.id.appBar);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        RecyclerView recyclerView = findViewById(R.id.projectList);
        float rawElevation = getResources().getDimension(R.dimen.elevation_toolbar);
        // The scroll listener is given the app bar and the toolbar elevation dimension.
        recyclerView.addOnScrollListener(
                        new AppBarScrollListener(appBarLayout,
                                rawElevation));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 9));

        // Leaving without a selection reports canceled unless other code later sets a result.
        setResult(RESULT_CANCELED);
    }

}
