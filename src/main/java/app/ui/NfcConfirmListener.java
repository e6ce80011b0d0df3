/*
 * Dialog button handler whose kind picks the behavior: kind 0 confirms and may save a badge, and
 * any other kind cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.sybemex.jiffy.preferences.NfcPreferences;

import app.model2.NfcBadge;

import java.util.UUID;

public final class NfcConfirmListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final NfcPreferences preferences;

   public NfcConfirmListener(NfcPreferences prefs, int kind) {
      this.kind = kind;
      this.preferences = prefs;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
         case 0: {
            final NfcPreferences prefs = this.preferences;
            // Confirmation is recorded even when no badge ends up saved.
            prefs.confirmed = true;
            if (prefs.isValid(prefs.pendingBadge) && !prefs.selectedUserId.equals(new UUID(0L, 0L))) {
               // The saved badge is built from the selected user id, not taken from pendingBadge.
               final NfcBadge newBadge = new NfcBadge(prefs.selectedUserId);
               prefs.saveBadge(newBadge);
            }
            break;
         }
         default: {
            dialog.cancel();
            break;
         }
      }
   }
}
