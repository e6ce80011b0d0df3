package unnamed;

import androidx.databinding.BaseObservable;

/**
 * The values an owner editor shows while a project, task or customer is edited. Each field has
 * its binding property id: name 63, parentName 70, color 24, position 125 and nameUnique 123.
 */
public class ProjectBinding extends BaseObservable {
    public String name;
    public String parentName;
    public int color;
    public int position;
    /** True when a sibling already carries the name (see TimeOwnerEditor.isNameUnique). */
    public boolean nameUnique;
}
