/*
 * Stores app-level facts in the GenericInfo shared preferences: the highest version recorded in
 * usedVersions and the time the app was first opened.
 */
package app.ui2;

public final class AppInfoStore {
    public final android.content.Context context;
    public final android.content.SharedPreferences prefs;

    public AppInfoStore(android.content.Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("GenericInfo", 0);
    }

    /**
     * Each stored string is parsed as an int, duplicates are dropped and the largest is returned,
     * e.g. {"7", "12"} gives 12; an empty or missing set gives 0, and a non-numeric entry makes
     * parseInt throw.
     */
    public final int getLatestVersion() {
        android.content.SharedPreferences prefs = this.prefs;
        java.util.Set usedVersions = prefs.getStringSet("usedVersions", new java.util.LinkedHashSet());
        kotlin.jvm.internal.Intrinsics.checkNotNull(usedVersions);
        java.util.ArrayList mapped = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(usedVersions, 10));
        java.util.Iterator iterator = usedVersions.iterator();
        while (iterator.hasNext()) {
            mapped.add(Integer.parseInt((String) iterator.next()));
        }

        java.lang.Iterable versionList = (java.lang.Iterable) kotlin.collections.CollectionsKt.toSet(mapped);
        java.util.List descending = kotlin.collections.CollectionsKt.sortedDescending(versionList);
        java.lang.Integer first = (java.lang.Integer) kotlin.collections.CollectionsKt.firstOrNull(descending);
        return first != null ? first : 0;
    }

    public final void saveFirstOpened() {
        android.content.SharedPreferences prefs = this.prefs;
        // firstOpened is written only once; later calls return without touching it.
        if (prefs.contains("firstOpened")) {
            return;
        }

        android.content.Context context = this.context;
        android.content.SharedPreferences ga = context.getSharedPreferences("com.google.android.gms.analytics.prefs", 0);
        if (ga == null) {
            prefs.edit().putLong("firstOpened", app.time.Clock.getMillis()).apply();
            return;
        }

        long maxValue = Long.MAX_VALUE;
        // A missing first_run reads as Long.MAX_VALUE, so the minimum falls back to now; otherwise
        // the earlier time wins, e.g. first_run 1000 and now 5000 store 1000.
        long firstRun = ga.getLong("first_run", maxValue);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        long oldEpoch = app.time.Clock.getMillis();
        long minimumFirst = Math.min(firstRun, oldEpoch);
        editor.putLong("firstOpened", minimumFirst).apply();
    }
}
