/*
 * Holds ten views of one row, each found by id under a root view: bind does every lookup and hands
 * the results, in the constructor's parameter order, to the protected constructor, which only
 * stores them.
 */
package databinding;

import android.view.View;
import app.databinding.LayoutDataBinding;
import com.app.tgtg.R;

/** Data binding of layout item_menu (a manufacturer menu row). */
public class ItemMenuBinding extends LayoutDataBinding {

  /**
   * itemContainer, container and vBackground are typed only as View, so a view of any class under
   * those ids binds.
   */
  public final android.view.View itemContainer;
  public final android.view.View container;
  public final android.view.View vBackground;
  public final android.widget.ImageView ivStoreCoverImage;
  public final android.widget.ImageView ivBrandLogo;
  public final android.widget.TextView tvBrandName;
  public final android.widget.TextView tvItemName;
  public final android.widget.TextView tvPrice;
  public final android.widget.TextView tvOldPrice;
  public final com.app.tgtg.customview.TagContainerView cvTags;

  protected ItemMenuBinding(View root, android.view.View itemContainer, android.view.View container, android.view.View vBackground, android.widget.ImageView ivStoreCoverImage, android.widget.ImageView ivBrandLogo, android.widget.TextView tvBrandName, android.widget.TextView tvItemName, android.widget.TextView tvPrice, android.widget.TextView tvOldPrice, com.app.tgtg.customview.TagContainerView cvTags) {
    super(root);
    this.itemContainer = itemContainer;
    this.container = container;
    this.vBackground = vBackground;
    this.ivStoreCoverImage = ivStoreCoverImage;
    this.ivBrandLogo = ivBrandLogo;
    this.tvBrandName = tvBrandName;
    this.tvItemName = tvItemName;
    this.tvPrice = tvPrice;
    this.tvOldPrice = tvOldPrice;
    this.cvTags = cvTags;
  }

  /**
   * Each result is cast to its parameter's type, so a view of another class under one of these ids
   * makes bind throw ClassCastException, and a missing id leaves its field null;
   * ItemMenuV2DuoBinding calls this once per half, with that half as root.
   */
  public static ItemMenuBinding bind(View root) {
    return new ItemMenuBinding(root, root.findViewById(R.id.itemContainer), root.findViewById(R.id.container), root.findViewById(R.id.vBackground), root.findViewById(R.id.ivStoreCoverImage), root.findViewById(R.id.ivBrandLogo), root.findViewById(R.id.tvBrandName), root.findViewById(R.id.tvItemName), root.findViewById(R.id.tvPrice), root.findViewById(R.id.tvOldPrice), root.findViewById(R.id.cvTags));
  }
}
