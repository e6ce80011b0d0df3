/*
 * Handles a tap on a cell of the color grid by recording the color, moving the highlight to the
 * tapped cell, reporting the choice and closing the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ColorAdapter;

public final class ColorItemClickListener implements AdapterView.OnItemClickListener {

    public final ColorSelectDialog dialog;
    public final ColorAdapter adapter;

    public ColorItemClickListener(ColorSelectDialog dialog, ColorAdapter colorAdapter) {
        this.dialog = dialog;
        this.adapter = colorAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View view, int pos, long id) {
        // The color comes from the row id, not the position; the position only drives the
        // highlight.
        dialog.selectedColor = (int) id;
        adapter.selectedIndex = pos;
        adapter.notifyDataSetChanged();
        if (dialog.getArguments() != null) {
            // Keeping the "color" argument current lets onCreateDialog highlight this color again
            // if the dialog is rebuilt.
            dialog.getArguments().putInt("color", dialog.selectedColor);
            final Intent intent = new Intent();
            intent.putExtras(dialog.getArguments());
            // Deliver the result to the target fragment if there is one, otherwise to the host
            if (dialog.getTargetFragment() != null) {
                // The intent carries every argument, so the receiver gets both "title" and the new
                // "color".
                dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, intent);
            } else if (dialog.listener != null) {
                dialog.listener.onColorSelected(dialog.selectedColor);
            }

        } else if (dialog.listener != null) {
            dialog.listener.onColorSelected(dialog.selectedColor);
        }
        // Dismissal runs on every path, even when nobody receives the color.
        dialog.dismiss();
    }
}
