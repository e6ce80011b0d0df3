package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import app.animation.BadgeLinksModel;
import app.model2.NfcBadge;
import app.sort.FieldComparator;

/**
 * Background load of the NFC screen (kind 18): the stored badges, sorted by name, each as a
 * BadgeLinksModel row.
 */
public final class LoadWork implements Callable<Object> {
    public final byte kind;

    public LoadWork(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        ArrayList<NfcBadge> badges = JiffyDao.loadBadges();
        Collections.sort(badges, new FieldComparator(15));
        ArrayList<BadgeLinksModel> rows = new ArrayList<>(badges.size());
        for (NfcBadge badge : badges) {
            rows.add(new BadgeLinksModel(badge));
        }
        return rows;
    }
}
