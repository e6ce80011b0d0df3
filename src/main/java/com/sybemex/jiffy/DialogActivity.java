package com.sybemex.jiffy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sybemex.jiffy.fragments.dialogs.ProjectDeleteDialog;
import com.sybemex.jiffy.fragments.dialogs.TaskDeleteDialog;

import unnamed.DeleteCustomerDialog;
import unnamed.DatabaseHolder;
import unnamed.IntentHandler;
import unnamed.ChangeWorkTimeGroupDialog;
import unnamed.DialogFragment;

/**
 * Hosts one dialog fragment, picked by the FRAGMENT_ID extra, above a shared row of OK, Cancel and
 * Neutral buttons. The fragment must implement IntentHandler, because every button path casts it
 * to that.
 */
public class DialogActivity extends AppCompatActivity
	implements View.OnClickListener {
	public static final int DEFAULT_FLAG;

	static {
		DEFAULT_FLAG = 0;
	}

	/**
	 * Both maps are keyed by ButtonType. buttonViews always holds all three buttons.
	 * dialogConfigs holds only the buttons the fragment asked for.
	 */
	public final HashMap<ButtonType, TextView> buttonViews = new HashMap<>(3);
	public final HashMap<ButtonType, DialogButton> dialogConfigs = new HashMap<>(3);
	public Fragment dialogFragment;
	@Override
	public final void finish() {
		// This does not call super.finish() here. finishWithoutAnimation is posted to run after the
		// platform's short animation time, so the closing runs later rather than at once.
		new Handler().postDelayed(this::finishWithoutAnimation, DatabaseHolder.app.getResources()
                                                                                               .getInteger(android.R.integer.config_shortAnimTime));
	}

	/**
	 * Closes right away. Passing 0, 0 to overridePendingTransition turns off the exit animation.
	 */
	public final void finishWithoutAnimation() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Enables or disables one dialog button. Before onPostCreate has looked the buttons up there is
	 * nothing to change.
	 */
	public final void setButtonEnabled(ButtonType type, boolean enabled) {
		TextView button = buttonViews.get(type);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}

	/** Ends the dialog with a positive result once the fragment has done its job itself. */
	public final void returnResult() {
		setResult(RESULT_OK, ((IntentHandler) dialogFragment).adjustIntent(getIntent()));
		finish();
	}

	/** Closes the dialog without a result, as a fragment that is done asks it to. */
	public final void closeDialog() {
		finish();
	}

	@Override
	public void onClick(View view) {
        final ButtonType tag;
		// The tag is the ButtonType set in onPostCreate. A button with no config is hidden, and
		// a click on one is ignored here.
		if ((dialogConfigs.get(tag = (ButtonType)view.getTag())) != null) {
			final DialogButton button = dialogConfigs.get(tag);
			// A custom listener replaces the whole default path. No result is set and the activity
			// stays open.
			if(button.clickListener != null) {
				button.clickListener.onClick(view);
				return;
			}
			// If handleButton returns true, the fragment has handled the click and the activity
			// stays open.
			if (!((IntentHandler)dialogFragment).shouldHandle(tag)) {
				if (tag.equals(ButtonType.Positive)) {
					final Intent intent = ((IntentHandler) dialogFragment).adjustIntent(getIntent());
					if (Build.VERSION.SDK_INT >= 26) {
						// Drop the read and write URI permission grants
						intent.removeFlags(1);
						intent.removeFlags(2);
					}
					// A positive result is returned only when the result intent resolves to an
					// activity in a package with this prefix. Otherwise no result is set, but the
					// activity still closes.
					if (intent.resolveActivity(getPackageManager())
						.getPackageName()
						.startsWith("com.sybemex")) {
						setResult(RESULT_OK, intent);
					}
				} else {
					// Neutral sets no result at all. The caller then sees whatever result was set
					// before, or the default one.
					if (tag.equals(ButtonType.Negative)) {
						setResult(RESULT_CANCELED, null);
					}
				}
                finish();
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dialog_activity);
		// On recreation the fragment manager restores the fragment under this tag. Looking it up
		// first stops a second copy from being added. The tag must match the one used in
		// addOperation below.
		if ((dialogFragment = getSupportFragmentManager().findFragmentByTag("dialogContent")) == null) {
			Fragment fragment = null;
			// Every fragment gets the ATTRIBUTES bundle from the same intent as its arguments. An
			// id with no case here leaves fragment null.
			switch (getIntent().getIntExtra("FRAGMENT_ID", -1)) {
				case 6: {
					fragment = new ChangeWorkTimeGroupDialog();
					fragment.setArguments(this.getIntent()
                                    .getBundleExtra("ATTRIBUTES"));
					break;
				}
				case 7: {
					fragment = new DialogFragment();
					fragment.setArguments(this.getIntent()
                                    .getBundleExtra("ATTRIBUTES"));
					break;
				}
				case 8: {
					fragment = new SelectSyncResolverFragment();
					fragment.setArguments(this.getIntent()
                                    .getBundleExtra("ATTRIBUTES"));
					break;
				}
				case 3: {
					fragment = new TaskDeleteDialog();
					fragment.setArguments(this.getIntent()
                                    .getBundleExtra("ATTRIBUTES"));
					break;
				}
				case 2: {
					fragment = new ProjectDeleteDialog();
					fragment.setArguments(this.getIntent()
                                    .getBundleExtra("ATTRIBUTES"));
					break;
				}
				case 1: {
					fragment = new DeleteCustomerDialog();
					fragment.setArguments(this.getIntent()
                                    .getBundleExtra("ATTRIBUTES"));
					break;
				}
			}
			dialogFragment = fragment;
			final FragmentManager supportFragmentManager = getSupportFragmentManager();
			supportFragmentManager.beginTransaction().add(R.id.dialogContent, dialogFragment, "dialogContent").commit();
		}
		findViewById(android.R.id.content);
		// Fades the dialog in. 0 means no animation for the outgoing activity.
		overridePendingTransition(android.R.anim.fade_in, 0);
	}

	/**
	 * Buttons are wired here and not in onCreate, so the fragment added in onCreate already exists
	 * when it fills dialogConfigs.
	 */
	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		buttonViews.put(ButtonType.Positive, (TextView)findViewById(R.id.okButton));
		buttonViews.put(ButtonType.Negative, (TextView)findViewById(R.id.cancelButton));
		buttonViews.put(ButtonType.Neutral, (TextView)findViewById(R.id.neutralButton));
        final IntentHandler intentHandler = (IntentHandler)dialogFragment;
        final HashMap<ButtonType, DialogButton> dialogConfigs = this.dialogConfigs;
		intentHandler.applyParams(dialogConfigs);
		for (Map.Entry<ButtonType, TextView> entry : this.buttonViews.entrySet()) {
			entry.getValue().setOnClickListener(this);
			entry.getValue().setTag(entry.getKey());
            final DialogButton button = this.dialogConfigs.get(entry.getKey());
			if (button != null) {
				final int textRes = button.textRes;
				// A textRes of 0 keeps the label from the layout.
				if (textRes != 0) {
					entry.getValue().setText(textRes);
				}
			}
			// 8 is View.GONE and 0 is View.VISIBLE. Only buttons the fragment configured are
			// shown.
			entry.getValue().setVisibility((button == null) ? View.GONE : View.VISIBLE);
		}
	}

}
