/*
 * Holds two unrelated two-argument functions, picked by mode. Mode 0 handles a fragment result
 * bundle. When the bundle names a provider in selectedItem, the key and the resolved provider are
 * stored on the fragment, and a ProviderSwitchTask is launched to check the provider and switch to
 * it. Any other mode is a fold step over the elements of an emission's coroutine context. It
 * compares each element with the one under the same key in the collector's context, counts matches
 * and rejects emissions from a coroutine other than the collecting one.
 */
package com.sybemex.jiffy.backuprestore;

import android.os.Bundle;

import unnamed.BackupManagerBase;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.jvm.internal.Lambda;
import util.async.TaskLauncher;
import util.async.UnitFunction;

public final class BackupResultHandler extends Lambda implements Function2 {
    public final Object owner;
    public final int mode;

    public BackupResultHandler(int index, Object obj) {
        super(2);
        this.mode = index;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        switch (mode) {
            case 0: {
                Bundle bundle = (Bundle) var2;
                BackupRestoreFragment fragment = (BackupRestoreFragment) this.owner;
                // A bundle without selectedItem is ignored and returns Unit without touching the
                // fragment.
                String string = bundle.getString("selectedItem");
                if (string != null) {
                    fragment.pendingProviderKey = string;
                    BackupManagerBase provider = fragment.getViewModel().getProvider(string);
                    // Set even when the lookup gives null; the switch task is only started for a
                    // real provider.
                    fragment.provider = provider;
                    if (provider != null) {
                        // navigateOnError is false, so an authentication error makes the provider
                        // attach to the fragment instead of opening the provider chooser.
                        TaskLauncher launcher = new TaskLauncher(new ProviderSwitchTask(provider, fragment, string, false)::invoke);
                        launcher.execute2(UnitFunction.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // var1 is the count so far and var2 is the next element of the emission context.
                int count = ((Number) var1).intValue();
                Element element = (Element) var2;
                Key key = element.getKey();
                Element collectElement = ((SafeCollector) this.owner).collectContext.get(key);
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionParent = (Job) element;
                    // Walk up through scope coroutines until the collecting job or another job is reached.
                    while (true) {
                        Job parent = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        // The walk stops at the collecting job itself or at the first job that is
                        // not a ScopeCoroutine; a ScopeCoroutine is skipped by moving to its
                        // parent handle's parent.
                        if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                            break;
                        }
                        // A missing handle makes the parent null, which ends the walk on the next
                        // pass with no job found.
                        ChildHandle handle = ((ScopeCoroutine) emissionParent).getParentHandle$kotlinx_coroutines_core();
                        if (handle != null) {
                            parent = handle.getParent();
                        }
                        emissionParent = parent;
                    }
                    // For example, an emission from a separately launched coroutine reaches a
                    // non-scope job that is not the collector's, and is rejected here.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // When both the collecting job and the emission job are null the count is
                    // unchanged, so a context without a job adds nothing.
                    return collectJob != null ? count + 1 : count;
                }
                // Any other key counts one when the identical element is in both contexts;
                // otherwise the result drops to Integer.MIN_VALUE. Later +1 steps keep it far
                // below any real count, e.g. three more matches give MIN_VALUE + 3.
                return element != collectElement ? Integer.MIN_VALUE : count + 1;
            }
        }
    }
}
