/*
 * Binds an IconItem into a row of icon, title and DurationView. G for variable 73 stores the item
 * and sets bit 0x1, A sets the same bit for property 0 of the item, and v sets bit 0x2. When
 * either bit is pending, l applies the icon resource, the label text and a FixedElapsedTime built
 * from the item's id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model2.FixedElapsedTime;
import app.projects.IconItem;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

import java.text.SimpleDateFormat;

public final class DurationItemBinding2
extends ObjectBindingBase {
    /**
     * 0x1 means the item was replaced or its property 0 changed; 0x2 means a full refresh. The
     * initial -1 is replaced by v in the constructor.
     */
    public long dirtyFlags = -1;
    public final ImageView icon;
    public final TextView title;
    public final DurationView duration;

    public DurationItemBinding2(View view) {
        super(1, view, null);
        // Entry 0 is the root LinearLayout, 1 the icon, 2 the title and 3 the duration view.
        Object[] objectArray = q_2.z(view, 4, null, null);
        ((LinearLayout)objectArray[0]).setTag(null);
        this.icon = (ImageView)objectArray[1];
        this.icon.setTag(null);
        this.title = (TextView)objectArray[2];
        this.title.setTag(null);
        this.duration = (DurationView)objectArray[3];
        this.duration.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.v();
    }

    @Override
    public boolean A(int n10, int n11, Object object) {
        if (n10 != 0) {
            return false;
        }
        IconItem iconItem = (IconItem)object;
        // Any property id other than 0 returns false, so changes to other item properties never
        // refresh the row.
        if (n11 != 0) {
            return false;
        }
        DurationItemBinding2 durationItemBinding2 = this;
        synchronized (durationItemBinding2) {
            this.dirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public boolean G(int n10, Object object) {
        if (73 != n10) {
            return false;
        }
        IconItem iconItem = (IconItem)object;
        this.I(0, iconItem);
        this.data = iconItem;
        DurationItemBinding2 durationItemBinding2 = this;
        synchronized (durationItemBinding2) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(73);
        this.D();
        return true;
    }

    @Override
    public void l() {
        long l10;
        DurationItemBinding2 durationItemBinding2 = this;
        synchronized (durationItemBinding2) {
            l10 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IconItem iconItem = (IconItem)this.data;
        // 3 = 0x1 | 0x2, so every refresh rewrites all three views together.
        long l11 = l10 & 3;
        int n10;
        CharSequence charSequence;
        long l12;
        if (l11 != 0 && iconItem != null) {
            n10 = iconItem.icon;
            charSequence = iconItem.label;
            l12 = iconItem.id;
        } else {
            // With no item the views are still written: icon resource 0, a null title and an
            // elapsed time of 0.
            n10 = 0;
            charSequence = null;
            l12 = 0L;
        }
        if (l11 != 0) {
            this.icon.setImageResource(n10);
            MapSupport.setTextIfChanged(this.title, charSequence);
            DurationView durationView = this.duration;
            SimpleDateFormat simpleDateFormat = BindingAdapters.dateFormat;
            // Each pass creates a new FixedElapsedTime from the id value, which is 0 when no item
            // is bound.
            durationView.setDuration(new FixedElapsedTime(l12));
        }
    }

    @Override
    public boolean t() {
        DurationItemBinding2 durationItemBinding2 = this;
        synchronized (durationItemBinding2) {
            long l10 = this.dirtyFlags;
            int n10 = (l10 > 0) ? 1 : (l10 == 0) ? 0 : -1;
            if (n10 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void v() {
        Object object = this;
        synchronized (object) {
            long l10;
            this.dirtyFlags = l10 = 0x2;
        }
        this.D();
    }
}
