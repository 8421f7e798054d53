/*
 * Shows one home-screen page as a pull-to-refresh, two-column staggered product grid and hands its
 * views to HomePickPresenter, which requests the data and handles push jumps. ButterKnife binds
 * the views in onCreateView, initData sets up the grid, and lazyLoad asks the presenter for data
 * only once the page is both prepared and visible. Many views the presenter asks for, such as the
 * float ad and float buttons, come from static methods of IndexHomeNewFragment rather than from
 * this fragment's layout. Page statistics are recorded during setup and again each time the page
 * becomes visible.
 */
package com.evbevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.evbevan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;
import com.evbevan.shoppingguide.util.stat.page.event.PageEventStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {

    /**
     * Created in initPresenter with this fragment as its HomePickView, and released in onDestroy.
     */
    private HomePickPresenter presenter;//数据加载相关

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新栏
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络异常栏
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//网络异常：跳转到网络设置页面
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Two-column vertical manager created in initData; lazyLoad reads its last visible positions,
     * and getLayoutManager hands it to the presenter.
     */
    private StaggeredGridLayoutManager layoutManager;
    private String pageName;
    private String pageId;
    private int pageIndex;
    /**
     * Set true in lazyLoad; in this class it is otherwise only printed in the lifecycle log lines.
     */
    private boolean isOtherBuyTimerStart = false;//是否开启倒计时
    /**
     * True while the page is shown: set in onVisible and lazyLoad, cleared in onInvisible.
     */
    private boolean isShowTop = false;

    private boolean isDataRequested = false;//是否已经请求了数据
    /**
     * Both start empty and are filled from the arguments in initData, or in onVisible while pageId
     * is still null.
     */
    private String pageFromStat = "";
    private String pageStatId = "";

    /**
     * Stores the arguments under the keys that initData and onVisible read back; renaming a key on
     * only one side makes those reads fall back to null, 1 or "".
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the go-to-settings link gets a click handler here; btnErrorReload gets none in this
     * class and is handed out through getReloadButton.
     */
    public void setListeners() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into BaseFragment's rootView without attaching it to container.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the presenter's HomePickView, which is why it implements all the
        // view getters below.
        presenter = new HomePickPresenter(this);
    }

    //接收推送跳转信息
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.print("HomePickNewFragment----->" + intent);
        LogUtil.print("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        final String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        final IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.print("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Nothing happens unless both the INTENT_FROM_TYPE extra and the serialized intentBean are
        // present; the bean's type is only logged.
        if (intentFromType != null) {
            if (intentBean != null) {
                int type = intentBean.getType();
                String url = intentBean.getUrl();
                LogUtil.print("HomePickNewFragment--onNewIntent-push-jumpType-->" + type);
                LogUtil.print("HomePickNewFragment--onNewIntent-push-jumpValue-->" + url);
                // The url goes into the static pushJumpValue before handlePushJump runs; onRefresh
                // later resets it to an empty string.
                HomePickPresenter.pushJumpValue = url;
                presenter.handlePushJump(url);
            }
        }
    }

    /**
     * Reads the arguments, records a click statistic, sets up the grid, marks the page prepared
     * and tries the first load; the refresh and settings listeners are attached only after that
     * first lazyLoad call.
     */
    @Override
    protected void initData() {
        //页面数据初始化
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // A missing page_index becomes 1; statistics use pageIndex + 1, so index 0 is reported as
        // "1" and the default 1 as "2".
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        //统计中使用的页码跟实际用户看到的位置相同（因此应该是索引加一）
        //生成本页面的“页面id”
        pageStatId = PageEventStatUtil.createPageId(false, pageFromStat, "" + (pageIndex + 1));
        //点击页面统计
        try {
            // Any exception from the statistics call is caught and dropped, so a failure there
            // cannot stop the list setup below.
            PageEventStatUtil.recordEvent(getHostActivity().getApplicationContext(),
                    "click",
                    ("" + (pageIndex + 1)),
                    pageFromStat, "normal", null
            );
        } catch (Exception e) {

        }
        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip re-measuring for them.
        recyclerNewsArrival.setHasFixedSize(true);//设置为不可变
        //设置为双列模式，否则无法实现瀑布流效果
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        //设置recyclerView中每一个item的间距
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity()
                .getApplicationContext(), 8));
        // isPrepared must be true before lazyLoad, which loads nothing unless both isPrepared and
        // isVisible hold; if the page is not yet visible, loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();//加载数据
        mSwipeToLoadLayout.setOnRefreshListener(this);//设置下拉刷新
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.print(
                "IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.print(
                "IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    /**
     * The presenter is released before the base class teardown runs.
     */
    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    /**
     * The statistics run only when activity is set; unlike initData, this recordEvent call is not
     * wrapped in try, so an exception from it reaches the caller.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.print(
                "IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        if (activity != null) {
            isShowTop = true;
            //参数丢失时重新读取
            if (pageId == null) {
                // A null pageId means the arguments have not been read yet, so they are read here
                // with the same defaults and the same index-plus-one page number.
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                //统计中使用的页码跟实际用户看到的位置相同（因此应该是索引加一）
                //生成本页面的“页面id”
                pageStatId = PageEventStatUtil.createPageId(false, pageFromStat, "" + (pageIndex + 1));
            }
            //点击页面统计
            PageEventStatUtil.recordEvent(getHostActivity().getApplicationContext(),
                    "click",
                    ("" + (pageIndex + 1)),
                    pageFromStat, "normal", null
            );
            // recordPageDetail gets the raw pageIndex, e.g. "0" for the first page, while
            // recordEvent above got "1".
            PageStatUtil.recordPage(getContext(), pageName);
            PageStatUtil.recordPageDetail(getContext()
                    , "" + pageIndex
                    , ""
                    , pageName
                    , pageId
            );
        }
    }

    /**
     * Clears isShowTop once the base class has handled the change.
     */
    @Override
    protected void onInvisible() {
        LogUtil.print(
                "IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        if (isPrepared && activity != null) {
        }
    }

    /**
     * Needs both isVisible from BaseFragment and isPrepared. It reports position 1 and shows the
     * float ad, then requests data if no adapter is set yet; otherwise it reports the grid's
     * current last visible position instead.
     */
    @Override
    protected void lazyLoad() {
        if ((isVisible) && (isPrepared)) {
            presenter.updateVisiblePosition(1);
            presenter.showFloatAd();
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            //adapter为空时请求数据
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.requestData();
            } else {
                // findLastVisibleItemPositions fills one entry per span, so with two columns the
                // array holds both; lastPositions[1] is the second column's, e.g. columns ending
                // at items 7 and 8 report 8.
                final int[] positions = new int[2];
                final int[] lastPositions = layoutManager.findLastVisibleItemPositions(positions);
                presenter.updateVisiblePosition(lastPositions[1]);
            }
        }
    }

    /**
     * The ViewPager and item-click callbacks have empty bodies, so such events reaching this
     * fragment are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returns the activity field kept by BaseFragment; onVisible checks it for null before
     * recording statistics.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * This and the other getters that call IndexHomeNewFragment's static methods return whatever
     * those methods give, not views bound from this fragment's layout.
     */
    @Override
    public View getBacBanner() {
        return IndexHomeNewFragment.getBacBanner();
    }

    @Override
    public View getBacNor() {
        return IndexHomeNewFragment.getBacNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    /**
     * Returns the same RecyclerView as getRecyclerView, under a second name required by the view
     * interface.
     */
    @Override
    public View getSwipeTargetView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads IndexHomeNewFragment's static isCategoryOpen at call time; this fragment keeps no
        // copy of it.
        return IndexHomeNewFragment.isCategoryOpen;
    }

    @Override
    public LinearLayout getDragFloatAd() {
        return IndexHomeNewFragment.getDragFloatAd();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public RelativeLayout getHomeTitleFind() {
        return relative_home_title_find;
    }

    @Override
    public TextView getHomeTitleFindText() {
        return tv_home_title_find;
    }

    @Override
    public View getHomeTitleFindLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getHomeTitlePicked() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getHomeTitlePickedText() {
        return tv_home_title_picked;
    }

    @Override
    public View getHomeTitlePickedLine() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getErrorView() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }



    /**
     * Reloads the parent's home data, clears the push jump stored by onNewIntent, requests the
     * list again, then asks the host activity for the launch page and messages.
     */
    @Override
    public void onRefresh() {
        IndexHomeNewFragment.reloadHomeData();
        HomePickPresenter.pushJumpValue = "";
        //重新加载数据
        presenter.requestData();
        // The host is cast to IndexActivity, so this throws ClassCastException under any other
        // activity and fails on null if the fragment is detached.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.requestLaunchPage();
        activity.requestMessages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After unbind the bound fields are null, so the getters for them return null until the view
     * is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
