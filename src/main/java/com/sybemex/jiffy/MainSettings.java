/*
 * Hosts the settings screen: a start page of sections whose clicks come back to this activity, and
 * sub-screens that replace it in the content container, each with its own back stack entry. Sync
 * settings have two entry points, a row click and an intent whose preference extra is sync (as
 * sent by the device confirmation notification), and both choose between the sync wizard and the
 * sync preferences. The current intent's extras are handed to those two fragments as arguments, so
 * setIntent must run before either is shown. When the wizard reports completion, sync is enabled
 * and the preferences open with autostart set.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.NavUtils;
import android.view.MenuItem;
import android.view.View;

import com.sybemex.jiffy.fragments.FragmentRequestListener;
import com.sybemex.jiffy.fragments.SettingsOtherFragment;
import com.sybemex.jiffy.fragments.SettingsWorkHoursFragment;
import com.sybemex.jiffy.fragments.SyncPreferenceFragment;
import com.sybemex.jiffy.fragments.SyncWizardFragment;
import com.sybemex.jiffy.helpers.ViewTreeHelper;
import com.sybemex.jiffy.preferences.BackupRestorePreference;
import com.sybemex.jiffy.preferences.NfcPreferences;
import com.sybemex.jiffy.prefs.AppPrefs;
import com.sybemex.jiffy.prefs.AppSettings;
import com.sybemex.jiffy.verification.AccountVerificationFragment;
import com.sybemex.jiffy.verification.MyAccountFragment;
import com.sybemex.jiffy.verification.VerificationState;

/**
 * Activity that shows the settings screen
 *
 */
public class MainSettings extends JiffyActivity implements FragmentRequestListener, SyncWizardListener, View.OnClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.settings_activity);

        // On recreation the fragment manager restores the earlier fragments, so the start page is
        // added and the launch intent handled only on first creation; otherwise a rotation would
        // stack a second start page and reopen the sync screen.
        if(null == savedInstanceState)
        {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new StartupFragment()).commit();
            onNewIntent(getIntent());
        }
        initContentView();
        ViewTreeHelper.apply(findViewById(android.R.id.content));
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, and so the fragment arguments, reflect the newest
        // intent rather than the one that first started the activity.
        if(null != intent)
        {
            setIntent(intent);
            // This path checks only whether sync is enabled, while the sync row click instead
            // requires a sync account and a verified state.
            if("sync".equals(intent.getStringExtra("preference")))
            {
                if(AppPrefs.isSyncEnabled())
                {
                    showSyncPreference();
                } else
                {
                    showSyncWizard();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                // Up first walks back through stacked sub-screens; only from the start page does
                // it leave for the parent activity.
                if(getSupportFragmentManager().getBackStackEntryCount() > 0)
                {
                    getSupportFragmentManager().popBackStack();
                } else
                {
                    NavUtils.navigateUpFromSameTask(this);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View v)
    {
        // The click is handled AppSettings.getClickDelay() milliseconds later, posted on the
        // clicked view; v is final so the runnable can use it.
        v.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                handleSettingsClick(v);
            }
        }, AppSettings.getClickDelay());
    }

    private void handleSettingsClick(View v)
    {
        switch (v.getId())
        {
            case R.id.settingsAccount:
                FragmentTransaction accountTransaction = getSupportFragmentManager().beginTransaction();
                accountTransaction.replace(R.id.content, new AccountVerificationFragment());
                accountTransaction.addToBackStack(AccountVerificationFragment.class.getName());
                accountTransaction.commit();
                break;
            case R.id.settingsWorkTime:
                FragmentTransaction workTransaction = getSupportFragmentManager().beginTransaction();
                workTransaction.replace(R.id.content, new SettingsWorkHoursFragment());
                workTransaction.addToBackStack(SettingsWorkHoursFragment.class.getName());
                workTransaction.commit();
                break;
            case R.id.settingsSync:
                // Sync preferences need both a stored sync account and a verified device; if
                // either is missing, the wizard is shown.
                if(AppPrefs.hasSyncAccount() && AppPrefs.getVerificationState().equals(VerificationState.verified))
                {
                    showSyncPreference();
                } else
                {
                    showSyncWizard();
                }
                break;
            case R.id.settingsBackup:
                startActivity(new Intent(this, BackupRestorePreference.class));
                break;
            case R.id.settingsNfc:
                startActivity(new Intent(this, NfcPreferences.class));
                break;
            case R.id.settingsMyAccount:
                FragmentTransaction verifyTransaction = getSupportFragmentManager().beginTransaction();
                verifyTransaction.replace(R.id.content, new MyAccountFragment());
                verifyTransaction.addToBackStack(AccountVerificationFragment.class.getName());
                verifyTransaction.commit();
                break;
            case R.id.settingsOther:
                FragmentTransaction otherTransaction = getSupportFragmentManager().beginTransaction();
                otherTransaction.replace(R.id.content, new SettingsOtherFragment());
                otherTransaction.addToBackStack(SettingsOtherFragment.class.getName());
                otherTransaction.commit();
                break;
            case R.id.settingsAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    private void showSyncWizard()
    {
        FragmentTransaction syncWizardTransaction = getSupportFragmentManager().beginTransaction();
        SyncWizardFragment wizard = new SyncWizardFragment();
        // Arguments come from the current intent, for example preference=sync and wizard=true from
        // the confirmation notification; they are null when that intent has no extras.
        wizard.setArguments(getIntent().getExtras());
        syncWizardTransaction.replace(R.id.content, wizard);
        syncWizardTransaction.addToBackStack(SyncPreferenceFragment.class.getName());
        syncWizardTransaction.commit();
    }

    @Override
    public void onFragmentRequested(Fragment fragment, String name)
    {
        Fragment fragmentToShow = null;
        // Only the name account leads to a screen; for any other name fragmentToShow stays null
        // and nothing is committed.
        if(name == "account")
        {
            fragmentToShow = new AccountVerificationFragment();
        }

        if(fragmentToShow != null)
        {
            FragmentTransaction verifyAccountTransaction = getSupportFragmentManager().beginTransaction();
            verifyAccountTransaction.replace(R.id.content, fragmentToShow);
            verifyAccountTransaction.addToBackStack(SyncPreferenceFragment.class.getName());
            verifyAccountTransaction.commit();
        }
    }

    @Override
    public void onWizardCompleted()
    {
        /* After first removing the fragment, sync is marked as enabled
         and the sync preferences are shown with autostart set
          */
        getSupportFragmentManager().popBackStack();
        // The new intent replaces the old extras entirely, so after the wizard the preferences get
        // only autostart=true.
        Intent intent = new Intent();
        intent.putExtra("autostart", true);
        // setIntent has to come before showSyncPreference, which reads getIntent().getExtras() for
        // the fragment's arguments.
        setIntent(intent);
        AppPrefs.setSyncEnabled(true);
        showSyncPreference();
    }

    private void showSyncPreference()
    {
        FragmentTransaction syncTransaction = getSupportFragmentManager().beginTransaction();
        SyncPreferenceFragment prefFragment = new SyncPreferenceFragment();
        prefFragment.setArguments(getIntent().getExtras());
        // The fade animations are set before replace so they apply to this transaction's swap.
        syncTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        syncTransaction.replace(R.id.content, prefFragment);
        syncTransaction.addToBackStack(SyncPreferenceFragment.class.getName());
        syncTransaction.commit();
    }
}
