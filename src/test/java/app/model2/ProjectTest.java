/*
 * Renames a Project after adding it to a HashSet and expects the set still to contain it. This
 * holds only if renaming leaves the project's hash code and equality unchanged.
 */
package app.model2;

import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;

import java.util.HashSet;
import java.util.UUID;

import static org.junit.Assert.assertTrue;

public class ProjectTest {

    @Test
    public void aProjectRenamedWhileInASetIsStillFound() {
        Project project = new Project(UUID.randomUUID(), 1L, 1, JUID.nullUUID, "Design", 0xFF0000FF, false, 1, JUID.nullUUID);
        HashSet<Project> projects = new HashSet<>();
        projects.add(project);
        project.setName("Wireframe");
        assertTrue(projects.contains(project));
    }
}
