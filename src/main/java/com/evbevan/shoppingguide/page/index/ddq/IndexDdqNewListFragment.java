/*
 * Shows the goods list for one round passed in through newInstance, loaded by an
 * IndexDdqListPresenterImpl that it feeds through IndexDdqListView and refreshed by pulling down.
 * Views are bound in onCreateView, and inflateView reads the round and page index from the
 * arguments. initData then sets up the recycler before the first lazyLoad, which creates the list
 * once the fragment is both prepared and visible. The app bar, coordinator and floating-button
 * views are not its own: it reads them, and the app bar's offset, from IndexDdqNewFragment's
 * static fields, which are null whenever that fragment has no view.
 */
package com.evbevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.model.RushBuyRoundBean;
import com.evbevan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.evbevan.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.recycler.SpaceItemDecoration;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {
    /**
     * Shared by all instances: it becomes 1 after any instance resumes and 0 after any instance
     * pauses, so it reflects the most recent call.
     */
    public static int resumeState = 0;
    private int pageIndex;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;
    private String roundShow;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a per-event
     * delta.
     */
    int lastTouchX = 0, lastTouchY = 0;
    /**
     * Starts as an empty bean so it is non-null before inflateView replaces it with the argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int retryCount = 0;


    /**
     * The round travels as a Serializable argument, so it is restored with the fragment. The index
     * is boxed to Integer and read back with getInt.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView gives the @Bind fields the inflated views; they are
        // null again after onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Restores what newInstance stored. roundShow is cached from the bean for the page
        // statistics in onVisible.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        // Set up before lazyLoad, which needs layoutManager to read the first visible position
        // when an adapter already exists.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10018, 15));
        isPrepared = true;
        lazyLoad();


        // Listeners are attached after the first lazyLoad; the refresh listener routes a pull-down
        // to onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetworkSettingsUtil.openNetworkSettings(getActivity()));
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a touch down at y=400 followed by a move to y=430 gives
                        // offsetY=30. With scrollOffset at -120, the app bar expands and refresh
                        // is turned off; at 0, refresh is turned back on. Moves with an offsetY of
                        // 0 or less leave the refresh flag as the last downward move set it.
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;

                        lastTouchX = x;
                        lastTouchY = y;
                        // Pulling down while the app bar is collapsed expands it instead of refreshing
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.getAppBarLayout().setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the gesture itself.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {
            // Reloads from the arguments if roundBean is null, so the statistics below have a
            // round name.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageStatUtil.recordPage(getContext(), "" + roundShow);
            // The page number is 1-based, so pageIndex 0 is recorded as "1". Concatenating with ""
            // turns a null roundShow into the text "null".
            PageStatUtil.recordPageDetail(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
        if (isVisible) {
            if (roundBean.getRound_show() != null) {

            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // Resets the position to 1 first. With an existing adapter, it is then replaced by the
            // first visible item, so after scrolling the presenter gets that item (for example 12)
            // instead of 1.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    // First display only: builds the list and requests the goods with code 70004;
                    // a pull-down refresh uses 70001 instead.
                    presenter.initList();
                    presenter.loadGoodsList(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getEmptyHint() {
        return null;
    }

    @Override
    public String getErrorHint() {
        return null;
    }

    @Override
    public String getLoadingHint() {
        return null;
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads the goods with code 70001, leaving the initial-load path in
        // lazyLoad untouched.
        presenter.loadGoodsList(70001);
    }
}
