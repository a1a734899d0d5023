package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The base of the discover rows' data bindings, which bind views only (no variables), as the data
 * binding compiler writes them for a layout without expressions.
 */
public abstract class LayoutDataBinding extends ViewDataBinding {

  protected LayoutDataBinding(View root) {
    super((Object) null, root, 0);
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
