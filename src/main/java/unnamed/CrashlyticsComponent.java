package unnamed;

import crash.CrashReporter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import android.os.Trace;
import app.db.ListRowMapper;
import app.db.ValueCollector;
import app.model2.BaseEntity;
import app.model2.DataQueries;
import app.model2.Project;
import app.sort.Checks;
import app.ui2.PreferenceRepository;
import app.util.AppUtils;
import core.RowMappers;

/**
 * One class with several roles, chosen by variant. Variant 8 builds the crash reporter in
 * createComponent, and any other variant builds ComponentImpl. get() dispatches 15 to 21 and a
 * default to database work. apply() encodes a report as UTF-8 JSON bytes.
 */
public final class CrashlyticsComponent implements ValueMapper, Supplier<Object> {
   public final byte variant;

   public CrashlyticsComponent(ComponentRegistrar registrar) {
      // The registrar constructor always selects variant 8.
      this.variant = (byte)8;
   }

   public CrashlyticsComponent(byte variant) {
      this.variant = variant;
   }

   /**
    * These getters read android.graphics.Insets, which exists only from API 29.
    */
   public static int getBottom(Insets insets) {
      return insets.bottom;
   }

   public static int getLeft(Insets insets) {
      return insets.left;
   }

   public static int getRight(Insets insets) {
      return insets.right;
   }

   public static int getTop(Insets insets) {
      return insets.top;
   }

   /**
    * Every helper below always throws. Callers that must return a value still need a return
    * statement after the call, as createComponent does.
    */
   public static void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static void throwIllegalStateWithValue(Object value, String prefix) {
      String message = new StringBuilder(prefix).append(value).toString();
      throw new IllegalStateException(message);
   }

