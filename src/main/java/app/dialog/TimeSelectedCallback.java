/*
 * Receives the time a user picks in a dialog, as a millisecond count.
 */
package app.dialog;

public interface TimeSelectedCallback {
    void onTimeSelected(long timeInMillis);
}
