/*
 * Holds a protobuf-lite settings message with a kind, name, enabled flag, tag, list of extras and
 * ratio, and registers one shared default instance when the class loads. The runtime drives it
 * through dynamicMethod, which returns the initialized marker, message schema, new instances,
 * builders or the default instance by method number. Presence of kind, extras and ratio is tracked
 * as bits in bitField0.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLite {
   private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
   private int bitField0;
   private int kind;
   private String name = "";
   private boolean enabled;
   private String tag = "";
   private ProtoList extras;
   private double ratio;

   public SettingsProto() {
      // Starts with the shared empty list rather than null, so a fresh message's getExtras does
      // not return null.
      this.extras = ArrayProtoList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Numbers are shifted down by one, so method 4 lands on case 3 and yields a new empty
      // message. Any number not listed returns null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", KindVerifier.INSTANCE, "", SettingsProto.class, "", "", "", ""};
         SettingsProto defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objects);
      case 3:
         return new SettingsProto();
      case 4:
         return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }

   public final double getRatio() {
      return this.ratio;
   }

   public final String getName() {
      return this.name;
   }

   public final String getTag() {
      return this.tag;
   }

   public final ProtoList getExtras() {
      return this.extras;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean hasExtras() {
      return (this.bitField0 & 8) != 0;
   }

   public final boolean hasRatio() {
      return (this.bitField0 & 16) != 0;
   }

   public final boolean hasKind() {
      return (this.bitField0 & 4) != 0;
   }

   // Maps the stored kind value to its 1-based number; unknown values fall back to 1.
   public final int getKindNumber() {
      int number;
      switch(this.kind) {
      case 0:
         number = 1;
         break;
      case 1:
         number = 2;
         break;
      case 2:
         number = 3;
         break;
      case 3:
         number = 4;
         break;
      case 4:
         number = 5;
         break;
      default:
         number = 0;
      }

      return number == 0 ? 1 : number;
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
   }
}
