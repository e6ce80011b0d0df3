/*
 * Binds a dashboard screen made of an icon, a RecyclerView, a FlakeAnimation and the root
 * CoordinatorLayout, fed from a DashboardViewModel set as variable 73. Changes on the view model
 * (local field 0) and on its liveState LiveData (local field 1) set bits in pendingFlags. l()
 * takes and clears those bits under the lock, then reads only the values whose bits are set. From
 * the colour map it builds cumulative shares for the animation and posts its frame callback to the
 * Choreographer. The colour goes to the background, and the cached state goes to the RecyclerView.
 */
package app.binding;

import android.view.Choreographer;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BindingAdapters;
import app.animation.DashboardViewModel;
import components.BadgeIcon;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.FlakeAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlakeViewBinding extends ListScreenBinding2 {
  public long pendingFlags = -1L;
  public final FlakeAnimation animation;

  public FlakeViewBinding(View root) {
    // 4 slots with no id table: the private constructor casts 0 as the root, 1 as the icon, 2 as
    // the animation and 3 as the list.
    this(root, androidx.databinding.q_2.z(root, 4, null, null));
  }

  private FlakeViewBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[1], (RecyclerView) bindings[3], (CoordinatorLayout) bindings[0]);
    this.icon.setTag(null);
    this.recyclerView.setTag(null);
    this.animation = (FlakeAnimation)bindings[2];
    this.animation.setTag(null);
    this.coordinatorLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    v();
  }

  @Override
  public final void l() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    
    BadgeIcon dashboardCachedState = null;
    int dashboardBackground = 0;
    DashboardViewModel dashboardListener = listener;
    androidx.lifecycle.LiveData dashboardLiveDataColors = null;
    Map colors = null;

    // 31 is every bit (1, 2, 4, 8 and 16). Each branch below tests bit 1, bit 16 and one field
    // bit: 21 adds 4 for color, 25 adds 8 for cachedState, and 19 adds 2 for liveState.
    if ((dirtyFlags & 31) != 0) {

      if (((dirtyFlags & 21) != 0)) {

        if (dashboardListener != null) {
          // read dashboardListener.color
          dashboardBackground = dashboardListener.color;
        }
      }


      if (((dirtyFlags & 25) != 0)) {

        if (dashboardListener != null) {
          // read dashboardListener.cachedState
          dashboardCachedState = dashboardListener.cachedState;
        }
      }


      if (((dirtyFlags & 19) != 0)) {

        if (dashboardListener != null) {
          // read dashboardListener.liveState
          dashboardLiveDataColors = dashboardListener.liveState;
        }
        // H(1, ...) is called even when the LiveData is null, with local id 1, which A routes to
        // onLiveDataColorsChange.
        H(1, dashboardLiveDataColors);


        if (dashboardLiveDataColors != null) {
          // read dashboardListener.liveState.d()
          colors = (Map) dashboardLiveDataColors.getValue();
        }
      }
    }

    if ((dirtyFlags & 17) != 0) {
      // Mask 17 is bit 1 plus bit 16, so resource 0 is set only when the view model is replaced or
      // on a pass after v().
      this.icon.setImageResource(0);
    }

    if ((dirtyFlags & 25) != 0) {
      this.recyclerView.o0(dashboardCachedState, false);
    }

    if ((dirtyFlags & 19) != 0) {
      FlakeAnimation flakes = this.animation;
      SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
      // A null or empty map leaves the animation's keys, shares and running state as they were.
      if (colors != null && !colors.isEmpty()) {
        int total = 0;
        // Sums every count; for example, counts 2 and 6 give a total of 8.
        for (Number count : (Iterable<Number>) colors.values()) {
          total += count.intValue();
        }
        flakes.keys = ld.n_2.o0(colors.keySet());
        flakes.shares = new ArrayList<>();
        // cumulative share of the total, in key order
        float cumulative = 0.0F;
        for (Number key : (List<Number>) flakes.keys) {
          // The lookup key is boxed from key.intValue(), and a missing entry counts as 0.
          Object count = colors.get(key.intValue());
          if (count == null) {
            count = 0;
          }
          // Each key adds count/total, so counts 2 then 6 out of 8 give shares 0.25 then 1.0; the
          // last share reaches 1.0, up to float rounding, only when every count is found.
          cumulative += (float) ((Number) count).intValue() / total;
          flakes.shares.add(Float.valueOf(cumulative));
        }
        // Progress, phase and frame time are reset before running is set and the callback posted,
        // so each new non-empty map restarts the animation from zero with durationMillis 500.
        flakes.progress = 0.0;
        flakes.durationMillis = 500;
        flakes.phase = 0.0;
        flakes.lastPhase = 0.0;
        flakes.lastFrameNanos = 0L;
        flakes.running = true;
        Choreographer.getInstance().postFrameCallback(flakes.frameCallback);
      }
    }

    if ((dirtyFlags & 21) != 0) {
      BindingAdapters.setBackgroundColor(this.coordinatorLayout, dashboardBackground);
    }
  }

  @Override
  public final boolean t() {
    synchronized(this) {
      return pendingFlags != 0;
    }
  }

  @Override
  public final void v() {
      synchronized(this) {
          // 16 is tested by every branch in l(), so the next pass after v() recomputes every view.
          pendingFlags = 16;
      }
      D();
  }

  @Override
  public final boolean A(int localFieldId, int fieldId, Object obj) {
      switch (localFieldId) {
        case 0 :
          return onListenerChange(fieldId, (DashboardViewModel) obj);
        case 1 :
          return onLiveDataColorsChange(fieldId, (androidx.lifecycle.LiveData) obj);
      }
      return false;
  }
  private boolean onListenerChange(int fieldId, DashboardViewModel listener) {
    // Field 0 marks the whole view model as bit 1; fields 12, 7 and 4 map to bits 4, 2 and 8,
    // which l() reads as color, liveState and cachedState.
    switch (fieldId) {

      case 0: {
        synchronized(this) {
            pendingFlags |= 1;
        }
        return true;
      }

      case 12: {
        synchronized(this) {
            pendingFlags |= 4;
        }
        return true;
      }

      case 7: {
        synchronized(this) {
            pendingFlags |= 2;
        }
        return true;
      }

      case 4: {
        synchronized(this) {
            pendingFlags |= 8;
        }
        return true;
      }

    }
    return false;
  }
  private boolean onLiveDataColorsChange(int fieldId, androidx.lifecycle.LiveData liveDataColors) {
    switch (fieldId) {

      // A field-0 change on the LiveData sets bit 2, the same bit as field 7 on the view model, so
      // l() re-reads liveState and its value.
      case 0: {
        synchronized(this) {
            pendingFlags |= 2;
        }
        return true;
      }

    }
    return false;
  }

  @Override
  public final boolean G(int variableId, Object variable)  {
    boolean variableSet = true;
      if (73 == variableId) {
        DashboardViewModel newListener = (DashboardViewModel) variable;
        // I(0, ...) runs before the field is replaced, using local id 0, which A routes to
        // onListenerChange.
        I(0, newListener);
        this.listener = newListener;
        synchronized(this) {
            pendingFlags |= 1;
        }
        notifyPropertyChanged(73);
        D();
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
}
