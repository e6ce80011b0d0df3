package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Static data access over the shared runtime context. Every query casts its delegate to
 * SQLiteDelegate, so database must be set before any call.
 */
public abstract class JiffyDao {

    public static RuntimeContext database;

    /**
     * Process-wide setting cache filled by getOrCreate. Nothing in this class removes entries.
     */
    public static HashMap<String, Object> cache = new HashMap<>();

    public static ArrayList<TagIdEvent> loadBadges() {
        RuntimeContext runtime = database;
        SQLiteDelegate natives = (SQLiteDelegate) runtime.delegate;
        NfcBadgeAdapter badgeAdapter = new NfcBadgeAdapter();
        String[] badgeCols = badgeAdapter.getColumnNames();
        String[] badgeFilters = new String[1];
        // No rowState value is put into b1, so the parameter for this filter can only come from
        // applyDefaults.
        badgeFilters[0] = "rowState";
        String sql = BaseTimeTreeView.selectSql("jiffy_nfc_badge", badgeCols, badgeFilters);
        ContentValuesBuilder b1 = new ContentValuesBuilder((byte) 1);
        RuntimeContext.applyDefaults(b1);
        // Badges are keyed by UUID so the link pass can find its badge. Rows sharing a UUID
        // collapse to one badge.
        HashMap<UUID, TagIdEvent> map2 = natives.queryMap(sql, new NfcBadgeKeyMapper(badgeAdapter), b1);
        WorkTimeAdapter linkAdapter = new WorkTimeAdapter((byte) 1);
        String[] linkCols = linkAdapter.getColumnNames();
        String[] linkFilters = new String[1];
        linkFilters[0] = "rowState";
        String sqlLink = BaseTimeTreeView.selectSql("jiffy_nfc_link", linkCols, linkFilters);
        // Links are attached to the badges in map2 using the same query parameters
        natives.queryEach(sqlLink, new WorktimeZoneMigration(linkAdapter, map2, (byte) 2), b1);
        // HashMap values come back in no defined order.
        return new ArrayList<>(map2.values());
    }

    public static ArrayList loadSurroundings() {
        RuntimeContext runtime = database;
        SQLiteDelegate natives = (SQLiteDelegate) runtime.delegate;
        SurroundingsAdapter adapter = new SurroundingsAdapter();
        // No filters and no applyDefaults, so rows are read whatever their rowState or user.
        String sql = BaseTimeTreeView.selectSql("jiffy_surroundings", SurroundingsAdapter.COLUMNS, null);
        ContentValuesBuilder b = new ContentValuesBuilder((byte) 1);
        return natives.queryList(sql, adapter, b);
    }

    public static ArrayList loadBaseWorktimes() {
        RuntimeContext runtime = database;
        SQLiteDelegate natives = (SQLiteDelegate) runtime.delegate;
        String[] filters = new String[2];
        filters[0] = "userid";
        filters[1] = "rowState";
        String sql = BaseTimeTreeView.selectSql("jiffy_base_worktimes", WorkTimeAdapter.COLUMNS, filters);
        ContentValuesBuilder b = new ContentValuesBuilder((byte) 1);
        // Only the current user's base worktimes are returned.
        b.put("userid", RuntimeContext.currentUserId, -5);
        RuntimeContext.applyDefaults(b);
        return natives.queryList(sql, new WorkTimeAdapter((byte) 0), b);
    }

    /**
     * Returns null when no row matches. A null uuid throws NullPointerException.
     */
    public static TagIdEvent findBadge(UUID uuid) {
        RuntimeContext runtime = database;
        SQLiteDelegate natives = (SQLiteDelegate) runtime.delegate;
        NfcBadgeAdapter adapter = new NfcBadgeAdapter();
        String[] cols = adapter.getColumnNames();
        String[] filters = new String[3];
        filters[0] = "uuidM";
        filters[1] = "uuidL";
        filters[2] = "rowState";
        String sql = BaseTimeTreeView.selectSql("jiffy_nfc_badge", cols, filters);
        ContentValuesBuilder b1 = new ContentValuesBuilder((byte) 1);
        // A UUID is stored as two 64-bit columns, with the most significant half in uuidM and the
        // least in uuidL.
        b1.put("uuidM", uuid.getMostSignificantBits(), -5);
        b1.put("uuidL", uuid.getLeastSignificantBits(), -5);
        RuntimeContext.applyDefaults(b1);
        TagIdEvent badge = (TagIdEvent) natives.queryFirst(sql, adapter, b1);
        // Links are queried only for a found badge, matched on the UUID of the returned row.
        if (badge != null) {
            WorkTimeAdapter linkAdapter = new WorkTimeAdapter((byte) 1);
            String[] linkCols = linkAdapter.getColumnNames();
            String[] linkFilters = new String[3];
            linkFilters[0] = "badgeUuidM";
            linkFilters[1] = "badgeUuidL";
            linkFilters[2] = "rowState";
            String linkSql = BaseTimeTreeView.selectSql("jiffy_nfc_link", linkCols, linkFilters);
            ContentValuesBuilder b2 = new ContentValuesBuilder((byte) 1);
            b2.put("badgeUuidM", badge.getUuid().getMostSignificantBits(), -5);
            b2.put("badgeUuidL", badge.getUuid().getLeastSignificantBits(), -5);
            RuntimeContext.applyDefaults(b2);
            badge.links = natives.queryList(linkSql, linkAdapter, b2);
        }
        return badge;
    }

