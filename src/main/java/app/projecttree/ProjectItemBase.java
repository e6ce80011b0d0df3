/*
 * Abstract row holder that only passes its item view to ViewHolderBase.
 */
package app.projecttree;

import android.view.View;

public abstract class ProjectItemBase extends ViewHolderBase {

  public static final int LEVEL_NONE = 0;

  protected ProjectItemBase(View itemView) {
    super(itemView);
  }

}
