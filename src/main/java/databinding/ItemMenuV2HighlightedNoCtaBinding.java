/*
 * Binds the same six views, under the same ids and field names, as ItemMenuV2HighlightedBinding;
 * bind looks each up under root, and the protected constructor stores them.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_menu_v2_highlighted_no_cta (a manufacturer menu row). */
public class ItemMenuV2HighlightedNoCtaBinding extends LayoutDataBinding {

  /**
   * Null whenever root has no view with this id, as with each of the other fields.
   */
  public final android.view.View container;
  public final android.widget.ImageView ivStoreCoverImage;
  public final android.widget.ImageView ivBrandLogo;
  public final android.widget.TextView tvItemName;
  public final android.widget.TextView tvPrice;
  public final android.widget.TextView tvOriginalPrice;

  protected ItemMenuV2HighlightedNoCtaBinding(View root, android.view.View container, android.widget.ImageView ivStoreCoverImage, android.widget.ImageView ivBrandLogo, android.widget.TextView tvItemName, android.widget.TextView tvPrice, android.widget.TextView tvOriginalPrice) {
    super(root);
    this.container = container;
    this.ivStoreCoverImage = ivStoreCoverImage;
    this.ivBrandLogo = ivBrandLogo;
    this.tvItemName = tvItemName;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  /**
   * These fields are declared here and not in a shared supertype, so a reference typed as
   * ItemMenuV2HighlightedBinding cannot hold this binding.
   */
  public static ItemMenuV2HighlightedNoCtaBinding bind(View root) {
    return new ItemMenuV2HighlightedNoCtaBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.ivStoreCoverImage), root.findViewById(R.id.ivBrandLogo), root.findViewById(R.id.tvItemName), root.findViewById(R.id.tvPrice), root.findViewById(R.id.tvOriginalPrice));
  }
}
