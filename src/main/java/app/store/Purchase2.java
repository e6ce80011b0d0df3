/*
 * Copies a purchase's JSON and signature out of a TaskWrapper's storage and owner fields and
 * exposes the signature through a getter.
 */
package app.store;

import app.work2.TaskWrapper;

public final class Purchase2 {
    public final String originalJson;
    public final String signature;

    public Purchase2(TaskWrapper wrapper) {
        this.originalJson = (String) wrapper.storage;
        this.signature = (String) wrapper.owner;
    }

    public final String getSignature() {
        return this.signature;
    }
}
