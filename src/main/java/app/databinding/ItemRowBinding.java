/*
 * Holds a row's title view and list found under one root: bind looks both up by id, and the
 * constructor stores them after the base class tags the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tgtg.R;

/** Data binding of layout discover_item_row: a title over a horizontal list. */
public class ItemRowBinding extends LayoutDataBinding {

  public final TextView titleText;
  public final RecyclerView recyclerView;

  protected ItemRowBinding(View root, TextView titleText, RecyclerView recyclerView) {
    super(root);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  /**
   * If the layout lacks either id, that field is null, since findViewById returns null.
   */
  public static ItemRowBinding bind(View root) {
    return new ItemRowBinding(root, root.findViewById(R.id.titleText), root.findViewById(R.id.recyclerView));
  }
}
