/*
 * Shows the dashboard cards in a RecyclerView driven by HomeViewModel. onCreate connects the
 * timer, active entry and unit LiveData sources to DashboardDataConsumer instances numbered 0 to
 * 4. onViewCreated builds an EventBus that sends each card event class to a CardActionListener,
 * pads the list below the window's top inset, and replaces the BadgeIcon adapter each time the
 * view model reports a new card list. As the list scrolls, the header moves up at half the scroll
 * speed and fades out.
 */
package com.sybemex.jiffy;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.adapters.LinearAnimationLayoutManager;

import actions.DelegateRegistry;
import app.event.BatchEvent;
import app.event.EntryIdEvent;
import app.event.EntryNoteEvent;
import app.event.OwnerEvent;
import app.event.TitledIdEvent;
import app.maps.MapSupport;
import app.ui2.BaseBindingFragment;
import eventbus.Subscriber;
import unnamed.CardActionListener;
import unnamed.CardViewModel;
import eventbus.EventBus;
import unnamed.DashboardBinding;
import unnamed.DashboardDataConsumer;
import unnamed.DecelerateTransition;
import unnamed.EntryBase;
import unnamed.HomeViewModel;
import unnamed.IndexLogger;
import unnamed.SavedBundleHolder;
import unnamed.ServiceLocator;
import app.data.query.TimeEntryRepository;
import components.BadgeIcon;
import actions.ItemTypeRegistry;
import unnamed.UnitSettings;

/**
 * This fragment shows the dashboard as a list of cards.
 *
 * In onCreate the CardViewModel is created and the HomeViewModel is initialized.
 *
 * In onViewCreated, dataBinding is initialized and the card adapter set up.
 *
 * In onResume, all data is processed again by {@link HomeViewModel#fillData2}.
 */
public class CardDashboardFragment extends BaseBindingFragment<DashboardBinding, SavedBundleHolder, HomeViewModel> {
    public static final String TAG = "CardDashboardFragment";
    /**
     * Replaced with a new BadgeIcon each time the view model reports a new card list.
     */
    public BadgeIcon adapter;
    /**
     * Built in onViewCreated and passed to every adapter, so card events reach the handlers
     * registered there.
     */
    public EventBus typeAdapter;
    /**
     * Comes from ViewModelProvider, so it and its loaded flag last through configuration changes
     * that recreate the fragment.
     */
    public CardViewModel viewModel;
    public static final int layoutId = R.layout.card_dashboard_fragment;


    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final EntryBase createPresenter() {
        return new HomeViewModel();
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedBundle) {
        return new SavedBundleHolder(savedBundle, (byte) 0);
    }



    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume, loaded is false, so fillData2 is not called again after
        // onViewCreated already called it. Later resumes refill the cards.
        if(viewModel.loaded) {
            getViewModel().fillData2(requireContext());
        }
        viewModel.loaded = true;
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(CardViewModel.class);

        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        TimeEntryRepository repository = ServiceLocator.getSettingsRepo();


        // Each DashboardDataConsumer gets this fragment and its own byte from 0 to 4, one for each
        // observed source.
        ServiceLocator.getAppState().timersLiveData.observe(this, new DashboardDataConsumer(this, (byte) 0));
        // Gives the view model the latest active entry before any observer delivers data.
        getViewModel().setLastEntry2(repository.getLatestActive(), requireContext());

