package com.sybemex.jiffy.adapters;

import com.sybemex.jiffy.data.TimeTreeData;

/**
 * Told which row of a ProjectTreeAdapter was tapped.
 */
public interface ItemClickListener {
    void onDataSelected(TimeTreeData data);
}
