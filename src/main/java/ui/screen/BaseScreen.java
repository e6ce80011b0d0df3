package ui.screen;

import app.jiffy.helpers.ScreenContext;

import androidx.databinding.q_2;

import child.ChildItem;
import component.ComponentItem;
import component.Project;
import item.BaseItem;

public abstract class BaseScreen extends ComponentItem {

  public BaseScreen(ScreenContext screenContext) {
    super(screenContext);
  }

  @Override public void onBind() {
    ChildItem childItem = this.childItem;
    q_2 b = binding;
    b.G(73, childItem);
    b.F(owner);
    BaseItem item = (BaseItem) this.childItem;
  }

  /**
   * Runs after onBind has set the child item, and adds the project and this screen to the same
   * binding.
   */
  @Override public void onAttach() {
    Project project = this.project;
    q_2 b = binding;
    b.G(100, project);
    b.G(50, this);
  }
}
