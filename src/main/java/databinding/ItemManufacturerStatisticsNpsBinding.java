/*
 * Binds one row's root view to its NpsRatingView: the static bind looks that view up by id under
 * the root, and the protected constructor stores it with the root.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_manufacturer_statistics_nps (a manufacturer menu row). */
public class ItemManufacturerStatisticsNpsBinding extends LayoutDataBinding {

  public final com.app.tgtg.customview.npsratingview.NpsRatingView npsRatingView;

  protected ItemManufacturerStatisticsNpsBinding(View root, com.app.tgtg.customview.npsratingview.NpsRatingView npsRatingView) {
    super(root);
    this.npsRatingView = npsRatingView;
  }

  /**
   * Makes a new binding on each call; when no view under root has the id, findViewById yields null
   * and the field stays null.
   */
  public static ItemManufacturerStatisticsNpsBinding bind(View root) {
    return new ItemManufacturerStatisticsNpsBinding(root, root.findViewById(R.id.npsRatingView));
  }
}
