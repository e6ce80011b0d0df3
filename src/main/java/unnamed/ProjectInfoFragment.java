/*
 * Shows one customer, project or task (depth 0, 1 or 2), looked up by the UUID in the fragment
 * arguments. The page has a toolbar, title views, a tab pager, artwork chosen by depth and color,
 * and a status bar and task description tinted from the node's color. onCreateView inflates the
 * data binding. onViewCreated then finds the views, loads the node, applies its colors and sets up
 * the pager. onStart and onStop register and unregister a list-changed broadcast receiver. The
 * edit button opens an editor chosen by depth. The popup menu archives, restores, deletes through
 * result-returning dialogs whose success closes the activity, or pins a home-screen shortcut.
 */
package unnamed;

import app.model2.Project;
import androidx.fragment.app.FragmentActivity;

import app.projectpage.BaseFragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import app.args.EditActivityRoute;
import app.args.TimeTreeArgs;
import app.binding.ToolbarBindingBase;
import app.projectpage.ProjectPagerAdapter;
import app.projectpage.ResultTask;
import app.projectpage.TimeTreeViewModel;
import app.receiver.DispatchReceiver;
import app.ui2.BaseActivity;
import app.ui2.ResultHandler;
import com.sybemex.jiffy.fragments.dialogs.ProjectDeleteDialog;
import com.sybemex.jiffy.fragments.dialogs.TaskDeleteDialog;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sybemex.jiffy.EditTaskActivity;
import com.sybemex.jiffy.NfcActivity;

import java.util.Objects;
import java.util.UUID;

