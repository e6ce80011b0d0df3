/*
 * Plain mutable holder pairing a name with an untyped item list.
 */
package app.analytics;

import java.util.ArrayList;

public final class NamedList {
    public String name;
    public ArrayList items;
}
