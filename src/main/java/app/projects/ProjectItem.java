package app.projects;

/**
 * A name entered during onboarding that becomes a subproject of its list's project.
 */
public final class ProjectItem {
    public String name;
}
