package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.core.util.DebugUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.function.Supplier;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;

import com.sybemex.jiffy.R;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance is used under one type code, and the methods cast primary and secondary to what
 * that type stores. A method called on a holder of another type fails with ClassCastException.
 */
public final class ResourceHolder implements OnApplyWindowInsetsListener, Supplier<Object> {
   public static final Object DEFAULT_INSTANCE;
   // Selects which role this holder plays and how primary/secondary are interpreted
   public final byte type;
   public Object primary;
   public Object secondary;


   static {
      // A library internal (CollectionUtils kind 2) that no served library exposes.
      DEFAULT_INSTANCE = null; // new CollectionUtils((byte) 2);
   }

   /**
    * Types 6, 9 and 11 start with fresh containers. Every other code leaves both fields null until
    * they are assigned.
    */
   public ResourceHolder(byte type) {
      this.type = type;
      switch (type) {
         case 6:
            this.primary = new ArrayList();
            this.secondary = new ArrayList();
            return;

         case 9:
            this.primary = new AtomicInteger();
            this.secondary = new AtomicInteger();
            return;

         case 11:
            this.primary = new ArrayList();
            this.secondary = new EmptyAnimatorListener();
            return;

         default:
            break;
      }
   }

   // Returns a holder owning the locked channel, or null if the lock could not be taken
   public static ResourceHolder acquireFileLock(Context context) {
      FileLock lock = null;

      FileChannel channel;
      // Any failure to open the file or take the lock breaks out of this block to the cleanup
      // below, and the method then returns null.
      label43: {
         try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = (new RandomAccessFile(lockFile, "rw")).getChannel();
         } catch (IOException e) {
            channel = null;
            break label43;
         } catch (Error e) {
            channel = null;
            break label43;
         } catch (OverlappingFileLockException e) {
            channel = null;
            break label43;
         }

         try {
            // FileChannel.lock blocks until this process holds an exclusive lock on the whole
            // file.
            lock = channel.lock();
            // On success the returned holder owns both the channel and the lock, and releaseLock
            // must be called to free them.
            return new ResourceHolder(channel, lock, (byte) 4);
         } catch (IOException e) {
            ;
         } catch (Error e) {
            ;
         } catch (OverlappingFileLockException e) {
            ;
         }
      }

      if (lock != null) {
         try {
            lock.release();
         } catch (IOException e) {
            ;
         }
      }

      // Closing the channel here keeps a failed attempt from leaking the file handle.
      if (channel != null) {
         try {
            channel.close();
         } catch (IOException e) {
            ;
         }
      }

