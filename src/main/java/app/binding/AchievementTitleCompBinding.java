/*
 * Keeps a TextView label in a FrameLayout row and records pending work as bits in dirtyFlags. A
 * and G set bits, v sets the full-refresh bit, t reports whether anything is pending, and l
 * consumes the bits and blanks the label.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.model.ChildItemViewHolder;
import unnamed.Checks;

import com.sybemex.jiffy.R;

public final class AchievementTitleCompBinding
extends BaseBinding {
    /** Variable 50, the row's holder. */
    public ChildItemViewHolder holder;

    /**
     * 0x1 marks property 0 or variable 73, 0x4 marks property 114, and 0x8 marks a full refresh.
     * The constructor's call to v replaces the initial -1.
     */
    public long dirtyFlags = -1;
    public final TextView label;

    public AchievementTitleCompBinding(View view) {
        super(1, view, null);
        Object[] objectArray = q_2.z(view, 2, null, null);
        ((FrameLayout)objectArray[0]).setTag(null);
        this.label = (TextView)objectArray[1];
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.v();
    }

    @Override
    public boolean A(int n10, int n11, Object object) {
        if (n10 != 0) {
            return false;
        }
        Checks.checkNotNull(object);
        if (n11 != 0) {
            if (n11 != 114) {
                return false;
            }
            AchievementTitleCompBinding achievementTitleCompBinding = this;
            synchronized (achievementTitleCompBinding) {
                this.dirtyFlags |= 0x4;
            }
        } else {
            AchievementTitleCompBinding achievementTitleCompBinding = this;
            synchronized (achievementTitleCompBinding) {
                this.dirtyFlags |= 0x1;
            }
        }
        return true;
    }

    @Override
    public boolean G(int n10, Object object) {
        if (50 == n10) {
            this.holder = (ChildItemViewHolder)object;
        } else {
            if (73 != n10) {
                return false;
            }
            Checks.checkNotNull(object);
            // The object passed for variable 73 is not stored; local field 0 and firstTarget are
            // both reset to null.
            this.I(0, null);
            this.firstTarget = null;
            AchievementTitleCompBinding achievementTitleCompBinding = this;
            synchronized (achievementTitleCompBinding) {
                this.dirtyFlags |= 0x1;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }

    @Override
    public void l() {
        long l10;
        AchievementTitleCompBinding achievementTitleCompBinding = this;
        synchronized (achievementTitleCompBinding) {
            l10 = this.dirtyFlags;
            // The flags are read and zeroed under the same lock, so any bit set while this pass
            // runs is kept for the next one.
            this.dirtyFlags = 0;
        }
        Checks.checkNotNull(this.firstTarget);
        // 13 = 0x1 | 0x4 | 0x8. After construction the flags are 0x8, and 8 & 13 = 8, so the first
        // pass clears the label text.
        if ((l10 & 13) != 0) {
            this.label.setText((CharSequence)null);
        }
    }

    @Override
    public boolean t() {
        AchievementTitleCompBinding achievementTitleCompBinding = this;
        synchronized (achievementTitleCompBinding) {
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
            this.dirtyFlags = l10 = 0x8;
        }
        this.D();
    }
}
