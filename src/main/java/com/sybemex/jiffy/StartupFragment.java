/*
 * Wires each settings row to the host activity, which onAttach takes as the click listener, so
 * MainSettings decides what each row opens. The NFC row is hidden on devices without NFC. The
 * action bar title is reset whenever the page resumes, for example after returning from a
 * sub-screen.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.helpers.ViewTreeHelper;

/**
 * Start page of the settings screen, listing the settings sections.
 * Clicks are handled by the hosting activity.
 */
public class StartupFragment extends JiffyFragment
{
    private View.OnClickListener clickListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement View.OnClickListener; otherwise this cast throws
        // ClassCastException.
        clickListener = (View.OnClickListener) context;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.settings_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.settingsWorkTime).setOnClickListener(clickListener);
		view.findViewById(R.id.settingsSync).setOnClickListener(clickListener);
		view.findViewById(R.id.settingsBackup).setOnClickListener(clickListener);
		view.findViewById(R.id.settingsMyAccount).setOnClickListener(clickListener);
		view.findViewById(R.id.settingsOther).setOnClickListener(clickListener);
		view.findViewById(R.id.settingsAbout).setOnClickListener(clickListener);

        // Without NFC the row is hidden and gets no listener.
        if (!JiffyApplication.hasNfc())
        {
            view.findViewById(R.id.settingsNfc).setVisibility(View.GONE);
        } else
        {
            view.findViewById(R.id.settingsNfc).setOnClickListener(clickListener);
        }

        ViewTreeHelper.apply(view);

	}

	@Override
	public void onResume()
	{
		// Runs on every resume, so the title comes back when a sub-screen is popped off the back
		// stack.
		super.onResume();
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.preferences_title);
	}

}
