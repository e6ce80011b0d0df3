package unnamed;

/**
 * An open database connection; each SQL string is compiled into a statement that the caller closes.
 */
public interface SqlConnection {
    SqlStatement prepare(String sql);
}
