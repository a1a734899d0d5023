/*
 * Finds three views of an inflated tracking_consent_detail layout by id, once, when it is built,
 * and keeps them as fields; bind wraps a root that is already inflated.
 */
package o7;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout tracking_consent_detail: a back button, the title and the content's container. */
public class TrackingConsentDetailBinding extends LayoutDataBinding {

  public final ImageButton backButton;
  public final TextView titleText;
  public final LinearLayout contentContainer;

  /**
   * findViewById gives null for an id the root lacks, so a field can be null for another layout.
   */
  protected TrackingConsentDetailBinding(View root) {
    super(root);
    backButton = root.findViewById(R.id.backButton);
    titleText = root.findViewById(R.id.titleText);
    contentContainer = root.findViewById(R.id.contentContainer);
  }

  public static TrackingConsentDetailBinding bind(View root) {
    return new TrackingConsentDetailBinding(root);
  }
}
