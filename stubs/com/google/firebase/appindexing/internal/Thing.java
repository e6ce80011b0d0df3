package com.google.firebase.appindexing.internal;

/**
 * Stand-in for Firebase App Indexing's indexed thing (Google's indexing service is not part of
 * this build): the name it is found by and the url that opens it.
 */
public final class Thing {
    public final String name;
    public final String url;

    public Thing(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return name + " " + url;
    }
}
