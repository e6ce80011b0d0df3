package com.sybemex.jiffy.cards;

import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.Range;

/**
 * The screen that shows summary cards: told which card was tapped, with its range and the owner
 * it is filtered to (null for none). Cards report through onCardClicked, which hands on to
 * onSummaryCardClicked.
 */
public interface CardSource {
    void onSummaryCardClicked(SummaryCard card, Range range, TimeTreeData parent);

    default void onCardClicked(SummaryCard card, Range range, TimeTreeData parent) {
        onSummaryCardClicked(card, range, parent);
    }
}
