/*
 * An activity that cannot be used: onCreate throws once the superclass setup finishes, and
 * isBackEnabled always reports false.
 */
package com.sybemex.jiffy.purchase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PurchaseListActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        throw new RuntimeException("Do not use");
    }

    public final boolean isBackEnabled() {
        return false;
    }
}
