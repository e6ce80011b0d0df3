/*
 * Fragment that provides no view, since onCreateView returns null, so adding it shows nothing on
 * screen.
 */
package com.sybemex.jiffy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.JiffyFragment;

public class ExportSettingsFragment extends JiffyFragment {

    public ExportSettingsFragment() {
        Bundle arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
