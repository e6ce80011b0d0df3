package unnamed;

import androidx.databinding.BaseObservable;

/**
 * A chip's label, its position among the choices (may be null) and whether it is checked; a
 * change of checked is announced as binding field 19.
 */
public class TagChipData extends BaseObservable {
    public final String label;
    public final Integer position;
    public boolean checked;

    public TagChipData(String label, Integer position) {
        this.label = label;
        this.position = position;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(19);
    }
}
