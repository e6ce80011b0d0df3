/*
 * A BaseItem subclass that adds a public, untyped ArrayList of items.
 */
package com.sybemex.jiffy.preferences;

import java.util.ArrayList;

import ui.item.BaseItem;

public final class ArrayListAdapter extends BaseItem {
   public ArrayList items;
}
