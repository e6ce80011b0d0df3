/*
 * Binds an EditText and an ImageView to a SimpleViewHolder kept in secondTarget. G() stores the
 * holder (id 50) or resets firstTarget (id 73), and A() reacts to field changes on local field 0;
 * each ORs a bit into dirtyFlags. l() then consumes the flags, attaches a reused
 * TextChangeListener and ClickHandler aimed at the holder, and writes a null hint and text when
 * their masks match.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

import app.maps.MapSupport;
import app.model.SimpleViewHolder;
import app.receiver.ClickHandler;
import app.registry.Preconditions;

public final class EditTextBinding extends BaseBinding {
    public ClickHandler clickHandler;
    public TextChangeListener textWatcherHandler;
    public final EditText editText;
    public final ImageView imageView;
    /**
     * Bit 1 is firstTarget or its field 0, bit 2 the holder, bit 4 field 107, and bit 8 the full
     * refresh from v(). Starting at -1 makes t() report pending work before the constructor calls
     * v().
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
            this.dirtyFlags = 8;
        }
        D();
    }

    public EditTextBinding(View view) {
        this(view, q_2.z(view, 3, null, null));
    }

    private EditTextBinding(View view, Object[] mapBindings) {
        super(1, view, null);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.editText = (EditText) mapBindings[1];
        this.editText.setTag(null);
        this.imageView = (ImageView) mapBindings[2];
        this.imageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        boolean z = false;
        if (localFieldId != 0) {
            return false;
        }
        Preconditions.check(obj);
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (fieldId != 107) {
            return z;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        }
        z = true;
        return z;
    }

    @Override
    public final void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SimpleViewHolder holder = (SimpleViewHolder) this.secondTarget;
        Preconditions.check(this.firstTarget);
        // 0xa is 8|2, so the listeners are rebuilt only on a full refresh or a holder change. With
        // a null holder both are null, and the views lose their listeners.
        long listenerFlags = 0xaL & dirtyFlags;
        TextChangeListener textChangeListener;
        ClickHandler handler;
        if (listenerFlags != 0 && holder != null) {
            textChangeListener = this.textWatcherHandler;
            if (textChangeListener == null) {
                textChangeListener = new TextChangeListener();
                this.textWatcherHandler = textChangeListener;
            }
            textChangeListener.presenter = holder;
            handler = this.clickHandler;
            if (handler == null) {
                handler = new ClickHandler(16);
                this.clickHandler = handler;
            }
            handler.target = holder;
        } else {
            textChangeListener = null;
            handler = null;
        }
        // 0xd is 8|4|1, so the text is rewritten on a full refresh, a firstTarget change or a
        // field 107 change. The hint (mask 9) ignores field 107.
        long textFlags = 0xdL & dirtyFlags;
        if ((dirtyFlags & 9L) != 0) {
            this.editText.setHint((CharSequence) null);
        }
        if (textFlags != 0) {
            MapSupport.setTextIfChanged(this.editText, null);
        }
        if (listenerFlags != 0) {
            MapSupport.bindTextWatcher(this.editText, textChangeListener, null);
            this.imageView.setOnClickListener(handler);
        }
    }

    @Override
    public final boolean G(int i, Object obj) {
        if (50 == i) {
            // Id 50 marks only bit 2, which only the listener mask contains.
            this.secondTarget = (SimpleViewHolder) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            D();
        } else {
            boolean z = false;
            if (73 != i) {
                return z;
            }
            Preconditions.check(obj);
            I(0, null);
            this.firstTarget = null;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            D();
        }
        return true;
    }
}
