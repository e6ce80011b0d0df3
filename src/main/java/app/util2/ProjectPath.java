/*
 * Captures a project and up to two of its ancestors in items: the project first, then parents
 * nearest first. Names and a color are formatted from that list. Ancestors above the third level
 * are dropped. getFullName joins the project name with the parent names. With no project, items
 * stays empty, getName returns null and getColor returns a fixed fallback.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.model2.Project;

public final class ProjectPath {
    public final Project project;
    public final ArrayList items;

    public ProjectPath(final Project project) {
        this.items = new ArrayList();
        this.project = project;
        if (project != null) {
            Project current = project;
            final Stack<Project> stack = new Stack<Project>();
            while (current != null) {
                // Stops after three levels, so a project four deep records only itself, its parent
                // and its grandparent.
                if (stack.size() >= 3) {
                    break;
                }
                stack.push(current);
                current = current.parent;
            }
            Project item = null;
            collect: {
                // Pops from the top of the stack, farthest ancestor first, and inserts each at
                // index 0, so the list ends up as project, parent, grandparent. For example, with
                // two entries items becomes [project, parent].
                switch (stack.size()) {
                    default: {
                        return;
                    }
                    case 1: {
                        item = stack.pop();
                        break collect;
                    }
                    case 2: {
                        this.items.add(0, stack.pop());
                        item = stack.pop();
                        break collect;
                    }
                    case 3: {
                        this.items.add(0, stack.pop());
                        this.items.add(0, stack.pop());
                        item = stack.pop();
                        break collect;
                    }
                }
            }
            this.items.add(0, item);
        }
    }

    public final String getFullName(final boolean b) {
        final String parentNames = this.getParentNames();
        if (TextUtils.isEmpty((CharSequence)parentNames)) {
            // getName is passed a null context, so it returns the plain name field whatever b is.
            return this.getName(null, b);
        }
        // Example: project A under B under C gives "A, B, C".
        return this.getName(null, b) + ", " + parentNames;
    }

    public final int getColor() {
        Project project;
        if (this.items.size() > 0) {
            project = (Project)this.items.get(0);
        }
        else {
            project = null;
        }

        if (project == null) {
            return -16777216;
        }

        return project.getColorIndex();
    }

    public final String getName(final Context context, final boolean b) {
        if (this.items.size() > 0) {
            if (b && context != null) {
                return ((Project)this.items.get(0)).getDisplayName(context);
            }
            return ((Project)this.items.get(0)).name;
        }
        return null;
    }

    public final String getParentNames() {
        if (this.items.size() > 1) {
            final ArrayList list = new ArrayList();
            // Parents with empty or null names are left out, so no blank entries appear between
            // commas.
            for (final Project parent : (List<Project>)this.items.subList(1, this.items.size())) {
                final String name = parent.name;
                if (!TextUtils.isEmpty((CharSequence)name)) {
                    list.add(name);
                }
            }
            return TextUtils.join(", ", list);
        }
        return "";
    }
}
