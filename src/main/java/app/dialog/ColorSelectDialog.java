package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import com.sybemex.jiffy.R;

import app.receiver.AlertDialogBuilder;

import colorgrid.ColorAdapter;

import ui.Colors;

/**
 * Shows a five-column color grid. A tap is handled by ColorItemClickListener, and the result
 * reaches the host only if the host implements ColorSelectedCallback.
 */
public class ColorSelectDialog extends q_2 {
    public ColorSelectedCallback listener = null;
    public int titleRes;
    public int selectedColor;

    public ColorSelectDialog() {
        v0();
    }

    /**
     * Stores the values under the keys "title" and "color", which B0 reads back when it builds the
     * dialog.
     */
    public static ColorSelectDialog newInstance(int titleRes, int selectedColor) {
        final Bundle w = new Bundle();
        w.putInt("title", titleRes);
        w.putInt("color", selectedColor);
        ColorSelectDialog cpd = new ColorSelectDialog();
        cpd.s0(w);
        return cpd;
    }

    @Override
    public final Dialog B0(Bundle savedInstanceState) {
        final LayoutInflater inflater = (LayoutInflater) y().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (w != null) {
            titleRes = w.getInt("title");
            selectedColor = w.getInt("color");
        }

        final AlertDialogBuilder b = new AlertDialogBuilder(y());
        final View dialogView = inflater.inflate(R.layout.dialog_color_select, null);
        final GridView grid = dialogView.findViewById(R.id.grid_view);
        grid.setNumColumns(5);
        final ColorAdapter adapter = new ColorAdapter();
        grid.setAdapter(adapter);
        // Maps the color to its grid position so the current color starts highlighted and
        // selected.
        int index = Colors.getIndex(selectedColor);
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
        grid.setSelection(index);
        grid.setOnItemClickListener(new ColorItemClickListener(this, adapter));

        b.setView(dialogView);
        final TextView title = dialogView.findViewById(R.id.colorDialogTitle);
        title.setText(titleRes);
        final Dialog dialog = b.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_rectangle);
        return dialog;
    }

    @Override
    public final void Q(Context context) {
        super.Q(context);
        // A host that does not implement the callback leaves listener null.
        if (context instanceof ColorSelectedCallback) {
            listener = (ColorSelectedCallback) context;
        }
    }

    @Override
    public final void g0(Bundle outState) {
        // selectedColor is not written here. B0 reads it again from the "color" key, which
        // ColorItemClickListener updates on each tap.
        super.g0(outState);
    }
}
