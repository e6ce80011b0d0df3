package app.projecttree;

/**
 * Adds only the LEVEL_NONE constant to ViewHolderBase.
 */
public abstract class ProjectItemBase extends ViewHolderBase {

  public static final int LEVEL_NONE = 0;

}
