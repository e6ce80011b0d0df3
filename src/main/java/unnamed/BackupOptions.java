/*
 * Immutable options that hold an enabled flag and an account name, read from an OptionsBuilder's
 * first and second slots, with equality and hashing based on those values.
 */
package unnamed;

import java.util.Arrays;

public final class BackupOptions implements ClientOptions {

    public static final BackupOptions DEFAULT;
    public final boolean isEnabled;
    public final String accountName;

    static {
        OptionsBuilder builder = new OptionsBuilder((byte) 2);
        builder.first = Boolean.FALSE;
        DEFAULT = new BackupOptions(builder);
    }

    public BackupOptions(OptionsBuilder builder)
    {
        // Unboxing throws NullPointerException if the builder's first slot is null, so every
        // builder must set it, as the DEFAULT block does.
        isEnabled = (Boolean) builder.first;
        accountName = (String) builder.second;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BackupOptions)) {
            return false;
        }
        BackupOptions other = (BackupOptions) o;
        return ObjectUtils.equal(null, null) && isEnabled == other.isEnabled
                && ObjectUtils.equal(accountName, other.accountName);
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same values that equals compares, so equal options get equal hash codes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(isEnabled), accountName});
    }
}
