/*
 * Default DeepLinkHandler behaviour for dialog fragments: redirectIntent gives null,
 * setAnalyticsParams adds no buttons, and isSupported is true only for PresenterDialogFragment
 * instances and their subclasses.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import java.util.Map;

import app.ui2.DeepLinkHandler;
import app.ui2.Sentiment;

public class BaseDialogFragment extends DialogFragment implements DeepLinkHandler {

    @Override
    public final Intent redirectIntent(Intent intent) {
        return null;
    }

    @Override
    public boolean isSupported(Sentiment action) {
	        return this instanceof PresenterDialogFragment;
		    }

	    @Override
	    public void setAnalyticsParams(Map map) {
	    }
	}
