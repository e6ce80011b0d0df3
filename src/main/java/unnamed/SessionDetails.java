/*
 * Value holder for a non-null session id. The constructor's getClass call rejects null with
 * NullPointerException, and equals, hashCode and toString all use the id alone, so two instances
 * with the same id are interchangeable as map keys.
 */
package unnamed;

public final class SessionDetails {
   public final String sessionId;

   public SessionDetails(String sessionId) {
      sessionId.getClass();
      this.sessionId = sessionId;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SessionDetails)) {
         return false;
      } else {
         String ownId = this.sessionId;
         String otherId = ((SessionDetails)other).sessionId;
         return kotlin.jvm.internal.Intrinsics.areEqual(ownId, otherId);
      }
   }

   @Override
   public final int hashCode() {
      return this.sessionId.hashCode();
   }

   @Override
   public final String toString() {
      String id = this.sessionId;
      return "SessionDetails(sessionId=" + id + ")";
   }
}
