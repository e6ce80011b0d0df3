/*
 * Action pairing a title with an id, both Strings rather than UUIDs.
 */
package app.event;

public final class TitledIdEvent extends Action {
    public final String title;
    public final String id;

    public TitledIdEvent(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
