/*
 * Turns text into a constant of one enum class by matching names case-insensitively, and rejects
 * non-enum classes at construction.
 */
package unnamed;

public final class EnumConverter extends ConverterBase {

  public final Class enumClass;

  public EnumConverter(Class enum_cls) {
    super(0, enum_cls);

    // The check runs after super, so ConverterBase receives the class before it is validated.
    if (!enum_cls.isEnum()) {
      Checks.fail(enum_cls, " is not an Enum type.");
      throw null;
    }

    enumClass = enum_cls;
  }

  @Override
  public final String getTypeName() {
    return enumClass.getName();
  }

  @Override
  public final Enum convert(String value) {
    Object rv;
    Class enClass = enumClass;
    Object[] constants = enClass.getEnumConstants();
    int count = constants.length;

    for (int index = 0; index < count; ++index) {
      Object element = constants[index];
      // Constants are scanned in declaration order, and the first one accepted by StringsKt.equals is
      // returned.
      if (kotlin.text.StringsKt.equals(((Enum) element).name(), value, true)) {
        rv = element;
        return (Enum) rv;
      }
    }

    // This is reached only when no name matches, so the null branch always throws. For example,
    // value green on an enum with RED and BLUE gives Enum value green not found for type, then the
    // class name and a period.
    rv = null;
    Enum enItem = (Enum) rv;
    if (enItem == null) {
      throw new IllegalArgumentException(
          StringHelper.builderOf("Enum value ", value, " not found for type ")
              .append(enClass.getName())
              .append('.')
              .toString());
    } else {
      return enItem;
    }
  }
}
