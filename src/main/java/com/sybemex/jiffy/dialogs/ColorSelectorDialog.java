/*
 * Dialog fragment that shows a grid of palette colors, marks the color given through
 * setSelectedColor, and offers an OK button. The host activity becomes the listener when it
 * implements ColorSelectListener. Grid clicks and the OK press go to separate listener objects
 * that receive this fragment. Set the color and the title resource before the dialog is created,
 * because onCreateDialog reads each of them once.
 */
package com.sybemex.jiffy.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.ColorGridColumns;

import unnamed.ColorAdapter;

public class ColorSelectorDialog extends DialogFragment {

	int selectedColor;
	int titleResId;

	View container;
	public void setContainer(View container) {
		this.container = container;
	}

    ColorSelectListener listener = null;

    public void setSelectedColor(int color) {
		selectedColor = color;
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            listener = (ColorSelectListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, so there is no listener
        }
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		View view = inflater.inflate(R.layout.dialog_color_select, null);

        GridView colorGrid = (GridView)view.findViewById(R.id.grid_view);
        ColorGridColumns gridColumns = new ColorGridColumns();
        // The column count is read once from ColorGridColumns, when the dialog is built.
        colorGrid.setNumColumns(gridColumns.getColumnCount());
        ColorAdapter adapter = new ColorAdapter();
        colorGrid.setAdapter(adapter);
        // indexOf gives -1 when selectedColor is not in the palette, and that -1 is passed
        // unchanged to both the adapter and the grid.
        int index = adapter.getPalette().indexOf(selectedColor);
        adapter.setSelectedPosition(index);
        colorGrid.setSelection(index);
        colorGrid.setOnItemClickListener(new ColorItemClickListener(this, adapter));

        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new ColorOkListener(this));
        builder.setTitle(titleResId);
		return builder.create();
	}

    public void setTitleResId(int resId) {
        this.titleResId = resId;
    }

}
