package com.sybemex.jiffy;

/** Where the restore flow stands: its first step is shown, or the flow is finished. */
public enum RestoreFlowState {
    FirstStep,
    Finished
}
