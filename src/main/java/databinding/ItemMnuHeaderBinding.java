/*
 * Binds a header row's title and subtitle TextViews, which the static bind finds by id under root
 * and the constructor stores.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_mnu_header (a manufacturer menu row). */
public class ItemMnuHeaderBinding extends LayoutDataBinding {

  public final android.widget.TextView titleTv;
  public final android.widget.TextView subTitleTv;

  protected ItemMnuHeaderBinding(View root, android.widget.TextView titleTv, android.widget.TextView subTitleTv) {
    super(root);
    this.titleTv = titleTv;
    this.subTitleTv = subTitleTv;
  }

  /**
   * Makes a new binding on each call; a missing id leaves its field null.
   */
  public static ItemMnuHeaderBinding bind(View root) {
    return new ItemMnuHeaderBinding(root, root.findViewById(R.id.titleTv), root.findViewById(R.id.subTitleTv));
  }
}
