/*
 * Holds the three views of a bucket card found under one root view: bind looks them up by id, and
 * the constructor stores them in final fields after the base class tags the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.app.tgtg.R;

/** Data binding of layout discover_bucket_card: a bucket's title and button text in a container. */
public class BucketBinding extends LayoutDataBinding {

  public final LinearLayout container;
  public final TextView titleText;
  public final TextView buttonText;

  protected BucketBinding(View root, LinearLayout container, TextView titleText, TextView buttonText) {
    super(root);
    this.container = container;
    this.titleText = titleText;
    this.buttonText = buttonText;
  }

  /**
   * Each view is found by id under root, and findViewById gives null for an absent id, so that
   * field is then null.
   */
  public static BucketBinding bind(View root) {
    return new BucketBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.titleText),
        root.findViewById(R.id.buttonText));
  }
}
