package com.sybemex.jiffy.fragments;

/**
 * Which owners a page of the project manager lists: the active ones, the archived ones or all.
 */
public enum ProjectListType {
    ACTIVE,
    ARCHIVED,
    ALL
}
