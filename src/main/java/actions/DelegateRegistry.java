/*
 * Sets up an event bus tied to one activity and registers handlers for event classes, all in the
 * constructor. BatchEvent gets a plain ActionHandler. BundleKeyEvent gets one object built from
 * nested EnumNames.bindAndCreate calls, one call per event class, where each call takes the result
 * of the call inside it. The bus is fully registered as soon as construction returns.
 */
package actions;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.compat.EnumNames;
import app.event.RangeEvent;
import app.event.AccountIdEvent;
import app.event.ActionEvent;
import app.event.BatchEvent;
import app.event.BundleKeyEvent;
import app.event.DefaultOwnerEvent;
import app.event.EntryIdEvent;
import app.event.EntryNoteEvent;
import app.event.ErrorEvent;
import app.event.GroupIdEvent;
import app.event.HistoryEvent;
import app.event.IdEvent;
import app.event.ItemsEvent;
import app.event.NavigationEvent;
import app.ui2.NavigationTarget;
import app.event.OwnerEvent;
import app.event.PeriodCategoryEvent;
import app.event.QueryEvent;
import app.event.RefreshEvent;
import app.event.ResetEvent;
import event.ScrollEvent;
import app.event.SelectionEvent;
import app.event.TimeOwnerEvent;
import app.event.TitledIdEvent;

import eventbus.EventBus;

public final class DelegateRegistry extends EventBus {
    /**
     * The activity passed in. It is kept for the whole life of the registry and is public, so any
     * code holding the registry can reach it.
     */
    public final FragmentActivity context;

    public static final int DEFAULT_KIND = 0;

    public DelegateRegistry(FragmentActivity context) {
        super(null);
        this.context = context;

        new Handler(Looper.getMainLooper());

        // Across this call and the chain below, the indices 0 to 23 each appear exactly once.
        // Index 0 is used here, 11 goes to the innermost ActionHandler, and the rest are paired
        // with event classes. Reading the chain from the inside out: PeriodCategoryEvent takes 16,
        // OwnerEvent 17, and so on up to EntryIdEvent at 23. Then SelectionEvent 1 through
        // RangeEvent 4, ResetEvent 15 down to HistoryEvent 12, and NavigationEvent 10 down to
        // TimeOwnerEvent 5.
        register(BatchEvent.class, new ActionHandler(this, 0));
        // Nested chain: each event type gets its own handler index, wrapping the previous one.
        register(BundleKeyEvent.class,
                EnumNames.bindAndCreate(this, TimeOwnerEvent.class,
                EnumNames.bindAndCreate(this, IdEvent.class,
                EnumNames.bindAndCreate(this, ItemsEvent.class,
                EnumNames.bindAndCreate(this, TitledIdEvent.class,
                EnumNames.bindAndCreate(this, ErrorEvent.class,
                EnumNames.bindAndCreate(this, NavigationEvent.class,
                EnumNames.bindAndCreate(this, HistoryEvent.class,
                EnumNames.bindAndCreate(this, RefreshEvent.class,
                EnumNames.bindAndCreate(this, QueryEvent.class,
                EnumNames.bindAndCreate(this, ResetEvent.class,
                EnumNames.bindAndCreate(this, RangeEvent.class,
                EnumNames.bindAndCreate(this, NavigationTarget.class,
                EnumNames.bindAndCreate(this, ScrollEvent.class,
                EnumNames.bindAndCreate(this, SelectionEvent.class,
                EnumNames.bindAndCreate(this, EntryIdEvent.class,
                EnumNames.bindAndCreate(this, ActionEvent.class,
                EnumNames.bindAndCreate(this, EntryNoteEvent.class,
                EnumNames.bindAndCreate(this, AccountIdEvent.class,
                EnumNames.bindAndCreate(this, GroupIdEvent.class,
                EnumNames.bindAndCreate(this, DefaultOwnerEvent.class,
                EnumNames.bindAndCreate(this, OwnerEvent.class,
                EnumNames.bindAndCreate(this, PeriodCategoryEvent.class, new ActionHandler(this, 11), this, 16), this, 17), this,
                18), this, 19), this, 20), this, 21), this, 22), this, 23), this, 1), this, 2), this, 3), this, 4),
                this, 15), this, 14), this, 13), this, 12), this, 10), this, 9), this, 8), this, 7), this, 6), this, 5));
    }
}
