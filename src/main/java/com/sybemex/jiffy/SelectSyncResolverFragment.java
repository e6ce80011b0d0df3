/*
 * Dialog content that asks how to resolve a sync conflict, offering three mutually exclusive
 * choices: use the cloud data, use the local data, or merge. Each choice is a compound button with
 * a larger click area. A click checks the tapped choice, unchecks the rest, and enables the
 * positive button only while one is checked. adjustIntent writes the selected position into the
 * result intent under sync_resolve_selected: 0 for cloud, 1 for local, 2 for merge, or -1 for
 * none.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.IntentHandler;

public class SelectSyncResolverFragment extends Fragment implements View.OnClickListener, IntentHandler
{
    /**
     * Set only when the host is a DialogActivity; updateConfirmButton calls it without a null
     * check, so this fragment needs that host.
     */
    private DialogActivity dialogActivity;
    private List<ResolverChoice> choices = new ArrayList<>(3);

    public SelectSyncResolverFragment()
    {
        // Required empty public constructor
    }

    public static Fragment newInstance(Bundle arguments)
    {
        Fragment fragment = new SelectSyncResolverFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof DialogActivity)
            dialogActivity = (DialogActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.sync_resolve_conflict_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The order of adding, cloud then local then merge, fixes the indices 0, 1 and 2 that
        // getSelectedIndex returns.
        choices.add(createChoice(view, R.id.choiceUseCloud, R.id.choiceUseCloudClickArea));
        choices.add(createChoice(view, R.id.choiceUseLocal, R.id.choiceUseLocalClickArea));
        choices.add(createChoice(view, R.id.choiceMerge, R.id.choiceMergeClickArea));
        // Runs once at setup, so the positive button starts disabled when no choice is checked.
        updateConfirmButton();
    }

    private void updateConfirmButton()
    {
        dialogActivity.setButtonEnabled(ButtonType.Positive, getSelectedIndex() >= 0);
    }

    private ResolverChoice createChoice(View view, int compoundButtonId, int clickAreaId)
    {
        View clickArea = view.findViewById(clickAreaId);
        CompoundButton compoundButton = (CompoundButton)view.findViewById(compoundButtonId);
        // The click area, not the button, gets the listener, so onClick matches the clicked view
        // against each clickArea.
        clickArea.setOnClickListener(this);
        return new ResolverChoice(this, clickArea, compoundButton);
    }

    @Override
    public void onClick(View v)
    {
        for(ResolverChoice choice : choices)
        {
            // Checks exactly the tapped choice and clears the others, giving radio-button
            // behaviour across separate layouts.
            choice.button.setChecked(v==choice.clickArea);
        }
        updateConfirmButton();
    }


    @Override
    public Intent adjustIntent(Intent dataReturnIntent)
    {
        dataReturnIntent.putExtra("sync_resolve_selected", getSelectedIndex());
        return dataReturnIntent;
    }

    @Override
    public void applyParams(Map buttons)
    {
        buttons.put(ButtonType.Positive, new DialogButton(0, null));
        buttons.put(ButtonType.Negative, new DialogButton(0, null));
    }

    @Override
    public boolean shouldHandle(ButtonType type)
    {
        // Every button takes DialogActivity's default path.
        return false;
    }

    /**
     * Returns the first checked position in list order, or -1 when nothing is checked.
     */
    public int getSelectedIndex()
    {
        for(int i=0; i<choices.size();++i)
        {
            if(choices.get(i).button.isChecked())
            {
                return i;
            }
        }
        return -1;
    }
}
