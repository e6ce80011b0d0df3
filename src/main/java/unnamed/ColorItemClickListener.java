package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

/**
 * Takes the tapped palette color: it goes to the target fragment as an activity result when the
 * dialog has one, otherwise to the dialog's listener; the dialog then closes.
 */
public final class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final ColorSelectDialog dialog;
    public final ColorAdapter adapter;

    public ColorItemClickListener(ColorSelectDialog dialog, ColorAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item id is the color.
        dialog.color = (int) id;
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        Bundle arguments = dialog.getArguments();
        Fragment target = dialog.getTargetFragment();
        if (arguments != null && target != null) {
            arguments.putInt("color", dialog.color);
            Intent intent = new Intent();
            intent.putExtras(arguments);
            target.onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, intent);
        } else if (dialog.listener != null) {
            dialog.listener.onColorSelected(dialog.color);
        }
        dialog.dismiss();
    }
}
