/*
 * Carries a named NFC item and its list of owner links as a transfer record, serialized with Gson
 * together with the inherited sync fields.
 */
package com.sybemex.jiffy.mediate;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TransferNFC extends JiffyRealTimeTransfer {
    String name;
    /**
     * Starts empty, so JSON without "links" keeps an empty list, while an explicit null replaces
     * it with null.
     */
    List<TransferNFCLink> links = new ArrayList<>();

    public static TransferNFC fromJson(String json) {
        return new Gson().fromJson(json, TransferNFC.class);
    }

    @Override
    public String getJson() {
        return new Gson().toJson(this);
    }
}
