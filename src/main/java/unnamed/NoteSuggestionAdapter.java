package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.di.AppContainer;

/**
 * Auto-complete suggestions for a note field: the distinct notes of active entries that contain
 * the typed words in that order, most recently changed first. The note the field started with is
 * not offered.
 */
public final class NoteSuggestionAdapter extends ArrayAdapter<String> {
    public final String currentNote;

    public NoteSuggestionAdapter(Context context, String currentNote) {
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        this.currentNote = currentNote;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<String> notes = new ArrayList<>();
                if (constraint != null && constraint.length() > 0) {
                    // Spaces become wildcards, so "team meet" matches "%team%meet%".
                    String pattern = "%" + constraint.toString().replace(' ', '%') + "%";
                    SimpleSQLiteQuery query = new SimpleSQLiteQuery("Select distinct(note) from time_entry where note like ? and rowState='active' order by lastChanged desc limit ?",
                            new Object[] {pattern, 10});
                    try (Cursor cursor = AppContainer.getTimeEntryRepo().daoRoom.database.query(query)) {
                        while (cursor.moveToNext()) {
                            String note = cursor.getString(0);
                            if (note != null && !note.equals(currentNote)) {
                                notes.add(note);
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = notes;
                results.count = notes.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                if (results.values != null) {
                    addAll((List<String>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }
}
