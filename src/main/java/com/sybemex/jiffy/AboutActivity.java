package com.sybemex.jiffy;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import unnamed.AboutActivityClickListener;
import unnamed.ActivityAboutBinding;
import unnamed.BaseTimeTreeView;
import unnamed.DelayUtils;
import unnamed.IndexLogger;
import unnamed.PackageInfoHelper;
import unnamed.PackageInfoSource;
import unnamed.SchedulerHelper;
import unnamed.TextBinder;
import unnamed.ViewBinder3;

/**
 * Simple about screen displaying information about the app
 */

public final class AboutActivity extends PackageInfoSource
{
    public static final int defaultInt = 0;
    public String versionCode, versionName;
    public ActivityAboutBinding binding;

    /**
     * Returns the binding set in onCreate. The throw null ends the uninitialized branch so it
     * cannot fall through to the return.
     */
    public final ActivityAboutBinding requireBinding()
    {
        final ActivityAboutBinding local = this.binding;
        if (local == null) {
             SchedulerHelper.throwUninitialized((String) "binding");
             throw null;
                              }
        return local;
    }

    /**
     * Any failure to start a viewer, such as no app handling the URL, is logged and swallowed, so
     * the screen stays open.
     */
    public final void openUrl(String aUrl)
    {
        try
        {
            Intent lIntent = new Intent(Intent.ACTION_VIEW);
            lIntent.setData(Uri.parse(aUrl));
            startActivity(lIntent);
        }
        catch (Exception lException)
        {
            IndexLogger.logError((String) "AboutActivity", (String) ("Could not open url " + aUrl), lException);
        }
    }

    @Override
    public final void onCreate(Bundle aSavedInstanceBundle)
    {
        super.onCreate(aSavedInstanceBundle);
       // Inflated with no parent and not attached. Its root view becomes the content view below.
       ActivityAboutBinding lBinding = (ActivityAboutBinding) ViewBinder3.bind( this.getLayoutInflater(),   R.layout.activity_about, null, false);
        this.binding = lBinding;
        this.setContentView(this.requireBinding().o);
        this.setSupportActionBar( this.requireBinding().toolbar);
        BaseTimeTreeView lActionBar = this.getSupportActionBar();

        if (lActionBar != null)
        {
            lActionBar.setDisplayHomeAsUpEnabled(true);
        }


        try
        {
            PackageInfo lPackageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // getLongVersionCode exists from API 28. Older devices only have the int versionCode
            // field.
            if (Build.VERSION.SDK_INT >= 28)
            {
                this.versionCode =  String.valueOf(PackageInfoHelper.getLongVersionCode(lPackageInfo));
            }   else
            {
                this.versionCode =  String.valueOf((int)lPackageInfo.versionCode);
            }

            this. versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            TextView lTextView =  this.requireBinding().versionText;
            // A null versionName is formatted as the text "null".
            String lVersionText = String.format("%s", Arrays.copyOf(new Object[]{this.versionName}, 1));
            lTextView.setText( lVersionText);
        }
        catch (PackageManager.NameNotFoundException lNameNotFoundException)
        {
            // If the package lookup fails, the version fields stay null and the listeners below
            // are still set up.
            lNameNotFoundException.printStackTrace();
        }
        // Every clickable view gets its own listener instance, told apart by a byte from 0 to 7.
        this.requireBinding().button0.setOnClickListener(  new AboutActivityClickListener(this, (byte) 0));
        ActivityAboutBinding lBinding2 =  this.requireBinding();
        TextView lEmailView =  lBinding2.emailView;
        View lLayout =  lBinding2.hiddenView;
        lBinding2.button1.setOnClickListener(  new AboutActivityClickListener(this, (byte) 1));
        lBinding2.button2.setOnClickListener(  new AboutActivityClickListener(this, (byte) 2));
        lBinding2.button3.setOnClickListener(  new AboutActivityClickListener(this, (byte) 3));
        lBinding2.button4.setOnClickListener(  new AboutActivityClickListener(this,  (byte) 4));
        lBinding2.button5.setOnClickListener(  new AboutActivityClickListener(this, (byte) 5));
        lBinding2.button6.setOnClickListener(  new AboutActivityClickListener(this, (byte) 6));
        lLayout.setOnClickListener(   new AboutActivityClickListener(this, (byte) 7));
        // The hidden view starts GONE, so its listener gets no clicks until something makes it
        // visible.
        lLayout.setVisibility( View.GONE);
        String lEmailString = DelayUtils.preferences.getString( "syncEmail", (String) null);
        // A missing or empty syncEmail preference hides the email view entirely.
        if (!TextUtils.isEmpty( lEmailString))
        {
            lEmailView.setText( lEmailString);
            lEmailView.setVisibility( View.VISIBLE);
        }  else
        {
            lEmailView.setVisibility( View.GONE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu aMenu)
    {
        // Returning true shows the menu, with no items added here.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem aItem)
    {
        if (  aItem.getItemId() == 16908332)
        {
            TextBinder.navigateUp(this);
            return true;
        }
        return super.onOptionsItemSelected(aItem);
    }

}
