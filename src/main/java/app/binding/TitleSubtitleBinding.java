/*
 * Binds a title and a subtitle TextView to a LabelledItem stored in data. The label goes to the
 * title and the hint to the subtitle, and the subtitle is shown only when the hint is non-empty.
 * G() and A() set bits in dirtyFlags, and l() applies them in one pass.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.projects.LabelledItem;

public final class TitleSubtitleBinding extends ObjectBindingBase {
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Bit 1 means the item or its field 0 changed, and bit 2 is the full refresh set by v(); -1
     * keeps t() true until the first l().
     */
    public long dirtyFlags = -1;

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        D();
    }

    public TitleSubtitleBinding(View view) {
        this(view, q_2.z(view, 3, null, null));
    }

    private TitleSubtitleBinding(View view, Object[] mapBindings) {
        super(1, view, (Object) null);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.titleView = (TextView) mapBindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) mapBindings[2];
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int localFieldId, int i, Object obj) {
        boolean z = false;
        if (localFieldId != 0) {
            return false;
        }
        LabelledItem labelledItem = (LabelledItem) obj;
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }

    @Override
    public final void l() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelledItem labelledItem = (LabelledItem) this.data;
        String str = null;
        // Either bit triggers a full rewrite, since both texts and the visibility depend only on
        // the item.
        int i = (j & 3) != 0 ? 1 : 0;
        boolean z = false;
        String hint = (i == 0 || labelledItem == null) ? null : labelledItem.hint;
        if (!(i == 0 || labelledItem == null)) {
            str = labelledItem.label;
        }
        // With a null item both texts become null, and because TextUtils.isEmpty(null) is true,
        // the subtitle is hidden; an empty hint hides it the same way.
        if (i != 0) {
            MapSupport.setTextIfChanged(this.titleView, str);
            MapSupport.setTextIfChanged(this.subtitleView, hint);
            if (!TextUtils.isEmpty(hint)) {
                z = true;
            }
            BindingAdapters.setVisible(this.subtitleView, z);
        }
    }

    @Override
    public final boolean G(int i, Object obj) {
        if (73 != i) {
            return false;
        }
        LabelledItem labelledItem = (LabelledItem) obj;
        I(0, labelledItem);
        this.data = labelledItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        D();
        return true;
    }
}
