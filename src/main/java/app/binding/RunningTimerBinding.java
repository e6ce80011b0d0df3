/*
 * Binds a BadgeDraft model and a ComponentItem callback to a timer row: a colored container, a
 * label, a subtitle, an animated icon, a duration and two floating action buttons. In dirtyFlags,
 * 0x1 marks a new model or a change to its field 0, and 0x2 a new callback. 0x4, 0x8, 0x10 and
 * 0x20 mark model fields 74, 26, 79 and 34, and 0x40 the full refresh from v(). Setters and A()
 * only set bits. l() clears them, rebuilds the listeners under mask 0x42, derives colors, texts
 * and visibility from model.target, and writes each group of views only when that group's mask is
 * hit.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.RoundedView;

import java.text.SimpleDateFormat;

import unnamed.BindingAdapters;
import app.animation.IconAnimationCallback;
import androidx.core.content.ContextCompat;
import unnamed.ColorUtils;
import app.drawable.RunningIndicatorDrawable;
import app.maps.MapSupport;
import app.model2.ElapsedTime;
import components.ComponentItem;
import refs.TargetRef;
import app.animation.BadgeDraft;

public final class RunningTimerBinding extends 
    TimeEntryItemBinding2 {

  /**
   * Both listeners are created the first time l() sees a callback and are reused after that; later
   * passes only point them at the newest callback.
   */
  public PresenterClickListener clickListener;
  public LongClickListener longClickListener;
  public final ConstraintLayout root;
  public final FloatingActionButton fab2;

  /**
   * Starts with every bit set; the v() call that ends the constructor replaces it with 0x40.
   */
  public long dirtyFlags = -1L;

  public RunningTimerBinding(View view) {
    // No id map is passed, and the constructor casts all 8 entries of the array to views.
    this(view, q_2.z(view, 8, null, null));
  }

  private RunningTimerBinding(View view, Object[] bindings) {
    super(null, view,
      (RoundedView) bindings[1],
      (TextView) bindings[2],
      (ImageView) bindings[6],
      (DurationView) bindings[5],
      (TextView) bindings[3],
      (FloatingActionButton) bindings[4]);
    this.container.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.fab2 = (FloatingActionButton) bindings[7];
    this.fab2.setTag(null);
    this.label.setTag(null);
    this.icon.setTag(null);
    this.duration.setTag(null);
    this.subtitle.setTag(null);
    this.fab.setTag(null);
    view.setTag(R.id.dataBinding, this);
    v();
  }

    /**
     * Sets the binding variable <code>callback</code>.
     *
     * @param callback the variable value
     */
  @Override
  public final void setCallback(ComponentItem callback) {
    // Unlike setModel, this setter does not pass the callback to I(); it only sets bit 0x2 and
    // announces id 50.
    this.callbacks = callback;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
    D();
  }

  /**
   * Sets the binding variable <code>model</code>.
   *
   * @param model the variable value
   */
  @Override
  public final void setModel(BadgeDraft model) {
    // I() receives the model under local field 0, the same id that A() accepts, before the field
    // is replaced and bit 0x1 is set.
    I(0, model);
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    D();
  }

  @Override
  public final void l() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ComponentItem callback = this.callbacks;
    BadgeDraft model = this.model;

    // Click listeners are only rebuilt when the callback changed.
    long callbackFlags = 0x42L & dirtyFlags;
    LongClickListener rootLongClickListener;
    PresenterClickListener rootClickListener;
    // When the callback mask is hit with a null callback, both locals stay null. The pass below
    // then sets null listeners on the root, fab and fab2, removing any earlier ones.
    if (callbackFlags != 0L && callback != null) {
      rootLongClickListener = this.longClickListener;
      if (rootLongClickListener == null) {
        rootLongClickListener = new LongClickListener(2);
        this.longClickListener = rootLongClickListener;
      }
      rootLongClickListener.target = callback;
      rootClickListener = this.clickListener;
      if (rootClickListener == null) {
        rootClickListener = new PresenterClickListener(2);
        this.clickListener = rootClickListener;
      }
      rootClickListener.presenter = callback;
    } else {
      rootLongClickListener = null;
      rootClickListener = null;
    }

    java.lang.String modelTargetSubtitle;
    java.lang.String modelTargetLabel;
    RunningIndicatorDrawable modelTargetIcon;
    int modelTargetSubtitleColor;
    int modelTargetLabelColor;
    int modelTargetColorContainerBackgroundString;
    int labelBackgroundTintListColor;
    boolean modelTargetRunning;
    int fabBackgroundTintListColor;
    ElapsedTime durationDuration;
    boolean modelTargetRunningRemode;

    // Mask 0x7d is every bit except the callback bit. Each nested mask adds one model field bit to
    // 0x1 and 0x40, so a change to field 74 alone recomputes only the container and tint color
    // under 0x45.
    if ((dirtyFlags & 0x7dL) != 0L) {
      if ((dirtyFlags & 0x41L) != 0L && model != null) {
        TargetRef target = model.target;
        modelTargetSubtitle = target.subtitle;
        modelTargetLabel = target.title;
        // A fresh RunningIndicatorDrawable is loaded on every pass that hits mask 0x41 with a
        // model present.
        modelTargetIcon = RunningIndicatorDrawable.load(getRoot().getContext(), R.drawable.running_indicator);
        Context context = getRoot().getContext();
        TargetRef subtitleTarget = model.target;
        // While running, the subtitle uses the target color shifted away from its darkness: a dark
        // color is lightened and a light one is darkened. A stopped target takes the
        // medium-emphasis surface color instead.
        if (subtitleTarget.running) {
          modelTargetSubtitleColor = !ColorUtils.isDark(subtitleTarget.color)
              ? ColorUtils.darken(subtitleTarget.color)
              : ColorUtils.lighten(subtitleTarget.color);
        } else {
          modelTargetSubtitleColor = ContextCompat.getColor(context, R.color.material_on_surface_emphasis_medium);
        }
        Context labelContext = getRoot().getContext();
        TargetRef labelTarget = model.target;
        // Follows the same rule as the subtitle, but a stopped target falls back to the
        // high-emphasis surface color.
        if (labelTarget.running) {
          if (!ColorUtils.isDark(labelTarget.color)) {
            modelTargetLabelColor = ColorUtils.darken(labelTarget.color);
          } else {
            modelTargetLabelColor = ColorUtils.lighten(labelTarget.color);
          }
        } else {
          modelTargetLabelColor = ContextCompat.getColor(labelContext, R.color.material_on_surface_emphasis_high_type);
        }
        getRoot().getContext();
        TargetRef backgroundTarget = model.target;
        // A stopped target gives 0, which ColorDrawable draws as fully transparent, so the root
        // shows the target color only while running.
        if (backgroundTarget.running) {
          modelTargetColorContainerBackgroundString = backgroundTarget.color;
        } else {
          modelTargetColorContainerBackgroundString = 0;
        }
      } else {
        modelTargetLabel = null;
        modelTargetSubtitle = null;
        modelTargetIcon = null;
        modelTargetSubtitleColor = 0;
        modelTargetLabelColor = 0;
        modelTargetColorContainerBackgroundString = 0;
      }
      durationDuration = (dirtyFlags & 0x61L) != 0L && model != null ? model.target.duration : null;
      if ((dirtyFlags & 0x49L) != 0L && model != null) {
        // Uses the same lighten-if-dark rule as the label, but it applies whether or not the
        // target is running.
        fabBackgroundTintListColor = ColorUtils.isDark(model.target.color) ? ColorUtils.lighten(model.target.color) : ColorUtils.darken(model.target.color);
      } else {
        fabBackgroundTintListColor = 0;
      }
      if ((dirtyFlags & 0x45L) != 0L && model != null) {
        labelBackgroundTintListColor = model.target.color;
      } else {
        labelBackgroundTintListColor = 0;
      }
      if ((dirtyFlags & 0x51L) != 0L) {
        if (model != null) {
          modelTargetRunning = model.target.running;
        } else {
          modelTargetRunning = false;
        }
        // fab receives the opposite flag from fab2, the icon and the duration. With no model,
        // running is false, so fab gets true and the others get false.
        modelTargetRunningRemode = !modelTargetRunning;
      } else {
        modelTargetRunningRemode = false;
        modelTargetRunning = false;
      }
    } else {
      modelTargetLabel = null;
      modelTargetRunningRemode = false;
      labelBackgroundTintListColor = 0;
      modelTargetRunning = false;
      modelTargetSubtitle = null;
      modelTargetIcon = null;
      modelTargetSubtitleColor = 0;
      modelTargetLabelColor = 0;
      modelTargetColorContainerBackgroundString = 0;
      durationDuration = null;
      fabBackgroundTintListColor = 0;
    }

    if ((dirtyFlags & 0x45L) != 0L) {
      container.setBackground(new ColorDrawable(labelBackgroundTintListColor));
      // The tint lists are applied only when q_2.E is at least 21; below that, the container still
      // receives its ColorDrawable.
      if (q_2.E >= 21) {
        fab2.setImageTintList(ColorStateList.valueOf(labelBackgroundTintListColor));
        fab.setBackgroundTintList(ColorStateList.valueOf(labelBackgroundTintListColor));
      }
    }
    if ((dirtyFlags & 0x41L) != 0L) {
      root.setBackground(new ColorDrawable(modelTargetColorContainerBackgroundString));
      MapSupport.setTextIfChanged(label, modelTargetLabel);
      // The label color is reused for the duration text. When q_2.E is at least 21, it is also
      // used for fab2's background tint and the icon's image tint.
      label.setTextColor(modelTargetLabelColor);
      ImageView iconView = icon;
      SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
      // Without a drawable a running indicator animation still shown is stopped.
      if (modelTargetIcon == null) {
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof RunningIndicatorDrawable) {
          ((RunningIndicatorDrawable) drawable).stop();
        }
      } else {
        // The callback is registered before the drawable is set and started. Because a new
        // drawable is loaded on each such pass, each pass gets its own IconAnimationCallback.
        modelTargetIcon.registerAnimationCallback(new IconAnimationCallback(1, iconView));
        iconView.setImageDrawable(modelTargetIcon);
        modelTargetIcon.start();
      }
      duration.setTextColor(modelTargetLabelColor);
      MapSupport.setTextIfChanged(subtitle, modelTargetSubtitle);
      subtitle.setTextColor(modelTargetSubtitleColor);
      if (q_2.E >= 21) {
        fab2.setBackgroundTintList(ColorStateList.valueOf(modelTargetLabelColor));
        icon.setImageTintList(ColorStateList.valueOf(modelTargetLabelColor));
      }
    }
    // The root, fab and fab2 share one click listener. Only the root and fab also get the
    // long-click listener.
    if (callbackFlags != 0L) {
      root.setOnClickListener(rootClickListener);
      root.setOnLongClickListener(rootLongClickListener);
      fab2.setOnClickListener(rootClickListener);
      fab.setOnClickListener(rootClickListener);
      fab.setOnLongClickListener(rootLongClickListener);
    }
    if ((dirtyFlags & 0x51L) != 0L) {
      BindingAdapters.setVisible(fab2, modelTargetRunning);
      BindingAdapters.setShown(icon, modelTargetRunning);
      BindingAdapters.setVisible(duration, modelTargetRunning);
      BindingAdapters.setVisible(fab, modelTargetRunningRemode);
    }
    if ((dirtyFlags & 0x61L) != 0L) {
      duration.setDuration(durationDuration);
    }
    if ((dirtyFlags & 0x49L) != 0L && q_2.E >= 21) {
      fab.setImageTintList(ColorStateList.valueOf(fabBackgroundTintListColor));
    }
  }

  /**
   * Field ids 0, 74, 26, 79 and 34 map to bits 0x1, 0x4, 0x8, 0x10 and 0x20. Any other id, or a
   * local field other than 0, returns false without marking anything.
   */
  @Override
  public final boolean A(int localFieldId, int fieldId, Object object) {
    if (localFieldId != 0) {
      return false;
    }
    BadgeDraft model = (BadgeDraft) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
    }
    else if (fieldId == 74) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
    }
    else if (fieldId == 26) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
    }
    else if (fieldId == 79) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
    }
    else if (fieldId == 34) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
    }
    else {
      return false;
    }
    return true;
  }

  /**
   * Id 50 goes through setCallback and id 73 through setModel, so G() and the setters set the same
   * bits. A value of the wrong type throws ClassCastException.
   */
  @Override
  public final boolean G(int variableId, Object variable)  {
    boolean variableSet = true;
    if (50 == variableId) {
      setCallback((ComponentItem) variable);
    }
    else if (73 == variableId) {
      setModel((BadgeDraft) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final boolean t() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  /**
   * 0x40 lies inside every mask that l() tests, so the next pass rewrites every view and resets
   * both listeners.
   */
  @Override
  public final void v() {
    synchronized(this) {
        dirtyFlags = 0x40L;
    }
    D();
  }

}
