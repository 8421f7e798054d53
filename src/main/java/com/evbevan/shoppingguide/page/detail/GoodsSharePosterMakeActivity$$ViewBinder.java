package com.evbevan.shoppingguide.page.detail;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app623707.R;

/**
 * Binds the poster page's views by id; every view is required, so a layout without one of these
 * ids fails at bind time.
 */
public class GoodsSharePosterMakeActivity$$ViewBinder<T extends com.evbevan.shoppingguide.page.detail.GoodsSharePosterMakeActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvIndicator = ((AppCompatTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'"), R.id.tv_indicator, "field 'tvIndicator'"));
    target.rvGoodsPics = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_goods_pics, "field 'rvGoodsPics'"), R.id.rv_goods_pics, "field 'rvGoodsPics'"));
    target.layoutGoodsContent = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_goods_content, "field 'layoutGoodsContent'"), R.id.layout_goods_content, "field 'layoutGoodsContent'"));
    // One view lookup serves both the field and the save click handler.
    View view = (View)finder.findRequiredView(source, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm' and method 'savePictures'");
    target.layoutBottomConfirm = ((RelativeLayout)finder.castView(view, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm'"));
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.savePictures();
      }
    });
    // The checkbox id comes from the app's R class, so the layout must use that same id.
    target.checkbox = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'"));
    target.imageLeftBack = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_left_back, "field 'imageLeftBack'"), R.id.image_left_back, "field 'imageLeftBack'"));
    target.tvGoodsListTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"), R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"));
    target.llTitleBar = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'"), R.id.ll_title_bar, "field 'llTitleBar'"));
  }
  
  /**
   * Views are cleared on unbind so the activity holds no stale views after its layout is gone.
   */
  @Override
  public void unbind(T target)
  {
    target.tvIndicator = null;
    target.rvGoodsPics = null;
    target.layoutGoodsContent = null;
    target.layoutBottomConfirm = null;
    target.checkbox = null;
    target.imageLeftBack = null;
    target.tvGoodsListTitle = null;
    target.llTitleBar = null;
  }
}
