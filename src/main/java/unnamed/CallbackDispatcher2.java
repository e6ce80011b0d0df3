/*
 * Routes many unrelated callback interfaces through one object that holds a target and a kind
 * byte. Most interface methods cast the target to the type their body needs, and several branch on
 * kind to choose among bodies, so the creator must pair each target with the matching kind. A
 * mismatched pair fails with a ClassCastException at the first cast, not at construction. The
 * bodies cover onboarding navigation and final setup, name-uniqueness checks, merging timers,
 * batched database inserts, window-inset padding, backup provider selection and restore, purchase
 * lookup and keyboard content commits. Several Firebase and datatransport callbacks throw
 * UnsupportedOperationException and do no work.
 */
package unnamed;

import app.analytics.ActionQueue;
import app.backup.BackupFile;
import app.analytics.EntryAction;
import app.analytics.NamedList;
import app.analytics.NoOpAction;
import app.analytics.OnboardingLifeFragment;
import app.projects.ProjectItem;
import app.model3.PurchaseItem;

import app.binding.OnboardingStartBinding;
import app.binding.OnboardingWorkBinding;
import com.sybemex.jiffy.purchase.PurchaseViewModel;
import app.component.ViewBinder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.EditCustomerActivity;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialog;
import com.sybemex.jiffy.mediate.PurchaseStatus;
import com.sybemex.jiffy.onboarding.OnBoardingActivity;
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;
import com.sybemex.jiffy.onboarding.OnboardingCompany;
import com.sybemex.jiffy.onboarding.OnboardingCustomer;
import com.sybemex.jiffy.onboarding.OnboardingFreelance;
import com.sybemex.jiffy.onboarding.OnboardingInternal;
import com.sybemex.jiffy.onboarding.OnboardingWork;
import com.sybemex.jiffy.onboarding.OnboardingWorkTime;
import com.sybemex.jiffy.onboarding.SelectedFlow;
import com.sybemex.jiffy.purchase.PurchaseFragment;
import com.sybemex.jiffy.widget.InsetFrameLayout;
import com.sybemex.jiffy.widget.PassthroughTopInset;
import com.sybemex.jiffy.widget.RunningEntryTopView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Implements fourteen callback interfaces, and each one-method callback is served by the same
 * instance; which body runs depends on the method called and, where a switch is present, on kind.
 */
public final class CallbackDispatcher2 implements ResultCallback, com.google.firebase.inject.Deferred.DeferredHandler, java.util.function.Supplier, com.google.firebase.components.ComponentFactory, androidx.core.view.OnApplyWindowInsetsListener, TextCallback, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnCompleteListener, java.util.function.Consumer, androidx.fragment.app.FragmentResultListener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, android.os.CancellationSignal.OnCancelListener {
    // Selects which of the shared callback bodies this instance runs.
    public final byte kind;
    /**
     * The object every body works on; its runtime type must match what the body for the current
     * kind casts it to, for example an EditCustomerActivity for kind 8 in accept2.
     */
    public final Object target;

