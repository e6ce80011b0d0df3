/*
 * Holds two unrelated one-argument callbacks behind a single n method, chosen by kind. Kind 0
 * builds a query for the absence type whose id matches the given Absence and hands it to the
 * repository store's database. Kind 1 logs a timer-job stop message that includes the stack trace
 * of the given throwable.
 */
package app.ui2;

import app.billing.AbsenceRepository;
import app.data.adjustment.AdjustmentStoreImpl;
import app.data.adjustment.IdTextQueryCallable;
import app.di.AppContainer;
import app.model3.Absence;
import app.util.Log2;
import convert.Converters;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public final class AbsenceTypeLambda extends vd.j_2 implements ud.c_2 {

    public static final AbsenceTypeLambda ABSENCE_TYPE_QUERY;

    public static final AbsenceTypeLambda STOP_LOGGER;

    public final int kind;

    static {
        ABSENCE_TYPE_QUERY = new AbsenceTypeLambda(0);
        STOP_LOGGER = new AbsenceTypeLambda(1);
    }

    public AbsenceTypeLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // ud.c_2
    public final Object n(Object obj) {
        switch (this.kind) {
            case 0:
                Absence absence = (Absence) obj;
                ld.j_2.j(absence, "it");
                AppContainer appContainer = AppContainer.INSTANCE;
                AbsenceRepository repository = (AbsenceRepository) AppContainer.pairLazy.getValue();
                UUID id = absence.id;
                ld.j_2.j(id, "id");
                AdjustmentStoreImpl store = repository.store;
                q2.k0_2 query = q2.k0_2.a("SELECT * FROM absence_types where id=?", 1);
                // Binds the id, converted to text, to the first placeholder; SQLite numbers
                // placeholders from 1.
                query.K(Converters.uuidToString(id), 1);
                // The query is passed with the absence_types table name and wrapped in
                // IdTextQueryCallable.
                return store.database.e.b(new String[]{"absence_types"}, new IdTextQueryCallable(store, query, 1));
            default:
                Throwable th = (Throwable) obj;
                String str = null;
                // A null throwable leaves str null, and string concatenation then logs "Stopped,
                // null".
                if (th != null) {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(stringWriter);
                    th.printStackTrace(printWriter);
                    printWriter.flush();
                    str = stringWriter.toString();
                    ld.j_2.i(str, "sw.toString()");
                }
                Log2.info("timerJob", "Stopped, " + str);
                return kd.k_2.a;
        }
    }
}
