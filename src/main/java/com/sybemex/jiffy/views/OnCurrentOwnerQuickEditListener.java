package com.sybemex.jiffy.views;

/**
 * The host of a CurrentOwnerQuickEditFragment: told once the fragment's views exist, so it can
 * hand it the running entry and owner.
 */
public interface OnCurrentOwnerQuickEditListener {
    void onAttached(CurrentOwnerQuickEditFragment fragment);
}
