package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArgumentQuery extends ErrorBase {
    public ArgumentQuery(String query, List context) {
        super(query);
        this.report.entries.addAll(context);
    }

    public ArgumentQuery(ReportItem... context) {
        this(null, (List) Arrays.asList(context));
    }

    public ArgumentQuery(String message, ReportItem... context) {
        this(message, (List) Arrays.asList(context));
    }

    public ArgumentQuery(String message) {
        super(message);
    }
}
