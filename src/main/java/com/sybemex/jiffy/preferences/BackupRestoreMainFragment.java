/*
 * A fragment that shows a blank TextView and keeps two optional string arguments. It requires its
 * host activity to implement OnFragmentInteractionListener, failing at attach time otherwise, and
 * it drops that reference on detach.
 */
package com.sybemex.jiffy.preferences;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BackupRestoreMainFragment extends Fragment {
	private String param1;
	private String param2;
	private OnFragmentInteractionListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments bundle, both params stay null.
		if (getArguments() != null) {
			param1 = getArguments().getString("param1");
			param2 = getArguments().getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = new TextView(getActivity());
		return textView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			// The cast failure is rethrown with a message naming the host activity.
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the listener keeps the fragment from holding the detached activity.
		listener = null;
	}

}
