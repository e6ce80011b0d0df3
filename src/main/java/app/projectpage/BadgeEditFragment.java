/*
 * Edits one NFC badge: its name and the single link that ties it to a project row. onCreate finds
 * the badge in a saved state or the arguments, and creates a new badge if none is found.
 * onViewCreated fills the name field and shows the badge's link through bindTimeItem. A
 * request-code-1 result replaces that link with one to the returned "ownerId". The RangeCallback
 * methods save the badge under its name, set row state 2 on the badge and its links, or close
 * without saving.
 */
package app.projectpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import app.di.AppContainer;
import app.model2.BaseEntity;
import app.model2.DataQueries;
import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.model2.Project;
import app.receiver.PageActionsController;
import app.receiver.ClickHandler;
import app.ui2.AnalyticsFragment;
import app.ui2.SpecialUuids;
import app.util2.DurationWidget;
import app.util2.ProjectPath;
import app.util2.RangeCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

public class BadgeEditFragment extends AnalyticsFragment
       implements RangeCallback{
   public static final int DEFAULT_FLAGS = 0;
   
   /**
    * Stays null only when neither a saved state nor arguments exist; the view then shows just the
    * empty selector row, with actions disabled.
    */
   public NfcBadge badge = null;
   public EditText nameEdit;
   public PageActionsController bottomBar;
   public ViewGroup container;
   public LayoutInflater inflater;

   public BadgeEditFragment () {
      setHasOptionsMenu(true);
   }

   @Override
   public final View onCreateView (LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      // Kept because bindTimeItem inflates rows later, including from onActivityResult, long after
      // onCreateView has returned.
      this.inflater = inflater;

      return inflater.inflate(R.layout.nfc_edit_fragment,
            container, false);
   }

   @Override
   public final void onViewCreated (View view, Bundle savedInstanceState) {
      nameEdit = view.findViewById(R.id.editNfcBadegName);
      container = view.findViewById(R.id.selectedTimeTreeItem);
      // Binding null first means the container always holds a row, the selector prompt, even when
      // there is no badge or no link; a linked badge replaces it just below.
      bindTimeItem(null);

      if (badge != null) {
          nameEdit.setText(badge.name);
          if (badge.links.size() > 0) {
              // Only the first link is shown, and onActivityResult clears the list before adding,
              // so it holds at most one link after a pick.
              bindTimeItem((NfcBadgeLink) badge.links.get(0));
          }
      }
      bottomBar = new PageActionsController(view.findViewById(R.id.bottomBarButtons), this);

      // Save and delete stay disabled until a link exists; onActivityResult enables them after a
      // successful pick. INVISIBLE keeps the delete button's space in the bar, unlike GONE.
      if (badge == null || badge.links.size() == 0) {
          bottomBar.setActionsEnabled(false);
          bottomBar.deleteButton.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public final void onCreate (Bundle bundle) {
      super.onCreate(bundle);

      // A saved state bundle wins over the fragment arguments; both carry the same two keys.
      if (bundle == null) {
         bundle = getArguments();
      }

      if (bundle != null) {
         UUID badgeUuid = JUID.fromString(bundle.getString("badgeUuid"));
         // Lookup order is by "badgeId" first, then a scan of every badge for "badgeUuid", then a
         // new badge with that uuid. The scan has no break, so if several match, the last one is
         // kept.
         badge = DataQueries.findNfcBadge(JUID.fromString(bundle.getString("badgeId")));

         if (badge == null) {
            for (NfcBadge other : (ArrayList<NfcBadge>) DataQueries.listNfcBadges()) {
               if (other.getUuid().equals(badgeUuid)) {
                  badge = other;
               }
            }

            if (badge == null) {
               badge = new NfcBadge(badgeUuid);
            }
         }
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle state) {
      // Both keys get the same uuid string, so on restore the id lookup and the uuid scan search
      // for one value. Requires badge to be non-null.
      state.putString("badgeId", badge.getUuidString());
      state.putString("badgeUuid", badge.getUuidString());
   }

   @Override
   public final void onActivityResult (int requestCode, int resultCode, Intent data) {
      // Other request codes go to super. A cancelled request-code-1 result leaves the badge and
      // view unchanged.
      if (requestCode == 1) {
         if (resultCode == Activity.RESULT_OK) {
            UUID ownerUuid = JUID.fromString(data.getStringExtra("ownerId"));
            if (badge != null) {
                // Clearing first keeps one link per badge. The new link is stamped and the badge's
                // syncState set to 2 in memory only; nothing is saved until onRangeChanged runs.
                badge.links.clear();
                NfcBadgeLink link = new NfcBadgeLink();
                link.badgeUuid = badge.getUuid();
                link.ownerUuid = ownerUuid;
                link.stampLastUsed();
                badge.links.add(link);
                badge.syncState = 2;

                bindTimeItem(link);
                bottomBar.setActionsEnabled(true);
            }
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   /**
    * Replaces the container's content with exactly one row. Null shows the prompt layout,
    * uuidMinus2 its own layout, and uuidMinus5 or uuidMinus1 a shared toggle layout. Any other
    * uuid shows a project row with name, parent names and colour. Every layout used must contain
    * R.id.clickArea, since the listener is attached after the branch in all cases.
    */
   public final void bindTimeItem(NfcBadgeLink link) {
       container.removeAllViews();

       View timeTreeView;
       if (link == null) {
           timeTreeView = inflater.inflate(R.layout.text_select_project, container, false);
       } else {
           UUID timerId = link.ownerUuid;
           if (timerId.equals(SpecialUuids.uuidMinus2)) {
               timeTreeView = inflater.inflate(R.layout.list_item_project_stop_all, container, false);
               timeTreeView.setBackground(null);
           } else if (timerId.equals(SpecialUuids.uuidMinus5) || timerId.equals(SpecialUuids.uuidMinus1)) {
               timeTreeView = inflater.inflate(R.layout.list_item_project_toggle, container, false);
               timeTreeView.setBackground(null);
           } else {
               timeTreeView = inflater.inflate(R.layout.project_list_item_top, container, false);
               TextView primaryName = timeTreeView.findViewById(R.id.primaryName);
               TextView secondaryName = timeTreeView.findViewById(R.id.secondaryName);
               View colorBlob = timeTreeView.findViewById(R.id.colorBlob);
               // The shared list row layout is reused, so its tasks, overflow, shared-indicator
               // and duration parts are hidden, leaving only names and colour.
               timeTreeView.findViewById(R.id.tasksButton).setVisibility(View.GONE);
               timeTreeView.findViewById(R.id.overflowButton).setVisibility(View.GONE);
               timeTreeView.findViewById(R.id.sharedIndicator).setVisibility(View.GONE);

               ViewGroup totalTimeInclude = timeTreeView.findViewById(R.id.totalTimeInclude);
               new DurationWidget(totalTimeInclude).setVisibility(View.GONE);

               Project timeTreeItem = AppContainer.getSettingsViewModel().getTimerById(timerId);
               ProjectPath itemModel = new ProjectPath(timeTreeItem);
               primaryName.setText(itemModel.getName(getActivity(), true));
               secondaryName.setText(itemModel.getParentNames());
               colorBlob.setBackgroundColor(itemModel.getColor());
           }
       }

       container.addView(timeTreeView);

       timeTreeView.findViewById(R.id.clickArea).setOnClickListener(new ClickHandler(25, this));
   }

   @Override
   public final void onRangeChanged() {
      // An empty name gets the first free "NFC n". Example: with "NFC 1" and "NFC 2" taken, the
      // loop tries 1, then 2, and stops at "NFC 3".
      String name = nameEdit.getText().toString();
      if (TextUtils.isEmpty(name)) {
         ArrayList<NfcBadge> allBadges = DataQueries.listNfcBadges();
         HashSet<String> badgeNames = new HashSet<>();
         for (NfcBadge otherBadge : allBadges) {
            badgeNames.add(otherBadge.name);
         }

         int suffix = 1;
         name = "NFC " + suffix;
         while (badgeNames.contains(name)) {
            ++ suffix;
            name = "NFC " + suffix;
         }
      }
      badge.name = name;
      DataQueries.saveNfcBadge(badge);

      FragmentActivity activity = getActivity();
      ActivityCompat.finishAfterTransition(activity);
   }

   @Override
   public final void onRangeCleared() {
      // The badge and each of its links get row state 2, the local flag and a fresh stamp before
      // the single saveNfcBadge call.
      badge.setRowState(2);
      badge.setLocal(true);
      badge.stampLastUsed();

      Iterator iterator = badge.links.iterator();
      while (iterator.hasNext()) {
         BaseEntity link = (NfcBadgeLink) iterator.next();
         link.setRowState(2);
         link.setLocal(true);
         link.stampLastUsed();
      }
      DataQueries.saveNfcBadge(badge);
      ActivityCompat.finishAfterTransition(getActivity());
   }

   @Override
   public final void onRangeStart() {
      // Closes without calling saveNfcBadge, so a typed name or a newly picked link is not stored.
      ActivityCompat.finishAfterTransition(getActivity());
   }
}
