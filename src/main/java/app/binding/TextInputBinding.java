/*
 * Holds a layout's relative container and its text input field, both fixed at construction; there
 * is no model field to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.q_2;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBinding extends q_2 {
    public final TextInputEditText inputText;
    public final RelativeLayout layout;

    public TextInputBinding(Object obj, View view, RelativeLayout relativeLayout, TextInputEditText textInputEditText) {
        super(0, view, obj);
        this.layout = relativeLayout;
        this.inputText = textInputEditText;
    }
}
