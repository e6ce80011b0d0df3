package unnamed;

import android.view.ViewGroup;

/** Gives the view group of an AdapterHost. */
public abstract class ViewGroupWrapper {
    public final AdapterHost host;

    public ViewGroupWrapper(AdapterHost host) {
        this.host = host;
    }

    public abstract ViewGroup getViewGroup();
}
