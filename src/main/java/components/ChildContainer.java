package components;

import android.view.ViewGroup;

import java.util.List;

/**
 * A holder that shows its item's children: the registry builds a holder for each child and hands
 * it to addChild, whose view goes into getChildContainer().
 */
public interface ChildContainer {
    List<ComponentItem> getPages();

    void addChild(ComponentItem child);

    ViewGroup getChildContainer();
}
