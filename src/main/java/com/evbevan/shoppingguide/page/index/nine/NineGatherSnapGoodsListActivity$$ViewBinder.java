package com.evbevan.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;

public class NineGatherSnapGoodsListActivity$$ViewBinder<T extends NineGatherSnapGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView (source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.tvGoodsListTitle = (TextView) finder.castView (view, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        view = (View) finder.findRequiredView (source, R.id.linear_left_back, "field 'linearRightBack'");
        target.linearRightBack = (LinearLayout) finder.castView (view, R.id.linear_left_back, "field 'linearRightBack'");
        view = (View) finder.findRequiredView (source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = (RecyclerView) finder.castView (view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = (View) finder.findRequiredView (source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView (view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = (View) finder.findRequiredView (source, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = (RelativeLayout) finder.castView (view, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        view = (View) finder.findRequiredView (source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = (LinearLayout) finder.castView (view, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        view = (View) finder.findRequiredView (source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = (TextView) finder.castView (view, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        view = (View) finder.findRequiredView (source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = (TextView) finder.castView (view, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        view = (View) finder.findRequiredView (source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = (LinearLayout) finder.castView (view, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        view = (View) finder.findRequiredView (source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView (view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView (source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView (view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = (View) finder.findRequiredView (source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView (view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView (source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = (LinearLayout) finder.castView (view, R.id.linear_loading, "field 'linearLoading'");
        view = (View) finder.findRequiredView (source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        target.tvLoadingMessage = (TextView) finder.castView (view, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        view = (View) finder.findRequiredView (source, R.id.ll_title_bar, "field 'll_title_bar'");
        target.ll_title_bar = (LinearLayout) finder.castView (view, R.id.ll_title_bar, "field 'll_title_bar'");
    }

    @Override
    public void unbind (T target) {
        target.tvGoodsListTitle = null;
        target.linearRightBack = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.ll_title_bar = null;
    }
}
