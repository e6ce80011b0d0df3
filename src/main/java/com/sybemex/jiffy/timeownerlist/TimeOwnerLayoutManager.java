package com.sybemex.jiffy.timeownerlist;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Behaves exactly like LinearLayoutManager; it only gives the type its own name.
 */
public class TimeOwnerLayoutManager extends LinearLayoutManager {
}
