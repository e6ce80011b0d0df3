/*
 * Abstract activity base that adds the ViewBinder interface to BaseActivity and declares no
 * members of its own.
 */
package app.ui2;

import app.component.ViewBinder;

public abstract class BaseScreenActivity extends BaseActivity implements ViewBinder {
}
