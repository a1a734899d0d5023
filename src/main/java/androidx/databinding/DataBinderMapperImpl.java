package androidx.databinding;

import android.view.View;
import app.databinding.BucketBinding;
import app.databinding.ItemRowBinding;
import com.app.tgtg.R;
import o7.TrackingConsentBinding;
import o7.TrackingConsentDetailBinding;

/**
 * The app's data binder mapper, which DataBindingUtil loads under this name: the binding of each
 * data-bound layout. The data binding compiler writes this class; it doesn't run in this build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.discover_item_row) {
      return ItemRowBinding.bind(view);
    }
    if (layoutId == R.layout.discover_bucket_card) {
      return BucketBinding.bind(view);
    }
    if (layoutId == R.layout.tracking_consent) {
      return TrackingConsentBinding.bind(view);
    }
    if (layoutId == R.layout.tracking_consent_detail) {
      return TrackingConsentDetailBinding.bind(view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
