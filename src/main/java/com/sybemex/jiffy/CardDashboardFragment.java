package com.sybemex.jiffy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.adapters.LinearAnimationLayoutManager;

import unnamed.BaseTimeTreeView;
import unnamed.BreakType;
import unnamed.ResultCallback;
import unnamed.CardActionListener;
import unnamed.CardViewModel;
import eventbus.EventBus;
import unnamed.DashboardBinding;
import unnamed.DashboardDataConsumer;
import unnamed.DataBindingFragment;
import unnamed.DecelerateTransition;
import unnamed.EntryBase;
import unnamed.EventRouter;
import unnamed.ForegroundNotifier;
import unnamed.HomeViewModel;
import unnamed.IndexLogger;
import unnamed.Insets2;
import unnamed.InsetsHelper;
import unnamed.LayoutListener;
import unnamed.PaddingAttachListener;
import unnamed.ProjectType;
import unnamed.PropertyListener;
import unnamed.SavedBundleHolder;
import unnamed.ScrollListener;
import unnamed.ServiceLocator;
import app.data.query.TimeEntryRepository;
import unnamed.StringPair;
import components.BadgeIcon;
import unnamed.SummaryType;
import actions.ItemTypeRegistry;
import unnamed.UnitSettings;
import unnamed.UuidKey;
import unnamed.ViewAttachState;
import unnamed.x33;

/**
 * This fragment shows the dashboard as a list of cards.
 *
 * In onCreate the CardViewModel is created and the HomeViewModel is initialized.
 *
 * In onViewCreated, dataBinding is initialized and the card adapter set up.
 *
 * In onResume, all data is processed again by {@link HomeViewModel#fillData2}.
 */
public class CardDashboardFragment extends DataBindingFragment<DashboardBinding, SavedBundleHolder, HomeViewModel> {
    public static final String TAG = "CardDashboardFragment";
    public BadgeIcon adapter;
    public EventBus typeAdapter;
    public CardViewModel viewModel;
    public static final int layoutId = R.layout.card_dashboard_fragment;


    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final EntryBase createViewModel() {
        return new HomeViewModel();
    }

    @Override
    public final BaseTimeTreeView createSavedBundleHolder(Bundle savedBundle) {
        return new SavedBundleHolder(savedBundle, (byte) 0);
    }



    @Override
    public final void onStart() {
        this.calledSuper = true;
    }

    @Override
    public final void onResume() {
        this.calledSuper = true;
        // The first resume skips the refill because onViewCreated already filled the data. Later
        // resumes refill with the current settings.
        if(viewModel.loaded) {
            getViewModel().fillData2(getSettings());
        }
        viewModel.loaded = true;
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must be set before onResume reads viewModel.loaded.
        viewModel = (CardViewModel) new ForegroundNotifier(this).get(CardViewModel.class);

        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        TimeEntryRepository repository = ServiceLocator.getSettingsRepo();


        ServiceLocator.getAppState().timersLiveData.observe(this, new DashboardDataConsumer(this, (byte) 0));
        getViewModel().init(repository.getLatestActive(), getSettings());

        // Each observer is its own DashboardDataConsumer, told apart by a byte from 0 to 4.
        repository.activeLiveData.observe(this, new DashboardDataConsumer(this, (byte) 1));
        UnitSettings.dateUnit.observe(this, new DashboardDataConsumer(this, (byte) 2));
        UnitSettings.timeUnit.observe(this, new DashboardDataConsumer(this, (byte) 3));
        UnitSettings.durationUnit.observe(this, new DashboardDataConsumer(this, (byte) 4));
        // Listens for results posted by child fragments under the key "update_note".
        getChildFragmentManager().setFragmentResultListener("update_note", this, new CardActionListener(this, (byte) 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        EventRouter router = new EventRouter(this.getActivityRef());
        EventBus registry = new EventBus(router);
        // Each item class is mapped to its own handler. The finished registry becomes the
        // typeAdapter passed to the BadgeIcon below.
        registry.register(ProjectType.class, new CardActionListener(this, (byte) 0));
        registry.register(UuidKey.class, new CardActionListener(this, (byte) 2));
        registry.register(BreakType.class, new CardActionListener(this, (byte) 3));
        registry.register(StringPair.class, new CardActionListener(this, (byte) 4));
        // A summary result adds each of its cards to the registry.
        registry.register(SummaryType.class, (ResultCallback) value -> {
            for (Object card : (java.util.List) ((unnamed.ListResult) value).items) {
                registry.add((unnamed.DashboardCard) card);
            }
        });
        this.typeAdapter = registry;


        RecyclerView recyclerView = binding.recyclerView;


        // Add the top inset of the root window to the list's top padding
        int start = recyclerView.getPaddingTop();
        // If the view is attached, insets are read now. Otherwise the listener applies them on
        // attach, starting from the same padding.
        if (ViewAttachState.isAttached(recyclerView)) {
            x33 inset2 = InsetsHelper.getRootWindowInsets(recyclerView);
            Insets2 insets = null;
            if (inset2 != null) {
                insets = inset2.a.f(135);
            }
            // Missing insets leave the top padding unchanged.
            int inset = 0;
            if (insets != null) {
                inset = insets.top;
            }
            recyclerView.setPadding(recyclerView.getPaddingLeft(), start + inset, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        } else {
            recyclerView.addOnAttachStateChangeListener(new PaddingAttachListener(recyclerView, start, (byte) 1));
        }

        // The entry animation plays only while arguments are null. The empty Bundle set below
        // stops later view creations from animating again.
        boolean playAnim = (arguments == null);
        LinearAnimationLayoutManager layoutManager = new LinearAnimationLayoutManager();
        layoutManager.playAnimation = playAnim;
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.y(this);

        if (arguments == null) {
            Bundle builder = new Bundle();
            setArguments(builder);
        }

        binding.recyclerView.setItemAnimator(new DecelerateTransition());
        ItemTypeRegistry i = ItemTypeRegistry.instance;

        adapter = new BadgeIcon(i, getViewModel().cards, typeAdapter, true);
        ((HomeViewModel) getViewModel()).addOnPropertyChangedCallback(new PropertyListener(this, i));
        binding.recyclerView.j(new ScrollListener(this, (byte) 0));
        ((HomeViewModel) getViewModel()).fillData2(getSettings());
        IndexLogger.log(TAG, "Prepare BGUpdate");
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, (byte) 2));
    }

    public final void updateHeaderParallax() {
        // With a 1600px list, maxScroll is 400. A scroll of 200 gives alpha 0.3, so the header is
        // 0.7 opaque and moved up 100px. It stays fully opaque up to 80px and is fully transparent
        // from 480px.
        float maxScroll = binding.recyclerView.getHeight() / 4f;
        float scrollY = binding.recyclerView.computeVerticalScrollOffset();
        float alpha = Math.max(0f, Math.min(1, scrollY / maxScroll - 0.2f));
        binding.headerView.setTranslationY(-scrollY / 2);
        binding.headerView.setAlpha(1 - alpha);
    }






}
