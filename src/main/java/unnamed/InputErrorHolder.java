package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The field that an InputErrorRunnable marks: the layout that shows the error, the error's format
 * with one place for the time, and what happens once the error is shown.
 */
public abstract class InputErrorHolder {
    public TextInputLayout layout;
    public String errorFormat;

    public abstract void finish();
}
