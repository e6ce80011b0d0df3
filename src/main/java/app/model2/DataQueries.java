/*
 * Static data access for NFC badges and their links, surroundings, time-tree projects and base
 * worktimes, all run through the shared database field cast to PreferenceRepository. Each query
 * builds its SQL with AppUtils, binds named values into a ValueCollector and maps rows through the
 * repository's EntryQueryHelper. A UUID is stored as two long columns, its most and least
 * significant bits, and every lookup and insert splits it that way. database must be set before
 * any method runs. The static cache holds Surroundings by name for getOrCreateSurroundings.
 */
package app.model2;

import app.db.BadgeRowMapper;
import app.db.BaseWorktimeRowMapper;
import app.db.EntryLocationRowMapper;
import app.db.GroupRowMapper;
import app.db.ListRowMapper;
import app.contract.EntryQueryHelper;
import core.RowMappers;
import app.db.ValueCollector;
import app.sort.Checks;
import app.ui2.DatabaseProvider;
import app.ui2.PreferenceRepository;
import app.ui2.DbTask;
import app.ui2.SpecialUuids;
import app.ui2.EntityCallbackAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

abstract public class DataQueries {
   /**
    * Shared by all callers; in this class only getOrCreateSurroundings reads or writes it, keyed
    * by name.
    */
   static public HashMap cache = new HashMap();
   /**
    * Must be assigned before any query; every method casts it to PreferenceRepository.
    */
   static public DatabaseProvider database;

   /**
    * Loads badges in two passes. First the badge rows with the bound rowState are collected into a
    * map by EntityCallbackAdapter. Then each link row with the same rowState is handed to DbTask
    * together with that map. The result is the map's values, so its order follows the HashMap, not
    * the table.
    */
   static public ArrayList listNfcBadges() {
      PreferenceRepository dbAccess =
          (PreferenceRepository) DataQueries.database;
      GroupRowMapper badgeMapper = new GroupRowMapper();
      // Only the rowState condition applies; its value is bound by bindRowState.
      String query = AppUtils.buildSelectQuery("jiffy_nfc_badge", badgeMapper.columns(),
          new String[] { "rowState" });
      // One ValueCollector serves both queries, since each has only the rowState condition.
      ValueCollector params = new ValueCollector();
      PreferenceRepository.bindRowState(params);
      EntityCallbackAdapter mapMapper = new EntityCallbackAdapter(badgeMapper);
      EntryQueryHelper queries = dbAccess.queries;
      HashMap links = queries.queryMap(query, mapMapper, params);
      BadgeRowMapper linkMapper = new BadgeRowMapper();
      // Reads the links for the badges collected above
      queries.queryEach(AppUtils.buildSelectQuery("jiffy_nfc_link", linkMapper.columns(),
          new String[] { "rowState" }), new DbTask(1, dbAccess, linkMapper, links), params);
      ArrayList result = new ArrayList<>(links.values());
      return result;
   }

   /**
    * The active badge with this uuid, with its links, or null when there is none.
    */
   static public NfcBadge findBadge(UUID uuid) {
      // Every call reloads all active badges with their links and then scans them in turn; uuid
      // must not be null, since equals is called on it.
      for (Object badge : listNfcBadges()) {
         if (uuid.equals(((NfcBadge) badge).getUuid())) {
            return (NfcBadge) badge;
         }
      }
      return null;
   }

   /**
    * Passes no conditions and binds no values, so rowState and user do not limit the rows
    * returned.
    */
   static public ArrayList listSurroundings() {
      PreferenceRepository dbAccess =
          (PreferenceRepository) DataQueries.database;

      EntryLocationRowMapper mapper = new EntryLocationRowMapper();
      String query = AppUtils.buildSelectQuery("jiffy_surroundings", EntryLocationRowMapper.columns2, null);
      ValueCollector params = new ValueCollector();

      ArrayList result =
          dbAccess.queries.queryList(query, mapper, params);

      return result;
   }

   /**
    * Returns the cached instance for name, creating and caching one with syncState 2 on the first
    * request. On a cache hit the active argument is ignored, so a later call cannot change the
    * stored value. A null name works as a HashMap key like any other.
    */
   static public Surroundings getOrCreateSurroundings(String name, String active) {
      Surroundings result = (Surroundings) DataQueries.cache.get(name);
      if (result == null) {
         result = new Surroundings();
         result.name = name;
         result.active = active;
         result.syncState = 2;
         DataQueries.cache.put(name, result);
      }
      return result;
   }

   /**
    * Looks up one project by the uuidM and uuidL columns and maps it with the shared
    * PROJECT_ROW_MAPPER; the result is null when no row matches, as reported by queryOne.
    */
   static public Project findTimeTree(UUID projectId) {
      PreferenceRepository dbAccess =
          (PreferenceRepository) DataQueries.database;
      Project result;
      // A null id or the nil uuid yields null without querying.
      if (projectId != null && !projectId.equals(SpecialUuids.nilUuid)) {
         String query = AppUtils.buildSelectQuery("jiffy_time_tree", ListRowMapper.columns,
             new String[] { "uuidM", "uuidL" });
         ValueCollector params = new ValueCollector();
         params.add(-5, projectId.getMostSignificantBits(), "uuidM");
         params.add(-5, projectId.getLeastSignificantBits(), "uuidL");
         ListRowMapper mapper = RowMappers.PROJECT_ROW_MAPPER;
         result = (Project) dbAccess.queries.queryOne(query, mapper, params);
      } else {
         result = null;
      }
      return result;
   }

