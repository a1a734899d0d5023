package app.databinding;

import android.view.View;

/** Data binding of a discover card layout that binds no views of its own. */
public class FooterBinding extends LayoutDataBinding {

  protected FooterBinding(View root) {
    super(root);
  }
}
