/*
 * States for selection: normal, picking a start time, or picking a stop time.
 */
package app.timegrid;

public enum SelectionMode {
    NORMAL, SELECT_START_TIME, SELECT_STOP_TIME
}
