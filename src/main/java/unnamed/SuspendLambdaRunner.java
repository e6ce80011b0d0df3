package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleEventObserver;

import com.sybemex.jiffy.R;

import app.animation.BadgeRecord;
import app.billing.PurchaseRepository;
import app.model3.BalanceAdjustment;
import app.model3.SumCache;
import kotlin.KotlinNothingValueException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import app.model.ChildrenItem;
import kotlin.collections.CollectionsKt;
import com.sybemex.jiffy.data.AdjustmentType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * label picks which of four bodies create and invokeSuspend run; 0 to 2 are fixed, any other value
 * takes the default path.
 */
public final class SuspendLambdaRunner extends CoroutineBase implements Function2<Object, Object, Object> {
    public final byte label;
    public final Object arg2;
    public final Object arg3;
    /**
     * Left non-final because the default path stores the scope here after construction.
     */
    public Object arg1;

    public SuspendLambdaRunner(Object arg1, Object arg2, Object arg3, Continuation completion, byte label) {
        // Arity 2 matches invoke taking a scope and a continuation.
        super(2, completion);
        this.label = label;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        // Every label does the same thing: build a fresh copy bound to the completion and run it
        // once.
        switch (this.label) {
            case 0:
                ((SuspendLambdaRunner) create(completion, scope)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ((SuspendLambdaRunner) create(completion, scope)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                ((SuspendLambdaRunner) create(completion, scope)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                // The default body suspends until cancellation, so its result is handed back.
                return ((SuspendLambdaRunner) create(completion, scope)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        switch (this.label) {
            case 0:
                return new SuspendLambdaRunner((HomeViewModel) this.arg1, (Map) this.arg2, (Context) this.arg3, completion, (byte) 0);
            case 1:
                return new SuspendLambdaRunner((PurchaseRepository) this.arg1, (String) this.arg2, (Activity) this.arg3, completion, (byte) 1);
            case 2:
                return new SuspendLambdaRunner((NextValueFunction) this.arg1, (SumCache) this.arg2, (BalanceAdjustment) this.arg3, completion, (byte) 2);
            default:
                // The default path uses the three-argument constructor (label 3) and keeps the
                // scope passed in as arg1.
                final SuspendLambdaRunner proxy = new SuspendLambdaRunner((LifecycleOwner) this.arg2, (LifecycleEventObserver) this.arg3, completion);
                proxy.arg1 = obj;
                return proxy;
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.label) {
            case 0:
                // Each body first checks the incoming result before doing work.
                ResultChecks.throwOnFailure(object);
                HomeViewModel model = (HomeViewModel) arg1;
                ChildrenItem objTimeSumEntry = model.welcomeCard;
                if (objTimeSumEntry != null) {
                    Context context = (Context) arg3;
                    BadgeRecord headerPresenter = null;
                    // Only a two-line title at the head of the section gets its title and text
                    // replaced; any other first item is left alone.
                    Object adapterItem = CollectionsKt.firstOrNull(objTimeSumEntry.children);
                    if (adapterItem instanceof BadgeRecord) {
                        headerPresenter = (BadgeRecord) adapterItem;
                    }
                    if (headerPresenter != null) {
                        String text = null;
                        // With a null context both title and text become null rather than being
                        // left unchanged.
                        headerPresenter.title = context != null ? context.getString(R.string.greeting_day_goal_reached_title) : null;
                        headerPresenter.notifyPropertyChanged(114);
                        IndexLogger.log("TwoLineTextPresenter", "Title set to " + headerPresenter.title);
                        if (context != null) {
                            text = context.getString(R.string.greeting_day_goal_reached_text);
                        }
                        headerPresenter.subtitle = text;
                        headerPresenter.notifyPropertyChanged(107);
                        IndexLogger.log("TwoLineTextPresenter", "Text set to " + text);
                    }
                }
                // The goal state is updated even when no presenter was found.
                model.goalState.setValue((Map) arg2);
                return UnitValue.INSTANCE;
            case 1:
                ResultChecks.throwOnFailure(object);
                // The lines below copy the billing library's internal builders; the fuller twin
                // app.billing.LaunchBillingFlow does the same through the library's public API.
                new app.billing.LaunchBillingFlow((PurchaseRepository) this.arg1, (String) this.arg2, (Activity) this.arg3, null).invokeSuspend(kotlin.Unit.INSTANCE);
                return UnitValue.INSTANCE;
                /* PurchaseRepository repo = (PurchaseRepository) this.arg1;
                // An unknown product id finds no cached record and returns UnitValue without
                // launching anything.
                ProductRecord record = (ProductRecord) repo.purchaseCache.get((String) this.arg2);
                UnitValue unit = UnitValue.INSTANCE;
                if (record != null) {
                    ClientConfig config = new ClientConfig((byte) 2);
                    config.product = record;
                    if (record.offer() != null) {
                        record.offer().getClass();
                        String offerId = record.offer().offerId;
                        // A null offer id leaves the config without an offer id.
                        if (offerId != null) {
                            config.offerId = offerId;
                        }
                    }
                    List productList = ColumnListUtil.listOf(new ProductParams(config));
                    ArrayList params = new ArrayList(productList);
                    boolean empty = params.isEmpty();
                    if (!empty) {
                        Iterator it = params.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                // Any null entry stops the launch.
                                if (((ProductParams) it.next()) == null) {
                                    ArgumentErrors.fail("ProductDetailsParams cannot be null.");
                                    break;
                                }
                            } else {
                                MessagingState flowParams = new MessagingState();
                                // initialized is true only when the first product's JSON has a
                                // non-empty packageName.
                                flowParams.initialized = !empty && !((ProductParams) params.get(0)).product.json.optString("packageName").isEmpty();
                                flowParams.lock = new ByteStringUtils((byte) 2);
                                flowParams.messaging = new ArrayList();
                                flowParams.cache = ImmutableList2.copyOf(params);
                                // The launch happens only after every entry passed the null check.
                                repo.billingWrapper.launch((Activity) arg3, flowParams).getClass();
                                return unit;
                            }
                        }
                    } else {
                        ArgumentErrors.fail("Details of the products must be provided.");
                    }
                    unit = null;
                }
                return unit; */
            case 2:
                ResultChecks.throwOnFailure(object);
                NextValueFunction sink = (NextValueFunction) this.arg1;
                SumCache item = (SumCache) this.arg2;
                BalanceAdjustment adjustment = (BalanceAdjustment) this.arg3;
                long total = item.runningBalance;
                AdjustmentType type = adjustment.type;
                long v;
                // set replaces the total, adjust adds to it: total 3600 with adjust -600 gives
                // 3000, with set -600 gives -600.
                switch (type) {
                    case set:
                        v = adjustment.value;
                        break;
                    case adjust:
                        v = total + adjustment.value;
                        break;
                    default:
                        Checks.fail();
                        return null;
                }
                // Only the balance changes; day, schedule, work times and lastChanged are copied from the old
                // entry.
                sink.next(new SumCache(item.dayId, item.schedule, item.totalWorkTime, item.expectedWorkTime, v, item.lastChanged));
                return UnitValue.INSTANCE;
            default:
                LifecycleEventObserver windowRecomposer = (LifecycleEventObserver) this.arg3;
                LifecycleOwner eventData = (LifecycleOwner) this.arg2;
                CoroutineScope scope = (CoroutineScope) this.arg1;
                // The first run waits for cancellation, which resumes this body with a failure;
                // only that resume reaches the finally.
                if (!(object instanceof ResultChecks.Failure)) {
                    return DelayKt.awaitCancellation(this);
                }

                try {
                    ResultChecks.throwOnFailure(object);
                    throw new KotlinNothingValueException();
                } finally {
                    // The finally unregisters the window recomposer from the lifecycle however the
                    // block exits.
                    eventData.getLifecycle().removeObserver(windowRecomposer);
                }
        }
    }

    public SuspendLambdaRunner(LifecycleOwner eventData, LifecycleEventObserver windowRecomposer, Continuation completion) {
        super(2, completion);
        this.label = 3;
        this.arg2 = eventData;
        this.arg3 = windowRecomposer;
    }
}
