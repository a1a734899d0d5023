/*
 * Binds a row of two item cards, each an ItemMenuBinding built under its own half view.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_menu_v2_duo (a manufacturer menu row). */
public class ItemMenuV2DuoBinding extends LayoutDataBinding {

  public final ItemMenuBinding itemLeft;
  public final ItemMenuBinding itemRight;

  protected ItemMenuV2DuoBinding(View root, ItemMenuBinding itemLeft, ItemMenuBinding itemRight) {
    super(root);
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
  }

  /**
   * Both halves must exist, because each nested bind searches only inside its half; that search
   * keeps the ids the two halves share apart.
   */
  public static ItemMenuV2DuoBinding bind(View root) {
    return new ItemMenuV2DuoBinding(root, ItemMenuBinding.bind(root.findViewById(R.id.itemLeft)), ItemMenuBinding.bind(root.findViewById(R.id.itemRight)));
  }
}