   /**
    * suffix is appended as a char code, so passing 46 adds '.'.
    */
   public static void throwIllegalArgWithChar(int suffix, String prefix, Object first, Object second, Object third) {
      StringBuilder message = (new StringBuilder(prefix)).append(first).append(second).append(third).append((char)suffix);
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwIllegalArgWithLong(long value, String prefix) {
      StringBuilder message = (new StringBuilder(prefix)).append(value);
      throw new IllegalArgumentException(message.toString());
   }

   public static void throwRuntime(String message) {
      throw new RuntimeException(message);
   }

   public static void throwRuntimeWithCause(String message, Throwable cause) {
      throw new RuntimeException(message, cause);
   }

   public static void throwJsonIO(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      // A null value raises NullPointerException here, before the JsonIOException is built.
      String text = value.toString();
      StringBuilder message = builder.append(text);
      throw new JsonIOException(message.toString());
   }

   public static void throwJsonSyntax(StringBuilder builder, Object value, Throwable cause) {
      // The caller's builder is modified before the throw.
      builder.append(value);
      String message = builder.toString();
      throw new JsonSyntaxException(message, cause);
   }

   public static void throwIllegalArgWithBuilder(Object value, StringBuilder builder) {
      builder.append(value);
      String message = builder.toString();
      throw new IllegalArgumentException(message);
   }

   @Override
   public Object apply(Object input) {
      // Input other than CharsetConstants fails with ClassCastException.
      // The report encoder is a Crashlytics internal that no served library exposes.
      throw new UnsupportedOperationException("Crashlytics report encoding");
      // CharsetConstants report = (CharsetConstants)input;
      // return JsonCodec.codec.encode(report).getBytes(Charset.forName("UTF-8"));
   }

   public Object createComponent(ComponentContainer container) {
      // The crash reporter (variant 8) and the component set (other variants) are Firebase
      // Crashlytics internals that no served library exposes; the original lines stay as a comment.
      throw new UnsupportedOperationException("Crashlytics component " + this.variant);
      /*
      switch(this.variant) {
      case 8: {
         int registrarId = CrashlyticsRegistrar.a;
         AppInstance app = (AppInstance)container.get(AppInstance.class);
         LazyProvider nativeProvider = container.getProvider(SettingsProvider.class);
         LazyProvider analyticsProvider = container.getProvider(AnalyticsProvider.class);
         InstallationIdSource installations = (InstallationIdSource)container.get(InstallationIdSource.class);
         SessionsComponent sessions = (SessionsComponent)container.get(SessionsComponent.class);
         // app is initialized before any of its fields are read. The call is repeated before
         // options is read.
         app.ensureInitialized();
         Context appContext = app.applicationContext;
         String packageName = appContext.getPackageName();
         AppFileStore fileStore = new AppFileStore(appContext);
         Labels labels = new Labels(app);
         AppInfo appInfo = new AppInfo(appContext, packageName, installations, labels);
         SettingsProvider settingsProvider = new SettingsProvider(nativeProvider);
         BillingManager billingManager = new BillingManager(analyticsProvider);
         ExecutorService crashHandlerExecutor = ColumnListUtil.createExecutor("Crashlytics Exception Handler");
         SessionIdSubscriber subscriber = new SessionIdSubscriber(labels);
         SessionDataSource sessionDataSource = SessionDataSource.instance;
         SessionType sessionType = SessionType.CRASHLYTICS;
         SessionRegistry registry = SessionDataSource.getSubscriberSlot(sessionType);
         // An already registered subscriber is kept, and this one is then not registered.
         if (registry.subscriber != null) {
            sessionType.toString();
         } else {
            registry.subscriber = subscriber;
            registry.store.update(null);
         }

         sessionType.toString();
         labels.initialize();
         SessionParams currentSession = (SessionParams)sessions.sessionState.currentSession;
         // When a session already exists, the subscriber starts with its id instead of waiting for
         // the next one.
         if (currentSession != null) {
            String sessionId = currentSession.sessionId;
            Objects.toString(new SessionIdWrapper(sessionId));
            subscriber.sessionId = sessionId;
         }

         ProviderWrapper breadcrumbSource = new ProviderWrapper(billingManager);
         ProviderWrapper analyticsListener = new ProviderWrapper(billingManager);
         TrackerSession session = new TrackerSession(app, appInfo, settingsProvider, labels, breadcrumbSource, analyticsListener, fileStore, crashHandlerExecutor, subscriber);
         app.ensureInitialized();
         String appId = app.options.appId;
         // The newer resource key is tried first, then the legacy key. 0 means absent, and then
         // mappingFileId is null.
         int mappingResId = AppUtils.getResourceId(appContext, "com.google.firebase.crashlytics.mapping_file_id", "string");
         if (mappingResId == 0) {
            mappingResId = AppUtils.getResourceId(appContext, "com.crashlytics.android.build_id", "string");
         }

         String mappingFileId = mappingResId != 0 ? appContext.getResources().getString(mappingResId) : null;
         ArrayList<NativeBuildId> buildIds = new ArrayList<>();
         int libsResId = AppUtils.getResourceId(appContext, "com.google.firebase.crashlytics.build_ids_lib", "array");
         int archsResId = AppUtils.getResourceId(appContext, "com.google.firebase.crashlytics.build_ids_arch", "array");
         int idsResId = AppUtils.getResourceId(appContext, "com.google.firebase.crashlytics.build_ids_build_id", "array");
         // Build ids are collected only when all three arrays exist with equal lengths. Otherwise
         // the list stays empty.
         if (libsResId != 0 && archsResId != 0 && idsResId != 0) {
            String[] libraries = appContext.getResources().getStringArray(libsResId);
            String[] architectures = appContext.getResources().getStringArray(archsResId);
            String[] ids = appContext.getResources().getStringArray(idsResId);
            if (libraries.length == ids.length && architectures.length == ids.length) {
               for(int i = 0; i < ids.length; ++i) {
                  buildIds.add(new NativeBuildId(libraries[i], architectures[i], ids[i]));
               }
            } else {
               String.format("Lengths did not match: %d %d %d", Integer.valueOf(libraries.length), Integer.valueOf(architectures.length), Integer.valueOf(ids.length));
            }
         } else {
            String.format("Could not find resources: %d %d %d", Integer.valueOf(libsResId), Integer.valueOf(archsResId), Integer.valueOf(idsResId));
         }

         int buildIdCount = buildIds.size();
         for(int i = 0; i < buildIdCount; ++i) {
            String libraryName = buildIds.get(i).libraryName;
         }

         IdProvider idProvider = new IdProvider(appContext);
         AppMetadata appData;
         try {
            appData = AppMetadata.create(appContext, appInfo, appId, mappingFileId, buildIds, idProvider);
         } catch (PackageManager.NameNotFoundException e) {
            return null;
         }

         ExecutorService startupExecutor = ColumnListUtil.createExecutor("com.google.firebase.crashlytics.startup");
         new TrackingHelper((byte)26);
         String versionId = appData.versionId;
         String instanceId = appData.instanceId;
         String installationId = appInfo.getInstallationId();
         WidgetReminderHelper reminderHelper = new WidgetReminderHelper((byte)21);
         SessionsLogTag logTag = new SessionsLogTag(reminderHelper, (byte)22);
         DataAccessor dataAccessor = new DataAccessor(fileStore);
         String settingsUrl = StringUtils.concat("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/", appId, "/settings");
         SettingsEndpoint request = new SettingsEndpoint();
         request.url = settingsUrl;
         String sanitizePattern = AppInfo.sanitizePattern;
         // Characters matching sanitizePattern are stripped. The device model is
         // "manufacturer/model".
         String deviceModel = Build.MANUFACTURER.replaceAll(sanitizePattern, "") + "/" + Build.MODEL.replaceAll(sanitizePattern, "");
         String osBuildVersion = Build.VERSION.INCREMENTAL.replaceAll(sanitizePattern, "");
         String osDisplayVersion = Build.VERSION.RELEASE.replaceAll(sanitizePattern, "");
         int buildResId = AppUtils.getResourceId(appContext, "com.google.firebase.crashlytics.mapping_file_id", "string");
         if (buildResId == 0) {
            buildResId = AppUtils.getResourceId(appContext, "com.crashlytics.android.build_id", "string");
         }

         // The instance identifier is built as follows. Nulls are dropped, dashes are removed, and
         // the parts are lowercased with Locale.US. The parts are sorted so their order does not
         // matter, then joined and hashed with SHA-1. For example, "B-1" and "a" become "a" and
         // "b1", joined as "ab1".
         String[] idParts = new String[]{buildResId != 0 ? appContext.getResources().getString(buildResId) : null, appId, instanceId, versionId};
         ArrayList<String> normalizedParts = new ArrayList<>();

         for(int i = 0; i < 4; ++i) {
            String part = idParts[i];
            if (part != null) {
               normalizedParts.add(part.replace("-", "").toLowerCase(Locale.US));
            }
         }

         Collections.sort(normalizedParts);
         StringBuilder joined = new StringBuilder();
         int partCount = normalizedParts.size();
         for(int i = 0; i < partCount; ++i) {
            joined.append(normalizedParts.get(i));
         }

         String joinedIds = joined.toString();
         String instanceHash;
         if (joinedIds.length() > 0) {
            byte[] bytes = joinedIds.getBytes();
            instanceHash = "";
            try {
               MessageDigest digest = MessageDigest.getInstance("SHA-1");
               digest.update(bytes);
               instanceHash = AppUtils.toHex(digest.digest());
            } catch (NoSuchAlgorithmException e) {
               // without SHA-1 the identifier stays empty
            }
         } else {
            // With no parts at all, the identifier is null rather than a hash.
            instanceHash = null;
         }

         boolean skipSynchronousInit = true;
         byte deliveryState = StringUtils.encodeState(installationId != null ? 4 : 1);
         BuildInfo buildInfo = new BuildInfo(appId, deviceModel, osBuildVersion, osDisplayVersion, appInfo, instanceHash, instanceId, versionId, deliveryState);
         CrashController controller = new CrashController();
         // All controller fields are set before loadSettings runs, which reads them.
         AtomicReference settingsRef = new AtomicReference<>();
         controller.settingsRef = settingsRef;
         TaskSource initTask = new TaskSource();
         controller.initTaskRef = new AtomicReference<>(initTask);
         controller.context = appContext;
         controller.buildInfo = buildInfo;
         controller.logTag = logTag;
         controller.dataAccessor = dataAccessor;
         controller.request = request;
         controller.labels = labels;
         // Seeds settingsRef with a default, so readers have a value before any load completes.
         settingsRef.set(ByteStringUtils.createRetryPolicy(reminderHelper));
         AtomicReference currentInitTaskRef = (AtomicReference)controller.initTaskRef;
         AtomicReference currentSettingsRef = (AtomicReference)controller.settingsRef;
         AsyncResult settingsTask;
         SettingsData cachedSettings;
         // Cached settings are used directly only when the stored identifier equals this build's
         // instanceId. A changed build takes the fetch path.
         if (((Context)controller.context).getSharedPreferences("com.google.firebase.crashlytics", 0).getString("existing_instance_identifier", "").equals(((BuildInfo)controller.buildInfo).instanceId)
               && (cachedSettings = controller.loadSettings(1)) != null) {
            currentSettingsRef.set(cachedSettings);
            ((TaskSource)currentInitTaskRef.get()).trySetResult(cachedSettings);
            settingsTask = AppUtils.forResult(null);
         } else {
            // On the fetch path, any result of loadSettings(3) is applied at once. The request
            // still follows.
            SettingsData expiredSettings = controller.loadSettings(3);
            if (expiredSettings != null) {
               currentSettingsRef.set(expiredSettings);
               ((TaskSource)currentInitTaskRef.get()).trySetResult(expiredSettings);
            }

            Labels controllerLabels = (Labels)controller.labels;
            AsyncResult dataCollectionTask = ((TaskSource)controllerLabels.dataCollectionTask).result;
            AsyncResult pendingTask;
            // pendingTask is read under the labels lock. dataCollectionTask is read without it.
            synchronized(controllerLabels.lock) {
               pendingTask = ((TaskSource)controllerLabels.pendingTask).result;
            }

            ExecutorService directExecutor = TaskAwaiter.directExecutor;
            TaskSource firstOfTasks = new TaskSource();
            // Both label tasks feed one joiner, and the settings request is chained on the
            // joiner's result.
            TaskJoiner joiner = new TaskJoiner(firstOfTasks, (byte)0);
            dataCollectionTask.addListener(startupExecutor, joiner);
            pendingTask.addListener(startupExecutor, joiner);
            settingsTask = firstOfTasks.result.chain(startupExecutor, new SettingsContinuation(controller));
         }

         settingsTask.addListener(startupExecutor, new ByteStringUtils((byte)23));
         RuntimeContext worker = session.worker;
         AppFileStore sessionFileStore = session.fileStore;
         Context sessionContext = session.context;
         boolean requireBuildId;
         // A bool resource wins, then a string parsed by Boolean.parseBoolean, where anything but
         // "true" in any case is false. Missing context, resources or resource all default to
         // true.
         if (sessionContext != null) {
            Resources resources = sessionContext.getResources();
            if (resources != null) {
               int boolResId = AppUtils.getResourceId(sessionContext, "com.crashlytics.RequireBuildId", "bool");
               if (boolResId > 0) {
                  requireBuildId = resources.getBoolean(boolResId);
               } else {
                  int stringResId = AppUtils.getResourceId(sessionContext, "com.crashlytics.RequireBuildId", "string");
                  if (stringResId > 0) {
                     requireBuildId = Boolean.parseBoolean(sessionContext.getString(stringResId));
                  } else {
                     requireBuildId = true;
                  }
               }
            } else {
               requireBuildId = true;
            }
         } else {
            requireBuildId = true;
         }

         String buildId = appData.buildId;
         // With the requirement on and an empty buildId, this branch is skipped and the missing
         // build ID error is thrown.
         if (!requireBuildId || !TextUtils.isEmpty(buildId)) {
            new SessionIdGenerator(session.appInfo);
            String sessionId = SessionIdGenerator.currentId;
            try {
               // Any exception in this block leaves controller null and skipSynchronousInit false.
               // InitTask still runs afterwards.
               session.crashMarker = new MarkerFile("crash_marker", sessionFileStore);
               session.initializationMarker = new MarkerFile("initialization_marker", sessionFileStore);
               DependencyContainer userMetadata = new DependencyContainer(sessionId, sessionFileStore, worker);
               SessionLogStore logFileStore = new SessionLogStore(sessionFileStore);
               WidgetReminderHelper trimmer = new WidgetReminderHelper((byte)14);
               StackTrimmer[] trimmers = new StackTrimmer[]{trimmer};
               TrimmingChain trimmingChain = new TrimmingChain(trimmers);
               DependencyContainer reportingCoordinator = DependencyContainer.create(session.context, session.appInfo, session.fileStore, appData, logFileStore, userMetadata, trimmingChain, controller, session.eventLog, session.sessionSubscriber);
               session.controller = new CrashHandlerCore(session.context, session.worker, session.appInfo, session.labels, session.fileStore, session.crashMarker, appData, userMetadata, logFileStore, reportingCoordinator, session.settingsProvider, session.analyticsBridge);
               MarkerFile initializationMarker = session.initializationMarker;
               AppFileStore markerStore = (AppFileStore)initializationMarker.fileStore;
               String markerName = (String)initializationMarker.name;
               File markerDirectory = markerStore.directory;
               // Existence is read before the marker check task is submitted, so it reflects the
               // previous run.
               boolean initMarkerExists = new File(markerDirectory, markerName).exists();
               AsyncResult markerCheck = worker.submit(new MarkerCheckTask(session, (byte)1));
               try {
                  // Blocks until the worker finishes the check, so later steps run after it.
                  // Failures are ignored.
                  Boolean markerRemoved = (Boolean)TaskAwaiter.await(markerCheck);
                  Boolean.TRUE.equals(markerRemoved);
               } catch (Exception e) {
                  // the result of the marker check is not needed here
               }

               CrashHandlerCore handler = session.controller;
               // The previous default handler is captured before the replacement is installed and
               // is passed to it.
               Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
               handler.worker.submit(new SessionOpenTask(handler, sessionId, (byte)1));
               DataAccessor handlerCallback = new DataAccessor(handler, (byte)17);
               SettingsProvider nativeComponent = handler.settingsProvider;
               Thread.setDefaultUncaughtExceptionHandler(handler.uncaughtHandler = new UncaughtHandler(handlerCallback, controller, defaultHandler, nativeComponent));
               // a previous run did not finish initializing: finish it synchronously when a connection may be possible
               if (initMarkerExists) {
                  boolean canConnect = true;
                  // 0 is PERMISSION_GRANTED. Without the permission the state cannot be read, so a
                  // connection is assumed possible.
                  if (sessionContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                     NetworkInfo activeNetworkInfo = ((ConnectivityManager)sessionContext.getSystemService("connectivity")).getActiveNetworkInfo();
                     canConnect = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                  }

                  if (canConnect) {
                     BackgroundTask finishTask = new BackgroundTask((byte)6, session, controller, false);
                     Future<?> future = session.executor.submit(finishTask);
                     try {
                        // Waits at most 3 seconds. On timeout the task keeps running on the
                        // executor.
                        future.get(3L, TimeUnit.SECONDS);
                     } catch (InterruptedException | ExecutionException | TimeoutException e) {
                        // the initialization continues in the background
                     }

                     // skipSynchronousInit becomes false only after an attempt here or a failure
                     // above. It is passed to InitTask.
                     skipSynchronousInit = false;
                  }
               }
            } catch (Exception e) {
               session.controller = null;
               skipSynchronousInit = false;
            }

            // Runs in every outcome of the block above, including when controller is null.
            AppUtils.runOnExecutor(startupExecutor, new InitTask((byte)0, session, controller, skipSynchronousInit));
            return new CrashReporter(session);
         }

         throwIllegalState("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
         // Unreachable, because the call above always throws.
         return null;
      }
      default: {
         Set markers = container.setOf(ServiceKey.of(ComponentMarker.class));
         DataAccessor instance = DataAccessor.instance;
         // Double-checked lazy creation. The second check inside the lock stops two threads from
         // each creating an instance.
         if (instance == null) {
            synchronized(DataAccessor.class) {
               instance = DataAccessor.instance;
               if (instance == null) {
                  instance = new DataAccessor((byte)0);
                  DataAccessor.instance = instance;
               }
            }
         }

         return new ComponentImpl(markers, instance);
      }
      }
      */
   }

   @Override
   public Object get() {
      byte variant = this.variant;
      ListRowMapper columns = RowMappers.PROJECT_ROW_MAPPER;
      switch(variant) {
      // Variants 15 and 16 both clear the whole table and report success.
      case 15:
         ((PreferenceRepository)DataQueries.database).queries.execute("delete from jiffy_time_tree", null);
         return Boolean.TRUE;
      case 16:
         ((PreferenceRepository)DataQueries.database).queries.execute("delete from jiffy_time_tree", null);
         return Boolean.TRUE;
      case 17:
         return DataQueries.listBaseWorktimes();
      case 18:
         return DataQueries.listNfcBadges();
      case 19: {
         HashMap cache = DataQueries.cache;
         ArrayList result = new ArrayList<>();
         PreferenceRepository database = (PreferenceRepository)DataQueries.database;
         String traceTag = "get full time-tree";
         // The trace section and timing log close in finally, so they run even when the query
         // throws.
         Trace.beginSection(traceTag);
         long startMillis = System.currentTimeMillis();

         ArrayList rows;
         try {
            String sql = AppUtils.buildSelectQuery("jiffy_time_tree", ListRowMapper.columns, new String[]{"rowState"});
            ValueCollector builder = new ValueCollector();
            PreferenceRepository.bindRowState(builder);
            rows = database.queries.queryList(sql, columns, builder);
         } finally {
            IndexLogger.log("getFullTimeTree", String.valueOf(System.currentTimeMillis() - startMillis));
            Trace.endSection();
         }

         int rowCount = rows.size();
         // Every row must be a Project. Rows carrying state 2 in rowState are left out.
         for(int i = 0; i < rowCount; ++i) {
            BaseEntity entry = (Project)rows.get(i);
            if (!Checks.equal(entry.rowState, 2)) {
               result.add(entry);
            }
         }

         return result;
      }
      case 20: {
         HashMap cache = DataQueries.cache;
         throw new RuntimeException("Not implemented");
      }
      case 21:
         return DataQueries.listSurroundings();
      default: {
         // Returns every row with no rowState filter. The elapsed time is logged even if the query
         // throws.
         PreferenceRepository database = (PreferenceRepository)DataQueries.database;
         long startMillis = System.currentTimeMillis();
         ArrayList loggedRows = new ArrayList<>();

         try {
            String sql = AppUtils.buildSelectQuery("jiffy_time_tree", ListRowMapper.columns, (String[])null);
            ValueCollector builder = new ValueCollector();
            loggedRows = database.queries.queryList(sql, columns, builder);
            return loggedRows;
         } finally {
            IndexLogger.log("getFullTimeTree", System.currentTimeMillis() - startMillis + ", count:" + loggedRows.size());
         }
      }
      }
   }
}
