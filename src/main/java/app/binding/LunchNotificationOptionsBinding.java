/*
 * Abstract binding that holds four RadioButtons for lunch notification options and two
 * LunchNotificationDialogPresenterHandler slots, which start null and stay writable. It passes 2,
 * the root view and the binding component to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.q_2;

import com.sybemex.jiffy.fragments.dialogs.LunchNotificationDialogPresenterHandler;

public abstract class LunchNotificationOptionsBinding extends q_2 {

  public final RadioButton firstOptionButton;
  public final RadioButton secondOptionButton;
  public final RadioButton thirdOptionButton;
  public final RadioButton fourthOptionButton;
  public LunchNotificationDialogPresenterHandler alternatePresenter;
  public LunchNotificationDialogPresenterHandler dialogPresenter;

  public LunchNotificationOptionsBinding(Object bindingComponent, View root,
    RadioButton firstOptionButton,
    RadioButton secondOptionButton, RadioButton thirdOptionButton,
    RadioButton fourthOptionButton) {
    super(2, root, bindingComponent);
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.thirdOptionButton = thirdOptionButton;
    this.fourthOptionButton = fourthOptionButton;
  }

}