    public static Project findTimeTree(UUID uuid) {
        RuntimeContext runtime = database;
        SQLiteDelegate natives = (SQLiteDelegate) runtime.delegate;
        Project result;
        // Null and the root UUID give no project without touching the database.
        if (uuid == null || uuid.equals(EntryDefaults.ROOT_UUID)) {
            result = null;
        } else {
            String[] cols = TimeTreeAdapter.COLUMNS;
            String[] filters = new String[2];
            filters[0] = "uuidM";
            filters[1] = "uuidL";
            // Only the UUID halves are filtered, so a row matches whatever its rowState.
            String sql = BaseTimeTreeView.selectSql("jiffy_time_tree", cols, filters);
            ContentValuesBuilder b = new ContentValuesBuilder((byte) 1);
            b.put("uuidM", uuid.getMostSignificantBits(), -5);
            b.put("uuidL", uuid.getLeastSignificantBits(), -5);
            result = (Project) natives.queryFirst(sql, TimeTreeMapper.INSTANCE, b);
        }
        return result;
    }

    /**
     * The setting is created with defaultValue on the first request only, and later calls ignore
     * defaultValue. Another type cached under the same key throws ClassCastException.
     */
    public static StringFlagSetting getOrCreate(String key, String defaultValue) {
        StringFlagSetting setting = (StringFlagSetting) cache.get(key);
        if (setting == null) {
            setting = new StringFlagSetting();
            setting.key = key;
            setting.value = defaultValue;
            setting.mode = 2;
            cache.put(key, setting);
        }
        return setting;
    }

    public static void saveBadge(TagIdEvent badge) {
        RuntimeContext runtime = database;
        SQLiteDelegate natives = (SQLiteDelegate) runtime.delegate;
        ContentValuesBuilder b1 = new ContentValuesBuilder((byte) 1);
        // Every stored link of this badge is set to rowState 1 first. Links no longer in
        // badge.links are not touched again below.
        b1.put("rowState", 1, 4);
        b1.put("badgeUuidM", badge.getUuid().getMostSignificantBits(), -5);
        b1.put("badgeUuidL", badge.getUuid().getLeastSignificantBits(), -5);
        natives.executeUpdate("update jiffy_nfc_link set rowState=:rowState where badgeUuidM=:badgeUuidM and badgeUuidL=:badgeUuidL", b1);
        ArrayList<NfcLink> links = badge.links;
        // badge.links must not be null. The size is read once, before the loop.
        int size = links.size();
        int i = 0;
        while (i < size) {
            NfcLink link = links.get(i);
            i++;
            String insertSql = BaseTimeTreeView.insertSql(
                "jiffy_nfc_link",
                new String[]{"userId", "badgeUuidM", "badgeUuidL", "ownerUuidM", "ownerUuidL",
                    "local", "rowState", "lastChanged"}
            );
            ContentValuesBuilder b = new ContentValuesBuilder((byte) 1);
            b.put("userId", link.userId, 4);
            // Each link is written under its own badgeUuid, not the badge's.
            b.put("badgeUuidM", link.badgeUuid.getMostSignificantBits(), -5);
            b.put("badgeUuidL", link.badgeUuid.getLeastSignificantBits(), -5);
            b.put("ownerUuidM", link.ownerUuid.getMostSignificantBits(), -5);
            b.put("ownerUuidL", link.ownerUuid.getLeastSignificantBits(), -5);
            b.put("local", link.local, 16);
            b.put("rowState", StringUtils.rowStateCode(link.rowState), 4);
            b.put("lastChanged", link.lastChanged, -5);
            natives.executeUpdate(insertSql, b);
        }
        // The badge row is written only after all its links.
        String insertSql2 = BaseTimeTreeView.insertSql(
            "jiffy_nfc_badge",
            new String[]{"userId", "uuidM", "uuidL", "name", "local", "rowState", "lastChanged"}
        );
        ContentValuesBuilder b2 = new ContentValuesBuilder((byte) 1);
        b2.put("userId", badge.userId, 4);
        b2.put("uuidM", badge.getUuid().getMostSignificantBits(), -5);
        b2.put("uuidL", badge.getUuid().getLeastSignificantBits(), -5);
        b2.put("name", badge.name, 16);
        b2.put("local", badge.local, 16);
        b2.put("rowState", StringUtils.rowStateCode(badge.rowState), 4);
        b2.put("lastChanged", badge.lastChanged, -5);
        natives.executeUpdate(insertSql2, b2);
    }
}
