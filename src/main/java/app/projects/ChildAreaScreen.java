package app.projects;

import android.view.ViewGroup;

import app.jiffy.helpers.ScreenContext;

import ui.screen.ContainerScreen;

/**
 * A card whose children's views go straight into its root.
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
