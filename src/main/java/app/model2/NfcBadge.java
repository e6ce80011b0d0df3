/*
 * Badge entity with a user id, a name and its list of NfcBadgeLink rows. The uuid constructor
 * starts with an empty list, while the no-argument one leaves links null.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final public class NfcBadge extends BaseEntity {
   public int userId;
   public String name;
   public List links;

   public NfcBadge(UUID nfcBadgeUuid) {
      links = new ArrayList<>();
      this.uuid = nfcBadgeUuid;
   }

   public NfcBadge() {
   }
}
