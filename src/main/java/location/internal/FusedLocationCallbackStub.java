/*
 * Concrete callback binder whose kind selects behaviour in the base dispatch: kind 0 holds a
 * Boolean result value, and kind 1 holds a LocationCallbackStub that is notified when the service
 * reports removal.
 */
package location.internal;

import tasks.TaskCompletionSource;

public final class FusedLocationCallbackStub extends FusedLocationProviderCallbackStub {

    public final int kind;
    public final Object payload;
    public final TaskCompletionSource resultHolder;

    public FusedLocationCallbackStub(Boolean b, TaskCompletionSource tc) {
	super();
	this.kind = 0;
	this.payload = b;
	this.resultHolder = tc;
    }

    public FusedLocationCallbackStub(TaskCompletionSource tc, LocationCallbackStub callbackStub) {
	super();
	this.kind = 1;
	this.resultHolder = tc;
	this.payload = callbackStub;
    }
}
