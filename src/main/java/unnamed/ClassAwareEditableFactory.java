/*
 * Editable factory that builds editables of the class held in the shared editableClass field
 * through SpannableBuilder, and falls back to the platform default while that field is null.
 */
package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class ClassAwareEditableFactory extends Editable.Factory {

    public static volatile ClassAwareEditableFactory instance;

    public static Class editableClass;

    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // Read once into a local so the null check and the call see the same value.
        Class editableClass = ClassAwareEditableFactory.editableClass;
        if (editableClass != null)
            return SpannableBuilder.create(editableClass, source);
        return super.newEditable(source);
    }

}
