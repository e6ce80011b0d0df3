/*
 * Each element of a TransferNFC link list holds the id of one linked owner.
 */
package com.sybemex.jiffy.mediate;

import java.util.UUID;

public class TransferNFCLink {
    UUID ownerId;
}
