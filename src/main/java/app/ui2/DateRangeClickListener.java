package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.sybemex.jiffy.R;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import app.model3.Absence;
import async.AsyncRunner;
import callbacks.MultiCallback;
import checks.Preconditions;
import continuations.CoroutineContext;
import dispatch.MainLooperDispatcher;
import jobs.DispatcherHolder;
import jobs.ParentJob;
import trace.ClickableBindings;

/**
 * Click handler for the absence editor. Variant 0 launches ConnectionState in a lifecycle scope;
 * any other variant opens a date range picker.
 */
public final class DateRangeClickListener implements View.OnClickListener {
    public final int variant;
    public final EditAbsenceFragment fragment;

    public DateRangeClickListener(EditAbsenceFragment editAbsenceFragment, int i) {
        this.variant = i;
        this.fragment = editAbsenceFragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        EditAbsenceFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                {
                    int initialValue = EditAbsenceFragment.initialValue;
                    Preconditions.checkNotNullParameter(fragment, "this$0");
                    androidx.fragment.app.j1_2 viewLifecycleOwner = fragment.H();
                    viewLifecycleOwner.c();
                    androidx.lifecycle.x lifecycle = viewLifecycleOwner.u;
                    Preconditions.checkNotNullParameter(lifecycle, "<this>");
                    LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
                    // Reuse the lifecycle's coroutine scope, creating and registering it on first use
                    findScope: while (true) {
                        AtomicReference scopeReference = lifecycle.a;
                        lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) scopeReference.get();
                        if (lifecycleCoroutineScopeImpl != null) {
                            break;
                        }
                        ParentJob job = ClickableBindings.supervisorJob();
                        kotlinx.coroutines.scheduling.d_2 scheduler = DispatcherHolder.defaultScheduler;
                        CoroutineContext context = job.plus(((MainLooperDispatcher) kotlinx.coroutines.internal.o_2.a).immediate);
                        lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, context);
                        do {
                            // The compare-and-set stores at most one scope per lifecycle when
                            // several callers race. A caller that loses discards its new scope
                            // and, once the reference is filled, reads the stored one.
                            if (scopeReference.compareAndSet(null, lifecycleCoroutineScopeImpl)) {
                                kotlinx.coroutines.scheduling.d_2 registerScheduler = DispatcherHolder.defaultScheduler;
                                // Only the caller that stored the scope launches its registration,
                                // so it runs once per lifecycle.
                                AsyncRunner.launch(lifecycleCoroutineScopeImpl,
                                        ((MainLooperDispatcher) kotlinx.coroutines.internal.o_2.a).immediate, 0,
                                        new androidx.lifecycle.y_2(lifecycleCoroutineScopeImpl, null), 2);
                                break findScope;
                            }
                        } while (scopeReference.get() == null);
                    }
                    // The work runs in the lifecycle's scope, so it ends with that lifecycle.
                    AsyncRunner.launch(lifecycleCoroutineScopeImpl, null, 0, new ConnectionState(fragment, null), 3);
                    return;
                }
            default:
                {
                    int initialValue = EditAbsenceFragment.initialValue;
                    Preconditions.checkNotNullParameter(fragment, "this$0");
                    com.google.android.material.datepicker.e0 selector = new com.google.android.material.datepicker.e0();
                    // Days are converted at UTC midnight because the Material date picker keeps
                    // selections as UTC milliseconds.
                    TimeZone timeZone = TimeZone.getTimeZone("UTC");
                    Object range = fragment.getViewModel().range.d();
                    // The absence range must already be loaded; a null value fails here.
                    Preconditions.checkNotNull(range);
                    Absence absence = (Absence) range;
                    Preconditions.checkNotNullExpressionValue(timeZone, "tz");
                    Long startMillis = absence.startDayId.toCalendar(timeZone).getTimeInMillis();
                    Long endMillis = absence.endDayId.toCalendar(timeZone).getTimeInMillis();
                    com.google.android.material.datepicker.a_2 constraintsBuilder = new com.google.android.material.datepicker.a_2();
                    constraintsBuilder.a = com.google.android.material.datepicker.a_2.f;
                    constraintsBuilder.b = com.google.android.material.datepicker.a_2.g;
                    constraintsBuilder.e = new com.google.android.material.datepicker.i_2(Long.MIN_VALUE);
                    com.google.android.material.datepicker.c_2 constraints = constraintsBuilder.a();
                    // A start after the end is rejected before it reaches the selector.
                    if (startMillis != null && endMillis != null && startMillis > endMillis) {
                        throw new IllegalArgumentException();
                    }
                    selector.s = startMillis == null ? null
                            : Long.valueOf(com.google.android.material.datepicker.g0_2.a(startMillis.longValue()));
                    selector.t = endMillis == null ? null
                            : Long.valueOf(com.google.android.material.datepicker.g0_2.a(endMillis.longValue()));
                    // Open the picker at the selection, or today if that lies outside the allowed months
                    if (constraints.t == null) {
                        boolean empty = selector.b().isEmpty();
                        com.google.android.material.datepicker.w_2 endMonth = constraints.r;
                        com.google.android.material.datepicker.w_2 startMonth = constraints.q;
                        com.google.android.material.datepicker.w_2 openAt;
                        if (empty || (openAt = com.google.android.material.datepicker.w_2.d((Long) selector.b().iterator().next()))
                                .a(startMonth) < 0 || openAt.a(endMonth) > 0) {
                            Calendar calendar = com.google.android.material.datepicker.g0_2.d();
                            com.google.android.material.datepicker.w_2 today = new com.google.android.material.datepicker.w_2(calendar);
                            // If today is also outside the allowed months, the picker opens at the
                            // start month.
                            openAt = today.a(startMonth) >= 0 && today.a(endMonth) <= 0 ? today : startMonth;
                        }
                        constraints.t = openAt;
                    }
                    com.google.android.material.datepicker.u_2 picker = new com.google.android.material.datepicker.u_2<>();
                    Bundle bundle = new Bundle();
                    // These keys must match the names the picker reads its arguments under.
                    bundle.putInt("OVERRIDE_THEME_RES_ID", R.style.Theme_Jiffy_DateRangepicker);
                    bundle.putParcelable("DATE_SELECTOR_KEY", selector);
                    bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
                    bundle.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
                    bundle.putInt("TITLE_TEXT_RES_ID_KEY", R.string.mtrl_picker_range_header_title);
                    bundle.putCharSequence("TITLE_TEXT_KEY", null);
                    bundle.putInt("INPUT_MODE_KEY", 0);
                    bundle.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                    bundle.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
                    bundle.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                    bundle.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
                    picker.s0(bundle);
                    MultiCallback callback = new MultiCallback(13, fragment);
                    ActionHolder actionHolder = new ActionHolder(callback);
                    // The callback is registered before the dialog is shown.
                    picker.F0.add(actionHolder);
                    picker.E0(fragment.C(), null);
                    return;
                }
        }
    }
}
