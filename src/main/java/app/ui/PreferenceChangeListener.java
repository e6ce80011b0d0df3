/*
 * Event subscriber for dashboard preferences whose kind picks the handler. Kind 0 expects an
 * AdjustmentEvent and flips that preference's boolean value in the store. Any other kind expects a
 * NullClassRef, switches the summary-on-owners setting between None and Duration, then clears the
 * event's pageState. Both paths end by reloading the fragment's SummaryViewModel, and a null model
 * ends in a thrown exception instead.
 */
package app.ui;

import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;
import com.sybemex.jiffy.preferences.DashboardPreferences;

import app.billing.PreferenceStore;
import app.di.AppContainer;
import app.model3.Preference;
import app.ui2.NavigationTarget;
import app.ui2.NullClassRef;
import eventbus.Subscriber;

public final class PreferenceChangeListener implements Subscriber {
   public final int kind;
   public final DashboardPreferences preferences;

   public PreferenceChangeListener(DashboardPreferences list, int kind) {
      this.kind = kind;
      this.preferences = list;
   }

   @Override
   public final void onEvent(Object event) {
      switch(this.kind) {
         case 0: {
            // toggles the boolean preference carried by the event
            final AdjustmentEvent adj = (AdjustmentEvent)event;
            final int defaultValue = DashboardPreferences.DEFAULT_VALUE;
            ld.j_2.j(this.preferences, "this$0");
            final AppContainer container = AppContainer.INSTANCE;
            final PreferenceStore store = AppContainer.getExport();
            final Preference pref = adj.item;
            // The value read with argument false is negated and written back under the same
            // preference name.
            final boolean newValue = pref.getBoolean(false) ^ true;
            store.setPreference(pref.name, newValue);
            final SummaryViewModel model = this.preferences.model;
            if (model == null) {
               ld.j_2.J("model");
               throw null;
            }

            model.load();
            break;
         }
         default: {
            // switches the owner summary between None and Duration
            final NavigationTarget target = (NullClassRef)event;
            final int defaultValue = DashboardPreferences.DEFAULT_VALUE;
            ld.j_2.j(this.preferences, "this$0");
            final AppContainer container = AppContainer.INSTANCE;
            // Only None moves to Duration; any other value, Duration included, goes back to None.
            if (AppContainer.getExport().getSummaryOnOwners() == SummaryOnOwnersType.None) {
               final PreferenceStore store = AppContainer.getExport();
               final SummaryOnOwnersType duration = SummaryOnOwnersType.Duration;
               store.getClass();
               ld.j_2.j(duration, "value");
               store.setPreference(PreferenceName.SummaryOnOwners, duration);
            } else {
               final PreferenceStore store = AppContainer.getExport();
               final SummaryOnOwnersType none = SummaryOnOwnersType.None;
               store.getClass();
               ld.j_2.j(none, "value");
               store.setPreference(PreferenceName.SummaryOnOwners, none);
            }

            // The target's pageState is cleared after the setting changes and before the reload.
            target.pageState = null;
            final SummaryViewModel model = this.preferences.model;
            if (model == null) {
               ld.j_2.J("model");
               throw null;
            }

            model.load();
            break;
         }
      }
   }
}
