/*
 * Runs the info page for one customer, project or task, told apart by depth 0, 1 or 2.
 * onViewCreated reads the owner id from the arguments and looks the owner up in the settings view
 * model. If it is found, the view colours the chrome through applyTheme, binds a TimeTreeViewModel
 * and sets up the tabs and the header artwork. onStart registers the list-change receiver and
 * calls fetchOwner, and onStop unregisters the receiver. The edit button opens the editor, and the
 * popup offers archive, restore, delete and a home-screen shortcut. Delete dialogs report back
 * through onActivityResult, which closes the page when one succeeds.
 */
package app.projectpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.IconCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sybemex.jiffy.NfcActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.CustomerDeleteDialog;
import com.sybemex.jiffy.fragments.dialogs.ProjectDeleteDialog;
import com.sybemex.jiffy.fragments.dialogs.TaskDeleteDialog;

import app.args.EditActivityRoute;
import app.args.TimeTreeArgs;
import app.binding.ToolbarBindingBase;
import unnamed.ColorUtils;
import unnamed.NullChecks;
import app.di.AppContainer;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import app.model2.Project;
import app.receiver.DispatchReceiver;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.appcompat.widget.AppCompatTextView;
import app.ui2.AnalyticsFragment;
import app.ui2.BaseActivity;
import app.ui2.ResultHandler;
import unnamed.AppUtils;

import java.util.UUID;

