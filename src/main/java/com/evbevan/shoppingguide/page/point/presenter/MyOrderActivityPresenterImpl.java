/*
 * Fetches the orders screen's tabs and notice from the server and builds the screen from them.
 * initPage wires the buttons once, then calls loadPage. loadPage sends the request off the main
 * thread and hands the answer to showPage back on it. showPage sets the notice, then gives the
 * pager an adapter that makes one order list fragment per tab. It also gives the indicator a
 * navigator whose titles come from the same tab list, and binds the two so swiping and tapping
 * stay in step. A failed request shows the error view, whose reload button runs loadPage again.
 */
package com.evbevan.shoppingguide.page.point.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.detail.GoodsShareQuestionActivity;
import com.evbevan.shoppingguide.page.point.MyOrderActivityView;
import com.evbevan.shoppingguide.page.point.MyOrderListFragment;
import com.evbevan.shoppingguide.page.point.MyOrderSearchActivity;
import com.evbevan.shoppingguide.page.point.bean.MyOrderPageBean;
import com.evbevan.shoppingguide.page.point.bean.OrderTabBean;
import com.evbevan.shoppingguide.ui.activity.base.BaseFgActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.HashMap;
import java.util.List;

/**
 * Fills the orders screen from the server: a page of orders per tab in the pager, the tab titles in
 * the indicator, the notice in the marquee. The title's right button opens the order search, the
 * question button the help page.
 */
public class MyOrderActivityPresenterImpl implements MyOrderActivityPresenter {
    /**
     * Handed to every order list fragment as the place it was opened from.
     */
    private static final String PAGE_FROM = "my_order";

    /**
     * The presenter reads its views and its host activity from this screen, always on the main
     * thread.
     */
    private final MyOrderActivityView view;

    public MyOrderActivityPresenterImpl(MyOrderActivityView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        final BaseFgActivity activity = view.getActivity();
        // Closing the notice only hides its layout; a later load sets that layout's visibility
        // again from the notice it receives.
        view.getRemindCloseLayout().setOnClickListener(v -> view.getRemindLayout().setVisibility(View.GONE));
        view.getRightHolderLayout().setVisibility(View.VISIBLE);
        view.getRightButtonContainer().setOnClickListener(
                v -> activity.startActivity(new Intent(activity, MyOrderSearchActivity.class)));
        view.getQsLayout().setOnClickListener(v -> activity.startActivity(GoodsShareQuestionActivity.newIntent(activity)));
        // The view hands on no error view: the screen's own layout holds it.
        activity.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadPage());
        // The first load takes the same path as the reload button.
        loadPage();
    }

    private void loadPage() {
        final View error = view.getActivity().findViewById(R.id.linear_net_error_reload);
        // Hidden before each request, so a reload that succeeds leaves it hidden; only the error
        // callback shows it again.
        error.setVisibility(View.GONE);
        // The request adds no fields of its own beyond what ParamsHelper.buildParams puts in.
        // Because of observeOn, both callbacks run on the main thread and may touch views.
        ApiService.INSTANCE
                .getOrderTabs(ParamsHelper.buildParams(new HashMap<>(), view.getActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showPage(result.getData()), throwable -> error.setVisibility(View.VISIBLE));
    }

    private void showPage(MyOrderPageBean page) {
        String notice = page.getNotice();
        // A null or empty notice hides the marquee; any other text shows it.
        view.getRemindLayout().setVisibility(notice == null || notice.isEmpty() ? View.GONE : View.VISIBLE);
        view.getRemindText().setText(notice);
        // Captured by both adapters below, so the pager and the indicator count and index the same
        // tabs.
        final List<OrderTabBean> tabs = page.getTabs();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The tab goes with its position, e.g. the second tab gets position 1.
                return MyOrderListFragment.newInstance(tabs.get(position), position, PAGE_FROM);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(view.getActivity());
        // Adjust mode spreads the titles over the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(tabs.get(index).getTabName());
                title.setNormalColor(ContextCompat.getColor(context, R.color.my_order_tab_normal));
                title.setSelectedColor(ContextCompat.getColor(context, R.color.colorAccent));
                // index is final, so each title's click moves the pager to that title's own page.
                title.setOnClickListener(v -> view.getViewPager().setCurrentItem(index));
                return title;
            }
        });
        view.getMagicIndicator().setNavigator(navigator);
        // Bound after setNavigator, so the indicator follows the pager's scrolling and selection.
        ViewPagerHelper.bind(view.getMagicIndicator(), view.getViewPager());
    }
}
