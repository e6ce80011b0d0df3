package ui.screen;

import app.jiffy.helpers.ScreenContext;

import androidx.databinding.ViewDataBinding;

import components.ComponentItem;

import ui.item.BaseItem;

public abstract class BaseScreen extends ComponentItem {

  public BaseScreen(ScreenContext screenContext) {
    super(screenContext);
  }

  @Override public void onBind() {
    BaseItem childItem = (BaseItem) this.item;
    ViewDataBinding b = binding;
    b.setVariable(73, childItem);
    b.setLifecycleOwner(owner);
  }

  /**
   * Runs after onBind has set the child item, and adds the screen's bus and this screen to the
   * same binding.
   */
  @Override public void onAttach() {
    ViewDataBinding b = binding;
    b.setVariable(100, screenContext.bus);
    b.setVariable(50, this);
  }
}
