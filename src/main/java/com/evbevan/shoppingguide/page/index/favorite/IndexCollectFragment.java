/*
 * Shows a page of collected goods with manage controls (invalid-goods and select-all checkboxes,
 * delete), a pull-to-refresh list, a floating count/to-top button, and error, loading and
 * not-logged-in panels. The fragment only inflates, binds and exposes these views; a
 * CollectPresenterImpl built in initPresenter receives them through the CollectView getters and
 * performs the data requests. A request goes out from initData, then again each time the fragment
 * becomes visible and on every pull-down, and the first visible showing sends a logged-out user to
 * the login screen.
 */
package com.evbevan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.favorite.CollectView;
import com.evbevan.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.evbevan.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.evbevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evbevan.shoppingguide.util.log.DensityUtil;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.log.LoginUtils;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Implements the click, refresh and CollectView callbacks itself, so this instance is both the
 * swipe layout's listener and the view the presenter talks to.
 */
public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener,
        CollectView {
    private LinearLayout topBase;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    //管理
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    //失效商品
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    //全选
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    //删除
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    //商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //to top
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    //错误提醒
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    //未登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Starts as a placeholder and is overwritten in initData before the title view ever shows it.
     */
    private String title = "Title";
    /**
     * Null until initPresenter runs; initData, onVisible and onRefresh all call it without a null
     * check.
     */
    private CollectPresenter presenter;
    protected CompositeDisposable disposables;
    /**
     * Puts tag into the arguments Bundle under key "tag", which the framework keeps when it
     * recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates without attaching to container and stores the view in the inherited rootView field.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();

        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // Pads the header down by the status bar height, e.g. a 72 px bar moves its content 72 px
        // lower; the other three paddings are forced to 0, overriding any set in the layout.
        int topPadding = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, topPadding, 0, 0);
    }

    /**
     * Requires the ButterKnife fields and the presenter to exist already, since it dereferences
     * mSwipeToLoadLayout, tvGoodsListTitle and presenter directly.
     */
    @Override
    protected void initData() {
        // Set first so that onVisible and lazyLoad, which check this flag, can act from now on.
        isPrepared = true;//UI is ready
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // The presenter sets up its view state first, then the request coded 70002 is sent;
        // onVisible and onRefresh send 70001 instead.
        presenter.initViewState();
        presenter.requestData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Before initData has set isPrepared this does nothing, so the bound views and the presenter
     * are never touched too early; afterwards every showing sends a new request.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {//to prevent lib crash use isReady ahead of view is correctly initialed
            presenter.requestData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");

            promptLoginIfNeeded();
            // 自定义统计Fragment页面
            PageStatUtil.recordPage(getContext(), "");
        }
    }

    /**
     * Records that the login check already ran in this fragment instance; nothing resets it, so
     * only a new instance checks again.
     */
    private boolean loginPrompted = false;

    /**
     * Checks login only on the first call, because the flag is set in both branches. Example: a
     * logged-out user sees the page, is sent to UserLoginActivity, returns without logging in, and
     * later showings do not open the login screen again.
     */
    private void promptLoginIfNeeded() {
        if (!loginPrompted) {
            boolean isLogin = LoginUtils.isLogin(getContext());
            if (!isLogin) {
                //if user is not login then should tip and go to login view
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {//to prevent lib crash use isReady ahead of view is correctly initialed
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            try {
                isUserVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbind ButterKnife
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Afterwards every bound field is null, so nothing may touch the views or their getters
        // until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Lets the presenter reach the host activity; getActivity returns null once the fragment is
     * detached.
     */
    @Override
    public Activity hostActivity() {
        return getActivity();
    }

    /**
     * The getters below hand the bound views to the presenter, which drives the page's visible
     * states through them; each returns null after onDestroyView, because unbind clears the
     * fields.
     */
    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCheckLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeftText() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRightText() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracketLeftText() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketRightText() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    /**
     * btn_to_login has no getter of its own, so the presenter reaches only this panel.
     */
    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return relativeFloatBtn;
    }

    /**
     * Called by SwipeToLoadLayout on pull-down once initData has registered this fragment; it
     * sends the same 70001 request as onVisible.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }
}
