/*
 * Shows one tab of a goods list. The fragment is built through newInstance, which stores a tab
 * bean, the tab's position and a stat source string in its arguments. inflateView reads those
 * arguments into the title, tab id, page index and a stat page name. onVisible re-reads them if
 * the title is still null, then records page statistics. Loading waits until both isVisible and
 * isPrepared hold: initData sets isPrepared and calls lazyLoad, which requests the first page
 * through the presenter only while the list has no adapter. As the NineNewListView, the fragment
 * returns its own bound views plus floating-button views obtained from IndexNineNewFragment.
 */
package com.evbevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.evbevan.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.evbevan.shoppingguide.page.index.nine.presenter.NineNewListPresenterImpl;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;
import com.evbevan.shoppingguide.util.stat.event.page.PageNameUtil;

public class NineNewListFragment extends BaseFragment
        implements
            com.bigkoo.convenientbanner.listener.OnItemClickListener,
            NineNewListView
{
    /**
     * ****************************************************************************************************** 前端判断是否显示
     */
    public static int visibleState = 0;

    /**
     * --------------------------------------------------------------------------------------------------------------------
     * ---------------------- P层
     * --------------------------------------------------------------------------------------------------------------------
     */

    private NineNewListPresenter            presenter;

    /**
     * ****************************************************************************************************** 内部逻辑
     */

    /* tag */
    private String statPageName;
    /* title */
    private String title;
    /* tab id */
    private int    tabId;
    /* pageIndex */
    private int    pageIndex;
    /**
     * These fields are filled in onCreateView and cleared in onDestroyView, so they are null
     * outside that window.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView         recyclerGoodsList;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView           scrollLoadStatusBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout               linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView                   tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button                     btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout               linearLoading;

    /**
     * --------------------------------------------------------------------------------------------------------------------
     * ---------------------- 数据源 -- 共有参数
     * --------------------------------------------------------------------------------------------------------------------
     */
    /* tab bean*/
    private NineNewTabBean                  tabBean = new NineNewTabBean();

    @Bind(R.id.relative_empty_base)
    RelativeLayout             relativeEmptyBase;

    /**
     * ****************************************************************************************************** 工厂对象
     */
    public static NineNewListFragment newInstance (NineNewTabBean tabBean, int index, String fromStat) {
        // The index goes in through putSerializable as a boxed Integer, which getInt still reads
        // back. For example, index 2 later yields 3 in the stat page name and the stat records.
        Bundle bundle = new Bundle ();
        bundle.putSerializable ("page_obj", tabBean);
        bundle.putSerializable ("page_index", index);
        bundle.putSerializable ("page_from_stat", fromStat);
        NineNewListFragment fragment = new NineNewListFragment ();
        fragment.setArguments (bundle);
        return fragment;
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach (context);
    }

    /**
     * --------------------------------------------------------------------------------------------------------------------
     * ---------------------- P层方法实现
     * --------------------------------------------------------------------------------------------------------------------
     */
    public void loadFirstPage () {
        // Builds a separate NineNewListPresenterImpl bound to this fragment, rather than using the
        // presenter field, and asks it to load with code 70001.
        new NineNewListPresenterImpl (this).loadData (70001);
    }

    public void setNetErrorClickListener () {
        // Opens the system network settings using the fragment's context. tvNetErrorGoNetSetting
        // must already be bound.
        tvNetErrorGoNetSetting.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                NetworkSettingsUtil.openNetworkSettings (NineNewListFragment.this.getContext ());
            }
        });
    }

    @Override
    protected void inflateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached to container. The arguments must come from
        // newInstance: a missing page_obj leaves tabBean null, and getTitle then throws.
        rootView = inflater.inflate (R.layout.fragment_index_nine_new_list, container, false);
        /* init data */
        tabBean = (NineNewTabBean) getArguments ().getSerializable ("page_obj");
        // Below, pageIndex stays zero-based while the stat page name gets it plus one as text, so
        // index 0 gives 1.
        title = tabBean.getTitle ();
        tabId = tabBean.getId ();
        /* index */
        pageIndex = getArguments ().getInt ("page_index");
        /* tag */
        statPageName = PageNameUtil.buildPageName (false, getArguments ().getString ("page_from_stat"), (pageIndex + 1) + "");
    }

    @Override
    protected void initData () {
        // isPrepared must be set before lazyLoad, because lazyLoad does nothing unless both
        // isVisible and isPrepared hold. If the page is not yet visible, the load waits for a
        // later lazyLoad call.
        isPrepared = true;
        lazyLoad ();
        setNetErrorClickListener ();
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);
    }

    /**
     * --------------------------------------------------------------------------------------------------------------------
     * ---------------------- 视图生命周期
     * --------------------------------------------------------------------------------------------------------------------
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the view, and binding happens only after it returns. Bound
        // fields are therefore still null during anything that super.onCreateView runs.
        View view = super.onCreateView (inflater, container, savedInstanceState);
        ButterKnife.bind (this, view);
        return view;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView ();
        // Unbinding after super clears every bound field, so any getter called after this point
        // returns a null view.
        ButterKnife.unbind (this);
    }

    @Override
    public void onPause () {
        super.onPause ();
        // visibleState is static and shared by every instance. Whichever instance paused or
        // resumed last sets it: 1 on resume, 0 on pause.
        visibleState = 0;
    }

    @Override
    public void onResume () {
        super.onResume ();
        visibleState = 1;
    }

    @Override
    protected void onVisible () {
        super.onVisible ();
        if (isVisible) {
            // If title is still null, the arguments are read again the same way as in inflateView.
            // If the bean's own title is null, title stays null and the stats below receive the
            // text null.
            if (title == null) { // 处理加载不出来的情况
                tabBean = (NineNewTabBean) getArguments ().getSerializable ("page_obj");
                title = tabBean.getTitle ();
                tabId = tabBean.getId ();
                pageIndex = getArguments ().getInt ("page_index");
                statPageName = PageNameUtil.buildPageName (false, getArguments ().getString ("page_from_stat"), (pageIndex + 1) + "");
            }
            PageStatUtil.recordPage (getContext (), "" + title);
            // Records the one-based position, an empty string, the title and the tab id as text.
            // For example, pageIndex 0 and tab id 12 send 1, the empty string, the title and 12.
            PageStatUtil.recordPageDetail (getContext (), (pageIndex + 1) + "", "", title, tabId + "");
        }
    }

    @Override
    protected void onInvisible () {
        super.onInvisible ();
        if (isVisible) {
        }
    }
    /**
     * --------------------------------------------------------------------------------------------------------------------
     * ---------------------- Network Load Data
     * --------------------------------------------------------------------------------------------------------------------
     */

    @Override
    protected void lazyLoad () {
        // setPage(1) and updateFloat run on every call made while visible and prepared. The
        // request itself runs only while the list has no adapter and the host activity is set.
        // Returning to a tab that is already loaded therefore resets the page to 1 without
        // reloading.
        if (isVisible && isPrepared) {
            presenter.setPage (1);
            /* 避免多次请求数据*/
            if (recyclerGoodsList.getAdapter () == null && activity != null) {
                // The loading view is shown before the request, which uses code 70004 here,
                // compared with 70001 in loadFirstPage.
                presenter.startLoading ();
                presenter.loadData (70004);
            }
            presenter.updateFloat ();
        }
    }

    /**
     * --------------------------------------------------------------------------------------------------------------------
     * -------------------- P层触发事件 -- 获取视图数据
     * --------------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void initPresenter () {
        /* 初始化presenter*/
        presenter = new NineNewListPresenterImpl (this);
    }

    @Override
    public void onNewIntent (Intent intent) {

    }

    @Override
    public void onItemClick (int position) {
    }

    @Override
    public Activity getHostActivity () {
        // activity is the base-class field, which lazyLoad also checks for null before loading.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView () {
        return recyclerGoodsList;
    }

    /**
     * Returns the bean read from the arguments, or the empty bean the field starts with if
     * inflateView has not run.
     */
    @Override
    public NineNewTabBean getTabBean () {
        return tabBean;
    }

    @Override
    public String getStatPageName () {
        return statPageName;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn () {
        // These three float views come from static accessors on IndexNineNewFragment rather than
        // from this fragment's own layout.
        return IndexNineNewFragment.getRelativeFloatBtn ();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout () {
        return IndexNineNewFragment.getLinearFloatBtnNum ();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout () {
        return IndexNineNewFragment.getLinearFloatBtnToTop ();
    }

    @Override
    public NestedScrollView getScrollView () {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getErrorReloadLayout () {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout () {
        return linearLoading; // 进度条进度
    }

    @Override
    public Button getErrorReloadButton () {
        return btnErrorReload;
    }
}