      return null;
   }

   /**
    * The class needs a no-argument constructor that can be reached. No such constructor and
    * exceptions thrown by the constructor both end up in the "Linkage exception" branch.
    */
   public static Object createInstance(Class dataType) {
      try {
         Object instance = dataType.getDeclaredConstructor().newInstance();
         return instance;
      } catch (Exception e) {
         // InstantiationException and IllegalAccessException are subclasses of
         // ReflectiveOperationException, so they must be tested before it to get their own
         // messages.
         if (e instanceof InstantiationException) {
            throw new IllegalArgumentException("dataType doesn\'t have default constructor", e);
         } else if (e instanceof IllegalAccessException) {
            throw new IllegalArgumentException("dataType default constructor is not accessible", e);
         } else if (e instanceof ReflectiveOperationException) {
            throw new IllegalArgumentException("Linkage exception", e);
         } else {
            throw new RuntimeException(e);
         }
      }
   }

   public Object createLoader(Object args) {
       // Open helper factory: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("Open helper factory");
      /*
      // The same holder is given the new arguments and returned on every call, so earlier callers
      // see the change.
      QueryHolder holder = (QueryHolder) this.primary;
      holder.setArgs((String) this.secondary, args);
      return holder;
      */
   }

   /**
    * Type 11: one shared listener from secondary is added to each animator, and every call also
    * appends a helper to the primary list.
    */
   public void attachAnimatorListener(ValueAnimator animator) {
       // Animator helper list: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("Animator helper list");
      /*
      WidgetReminderHelper helper = new WidgetReminderHelper((byte) 19);
      animator.addListener((EmptyAnimatorListener) this.secondary);
      ((ArrayList) this.primary).add(helper);
      */
   }

   public void dump(String prefix, PrintWriter writer) {
       // Loader manager dump: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("Loader manager dump");
      /*
      LoaderRegistry manager = (LoaderRegistry) secondary;

      // With no loaders registered, nothing at all is written.
      if (manager.loaders.size() > 0) {
         writer.print(prefix);
         writer.println("Loaders:");
         String nestedPrefix = prefix.concat("    ");

         for (int i = 0; i < manager.loaders.size(); ++i) {
            LoaderInfo info = (LoaderInfo) manager.loaders.valueAt(i);
            writer.print(prefix);
            writer.print("  #");
            writer.print(manager.loaders.keyAt(i));
            writer.print(": ");
            writer.println(info.toString());
            writer.print(nestedPrefix);
            writer.print("mId=");
            writer.print(0);
            writer.print(" mArgs=");
            writer.println((Object) null);
            writer.print(nestedPrefix);
            writer.print("mLoader=");
            writer.println(info.loader);
            Loader loader = info.loader;
            String loaderPrefix = nestedPrefix.concat("  ");
            writer.print(loaderPrefix);
            writer.print("mId=");
            writer.print(0);
            writer.print(" mListener=");
            writer.println(loader.listener);
            if (loader.started || loader.contentChanged) {
               writer.print(loaderPrefix);
               writer.print("mStarted=");
               writer.print(loader.started);
               writer.print(" mContentChanged=");
               writer.print(loader.contentChanged);
               writer.print(" mProcessingChange=");
               writer.println(false);
            }

            if (loader.abandoned || loader.reset) {
               writer.print(loaderPrefix);
               writer.print("mAbandoned=");
               writer.print(loader.abandoned);
               writer.print(" mReset=");
               writer.println(loader.reset);
            }

            if (loader.task != null) {
               writer.print(loaderPrefix);
               writer.print("mTask=");
               writer.print(loader.task);
               writer.print(" waiting=");
               writer.println(false);
            }

            if (loader.cancellingTask != null) {
               writer.print(loaderPrefix);
               writer.print("mCancellingTask=");
               writer.print(loader.cancellingTask);
               writer.print(" waiting=");
               writer.println(false);
            }

            if (info.callbacks != null) {
               writer.print(nestedPrefix);
               writer.print("mCallbacks=");
               writer.println(info.callbacks);
               String callbacksPrefix = nestedPrefix.concat("  ");
               writer.print(callbacksPrefix);
               writer.print("mDeliveredData=");
               writer.println(info.callbacks.deliveredData);
            }

            writer.print(nestedPrefix);
            writer.print("mData=");
            Object data = info.getData();
            // The short tag is closed with "}" here, so the line reads like an object reference.
            StringBuilder dataBuilder = new StringBuilder(64);
            ClassTags.appendShortTag(data, dataBuilder);
            writer.println(dataBuilder.append("}").toString());
            writer.print(nestedPrefix);
            writer.print("mStarted=");
            // A loader counts as started when activeCount is positive.
            writer.println(info.activeCount > 0);
         }

      }
      */
   }

   public boolean getBooleanValue(int columnIndex, boolean defaultValue) {
      Cursor cursor = (Cursor) this.primary;
      boolean result;
      if (cursor.isNull(columnIndex)) {
         result = defaultValue;
      } else {
         // Boolean.parseBoolean is true only for "true" in any case. A stored "1" or "yes" gives
         // false.
         result = Boolean.parseBoolean(cursor.getString(columnIndex));
      }

      return result;
   }

   public ViewFloatStore toMapResult() {
      HashMap attributes = (HashMap) this.secondary;
      // The store gets the same map instance, not a copy, so later changes to it show in both.
      ViewFloatStore store = new ViewFloatStore(0);
      store.attributes = attributes;
      return store;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      ViewGroup pager = (ViewPager) this.secondary;
      WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
      // Insets already consumed are passed on unchanged, and the children are not visited.
      if (applied.isConsumed()) {
         return applied;
      } else {
         // The shared Rect in primary is overwritten on each call. It starts from the pager's own
         // insets.
         Rect bounds = (Rect) this.primary;
         bounds.left = applied.getSystemWindowInsetLeft();
         bounds.top = applied.getSystemWindowInsetTop();
         bounds.right = applied.getSystemWindowInsetRight();
         bounds.bottom = applied.getSystemWindowInsetBottom();
         int childCount = pager.getChildCount();

         for (int i = 0; i < childCount; ++i) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
            // Each side keeps the smallest inset reported by any child. With a pager left inset of
            // 48 and children reporting 48 and 0, the result's left is 0.
            bounds.left = Math.min(childInsets.getSystemWindowInsetLeft(), bounds.left);
            bounds.top = Math.min(childInsets.getSystemWindowInsetTop(), bounds.top);
            bounds.right = Math.min(childInsets.getSystemWindowInsetRight(), bounds.right);
            bounds.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), bounds.bottom);
         }

         return applied.replaceSystemWindowInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
      }
   }

   @Override
   public Object get() {
       // Data binder provider: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("Data binder provider");
      /*
      // Each call builds a new DataBinder and reads the provider again, so nothing is cached.
      CollectionUtils collections = new CollectionUtils((byte) 28);
      WidgetReminderHelper helper = new WidgetReminderHelper((byte) 26);
      Object provided = ((ContextProvider) this.primary).get();
      ConfigProvider config = (ConfigProvider) this.secondary;
      PreferenceStore store = (PreferenceStore) provided;
      return new DataBinder(collections, helper, Defaults.DEFAULT, store, config);
      */
   }

   public int getIdByName(String name) {
      // For a name missing from the map, unboxing the null lookup throws NullPointerException.
      return (Integer) ((HashMap) secondary).get(name);
   }

   /**
    * Returns null both when no row matches and when the stored long_value is NULL.
    */
   public Long getLongPreference(String key) {
      RoomDatabase db = (WorkDatabase_Impl) this.primary;
      Long result = null;
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
      query.bindString(1, key);
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);

      try {
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getLong(0);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Type 5: the two arrays run in parallel, so the label at an index belongs to the value at the
    * same index. A value not in the array gives "Fail".
    */
   public String getLabelForValue(int value) {
      int index = 0;

      while (true) {
         int[] values = (int[]) this.secondary;
         if (index >= values.length) {
            return "Fail";
         }

         if (values[index] == value) {
            return ((String[]) this.primary)[index];
         }

         ++index;
      }
   }

   public void insertEntry(androidx.work.impl.model.Preference entity) {
       // WorkManager preference insert: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("WorkManager preference insert");
      /*
      DatabaseHandle db = (WorkDatabase_Impl) this.primary;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();
      // The insert is committed only if it returns normally. Otherwise endTransaction ends the
      // transaction without marking it successful.
      try {
         ((EntityInserter) this.secondary).insert(entity);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      */
   }

   public void releaseLock() {
      try {
         ((FileLock) this.secondary).release();
         ((FileChannel) this.primary).close();
      } catch (IOException e) {
      }
   }

   @Override
   public String toString() {
      switch (this.type) {
         case 8:
            StringBuilder sb = new StringBuilder(128);
            sb.append("LoaderManager{");
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(" in ");
            DebugUtils.buildShortClassTag((LifecycleOwner) primary, sb);
            sb.append("}}");
            return sb.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Used where a caller supplies both fields and the type code directly.
    */
   public ResourceHolder(Object primary, Object secondary, byte type) {
      this.type = type;
      this.primary = primary;
      this.secondary = secondary;
   }

   public ResourceHolder(Object collector, Object options) {
       // Value source options: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("Value source options");
      /*
      this.type = 15;
      NullChecks.requireNonNull(options);
      this.primary = new HashMap();
      this.secondary = new ArrayList();
      */
   }

   public ResourceHolder(Cursor cursor) {
      this.type = 7;
      this.secondary = new HashMap<String, Integer>();
      primary = cursor;
      try {
         int length = ((Cursor) this.primary).getColumnCount();
         // A repeated column name keeps the index of its last occurrence. An exception stops the
         // scan and leaves the columns mapped so far.
         for (int i = 0; i < length; i++) {
            ((HashMap<String, Integer>) this.secondary).put(((Cursor) this.primary).getColumnName(i), i);
         }
      } catch (Exception e) {
      }
   }

   public ResourceHolder(WorkDatabase_Impl primary) {
       // WorkManager preference inserter: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("WorkManager preference inserter");
      /*
      this.type = 0;
      this.primary = primary;
      // The inserter is built on the same database, so insertEntry's transaction covers the
      // insert.
      this.secondary = new EntityInserter(primary, (byte) 1);
      */
   }

   public ResourceHolder(ItemSource source) {
      this.type = 1;
      this.primary = source;
      this.secondary = DEFAULT_INSTANCE;
   }

   public ResourceHolder(Object pair, Object config, int unused) {
       // Source pair config: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("Source pair config");
      /*
      this.type = 13;
      // The fields are stored in the reverse order of the parameters: the pair goes to secondary
      // and the config to primary. The int argument is ignored.
      this.secondary = pair;
      this.primary = config;
      */
   }

   public ResourceHolder(LifecycleOwner owner, CacheRegistry store) {
       // Loader manager registry: an internal that no served library exposes; the original lines stay as a comment.
       throw new UnsupportedOperationException("Loader manager registry");
      /*
      super();
      this.type = 8;
      this.primary = owner;
      ForegroundNotifier provider = new ForegroundNotifier(store, LoaderRegistry.FACTORY);
      Class registryClass = LoaderRegistry.class;
      this.secondary = (LoaderRegistry) provider.get(registryClass);
      */
   }

   public ResourceHolder(android.content.Context activity) {
      super();
      this.type = 5;
      String[] labels = new String[]{activity.getString(R.string.work_time_label), activity.getString(R.string.non_work_time_label)};
      this.primary = labels;
      // The values must stay in label order: work time maps to 1 and non-work time maps to 0.
      int[] values = new int[labels.length];
      this.secondary = values;
      values[0] = 1;
      values[1] = 0;
   }

   public ResourceHolder(ViewPager pager) {
      this.type = 12;
      this.secondary = pager;
      // The Rect is allocated once and reused as scratch space by onApplyWindowInsets.
      this.primary = new Rect();
   }
}
