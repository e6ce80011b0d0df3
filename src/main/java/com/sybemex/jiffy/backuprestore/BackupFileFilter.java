/*
 * Accepts names that start with "jiffy" in any letter case, end in lower-case .db or .json and
 * contain a dash, for example "Jiffy-backup.json".
 */
package com.sybemex.jiffy.backuprestore;

import java.io.File;
import java.io.FilenameFilter;

public final class BackupFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String filename) {
        if (filename.toLowerCase().startsWith("jiffy")) {
            if (filename.endsWith(".db") || filename.endsWith(".json")) {
                // contains dash
                return  (filename.indexOf('-') > 0);
            }
        }
        return false;
    }
}
