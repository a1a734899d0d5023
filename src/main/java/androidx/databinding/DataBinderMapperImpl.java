/*
 * Maps a layout id to the binding that binds that layout's inflated view. A request with a single
 * view goes through the same lookup. Any other layout, or any other number of views, yields null.
 */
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
    // The ids are checked in order and each branch returns at once. Each branch calls the
    // binding's static bind on the given view, and the component argument is not read.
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
    // The manufacturer menu's rows (app.item.holder.MenuAdapter).
    if (layoutId == R.layout.item_menu) {
      return databinding.ItemMenuBinding.bind(view);
    }
    if (layoutId == R.layout.item_mnu_header) {
      return databinding.ItemMnuHeaderBinding.bind(view);
    }
    if (layoutId == R.layout.item_menu_text) {
      return databinding.ItemMenuTextBinding.bind(view);
    }
    if (layoutId == R.layout.item_manufacturer_statistics_nps) {
      return databinding.ItemManufacturerStatisticsNpsBinding.bind(view);
    }
    if (layoutId == R.layout.item_manufacturer_story_card) {
      return databinding.ItemManufacturerStoryCardBinding.bind(view);
    }
    if (layoutId == R.layout.item_menu_v2_duo) {
      return databinding.ItemMenuV2DuoBinding.bind(view);
    }
    if (layoutId == R.layout.item_menu_carousel_items) {
      return databinding.ItemMenuCarouselItemsBinding.bind(view);
    }
    if (layoutId == R.layout.item_menu_v2_highlighted) {
      return databinding.ItemMenuV2HighlightedBinding.bind(view);
    }
    if (layoutId == R.layout.item_menu_v2_highlighted_no_cta) {
      return databinding.ItemMenuV2HighlightedNoCtaBinding.bind(view);
    }
    // Reached for any layout id not listed above, so callers get null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only a single-view root is handled: views of length 1 goes to views[0], while an empty array
    // or two or more views returns null.
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag gives 0, so no tag resolves to a layout here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No id resolves to a name; the result is always null.
    return null;
  }
}
