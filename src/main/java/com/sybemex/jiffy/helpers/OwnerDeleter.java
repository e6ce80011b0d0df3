package com.sybemex.jiffy.helpers;

import android.content.Context;

import com.sybemex.jiffy.data.TimeOwner;

import app.jiffy.util.JiffyUtils;
import app.model2.Project;
import unnamed.ServiceLocator;

/**
 * Deletes an owner with all its children; their running entries are stopped.
 */
public final class OwnerDeleter {
    private OwnerDeleter() {
    }

    public static void delete(Context context, TimeOwner owner) {
        Project project = ServiceLocator.projects().getTimerById(owner.getUuid());
        if (project != null) {
            JiffyUtils.deleteWithChildren(project);
        }
    }
}
