package unnamed;

/**
 * Common base of the classes that check their input.
 */
public abstract class CheckUtil {

    /**
     * The index of the named result column; a column that the statement does not return throws.
     */
    public static int getColumnIndexOrThrow(SqlStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist");
    }

    public static int columnIndex(SqlStatement statement, String name) {
        return getColumnIndexOrThrow(statement, name);
    }
}