        repository.activeLiveData.observe(this, new DashboardDataConsumer(this, (byte) 1));
        UnitSettings.dateUnit.observe(this, new DashboardDataConsumer(this, (byte) 2));
        UnitSettings.timeUnit.observe(this, new DashboardDataConsumer(this, (byte) 3));
        UnitSettings.durationUnit.observe(this, new DashboardDataConsumer(this, (byte) 4));
        // An "update_note" result from a child fragment goes to the CardActionListener with code
        // 1.
        getChildFragmentManager().setFragmentResultListener("update_note", this, new CardActionListener(this, (byte) 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        DashboardBinding binding = (DashboardBinding) this.binding;
        DelegateRegistry router = new DelegateRegistry(requireActivity());
        EventBus registry = new EventBus(router);
        // Each item class is mapped to its own handler. The finished registry becomes the
        // typeAdapter passed to the BadgeIcon below.
        registry.register(OwnerEvent.class, new CardActionListener(this, (byte) 0));
        registry.register(EntryIdEvent.class, new CardActionListener(this, (byte) 2));
        registry.register(EntryNoteEvent.class, new CardActionListener(this, (byte) 3));
        registry.register(TitledIdEvent.class, new CardActionListener(this, (byte) 4));
        // A batch posts each of its actions to the registry.
        registry.register(BatchEvent.class, (Subscriber) value -> {
            for (Object action : ((BatchEvent) value).events) {
                registry.post(action);
            }
        });
        this.typeAdapter = registry;


        RecyclerView recyclerView = binding.recyclerView;


        // Add the top inset of the root window to the list's top padding
        int start = recyclerView.getPaddingTop();
        // start is read before any inset is added. Each path sets the padding to start plus the
        // inset, so the inset is never counted twice.
        if (ViewCompat.isAttachedToWindow(recyclerView)) {
            WindowInsetsCompat inset2 = ViewCompat.getRootWindowInsets(recyclerView);
            Insets insets = null;
            if (inset2 != null) {
                insets = inset2.getInsets(135);
            }
            int inset = 0;
            if (insets != null) {
                inset = insets.top;
            }
            recyclerView.setPadding(recyclerView.getPaddingLeft(), start + inset, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        } else {
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The listener removes itself first, so the padding is set only on the first
                    // attach.
                    v.removeOnAttachStateChangeListener(this);
                    WindowInsetsCompat attached = ViewCompat.getRootWindowInsets(v);
                    int inset = attached == null ? 0 : attached.getInsets(135).top;
                    v.setPadding(v.getPaddingLeft(), start + inset, v.getPaddingRight(), v.getPaddingBottom());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        // The entry animation plays only when the fragment has no arguments. The empty Bundle set
        // below stays with a recreated fragment, so the animation does not play again.
        boolean playAnim = (getArguments() == null);
        LinearAnimationLayoutManager layoutManager = new LinearAnimationLayoutManager();
        layoutManager.playAnimation = playAnim;
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.setLifecycleOwner(this);

        if (getArguments() == null) {
            Bundle builder = new Bundle();
            setArguments(builder);
        }

        binding.recyclerView.setItemAnimator(new DecelerateTransition());
        ItemTypeRegistry i = ItemTypeRegistry.instance;

        // This first adapter is not set on the list; the recycler view gets an adapter in the
        // property callback below.
        adapter = new BadgeIcon(i, getViewModel().cards, typeAdapter, true);
        // 60 is a new card list, 12 a new header color.
        getViewModel().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // propertyId 0 is the data binding signal that all properties changed, so it
                // rebuilds the adapter and also sets the header color.
                if (propertyId == 60 || propertyId == 0) {
                    adapter = new BadgeIcon(i, getViewModel().cards, typeAdapter, true);
                    binding.recyclerView.setAdapter(adapter);
                }
                if (propertyId == 12 || propertyId == 0) {
                    binding.headerView.setBackgroundColor(getViewModel().headerColor);
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateHeaderParallax();
            }
        });
        getViewModel().fillData2(requireContext());
        IndexLogger.log(TAG, "Prepare BGUpdate");
        // The parallax is recalculated after each layout as well as on each scroll, so the header
        // follows changes in content height.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::updateHeaderParallax);
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) getPresenter();
    }

    /**
     * With a list height of 800, maxScroll is 200. A scroll of 40 gives 0.2 - 0.2 = 0, so the
     * header is opaque. A scroll of 100 gives alpha 0.3, so the header shows at 0.7 and moves up
     * by 50. A scroll of 240 or more hides the header fully.
     */
    public final void updateHeaderParallax() {
        DashboardBinding binding = (DashboardBinding) this.binding;
        float maxScroll = binding.recyclerView.getHeight() / 4f;
        float scrollY = binding.recyclerView.computeVerticalScrollOffset();
        float alpha = Math.max(0f, Math.min(1, scrollY / maxScroll - 0.2f));
        binding.headerView.setTranslationY(-scrollY / 2);
        binding.headerView.setAlpha(1 - alpha);
    }






}
