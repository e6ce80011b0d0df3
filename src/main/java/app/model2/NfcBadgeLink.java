/*
 * Entity linking a badge uuid to an owner uuid for a user; badgeUuid starts as new UUID(0, 0) and
 * ownerUuid as null.
 */
package app.model2;

import java.util.UUID;

final public class NfcBadgeLink extends BaseEntity {
   public int userId;
   public UUID ownerUuid;
   public UUID badgeUuid;

   public NfcBadgeLink() {
      badgeUuid = new UUID(0, 0);
   }
}
