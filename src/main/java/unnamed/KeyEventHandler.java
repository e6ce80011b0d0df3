package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler {
    /**
     * Takes one key event and returns a boolean result.
     */
    boolean handleKeyEvent(KeyEvent e);
}
