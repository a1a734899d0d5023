package app.databinding;

import android.view.View;

/** Data binding of a discover card layout that binds no views of its own. */
public class NoticeCardBinding extends LayoutDataBinding {

  protected NoticeCardBinding(View root) {
    super(root);
  }
}
