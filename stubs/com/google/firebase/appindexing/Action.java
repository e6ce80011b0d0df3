package com.google.firebase.appindexing;

/**
 * Stand-in for Firebase App Indexing's user action (Google's indexing service is not part of this
 * build): the action's type, the name of what was acted on and its url.
 */
public final class Action {
    public final String type;
    public final String name;
    public final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }
}
