/*
 * Drives a four-step sync setup wizard: purchase, terms of service, account verification and
 * enabling sync. Each step is a row with a number badge and a tick. onResume finds the first
 * unfinished step from the billing purchase, the AppPrefs setup flag and the verification state,
 * then marks earlier steps Completed, that step Normal and later steps Disabled. The checks run
 * again on every resume, so finishing a step on another screen moves the wizard forward on return.
 * Clicks go to listener objects built with this fragment, and the attaching context must implement
 * WizardHost.
 */
package com.sybemex.jiffy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.billing.BillingFeature;
import com.sybemex.jiffy.helpers.ViewHelper;
import com.sybemex.jiffy.helpers.ViewTreeHelper;
import com.sybemex.jiffy.prefs.AppPrefs;
import com.sybemex.jiffy.verification.VerificationState;

public class SyncWizardFragment extends Fragment {

    /**
     * Set by the cast in onAttach; a context that does not implement WizardHost makes it throw
     * ClassCastException.
     */
    WizardHost host;
    /**
     * Created in onAttach, which runs on the main thread, so it posts to the main looper.
     */
    Handler handler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (WizardHost) context;
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sync_wizard, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener is attached once here; whether a row reacts is decided later in onResume
        // through setClickable and setEnabled.
        view.findViewById(R.id.getPurchase).setOnClickListener(new PurchaseClickListener(this));
        view.findViewById(R.id.getTermsOfServices).setOnClickListener(new TermsClickListener(this));
        view.findViewById(R.id.verifyAccount).setOnClickListener(new VerifyAccountClickListener(this));
        view.findViewById(R.id.enableSync).setOnClickListener(new EnableSyncClickListener(this));

        ViewTreeHelper.apply(view);
        ViewHelper.apply(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).g().b(R.string.sync_setup_page_title);

        // Check if first not done
        if (!BillingFeature.EXTENDED_HISTORY_AND_PROJECT.isPurchased()) {
            // Only the purchase step is open until the purchase is made.
            setPurchaseStepState(WizardStepState.Normal);
            setTermsStepState(WizardStepState.Disabled);
            setVerifyStepState(WizardStepState.Disabled);
            setSyncStepState(WizardStepState.Disabled);
        } else if (!AppPrefs.isSyncSetupDone()) {
            setPurchaseStepState(WizardStepState.Completed);
            setTermsStepState(WizardStepState.Normal);
            setVerifyStepState(WizardStepState.Disabled);
            setSyncStepState(WizardStepState.Disabled);
        } else if (AppPrefs.getVerificationState() != VerificationState.verified) {
            setPurchaseStepState(WizardStepState.Completed);
            setTermsStepState(WizardStepState.Completed);
            setVerifyStepState(WizardStepState.Normal);
            setSyncStepState(WizardStepState.Disabled);
        } else if (AppPrefs.getVerificationState() == VerificationState.verified) {
            setPurchaseStepState(WizardStepState.Completed);
            setTermsStepState(WizardStepState.Completed);
            setVerifyStepState(WizardStepState.Completed);
            setSyncStepState(WizardStepState.Normal);
        }
    }

    /**
     * Completed and Disabled both block taps and differ only in the badge: Completed swaps number
     * nbr1 for tick1, and Disabled keeps the number. Only Normal accepts taps.
     */
    private void setPurchaseStepState(WizardStepState state) {
        switch (state) {
            case Completed:
                // getView is used without a null check, so the setters need the view to exist;
                // onResume comes after onViewCreated.
                getView().findViewById(R.id.getPurchase).setClickable(false);
                getView().findViewById(R.id.getPurchase).setEnabled(false);
                getView().findViewById(R.id.nbr1).setVisibility(View.GONE);
                getView().findViewById(R.id.tick1).setVisibility(View.VISIBLE);
                break;
            case Disabled:
                getView().findViewById(R.id.getPurchase).setClickable(false);
                getView().findViewById(R.id.getPurchase).setEnabled(false);
                getView().findViewById(R.id.nbr1).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick1).setVisibility(View.GONE);
                break;
            case Normal:
                getView().findViewById(R.id.getPurchase).setClickable(true);
                getView().findViewById(R.id.getPurchase).setEnabled(true);
                getView().findViewById(R.id.nbr1).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick1).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same three states for the terms row, with badge nbr2 and tick2.
     */
    private void setTermsStepState(WizardStepState state) {
        switch (state) {
            case Completed:
                getView().findViewById(R.id.getTermsOfServices).setClickable(false);
                getView().findViewById(R.id.getTermsOfServices).setEnabled(false);
                getView().findViewById(R.id.nbr2).setVisibility(View.GONE);
                getView().findViewById(R.id.tick2).setVisibility(View.VISIBLE);
                break;
            case Disabled:
                getView().findViewById(R.id.getTermsOfServices).setClickable(false);
                getView().findViewById(R.id.getTermsOfServices).setEnabled(false);
                getView().findViewById(R.id.nbr2).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick2).setVisibility(View.GONE);
                break;
            case Normal:
                getView().findViewById(R.id.getTermsOfServices).setClickable(true);
                getView().findViewById(R.id.getTermsOfServices).setEnabled(true);
                getView().findViewById(R.id.nbr2).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick2).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same three states for the verification row, with badge nbr3 and tick3.
     */
    private void setVerifyStepState(WizardStepState state) {
        switch (state) {
            case Completed:
                getView().findViewById(R.id.verifyAccount).setClickable(false);
                getView().findViewById(R.id.verifyAccount).setEnabled(false);
                getView().findViewById(R.id.nbr3).setVisibility(View.GONE);
                getView().findViewById(R.id.tick3).setVisibility(View.VISIBLE);
                break;
            case Disabled:
                getView().findViewById(R.id.verifyAccount).setClickable(false);
                getView().findViewById(R.id.verifyAccount).setEnabled(false);
                getView().findViewById(R.id.nbr3).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick3).setVisibility(View.GONE);
                break;
            case Normal:
                getView().findViewById(R.id.verifyAccount).setClickable(true);
                getView().findViewById(R.id.verifyAccount).setEnabled(true);
                getView().findViewById(R.id.nbr3).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick3).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same three states for the enable-sync row, with badge nbr4 and tick4; onResume never passes
     * Completed here.
     */
    private void setSyncStepState(WizardStepState state) {
        switch (state) {
            case Completed:
                getView().findViewById(R.id.enableSync).setClickable(false);
                getView().findViewById(R.id.enableSync).setEnabled(false);
                getView().findViewById(R.id.nbr4).setVisibility(View.GONE);
                getView().findViewById(R.id.tick4).setVisibility(View.VISIBLE);
                break;
            case Disabled:
                getView().findViewById(R.id.enableSync).setClickable(false);
                getView().findViewById(R.id.enableSync).setEnabled(false);
                getView().findViewById(R.id.nbr4).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick4).setVisibility(View.GONE);
                break;
            case Normal:
                getView().findViewById(R.id.enableSync).setClickable(true);
                getView().findViewById(R.id.enableSync).setEnabled(true);
                getView().findViewById(R.id.nbr4).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.tick4).setVisibility(View.GONE);
                break;
        }
    }
}
