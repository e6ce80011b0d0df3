/*
 * Shows the Google account chosen for sync and drives its e-mail verification. Tapping the address
 * opens the system account picker with the saved account preselected. A different choice is saved,
 * resets verification to unverified and clears the last sync status. The send and resend buttons
 * request a verification mail and move the state to awaiting. refreshVerificationState alone turns
 * the saved e-mail and state into visible text and panels, and it leaves the state on the send
 * button's tag for onClick to read.
 */
package com.sybemex.jiffy.verification;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.AccountPicker;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.accounts.AccountLookup;
import com.sybemex.jiffy.events.BroadcastActions;
import com.sybemex.jiffy.helpers.ViewInsetsHelper;
import com.sybemex.jiffy.helpers.ViewTreeHelper;
import com.sybemex.jiffy.prefs.AppPrefs;
import com.sybemex.jiffy.synchronization.LastStatusStore;

public class AccountVerificationFragment extends JiffyFragment implements View.OnClickListener {
    private TextView emailAddressView;

    /**
     * refreshVerificationState makes exactly one of these three panels visible for each
     * verification state.
     */
    private View beforeVerificationView;
    private View afterVerificationView;
    private View verifiedView;
    private Button sendEmailButton;
    private Button resendEmailButton;

    @Override
    public void onClick(View view) {
        // Finds the account whose name equals the saved e-mail exactly, case-sensitive, so the
        // picker opens with it preselected. With no match it stays null and nothing is
        // preselected.
        if (view == emailAddressView) {
            String selectedEmail = AppPrefs.getSelectedEmail();
            AccountManager am = AccountManager.get(getActivity());
            Account[] accounts = am.getAccountsByType("com.google");
            Account selectedAccount = null;
            for (Account account : accounts) {
                if (account.name.equals(selectedEmail)) {
                    selectedAccount = account;
                    break;
                }
            }
            Intent intent = AccountPicker.newChooseAccountIntent(selectedAccount, null, new String[]{"com.google"}, true, null, null, null, null);
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1);
        } else if (view == sendEmailButton || view == resendEmailButton) {
            // The tag holds the state written by the last refreshVerificationState. It is null
            // until a refresh has run with an e-mail selected, and null is handled as unverified.
            VerificationState currentState = (VerificationState) sendEmailButton.getTag();
            if (currentState == null) {
                currentState = VerificationState.unverified;
            }
            switch (currentState) {
                case unverified:
                case awaiting:
                    // Both unverified and awaiting send a mail, so resend repeats the request. The
                    // state is then stored as awaiting and the screen redrawn to show the
                    // after-sent panel. A verified state sends nothing.
                    LastStatusStore.requestVerificationEmail(getActivity());

                    AppPrefs.setVerificationState(VerificationState.awaiting);
                    refreshVerificationState();
                    break;
                case verified:

                    break;
            }
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so it only receives account-change
     * broadcasts while the fragment is started.
     */
    private BroadcastReceiver receiver = new AccountChangeReceiver(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String account = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                String previousAccount = AppPrefs.getSelectedEmail();
                // The comparison ignores case, so picking the same address in another case changes
                // nothing. Only a different address is saved; it then resets verification to
                // unverified and clears the stored last status before the screen is redrawn.
                if (!account.equalsIgnoreCase(previousAccount)) {
                    AppPrefs.setSelectedEmail(account);
                    AppPrefs.setVerificationState(VerificationState.unverified);
                    LastStatusStore.clearStatus();
                    refreshVerificationState();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View view = inflater.inflate(R.layout.account_verification_fragment, parent, false);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailAddressView = (TextView) view.findViewById(R.id.emailAddress);
        emailAddressView.setOnClickListener(this);
        sendEmailButton = (Button) view.findViewById(R.id.sendEmailButton);
        sendEmailButton.setOnClickListener(this);
        resendEmailButton = (Button) view.findViewById(R.id.resendEmailButton);
        resendEmailButton.setOnClickListener(this);

        beforeVerificationView = view.findViewById(R.id.beforeVerificationMailSent);
        afterVerificationView = view.findViewById(R.id.afterVerificationMailSent);
        verifiedView = view.findViewById(R.id.verified);

        ViewTreeHelper.applyDefaults(view);
        ViewInsetsHelper.apply(view);
    }

    /**
     * The hosting activity must be an AppCompatActivity with a support action bar for the title to
     * be set.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.sync_account_page_title);

        refreshVerificationState();

    }

    @Override
    public void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                BroadcastActions.ACCOUNT_CHANGED);

        // A new account lookup starts on every start, and its result goes to
        // AccountLookupCallback, which holds this fragment.
        AccountLookup accountLookup = new AccountLookup(getActivity());
        accountLookup.load(new AccountLookupCallback(this));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(receiver);

        super.onStop();
    }




    /**
     * Rebuilds the screen from preferences. With no saved e-mail it shows a prompt and hides the
     * send button, leaving the three panels and the button tag as they were. Otherwise it shows
     * the address, tags the send button with the current state and makes one panel visible.
     */
    final void refreshVerificationState() {
        String selectedEmail = AppPrefs.getSelectedEmail();
        if (TextUtils.isEmpty(selectedEmail)) {
            emailAddressView.setText("Select email Address");
            sendEmailButton.setVisibility(View.GONE);
        } else {
            emailAddressView.setText(selectedEmail);

            sendEmailButton.setVisibility(View.VISIBLE);

            VerificationState verificationState = AppPrefs.getVerificationState();
            sendEmailButton.setTag(verificationState);
            switch (verificationState) {
                case unverified:
                    beforeVerificationView.setVisibility(View.VISIBLE);
                    afterVerificationView.setVisibility(View.GONE);
                    verifiedView.setVisibility(View.GONE);
                    break;
                case awaiting:
                    beforeVerificationView.setVisibility(View.GONE);
                    afterVerificationView.setVisibility(View.VISIBLE);
                    verifiedView.setVisibility(View.GONE);
                    break;
                case verified:
                    beforeVerificationView.setVisibility(View.GONE);
                    afterVerificationView.setVisibility(View.GONE);
                    verifiedView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
