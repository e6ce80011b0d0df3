/*
 * Reads and writes NFC badges, their owner links, surroundings, base worktimes and time-tree
 * projects through the static database's queries helper, and keeps a static cache of string
 * settings. Each query builds its SQL with AppUtils.buildSelectQuery from a table, a row mapper's
 * columns and a list of filter names, then binds one value per filter name into a ValueCollector.
 * UUIDs are stored and matched as two long columns, most significant bits and least significant
 * bits. The database field must be assigned before any query method runs.
 */
package unnamed;

import app.contract.EntryQueryHelper;
import app.db.BadgeRowMapper;
import app.db.BaseWorktimeRowMapper;
import app.db.EntryLocationRowMapper;
import app.db.GroupRowMapper;
import app.db.ListRowMapper;
import app.db.ValueCollector;
import app.model2.NfcBadge;
import app.model2.NfcBadgeLink;
import app.model2.Project;
import app.ui2.DbTask;
import app.ui2.EntityCallbackAdapter;
import app.ui2.PreferenceRepository;
import app.ui2.SpecialUuids;
import app.util.AppUtils;
import core.RowMappers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public abstract class JiffyDao {

    /**
     * Read at the start of every query method; while it is null those methods fail with a
     * NullPointerException on runtime.queries.
     */
    public static PreferenceRepository database;

    /**
     * Holds StringFlagSetting objects keyed by setting key; getOrCreate reads and fills it.
     */
    public static HashMap<String, Object> cache = new HashMap<>();

    /**
     * Loads every badge matching the bound rowState into a UUID-keyed map, so one link query can
     * then reach all badges instead of running a query per badge.
     */
    public static ArrayList<NfcBadge> loadBadges() {
        PreferenceRepository runtime = database;
        EntryQueryHelper natives = runtime.queries;
        GroupRowMapper badgeAdapter = new GroupRowMapper();
        String[] badgeCols = badgeAdapter.columns();
        String[] badgeFilters = new String[1];
        badgeFilters[0] = "rowState";
        String sql = AppUtils.buildSelectQuery("jiffy_nfc_badge", badgeCols, badgeFilters);
        ValueCollector b1 = new ValueCollector();
        // Both the badge query and the link query filter only on rowState, so this one collector
        // is bound again for the link query.
        PreferenceRepository.bindRowState(b1);
        HashMap<UUID, NfcBadge> map2 = natives.queryMap(sql, new EntityCallbackAdapter(badgeAdapter), b1);
        BadgeRowMapper linkAdapter = new BadgeRowMapper();
        String[] linkCols = linkAdapter.columns();
        String[] linkFilters = new String[1];
        linkFilters[0] = "rowState";
        String sqlLink = AppUtils.buildSelectQuery("jiffy_nfc_link", linkCols, linkFilters);
        // Links are attached to the badges in map2 using the same query parameters
        natives.queryEach(sqlLink, new DbTask(1, runtime, linkAdapter, map2), b1);
        // The list follows HashMap iteration order, not the order in which rows came back from the
        // database.
        return new ArrayList<>(map2.values());
    }

    public static ArrayList loadSurroundings() {
        PreferenceRepository runtime = database;
        EntryQueryHelper natives = runtime.queries;
        EntryLocationRowMapper adapter = new EntryLocationRowMapper();
        // No filter names are passed and nothing is bound into the collector, unlike loadBadges
        // and loadBaseWorktimes, which filter on rowState.
        String sql = AppUtils.buildSelectQuery("jiffy_surroundings", EntryLocationRowMapper.columns2, null);
        ValueCollector b = new ValueCollector();
        return natives.queryList(sql, adapter, b);
    }

    public static ArrayList loadBaseWorktimes() {
        PreferenceRepository runtime = database;
        EntryQueryHelper natives = runtime.queries;
        String[] filters = new String[2];
        filters[0] = "userid";
        filters[1] = "rowState";
        String sql = AppUtils.buildSelectQuery("jiffy_base_worktimes", BaseWorktimeRowMapper.columns, filters);
        ValueCollector b = new ValueCollector();
        // The userid filter takes the current user's id, so only that user's base worktimes are
        // selected.
        b.add(-5, PreferenceRepository.currentUserId, "userid");
        PreferenceRepository.bindRowState(b);
        return natives.queryList(sql, new BaseWorktimeRowMapper(), b);
    }

    /**
     * Returns null when no badge matches, and links are queried only for a found badge; uuid must
     * not be null, because its bits are read before any query runs.
     */
    public static NfcBadge findBadge(UUID uuid) {
        PreferenceRepository runtime = database;
        EntryQueryHelper natives = runtime.queries;
        GroupRowMapper adapter = new GroupRowMapper();
        String[] cols = adapter.columns();
        String[] filters = new String[3];
        filters[0] = "uuidM";
        filters[1] = "uuidL";
        filters[2] = "rowState";
        String sql = AppUtils.buildSelectQuery("jiffy_nfc_badge", cols, filters);
        ValueCollector b1 = new ValueCollector();
        b1.add(-5, uuid.getMostSignificantBits(), "uuidM");
        b1.add(-5, uuid.getLeastSignificantBits(), "uuidL");
        PreferenceRepository.bindRowState(b1);
        NfcBadge badge = (NfcBadge) natives.queryOne(sql, adapter, b1);
        if (badge != null) {
            BadgeRowMapper linkAdapter = new BadgeRowMapper();
            String[] linkCols = linkAdapter.columns();
            String[] linkFilters = new String[3];
            linkFilters[0] = "badgeUuidM";
            linkFilters[1] = "badgeUuidL";
            linkFilters[2] = "rowState";
            String linkSql = AppUtils.buildSelectQuery("jiffy_nfc_link", linkCols, linkFilters);
            ValueCollector b2 = new ValueCollector();
            // The link filter uses the found badge's UUID halves, which equal the argument's
            // halves because the badge was selected by them.
            b2.add(-5, badge.getUuid().getMostSignificantBits(), "badgeUuidM");
            b2.add(-5, badge.getUuid().getLeastSignificantBits(), "badgeUuidL");
            PreferenceRepository.bindRowState(b2);
            badge.links = natives.queryList(linkSql, linkAdapter, b2);
        }
        return badge;
    }

    public static Project findTimeTree(UUID uuid) {
        PreferenceRepository runtime = database;
        EntryQueryHelper natives = runtime.queries;
        Project result;
        // A null or nil UUID returns null at once without touching the database.
        if (uuid == null || uuid.equals(SpecialUuids.nilUuid)) {
            result = null;
        } else {
            String[] cols = ListRowMapper.columns;
            String[] filters = new String[2];
            filters[0] = "uuidM";
            filters[1] = "uuidL";
            // Only uuidM and uuidL are used as filters here, with no rowState filter as in the
            // badge queries.
            String sql = AppUtils.buildSelectQuery("jiffy_time_tree", cols, filters);
            ValueCollector b = new ValueCollector();
            b.add(-5, uuid.getMostSignificantBits(), "uuidM");
            b.add(-5, uuid.getLeastSignificantBits(), "uuidL");
            result = (Project) natives.queryOne(sql, RowMappers.PROJECT_ROW_MAPPER, b);
        }
        return result;
    }

    /**
     * Returns the cached setting for key and uses defaultValue only on the first call:
     * getOrCreate("k","a") followed by getOrCreate("k","b") returns the same object both times,
     * with value "a". Any other type stored under that key makes the cast throw
     * ClassCastException.
     */
    public static StringFlagSetting getOrCreate(String key, String defaultValue) {
        StringFlagSetting setting = (StringFlagSetting) cache.get(key);
        if (setting == null) {
            setting = new StringFlagSetting();
            setting.key = key;
            setting.value = defaultValue;
            setting.syncState = 2;
            cache.put(key, setting);
        }
        return setting;
    }

    /**
     * Writes a badge and its links: the badge's existing link rows are first set to rowState 1,
     * then each link in badge.links is inserted, and the badge row is inserted last.
     */
    public static void saveBadge(NfcBadge badge) {
        PreferenceRepository runtime = database;
        EntryQueryHelper natives = runtime.queries;
        ValueCollector b1 = new ValueCollector();
        b1.add(4, 1, "rowState");
        b1.add(-5, badge.getUuid().getMostSignificantBits(), "badgeUuidM");
        b1.add(-5, badge.getUuid().getLeastSignificantBits(), "badgeUuidL");
        // This runs before the inserts, so the link rows added below keep the rowState they are
        // given there.
        natives.execute("update jiffy_nfc_link set rowState=:rowState where badgeUuidM=:badgeUuidM and badgeUuidL=:badgeUuidL", b1);
        List<NfcBadgeLink> links = badge.links;
        // badge.links must not be null; when it is empty, only the update and the badge insert
        // run.
        int size = links.size();
        int i = 0;
        while (i < size) {
            NfcBadgeLink link = links.get(i);
            i++;
            // The statement does not depend on the link, so every iteration builds the same SQL
            // and only the bound values change.
            String insertSql = AppUtils.buildInsertQuery(
                "jiffy_nfc_link",
                new String[]{"userId", "badgeUuidM", "badgeUuidL", "ownerUuidM", "ownerUuidL",
                    "local", "rowState", "lastChanged"}
            );
            ValueCollector b = new ValueCollector();
            b.add(4, link.userId, "userId");
            b.add(-5, link.badgeUuid.getMostSignificantBits(), "badgeUuidM");
            b.add(-5, link.badgeUuid.getLeastSignificantBits(), "badgeUuidL");
            b.add(-5, link.ownerUuid.getMostSignificantBits(), "ownerUuidM");
            b.add(-5, link.ownerUuid.getLeastSignificantBits(), "ownerUuidL");
            b.add(16, link.local, "local");
            // The link's rowState is stored as the integer code from StringUtils.rowStateCode,
            // bound with type 4.
            b.add(4, StringUtils.rowStateCode(link.rowState), "rowState");
            b.add(-5, link.lastChanged, "lastChanged");
            natives.execute(insertSql, b);
        }
        String insertSql2 = AppUtils.buildInsertQuery(
            "jiffy_nfc_badge",
            new String[]{"userId", "uuidM", "uuidL", "name", "local", "rowState", "lastChanged"}
        );
        ValueCollector b2 = new ValueCollector();
        b2.add(4, badge.userId, "userId");
        b2.add(-5, badge.getUuid().getMostSignificantBits(), "uuidM");
        b2.add(-5, badge.getUuid().getLeastSignificantBits(), "uuidL");
        b2.add(16, badge.name, "name");
        b2.add(16, badge.local, "local");
        b2.add(4, StringUtils.rowStateCode(badge.rowState), "rowState");
        b2.add(-5, badge.lastChanged, "lastChanged");
        natives.execute(insertSql2, b2);
    }
}
