package unnamed;

import app.model.IconHeaderItem;

/** Presenter of the dashboard preference screen: the illustrated header above the list. */
public final class DashboardPresenter {
    public IconHeaderItem header;
}
