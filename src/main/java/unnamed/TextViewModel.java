/*
 * Holds non-null text and raises property notifications 63 and 64 on every set.
 */
package unnamed;

public final class TextViewModel extends EntryBase {
   public String text = "";

   public final String getText() {
      return this.text;
   }

   public final void setText(String text) {
      text.getClass();
      this.text = text;
      this.notifyPropertyChanged(63);
      this.notifyPropertyChanged(64);
   }
}
