/*
 * Binds one row's root view to its ConstraintLayout: the static bind finds it by id under the
 * root, and the protected constructor stores both.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_manufacturer_story_card (a manufacturer menu row). */
public class ItemManufacturerStoryCardBinding extends LayoutDataBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout aboutLayout;

  protected ItemManufacturerStoryCardBinding(View root, androidx.constraintlayout.widget.ConstraintLayout aboutLayout) {
    super(root);
    this.aboutLayout = aboutLayout;
  }

  /**
   * Makes a new binding on each call; a missing id leaves aboutLayout null.
   */
  public static ItemManufacturerStoryCardBinding bind(View root) {
    return new ItemManufacturerStoryCardBinding(root, root.findViewById(R.id.aboutLayout));
  }
}
