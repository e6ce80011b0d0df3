/*
 * Holds either the parts of a browser session with their kind, or, for the content provider, a
 * context, a uri and a matcher for its owner paths. createCursor turns a list of Project owners
 * into a MatrixCursor shaped by the asked projection.
 */
package unnamed;

import android.content.Context;
import android.content.UriMatcher;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.compat.EnumNames;
import app.model2.Project;

/**
 * A Custom Tabs session (kind 5): the browser's service, the callback binder and the browser's
 * component. ServiceConnectionHandler makes it; the NFC screen's shop link puts it in its intent.
 * Kind 0 builds JiffyContentProvider's owner cursors.
 */
public final class ForegroundNotifier {
    public final Object service;
    public final Object callback;
    public final Object componentName;
    public final byte kind;
    /** Kind 0, the content provider's owner cursors: owners (0) and owner/* (1). */
    public final Object uriMatcher;
    /**
     * The default column order, used whole when the projection is null.
     */
    public static final String[] OWNER_COLUMNS = {"uuid", "name", "color", "parent_uuid", "archived", "rowState", "lastChanged"};

    public ForegroundNotifier(Object service, Object callback, Object componentName, byte kind) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.kind = kind;
        // Only the content-provider constructor builds a matcher.
        this.uriMatcher = null;
    }

    public ForegroundNotifier(Context context, Uri uri) {
        // The context and uri reuse the service and callback fields, so on kind 0 those fields
        // hold no browser service or binder.
        this.service = context;
        this.callback = uri;
        this.componentName = null;
        this.kind = 0;
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("com.sybemex.jiffy.content.v1", "owners", 0);
        matcher.addURI("com.sybemex.jiffy.content.v1", "owner/*", 1);
        this.uriMatcher = matcher;
    }

    /** One row per owner, with the asked columns in their order (all of them for none). */
    public MatrixCursor createCursor(List owners, String[] projection) {
        String[] columns = projection == null ? OWNER_COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Project owner : (List<Project>) owners) {
            // Null owners are skipped, so the cursor can hold fewer rows than the list.
            if (owner == null) {
                continue;
            }
            // Values go in column order so each row lines up with the cursor's columns; for
            // projection {name, x} a row is [name, null].
            ArrayList row = new ArrayList<>(columns.length);
            for (String column : columns) {
                switch (column) {
                    case "uuid":
                        row.add(owner.getUuid());
                        break;
                    case "name":
                        row.add(owner.name);
                        break;
                    case "color":
                        row.add(owner.getColor());
                        break;
                    case "parent_uuid":
                        row.add(owner.parentUuid);
                        break;
                    case "archived":
                        // Stored as 1 or 0 rather than as a Boolean.
                        row.add(owner.archived ? 1 : 0);
                        break;
                    case "rowState":
                        // Written as its status name, not the raw value.
                        row.add(EnumNames.toStatusName(owner.rowState));
                        break;
                    case "lastChanged":
                        row.add(owner.lastChanged);
                        break;
                    default:
                        row.add(null);
                        break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }
}
