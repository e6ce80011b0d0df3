/*
 * Manages the NFC badge screen: it shows the badge list fragment and turns tag scans into badge
 * edits or tag writes. While the activity is resumed, foreground dispatch routes every scanned tag
 * back to it through onNewIntent. A tag this app already wrote opens NFCEditPreference for its
 * UUID. Any other tag gets a new unique UUID written as an NDEF record, after a confirmation
 * dialog if the tag already holds data. badgeUuid and overwriteAsked carry state between
 * onNewIntent, writeTag and handleTagId.
 */
package com.sybemex.jiffy.preferences;

import androidx.fragment.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybemex.jiffy.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import androidx.fragment.app.FragmentActivity;
import unnamed.Analytics;
import unnamed.BackgroundTask;
import app.animation.BadgeLinksModel;
import app.sort.FieldComparator;
import unnamed.BadgeLoadTask;
import unnamed.BadgeResultCallback;
import app.projectpage.BaseFragment;
import unnamed.BindingAdapters;
import androidx.databinding.DataBindingUtil;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import unnamed.DatabaseHolder;
import unnamed.DialogButtonListener;
import unnamed.DialogClickListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.EnableNfcListener;
import app.ui2.SpecialUuids;
import unnamed.ForegroundNotifier;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.JiffyDao;
import unnamed.LanguageHeaders;
import unnamed.LoadWork;
import unnamed.NfcMainBinding;
import unnamed.NfcMainHandler;
import app.ui2.BaseActivity;
import app.db.ValueCollector;
import app.ui2.PreferenceRepository;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.ServiceConnectionHandler;
import android.os.IBinder;
import app.model2.NfcBadge;
import actions.ItemTypeRegistry;
import components.BadgeIcon;
import com.google.analytics.tracking.android.EasyTracker;
import unnamed.TypedWrapper;
import unnamed.UuidRowMapper;
import unnamed.WidgetReminderHelper;

