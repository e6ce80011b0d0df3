/*
 * Activity where the user picks a customer, project or task, or creates a new one, from a
 * searchable list. onCreate reads its options from saved state or the intent extras, derives which
 * levels to list from the level and the expandable flag, and builds a SelectOwnerProvider with an
 * event adapter and callbacks. Each edit of the search field passes the text to the provider and
 * refreshes it. The create button opens an edit screen, and onActivityResult returns the new
 * owner's id to the caller.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.UUID;

import unnamed.ActivityOwnerBinding;
import eventbus.EventBus;
import actions.DelegateRegistry;
import app.args.EditActivityRoute;
import app.args.SelectOwnerOptions;
import app.event.UserIdEvent;
import unnamed.OwnerCallback;
import app.ui2.BaseActivity;
import unnamed.ServiceLocator;
import app.data.query.TimerOwnerRepo;
import app.model2.Project;

public class SelectOwnerDialog extends BaseActivity implements TextWatcher {

    public ActivityOwnerBinding binding;

    /**
     * Read from the LEVEL extra; the switch in onCreate treats 0, 1 and 2 by button label as
     * customer, project and task.
     */
    public int ownerType;
    public boolean customerMode;
    public boolean projectMode;
    /**
     * Passed to the provider as its includeTasks flag.
     */
    public boolean allowCreate;
    public boolean selectable;
    /**
     * showArchived comes from the TOGGLE extra, showInactive from BREAK and showHidden from
     * STOP_ALL.
     */
    public boolean showArchived;
    public boolean showHidden;
    public boolean showInactive;

    /**
     * Options that onSaveInstanceState writes back, so a recreated activity comes back in the same
     * mode.
     */
    public SelectOwnerOptions arguments;

    public SelectOwnerProvider provider;

    public static final int TYPE_CUSTOMER = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityOwnerBinding) DataBindingUtil.setContentView(this, R.layout.owner_select_dialog);
        RecyclerView recyclerView = binding.ownerList;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.addNewLayout.setOnClickListener(this::onAddOwnerSelected);
        binding.searchField.addTextChangedListener(this);

        // Saved state wins over intent extras; one of them must be non-null, because the reads
        // below use the bundle directly.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        SelectOwnerOptions arguments = new SelectOwnerOptions(bundle);

        final int ownerType = bundle.getInt(SelectOwnerOptions.LEVEL, TYPE_CUSTOMER);
        arguments.level = ownerType;

        // Stored as expandable; it also becomes the provider's listAll flag, which controls
        // whether an empty query shows the grouped tree.
        boolean selectable = bundle.getBoolean(SelectOwnerOptions.EXPANDABLE, true);
        arguments.expandable = selectable;

        final boolean showCreate = bundle.getBoolean(SelectOwnerOptions.ADD, true);
        arguments.add = showCreate;

        boolean showArchived = bundle.getBoolean(SelectOwnerOptions.TOGGLE, false);
        arguments.toggle = showArchived;

        boolean showInactive = bundle.getBoolean(SelectOwnerOptions.BREAK, false);
        arguments.breakRequested = showInactive;

        boolean showHidden = bundle.getBoolean(SelectOwnerOptions.STOP_ALL, false);
        arguments.stopAll = showHidden;

        this.arguments = arguments;

        this.ownerType = ownerType;
        this.selectable = selectable;
        this.showArchived = showArchived;
        this.showHidden = showHidden;
        this.showInactive = showInactive;

        // Example: level 0 with expandable true sets the customer, project and create flags; level
        // 1 with expandable false sets only projectMode; level 2 sets only allowCreate; any other
        // level sets no flags and leaves the button text unchanged.
        switch (ownerType) {
            case TYPE_CUSTOMER:
                customerMode = true;
                binding.addButton.setText(R.string.add_customer);
                if (selectable) {
                    projectMode = true;
                    allowCreate = true;
                }
                break;
            case 1:
                projectMode = true;
                binding.addButton.setText(R.string.add_project);
                if (selectable) {
                    allowCreate = true;
                }
                break;
            case 2:
                binding.addButton.setText(R.string.add_task);
                allowCreate = true;
                break;
        }

        // Clicks carrying a UserIdEvent go to an OwnerCallback; a second OwnerCallback instance
        // becomes the provider's result listener.
        EventBus adapter = new EventBus(new DelegateRegistry(this));
        adapter.register(UserIdEvent.class, new OwnerCallback(this));

        this.provider = new SelectOwnerProvider(this, adapter, selectable, customerMode, projectMode, allowCreate, new OwnerCallback(this));
    }

    @Override
    public final boolean usesTransitions() {
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        arguments.fillBundle(outState);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 matches the launches in onAddOwnerSelected.
        if (resultCode == RESULT_OK && requestCode == 1) {
            TimerOwnerRepo service = ServiceLocator.getOwnerStore();
            String extra = data.getStringExtra("ownerId");
            // UUID.fromString throws on a null or malformed ownerId extra.
            Project owner = service.findOwner(UUID.fromString(extra));

            if (owner != null) {
                UUID uuid = owner.getUuid();
                // The launching intent is reused as result data with type and ownerId added; if
                // the owner is not found, the activity stays open and sets no result.
                final Intent intent = getIntent();
                intent.putExtra("type", "owner");
                intent.putExtra("ownerId", uuid.toString());

                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SelectOwnerProvider provider = this.provider;
        // A null editable becomes an empty query, which lets refresh show the grouped tree when
        // listAll is set.
        provider.query = editable == null ? "" : editable;
        provider.refresh();
    }

    /**
     * Level 0 opens the edit route with kind 0 and every other level with kind 1; both come back
     * through onActivityResult with request code 1.
     */
    public void onAddOwnerSelected(View view) {
        if (ownerType == TYPE_CUSTOMER) {
            startActivityForResult(new EditActivityRoute(null, null, "Selector", 0).createIntent(this), 1);
        } else {
            startActivityForResult(new EditActivityRoute(null, null, "Selector", 1).createIntent(this), 1);
        }
    }
}
