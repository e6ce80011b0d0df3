package com.sybemex.jiffy.fragments;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.sybemex.jiffy.adapters.ProjectListCallback;

/**
 * Hands each page of the project manager the adapter for its list type; the page is the
 * callback through which its rows start a drag.
 */
public interface ProjectManagementHost {
    BaseAdapter getListAdapter(ProjectListType listType, AbsListView listView,
            ProjectListCallback projectListCallback);
}
