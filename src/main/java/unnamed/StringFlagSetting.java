/*
 * Reads its string value as a boolean: true only for "true" in any case, and null gives false.
 */
package unnamed;

public final class StringFlagSetting extends WorkTimeBase {
   public String key;
   public String value;

   public final boolean asBoolean() {
      return isEnabledValue();
   }

   public final boolean isEnabledValue() {
      return Boolean.parseBoolean(this.value);
   }
}
