/*
 * Base for widget preference screens: a subclass supplies the layout, which must contain list,
 * stripes and topLevel views, and the item views, and this class attaches a WidgetItemAdapter to
 * the list. When the home screen uses a static wallpaper, that image replaces the stripes as the
 * screen background; with a live wallpaper, or when no image is available, the stripes stay.
 */
package com.sybemex.jiffy;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.widget.WidgetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles choices in the widget preference view
 */
public abstract class WidgetPreferenceBaseActivity extends JiffyActivity
{

    protected WidgetItemAdapter adapter;
    protected List<WidgetItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        AbsListView list = (AbsListView) findViewById(R.id.list);

        adapter = new WidgetItemAdapter(this, getLayoutInflater());
        list.setAdapter(adapter);

        WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
        // getWallpaperInfo is null unless a live wallpaper is set, and peekFastDrawable can return
        // null when no image is available, hence the two checks below.
        WallpaperInfo wallpaperInfo = wpm.getWallpaperInfo();
        Drawable wallpaperDrawable = wpm.peekFastDrawable();

        // A static wallpaper is shown as background instead of the stripes
        if (null == wallpaperInfo && null != wallpaperDrawable)
        {
            findViewById(R.id.stripes).setVisibility(View.GONE);
            // setBackground exists from Jelly Bean on; older versions need setBackgroundDrawable.
            if (VersionCheck.isAtLeastJellyBean())
            {
                findViewById(R.id.topLevel).setBackground(wallpaperDrawable);
            } else
            {
                findViewById(R.id.topLevel).setBackgroundDrawable(wallpaperDrawable);
            }
        }
    }

    protected abstract int getLayoutResId();

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