public class NfcPreferences extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Custom Tabs session used when opening the shop page; the menu handler also works when this
     * is null.
     */
    public ForegroundNotifier customTabsSession;
    /**
     * Intent from the most recent tag scan, stored before it is processed.
     */
    public Intent lastIntent;
    /**
     * UUID of the badge most recently read or written; writeTag sets it before any success is
     * reported.
     */
    public UUID badgeUuid = null;
    /**
     * Makes onNewIntent write a non-empty tag without asking; writeTag clears it once the tag is
     * still in range.
     */
    public boolean overwriteAsked = false;
    /**
     * Final and set to false by the constructor. When true, scanned app tags are not opened for
     * editing and writeTag writes a zero UUID instead of a new one.
     */
    public final boolean readOnly;
    public WidgetReminderHelper nfcHelper;

    public NfcPreferences() {
        readOnly = false;
    }

   /**
    * Shows the badge list screen with its toolbar, a button to enable NFC, and a menu entry that
    * opens the tag shop.
    */
   public static class NfcMainFragment extends BaseFragment {
        public static final int DEFAULT_SORT = 0;
        public NfcMainBinding binding;

        public NfcMainFragment() {
            // The fragment adds the NFC menu to the toolbar.
            setHasOptionsMenu(true);
        }

        @Override
        public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.nfc_preference, menu);
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.show();
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // The binding is kept in a field because onResume toggles the enable-NFC button
            // through it after the view exists.
            binding = (NfcMainBinding) DataBindingUtil.inflate(inflater, R.layout.nfc_main_fragment, container, false);

            binding.setHandler(new NfcMainHandler());
            binding.statusView.setVisibility(View.GONE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            return binding.getRoot();
        }

        @Override
        public final boolean onOptionsItemSelected(MenuItem item) {
            // The shop page opens as a Custom Tab: the extras set below follow the Custom Tabs
            // intent protocol. If the session is known, the tab is bound to the browser that owns
            // it.
            int id = item.getItemId();
            if (id == R.id.buyNfcTags) {
                ForegroundNotifier session = ((NfcPreferences) requireActivity()).customTabsSession;
                Intent intent = new Intent("android.intent.action.VIEW");
                TypedWrapper colorHolder = new TypedWrapper((byte) 19, false);
                if (session != null) {
                    intent.setPackage(((ComponentName) session.componentName).getPackageName());
                    IBinder callback = (IBinder) session.callback;
                    Bundle sessionBundle = new Bundle();
                    BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", callback);
                    intent.putExtras(sessionBundle);
                }
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                // OR-ing 0xff000000 forces the alpha byte to opaque, so a color of 0x00808080
                // becomes 0xFF808080 for the toolbar.
                colorHolder.delegate = ContextCompat.getColor(requireContext(), R.color.jiffy_gray_medium) | 0xff000000;
                // The SESSION extra has to be present, even holding a null binder, for the intent
                // to be treated as a Custom Tab.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle emptySession = new Bundle();
                    BundleCompat.putBinder(emptySession, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(emptySession);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer toolbarColor = (Integer) colorHolder.delegate;
                Bundle colorBundle = new Bundle();
                if (toolbarColor != null) {
                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                intent.putExtras(colorBundle);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                String language = LanguageHeaders.getAcceptLanguage();
                // The Accept-Language header is added only when a language is known and no header
                // of that name is already set.
                if (!TextUtils.isEmpty(language)) {
                    Bundle headers;
                    if (intent.hasExtra("com.android.browser.headers")) {
                        headers = intent.getBundleExtra("com.android.browser.headers");
                    } else {
                        headers = new Bundle();
                    }
                    if (!headers.containsKey("Accept-Language")) {
                        headers.putString("Accept-Language", language);
                        intent.putExtra("com.android.browser.headers", headers);
                    }
                }
                intent.putExtra("android.intent.extra.REFERRER", Uri.parse("2//" + requireContext().getPackageName()));
                FragmentActivity context = requireActivity();
                intent.setData(Uri.parse("https://shop.example/store"));
                ContextCompat.startActivity(context, intent, null);
                Analytics.logEvent("Url", "https://shop.example/store", "Nfc preference");
            }
            // Always returns false, including after opening the shop, so other handlers can still
            // see the item.
            return false;
        }

        @Override
        public final void onResume() {
            super.onResume();

            NfcManager manager = (NfcManager) requireActivity().getSystemService(Context.NFC_SERVICE);
            NfcAdapter adapter = manager.getDefaultAdapter();
            // No NFC hardware gives a null adapter, and the button stays hidden; it is shown only
            // when NFC exists but is switched off.
            if (adapter != null && !adapter.isEnabled()) {
                binding.enableNfcButton.setVisibility(View.VISIBLE);
                binding.enableNfcButton.setOnClickListener(new EnableNfcListener(this, (byte) 11));
            } else {
                binding.enableNfcButton.setVisibility(View.GONE);
            }

            // Badges are loaded and sorted, then each is wrapped in a BadgeLinksModel and appended
            // to the list that was handed to the BadgeIcon.
            BadgeList data = new BadgeList();
            data.items = new ArrayList<BadgeLinksModel>();
            BadgeIcon model = new BadgeIcon(ItemTypeRegistry.instance, data.items, null, false);

            ArrayList<NfcBadge> badges = JiffyDao.loadBadges();
            Collections.sort(badges, new FieldComparator(15));
            for (NfcBadge badge : badges) {
                data.items.add(new BadgeLinksModel(badge));
            }

            BackgroundTask task = new BadgeLoadTask(new LoadWork((byte) 18));
            BadgeResultCallback callback = new BadgeResultCallback(this);
            // Results are delivered on the main thread's looper. The callback is attached and any
            // pending result dispatched under the task's own lock, and the task is then started on
            // the shared AsyncTask pool under the same lock.
            task.handler = new Handler(Looper.getMainLooper());
            ReentrantLock lock = task.lock;
            lock.lock();
            try {
                task.callback = callback;
                task.dispatchResult();
            } finally {
                lock.unlock();
            }
            lock.lock();
            try {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            } finally {
                lock.unlock();
            }
        }
   }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nfc_activity);

        // The fragment is added only on a first launch; after recreation the fragment manager
        // restores it, and adding it again would duplicate it.
        nfcHelper = new WidgetReminderHelper((byte) 6);

        if (savedInstanceState == null) {
            FragmentTransaction builder = getSupportFragmentManager().beginTransaction();
            builder.add(R.id.container, new NfcMainFragment(), "fragment");
            builder.commit();
            Intent intent = this.getIntent();
            // A launch caused by an app tag opens that badge's editor straight away; a paired tag
            // goes through the same path as a scan made while the screen is open.
            if ((Tag) intent.getParcelableExtra("android.nfc.extra.TAG") != null && WidgetReminderHelper.isJiffyNfcIntent(intent)) { // We started by touching card
                badgeUuid = WidgetReminderHelper.uuidFromNfcIntent(getIntent());
                handleTagId(new NfcBadge(badgeUuid));
            } else if ((Tag) intent.getParcelableExtra("android.nfc.extra.TAG") != null && WidgetReminderHelper.isPairedNfcIntent(this, intent)) {
                onNewIntent(intent); // Just process the intent in the same way as if it was sent
            }
        }
    }

    public final void handleTagId(NfcBadge event) {
        if (getFragmentManager().findFragmentByTag("purchaseNfcFragment") == null) {
            getFragmentManager().findFragmentByTag("nfcEditFragment");
        }
        // Opens the badge editor, passing the badge UUID as a string extra named badgeId.
        Intent intent = new Intent(this, NFCEditPreference.class);
        intent.putExtra("badgeId", event.getUuidString());
        ContextCompat.startActivity(this, intent, null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        lastIntent = intent;
        // Intents without a tag extra cannot be used and only show a toast.
        if ((Tag) intent.getParcelableExtra("android.nfc.extra.TAG") != null) {
            if (WidgetReminderHelper.isJiffyNfcIntent(intent) && !readOnly) {
                badgeUuid = WidgetReminderHelper.uuidFromNfcIntent(intent);
                handleTagId(new NfcBadge(badgeUuid));
            } else { // Intent not from ourselves, check if has data, if so, ask if we should write tag
                Parcelable[] rawMsgs = intent.getParcelableArrayExtra("android.nfc.extra.NDEF_MESSAGES");
                // Only the first record of the first NDEF message is inspected; a missing message
                // or record counts as an empty tag.
                NdefMessage msg = rawMsgs != null && rawMsgs.length != 0 ? (NdefMessage) rawMsgs[0] : null;
                NdefRecord record = msg != null && msg.getRecords().length != 0 ? msg.getRecords()[0] : null;

                // Writes straight away when the tag is empty, has an empty first payload, is a
                // paired tag, or the user has already agreed to overwrite. Otherwise it asks
                // first.
                if ((record == null || record.getPayload().length == 0 || WidgetReminderHelper.isPairedNfcIntent(this, intent)) || overwriteAsked) {
                    // write tag as badge
                    if (writeTag(intent)) {
                        // A successful write opens the editor for the new badge, except when
                        // writeTag produced the nil UUID.
                        if (!badgeUuid.equals(SpecialUuids.nilUuid)) handleTagId(new NfcBadge(badgeUuid));
                    } else {
                        Toast.makeText(this, "Can't write, probably not compatible", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("Overwrite");
                    dialog.setMessage("The card is not empty. Do you want to overwrite it to be used with Jiffy?");
                    DialogClickListener listener = new DialogClickListener(this, (byte) 1);

                    dialog.setPositiveButton("Overwrite", listener);
                    dialog.setNegativeButton(android.R.string.cancel, new DialogButtonListener((byte) 1));
                    dialog.show();
                }
            }
        } else {
            Toast.makeText(this, "Cant use this tag", Toast.LENGTH_SHORT).show();
        }
        super.onNewIntent(intent);
    }

    /**
     * Writes a two-record NDEF message (badge UUID record, then Android application record) and
     * returns true only if the write or format succeeded. badgeUuid and overwriteAsked change only
     * once the tag is still in range, even if the write later fails.
     */
    public final boolean writeTag(Intent intent) {
        Tag myTag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");

        if (myTag == null) {
            return false;
        } else {
            Ndef ndef = Ndef.get(myTag);
            if (ndef == null) {
                return false;
            }

            // Make sure the tag is still in range before writing
            try {
                // A tag moved away before this point makes connect throw, which asks the user to
                // touch it again.
                ndef.connect();
                ndef.close();
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.nfc_toast_touch_again), Toast.LENGTH_SHORT).show();
                return false;
            }

            // With readOnly false, a fresh UUID that no active badge uses is chosen.
            UUID tmpUuid = readOnly ? new UUID(0, 0) : getNewBadgeUuid();
            badgeUuid = tmpUuid;
            overwriteAsked = false;

            byte[] type = "com.sybemex.jiffy".getBytes(Charset.forName("US-ASCII"));
            // Payload holds the badge UUID, least significant half first
            byte[] payload = new byte[16];
            WidgetReminderHelper.writeLong(tmpUuid.getLeastSignificantBits(), payload, 0);
            WidgetReminderHelper.writeLong(tmpUuid.getMostSignificantBits(), payload, 8);
            // External-type record whose type is the ASCII name, with an empty id and the 16-byte
            // UUID payload.
            NdefRecord uuidRecord = new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, type, new byte[0], payload);
            // The application record makes Android start this package when the tag is scanned.
            NdefRecord appRecord = NdefRecord.createApplicationRecord(getPackageName());
            NdefMessage message = new NdefMessage(new NdefRecord[]{uuidRecord, appRecord});
            Ndef targetNdef = Ndef.get(myTag);
            NdefFormatable formatable = NdefFormatable.get(myTag);
            // A tag that supports NDEF formatting but has no NDEF data yet is formatted and
            // written with the message in one step.
            if (formatable != null && targetNdef == null) {
                try {
                    formatable.connect();
                    formatable.format(message);
                } catch (Exception e) {
                    return false;
                }
            } else {
                if (targetNdef == null) {
                    return false;
                }
                try {
                    System.out.println("write formatted tag");
                    targetNdef.connect();
                    // Drop the application record when the tag is too small for both
                    if (message.toByteArray().length > targetNdef.getMaxSize()) {
                        message = new NdefMessage(new NdefRecord[]{uuidRecord});
                    }
                    if (targetNdef.isWritable()) {
                        targetNdef.writeNdefMessage(message);
                    } else {
                        // A read-only tag keeps what it holds, so no badge is written to it.
                        targetNdef.close();
                        return false;
                    }
                    targetNdef.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            if (badgeUuid.equals(SpecialUuids.nilUuid)) {
                Toast.makeText(this, "Wrote startup card", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    /**
     * Draws random UUIDs until one is absent from the UUIDs of badge rows with the current row
     * state, as read by the query and UuidRowMapper; a collision just draws again.
     */
    private UUID getNewBadgeUuid() {
        UUID uuid = UUID.randomUUID();
        ValueCollector rowState = new ValueCollector();
        PreferenceRepository.bindRowState(rowState);
        ArrayList uuids = JiffyDao.database.queries
                .queryList("Select uuidM, uuidL from jiffy_nfc_badge where rowState=:rowState", new UuidRowMapper(),
                        rowState);
        while (uuids.contains(uuid)) {
            uuid = UUID.randomUUID();
        }
        return uuid;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                BindingAdapters.navigateUp(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        // Foreground dispatch has to be turned off before the activity leaves the foreground, so
        // it is disabled before super.onPause.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            // SINGLE_TOP delivers scans to this running instance through onNewIntent rather than
            // starting a new one. The PendingIntent is mutable so the system can add the tag
            // extras, and the null filters catch every tag type.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
            adapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Binds to the Chrome Custom Tabs service so a session can be prepared for the shop link.
        // The ServiceConnectionHandler receives the application context.
        ServiceConnectionHandler connection = new ServiceConnectionHandler(this);
        connection.target = getApplicationContext();
        String pkg = "com.android.chrome";
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage(pkg);
        bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
        EasyTracker.getInstance(this).activityStart(this);
    }
}
