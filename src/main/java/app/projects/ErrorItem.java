package app.projects;

/**
 * A message row: title and message, and the position it is shown at.
 */
public final class ErrorItem extends KeyedItem {
    public final String title;
    public final String message;
    public final int position;

    public ErrorItem(String name, String title, String message, int position) {
        super(name);
        this.title = title;
        this.message = message;
        this.position = position;
    }
}
