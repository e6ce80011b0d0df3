/*
 * Header view that shows the selected project, its running time and today's total, coloured by the
 * project while its entry runs. initViews runs after inflation, caches the child views and wires
 * the click listeners; every later method assumes it has run. setActive updates the header at once
 * when the owner or its entry has changed. activateWithAnimation first paints the current header
 * into a bitmap, then applies the new state, then reveals the header background with a circular
 * reveal, or with a fade where that is unsupported. hasOwnerChanged both compares and stores the
 * new owner and entry, so each call moves the baseline for the next one.
 */
package com.sybemex.jiffy.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybemex.jiffy.ApiCompat;
import com.sybemex.jiffy.DebugLog;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.OwnerSummary;
import com.sybemex.jiffy.helpers.TimeDisplay;
import com.sybemex.jiffy.helpers.TimeHelper;
import com.sybemex.jiffy.helpers.ViewTreeHelper;
import com.sybemex.jiffy.prefs.AppSettings;
import com.sybemex.supportlibrary.animation.BackgroundCompat;
import nu.tortevio.jiffywearmediator.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DashboardSelectedProject extends FrameLayout {

    static final String logTag = DashboardSelectedProject.class.getSimpleName();
    /**
     * Views that get the owner's secondary colour as background on every colour update; initViews
     * adds the drag handle and its area.
     */
    private List<View> tintedViews = new ArrayList<>();
    /**
     * Set on each ACTION_UP seen while intercepting, in this view's coordinates; the event is
     * still passed on unconsumed.
     */
    Point lastTouchPoint;
    View runningHeader;
    View headerBackground;
    private boolean revealing;
    private Bitmap snapshot;
    private Animator currentAnimator;
    TimeOwner activeOwner;
    SelectedHeaderClickListener headerClickListener;
    private View editTimeArea;
    private TimeEntry runningEntry;
    private OwnerSummary ownerInfo;
    private TextView primaryText;
    private TextView secondaryText;
    private TimeDisplay runningTimeView;
    private TimeDisplay hoursTodayView;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((ev.getAction() == MotionEvent.ACTION_UP)) {
            Point lastTouchPoint = new Point((int) ev.getX(), (int) ev.getY());
            this.lastTouchPoint = lastTouchPoint;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public DashboardSelectedProject(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardSelectedProject(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DashboardSelectedProject(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DashboardSelectedProject(Context context) {
        super(context);
    }


    public void setOnSelectedHeaderClickedListener(SelectedHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void addTintedView(View v) {
        this.tintedViews.add(v);
    }

    /**
     * Runs only where ApiCompat reports no window insets; it pads the header background's top by
     * the inset. onApplyWindowInsets does the same under the opposite condition, so the padding
     * never comes from both.
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (!ApiCompat.hasWindowInsets()) {
            runningHeader.findViewById(R.id.backgroundColor).setPadding(0, insets.top, 0, 0);
        }
        return super.fitSystemWindows(insets);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (ApiCompat.hasWindowInsets()) {
            runningHeader.findViewById(R.id.backgroundColor).setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        }
        return super.onApplyWindowInsets(insets);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * The layout must contain the header, drag handle and details views, because the listeners are
     * set on them without null checks.
     */
    public void initViews() {
        runningHeader = findViewById(R.id.runningProjectHeader);
        runningHeader.setOnClickListener(new HeaderClickListener(this));
        runningHeader.setOnLongClickListener(new HeaderLongClickListener(this));

        headerBackground = runningHeader.findViewById(R.id.backgroundColor);
        editTimeArea = runningHeader.findViewById(R.id.editTimeArea);

        runningTimeView = new TimeDisplay((ViewGroup) runningHeader.findViewById(R.id.runningTime));
        hoursTodayView = new TimeDisplay((ViewGroup) runningHeader.findViewById(R.id.hoursToday));
        primaryText = (TextView) runningHeader.findViewById(R.id.primaryText);
        secondaryText = (TextView) runningHeader.findViewById(R.id.secondaryText);

        View dragHandle = findViewById(R.id.dragHandle);
        View dragHandleArea = findViewById(R.id.runningProjectDetails);
        dragHandleArea.setOnClickListener(new DragHandleClickListener(this));

        addTintedView(dragHandle);
        addTintedView(dragHandleArea);


    }


    /**
     * The touch point p becomes the reveal centre; with null the circle grows from below the
     * header. hasOwnerChanged runs before the snapshot, so it compares against the previous owner
     * and stores the new owner and entry.
     */
    public void activateWithAnimation(TimeOwner project, Point p) {
        DebugLog.log("delayTest","setActive");
        String projectName = (project == null) ? "null" : project.getName();
        boolean hasChanged = hasOwnerChanged(project);
        if (runningEntry != null) {
            Log.d(logTag, "changing to " + projectName + " " + runningEntry.isRunning());
        } else {
            Log.d(logTag, "changing to null");
        }


        // Draws the header into a bitmap at its measured size, but never smaller than 100 by 100
        // pixels. An unmeasured header with zero width or height therefore still yields a valid
        // bitmap.
        this.snapshot = Bitmap.createBitmap(Math.max(100, runningHeader.getMeasuredWidth()), Math.max(100, runningHeader.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(snapshot);
        runningHeader.draw(c);

        // The snapshot becomes the background of the header background view before setActiveImp
        // applies the new owner.
        BackgroundCompat.setBackground(headerBackground, new BitmapDrawable(getResources(), snapshot));
        Log.d(logTag, "Set all to bitmap cache");
        setActiveImp(project);
        if (hasChanged) {
            // A reveal that is still running is cancelled, so two animators never act on the
            // header background at once.
            if (currentAnimator != null && currentAnimator.isRunning()) {
                currentAnimator.cancel();
            }
            currentAnimator = createRevealAnimator(headerBackground, runningHeader, p);
            // createRevealAnimator returns null when building the animator throws. The header then
            // shows the new state without animation, and revealing is left unchanged.
            if (currentAnimator != null) {

                Log.d(logTag, "Inited all anims");
                currentAnimator.addListener(new RevealEndListener(this));
                currentAnimator.setDuration(AppSettings.getAnimationDuration())
                        .start();
                this.revealing = true;
            }
        }
    }

    /**
     * Uses a circular reveal where supported; otherwise it makes the view transparent and fades
     * alpha to 1. Without a touch point the circle is centred at half the width and twice the
     * height, starting at the header height. For a 1080 by 200 header that gives centre (540,
     * 400), start radius 200 and end radius hypot(540, 400) = 672. With a touch at (300, 50) the
     * circle starts at 0 and ends at hypot(max(150, 50), max(780, 300)) = 794, which reaches the
     * farthest corner.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Animator createRevealAnimator(View view, View parent, Point touchPosition) {
        Animator revealAnimator = null;
        try {
            if (ApiCompat.supportsCircularReveal()) {
                int centerX;
                int centerY;
                int startRadius;
                int endRadius;
                if (touchPosition == null) {
                    centerX = parent.getMeasuredWidth() / 2;
                    centerY = parent.getMeasuredHeight() * 2;
                    startRadius = parent.getMeasuredHeight();
                    endRadius = computeRadius(parent.getMeasuredWidth() / 2, parent.getMeasuredHeight() * 2);
                } else {
                    startRadius = 0;
                    endRadius = computeRadius(Math.max(parent.getMeasuredHeight() - touchPosition.y, touchPosition.y), Math.max(parent.getMeasuredWidth() - touchPosition.x, touchPosition.x));
                    centerX = touchPosition.x;
                    centerY = touchPosition.y;
                }
                revealAnimator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
            } else {
                view.setAlpha(0f);
                revealAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f);
            }
        } catch (Throwable e) {
            // silently fail
            view.setAlpha(1f);
        }
        // On any throwable the view is made fully opaque and null is returned.
        return revealAnimator;
    }

    private int computeRadius(int width, int height) {
        return (int) Math.hypot(width, height);
    }

    /**
     * Any null among the new project, the stored owner, the new last entry or the stored entry
     * counts as a change, even when both sides are null. The comparisons that follow therefore run
     * only when all four are non-null: owners by equals, entries by id, and the running flag. The
     * new project and its last entry are stored either way.
     */
    private boolean hasOwnerChanged(TimeOwner project) {
        boolean changed = false;
        TimeEntry entry = TimeOwnerRepository.getLastEntry(project);
        changed |= project == null && activeOwner == null;
        changed |= project == null && activeOwner != null;
        changed |= project != null && activeOwner == null;
        changed |= entry == null && runningEntry == null;
        changed |= entry == null && runningEntry != null;
        changed |= entry != null && runningEntry == null;
        if (!changed) {
            changed |= !project.equals(activeOwner);
            changed |= !entry.getId().equals(runningEntry.getId());
            changed |= entry.isRunning() != runningEntry.isRunning();
        }
        activeOwner = project;
        runningEntry = entry;
        return changed;

    }


    private void setActiveImp(TimeOwner project) {
        activeOwner = project;
        updateOwnerInfo(project);
        updateColors();
        // The stored entry is replaced by the owner's running entry, which can differ from the
        // last entry that hasOwnerChanged stored.
        runningEntry = TimeOwnerRepository.getRunningEntry(project);

        // INVISIBLE rather than GONE keeps the edit area's space, so the header layout does not
        // shift.
        if (runningEntry != null && runningEntry.isRunning()) {
            editTimeArea.setVisibility(VISIBLE);
            refreshDurations();
        } else {
            editTimeArea.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the running entry's clipped duration, floored at zero, and flags durations under one
     * minute; 45,000 ms is below 60,000, so it is flagged. Today's total is refreshed whether or
     * not an entry is running.
     */
    public void refreshDurations() {
        if (runningEntry != null && runningEntry.isRunning()) {

            long duration = Math.max(0, runningEntry.getClippedDurationMillis());
            runningTimeView.setDuration(duration, duration < TimeUnit.MINUTES.toMillis(1));
        }
        JiffyDuration total = TimeOwnerRepository.getTotalDuration(TimeHelper.now());
        hoursTodayView.setDuration(total, false);
    }

    private void updateColors() {
        HeaderColors your;
        // ownerInfo must already be set; setActiveImp sets it just before calling this. With no
        // primary owner both texts are cleared and the default colours apply. Otherwise the
        // colours come from the summary's owner.
        if (ownerInfo.getPrimaryOwner() == null) {
            your = computeColors(null);
            primaryText.setText(null);
            secondaryText.setText(null);
        } else {
            your = computeColors(ownerInfo.getOwner());
            Context context = getContext();
            primaryText.setText(ownerInfo.getPrimaryText(context));
            secondaryText.setText(ownerInfo.getSecondaryText(context));
        }

        // The contrast colour of the primary colour tints the header's contents and the drawer,
        // agenda and edit-time icons, so they contrast with the background.
        int contrastColor = ColorUtils.getContrastColor(your.primaryColor);
        headerBackground.setBackgroundColor(your.primaryColor);
        for (View v : tintedViews) {
            v.setBackgroundColor(your.secondaryColor);
        }
        ViewTreeHelper.applyTint(runningHeader, contrastColor);
        ImageView drawerSwitch = ((ImageView) findViewById(R.id.drawerSwitch));
        drawerSwitch.setColorFilter(contrastColor);
        ImageView agendaSwitch = ((ImageView) findViewById(R.id.agendaDrawerSwitch));
        agendaSwitch.setColorFilter(contrastColor);

        ImageView editTimeIcon = ((ImageView) findViewById(R.id.editTimeIcon));
        editTimeIcon.setColorFilter(contrastColor);


    }

    private void updateOwnerInfo(TimeOwner project) {
        ownerInfo = new OwnerSummary(project);
    }


    /**
     * ownerInfo is null until setActive or activateWithAnimation has applied an owner, so this
     * must not be called before then.
     */
    final HeaderColors getCurrentRunningColor() {
        TimeOwner project = ownerInfo.getOwner();
        return computeColors(project);

    }

    /**
     * The owner's own colour, with a secondary colour derived from it, is used only while its
     * running entry is running. A null owner, or one without a running entry, gets the non-running
     * header colours.
     */
    private HeaderColors computeColors(TimeOwner project) {
        HeaderColors hc = new HeaderColors(this);
        if (project == null) {
            hc.primaryColor = ContextCompat.getColor(getContext(), R.color.non_running_header);
            hc.secondaryColor = ContextCompat.getColor(getContext(), R.color.non_running_header_secondary);
        } else {
            TimeEntry lastEntry = TimeOwnerRepository.getRunningEntry(project);
            if (lastEntry != null && lastEntry.isRunning()) {
                Integer color = project.getColor();
                hc.primaryColor = color;
                hc.secondaryColor = ColorUtils.getSecondaryColor(color);
            } else {
                hc.primaryColor = ContextCompat.getColor(getContext(), R.color.non_running_header);
                hc.secondaryColor = ContextCompat.getColor(getContext(), R.color.non_running_header_secondary);
            }
        }
        return hc;
    }


    /**
     * Updates without animation, and returns early when hasOwnerChanged finds no change. Even
     * then, that check has already stored the new owner and entry.
     */
    public void setActive(TimeOwner project) {
        String projectName = (project == null) ? "null" : project.getName();


        if (!hasOwnerChanged(project)) {
            Log.d(logTag, "()No change found, aborting " + projectName);
        } else {
            if (runningEntry != null) {
                Log.d(logTag, "changing to " + projectName + " " + runningEntry.isRunning());
            }
            setActiveImp(project);
        }
    }

}