   /**
    * Saves a badge in three steps. The badge's stored links are set to rowState 1, one row is
    * inserted for each entry in links, and the badge row is inserted last. The badge needs a uuid,
    * and links must not be null: badges built with the no-argument constructor start without a
    * list. Each link needs badgeUuid and ownerUuid set.
    */
   static public void saveNfcBadge(NfcBadge entryBadge) {
      PreferenceRepository dbAccess =
          (PreferenceRepository) DataQueries.database;

      ValueCollector params = new ValueCollector();
      // Bound before the badge columns; the update below uses it to set rowState on the badge's
      // existing link rows before the current links are inserted.
      params.add(4, 1, "rowState");

      String query = "update jiffy_nfc_link set rowState=:rowState where "
          + "badgeUuidM=:badgeUuidM and badgeUuidL=:badgeUuidL";

      params.add(-5, entryBadge.getUuid().getMostSignificantBits(), "badgeUuidM");
      params.add(-5, entryBadge.getUuid().getLeastSignificantBits(), "badgeUuidL");

      EntryQueryHelper queries = dbAccess.queries;
      queries.execute(query, params);

      List links = entryBadge.links;
      Iterator iter = links.iterator();
      while (iter.hasNext()) {
         NfcBadgeLink link = (NfcBadgeLink) iter.next();
         // The column names must match the names bound to params below.
         String[] cNames = { "userId", "badgeUuidM", "badgeUuidL", "ownerUuidM", "ownerUuidL",
             "local", "rowState", "lastChanged" };

         query = AppUtils.buildInsertQuery("jiffy_nfc_link", cNames);
         params = new ValueCollector();

         params.add(4, link.userId, "userId");
         params.add(-5, link.badgeUuid.getMostSignificantBits(), "badgeUuidM");
         params.add(-5, link.badgeUuid.getLeastSignificantBits(), "badgeUuidL");
         params.add(-5, link.ownerUuid.getMostSignificantBits(), "ownerUuidM");
         params.add(-5, link.ownerUuid.getLeastSignificantBits(), "ownerUuidL");
         params.add(16, link.local, "local");
         params.add(4, Checks.ordinal(link.rowState), "rowState");
         params.add(-5, link.lastChanged, "lastChanged");
         queries.execute(query, params);
      }

      // The badge row is inserted only after every link has been written.
      String[] cNames = { "userId", "uuidM", "uuidL", "name", "local", "rowState", "lastChanged" };

      query = AppUtils.buildInsertQuery("jiffy_nfc_badge", cNames);
      params = new ValueCollector();

      params.add(4, entryBadge.userId, "userId");
      params.add(-5, entryBadge.getUuid().getMostSignificantBits(), "uuidM");
      params.add(-5, entryBadge.getUuid().getLeastSignificantBits(), "uuidL");
      params.add(16, entryBadge.name, "name");
      params.add(16, entryBadge.local, "local");
      params.add(4, Checks.ordinal(entryBadge.rowState), "rowState");
      params.add(-5, entryBadge.lastChanged, "lastChanged");

      queries.execute(query, params);
   }

   /**
    * Returns the worktimes stored for the current user, mapped by BaseWorktimeRowMapper.
    */
   static public ArrayList listBaseWorktimes() {
      PreferenceRepository dbAccess =
          (PreferenceRepository) DataQueries.database;
      String query = AppUtils.buildSelectQuery("jiffy_base_worktimes", BaseWorktimeRowMapper.columns,
          new String[] { "userid", "rowState" });
      ValueCollector params = new ValueCollector();
      // Limited to the current PreferenceRepository.currentUserId and the rowState bound by bindRowState.
      params.add(-5, PreferenceRepository.currentUserId, "userid");
      PreferenceRepository.bindRowState(params);
      BaseWorktimeRowMapper mapper = new BaseWorktimeRowMapper();
      ArrayList result = dbAccess.queries.queryList(query, mapper, params);
      return result;
   }

   /**
    * Unlike findBadge, this queries only the badge with this uuid and the bound rowState, then
    * loads that badge's links with the same rowState. It returns null without a link query when no
    * badge matches. uuid must not be null.
    */
   static public NfcBadge findNfcBadge(UUID uuid) {
      PreferenceRepository dbAccess =
          (PreferenceRepository) DataQueries.database;

      GroupRowMapper badgeMapper = new GroupRowMapper();
      String[] conditions = { "uuidM", "uuidL", "rowState" };
      String query = AppUtils.buildSelectQuery("jiffy_nfc_badge", badgeMapper.columns(), conditions);
      ValueCollector params = new ValueCollector();

      params.add(-5, uuid.getMostSignificantBits(), "uuidM");
      params.add(-5, uuid.getLeastSignificantBits(), "uuidL");
      PreferenceRepository.bindRowState(params);
      EntryQueryHelper queries = dbAccess.queries;
      NfcBadge result =
          (NfcBadge) queries.queryOne(query, badgeMapper, params);
      if (result != null) {
         BadgeRowMapper linkMapper = new BadgeRowMapper();
         String[] linkConditions = { "badgeUuidM", "badgeUuidL", "rowState" };

         query = AppUtils.buildSelectQuery("jiffy_nfc_link", linkMapper.columns(), linkConditions);
         // A fresh collector is needed because the link query binds badgeUuidM and badgeUuidL
         // rather than uuidM and uuidL.
         params = new ValueCollector();

         params.add(-5, result.getUuid().getMostSignificantBits(), "badgeUuidM");
         params.add(-5, result.getUuid().getLeastSignificantBits(), "badgeUuidL");
         PreferenceRepository.bindRowState(params);
         ArrayList entries =
             queries.queryList(query, linkMapper, params);
         // Overwrites links with the loaded list.
         result.links = entries;
      }
      return result;
   }
}
