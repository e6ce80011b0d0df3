/*
 * Checks that a Project stays findable in a HashSet after it is renamed. It also checks that a
 * Project given only the parent UUID of a stored timer lists that project as its single
 * descendant.
 */
package unnamed;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.TrackingData;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Test
    public void aProjectRenamedWhileInASetIsStillFound() {
        Project project = new Project(UUID.randomUUID(), 1L, 1, JUID.nullUUID, "Design", 0xFF0000FF, false, 1, JUID.nullUUID);
        HashSet<Project> projects = new HashSet<>();
        projects.add(project);
        // If the name fed hashCode, the set would search another bucket after this rename and
        // contains would return false.
        project.setName("Wireframe");
        assertTrue(projects.contains(project));
    }

    @Test
    public void aStoredCustomerListsItsProjectAsDescendant() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Wireframe");
        Project customer = new Project();
        customer.setUuid(AppContainer.getSettingsViewModel().findTimer(projectId).parentUuid);
        List<Project> descendants = customer.getDescendants();
        assertEquals(1, descendants.size());
        assertEquals("Wireframe", descendants.get(0).name);
    }
}
