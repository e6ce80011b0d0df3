package app.data.adjustment;

import app.model2.DayId;
import app.model3.DayStart;

import java.util.List;

/**
 * Reads and writes the start of each day.
 */
public interface TaskDao {
    void insert(DayStart value);

    void insertAll(List<DayStart> values);

    DayStart findByDayId(DayId value);

    DayStart findFirst();

    DayStart findLast();
}
