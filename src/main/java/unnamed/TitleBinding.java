package unnamed;

import android.view.View;

/**
 * Binding shared by 5 layouts, told apart by the variant byte: 0 absence_item_comp, 1
 * icon_title_comp, 2 small_icon_title_comp, 3 summary_header_description_comp, 4
 * text_two_line_title_left.
 */
public final class TitleBinding extends LayoutRootBinding {
    public TitleBinding(View root, byte variant) {
        super(root, variant);
    }
}
