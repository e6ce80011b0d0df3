/*
 * Builds the about screen by inflating activity_about through data binding and showing the app's
 * version name. It attaches an AboutActivityClickListener to eight views, each built with this
 * activity and its own byte from 0 to 7, and shows the stored sync email when one is set. The
 * binding field is set in onCreate, and requireBinding throws if it is called before that. openUrl
 * opens a url with a view intent and logs the error instead of failing. The toolbar's up button
 * goes to the parent activity.
 */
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

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;

import app.binding.HeaderBinding;
import app.jiffy.util.JiffyUtils;
import checks.Preconditions;
import unnamed.AboutActivityClickListener;
import unnamed.IndexLogger;

/**
 * Simple about screen displaying information about the app
 */

public final class AboutActivity extends app.ui2.BaseActivity
{
    public static final int defaultInt = 0;
    public String versionCode, versionName;
    public HeaderBinding binding;

    /**
     * Returns the binding, or hands the error to Preconditions.throwUninitialized if onCreate has
     * not set it yet; the throw null line runs only if that helper returns.
     */
    public final HeaderBinding requireBinding()
    {
        final HeaderBinding local = this.binding;
        if (local == null) {
             Preconditions.throwUninitialized("binding");
             throw null;
                              }
        return local;
    }

    /**
     * Any exception from parsing the url or starting the intent is logged under the AboutActivity
     * tag and not passed on. One example is when no activity can handle the url.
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
       // The layout is inflated with a null parent and attachToRoot set to false, so its root
       // joins the window only through the setContentView call below.
       HeaderBinding lBinding = (HeaderBinding) DataBindingUtil.inflate( this.getLayoutInflater(),   R.layout.activity_about, null, false);
        this.binding = lBinding;
        this.setContentView(this.requireBinding().getRoot());
        this.setSupportActionBar( this.requireBinding().toolbar);
        ActionBar lActionBar = this.getSupportActionBar();

        if (lActionBar != null)
        {
            lActionBar.setDisplayHomeAsUpEnabled(true);
        }


        try
        {
            PackageInfo lPackageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // getLongVersionCode exists from API 28 on; older versions read the int versionCode
            // field. The result is stored as a string and is not shown by this method.
            if (Build.VERSION.SDK_INT >= 28)
            {
                this.versionCode =  String.valueOf(lPackageInfo.getLongVersionCode());
            }   else
            {
                this.versionCode =  String.valueOf((int)lPackageInfo.versionCode);
            }

            this. versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            TextView lTextView =  this.requireBinding().endView;
            // A one-element "%s" format gives back the version name unchanged, or the text "null"
            // when the package has no version name.
            String lVersionText = String.format("%s", Arrays.copyOf(new Object[]{this.versionName}, 1));
            lTextView.setText( lVersionText);
        }
        catch (PackageManager.NameNotFoundException lNameNotFoundException)
        {
            lNameNotFoundException.printStackTrace();
        }
        this.requireBinding().layout.setOnClickListener(  new AboutActivityClickListener(this, (byte) 0));
        HeaderBinding lBinding2 =  this.requireBinding();
        TextView lEmailView =  lBinding2.startView;
        View lLayout =  lBinding2.subtitleView;
        lBinding2.caption.setOnClickListener(  new AboutActivityClickListener(this, (byte) 1));
        lBinding2.iconView.setOnClickListener(  new AboutActivityClickListener(this, (byte) 2));
        lBinding2.avatarView.setOnClickListener(  new AboutActivityClickListener(this, (byte) 3));
        lBinding2.flagView.setOnClickListener(  new AboutActivityClickListener(this,  (byte) 4));
        lBinding2.badgeView.setOnClickListener(  new AboutActivityClickListener(this, (byte) 5));
        lBinding2.titleView.setOnClickListener(  new AboutActivityClickListener(this, (byte) 6));
        lLayout.setOnClickListener(   new AboutActivityClickListener(this, (byte) 7));
        // subtitleView gets a listener, but it is set to GONE here, so it receives no clicks while
        // hidden.
        lLayout.setVisibility( View.GONE);
        // The email view is shown only for a non-empty syncEmail preference; a missing or empty
        // value hides it.
        String lEmailString = JiffyUtils.preferences.getString( "syncEmail", (String) null);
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
        // Returns true without inflating any menu items, so the toolbar shows only the up button.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem aItem)
    {
        // 16908332 is android.R.id.home, the up button enabled in onCreate.
        if (  aItem.getItemId() == 16908332)
        {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(aItem);
    }

}
