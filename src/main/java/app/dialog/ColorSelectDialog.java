/*
 * Shows a dialog with a five-column grid of palette colors and highlights the current one.
 * newInstance puts the title resource and color into the arguments, and onCreateDialog reads them
 * back, builds the grid with a ColorAdapter and attaches a ColorItemClickListener. That listener
 * reports a tap to the target fragment, or else to the ColorSelectedCallback that onAttach takes
 * from the host, then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.sybemex.jiffy.R;

import unnamed.ColorAdapter;
import unnamed.PaletteColors;

public class ColorSelectDialog extends DialogFragment {
    /**
     * Stays null unless the attached context implements ColorSelectedCallback.
     */
    public ColorSelectedCallback listener = null;
    /**
     * String resource id for the heading, read from the "title" argument.
     */
    public int titleRes;
    /**
     * Color value, not a grid position; PaletteColors.indexOfColor turns it into the cell to
     * highlight.
     */
    public int selectedColor;

    /**
     * Stores the values under the keys "title" and "color", which onCreateDialog reads back when it builds the
     * dialog.
     */
    public static ColorSelectDialog newInstance(int titleRes, int selectedColor) {
        final Bundle w = new Bundle();
        w.putInt("title", titleRes);
        w.putInt("color", selectedColor);
        ColorSelectDialog cpd = new ColorSelectDialog();
        cpd.setArguments(w);
        return cpd;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (getArguments() != null) {
            titleRes = getArguments().getInt("title");
            selectedColor = getArguments().getInt("color");
        }

        final AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
        // Inflated without a parent because the AlertDialog supplies the container once setView is
        // called.
        final View dialogView = inflater.inflate(R.layout.dialog_color_select, null);
        final GridView grid = dialogView.findViewById(R.id.grid_view);
        grid.setNumColumns(5);
        final ColorAdapter adapter = new ColorAdapter();
        grid.setAdapter(adapter);
        int index = PaletteColors.indexOfColor(selectedColor);
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
        // Scrolls the grid so the highlighted cell is in view when the dialog opens.
        grid.setSelection(index);
        grid.setOnItemClickListener(new ColorItemClickListener(this, adapter));

        b.setView(dialogView);
        final TextView title = dialogView.findViewById(R.id.colorDialogTitle);
        title.setText(titleRes);
        final Dialog dialog = b.create();
        // The window exists only after create, so the background is set on the built dialog.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_rectangle);
        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback leaves listener null, and a tap without a
        // target fragment then only dismisses.
        if (context instanceof ColorSelectedCallback) {
            listener = (ColorSelectedCallback) context;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // selectedColor is not written here. onCreateDialog reads it again from the "color" key, which
        // ColorItemClickListener updates on each tap.
        super.onSaveInstanceState(outState);
    }
}
