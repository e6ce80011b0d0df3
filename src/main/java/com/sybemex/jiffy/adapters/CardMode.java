package com.sybemex.jiffy.adapters;

/**
 * How a ProjectTreeAdapter lists the time tree: plainly, or as a picker that also offers
 * "stop all" and, in the fullest form, "toggle the current one".
 */
public enum CardMode {
    Normal,
    Selector_with_break,
    Selector_with_stop_all,
    Selector_with_toggle_and_stop_all
}
