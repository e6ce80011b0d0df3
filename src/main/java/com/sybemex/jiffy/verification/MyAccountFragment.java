/*
 * Shows the selected sync account and lets the user switch it through the system account picker.
 * onCreateView picks the empty or the filled layout from the saved e-mail and records that choice
 * in accountEmpty. bindAccountRow reads that flag later, so view creation must come before
 * binding. A newly picked, different address is not saved here; its key and the previous key are
 * handed to SwitchAccountTask.
 */
package com.sybemex.jiffy.verification;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.AccountPicker;
import com.sybemex.jiffy.JiffyActivity;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.helpers.AccountKeyHelper;
import com.sybemex.jiffy.helpers.ViewInsetsHelper;
import com.sybemex.jiffy.prefs.AppPrefs;

public class MyAccountFragment extends JiffyFragment implements View.OnClickListener {


	/**
	 * Set in onCreateView from the saved e-mail; it is not updated later.
	 */
	private boolean accountEmpty;

	/**
	 * In the empty layout the whole root opens the picker. In the filled layout the row shows the
	 * address, and the root opens the picker only while sync is disabled, with the sync info view
	 * hidden. With sync enabled this method attaches no listener and shows the info view. A null
	 * view is ignored.
	 */
	final void bindAccountRow(View view) {
		if (view != null) {
			if (accountEmpty) {
				view.setOnClickListener(this);
			} else {
				View accountListItem = view.findViewById(R.id.accountListItem);
				TextView title = (TextView) accountListItem.findViewById(R.id.title);
				title.setText(R.string.account);

				TextView subTitle = (TextView) accountListItem.findViewById(R.id.info);
				subTitle.setText(AppPrefs.getSelectedEmail());

				boolean syncEnabled = AppPrefs.isSyncEnabled();
				if (!syncEnabled) {
					view.setOnClickListener(this);
					view.findViewById(R.id.accountSyncInfo).setVisibility(View.GONE);
				} else {
					view.findViewById(R.id.accountSyncInfo).setVisibility(View.VISIBLE);
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		Account selectedAccount = findSelectedAccount();
		Intent intent = AccountPicker.newChooseAccountIntent(selectedAccount, null, new String[]{"com.google"}, true, null, null, null, null);
		startActivityForResult(intent, 1);
	}

	/**
	 * Any exception while reading accounts is swallowed and yields null. A saved e-mail with no
	 * exact, case-sensitive match also yields null, and the picker then opens with nothing
	 * preselected.
	 */
	private Account findSelectedAccount() {
		try {
			String selectedEmail = AppPrefs.getSelectedEmail();
			AccountManager am = AccountManager.get(getActivity());
			Account[] accounts = am.getAccountsByType("com.google");
			for (Account account : accounts) {
				if (account.name.equals(selectedEmail)) {
					return account;
				}
			}
		} catch (Exception e) {
			// NOOP
		}
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();

		((JiffyActivity) getActivity()).getSupportActionBar()
				.setTitle(getString(R.string.preference_title_my_account));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				String selectedEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
				String previousAccount = AppPrefs.getSelectedEmail();
				// Case-insensitive, so picking the current address again in another case starts no
				// switch.
				if (!selectedEmail.equalsIgnoreCase(previousAccount)) {
					String previousAccountKey = AppPrefs.getAccountKey();
					// The new key is derived from the picked address; the previous key comes from
					// preferences.
					String newAccountKey = AccountKeyHelper.computeKey(selectedEmail);
					new SwitchAccountTask(this, selectedEmail, newAccountKey, previousAccountKey).execute();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
		accountEmpty = TextUtils.isEmpty(AppPrefs.getSelectedEmail());
		if (accountEmpty) {
			return inflater.inflate(R.layout.settings_my_account_empty, parent, false);
		} else {
			return inflater.inflate(R.layout.settings_my_account_activity, parent, false);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindAccountRow(view);
		ViewInsetsHelper.apply(view);
	}
}