    /**
     * Stores both values with no checks, so a bad target or kind only surfaces when a callback
     * runs.
     */
    public CallbackDispatcher2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * An empty list leaves the earlier history and the button's visibility as they were.
     */
    // The note-history result callback; called directly, as no supertype declares it.
    public final void onResult(Object value) {
        int i = EditTimeEntryActivity.MODE_NONE;
        EditTimeEntryActivity activity = (EditTimeEntryActivity) target;
        // A null value throws NullPointerException at size() instead of counting as empty.
        List list = (List) value;
        if (list.size() > 0) {
            // The list reference itself is stored. The button is only ever shown here and never
            // hidden again, even if a later result is empty.
            activity.noteHistory = list;
            activity.binding.noteHistoryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    @Override
    public final Object execute() {
        // A copy of datatransport's client-metrics reset inside SQLiteEventStore, whose database
        // is not public; nothing in the app runs it, so it is kept here as text and throws.
        throw new UnsupportedOperationException("datatransport critical section");
        /*
        EventStore store = (EventStore) ((EventStoreConfig) target).store;
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
            database.setTransactionSuccessful();
            return null;
        } finally {
            // This is in finally, so an exception from either statement ends the transaction
            // before setTransactionSuccessful is reached. Neither change is then kept.
            database.endTransaction();
        }
        */
    }

    @Override
    public final void accept2(CharSequence sequence) {
        // Kind 8 checks the customer editor's project input, and every other kind checks the
        // project editor's name input. Both paths read the text from the view rather than from the
        // sequence argument, store the uniqueness result in the presenter's binding, and then
        // notify property id 123, so bound views refresh only after the field holds the new value.
        switch (this.kind) {
            case 8: {
                EditCustomerActivity activity = (EditCustomerActivity) target;
                int i2 = EditCustomerActivity.DEFAULT_FLAG;
                TimeOwnerEditor presenter = activity.presenter;
                String value = activity.binding.projectInput.getText().toString();
                ProjectBinding state = presenter.binding;
                state.nameUnique = presenter.isNameUnique(value);
                state.notifyPropertyChanged(123);
                return;
            }
            default: {
                EditProjectActivity activity2 = (EditProjectActivity) target;
                int i3 = EditProjectActivity.DEFAULT_FLAG;
                TimeOwnerEditor presenter2 = activity2.presenter;
                String value2 = activity2.binding.nameInput.getText().toString();
                ProjectBinding state2 = presenter2.binding;
                state2.nameUnique = presenter2.isNameUnique(value2);
                state2.notifyPropertyChanged(123);
                return;
            }
        }
    }

    @Override
    public final void accept(Object value) {
        app.data.query.TimerOwnerRepo list = (app.data.query.TimerOwnerRepo) target;

        // Merges a batch of projects into the repo's timer map, then releases both latches and
        // publishes three LiveData snapshots.
        List projects = (List) value;
        for (int index = 0; index < projects.size(); index++) {
            app.model2.Project project = (app.model2.Project) projects.get(index);
            Object lockObj = list.lock;
            // The lock is taken once per project, not once per batch, so another thread holding
            // the same lock can see part of a batch applied but never half of one entry.
            synchronized (lockObj) {
                // A project whose row state matches 2 is removed by uuid, and any other is put by
                // uuid, so a uuid repeated in the batch leaves whichever project came last.
                if (StringUtils.matches(project.rowState, 2)) {
                    list.timers.remove(project.getUuid());
                    list.dirty = Boolean.TRUE;
                } else {
                    list.timers.put(project.getUuid(), project);
                }
                list.dirty = Boolean.TRUE;
            }
        }
        // Both latches are counted down only after the loop, so waiters see the whole batch
        // merged; an empty list still releases them.
        list.loadedLatch.countDown();
        list.readyLatch.countDown();

        // postValue hands the values to the main thread later, so observers get them
        // asynchronously. getAllTimers(true) and getAllTimers(false) feed the two filtered
        // streams, and allLiveData gets a new list of every map value.
        list.timersLiveData.postValue(list.getAllTimers(true));
        list.runningLiveData.postValue(list.getAllTimers(false));
        list.allLiveData.postValue(new ArrayList<>(list.timers.values()));
    }

    @Override
    public final void handle(com.google.firebase.inject.Provider future) {
        // A copy of firebase-components' deferred-provider hand-off; nothing in the app registers
        // it, so it throws.
        throw new UnsupportedOperationException("firebase deferred handler");
        // ((DeferredValue) target).reference.set((DeferredValue) future.get());
    }

    @Override
    public final void onResult2(Object value) {
        // i starts at 6, but kind 15 overwrites it from the key before using it and no other kind
        // reads it.
        int i = 6;
        switch (this.kind) {
            case 0: {
                BackupActionsDialog dialog = (BackupActionsDialog) target;
                // Kind 0 stores the chosen action on the dialog before dismiss is called, so the
                // choice is already set when dismissal runs.
                dialog.pendingAction = ((BackupActionEvent) value).action;
                dialog.dismiss();
                return;
            }
            case 1: {
                eventbus.EventBus eventBus = (eventbus.EventBus) target;
                app.event.BatchEvent result = (app.event.BatchEvent) value;
                String tag = CardDashboardFragment.TAG;
                List updates = result.events;
                int principal = updates.size();
                int index = 0;
                // Kind 1 reposts each event of the batch on the bus in list order; an empty batch
                // posts nothing.
                while (index < principal) {
                    eventBus.post(updates.get(index));
                    index++;
                }
                return;
            }
            case 15: {
                EventRouter router = (EventRouter) target;
                FlowChoice event = (FlowChoice) value;
                OnBoardingActivity activity = (OnBoardingActivity) router.target;
                String str = event.key;

                // Maps the key to a case number, for example "freelance" to 1 and "create" to 0.
                // An unknown key gives -1, which the next switch ignores, and a null key throws
                // NullPointerException at this switch.
                switch (str) {
                    case "work":
                        i = 4;
                        break;
                    case "internal":
                        i = 6;
                        break;
                    case "freelance":
                        i = 1;
                        break;
                    case "consulting":
                        i = 2;
                        break;
                    case "employee":
                        i = 8;
                        break;
                    case "customer":
                        i = 7;
                        break;
                    case "life":
                        i = 3;
                        break;
                    case "worktime":
                        i = 5;
                        break;
                    case "create":
                        i = 0;
                        break;
                    default:
                        i = -1;
                        break;
                }
                // Keys 1, 2, 3, 6 and 8 set a new flow and add a NoOpAction before moving on. Keys
                // 4, 5 and 7 only change screen and keep whatever flow was chosen earlier.
                // "customer" and "consulting" open the same fragment, but only "consulting"
                // switches the flow to Consultant.
                switch (i) {
                    case 0: {
                        // Case 0 finishes onboarding: it logs an analytics event carrying the flow
                        // name, builds and runs the setup actions for the chosen flow, stores the
                        // flow as the user's work type and closes the activity.
                        Bundle bundle = new Bundle();
                        bundle.putString("flow", activity.viewModel.flow.name());
                        ServiceLocator locator = ServiceLocator.INSTANCE;
                        ServiceLocator.analytics().logEvent(bundle, "onboarding_finished_create");
                        app.analytics.OnboardingViewModel viewModel = activity.viewModel;
                        switch (viewModel.flow) {
                            // Life queues one EntryAction with an empty name that has one list
                            // sub-action per selected name, then runs the queue. Unlike the other
                            // three flows it does not call saveOnboarding.
                            case Life: {
                                EntryAction groupAction = new EntryAction("");
                                Iterator it = viewModel.selectedNames.iterator();
                                while (it.hasNext()) {
                                    groupAction.subActions.add(ActionQueue.create((String) it.next()));
                                }
                                ActionQueue.INSTANCE.add(groupAction);
                                ActionQueue.INSTANCE.runAll();
                                break;
                            }
                            case Consultant: {
                                // Consultant builds a company action with two sub-lists, Internal
                                // and one named by viewModel.text, and each selected name becomes
                                // a ProjectItem inside that customer list instead of a sub-action.
                                // For example, names A and B give company → [Internal, text →
                                // items A, B].
                                EntryAction companyAction = new EntryAction(viewModel.selectedName);
                                NamedList internal = ActionQueue.create("Internal");
                                companyAction.subActions.add(internal);
                                NamedList customerNode = ActionQueue.create(viewModel.text);
                                companyAction.subActions.add(customerNode);
                                Iterator it2 = viewModel.selectedNames.iterator();
                                while (it2.hasNext()) {
                                    String name = (String) it2.next();
                                    ProjectItem node = new ProjectItem();
                                    node.name = name;
                                    customerNode.items.add(node);
                                }
                                ActionQueue.INSTANCE.add(companyAction);
                                ActionQueue.INSTANCE.runAll();
                                viewModel.saveOnboarding(activity);
                                break;
                            }
                            case Freelance: {
                                // Freelance turns a null selectedName into an empty string and
                                // adds the company action with its Internal list only when the
                                // name is non-empty. The customer action is always added, with one
                                // sub-action per selected name.
                                String editText2 = viewModel.selectedName;
                                if (editText2 == null) {
                                    editText2 = "";
                                }
                                if (!TextUtils.isEmpty(editText2)) {
                                    EntryAction companyAction = new EntryAction(editText2);
                                    companyAction.subActions.add(ActionQueue.create("Internal"));
                                    ActionQueue.INSTANCE.add(companyAction);
                                }
                                String customerName = viewModel.text;
                                EntryAction customerAction = new EntryAction(customerName);
                                Iterator it3 = viewModel.selectedNames.iterator();
                                while (it3.hasNext()) {
                                    customerAction.subActions.add(ActionQueue.create((String) it3.next()));
                                }
                                ActionQueue.INSTANCE.add(customerAction);
                                ActionQueue.INSTANCE.runAll();
                                viewModel.saveOnboarding(activity);
                                break;
                            }
                            case Internal: {
                                // Internal puts every selected name directly under the company
                                // action, with no Internal or customer list.
                                EntryAction companyAction = new EntryAction(viewModel.selectedName);
                                Iterator it4 = viewModel.selectedNames.iterator();
                                while (it4.hasNext()) {
                                    companyAction.subActions.add(ActionQueue.create((String) it4.next()));
                                }
                                ActionQueue.INSTANCE.add(companyAction);
                                ActionQueue.INSTANCE.runAll();
                                viewModel.saveOnboarding(activity);
                                break;
                            }
                            default:
                                // Any other flow, Employee included, only logs and queues nothing,
                                // yet the work-type setting below is still saved and the activity
                                // still finishes.
                                Log.e("Onboarding", "got work as flow");
                                break;
                        }
                        // Fetches the setting, creating it with "unknown" if absent, and
                        // overwrites it with the flow name and sync state 2. Then the whole cache
                        // is saved, and this runs only after the flow's actions have run.
                        StringFlagSetting stringFlagSetting = JiffyDao.getOrCreate("userWorkType", "unknown");
                        stringFlagSetting.value = viewModel.flow.name();
                        stringFlagSetting.syncState = 2;
                        JiffyDao.database.savePreferences(JiffyDao.cache);
                        // Closes the activity and runs any exit transition first.
                        androidx.core.app.ActivityCompat.finishAfterTransition(activity);
                        break;
                    }
                    case 1: {
                        int i2 = OnBoardingActivity.$stable;
                        activity.viewModel.setFlow(SelectedFlow.Freelance);
                        ActionQueue.INSTANCE.add(new NoOpAction());
                        FragmentManager other = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = other.beginTransaction();
                        // Every navigation case replaces the fragment in R.id.content through a
                        // reorderable transaction on the back stack, so Back returns to the
                        // previous onboarding screen.
                        transaction.setReorderingAllowed(true);
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.content, new OnboardingFreelance(), null);
                        transaction.commit();
                        break;
                    }
                    case 2: {
                        int i2 = OnBoardingActivity.$stable;
                        activity.viewModel.setFlow(SelectedFlow.Consultant);
                        ActionQueue.INSTANCE.add(new NoOpAction());
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                        transaction2.setReorderingAllowed(true);
                        transaction2.addToBackStack(null);
                        transaction2.replace(R.id.content, new OnboardingCustomer(), null);
                        transaction2.commit();
                        break;
                    }
                    case 3: {
                        int i2 = OnBoardingActivity.$stable;
                        activity.viewModel.setFlow(SelectedFlow.Life);
                        ActionQueue.INSTANCE.add(new NoOpAction());
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction3 = fragmentManager.beginTransaction();
                        transaction3.setReorderingAllowed(true);
                        transaction3.addToBackStack(null);
                        transaction3.replace(R.id.content, new OnboardingLifeFragment(), null);
                        transaction3.commit();
                        break;
                    }
                    case 4: {
                        int i2 = OnBoardingActivity.$stable;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction4 = fragmentManager.beginTransaction();
                        transaction4.setReorderingAllowed(true);
                        transaction4.addToBackStack(null);
                        transaction4.replace(R.id.content, new OnboardingWork(), null);
                        transaction4.commit();
                        break;
                    }
                    case 5: {
                        int i2 = OnBoardingActivity.$stable;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction5 = fragmentManager.beginTransaction();
                        transaction5.setReorderingAllowed(true);
                        transaction5.addToBackStack(null);
                        transaction5.replace(R.id.content, new OnboardingWorkTime(), null);
                        transaction5.commit();
                        break;
                    }
                    case 6: {
                        int i2 = OnBoardingActivity.$stable;
                        activity.viewModel.setFlow(SelectedFlow.Internal);
                        ActionQueue.INSTANCE.add(new NoOpAction());
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction6 = fragmentManager.beginTransaction();
                        transaction6.setReorderingAllowed(true);
                        transaction6.addToBackStack(null);
                        transaction6.replace(R.id.content, new OnboardingInternal(), null);
                        transaction6.commit();
                        break;
                    }
                    case 7: {
                        int i2 = OnBoardingActivity.$stable;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction7 = fragmentManager.beginTransaction();
                        transaction7.setReorderingAllowed(true);
                        transaction7.addToBackStack(null);
                        transaction7.replace(R.id.content, new OnboardingCustomer(), null);
                        transaction7.commit();
                        break;
                    }
                    case 8: {
                        int i2 = OnBoardingActivity.$stable;
                        activity.viewModel.setFlow(SelectedFlow.Employee);
                        ActionQueue.INSTANCE.add(new NoOpAction());
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction8 = fragmentManager.beginTransaction();
                        transaction8.setReorderingAllowed(true);
                        transaction8.addToBackStack(null);
                        transaction8.replace(R.id.content, new OnboardingCompany(), null);
                        transaction8.commit();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 16: {
                OnBoardingStartFragment fragment = (OnBoardingStartFragment) target;
                app.analytics.SelectionEvent event2 = (app.analytics.SelectionEvent) value;
                // Kind 16 passes the selection to every flow item through OnboardingBinder with
                // byte 1. It then enables the start button only while any item passes
                // EntryPredicate with byte 2, so clearing every selection disables it again.
                fragment.flowItems.stream().forEach(new app.analytics.OnboardingBinder(fragment, event2, (byte) 1));
                ((OnboardingStartBinding) fragment.binding).startButton.setEnabled(fragment.flowItems.stream().anyMatch(new EntryPredicate((byte) 2)));
                return;
            }
            case 17: {
                OnboardingCompany company = (OnboardingCompany) target;
                app.analytics.SelectionEvent event3 = (app.analytics.SelectionEvent) value;
                // Kind 17 applies the selection through the binder with byte 4, and the fragment's
                // own updateSubmitState sets the button.
                company.flowItems.stream().forEach(new app.analytics.OnboardingBinder(company, event3, (byte) 4));
                company.updateSubmitState();
                return;
            }
            case 18: {
                OnboardingCustomer customer = (OnboardingCustomer) target;
                Object follow = value;

                // Kind 18 ignores the value: it saves the current selections first and then
                // refreshes the submit state.
                customer.saveSelections();
                customer.updateSubmitState();
                return;
            }
            case 19: {
                OnboardingWork onboardingWork = (OnboardingWork) target;
                app.analytics.SelectionEvent event4 = (app.analytics.SelectionEvent) value;
                // Kind 19 does on the work screen what kind 16 does on the start screen, with
                // binder byte 6, and enables the action button while any flow passes the
                // predicate.
                onboardingWork.flows.forEach(new app.analytics.OnboardingBinder(onboardingWork, event4, (byte) 6));
                ((OnboardingWorkBinding) onboardingWork.binding).actionButton.setEnabled(onboardingWork.flows.stream().anyMatch(new EntryPredicate((byte) 2)));
                return;
            }
            // Looks for the first purchase whose sku equals the tag name. A null purchase
            // list, no match, or a purchase whose status is null or not active all lead to the
            // purchase flow below.
            case 21: {
                PurchaseFragment purchaseFragment = (PurchaseFragment) target;
                NamedTag tag = (NamedTag) value;
                ServiceLocator locator = ServiceLocator.INSTANCE;
                app.billing.PurchaseRepository repo = ServiceLocator.purchases();
                String tagName = tag.name;
                // getValue gives the latest LiveData value, which is null until one is set. That
                // case is handled the same as having no purchases.
                List<PurchaseItem> purchases = (List) repo.getMergedPurchases().getValue();
                PurchaseItem relevantPurchase = null;
                if (purchases != null) {
                    Iterator<PurchaseItem> iterator = purchases.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            PurchaseItem purchaseEntity = iterator.next();
                            // Stops at the first purchase whose sku equals the tag name, so later
                            // purchases with the same sku are never checked.
                            if (ColumnListUtil.areEqual(purchaseEntity.sku, tagName)) {
                                relevantPurchase = purchaseEntity;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (relevantPurchase != null) {
                    String orderId = relevantPurchase.orderId;
                    PurchaseStatus status = relevantPurchase.status;
                    if (status != null && status.isActive()) {
                        Object systemService = purchaseFragment.requireContext().getSystemService("clipboard");
                        // getClass throws NullPointerException if no clipboard service is
                        // returned, before the cast runs.
                        systemService.getClass();
                        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("PurchaseId", orderId));
                        // After the order id is copied and the toast shown, the method returns, so
                        // no purchase flow starts for an active purchase.
                        Toast.makeText(purchaseFragment.requireContext(), "The orderid " + orderId + " is copied", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                PurchaseViewModel viewModel = purchaseFragment.getViewModel();
                androidx.fragment.app.FragmentActivity hostActivity = purchaseFragment.requireActivity();
                app.billing.PurchaseRepository purchasedRepo = viewModel.repository;
                // getClass throws here if the view model has no repository, before anything is
                // launched.
                purchasedRepo.getClass();
                // The purchase is handed to AsyncRunner as a SuspendLambdaRunner built from the
                // repository, the tag name and the host activity.
                async.AsyncRunner.launch(purchasedRepo, null, 0, new SuspendLambdaRunner(purchasedRepo, tagName, hostActivity, null, (byte) 1), 3);
                return;
            }
            case 23: {
                SelectBackProviderDialog selectBackProviderDialog = (SelectBackProviderDialog) target;
                com.sybemex.jiffy.backuprestore.BackupMessage selection = (com.sybemex.jiffy.backuprestore.BackupMessage) value;

                // Kind 23 swaps the dialog's content for a single summary card. It then picks the
                // provider from the posted name, sets it on the dialog and observes the provider's
                // status with the dialog as owner.
                ViewGroup group = (ViewGroup) selectBackProviderDialog.getView();
                ui.item.BaseItem reportItem = new BackupException2(null, R.dimen.summary_card_min_height);
                ui.item.BaseItem[] items = new ui.item.BaseItem[]{reportItem};
                ArgumentQuery base = new ArgumentQuery("dialog", items);
                actions.ItemTypeRegistry viewBinder = actions.ItemTypeRegistry.instance;
                eventbus.EventBus eventBus = selectBackProviderDialog.getActionHandler().provideCertificates();
                // The card view is created against the dialog's root view group and event bus.
                // Only the R.id.content container is cleared and refilled, so the rest of the
                // dialog layout stays in place.
                components.ComponentItem viewHolder = viewBinder.create(0, 0, ArgumentQuery.class, base, group, selectBackProviderDialog, true, eventBus);
                ((ViewGroup) group.findViewById(R.id.content)).removeAllViews();
                ((ViewGroup) group.findViewById(R.id.content)).addView(viewHolder.itemView);
                int providerId = 0;
                String backupProviderName = selection.message;
                // For example, the message "sdcard" gives a LocalBackupProvider, and any other
                // name, null included, gives an EmptyBackupProvider.
                app.backup.BackupProvider backupProvider = providerNamed(selectBackProviderDialog.requireContext(), backupProviderName);
                selectBackProviderDialog.setProvider(backupProvider);
                status.ProviderStatus.forProvider(backupProvider).observe(selectBackProviderDialog, new com.sybemex.jiffy.backuprestore.BackProviderResultObserver(selectBackProviderDialog, backupProvider, 0));
                return;
            }
            // Any kind not listed restores the selected backup entry. The dialog view is rebuilt
            // before the restore starts, and the dialog closes when it ends.
            default: {
                com.sybemex.jiffy.backuprestore.SelectRestoreFileDialog dialog = (com.sybemex.jiffy.backuprestore.SelectRestoreFileDialog) target;
                // The backup entry is read before any view work, so a missing fileInformation
                // throws before the dialog changes.
                BackupFile backupEntry = ((app.model.FileInfoItem) value).fileInformation.backupInfo;
                ui.item.BaseItem[] reportItems = new ui.item.BaseItem[]{new BackupException2()};
                // rootCard is replaced before the view is rebuilt, and this new card is the
                // presenter handed to the binder.
                dialog.rootCard = new ArgumentQuery("base", reportItems);
                ViewGroup group2 = (ViewGroup) dialog.getView();
                // Unlike kind 23, this clears the whole root view and not only its content
                // container.
                group2.removeAllViews();
                actions.ItemTypeRegistry viewBinder = actions.ItemTypeRegistry.instance;
                ui.item.BaseItem presenter = dialog.rootCard;
                eventbus.EventBus eventBus = dialog.actionHandler();
                group2.addView(viewBinder.create(0, 0, presenter.getClass(), presenter, group2, dialog, true, eventBus).itemView);
                app.sort.RestoreTask callback = new app.sort.RestoreTask(dialog, 6, backupEntry);
                // RestoreTask.compute is the work that TaskLauncher runs. The completion lambda
                // ignores the result value and returns null.
                new util.async.TaskLauncher(callback::compute).execute2(result -> { dialog.dismiss(); return null; });
                return;
            }
        }
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        int i;
        // Kind 14 pads the top and bottom, kind 20 stores the insets and passes them on to each
        // child, and any other kind pads only the top. Every branch returns the same insets object
        // it received.
        switch (this.kind) {
            case 14:
                InsetFrameLayout frame = (InsetFrameLayout) target;
                i = InsetFrameLayout.DEFAULT_VALUE;
                // setPadding replaces all four sides, so any earlier left and right padding
                // becomes 0.
                frame.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
                frame.invalidate();
                return insets;
            case 20:
                PassthroughTopInset topInset = (PassthroughTopInset) target;
                i = PassthroughTopInset.DEFAULT_VALUE;
                topInset.insetsListener = insets;
                // Each child gets the same full insets, not insets reduced by what earlier
                // children took.
                for (int j = 0; j < topInset.getChildCount(); j++) {
                    View childAt = topInset.getChildAt(j);
                    androidx.core.view.ViewCompat.dispatchApplyWindowInsets(childAt, insets);
                }
                topInset.invalidate();
                return insets;
            default:
                RunningEntryTopView topView = (RunningEntryTopView) target;
                i = RunningEntryTopView.DEFAULT_VALUE;
                // Only the top inset is applied, and bottom padding is reset to 0.
                topView.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                topView.invalidate();
                return insets;
        }
    }

    @Override
    public final Object get() {
        // Kind 4 inserts a list of location records in one transaction. Any other kind inserts one
        // project row into jiffy_time_tree and returns TRUE.
        switch (this.kind) {
            case 4: {
                ArrayList list = (ArrayList) target;
                app.ui2.PreferenceRepository database = JiffyDao.database;
                // The transaction begins before the loop and ends in finally, so it ends on every
                // exit path. Only a pass that reaches setTransactionSuccessful keeps the inserted
                // rows.
                database.database.beginTransaction();
                try {
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Object item = list.get(index);
                    index++;
                    app.model2.GeoPoint record = (app.model2.GeoPoint) item;
                    Object columns = app.db.EntryLocationRowMapper.columns2;
                    // A record with lastChanged of 0 or less stops the whole batch. The method
                    // reports the missing value and returns null without marking success, so
                    // endTransaction discards rows already inserted by this call.
                    if (record.lastChanged <= 0L) {
                        Checks.reportMissing("fk");
                        return null;
                    }
                    app.db.ValueCollector values = new app.db.ValueCollector();
                    // Each UUID is stored as two long columns, its most and least significant
                    // 64-bit halves, for both the record id and the entry id.
                    values.add(-5, record.getUuid().getMostSignificantBits(), "uuidM");
                    values.add(-5, record.getUuid().getLeastSignificantBits(), "uuidL");
                    values.add(16, record.local, "local");
                    values.add(4, StringUtils.rowStateCode(record.rowState), "rowState");
                    values.add(-5, record.lastChanged, "lastChanged");
                    values.add(-5, record.lastSaved, "serverTimeStamp");
                    values.add(-5, record.getLocationUuid().getMostSignificantBits(), "entryUuidM");
                    values.add(-5, record.getLocationUuid().getLeastSignificantBits(), "entryUuidL");
                    values.add(8, record.longitude, "longitude");
                    values.add(8, record.latitude, "latitude");
                    values.add(6, record.accuracy, "accuracy");
                    // The insert statement is rebuilt from the same column list on every pass of
                    // the loop.
                    database.queries.execute(app.util.AppUtils.buildInsertQuery("jiffy_surroundings", app.db.EntryLocationRowMapper.columns2), values);
                    // The commit counter is bumped once per inserted row, inside the still-open
                    // transaction.
                    database.bumpCommitCounter();
                }
                SQLiteDatabase sqlite = database.database;
                sqlite.setTransactionSuccessful();
                return null;
                } finally {
                    database.database.endTransaction();
                }
            }
            default: {
                app.model2.Project project = (app.model2.Project) target;
                HashMap cache = JiffyDao.cache;
                String name = project.name;
                app.ui2.PreferenceRepository database = JiffyDao.database;
                // The project object itself is stamped with the current user id and sync state 2
                // before the row is built, so the in-memory project matches the stored row.
                project.localId = app.ui2.PreferenceRepository.currentUserId;
                project.syncState = 2;
                String sql = app.util.AppUtils.buildInsertQuery("jiffy_time_tree", app.db.ListRowMapper.columns);
                app.db.ValueCollector values = new app.db.ValueCollector();
                values.add(-5, project.localId, "userId");
                values.add(12, project.name, "name");
                values.add(4, project.getColor(), "color");
                values.add(-5, project.getUuid().getMostSignificantBits(), "uuidM");
                values.add(-5, project.getUuid().getLeastSignificantBits(), "uuidL");
                // parentUuid and customerUuid are read with no null check, so a project missing
                // either throws before any insert.
                values.add(-5, project.parentUuid.getMostSignificantBits(), "parentUuidM");
                values.add(-5, project.parentUuid.getLeastSignificantBits(), "parentUuidL");
                values.add(-5, project.customerUuid.getMostSignificantBits(), "sharedFromUuidM");
                values.add(-5, project.customerUuid.getLeastSignificantBits(), "sharedFromUuidL");
                values.add(4, project.archived, "archived");
                // Column names differ from field names here: position goes to worktime, pending to
                // expanded, lastUpdated to lastStartTime and customerUuid to sharedFromUuid.
                values.add(4, project.position, "worktime");
                values.add(4, StringUtils.rowStateCode(project.rowState), "rowState");
                values.add(16, project.local, "local");
                values.add(16, project.pending, "expanded");
                values.add(-5, project.lastChanged, "lastChanged");
                values.add(-5, project.lastUpdated, "lastStartTime");
                // Unlike kind 4, this insert runs without opening its own transaction.
                database.queries.execute(sql, values);
                return Boolean.TRUE;
            }
        }
    }

    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // A copy of firebase's heartbeat-controller factory, whose constructor is not public;
        // nothing in the app registers it, so it throws.
        throw new UnsupportedOperationException("firebase heartbeat factory");
        /*
        QualifiedKey executorKey = (QualifiedKey) target;
        return new HeartbeatRecorder((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).persistenceKey(), container.setOf(QualifiedKey.of(HeartbeatListener.class)), container.providerOf(UserAgentSource.class),
                (Executor) container.getQualified(executorKey));
        */
    }

    public final Object doRequest(Object notifier) throws IOException {
        // A copy of datatransport's CCT upload request, whose request and response types are
        // private to the library; nothing in the app calls it, so it throws.
        throw new UnsupportedOperationException("datatransport upload");
        /*
        BatchUploader brVar = (BatchUploader) target;
        URL url = (URL) notifier.url;
        if (Log.isLoggable(CoreUtils.makeLogTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // 30 s to connect and 130 s to read. The read limit is longer because the server may take
        // a while to answer a batch.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(130000);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is handed back with its Location so
        // the caller can decide to resend.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) notifier.apiKey;
        // The API key header is sent only when a key is present.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try (OutputStream outputStream2 = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream2)) {
            EncoderHolder holder = brVar.encoder;
            RequestBatch batch = (RequestBatch) notifier.payload;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            EncoderConfig config = (EncoderConfig) holder.config;
            JsonEncoderSession session = new JsonEncoderSession(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
            session.add(batch);
            session.finish();
            session.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            CoreUtils.makeLogTag("CctTransportBackend");
            return new SendResult(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            CoreUtils.makeLogTag("CctTransportBackend");
            return new SendResult(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(CoreUtils.makeLogTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode);
        }
        CoreUtils.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        CoreUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new SendResult(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any status other than 200 or the three redirects is returned as-is, with no wait time.
        if (responseCode != 200) {
            return new SendResult(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            // A 200 reply carries a wait time in milliseconds, which is passed back to the caller.
            long waitMillis = UploadResponse.parse(new BufferedReader(new InputStreamReader(inputStream2))).waitMillis;
            return new SendResult(responseCode, null, waitMillis);
        }
        */
    }

    @Override
    public final void onSuccess(Object value) {
        // A copy of firebase-messaging's topic-sync start, whose scheduler is internal to the
        // library; nothing in the app registers it, so it throws.
        throw new UnsupportedOperationException("firebase topic sync");
        /*
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        TaskScheduler2 scheduler = (TaskScheduler2) value;
        if (messaging.e.b() && (scheduler.store.peek() != null)) {
            boolean pending;
            synchronized (scheduler) {
                pending = scheduler.syncPending;
            }
            if (!pending) {
                scheduler.scheduleSync(0L);
                return;
            }
        }
        */
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // Releases the wake lock held for the target intent once the task completes, whether it
        // succeeded or failed.
        androidx.legacy.content.WakefulBroadcastReceiver.completeWakefulIntent((Intent) target);
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        ((androidx.fragment.app.FragmentResultListener) target).onFragmentResult(str, bundle);
    }

    @Override
    public final boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat inputContent, int flags, Bundle opts) {
        // Turns a keyboard content commit into a ContentInfoCompat with source 2 and hands it to
        // the view's receive-content handling.
        View view = (View) target;
        int i = Build.VERSION.SDK_INT;
        // On API 25 and up, when flag bit 1 is set, read permission for the content URI is
        // requested first, and any failure rejects the commit with false.
        if (i >= 25 && (flags & 1) != 0) {
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                return false;
            }
            Object contentUri = (Parcelable) inputContent.unwrap();
            // The extras are copied before the content info is added, so the caller's bundle stays
            // unchanged; a null bundle becomes a new empty one.
            Bundle opts2 = opts == null ? new Bundle() : new Bundle(opts);
            opts2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) contentUri);
            opts = opts2;
        }
        // The clip holds one item for the content URI and takes the input content's description.
        Object data = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        androidx.core.view.ContentInfoCompat.Builder clipPrimitive;
        if (i >= 31) {
            clipPrimitive = new androidx.core.view.ContentInfoCompat.Builder((ClipData) data, 2);
        } else {
            androidx.core.view.ContentInfoCompat.Builder compatBuilder = new androidx.core.view.ContentInfoCompat.Builder((ClipData) data, 2);
            clipPrimitive = compatBuilder;
        }
        clipPrimitive.setLinkUri(inputContent.getLinkUri());
        // opts here is either the caller's bundle or the copy carrying the content info, depending
        // on the permission branch above.
        clipPrimitive.setExtras(opts);
        Object resultClip = androidx.core.view.ViewCompat.performReceiveContent(view, clipPrimitive.build());
        // A null result from performReceiveContent is reported as the content being accepted.
        return resultClip == null;
    }

    /**
     * The backup provider for a name that the provider-selection dialog posts, as
     * SmartReminderHelper chooses one: local storage for "sdcard", otherwise the provider that
     * backs up nothing.
     */
    private static app.backup.BackupProvider providerNamed(Context context, String name) {
        if ("sdcard".equals(name)) {
            return new app.backup.LocalBackupProvider(context);
        }
        return new app.backup.EmptyBackupProvider();
    }

    @Override
    public final void onCancel() {
        ((app.compat.CancellationSignal2) target).cancel();
    }
}
