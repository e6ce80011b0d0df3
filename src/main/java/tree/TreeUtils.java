package tree;

import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.newsync.TransferTimeOwner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.model2.Project;

/**
 * Orders time owners as trees: every parent comes before its children.
 */
public final class TreeUtils {
    private TreeUtils() {
    }

    /**
     * root, then each of its descendants found in all, depth first, children in the order of all.
     */
    public static List<Project> collectSubtree(Project root, List<Project> all) {
        List<Project> subtree = new ArrayList<>();
        subtree.add(root);
        for (Project project : all) {
            if (project != root && Objects.equals(project.parentUuid, root.getUuid())) {
                subtree.addAll(collectSubtree(project, all));
            }
        }
        return subtree;
    }

    /**
     * The owners with every parent placed before its children, so each can be saved after its
     * parent. Owners whose parent is not among them count as roots.
     */
    public static List<TransferTimeOwner> toOrderedList(List<TransferTimeOwner> owners) {
        Set<String> ids = new HashSet<>();
        for (TransferTimeOwner owner : owners) {
            ids.add(owner.id);
        }
        List<TransferTimeOwner> ordered = new ArrayList<>();
        Set<String> placed = new HashSet<>();
        List<TransferTimeOwner> pending = new ArrayList<>(owners);
        while (!pending.isEmpty()) {
            List<TransferTimeOwner> waiting = new ArrayList<>();
            for (TransferTimeOwner owner : pending) {
                String parentId = owner.parentId;
                boolean root = parentId == null || !ids.contains(parentId)
                        || JUID.nullUUID.toString().equals(parentId);
                if (root || placed.contains(parentId)) {
                    ordered.add(owner);
                    placed.add(owner.id);
                } else {
                    waiting.add(owner);
                }
            }
            // A cycle of parents leaves every remaining owner waiting; they are added as they are.
            if (waiting.size() == pending.size()) {
                ordered.addAll(waiting);
                break;
            }
            pending = waiting;
        }
        return ordered;
    }
}
