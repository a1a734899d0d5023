/*
 * Binds a text row's container and its title and body TextViews: bind finds each by id under root,
 * and the protected constructor stores them in that order.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_menu_text (a manufacturer menu row). */
public class ItemMenuTextBinding extends LayoutDataBinding {

  public final android.view.View textContainer;
  public final android.widget.TextView itemTextTitleTv;
  public final android.widget.TextView itemTextBodyTv;

  protected ItemMenuTextBinding(View root, android.view.View textContainer, android.widget.TextView itemTextTitleTv, android.widget.TextView itemTextBodyTv) {
    super(root);
    this.textContainer = textContainer;
    this.itemTextTitleTv = itemTextTitleTv;
    this.itemTextBodyTv = itemTextBodyTv;
  }

  /**
   * findViewById searches root and its descendants and takes the first match for each id; a
   * missing id leaves its field null.
   */
  public static ItemMenuTextBinding bind(View root) {
    return new ItemMenuTextBinding(root, root.findViewById(R.id.textContainer), root.findViewById(R.id.itemTextTitleTv), root.findViewById(R.id.itemTextBodyTv));
  }
}
