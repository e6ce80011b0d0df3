package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Grid of the palette colors, one round swatch per cell. The item id is the color itself; the
 * swatch at selectedIndex gets a dark ring.
 */
public final class ColorAdapter extends BaseAdapter {
    public int selectedIndex = -1;

    /** The palette colours in grid order. */
    public java.util.List<Integer> getPalette() {
        java.util.List<Integer> colors = new java.util.ArrayList<Integer>();
        for (int color : PaletteColors.palette) {
            colors.add(color);
        }
        return colors;
    }

    /** Rings the swatch at the position; -1 rings none. */
    public void setSelectedPosition(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return PaletteColors.palette.length;
    }

    @Override
    public Object getItem(int position) {
        return PaletteColors.palette[position];
    }

    @Override
    public long getItemId(int position) {
        return PaletteColors.palette[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView != null ? convertView : new View(parent.getContext());
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(PaletteColors.palette[position]);
        if (position == selectedIndex) {
            circle.setStroke(size / 12, Color.DKGRAY);
        }
        swatch.setBackground(circle);
        return swatch;
    }
}
