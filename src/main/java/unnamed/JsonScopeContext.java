/*
 * Tracks one level of JSON nesting during parsing, linked to its parent, with an optional
 * duplicate-field detector. Each context keeps a single child that is created on first entry into
 * a nested array (type 1) or object (type 2) and reset for every later one, so each depth is
 * allocated once. setCurrentName records the latest field name and fails when the detector reports
 * a repeat.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.Closeable;

public final class JsonScopeContext extends ScopeContext {
   public final JsonScopeContext parent;
   public final DuplicateDetector duplicateDetector;
   /**
    * Reused for every nested scope at this depth; a held reference is overwritten once the next
    * sibling scope starts.
    */
   public JsonScopeContext child;
   public String currentName;
   public int lineNumber;
   public int columnNumber;

   public JsonScopeContext(JsonScopeContext parent, DuplicateDetector duplicateDetector, int type, int lineNumber, int columnNumber) {
      this.parent = parent;
      this.duplicateDetector = duplicateDetector;
      this.type = (byte)type;
      this.lineNumber = lineNumber;
      this.columnNumber = columnNumber;
      // Set to -1 so no element has been counted yet in this scope.
      this.index = -1;
   }

   @Override
   public final String getCurrentName() {
      return this.currentName;
   }

   public final JsonScopeContext createChildArrayContext(int lineNumber, int columnNumber) {
      JsonScopeContext reused = this.child;
      if (reused == null) {
         // The child gets its own detector over the same parser only when this level has one, so
         // detection is on for all descendant depths or none.
         return this.child = new JsonScopeContext(this, this.duplicateDetector != null ? new DuplicateDetector((Closeable)this.duplicateDetector.parser) : null, 1, lineNumber, columnNumber);
      } else {
         reused.type = 1;
         reused.index = -1;
         reused.lineNumber = lineNumber;
         reused.columnNumber = columnNumber;
         reused.currentName = null;
         DuplicateDetector detector = reused.duplicateDetector;
         if (detector != null) {
            // Clearing detector state keeps names from the previous sibling object from counting
            // as duplicates.
            detector.seen = null;
            detector.pending = null;
            detector.lastKey = null;
         }

         return reused;
      }
   }

   public final JsonScopeContext createChildObjectContext(int lineNumber, int columnNumber) {
      JsonScopeContext reused = this.child;
      if (reused == null) {
         return this.child = new JsonScopeContext(this, this.duplicateDetector != null ? new DuplicateDetector((Closeable)this.duplicateDetector.parser) : null, 2, lineNumber, columnNumber);
      } else {
         reused.type = 2;
         reused.index = -1;
         reused.lineNumber = lineNumber;
         reused.columnNumber = columnNumber;
         reused.currentName = null;
         DuplicateDetector detector = reused.duplicateDetector;
         if (detector != null) {
            detector.seen = null;
            detector.pending = null;
            detector.lastKey = null;
         }

         return reused;
      }
   }

   public final void setCurrentName(String name) {
      try {
         this.currentName = name;
         DuplicateDetector dd = this.duplicateDetector;
         if (dd != null && dd.isDuplicate(name)) {
            Closeable source = (Closeable)dd.parser;
            SourceParser sourceParser;
            // The exception carries the parser only when it is a SourceParser; otherwise it gets
            // null.
            if (source instanceof SourceParser) {
               sourceParser = (SourceParser)source;
            } else {
               sourceParser = null;
            }

            throw new JsonParseException(sourceParser, StringHelper.concat("Duplicate field '", name, "'"));
         }
      } catch (Throwable thrown) {
         // Rethrows JsonParseException unchecked, so the method declares no throws clause.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
