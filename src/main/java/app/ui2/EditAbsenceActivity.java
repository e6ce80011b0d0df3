package app.ui2;

import android.os.Bundle;

/**
 * The screen that the "Add Absence" action starts (BaseScreenActivity is its abstract base): it
 * shows EditAbsenceFragment with the intent's extras as arguments (ABSENCE_ID, TYPE_ID; none for a
 * new absence).
 */
public final class EditAbsenceActivity extends BaseScreenActivity {
    @Override
    public Object generatedComponent() {
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction().setReorderingAllowed(true)
                    .add(android.R.id.content, EditAbsenceFragment.class, arguments).commit();
        }
    }
}
