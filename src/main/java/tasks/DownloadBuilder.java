/*
 * A mutable holder of five untyped fields that three build methods reuse, each reading them as
 * different types. buildEvent and buildFrame check their required fields and gather the names of
 * any that are null, then either throw IllegalStateException listing them or construct a
 * ClientHandler or StackFrame. downloadRange reads the fields as a files client, a start offset, a
 * length and two strings for a DownloadArg. It sends a download request with an optional Range
 * header and turns any failure into an unchecked throw.
 */
package tasks;

import report.AppInfo;
import report.ClientHandler;
import report.DeviceInfo;
import report.LogInfo;
import report.StackFrame;

import app.client.DownloadResponse;

import app.registry.Preconditions;

import transport.RequestSender;
import filesapi.FilesClient;
import http.HeaderPair;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.files.DownloadErrorException;

import files.DownloadArg;
import files.DownloadError;
import files.DownloadPolicy;
import files.LoadState;
import files.PopupDismissListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadBuilder {
    /**
     * The field names do not reflect their use: each build method casts these to its own types, so
     * the caller must fill them to match the method it calls.
     */
    public Object firstLong;
    public Object firstObject;
    public Object firstString;
    public Object secondObject;
    public Object thirdObject;

    public final ClientHandler buildEvent() {
        String missing;
        // The required fields are timestamp, type, app and device; thirdObject, a LogInfo, may be
        // null and is passed through as is.
        if ((Long) this.firstLong == null) {
            missing = " timestamp";
        } else {
            missing = "";
        }
        if ((String) this.firstString == null) {
            missing = missing.concat(" type");
        }
        if ((AppInfo) this.firstObject == null) {
            missing = Preconditions.appendMissing(missing, " app");
        }
        if ((DeviceInfo) this.secondObject == null) {
            missing = Preconditions.appendMissing(missing, " device");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ClientHandler((Long) this.firstLong, (String) this.firstString, (AppInfo) this.firstObject, (DeviceInfo) this.secondObject, (LogInfo) this.thirdObject);
    }

    public final StackFrame buildFrame() {
        String missing;
        // Here firstObject, a String, is the one optional field; pc, symbol, offset and importance
        // must all be set.
        if ((Long) this.firstLong == null) {
            missing = " pc";
        } else {
            missing = "";
        }
        if ((String) this.firstString == null) {
            missing = missing.concat(" symbol");
        }
        if ((Long) this.secondObject == null) {
            missing = Preconditions.appendMissing(missing, " offset");
        }
        if ((Integer) this.thirdObject == null) {
            missing = Preconditions.appendMissing(missing, " importance");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new StackFrame((Long) this.firstLong, (String) this.firstString, (String) this.firstObject, (Long) this.secondObject, (Integer) this.thirdObject);
    }

    public final DownloadResponse downloadRange() {
        List list;
        try {
            DownloadArg downloadArg = new DownloadArg((String) this.secondObject, (String) this.thirdObject);
            FilesClient filesClient = (FilesClient) this.firstObject;
            // With no start offset the header list is empty, and the whole file is requested.
            if (((Long) this.firstLong) == null) {
                list = Collections.emptyList();
            } else {
                ArrayList arrayList = new ArrayList();
                list = arrayList;
                // A start alone gives an open range, e.g. bytes=100-; with a length of 50 the end
                // 100+50-1=149 is appended, because Range ends are inclusive.
                String format = String.format("bytes=%d-", new Object[]{(Long) this.firstLong});
                if (((Long) this.firstString) != null) {
                    format = Preconditions.startBuilder(format).append(Long.toString(((Long) this.firstLong).longValue() + ((Long) this.firstString).longValue() + -1)).toString();
                }
                arrayList.add(new HeaderPair("Range", format));
            }
            try {
                RequestSender requestSender = filesClient.sender;
                String route = requestSender.config.route;
                LoadState loadState = LoadState.INSTANCE;
                PopupDismissListener popupDismissListener = PopupDismissListener.INSTANCE;
                DownloadPolicy downloadPolicy = DownloadPolicy.INSTANCE;
                return requestSender.download(route, downloadArg, list);
            } catch (DbxWrappedException e) {
                // The wrapped error value becomes a DownloadErrorException that carries the
                // download route; a null value is reported as NullPointerException instead.
                DownloadError errorValue = (DownloadError) e.q;
                DownloadErrorException exception = new DownloadErrorException(DbxApiException.a(e.r, errorValue, "2/files/download"));
                if (errorValue != null) {
                    throw exception;
                }
                throw new NullPointerException("errorValue");
            }
        } catch (Throwable thrown) {
            // Exceptions from building the request, sending it or converting its error all end up
            // here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // throwable escape; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
