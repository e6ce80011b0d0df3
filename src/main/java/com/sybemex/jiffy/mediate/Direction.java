/*
 * Gives the direction of a transfer relative to this device: data leaving it or data arriving at
 * it.
 */
package com.sybemex.jiffy.mediate;

public enum Direction {
    FromDevice,
    ToDevice
}
