package unnamed;

import android.view.View;

/**
 * Binding shared by 2 layouts, told apart by the variant byte: 0 achievement_title_comp, 1
 * radio_button_comp.
 */
public final class AchievementTitleBinding extends LayoutRootBinding {
    public AchievementTitleBinding(View root, byte variant) {
        super(root, variant);
    }
}
