/*
 * Fragment, shown as a dialog or embedded, that lists time tree data through a ProjectTreeAdapter.
 * It hands the tapped item to the host activity, which must implement TimeTreeSelectListener. The
 * card mode comes from the arguments, and a pick closes the dialog when there is one.
 */
package com.sybemex.jiffy.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.ProjectTreeAdapter;
import com.sybemex.jiffy.adapters.ItemClickListener;
import com.sybemex.jiffy.adapters.CardMode;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.views.UnifiedTimeTreeListView;

public class FragmentSelectTimeTree extends DialogFragment implements ItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_timetree_select, container, false);

        UnifiedTimeTreeListView timeTreeSelect = (UnifiedTimeTreeListView)view.findViewById(R.id.timeTreeSelectList);
        CardMode cardMode = CardMode.Selector_with_break;
        // Without arguments the mode stays Selector_with_break. With arguments, the extra string
        // Selector_with_stop_all selects that mode, and any other value, a missing one included,
        // selects Selector_with_toggle_and_stop_all.
        if (getArguments() != null) {
            String cm = getArguments().getString("extra");
            if (CardMode.Selector_with_stop_all.name().equals(cm))
                cardMode = CardMode.Selector_with_stop_all;
            else
                cardMode = CardMode.Selector_with_toggle_and_stop_all;
        }
        ProjectTreeAdapter treeAdapter = new ProjectTreeAdapter(getActivity(), cardMode);
        timeTreeSelect.setAdapter(treeAdapter);
        treeAdapter.setItemClickListener(this);

        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.setTitle(R.string.dialog_title_select_time_tree_data);

        return view;
    }

    @Override
    public void onDataSelected(TimeTreeData data) {
        ((TimeTreeSelectListener)getActivity()).onTimeTreeSelected(data);
        // getDialog is null when the fragment is embedded rather than shown as a dialog, and then
        // there is nothing to dismiss.
        if (getDialog() != null)
            getDialog().dismiss();
    }

}