public class ProjectInfoFragment extends app.projectpage.ProjectInfoFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public static final String TAG = ProjectInfoFragment.class.getSimpleName();

    /**
     * Receives the project-list-changed broadcast; it is registered in onStart and unregistered in
     * onStop, so it only listens while the fragment is started.
     */
    public final DispatchReceiver listChangedReceiver = new DispatchReceiver(10, this);

    /**
     * Set in onViewCreated only when the lookup by ownerUuid finds a node; the click and menu
     * handlers and applyOwnerColors all read it.
     */
    public Project owner;
    public UUID ownerUuid;

    /**
     * Assigned in onCreateView and used in onViewCreated for the view model and artwork image, so
     * it relies on the framework calling onCreateView first.
     */
    public ToolbarBindingBase binding;

    public TabLayout tabLayout;
    public ProjectPagerAdapter pagerAdapter;
    public AppCompatTextView primaryTitle;
    public AppCompatTextView secondaryTitle;
    public ViewPager viewPager;

    public Toolbar toolbar;
    public View ownerArchivedView;

    public ImageView editOwnerButton;
    public ImageView editOwnerPopupButton;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 2 and 3 are the customer, project and task delete dialogs started in
        // onMenuItemClick; a successful result finishes the hosting activity so the page for the
        // deleted node closes.
        if ((requestCode == 1 || requestCode == 2 || requestCode == 3) && resultCode == Activity.RESULT_OK) {
            FragmentActivity activity = getActivity();
            ActivityCompat.finishAfterTransition(activity);
        }
        // The superclass still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = (ToolbarBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, com.sybemex.jiffy.R.layout.project_page_activity, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up button is handled, by delegating to the activity's back handling; other
        // items return false so they propagate to other handlers.
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        FragmentActivity activityRef = requireActivity();

        // The action is app-wide; the matching unregister call is in onStop.
        IntentFilter filter = new IntentFilter("com.sybemex.intent.jiffy.ProjectListChanged");

        NullChecks.registerReceiver(activityRef, listChangedReceiver, filter);

        ResultHandler behaviorAdapter = new ResultHandler(0, this);
        // A new ResultTask runs on every start, given a ResultHandler bound to this fragment.
        new ResultTask(0, this).execute(behaviorAdapter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Must stay paired with the registration in onStart, because unregistering a receiver that
        // is not registered throws.
        getActivity().unregisterReceiver(listChangedReceiver);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        tabLayout = (TabLayout) view.findViewById(com.sybemex.jiffy.R.id.tabs);
        toolbar = (Toolbar) view.findViewById(com.sybemex.jiffy.R.id.toolbar);
        final FragmentActivity activityRef = getActivity();
        ((AppCompatActivity) activityRef).setSupportActionBar(toolbar);
        viewPager = (ViewPager) view.findViewById(com.sybemex.jiffy.R.id.viewpager);
        primaryTitle = (AppCompatTextView) view.findViewById(com.sybemex.jiffy.R.id.primaryTitle);
        secondaryTitle = (AppCompatTextView) view.findViewById(com.sybemex.jiffy.R.id.secondaryTitle);

        // When the layout lacks title views, detached text views are created so applyOwnerColors
        // can color them without null checks; they are not added to any view hierarchy here.
        if (primaryTitle == null) {
            Context context = getContext();
            primaryTitle = new AppCompatTextView(context, null);
            Context context2 = getContext();
            secondaryTitle = new AppCompatTextView(context2, null);
        }

        // The default title is hidden because the layout's own title views carry the text.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(true);

        // Enables menu callbacks, which onOptionsItemSelected needs to receive the up button
        // click.
        setHasOptionsMenu(true);

        ownerArchivedView = view.findViewById(com.sybemex.jiffy.R.id.owner_archived);
        AppCompatTextView archivedText = (AppCompatTextView) view.findViewById(com.sybemex.jiffy.R.id.archivedText);

        editOwnerButton = (ImageView) view.findViewById(com.sybemex.jiffy.R.id.edit_owner);
        editOwnerButton.setOnClickListener(this);

        editOwnerPopupButton = (ImageView) view.findViewById(com.sybemex.jiffy.R.id.edit_owner_popup);
        editOwnerPopupButton.setOnClickListener(this);

        // If the lookup below finds no node, owner stays null and all node-specific setup is
        // skipped, but the postponed transition is still started.
        TimeTreeArgs args = new TimeTreeArgs(this.getArguments());
        ownerUuid = args.treeId;

        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        Project project = ServiceLocator.owners().findById(ownerUuid);
        if (project != null) {
            owner = project;
            // Called after owner is assigned because applyOwnerColors reads the field for the
            // status bar and task colors.
            applyOwnerColors(project);
            Context qContext = getContext();
            Project p = owner;
            TimeTreeViewModel viewModel = new TimeTreeViewModel(qContext, p);
            binding.setViewModel(viewModel);

            // The adapter gets the child fragment manager, so its page fragments are nested in
            // this one; the tabs then mirror the pager's pages.
            pagerAdapter = new ProjectPagerAdapter(this, getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);

            ImageView emotionalImageView = binding.image;

            // Two artworks per depth: dark first, then light.
            int[] resList = {
                com.sybemex.jiffy.R.drawable.artwork_customer_dark,
                com.sybemex.jiffy.R.drawable.artwork_customer_light,
                com.sybemex.jiffy.R.drawable.artwork_project_dark,
                com.sybemex.jiffy.R.drawable.artwork_project_light,
                com.sybemex.jiffy.R.drawable.artwork_task_dark,
                com.sybemex.jiffy.R.drawable.artwork_task_light
            };

            // Offset 1 picks the light artwork for a light color, 0 the dark artwork for a dark
            // color.
            int colorIndex = !ColorUtils.isDark(p.getColor()) ? 1 : 0;
            int depthIndex = p.getDepth();

            // Each depth owns two adjacent slots, so the index is depth times two plus the offset;
            // a project (depth 1) with a light color gives 2 + 1 = 3, artwork_project_light. Depth
            // has to be 0 to 2 to stay within the six entries.
            emotionalImageView.setImageResource(resList[(depthIndex << 1) + colorIndex]);
        }

        BaseActivity packageSource = (BaseActivity) getActivity();
        if (packageSource != null) {
            // Runs whether or not the node was found, so the postponed enter transition is
            // released whenever the activity is present.
            ActivityCompat.startPostponedEnterTransition(packageSource);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == editOwnerButton) {
            FragmentActivity activityRef = getActivity();

            // Tasks open EditTaskActivity through an explicit intent built from a route that holds
            // the parent and the task. Customers use a route with only the node, and any other
            // depth is edited as a project under its parent.
            if (owner.getDepth() == 2) {
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                Project project = ServiceLocator.owners().parentOf(owner);

                EditActivityRoute messageIntent = new EditActivityRoute(project, owner, "Stats", 2);
                Intent extraIntent = new Intent(activityRef, EditTaskActivity.class);
                messageIntent.putBundleInto(extraIntent);

                startActivity(extraIntent);
            } else if (owner.getDepth() == 0) {
                EditActivityRoute messageIntent = new EditActivityRoute(owner, "Stats");
                activityRef = getActivity();
                Intent extraIntent = messageIntent.createIntent(activityRef);
                startActivity(extraIntent);
            } else {
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                Project project = ServiceLocator.owners().parentOf(owner);

                EditActivityRoute messageIntent = new EditActivityRoute(project, owner, "Stats", 1);
                activityRef = getActivity();
                Intent extraIntent = messageIntent.createIntent(activityRef);
                startActivity(extraIntent);
            }
        } else if (view == editOwnerPopupButton) {
            Context context = getContext();
            // The menu is anchored to the popup button; which items stay visible depends on
            // archived state and depth below.
            PopupMenu popupMenu = new PopupMenu(context, editOwnerPopupButton);
            popupMenu.inflate(com.sybemex.jiffy.R.menu.owner_info_menu);

            // Archived nodes offer restore and delete, while active ones offer archive, so a node
            // must be archived before it can be deleted.
            if (owner.archived) {
                popupMenu.getMenu().findItem(com.sybemex.jiffy.R.id.action_archive).setVisible(false);
                popupMenu.getMenu().findItem(com.sybemex.jiffy.R.id.action_add_shortcut).setVisible(false);
            } else {
                popupMenu.getMenu().findItem(com.sybemex.jiffy.R.id.action_restore).setVisible(false);
                popupMenu.getMenu().findItem(com.sybemex.jiffy.R.id.action_delete).setVisible(false);
            }

            // Runs after the archive check, so only an active project or task gets its shortcut
            // item shown.
            if (owner.getDepth() == 0) {
                popupMenu.getMenu().findItem(com.sybemex.jiffy.R.id.action_add_shortcut).setVisible(false);
            } else if (!owner.archived) {
                popupMenu.getMenu().findItem(com.sybemex.jiffy.R.id.action_add_shortcut).setVisible(true);
            }

            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == com.sybemex.jiffy.R.id.action_archive) {
            // Archive and restore both flip the flag, touch the node, log an event chosen by depth
            // and save through the owners store; the event arrays expect depth 0 to 2.
            owner.setArchived(true);
            owner.touch();

            String[] eventList = {"Archive Customer", "Archive Project", "Archive Task"};
            Analytics.logEvent("Managing", eventList[owner.getDepth()], "Info Page");
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            ServiceLocator.owners().save(owner);
            return true;
        } else if (id == com.sybemex.jiffy.R.id.action_restore) {
            owner.setArchived(false);
            owner.touch();

            String[] eventList = {"Restore Customer", "Restore Project", "Restore Task"};
            Analytics.logEvent("Managing", eventList[owner.getDepth()], "Info Page");
            ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
            ServiceLocator.owners().save(owner);
            return true;
        } else if (id == com.sybemex.jiffy.R.id.action_delete) {
            Intent intent = null;

            // Each depth opens its own delete dialog for a result, and the request codes 1, 2 and
            // 3 match the check in onActivityResult.
            if (owner.getDepth() == 0) {
                intent = DeleteCustomerDialog.createIntent(owner, getContext());
                startActivityForResult(intent, 1);
                return true;
            } else if (owner.getDepth() == 1) {
                intent = ProjectDeleteDialog.createIntent(getContext(), owner);
                startActivityForResult(intent, 2);
                return true;
            } else if (owner.getDepth() == 2) {
                Context context = getContext();
                intent = TaskDeleteDialog.createIntent(context, owner);
                startActivityForResult(intent, 3);
            }
            return true;
        } else if (id == com.sybemex.jiffy.R.id.action_add_shortcut) {
            try {
                // Builds an explicit intent to NfcActivity in this app's package, carrying the
                // node's UUID, a Shortcut source tag and allowStop; any failure in this block ends
                // in a toast instead of a crash.
                ApplicationInfo info = getContext().getApplicationInfo();
                ComponentName component = new ComponentName(info.packageName, NfcActivity.class.getName());
                Intent intent = new Intent("com.sybemex.jiffy.SHORTCUT_CLICKED").setComponent(component);
                intent.putExtra("timeTreeUuid", owner.getUuid().toString());
                intent.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Shortcut");
                intent.putExtra("allowStop", true);

                // Both sizes are converted from dp to pixels; at density 2.0 the bitmap is 96 px
                // square and lineSize is 2 px.
                int lineSize = (int) TypedValue.applyDimension(1, 1, getResources().getDisplayMetrics());
                int size = (int) TypedValue.applyDimension(1, 48, getResources().getDisplayMetrics());
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(owner.getColor());
                // Draws a filled circle in the owner's color, centred and inset by lineSize; at 96
                // px that is centre 48 and radius 48 - 2 = 46.
                canvas.drawCircle(size / 2, size / 2, (size / 2) - lineSize, paint);

                Resources resources = getResources();
                int drawableId = com.sybemex.jiffy.R.drawable.ic_launcher_shortcut;
                Resources.Theme theme = null;
                // The shortcut glyph gets a tint derived from the owner's color and is drawn over
                // the whole bitmap, on top of the circle.
                VectorDrawableCompat drawable = VectorDrawableCompat.create(resources, drawableId, theme);
                int tintColor = ColorUtils.iconTint(owner.getColor());
                drawable.setTint(tintColor);
                drawable.setBounds(0, 0, size, size);
                drawable.draw(canvas);

                Context context = getContext();
                String uuidString = owner.getUuid().toString();
                Intent[] intentArray = new Intent[]{intent};
                // The owner's UUID string is the shortcut id, so each node maps to a single
                // shortcut id.
                ShortcutInfoCompat.Builder shortcut = new ShortcutInfoCompat.Builder(context, uuidString);
                shortcut.setIntents(intentArray);
                Objects.requireNonNull(bitmap);
                IconCompat createdIcon = IconCompat.createWithBitmap(bitmap);
                shortcut.setIcon(createdIcon);

                String ownerName = owner.name;
                shortcut.setShortLabel(ownerName);

                // These checks throw inside the try, so an empty name ends in the failure toast
                // rather than a pinned shortcut; the intents array holds exactly one element here.
                if (!TextUtils.isEmpty(ownerName)) {
                    Intent[] intents = intentArray;
                    if (intents != null && intents.length != 0) {
                        Context qContext = getContext();
                        AppUtils.pinShortcut(qContext, shortcut.build());

                        FragmentActivity activity = getActivity();
                        String resString = getResources().getString(com.sybemex.jiffy.R.string.timeowner_was_added_to_home_screen, owner.name);
                        Toast.makeText(activity, resString, 0).show();
                        int depth = owner.getDepth();
                        // Maps depth 0, 1 and 2 to Customer, Project and Task for the analytics
                        // label, and logs unknown for any other depth.
                        String nameFromDepth = depth != 0 ? depth != 1 ? depth != 2 ? "unknown" : "Task" : "Project" : "Customer";
                        Analytics.logEvent("Efficiency", "Add Shortcut", nameFromDepth);
                        return true;
                    }
                    throw new IllegalArgumentException("Shortcut must have an intent");
                }
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            } catch (Throwable th) {
                FragmentActivity objRef = getActivity();
                Toast.makeText(objRef, "Could not add a shortcut", 0).show();
                Log.getStackTraceString(th);
                return true;
            }
        }
        // Items not matched above are left for other handlers.
        return false;
    }

    public final void applyOwnerColors(Project owner) {
        // Does nothing while the fragment is not attached, since it needs the activity and
        // resources.
        if (isAdded()) {
            int textColor;
            int unselectedTabColor;
            int icon;

            // A dark owner color gets light text and the white back arrow, a light one gets dark
            // text and the black arrow; unselected tabs use a separate fixed color in each branch.
            if (ColorUtils.isDark(owner.getColor())) {
                textColor = -1;
                unselectedTabColor = 1728053247;
                icon = com.sybemex.jiffy.R.drawable.ic_action_navigation_arrow_back_white;
            } else {
                textColor = -16777216;
                unselectedTabColor = 1711276032;
                icon = com.sybemex.jiffy.R.drawable.ic_action_navigation_arrow_back_black;
            }

            primaryTitle.setTextColor(textColor);
            secondaryTitle.setTextColor(textColor);

            TabLayout tabLayout = this.tabLayout;
            tabLayout.setTabTextColors(unselectedTabColor, textColor);
            this.tabLayout.setSelectedTabIndicatorColor(textColor);

            toolbar.setNavigationIcon(icon);
            toolbar.setTitleTextColor(textColor);
            toolbar.setSubtitleTextColor(textColor);

            editOwnerButton.setColorFilter(textColor);
            editOwnerPopupButton.setColorFilter(textColor);

            // Reads this.owner, which onViewCreated sets to the same node before calling this
            // method.
            if (getActivity() != null && getActivity().getWindow() != null) {
                FragmentActivity activity = getActivity();
                Window window = activity.getWindow();
                int color = this.owner.getColor();
                int statusColor = ColorUtils.statusBarColor(color);
                window.setStatusBarColor(statusColor);
            }

            BaseActivity parent = (BaseActivity) getActivity();
            if (parent != null) {
                // The task description uses its own derived color, and the icon is picked by that
                // color's darkness: white on dark, black on light.
                int color = ColorUtils.taskBarColor(this.owner.getColor());
                // The launcher icons are decoded once and shared.
                if (BaseActivity.launcherIconBlack == null) {
                    // Only the black icon is checked, but both are assigned together, so a
                    // non-null black icon means the white one was decoded too.
                    BaseActivity.launcherIconBlack = BitmapFactory.decodeResource(parent.getResources(),
                            com.sybemex.jiffy.R.drawable.ic_launcher_black);
                    BaseActivity.launcherIconWhite = BitmapFactory.decodeResource(parent.getResources(),
                            com.sybemex.jiffy.R.drawable.ic_launcher_white);
                }

                Bitmap bitmap = ColorUtils.isDark(color)
                        ? BaseActivity.launcherIconWhite
                        : BaseActivity.launcherIconBlack;

                String appName = "Jiffy";
                // Sets the label, icon and color of the hosting activity's entry in the recent
                // tasks list.
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(appName, bitmap, color);
                parent.setTaskDescription(taskDesc);
            }
        }
    }
}
