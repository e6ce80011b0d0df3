package app.data.adjustment;

import q2.f0_2;

public final class DayStartDeleteQuery extends j.d_2 {
    public final int variant;

    public DayStartDeleteQuery(f0_2 database, int arg) {
        super(database);
        this.variant = arg;
    }

    @Override
    public String n() {
        // Variant 0 deletes only days below the bound dayId; any other value empties the table.
        switch (variant) {
            case 0:
                return "DELETE FROM day_start where dayId < ?";
            default:
                return "DELETE FROM day_start";
        }
    }
}
