/*
 * Shows one time owner as a tabbed page: a colored header with two title lines, tabs bound to a
 * ViewPager, an edit button, and a popup menu for archiving, restoring and deleting. onViewCreated
 * looks the owner up from the UUID that newInstance put into the arguments, wires the views and
 * creates the pager adapter. onStart then calls reload, which re-reads the owner, recolors the
 * header, and refreshes the titles, pages and archived overlay. Archive and restore save the owner
 * and send a change notice, while delete opens a confirmation activity whose result comes back
 * through onActivityResult.
 */
package com.sybemex.jiffy.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.ChangeType;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.fragments.dialogs.DeleteProjectDialogFragment;
import com.sybemex.jiffy.fragments.dialogs.DeleteTaskDialogFragment;
import com.sybemex.jiffy.helpers.OwnerActions;
import com.sybemex.jiffy.helpers.OwnerSummary;
import nu.tortevio.jiffywearmediator.ColorUtils;

import java.util.UUID;

public class ProjectPageFragment extends JiffyFragment implements
        View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * One instance for the whole fragment, so unregisterReceiver in onStop removes exactly the
     * receiver that onStart registered.
     */
    private final BroadcastReceiver receiver = new ProjectPageReceiver(this);

    private Toolbar toolbar;
    private TabLayout tabs;
    private AppBarLayout header;
    private ViewPager viewPager;
    private ProjectPagerAdapter adapter;

    /**
     * Package-private and replaced on every reload; it becomes null when a reload no longer finds
     * the owner.
     */
    TimeOwner timeOwner;

    private TextView primaryTitle;
    private TextView secondaryTitle;

    private ImageView editOwnerButton;
    private ImageView editOwnerPopupButton;
    private TextView archivedText;

    /**
     * Package-private; reload shows it and gives it a click listener only while the owner is
     * archived.
     */
    View archivedOverlay;

    /**
     * The UUID is stored as a Serializable argument under the same key that onViewCreated reads,
     * so the owner can be resolved again when the fragment is rebuilt from its arguments.
     */
    public static Fragment newInstance(UUID id) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM", id);
        Fragment fragment = new ProjectPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the item as handled; any id other than the three popup actions
        // returns false.
        switch (item.getItemId()) {
            case R.id.action_archive:
                archiveOwner();
                return true;
            case R.id.action_restore:
                restoreOwner();
                return true;
            case R.id.action_delete:
                confirmDelete();
                return true;
        }
        return false;
    }

    private void confirmDelete() {
        // Depth 1 opens the project delete dialog with request code 1, and depth 2 opens the task
        // dialog with code 2; any other depth does nothing. onActivityResult checks for these two
        // codes.
        if (timeOwner.getDepth() == 1) {
            Intent i = DeleteProjectDialogFragment.createIntent(getContext(), timeOwner);
            startActivityForResult(i, 1);
        } else if (timeOwner.getDepth() == 2) {
            Intent i = DeleteTaskDialogFragment.createIntent(getContext(), timeOwner);
            startActivityForResult(i, 2);
        }
    }

    private void restoreOwner() {
        // The owner is saved before the change notice goes out, so anything that reloads on the
        // notice reads the new flag; the overlay on this page changes only when reload runs next.
        timeOwner.setArchived(false);
        timeOwner.save();

        OwnerActions.notifyChanged(getContext(), timeOwner);
    }

    private void archiveOwner() {
        // Mirror of restoreOwner with the flag set to true; the archived overlay appears once
        // reload runs.
        timeOwner.setArchived(true);
        timeOwner.save();

        OwnerActions.notifyChanged(getContext(), timeOwner);
    }

    final void reload() {
        // With no owner to reload, the hosting activity is closed instead.
        if (timeOwner == null) {
            getActivity().finish();
            return;
        }

        // The owner is re-read by UUID so edits saved elsewhere show up; a null result means the
        // owner no longer exists, and the activity is closed.
        timeOwner = TimeOwnerRepository.loadOwner(timeOwner.getUuid());
        if (timeOwner == null) {
            getActivity().finish();
            return;
        }

        applyColors(timeOwner);

        // A second lookup in the shared repository instance decides whether the pages stay. An
        // owner that is missing there, or whose change type is deleted, finishes the activity;
        // otherwise the adapter redraws its pages.
        TimeOwner dbOwner = TimeOwnerRepository.getInstance().getOwner(timeOwner.getUuid());
        if (dbOwner != null && dbOwner.getChangeType() != ChangeType.deleted) {
            adapter.notifyDataSetChanged();
        } else {
            getActivity().finish();
        }

        OwnerSummary ownerSummary = new OwnerSummary(timeOwner);

        primaryTitle.setText(ownerSummary.getPrimaryTitle(getActivity()));
        secondaryTitle.setText(ownerSummary.getSecondaryTitle(getActivity()));

        // Owners at depth 0 get no edit button; every deeper owner gets one.
        if (ownerSummary.getOwner().getDepth() == 0) {
            editOwnerButton.setVisibility(View.GONE);
        } else {
            editOwnerButton.setVisibility(View.VISIBLE);
        }

        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);

        // The overlay covers the page only for archived owners and gets a new click listener on
        // each reload; for active owners it is hidden.
        if (timeOwner.isArchived()) {
            archivedOverlay.setVisibility(View.VISIBLE);
            archivedOverlay.setOnClickListener(new EditOwnerPopupListener(this));
        } else {
            archivedOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.project_page_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabs = (TabLayout) view.findViewById(R.id.tabs);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        header = (AppBarLayout) view.findViewById(R.id.header);

        // The fragment's own toolbar becomes the activity's action bar. This must happen before
        // setupActionBar, which reads getSupportActionBar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        primaryTitle = (TextView) view.findViewById(R.id.primaryTitle);
        secondaryTitle = (TextView) view.findViewById(R.id.secondaryTitle);

        UUID id = (UUID) getArguments().getSerializable("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM");
        // The UUID must resolve to an owner, because getName is called on the result directly.
        timeOwner = TimeOwnerRepository.getInstance().getOwner(id);
        getActivity().setTitle(timeOwner.getName());

        setupActionBar();

        archivedOverlay = view.findViewById(R.id.owner_archived);
        archivedText = (TextView) view.findViewById(R.id.archivedText);
        editOwnerButton = (ImageView) view.findViewById(R.id.edit_owner);
        editOwnerButton.setOnClickListener(this);

        editOwnerPopupButton = (ImageView) view.findViewById(R.id.edit_owner_popup);
        editOwnerPopupButton.setOnClickListener(this);

        // setupWithViewPager must come after setAdapter, because the tabs take their titles from
        // the adapter.
        adapter = new ProjectPagerAdapter(this, getFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button; all other items go to the superclass.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void applyColors(TimeOwner owner) {
        int tabForegroundColor;
        int tabBackgroundColor;
        int navigationDrawable;

        // Dark owner colors get white text and a white back arrow, and light ones get black; the
        // tab shade comes from the matching ColorUtils helper.
        if (ColorUtils.isDark(owner.getColor().intValue())) {
            //noinspection SuspiciousNameCombination
            tabForegroundColor = Color.WHITE;
            tabBackgroundColor = ColorUtils.tabColorForDark(owner.getColor());
            navigationDrawable = R.drawable.ic_action_navigation_arrow_back_white;
        } else {
            //noinspection SuspiciousNameCombination
            tabForegroundColor = Color.BLACK;
            tabBackgroundColor = ColorUtils.tabColorForLight(owner.getColor());
            navigationDrawable = R.drawable.ic_action_navigation_arrow_back_black;
        }
        primaryTitle.setTextColor(tabForegroundColor);
        secondaryTitle.setTextColor(tabForegroundColor);
        // setTabTextColors takes (normal, selected), so unselected tabs use the derived tab color
        // and the selected tab uses the foreground color.
        tabs.setTabTextColors(tabBackgroundColor, tabForegroundColor);
        toolbar.setNavigationIcon(navigationDrawable);
        editOwnerButton.setColorFilter(tabForegroundColor);
        editOwnerPopupButton.setColorFilter(tabForegroundColor);

        header.setBackgroundColor(timeOwner.getColor());

        // Setting the status bar color needs Lollipop (API 21) or later; older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ColorUtils.darken(timeOwner.getColor()));
        }

        // Runs on every reload, so the host always holds the owner that was read last.
        getOwnerHost().setCurrentOwner(timeOwner);
    }

    private void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        // The action bar title is turned off because the header's title views show it. Home-as-up
        // is enabled so onOptionsItemSelected receives android.R.id.home.
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
    }


    @Override
    public void onClick(View v) {
        if (v == editOwnerButton) {
            Intent intent = new Intent(getActivity(), EditProjectActivity.class);
            // Only depth-2 owners pass their parent's UUID, so that parent must exist; for other
            // depths the parentUuid extra is null. findParent is still called at every depth.
            intent.putExtra("projectUuid", timeOwner.getUuid().toString());

            TimeOwner parent = TimeOwnerRepository.findParent(timeOwner);
            intent.putExtra("parentUuid", timeOwner.getDepth() == 2 ? parent.getUuid().toString() : null);

            startActivity(intent);
        } else if (v == editOwnerPopupButton) {
            PopupMenu popup = new PopupMenu(getContext(), editOwnerPopupButton);
            popup.inflate(R.menu.owner_info_menu);
            // An archived owner offers restore and delete but not archive; an active owner offers
            // only archive, so deleting requires archiving first.
            if (timeOwner.isArchived()) {
                popup.getMenu().findItem(R.id.action_archive).setVisible(false);
            } else {
                popup.getMenu().findItem(R.id.action_restore).setVisible(false);
                popup.getMenu().findItem(R.id.action_delete).setVisible(false);
            }
            popup.setOnMenuItemClickListener(this);
            popup.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed (RESULT_OK) result for one of the two requests made in confirmDelete
        // runs the extra call; cancelled dialogs and other codes go straight to the superclass.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            android.support.v4.app.a_2.b(getActivity());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();

        // reload runs before the receiver is registered, so the page is current before notices
        // start arriving.
        reload();
        getActivity().registerReceiver(receiver, BroadcastActions.createChangeFilter());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Balances the registration in onStart, so notices are received only while the page is
        // started.
        getActivity().unregisterReceiver(receiver);
    }
}
