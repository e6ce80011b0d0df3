package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The prefix test ignores case, but the extension test is case-sensitive, so ".DB" is rejected.
 */
public final class JiffyBackupFilter implements FilenameFilter {
    @Override
    public final boolean accept(File directory, String fileName) {
        // 45 is '-'; the name must contain a dash after its first character.
        return fileName.toLowerCase().startsWith("jiffy") && (fileName.endsWith(".db") || fileName.endsWith(".json")) && fileName.indexOf(45) > 0;
    }
}
