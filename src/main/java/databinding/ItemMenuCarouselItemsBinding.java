/*
 * Binds a root view to the RecyclerView with id itemsRV, which the static bind finds under root
 * and the constructor stores.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_menu_carousel_items (a manufacturer menu row). */
public class ItemMenuCarouselItemsBinding extends LayoutDataBinding {

  /**
   * Null when root holds no view with this id.
   */
  public final androidx.recyclerview.widget.RecyclerView itemsRV;

  protected ItemMenuCarouselItemsBinding(View root, androidx.recyclerview.widget.RecyclerView itemsRV) {
    super(root);
    this.itemsRV = itemsRV;
  }

  public static ItemMenuCarouselItemsBinding bind(View root) {
    return new ItemMenuCarouselItemsBinding(root, root.findViewById(R.id.itemsRV));
  }
}
