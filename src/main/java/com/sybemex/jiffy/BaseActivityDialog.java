package com.sybemex.jiffy;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity shown as a dialog without open and close transitions. The content is 90% of the
 * screen width, at most 400dp.
 */

public class BaseActivityDialog extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero resources disables the opening animation. finish() does the same for
        // closing.
        overridePendingTransition(0, 0);

       setContentView(R.layout.empty_dialog_activity);
        RelativeLayout lContent = (RelativeLayout) findViewById(R.id.content);
        // Unit 1 is dp. A 360dp-wide screen gives min(400, 360) × 0.9 = 324dp. Any screen of 400dp
        // or more gives 360dp.
        lContent.getLayoutParams().width = (int) TypedValue.applyDimension(1, Math.min(400.0F, (float)this.getResources().getDisplayMetrics().widthPixels / this.getResources().getDisplayMetrics().density) * 0.9F, this.getResources().getDisplayMetrics());


    }

    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }
}
