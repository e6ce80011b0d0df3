/*
 * A screen that keeps its child items in insertion order and exposes them as its pages. It adds
 * each child's view to the container view, then tells subclasses through onChildAdded.
 */
package ui.screen;

import app.jiffy.helpers.ScreenContext;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import components.ChildContainer;
import components.ComponentItem;

import ui.item.BaseItem;

public abstract class ContainerScreen extends BaseScreen implements ChildContainer {
  public final ArrayList<ComponentItem> children = new ArrayList<>();

  public ContainerScreen(ScreenContext screenContext) {
    super(screenContext);
  }

  @Override public final void onBind() {
    super.onBind();
    BaseItem childItem = (BaseItem) this.item;
    ViewDataBinding b = binding;
    b.setVariable(73, childItem);
  }

  @Override public final void onAttach() {
    super.onAttach();
    ViewDataBinding b = binding;
    b.setVariable(100, screenContext.bus);
    b.setVariable(50, this);
  }

  /**
   * Empty by default; it runs once per addChild call.
   */
  public void onChildAdded(ComponentItem componentItem) {
  }

  @Override public final List<ComponentItem> getPages() {
    return children;
  }

  /**
   * The child is listed and its view added before the hook runs, so onChildAdded already finds it
   * in children and in the container.
   */
  @Override public final void addChild(ComponentItem childItem) {
    children.add(childItem);
    getChildContainer().addView(childItem.itemView);
    onChildAdded(childItem);
  }
}
