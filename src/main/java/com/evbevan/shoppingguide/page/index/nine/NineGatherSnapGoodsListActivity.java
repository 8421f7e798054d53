/*
 * Shows a pull-to-refresh goods list under a title bar and hands all loading work to a
 * NineGatherSnapPresenter. The activity only supplies views. initView sets the title from the
 * intent and wires the back button, the refresh listener and the network-settings link. The
 * NineGatherGoodsListView getters give the presenter the list, the swipe layout, the floating
 * button parts, and the error and loading views. loadData starts the first request only while the
 * list has no adapter, and onRefresh asks for a reload with a different code. The presenter field
 * must be set by initPresenter before either of them runs.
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
import com.evbevan.shoppingguide.page.index.nine.presenter.NineGatherSnapPresenter;
import com.evbevan.shoppingguide.ui.activity.base.BaseActivity;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.statusbar.StatusBarHelper;

public class NineGatherSnapGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsListView {
    /**
     * These fields are package-private because the generated binder assigns them directly. They
     * are null until binding and again after unbind.
     */
    @Bind(R.id.ll_title_bar)
    LinearLayout                ll_title_bar;
    @Bind(R.id.tv_goods_list_title)
    TextView                    tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout                linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView                recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout           mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout              relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout                linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView                    tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView                    tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout                linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout                linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView                    tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button                      btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout                linearLoading;
    @Bind(R.id.custom_dialog_progress_message) TextView tvLoadingMessage;
    /**
     * P层
     */
    private NineGatherPresenter presenter;
    /******************************************************************************************************
     **************************************************************************************************** 视图数据参数
     * ******************************************************************************************
     */

    private String title = "Title";

    /******************************************************************************************************
     **************************************************************************************************** 前置操作
     * ******************************************************************************************
     */

    public void setNetErrorClickListener () {
        // Tapping the go-to-settings text opens the system network settings from this activity.
        // The text view must already be bound, which is why initView calls this.
        tvNetErrorGoNetSetting.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                NetworkSettingsUtil.openNetworkSettings (NineGatherSnapGoodsListActivity.this);
            }
        });
    }

    /**
     * The presenter receives this activity as its NineGatherGoodsListView. loadData and onRefresh
     * dereference the field, so either one running before this method would throw a
     * NullPointerException.
     */
    @Override
    public void initPresenter () {
        /* 初始化presenter*/
        presenter = new NineGatherSnapPresenter (this);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    @Override
    protected void initIntentTag () {
        // The tag is the extra with an underscore in front; for example, an extra of abc gives
        // _abc. A missing extra gives _null through string concatenation.
        globalTag = "_" + intent.getStringExtra ("intent_tag");
    }

    /**
     * The adapter is null only until the presenter first fills the list, so repeated calls to
     * loadData do not send the request again.
     */
    @Override
    protected void loadData () {
        /* 避免多次请求数据*/
        if (recyclerGoodsList.getAdapter () == null) {
            // Settings are applied and the loading view shown before the request starts. 70002 is
            // the code passed on this first-load path, while onRefresh passes 70001.
            presenter.initSettings ();
            presenter.startLoading ();
            presenter.loadData (70002);
        }
    }

    @Override
    public int getLayoutId () {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView (Bundle savedInstanceState) {
        // The Title default is replaced even when the extra is absent, because getStringExtra then
        // returns null.
        title = intent.getStringExtra ("intent_title");
        /* 初始化下拉加载参数 */
        mSwipeToLoadLayout.setOnRefreshListener (this);
        /* 点击事件注册*/
        linearLeftBack.setOnClickListener (this);
        /* 设置标题*/
        tvGoodsListTitle.setText (title);
        // StatusBarHelper works on the bound title bar, so this line relies on binding having
        // already filled ll_title_bar.
        StatusBarHelper.adaptTitleBar (this, ll_title_bar, true);
        /* 点击事件*/
        setNetErrorClickListener ();
    }

    @Override
    public void onClick (View v) {
        // Only the back layout is registered with this activity as its listener in initView, so
        // only its id is handled. Any other id falls through and does nothing.
        switch (v.getId ()) {
            case R.id.linear_left_back:  // 返回键
                finish ();
                break;
        }
    }

    /******************************************************************************************************
     **************************************************************************************************** 获取ivew的参数
     * ******************************************************************************************
     */

    @Override
    public Activity getCurrentActivity () {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView () {
        // The getters that follow hand the presenter the bound fields as they stand, which means
        // null before binding or after unbind.
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout () {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn () {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout () {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent () {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal () {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout () {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout () {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton () {
        return btnErrorReload;
    }


    /******************************************************************************************************
     **************************************************************************************************** 进度条
     * ******************************************************************************************
     */

    @Override
    public LinearLayout getLoadingLayout () {
        // Progress is exposed as two separately bound pieces, the container and its message text.
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView () {
        return tvLoadingMessage;
    }


    /******************************************************************************************************
     **************************************************************************************************** 下拉刷新
     * ******************************************************************************************
     */

    @Override
    public void onRefresh () {
        // Pull-to-refresh reloads with code 70001 and skips the adapter check in loadData, so
        // every refresh reaches the presenter.
        presenter.loadData (70001);
    }
}
