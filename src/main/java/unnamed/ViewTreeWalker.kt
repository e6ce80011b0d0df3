/*
 * Iterates every descendant of root depth-first in pre-order, yielding each child before lazily
 * recursing into it, and root itself is never yielded.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewTreeWalker(private val root: ViewGroup) : Iterable<View> {
    override fun iterator(): Iterator<View> = sequence {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            yield(child)
            if (child is ViewGroup) {
                yieldAll(ViewTreeWalker(child))
            }
        }
    }.iterator()
}
