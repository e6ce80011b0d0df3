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

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

/**
 * Fragment for editing and viewing an absence.
 */
public final class EditAbsenceFragment extends Fragment implements PageActionsListener {
  public BaseBinding binding;

  public final Labels viewModelLazy;

  /**
   * getViewModel reads the view model through viewModelLazy.getValue(); this constructor only
   * wires the owner, store and factory producers.
   */
  public EditAbsenceFragment() {
    ViewModelOwner ownerProducer = new ViewModelOwner(this, (byte) 3);
    LazyHolder lazyOwner = Progressions.createLazy(new ViewModelOwner(ownerProducer, (byte) 4));
    KClass viewModelClass;
    ModelFactory ownerFactory;
    ModelFactory ownerFactory2;
    viewModelClass = Reflection.getOrCreateKotlinClass(EditAbsenceViewModel.class);
    ownerFactory = new ModelFactory(lazyOwner, (byte) 2);
    ownerFactory2 = new ModelFactory(lazyOwner, (byte) 3);
    viewModelLazy = new Labels(
        viewModelClass, ownerFactory, new StoreFactory(this, lazyOwner, (byte) 1), ownerFactory2
    );
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Setup runs only on a fresh start. After recreation the view model keeps its state, so no new
    // absence is created and no load is started again.
    if (savedInstanceState == null) {
      Bundle args = getArguments();
      if (args == null) {
        // Arguments are required. The return stops the rest of the setup from running with null
        // args.
        Logs.throwIllegalState("Fragment ", this, " does not have any arguments.");
        return;
      }
      EditAbsenceViewModel viewModel = getViewModel();
      ParcelUuid parcelUuid = args.getParcelable("ABSENCE_ID");
      UUID absenceId = parcelUuid == null ? null : parcelUuid.getUuid();
      DayId currentDay = new DayId(
          args.getInt("ABSENCE_ID", CalendarUtils.toDayNumber(Clock.getZonedDateTime()))
      );
      JUID templateId = JUID.fromString(args.getString("TYPE_ID"));
      // A null absence id means a new absence for currentDay. Otherwise the stored absence is
      // loaded through LoadAbsenceJob.
      if (absenceId == null) {
        viewModel.events.setValue(EditAbsenceViewModel.createNewAbsence(currentDay));
      } else {
        ColumnListUtil.launch(
            3,
            null,
            androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
            new LoadAbsenceJob(viewModel, absenceId, currentDay, null, (byte) 0)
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
    // Inflating with this cloned inflater resolves the layout's themed attributes against
    // R.style.Theme_Jiffy_Toolbar over the activity theme.
    inflater = inflater.cloneInContext(
        new ThemeContextWrapper(requireActivity(), R.style.Theme_Jiffy_Toolbar)
    );
    BaseBinding binding = (BaseBinding) DataBindingUtil.inflate(
        inflater,
        R.layout.edit_absence_fragment,
        container,
        false
    );
    // getBinding reads this field, so it is set before anything calls getBinding.
    this.binding = binding;
    return getBinding().root;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    getBinding().contentBinding.saveButton.setOnClickListener(new EditAbsenceClickListener(this, (byte) 0));
    ConstraintLayout constraintLayout = getBinding().contentBinding.layout;
    // Constraint states captured with and without the divider
    ConstraintSet constraintSet = new ConstraintSet();
    // The order matters because each clone records the layout as it is at that moment. The first
    // set keeps the divider's current visibility; the second is taken after the divider is set to
    // 8 (View.GONE).
    constraintSet.clone(constraintLayout);
    getBinding().contentBinding.divider.setVisibility(8);
    ConstraintSet constraintSet2 = new ConstraintSet();
    constraintSet2.clone(constraintLayout);
    // The toggle listener gets both sets so it can switch the layout between the two captured
    // states.
    getBinding().contentBinding.allDayToggle.setOnCheckedChangeListener(new CheckedChangeListener(constraintLayout, constraintSet, constraintSet2));
    getBinding().contentBinding.deleteButton.setOnClickListener(new EditAbsenceClickListener(this, (byte) 1));
    new PageActionsBinder(
        view.findViewById(R.id.pageActions),
        this
    );
    // Both observers are tied to the view lifecycle, so they stop with the view rather than with
    // the fragment.
    getViewModel().absence.observe(getViewLifecycleOwner(), new ViewModelObserver(this, (byte) 0));
    getViewModel().error.observe(getViewLifecycleOwner(), new ViewModelObserver(this, (byte) 1));
  }

  public final BaseBinding getBinding() {
    BaseBinding baseBinding = binding;
    if (baseBinding != null) {
      return baseBinding;
    }
    // If the helper returns, throw null still ends the method, so a null binding is never
    // returned.
    ColumnListUtil.throwUninitialized("binding");
    throw null;
  }

  public final EditAbsenceViewModel getViewModel() {
    return (EditAbsenceViewModel) viewModelLazy.getValue();
  }

  /**
   * Handles the save button click.
   */
  @Override
  public final void onSave() {
    // Save and delete both run ModalProgress in the view model scope; only the kind byte (8 here,
    // 7 for delete) and the callback differ.
    EditAbsenceViewModel viewModel = getViewModel();
    ViewModelCallback callback = new ViewModelCallback(this, (byte) 0);
    ColumnListUtil.launch(
        3,
        null,
        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
        new ModalProgress(viewModel, callback, null, (byte) 8)
    );
  }

  /**
   * Handles the delete button click.
   */
  @Override
  public final void onDelete() {
    EditAbsenceViewModel viewModel = getViewModel();
    ViewModelCallback callback = new ViewModelCallback(this, (byte) 1);
    ColumnListUtil.launch(
        3,
        null,
        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
        new ModalProgress(viewModel, callback, null, (byte) 7)
    );
  }

  /**
   * Handles the back button click.
   * Finishes the activity after its exit transition.
   */
  @Override
  public final void onBack() {
    requireActivity().finishAfterTransition();
  }
}
