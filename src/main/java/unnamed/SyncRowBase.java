/*
 * Names the six sync columns and keeps an int index per column; each index is 0 until assigned.
 */
package unnamed;

public abstract class SyncRowBase extends ColumnListUtil {
    public static final String[] COLUMN_NAMES = {
        "uuidM", "uuidL",
        "rowState", "local",
        "lastChanged", "serverTimeStamp",
    };

    public int uuidMIndex;
    public int uuidLIndex;
    public int rowStateIndex;
    public int localIndex;
    public int lastChangedIndex;
    public int serverTimeStampIndex;
}
