/*
 * Point quad tree that stores markers in leaf nodes and splits a crowded leaf into four quadrants.
 * insert descends by comparing the point with each node's midlines, and a split re-inserts the
 * leaf's items into the new children using each marker's stored position. query skips nodes whose
 * bounds do not overlap the search area and appends matches to a list supplied by the caller.
 */
package index;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import geometry.Bounds;
import markers.Marker;
import points.Point2;

public final class QuadTreeNode {
    /**
     * Null while the node is a leaf. After a split it holds exactly four children in this order:
     * low-y/low-x, low-y/high-x, high-y/low-x, high-y/high-x.
     */
    public ArrayList children = null;
    public final Bounds bounds;
    public final int depth;
    /**
     * Insertion-ordered set of the leaf's items. It is null before the first insert and after a
     * split, and items equal by equals are stored once.
     */
    public LinkedHashSet items;

    public QuadTreeNode(double minX, double maxX, double minY, double maxY, int i) {
        this(new Bounds(minX, maxX, minY, maxY), i);
    }

    public QuadTreeNode(Bounds bounds, int i) {
        this.bounds = bounds;
        this.depth = i;
    }

    public final void insert(double x, double y, IndexItem item) {
        ArrayList arrayList = children;
        Bounds bounds = this.bounds;
        if (arrayList != null) {
            double d = bounds.midY;
            double d2 = bounds.midX;
            // A point on a midline goes to the higher side: y equal to midY picks child 2 or 3,
            // and x equal to midX picks child 1 or 3.
            if (y < d) {
                if (x < d2) ((QuadTreeNode) arrayList.get(0)).insert(x, y, item);
                else ((QuadTreeNode) arrayList.get(1)).insert(x, y, item);
            } else {
                if (x < d2) ((QuadTreeNode) arrayList.get(2)).insert(x, y, item);
                else ((QuadTreeNode) arrayList.get(3)).insert(x, y, item);
            }
            return;
        }
        if (items == null) {
            items = new LinkedHashSet();
        }
        items.add(item);
        // A leaf holding more than 50 items is split into four quadrants, down to depth 40
        if (items.size() <= 50) return;
        int i8 = depth;
        // At depth 40 a leaf keeps growing past 50 items, which stops endless splitting when many
        // items share one position.
        if (i8 >= 40) return;

        ArrayList a5 = new ArrayList(4);
        children = a5;
        int i9 = i8 + 1;
        a5.add(new QuadTreeNode(bounds.minX, bounds.midX, bounds.minY, bounds.midY, i9));
        children.add(new QuadTreeNode(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, i9));
        children.add(new QuadTreeNode(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, i9));
        children.add(new QuadTreeNode(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, i9));
        Set set = items;
        items = null;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            IndexItem item2 = (IndexItem) it.next();
            // Re-insertion reads each item's position through a Marker cast, so every stored item
            // must be a Marker whose position matches the point it was inserted at.
            Point2 point2 = ((Marker) item2).position;
            insert(point2.x, point2.y, item2);
        }
    }

    public final void query(Bounds area, ArrayList result) {
        Bounds bounds = this.bounds;
        double d2 = bounds.maxX;
        double d3 = area.minX;
        // The overlap tests are strict, so a node that only touches the area's edge is skipped.
        // For example, a node with maxX 10 and an area with minX 10 do not overlap.
        if (d3 >= d2 || bounds.minX >= area.maxX) return;
        double d4 = area.minY;
        double d5 = bounds.maxY;
        if (d4 >= d5 || bounds.minY >= area.maxY) return;

        ArrayList list = children;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((QuadTreeNode) it.next()).query(area, result);
            }
        } else if (items != null) {
            // The node lies fully inside the area, so all of its items match
            if (bounds.minX >= d3 && d2 <= area.maxX && bounds.minY >= d4 && d5 <= area.maxY) {
                result.addAll(items);
                return;
            }
            // A leaf that only partly overlaps the area tests each item's point with
            // area.contains.
            Iterator it = items.iterator();
            while (it.hasNext()) {
                IndexItem item = (IndexItem) it.next();
                Point2 point2 = ((Marker) item).position;
                if (area.contains(point2.x, point2.y)) {
                    result.add(item);
                }
            }
        }
    }
}
