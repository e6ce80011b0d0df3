package unnamed;

import android.view.View;

/**
 * Binding shared by 5 layouts in the mapper, told apart by the variant byte: 0 absence_item_comp
 * and 3 summary_header_description_comp use it (icon_title_comp, small_icon_title_comp and
 * text_two_line_title_left, 1, 2 and 4, are ClickableImageBinding, ClickableIconBinding and
 * LabelPairBinding).
 */
public final class TitleBinding extends LayoutRootBinding {
    public TitleBinding(View root, byte variant) {
        super(root, variant);
    }
}
