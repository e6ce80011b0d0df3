package com.sybemex.jiffy.dialogs;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ColorAdapter;

/**
 * A tap on a swatch of a ColorSelectorDialog selects that colour and rings its swatch.
 */
class ColorItemClickListener implements AdapterView.OnItemClickListener {
    private final ColorSelectorDialog dialog;
    private final ColorAdapter adapter;

    ColorItemClickListener(ColorSelectorDialog dialog, ColorAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedColor = adapter.getPalette().get(position);
        adapter.setSelectedPosition(position);
    }
}
