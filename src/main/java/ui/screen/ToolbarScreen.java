/*
 * A concrete BaseScreen with no extra behaviour; it binds and attaches exactly as BaseScreen does.
 */
package ui.screen;

import app.jiffy.helpers.ScreenContext;

public final class ToolbarScreen extends BaseScreen {
  public ToolbarScreen(ScreenContext screenContext) {
    super(screenContext);
  }
}
