package app.projects;

import android.view.ViewGroup;

import app.jiffy.helpers.ScreenContext;

import ui.screen.ContainerScreen;

/**
 * A card whose children's views go into its root, a vertical LinearLayout, one under another.
 */
public final class ChildAreaScreen extends ContainerScreen {
    public ChildAreaScreen(ScreenContext context) {
        super(context);
    }

    @Override
    public final ViewGroup getChildContainer() {
        return (ViewGroup) itemView;
    }
}
