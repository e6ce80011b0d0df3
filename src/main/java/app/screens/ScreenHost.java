package app.screens;

/**
 * The model a row's click listener (app.binding.ClickListener) acts for; mode 0 needs its target.
 */
public class ScreenHost {
    public Object target;
}
