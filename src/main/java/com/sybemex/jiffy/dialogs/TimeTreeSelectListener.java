package com.sybemex.jiffy.dialogs;

import com.sybemex.jiffy.data.TimeTreeData;

/**
 * Takes the owner picked in a FragmentSelectTimeTree.
 */
public interface TimeTreeSelectListener {
    void onTimeTreeSelected(TimeTreeData item);
}
