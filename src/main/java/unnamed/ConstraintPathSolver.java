/*
 * Computes extreme positions along chains of constraint edges by recursing from an edge through
 * its dependencies. maxPathLength walks forward: each dependency edge on another node is reached
 * at startSize plus that edge's margin, and arriving at a node's start edge adds the node's length
 * and continues from its end edge. minPathLength mirrors this backwards, subtracting the length
 * when it arrives at a node's end edge and continuing from its start. A Barrier2 owner ends either
 * walk at the size it was reached with.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintPathSolver {

    public ConstraintNode startNode;
    public ArrayList children;

    public static long maxPathLength(ConstraintEdge edge, long startSize) {
        ConstraintNode node = edge.owner;
        ArrayList<ConstraintElement> edges = edge.dependencies;
        if (node instanceof Barrier2) return startSize;

        long maxSize = startSize;
        final int edgesSize = edges.size();
        for (int i = 0; i < edgesSize; i++) {
            ConstraintElement next = edges.get(i);
            if (next instanceof ConstraintEdge && ((ConstraintEdge) next).owner != node) {
                ConstraintEdge dependency = (ConstraintEdge) next;
                maxSize = Math.max(maxSize,
                        maxPathLength(dependency, dependency.margin + startSize));
            }
        }

        ConstraintEdge start = node.start;
        ConstraintEdge end = node.end;
        // Example: a start edge is reached at 10, the node's length is 50, its end margin is 8 and
        // there are no dependencies. The end edge call returns 60, so the result is max(60, 60 -
        // 8) = 60.
        if (edge == start) {
            startSize += node.length();
            maxSize = Math.max(maxSize, maxPathLength(end, startSize));
            return Math.max(maxSize, startSize - end.margin);
        }

        return maxSize;
    }

    public static long minPathLength(ConstraintEdge edge, long startSize) {
        ConstraintNode node = edge.owner;
        ArrayList<ConstraintElement> edges = edge.dependencies;
        if (node instanceof Barrier2) return startSize;

        long minSize = startSize;
        final int edgesSize = edges.size();
        for (int i = 0; i < edgesSize; i++) {
            ConstraintElement next = edges.get(i);
            if (next instanceof ConstraintEdge && ((ConstraintEdge) next).owner != node) {
                ConstraintEdge dependency = (ConstraintEdge) next;
                minSize = Math.min(minSize, minPathLength(dependency, dependency.margin + startSize));
            }
        }

        ConstraintEdge end = node.end;
        ConstraintEdge start = node.start;
        if (edge == end) {
            startSize -= node.length();
            minSize = Math.min(minSize, minPathLength(start, startSize));
            return Math.min(minSize, startSize - start.margin);
        }

        return minSize;
    }
}
