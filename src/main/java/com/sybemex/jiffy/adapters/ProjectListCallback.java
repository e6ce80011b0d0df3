package com.sybemex.jiffy.adapters;

/**
 * The list a project row lives in: asked to start dragging the row of the project.
 */
public interface ProjectListCallback {
    void startDrag(long projectId);
}
