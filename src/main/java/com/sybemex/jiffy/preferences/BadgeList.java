/*
 * Holds a list of items on top of the EntryBase fields.
 */
package com.sybemex.jiffy.preferences;

import java.util.ArrayList;

import unnamed.EntryBase;

public final class BadgeList extends EntryBase {
    public ArrayList items;
}
