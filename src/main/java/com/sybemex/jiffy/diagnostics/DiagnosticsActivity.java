/*
 * Activity screen that adds nothing to its parent activity; creating it only runs the inherited
 * setup.
 */
package com.sybemex.jiffy.diagnostics;

import android.os.Bundle;

import com.sybemex.jiffy.JiffyActivity;

public class DiagnosticsActivity extends JiffyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