public class ProjectInfoFragment extends AnalyticsFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

	public static final String TAG = ProjectInfoFragment.class.getSimpleName();
	/**
	 * Registered in onStart for the project-list-changed broadcast and unregistered in onStop, so
	 * it receives only while the fragment is started.
	 */
	public final DispatchReceiver projectListReceiver = new DispatchReceiver(10, this);
	/**
	 * Taken from the arguments' treeId in onViewCreated; owner stays null if the settings view
	 * model has no timer with this id.
	 */
	public UUID ownerId;
	public Project owner;
	public ToolbarBindingBase binding;
	public Toolbar toolbar;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public ProjectPagerAdapter pagerAdapter;
	public View archivedBanner;
	public ImageView editOwnerButton;
	public ImageView editOwnerPopupButton;
	public AppCompatTextView primaryTitle;
	public AppCompatTextView secondaryTitle;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1, 2 and 3 are the customer, project and task delete dialogs started in
		// onMenuItemClick; when one of them returns RESULT_OK the activity finishes with its exit
		// transition.
		if ((requestCode == 1 || requestCode == 2 || requestCode == 3) && resultCode == Activity.RESULT_OK) {
			androidx.core.app.ActivityCompat.finishAfterTransition(getActivity());
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in binding so onViewCreated can reach the header image and set the view model.
		binding = (ToolbarBindingBase) DataBindingUtil.inflate(inflater, R.layout.project_page_activity, container, false);
		return binding.getRoot();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves like the back button; every other item is left unhandled.
		if (item.getItemId() == android.R.id.home) {
			getActivity().onBackPressed();
			return true;
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop; fetchOwner then runs on every start, not only the
		// first.
		NullChecks.registerReceiver(requireActivity(),
				projectListReceiver, new IntentFilter("com.sybemex.intent.jiffy.ProjectListChanged"));
		fetchOwner();
	}

	@Override
	public void onStop() {
		super.onStop();
		Activity activity = getActivity();
		activity.unregisterReceiver(projectListReceiver);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		tabLayout = view.findViewById(R.id.tabs);
		toolbar = view.findViewById(R.id.toolbar);
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.setSupportActionBar(toolbar);

		viewPager = view.findViewById(R.id.viewpager);

		primaryTitle = view.findViewById(R.id.primaryTitle);
		secondaryTitle = view.findViewById(R.id.secondaryTitle);

		// If the layout has no primaryTitle, detached text views take the place of both titles, so
		// applyTheme can colour them without null checks.
		if (primaryTitle == null) {
			primaryTitle = new AppCompatTextView(getContext(), null);
			secondaryTitle = new AppCompatTextView(getContext(), null);
		}

		// setSupportActionBar above must run first, or there is no toolbar-backed action bar to
		// set the up arrow on and hide the built-in title of.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);

		setHasOptionsMenu(true);

		archivedBanner = view.findViewById(R.id.owner_archived);
		AppCompatTextView archivedText = view.findViewById(R.id.archivedText);

		editOwnerButton = view.findViewById(R.id.edit_owner);
		editOwnerButton.setOnClickListener(this);

		editOwnerPopupButton = view.findViewById(R.id.edit_owner_popup);
		editOwnerPopupButton.setOnClickListener(this);

		ownerId = new TimeTreeArgs(getArguments()).treeId;

		Project found = AppContainer.getSettingsViewModel().findTimer(ownerId);
		// Without a matching owner, the theme, view model, pager and artwork are all skipped, but
		// the enter transition below is still released.
		if (found != null) {
			owner = found;
			// owner is assigned before applyTheme because that method reads this.owner for the
			// status bar and task colours.
			applyTheme(owner);
			TimeTreeViewModel model = new TimeTreeViewModel(getContext(), owner);
			binding.setViewModel(model);
			Project project = owner;

			// The child fragment manager nests the tab fragments inside this one.
			pagerAdapter = new ProjectPagerAdapter(this, getChildFragmentManager());
			viewPager.setAdapter(pagerAdapter);

			tabLayout.setupWithViewPager(viewPager);
			ImageView iV = binding.image;

			// Two artworks per depth: the dark variant first, then the light one
			int[] iDs;
			iDs = new int[]{R.drawable.artwork_customer_dark, R.drawable.artwork_customer_light, R.drawable.artwork_project_dark, R.drawable.artwork_project_light, R.drawable.artwork_task_dark, R.drawable.artwork_task_light,};
			// Example: a project (depth 1) with a light colour gives 1 * 2 + 1 = 3, which is
			// artwork_project_light; depth must be 0 to 2 or the index falls outside the array.
			int drawable = iDs[project.getDepth() * 2 + (ColorUtils.isDark(project.getColor()) ? 0 : 1)];
			iV.setImageResource(drawable);
		}

		BaseActivity baseActivity = (BaseActivity) getActivity();

		if (baseActivity != null) {
			// Released only after the views are set up, whether or not an owner was found.
			androidx.core.app.ActivityCompat.startPostponedEnterTransition(baseActivity);
		}
	}

	// Tints titles, tabs, toolbar, status bar and task description to contrast with the owner's colours
	public final void applyTheme(Project owner) {
		// Does nothing while the fragment is detached, since the colours go to its views and its
		// activity.
		if (isAdded()) {
			int foreground;
			int alpha;
			int icon;

			// Dark owner colours get white text and icons, and light ones get black; unselected
			// tabs use the same colour at alpha 0x66, about 40% opacity.
			if (ColorUtils.isDark(owner.getColor())) {
				foreground = 0xFFFFFFFF;
				alpha = 0x66FFFFFF;
				icon = R.drawable.ic_action_navigation_arrow_back_white;
			} else {
				foreground = 0xFF000000;
				alpha = 0x66000000;
				icon = R.drawable.ic_action_navigation_arrow_back_black;
			}

			primaryTitle.setTextColor(foreground);
			secondaryTitle.setTextColor(foreground);
			tabLayout.setTabTextColors(alpha, foreground);
			tabLayout.setSelectedTabIndicatorColor(foreground);
			toolbar.setNavigationIcon(icon);
			toolbar.setTitleTextColor(foreground);
			toolbar.setSubtitleTextColor(foreground);

			editOwnerButton.setColorFilter(foreground);
			editOwnerPopupButton.setColorFilter(foreground);

			if (getActivity() != null && getActivity().getWindow() != null) {
				getActivity().getWindow().setStatusBarColor(ColorUtils.statusBarColor(this.owner.getColorIndex()));
			}

			BaseActivity activity = (BaseActivity) getActivity();

			if (activity != null) {
				int color = this.owner.getColor();
				color = ColorUtils.taskBarColor(color);
				// The two launcher bitmaps are decoded once into static fields on BaseActivity and
				// then reused by every page; only the black one is checked because both are set
				// together.
				if (BaseActivity.launcherIconBlack == null) {
					BaseActivity.launcherIconBlack = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher_black);
					BaseActivity.launcherIconWhite = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher_white);
				}
				// The icon is chosen to contrast with the converted task bar colour, not with the
				// raw owner colour.
				Bitmap bitmap = ColorUtils.isDark(color) ? BaseActivity.launcherIconWhite : BaseActivity.launcherIconBlack;

				activity.setTaskDescription(new ActivityManager.TaskDescription("Jiffy", bitmap, color));
			}
		}
	}

	public final void fetchOwner() {
		// Called on every onStart and after each archive or restore; each call creates a new
		// ResultTask and ResultHandler.
		ResultTask fetch = new ResultTask(0, this);
		fetch.execute(new ResultHandler(0, this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v == editOwnerButton) {
			Project owner = this.owner;
			// Customers open the editor with the owner alone; tasks (depth 2) and any other depth
			// also pass the parent from getParentTimer, with 2 or 1 as the last argument.
			int depth = owner.getDepth();
			Intent i;
			if (depth == 2) {
				Project project = AppContainer.getSettingsViewModel().getParentTimer(owner);
				i = new EditActivityRoute(project, owner, "Stats", 2).createIntent(getActivity());
			} else if (depth == 0) {
				i = new EditActivityRoute(owner, "Stats").createIntent(getActivity());

			} else {
				Project project = AppContainer.getSettingsViewModel().getParentTimer(owner);
				i = new EditActivityRoute(project, owner, "Stats", 1).createIntent(getActivity());
			}
			startActivity(i);
		} else if (v == editOwnerPopupButton) {
			PopupMenu popup = new PopupMenu(getContext(), editOwnerPopupButton);
			popup.inflate(R.menu.owner_info_menu);
			// Archived owners get restore and delete, and active ones get archive and shortcut, so
			// delete can only be reached after archiving.
			if (this.owner.archived) {
				popup.getMenu().findItem(R.id.action_archive).setVisible(false);
				popup.getMenu().findItem(R.id.action_add_shortcut).setVisible(false);
			} else {
				popup.getMenu().findItem(R.id.action_restore).setVisible(false);
				popup.getMenu().findItem(R.id.action_delete).setVisible(false);
			}
			// This runs after the archive branch and shows the shortcut item only for an active
			// owner. Customers (depth 0) never get it.
			if (this.owner.getDepth() == 0) {
				popup.getMenu().findItem(R.id.action_add_shortcut).setVisible(false);
			} else if (!this.owner.archived) {
				popup.getMenu().findItem(R.id.action_add_shortcut).setVisible(true);
			}

			popup.setOnMenuItemClickListener(this);

			popup.show();
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.action_delete:
				// The request code is depth + 1, matching the codes that onActivityResult checks;
				// any other depth opens nothing but still consumes the click.
				if (this.owner.getDepth() == 0) {
					startActivityForResult(CustomerDeleteDialog.createIntent(getContext(), this.owner), 1);
				} else if (this.owner.getDepth() == 1) {
					startActivityForResult(ProjectDeleteDialog.createIntent(getContext(), this.owner), 2);
				} else if (this.owner.getDepth() == 2) {
					startActivityForResult(TaskDeleteDialog.createIntent(getContext(), this.owner), 3);
				}
				return true;
			case R.id.action_add_shortcut:
				try {
					Context context = getContext();
					// The launch intent carries the owner's UUID as a string, a source tag and
					// allowStop set to true.
					Intent startIntent = new Intent(context, NfcActivity.class).setAction("com.sybemex.jiffy.SHORTCUT_CLICKED");
					startIntent.putExtra("timeTreeUuid", this.owner.getUuid().toString());
					startIntent.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Shortcut");
					startIntent.putExtra("allowStop", true);
					// Example: at density 2.0, pad is 2 px and dimension 96 px, so the circle has
					// centre 48 and radius 46, leaving a 2 px margin; the int casts drop
					// fractional pixels.
					int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
					int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());


					Bitmap shortcutBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(shortcutBitmap);
					Paint round = new Paint();
					round.setAntiAlias(true);
					round.setColor(this.owner.getColor());
					int halfDim = dimension / 2;
					canvas.drawCircle(halfDim, halfDim, halfDim - pad, round);
					// The shortcut vector is tinted by iconTint to contrast with the owner colour,
					// and it is drawn over the whole bitmap on top of the circle.
					VectorDrawableCompat vec = VectorDrawableCompat.create(getResources(), R.drawable.ic_launcher_shortcut, null);
					vec.setTint(ColorUtils.iconTint(this.owner.getColor()));
					vec.setBounds(0, 0, dimension, dimension);
					vec.draw(canvas);

					String uuid = this.owner.getUuid().toString();
					// The owner's UUID is the shortcut id, so pinning the same owner again reuses
					// that id.
					ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, uuid);
					builder.setIntents(new Intent[]{startIntent});

					IconCompat icon1 = IconCompat.createWithBitmap(shortcutBitmap);


					builder.setIcon(icon1);
					String label = this.owner.name;
					builder.setShortLabel(label);

					ShortcutInfoCompat shortcut = builder.build();
					AppUtils.pinShortcut(getContext(), shortcut);
					Activity activity = getActivity();
					Object[] args = {this.owner.name};
					String shortcutWasAddedToHomeScreen = getResources().getString(R.string.timeowner_was_added_to_home_screen, args);
					Toast.makeText(activity, shortcutWasAddedToHomeScreen, Toast.LENGTH_SHORT).show();

					int depth = this.owner.getDepth();

					String name;
					if (depth == 0) {
						name = "Customer";
					} else if (depth == 1) {
						name = "Project";
					} else if (depth == 2) {
						name = "Task";
					} else {
						name = "unknown";
					}

					unnamed.Analytics.logEvent("Efficiency", "Add Shortcut", name);
				} catch (Throwable e) {
					Toast.makeText(getActivity(), "Could not add a shortcut", Toast.LENGTH_SHORT).show();
					Log.getStackTraceString(e);
					return true;
				}
				return true;
			case R.id.action_archive:
				// The owner is changed in place, touched and passed to update before fetchOwner;
				// the labels are indexed by depth, so depth must be 0 to 2.
				this.owner.setArchived(true);
				this.owner.touch();
				String[] labels = new String[]{"Archive Customer", "Archive Project", "Archive Task"};
				unnamed.Analytics.logEvent("Managing", labels[this.owner.getDepth()], "Info Page");
				AppContainer.getSettingsViewModel().update(this.owner);
				// The page shows or hides its archived banner for the new state.
				fetchOwner();
				return true;
			case R.id.action_restore:
				// Mirrors archive, with the flag cleared and the restore labels used.
				this.owner.setArchived(false);
				this.owner.touch();
				String[] labels2 = new String[]{"Restore Customer", "Restore Project", "Restore Task"};
				unnamed.Analytics.logEvent("Managing", labels2[this.owner.getDepth()], "Info Page");
				AppContainer.getSettingsViewModel().update(this.owner);
				// The page shows or hides its archived banner for the new state.
				fetchOwner();
				return true;
		}
		// Items not in the switch return false, so the click counts as unhandled.
		return false;
	}
}
