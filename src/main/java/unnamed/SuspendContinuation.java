/*
 * Continuation state for a SuspendBody: it holds the resumed result and a label, and on resume
 * re-enters the owner's invoke with itself.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SuspendContinuation extends AbstractTaskHolder {
   public SuspendBody collector;
   public SupportSQLiteDatabase delegate;
   public Object result;
   public int label;
   public final SuspendBody owner;

   public SuspendContinuation(SuspendBody owner, AbstractTaskHolder completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the top bit is set; the lower bits of the label are left unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.owner.invoke(null, null, this);
   }
}
