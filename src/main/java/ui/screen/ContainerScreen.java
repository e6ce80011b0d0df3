package ui.screen;

import app.jiffy.helpers.ScreenContext;

import androidx.databinding.q_2;

import java.util.ArrayList;
import java.util.List;

import child.ChildItem;
import component.ChildContainer;
import component.ComponentItem;
import component.Project;

public abstract class ContainerScreen extends BaseScreen implements ChildContainer {
  public final ArrayList<ComponentItem> children = new ArrayList<>();

  public ContainerScreen(ScreenContext screenContext) {
    super(screenContext);
  }

  /**
   * Calls super first, then sets the child item again. It is final, so subclasses cannot skip
   * these bindings.
   */
  @Override public final void onBind() {
    super.onBind();
    ChildItem childItem = this.childItem;
    q_2 b = binding;
    b.G(73, childItem);
  }

  @Override public final void onAttach() {
    super.onAttach();
    Project project = this.project;
    q_2 b = binding;
    b.G(100, project);
    b.G(50, this);
  }

  /**
   * Hook for subclasses. It runs after the child's view is already in the container.
   */
  public void onChildAdded(ComponentItem componentItem) {
  }

  @Override public final List<ComponentItem> getPages() {
    return children;
  }

  /**
   * Records the child before adding its view, so getPages already includes it when onChildAdded
   * runs.
   */
  @Override public final void addChild(ComponentItem childItem) {
    children.add(childItem);
    getContainer().addView(childItem.view);
    onChildAdded(childItem);
  }
}
