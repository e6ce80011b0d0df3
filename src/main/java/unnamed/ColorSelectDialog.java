package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public class ColorSelectDialog extends BaseDialogFragment {
   public int color;
   public ColorSelectListener listener;
   public int title;

   public ColorSelectDialog() {
      // The listener stays null unless the attaching context implements ColorSelectListener, so
      // selection callbacks can have no receiver.
      this.listener = null;
      this.initialize();
   }

   /**
    * Title and color travel in the arguments bundle, so they are restored when the fragment is
    * recreated.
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
      if (context instanceof ColorSelectListener) {
         this.listener = (ColorSelectListener) context;
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService("layout_inflater");
      BaseBundle arguments = this.arguments;
      // Without arguments, title and color keep their current values, which are 0 for a new
      // instance.
      if (arguments != null) {
         this.title = arguments.getInt("title");
         this.color = this.arguments.getInt("color");
      }

      MigrationTask builder = new MigrationTask(this.getActivity());
      View content = inflater.inflate(R.layout.dialog_color_select, null);
      GridView grid = (GridView) content.findViewById(R.id.grid_view);
      float[] alphas = PaletteColors.alphas;
      grid.setNumColumns(5);
      ColorAdapter adapter = new ColorAdapter();
      grid.setAdapter(adapter);
      // The adapter's selection is set and announced before the grid scrolls to it, so the marked
      // cell and scroll position agree.
      int selection = adapter.selectedIndex = PaletteColors.indexOfColor(this.color);
      adapter.notifyDataSetChanged();
      grid.setSelection(selection);
      grid.setOnItemClickListener(new ColorItemClickListener(this, adapter));
      ((DialogParams) builder.params).customView = content;
      ((TextView) content.findViewById(R.id.colorDialogTitle)).setText(this.title);
      Dialog dialog = builder.create();
      dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_rectangle);
      return dialog;
   }
}
