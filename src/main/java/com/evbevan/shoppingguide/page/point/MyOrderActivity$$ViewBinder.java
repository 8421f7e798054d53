/*
 * Copies the order screen's views into MyOrderActivity's fields on bind, and clears the same
 * fields on unbind. bind runs one lookup-and-cast pair per field, in order, against the given
 * source. unbind nulls the same fourteen fields, so the activity does not keep views after
 * unbinding. Each field is assigned exactly once, so a field added to the activity with a Bind
 * annotation needs both a lookup pair here and a matching null in unbind.
 */
package com.evbevan.shoppingguide.page.point;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if source has no view with the id, so a layout missing any of these
   * ids fails at bind time rather than leaving a null field. castView then casts the view to the
   * field's declared type, and a type mismatch fails the same way. The quoted text names the
   * target field and appears only in those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.linear_right_btn, "field 'linear_right_btn'");
    target.linear_right_btn = finder.castView(view, R.id.linear_right_btn, "field 'linear_right_btn'");
    view = finder.findRequiredView(source, R.id.linear_right_holder, "field 'linear_right_holder'");
    target.linear_right_holder = finder.castView(view, R.id.linear_right_holder, "field 'linear_right_holder'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.linear_point_order_remind, "field 'linear_point_order_remind'");
    target.linear_point_order_remind = finder.castView(view, R.id.linear_point_order_remind, "field 'linear_point_order_remind'");
    view = finder.findRequiredView(source, R.id.mtv_point_order_remind, "field 'mtv_point_order_remind'");
    target.mtv_point_order_remind = finder.castView(view, R.id.mtv_point_order_remind, "field 'mtv_point_order_remind'");
    view = finder.findRequiredView(source, R.id.linear_point_order_remind_close, "field 'linear_point_order_remind_close'");
    target.linear_point_order_remind_close = finder.castView(view, R.id.linear_point_order_remind_close, "field 'linear_point_order_remind_close'");
    view = finder.findRequiredView(source, R.id.magic_indicator_my_order, "field 'magic_indicator_my_order'");
    target.magic_indicator_my_order = finder.castView(view, R.id.magic_indicator_my_order, "field 'magic_indicator_my_order'");
    view = finder.findRequiredView(source, R.id.linear_point_order_qs, "field 'linear_point_order_qs'");
    target.linear_point_order_qs = finder.castView(view, R.id.linear_point_order_qs, "field 'linear_point_order_qs'");
    view = finder.findRequiredView(source, R.id.viewpager_my_order, "field 'viewpager_my_order'");
    target.viewpager_my_order = finder.castView(view, R.id.viewpager_my_order, "field 'viewpager_my_order'");
    view = finder.findRequiredView(source, R.id.layout_title_my_order, "field 'layout_title_my_order'");
    target.layout_title_my_order = finder.castView(view, R.id.layout_title_my_order, "field 'layout_title_my_order'");
    // From here the field names differ from the ids (linear_net_error_reload goes into
    // linearErrorReload). The message text names the field, so an error points at the Java field
    // rather than the layout id.
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
  }

  /**
   * Nulls every field that bind set, in the same order. After this call any getter on the activity
   * that returns one of these views returns null.
   */
  @Override
  public void unbind(T target) {
    target.linear_left_back = null;
    target.linear_right_btn = null;
    target.linear_right_holder = null;
    target.tv_top_title = null;
    target.linear_point_order_remind = null;
    target.mtv_point_order_remind = null;
    target.linear_point_order_remind_close = null;
    target.magic_indicator_my_order = null;
    target.linear_point_order_qs = null;
    target.viewpager_my_order = null;
    target.layout_title_my_order = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
