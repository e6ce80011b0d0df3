/*
 * An empty class implementing app.viewmodel.d_2 and bd.a_2 with no members.
 */
package app.ui2;

import bd.a_2;
import app.viewmodel.d_2;

public final class NoOpHandler implements d_2, a_2 {
}
