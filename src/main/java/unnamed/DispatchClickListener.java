/*
 * One click listener that runs one of several actions chosen by a mode byte. Each constructor
 * fixes the mode and the two untyped slots, data and owner, and onClick casts those slots back to
 * the types its chosen branch needs. The modes are launching an activity, forwarding an item to an
 * ActionHandler, saving a widget card style, and passing a prepared menu item to a window
 * callback.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.sybemex.jiffy.WidgetPreferenceActivity;
import com.sybemex.jiffy.widget.JiffyProjectListWidgetProvider;

public final class DispatchClickListener implements View.OnClickListener
{
    // Selects which click action runs.
    public final byte mode;
    /**
     * Meaning and type depend on mode, for example a Context for mode 3 or a CardStyle for mode 2.
     */
    public final Object data;
    public final Object owner;
    
    /**
     * Mode 3 has no case of its own and falls to the default branch, which starts the intent.
     */
    public DispatchClickListener(final Context context, final Intent intent) {
        this.mode = 3;
        this.data = context;
        this.owner = intent;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            // Also taken by any mode value without a case. A missing target activity is ignored,
            // so the click simply does nothing.
            default: {
                try {
                    ((Context)this.data).startActivity((Intent)this.owner);
                }
                catch (ActivityNotFoundException ex) {}
                return;
            }
            // Expects data to be an ActionHandler and owner an ActionItem; a wrong pairing fails
            // with ClassCastException.
            case 0: {
                ((ActionHandler)this.data).onItemClick((ActionItem)this.owner);
                return;
            }
            case 2: {
                final WidgetPreferenceActivity widgetPreferenceActivity = (WidgetPreferenceActivity)this.owner;
                final CardStyle cardStyle = (CardStyle)this.data;
                final int none = WidgetPreferenceActivity.NONE;
                final int intExtra = widgetPreferenceActivity.getIntent().getIntExtra("appWidgetId", 0);
                // An id of 0 means the activity was not opened for a widget, so it closes without
                // saving anything.
                if (intExtra == 0) {
                    widgetPreferenceActivity.finish();
                    return;
                }
                // The cached style for this widget is dropped before the new name is saved, so the
                // update below reads the fresh preference.
                WidgetStyles.styleCache.remove(intExtra);
                final String style = cardStyle.name;
                AppPreferences.editor.putString("widget_card_style_" + intExtra, style);
                AppPreferences.save();
                final AppWidgetManager manager = AppWidgetManager.getInstance(widgetPreferenceActivity.getApplicationContext());
                final int[] widgetIds = { intExtra };
                JiffyProjectListWidgetProvider.updateWidgets(widgetPreferenceActivity.getApplicationContext(), manager, widgetIds);
                final Intent intent = new Intent();
                intent.putExtra("appWidgetId", intExtra);
                // The result is -1 (RESULT_OK) and carries the widget id back, which is how the
                // app widget host learns that configuration finished.
                widgetPreferenceActivity.setResult(-1, intent);
                widgetPreferenceActivity.finish();
                return;
            }
            case 1: {
                final MenuHost menuHost = (MenuHost)this.owner;
                final Window.Callback callback = menuHost.windowCallback;
                // The item is passed on only when a callback is set and the menu is prepared;
                // otherwise the click is dropped.
                if (callback != null && menuHost.menuPrepared) {
                    callback.onMenuItemSelected(0, (MenuItemData)this.data);
                }
                return;
            }
        }
    }
    
    /**
     * Builds the MenuItemData that mode 1 later passes to the window callback, using the host
     * toolbar's context and the host title. Both modifier fields are set to 4096 and flags to 16.
     */
    public DispatchClickListener(final MenuHost owner) {
        this.mode = 1;
        this.owner = owner;
        final Context context = owner.toolbar.getContext();
        final CharSequence title = owner.title;
        final MenuItemData data = new MenuItemData();
        final int modifiers = 4096;
        data.numericModifiers = modifiers;
        data.alphabeticModifiers = modifiers;
        data.iconTintList = null;
        data.iconTintMode = null;
        data.hasIconTint = false;
        data.hasIconTintMode = false;
        data.flags = 16;
        data.context = context;
        data.title = title;
        this.data = data;
    }
    
    /**
     * The caller must pair mode with matching owner and data types, since onClick casts them
     * without checking.
     */
    public DispatchClickListener(final Object owner, final Object data, final byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }
}
