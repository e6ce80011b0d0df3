/*
 * Shows a color picker dialog with a five-column grid. newInstance stores a title resource and a
 * color in the arguments, and onCreateDialog reads them back. It then highlights the palette cell
 * matching the color and sends grid clicks to a ColorItemClickListener that holds this dialog and
 * the adapter. onAttach adopts the host context as the selection callback when it implements
 * ColorSelectedCallback.
 */
package unnamed;

import com.sybemex.jiffy.fragments.dialogs.BaseDialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ColorSelectedCallback;

import com.sybemex.jiffy.R;

public class ColorSelectDialog extends BaseDialogFragment {
   public int color;
   public ColorSelectedCallback listener;
   public int title;

   public ColorSelectDialog() {
      // The listener stays null unless the attaching context implements ColorSelectedCallback, so
      // selection callbacks can have no receiver.
      this.listener = null;
   }

   /**
    * Title and color travel in the argument bundle, so Android restores them when it recreates the
    * fragment.
    */
   public static ColorSelectDialog newInstance(int title, int color) {
      Bundle args = new Bundle();
      args.putInt("title", title);
      args.putInt("color", color);
      ColorSelectDialog dialog = new ColorSelectDialog();
      dialog.setArguments(args);
      return dialog;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof ColorSelectedCallback) {
         this.listener = (ColorSelectedCallback) context;
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService("layout_inflater");
      BaseBundle arguments = getArguments();
      // Without arguments, title and color keep their current field values.
      if (arguments != null) {
         this.title = arguments.getInt("title");
         this.color = getArguments().getInt("color");
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
      View content = inflater.inflate(R.layout.dialog_color_select, null);
      GridView grid = (GridView) content.findViewById(R.id.grid_view);
      float[] alphas = PaletteColors.alphas;
      grid.setNumColumns(5);
      ColorAdapter adapter = new ColorAdapter();
      grid.setAdapter(adapter);
      // The palette index of the color becomes the adapter's highlighted cell, and the grid
      // scrolls to it. notifyDataSetChanged redraws the grid so the highlight appears.
      int selection = adapter.selectedIndex = PaletteColors.indexOfColor(this.color);
      adapter.notifyDataSetChanged();
      grid.setSelection(selection);
      grid.setOnItemClickListener(new ColorItemClickListener(this, adapter));
      builder.setView(content);
      ((TextView) content.findViewById(R.id.colorDialogTitle)).setText(this.title);
      Dialog dialog = builder.create();
      dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_rectangle);
      return dialog;
   }
}
