package com.sybemex.jiffy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.sybemex.jiffy.data.DataObject;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwnerRepository;

import app.args.EditTimeEntryRoute;
import app.di.AppContainer;
import app.model3.RoomTimeEntry;

/**
 * The old screens' time editor. It takes the entry under "time" (a TimeEntry or TimeData) and
 * "mode" ("edit" or "add"), opens EditTimeEntryActivity on it and closes. A stored entry is
 * edited as stored; an unstored TimeEntry is handed on as it is.
 */
public class EditTimeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomTimeEntry entry = toRoomEntry(getIntent().getParcelableExtra("time"));
        if (entry != null) {
            int mode = "add".equals(getIntent().getStringExtra("mode")) ? 1 : 2;
            startActivity(new EditTimeEntryRoute(entry, mode, "EditTimeActivity").createIntent(this));
        }
        finish();
    }

    static RoomTimeEntry toRoomEntry(Parcelable time) {
        if (time instanceof DataObject && ((DataObject) time).getId() != null) {
            RoomTimeEntry stored = AppContainer.getTimeEntryRepo().getEntry(((DataObject) time).getId());
            if (stored != null) {
                return stored;
            }
        }
        if (time instanceof TimeEntry) {
            return TimeOwnerRepository.toRoomEntry((TimeEntry) time);
        }
        return null;
    }
}
