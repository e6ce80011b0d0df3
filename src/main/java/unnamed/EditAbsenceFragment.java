/*
 * Lets the user create or edit an absence. The fragment reads its arguments in onCreate, then
 * either seeds the shared EntryViewModel with a default entry for a day or starts a coroutine that
 * loads the existing absence. onCreateView inflates a themed layout and keeps its binding.
 * onViewCreated wires the header clicks, a toggle that switches between two constraint states, the
 * page action buttons, and two observers on the view model. The RangeCallback methods carry out
 * save, delete and back, and the first two launch coroutines in the view model's scope.
 */
package unnamed;

import app.time.Clock;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import app.model2.DayId;

import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import api.client.SettingsHelper;
import app.binding.ScrollContentBinding;
import app.receiver.PageActionsController;
import app.ui2.CreationExtrasProducer;
import app.ui2.DefaultFactoryProducer;
import app.ui2.EntryViewModel;
import app.ui2.ViewModelStoreProvider;
import app.util.AppUtils;
import app.util2.RangeCallback;
import core.types.LazyValue;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

/**
 * Fragment for editing and viewing an absence.
 */
public final class EditAbsenceFragment extends app.ui2.EditAbsenceFragment implements RangeCallback {
  /**
   * Null until onCreateView has run. Use getBinding, which refuses to return null.
   */
  public ScrollContentBinding binding;

  /**
   * The EntryViewModel is created on first access and scoped to this fragment as its
   * ViewModelStoreOwner.
   */
  public final ViewModelLazy viewModelLazy;

  public EditAbsenceFragment() {
    // The owner is produced lazily through lazyOwner. The store, the creation extras and the
    // default factory therefore all resolve against this same fragment.
    Function0 ownerProducer = () -> this;
    LazyValue lazyOwner = AppUtils.createAdapter(() -> (ViewModelStoreOwner) ownerProducer.invoke());
    KClass viewModelClass;
    ViewModelStoreProvider ownerFactory;
    CreationExtrasProducer ownerFactory2;
    viewModelClass = JvmClassMappingKt.getKotlinClass(EntryViewModel.class);
    ownerFactory = new ViewModelStoreProvider(lazyOwner, 0);
    ownerFactory2 = new CreationExtrasProducer(lazyOwner, 0);
    viewModelLazy = new ViewModelLazy(
        viewModelClass, ownerFactory, new DefaultFactoryProducer(this, lazyOwner, 0), ownerFactory2
    );
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read only on a fresh create. When the state is restored, the view model's
    // current data is kept and is not reloaded or overwritten.
    if (savedInstanceState == null) {
      Bundle args = getArguments();
      if (args == null) {
        // This throws an IllegalStateException with the message "Fragment <this> does not have any
        // arguments.", so the return after it is not reached.
        FirebaseDispatcher.throwIllegalStateWithTwo("Fragment ", this, " does not have any arguments.");
        return;
      }
      EntryViewModel viewModel = getViewModel();
      ParcelUuid parcelUuid = args.getParcelable("ABSENCE_ID");
      UUID absenceId = parcelUuid == null ? null : parcelUuid.getUuid();
      // When the key yields no int, the day falls back to today's date, taken from a new calendar.
      DayId currentDay = new DayId(
          args.getInt("ABSENCE_ID", SettingsHelper.toDateInt(Clock.newCalendar()))
      );
      UUID templateId = JUID.fromString(args.getString("TYPE_ID"));
      // Without an absence id, a default entry for currentDay is put straight into rawLiveData.
      // Otherwise the absence is queried in the view model's scope, so the load belongs to the
      // view model and not to this fragment.
      if (absenceId == null) {
        viewModel.rawLiveData.setValue(EntryViewModel.createDefaultEntry(currentDay));
      } else {
        ColumnListUtil.launch(
            3,
            null,
            androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
            (scope, continuation) -> app.ui2.AbsenceQueryCoroutineKt.queryAbsence(viewModel, absenceId, currentDay, (kotlin.coroutines.Continuation) continuation)
        );
      }
    }
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    // The inflater is cloned with the toolbar theme, so every view in this layout takes that theme
    // without changing the activity's theme.
    inflater = inflater.cloneInContext(
        new ContextThemeWrapper(requireActivity(), R.style.Theme_Jiffy_Toolbar)
    );
    ScrollContentBinding binding = (ScrollContentBinding) DataBindingUtil.inflate(
        inflater,
        R.layout.edit_absence_fragment,
        container,
        false
    );
    // The binding must be stored before getBinding is called on the next line, or that call would
    // fail.
    this.binding = binding;
    return getBinding().getRoot();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    getBinding().header.cardView.setOnClickListener(new app.ui2.DateRangeClickListener(this, 0));
    ConstraintLayout constraintLayout = getBinding().header.layout;
    // Constraint states captured with and without the divider
    ConstraintSet constraintSet = new ConstraintSet();
    // This first snapshot must be taken before the group is hidden, so that it records the layout
    // with the group shown.
    constraintSet.clone(constraintLayout);
    // The header starts with the group hidden, matching the second snapshot that the toggle can
    // switch back to.
    getBinding().header.group.setVisibility(View.GONE);
    ConstraintSet constraintSet2 = new ConstraintSet();
    constraintSet2.clone(constraintLayout);
    // The listener receives both snapshots and the layout, and switches between them when the
    // switch changes.
    getBinding().header.toggleSwitch.setOnCheckedChangeListener(new app.ui2.ToggleListener(constraintLayout, constraintSet, constraintSet2));
    getBinding().header.toggleCard.setOnClickListener(new app.ui2.DateRangeClickListener(this, 1));
    // The controller is built around the page actions view and this fragment as its RangeCallback.
    // No reference to it is kept here.
    new PageActionsController(
        view.findViewById(R.id.pageActions),
        this
    );
    // Both observers are bound to the view lifecycle, so they stop when the view is destroyed, not
    // when the fragment is.
    getViewModel().entries.observe(getViewLifecycleOwner(), new app.ui2.SummaryObserver(this, 0));
    getViewModel().mergedEntries.observe(getViewLifecycleOwner(), new app.ui2.SummaryObserver(this, 1));
  }

