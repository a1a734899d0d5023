package o7;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.app.tgtg.R;
import consent.ConsentViewModel;

/**
 * Data binding of layout tracking_consent, as the data binding compiler writes it (it doesn't run in
 * this build): the variables viewModel, showAds and allowAnalytics; the toggles are bound both ways
 * to showAds and allowAnalytics and show the view model's choices; the buttons shown follow where
 * the screen was opened from (the app's start or the legal screen) and whether the choices were
 * saved.
 */
public class TrackingConsentBinding extends ViewDataBinding {

  public final View consentForm;
  public final ImageButton backButton;
  public final ImageButton closeButton;
  public final TextView tvReadFull;
  public final CompoundButton showAdsSwitch;
  public final CompoundButton allowAnalyticsSwitch;
  public final TextView adsDetailButton;
  public final TextView analyticsDetailButton;
  public final Button saveButton;
  public final Button acceptAllButton;
  public final Button acceptAdsButton;
  public final Button skipButton;
  public final TextView savedText;
  public final Button dismissButton;

  private ConsentViewModel mViewModel;
  private boolean mShowAds;
  private boolean mAllowAnalytics;
  /** Whether a variable or an observed field changed since the last binding. */
  private boolean mDirty = true;

  protected TrackingConsentBinding(View root) {
    // Three observed fields: the view model's showAds, allowAnalytics and saved.
    super((Object) null, root, 3);
    consentForm = root.findViewById(R.id.consentForm);
    backButton = root.findViewById(R.id.backButton);
    closeButton = root.findViewById(R.id.closeButton);
    tvReadFull = root.findViewById(R.id.tvReadFull);
    showAdsSwitch = root.findViewById(R.id.showAdsSwitch);
    allowAnalyticsSwitch = root.findViewById(R.id.allowAnalyticsSwitch);
    adsDetailButton = root.findViewById(R.id.adsDetailButton);
    analyticsDetailButton = root.findViewById(R.id.analyticsDetailButton);
    saveButton = root.findViewById(R.id.saveButton);
    acceptAllButton = root.findViewById(R.id.acceptAllButton);
    acceptAdsButton = root.findViewById(R.id.acceptAdsButton);
    skipButton = root.findViewById(R.id.skipButton);
    savedText = root.findViewById(R.id.savedText);
    dismissButton = root.findViewById(R.id.dismissButton);
    setRootTag(root);
    // The toggles' side of the two-way bindings.
    showAdsSwitch.setOnCheckedChangeListener((button, checked) -> mShowAds = checked);
    allowAnalyticsSwitch.setOnCheckedChangeListener((button, checked) -> mAllowAnalytics = checked);
    invalidateAll();
  }

  public static TrackingConsentBinding bind(View root) {
    return new TrackingConsentBinding(root);
  }

  public void setViewModel(ConsentViewModel viewModel) {
    mViewModel = viewModel;
    mDirty = true;
    requestRebind();
  }

  public ConsentViewModel getViewModel() {
    return mViewModel;
  }

  public Boolean getShowAds() {
    return mShowAds;
  }

  public void setShowAds(Boolean showAds) {
    mShowAds = Boolean.TRUE.equals(showAds);
    showAdsSwitch.setChecked(mShowAds);
  }

  public Boolean getAllowAnalytics() {
    return mAllowAnalytics;
  }

  public void setAllowAnalytics(Boolean allowAnalytics) {
    mAllowAnalytics = Boolean.TRUE.equals(allowAnalytics);
    allowAnalyticsSwitch.setChecked(mAllowAnalytics);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed field rebinds.
    mDirty = true;
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
    mDirty = false;
    ConsentViewModel viewModel = mViewModel;
    if (viewModel == null) {
      return;
    }
    LiveData<Boolean> showAds = viewModel.getShowAds();
    LiveData<Boolean> allowAnalytics = viewModel.getAllowAnalytics();
    LiveData<Boolean> saved = viewModel.getSaved();
    updateLiveDataRegistration(0, showAds);
    updateLiveDataRegistration(1, allowAnalytics);
    updateLiveDataRegistration(2, saved);
    setShowAds(showAds.getValue());
    setAllowAnalytics(allowAnalytics.getValue());
    boolean fromStartup = viewModel.isFromStartup();
    boolean isSaved = Boolean.TRUE.equals(saved.getValue());
    backButton.setVisibility(fromStartup ? View.GONE : View.VISIBLE);
    closeButton.setVisibility(fromStartup ? View.VISIBLE : View.GONE);
    skipButton.setVisibility(fromStartup && !isSaved ? View.VISIBLE : View.GONE);
    consentForm.setVisibility(isSaved ? View.GONE : View.VISIBLE);
    savedText.setVisibility(isSaved ? View.VISIBLE : View.GONE);
    dismissButton.setVisibility(isSaved ? View.VISIBLE : View.GONE);
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }
}
