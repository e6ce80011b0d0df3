package maps;

import java.text.SimpleDateFormat;

/** Formats shared by the place map of a project page. */
public final class MapFormatting {
    /** The date shown with a place. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private MapFormatting() {
    }
}