  /**
   * Returns the binding set in onCreateView. Otherwise ColumnListUtil.throwUninitialized is called
   * with "binding", and the throw null after it ends the method if that call returns.
   */
  public final ScrollContentBinding getBinding() {
    ScrollContentBinding baseBinding = binding;
    if (baseBinding != null) {
      return baseBinding;
    }
    ColumnListUtil.throwUninitialized("binding");
    throw null;
  }

  /**
   * Each call goes through the same ViewModelLazy, so every caller gets the single view model
   * instance for this fragment.
   */
  public final EntryViewModel getViewModel() {
    return (EntryViewModel) viewModelLazy.getValue();
  }

  /**
   * Handles the save button click.
   */
  @Override
  public final void onRangeChanged() {
    // Save and delete both run in the view model scope; save updates the absence, delete
    // runs the store's insert (as the app.ui2 twin does), and the callback differs.
    EntryViewModel viewModel = getViewModel();
    Runnable callback = new app.ui2.FinishActivityAction(this, 1);
    // The Runnable is wrapped as a Kotlin function that returns Unit, so that the coroutine can
    // call it when it finishes.
    ColumnListUtil.launch(
        3,
        null,
        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
        (scope, continuation) -> app.ui2.EntryRefreshCoroutineKt.refreshEntry(viewModel, () -> { callback.run(); return kotlin.Unit.INSTANCE; }, (kotlin.coroutines.Continuation) continuation)
    );
  }

  /**
   * Handles the delete button click.
   */
  @Override
  public final void onRangeCleared() {
    EntryViewModel viewModel = getViewModel();
    // It uses the same pattern as save but with action kind 0 and loadEntry.
    Runnable callback = new app.ui2.FinishActivityAction(this, 0);
    ColumnListUtil.launch(
        3,
        null,
        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
        (scope, continuation) -> app.ui2.EntryLoadCoroutineKt.loadEntry(viewModel, () -> { callback.run(); return kotlin.Unit.INSTANCE; }, (kotlin.coroutines.Continuation) continuation)
    );
  }

  /**
   * Handles the back button click.
   * Finishes the activity after its exit transition.
   */
  @Override
  public final void onRangeStart() {
    requireActivity().finishAfterTransition();
  }
}
