/*
 * Carries an owner Project, its parent, an action string and a source string between screens
 * through a Bundle. Projects are not written into the bundle themselves: fillBundle registers each
 * one with the settings repository and stores its UUID string, and the Bundle constructor resolves
 * those ids back through the repository's timers map. Reading therefore relies on fillBundle
 * having registered the projects first.
 */
package app.args;

import android.os.Bundle;

import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.maps.MapSupport;
import app.model2.Project;

import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

public class OwnerActionArgs extends MapSupport {

    private static final String
            EXTRA_PARENT_TIME_OWNER = "parentTimeOwner",
            EXTRA_TIME_OWNER = "timeOwner",
            EXTRA_ACTION = "action",
            EXTRA_SOURCE = "source";
    public final Project parentOwner, owner;
    public final String action, source;

    public OwnerActionArgs(final Bundle bundle) {
        super(bundle);
        final TimerOwnerRepo parentRepo = AppContainer.getSettingsViewModel();
        final UUID parentId = JUID.fromString(bundle.getString(EXTRA_PARENT_TIME_OWNER));
        // A null id yields a null parent without a map lookup; otherwise the registered object is
        // cast back to Project.
        parentOwner = parentId == null ? null : (Project) parentRepo.timers.get(parentId);
        final TimerOwnerRepo ownerRepo = AppContainer.getSettingsViewModel();
        final UUID ownerId = JUID.fromString(bundle.getString(EXTRA_TIME_OWNER));
        owner = ownerId == null ? null : (Project) ownerRepo.timers.get(ownerId);
        action = bundle.getString(EXTRA_ACTION);
        source = bundle.getString(EXTRA_SOURCE);
    }

    public OwnerActionArgs(final Project parentOwner, final Project owner, final String source) {
        this.parentOwner = parentOwner;
        this.owner = owner;
        // Objects built directly always carry a null action; only an instance read from a bundle
        // can hold one.
        action = null;
        this.source = source;
    }

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        // fillBundle writes all four keys, null values included, so any bundle it filled passes
        // this check.
        return bundle != null
                && bundle.containsKey(EXTRA_PARENT_TIME_OWNER)
                && bundle.containsKey(EXTRA_TIME_OWNER)
                && bundle.containsKey(EXTRA_ACTION)
                && bundle.containsKey(EXTRA_SOURCE);
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        final Project owner = this.owner;
        if (owner != null) {
            // Registration comes before the id is written, so the reading constructor can find the
            // project by that id.
            AppContainer.getSettingsViewModel().registerTimer(owner);
            bundle.putString(EXTRA_TIME_OWNER, owner.getUuidString());
        } else bundle.putString(EXTRA_TIME_OWNER, null);
        final Project parentOwner = this.parentOwner;
        if (parentOwner != null) {
            AppContainer.getSettingsViewModel().registerTimer(parentOwner);
            bundle.putString(EXTRA_PARENT_TIME_OWNER, parentOwner.getUuidString());
        } else bundle.putString(EXTRA_PARENT_TIME_OWNER, null);
        bundle.putString(EXTRA_ACTION, action);
        bundle.putString(EXTRA_SOURCE, source);
        return bundle;
    }

}
