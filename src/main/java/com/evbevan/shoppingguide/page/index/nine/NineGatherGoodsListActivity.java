/*
 * Shows a titled goods list in a pull-to-refresh RecyclerView, with float buttons, loading and
 * network-error layouts, all handed to NineGatherPresenterImpl through the NineGatherGoodsListView
 * getters. The title and a tag come from intent extras. `loadData` sets up the presenter and
 * fetches with code 70002 only while the list has no adapter. A pull to refresh fetches with code
 * 70001. Back finishes the activity.
 */
package com.evbevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.evbevan.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.evbevan.shoppingguide.ui.activity.base.BaseActivity;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.statusbar.StatusBarHelper;

public class NineGatherGoodsListActivity
        extends BaseActivity
        implements OnRefreshListener, NineGatherGoodsListView {


    /**
     * Overwritten in initView from the intent_title extra; a missing extra makes it null.
     */
    private String listTitle = "Title";
    //标题
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    //返回按钮
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    //下拉刷新布局
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    //悬浮按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn; //父布局
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum; //悬浮框
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent; //悬浮框-当前数量
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal; //悬浮框-共有数量
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop; //悬浮框-到顶按钮

    /**
     * ** 加载失败时，重新加载  —— start **
     */
    // 失败时布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload; //网络加载失败布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * ** 加载Loading布局 **
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage; //加载时提示文字

    /**
     * Created in initPresenter; loadData and onRefresh both use it, so it must exist before either
     * runs.
     */
    private NineGatherPresenter presenter;

    public void initNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentTag() {
        //将Intent传来的参数赋值至全局变量
        globalTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // A list that already has an adapter is treated as loaded, so settings are not applied
        // twice and the first fetch is not repeated.
        if (recyclerGoodsList.getAdapter() == null) {
            //设置通用属性
            presenter.initSettings();
            //初始加载数据
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listTitle = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the listener; onClick below handles only this id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(listTitle);
        initNetErrorClick();

        /**
         * 设置沉浸式状态栏
         */
        StatusBarHelper.adaptTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id falls through the switch and is ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // The presenter gets this activity as its context.
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    /**
     * Refresh uses code 70001, unlike the 70002 used in loadData, and skips the adapter check, so
     * it fetches on every pull.
     */
    @Override
    public void onRefresh() {
        /**
         * 重新加载数据
         */
        presenter.loadData(70001);
    }
}
