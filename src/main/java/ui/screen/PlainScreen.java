/*
 * A concrete BaseScreen that adds nothing, using BaseScreen's bind and attach steps unchanged.
 */
package ui.screen;

import app.jiffy.helpers.ScreenContext;

public final class PlainScreen extends BaseScreen {
  public PlainScreen(ScreenContext screenContext) {
    super(screenContext);
  }
}
