/*
 * Abstract holder for a card with a title, a summary text and a Switch inside a second card, along
 * with a ConstraintLayout and a ConstraintLayout Group. The constructor only stores these as final
 * fields and passes 0, the root and the component up to q_2. No variables or setters are declared
 * here, so nothing in this class fills the texts or the switch.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class SwitchCardBinding extends androidx.databinding.q_2 {
  
    public final Group group;
  
  public final ConstraintLayout layout;
  
  public final MaterialCardView cardView;
  
  public final MaterialTextView titleText;
  
  public final MaterialCardView toggleCard;
  
  public final Switch toggleSwitch;
  
  public final TextView summaryText;
  
  /**
   * Arguments are stored in the order given. cardView and toggleCard share the MaterialCardView
   * type, so swapping them still compiles but puts each card in the other's field.
   */
  public SwitchCardBinding(Object dataBindingComponent, View root
        , Group group, ConstraintLayout layout, MaterialCardView cardView, MaterialTextView titleText, MaterialCardView toggleCard, Switch toggleSwitch, TextView summaryText) {
    super(0, root, dataBindingComponent);
        this.group = group;

        this.layout = layout;

        this.cardView = cardView;

        this.titleText = titleText;

        this.toggleCard = toggleCard;

        this.toggleSwitch = toggleSwitch;

        this.summaryText = summaryText;

  }

}
