/*
 * A value type that pairs a content Uri with a flag for whether changes to descendants also
 * trigger. Two instances are equal only when they are the same class, with an equal uri and the
 * same flag. hashCode mixes the same two fields, so equal triggers hash alike.
 */
package app.work

import android.net.Uri

class ContentUriTrigger(triggersForDescendants: Boolean, uri: Uri) {
   val uri: Uri
   val triggersForDescendants: Boolean

   init {
      this.triggersForDescendants = triggersForDescendants
      this.uri = uri
   }

   public override fun equals(other: Any?): Boolean {
      var result: Boolean
      if (this === other) {
         result = true
      } else {
         if (other == null) {
            result = false
         } else {
            if (ContentUriTrigger::class.java != other.javaClass) {
               result = false
            } else {
               if (this.uri != (other as ContentUriTrigger).uri) {
                  result = false
               } else {
                  result = this.triggersForDescendants == other.triggersForDescendants
               }
            }
         }
      }

      return result
   }

   public override fun hashCode(): Int {
      // Boolean hashes are 1231 for true and 1237 for false, so a uri hash h with the flag true
      // gives h*31+1231.
      return this.uri.hashCode() * 31 + this.triggersForDescendants.hashCode()
   }
}
