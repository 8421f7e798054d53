/*
 * Shows one snap-up rank tab as a list. The presenter fetches the rank data for this page's id and
 * calls showSnapUpList, which turns the first three goods into a single top card and each later
 * good into its own row. The fragment must be hosted by a SnapUpActivity. That reference is kept
 * between attach and detach, guards each request and supplies the exposure stat fields. Loading
 * starts lazily once the view is prepared and the tab is visible, and showLoading, hideLoading and
 * onError switch between a skeleton, the content and an error view whose retry re-sends the same
 * request.
 */
package com.evbevan.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.model.IntentGoodsDetailBean;
import com.evbevan.shoppingguide.model.SnapUpListMultiItemPhp;
import com.evbevan.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.evbevan.shoppingguide.page.rank.contract.SnapUpListContract;
import com.evbevan.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.evbevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evbevan.shoppingguide.util.ExposureTracker;
import com.evbevan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;
import com.evbevan.shoppingguide.util.stats.event.data.StatEvent;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：疯抢排行榜 - 列表 Fragment
 */

public class SnapUpListFragment extends BaseMvpLazyFragment implements SnapUpListContract.ListView {

    /*页面统计的默认入口标识*/
    private static final String STAT_FROM = "疯抢榜栏目页";
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Host activity, set in either onAttach overload and cleared in onDetach; the null checks on
     * it keep requests from being sent after the fragment is detached.
     */
    private SnapUpActivity activity;
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }
    private List<SnapUpListMultiItemPhp> snapUpItems = new ArrayList<>();
    private SnapUpListMultiAdapter adapter;
    private SkeletonScreen skeletonScreen; // 骨架屏
    private int pageId; // 页面ID
    private String pageName;// 页面名称
    private int pageIndex; // 页面 Position
    private String categoryTitle; // 标题信息
    /**
     * Number of adapter rows after the last load, not the number of goods; trackExposure compares
     * it against the visible window.
     */
    private int itemCount = 0; // item 的总数
    private String statFrom;
    /**
     * Stat route attached to every goods-detail opening, built in initView from statFrom plus this
     * tab's title.
     */
    private String eventRoute;

    /**
     * Packs the tab's id, name, zero-based index and incoming stat route into the arguments that
     * initView reads back; the route is stored with putSerializable but read with getString.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String statFrom) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", statFrom);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity type; both attach
        // overloads cast the same way, so the reference is set whichever one the framework calls.
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        // Missing arguments fall back to -1 for the id and 1 for the index.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        //获取页面统计跳入入口
        statFrom = PageStatUtil.buildRoute(false, getArguments().getString("page_from_stat","") , STAT_FROM);

        // The index is zero-based, so index 0 yields the title 疯抢榜分类1.
        categoryTitle = "疯抢榜分类" + (pageIndex + 1);
        eventRoute = PageStatUtil.buildRoute(false, statFrom , categoryTitle);
        // Pull-to-refresh is off; reloads come only from the retry button or the adapter's reload
        // callback.
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page id is sent as a string, so 5 becomes "5"; nothing is requested once the
                // fragment is detached.
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(), (pageId + ""));
                }
            }
        }); // 错误按钮监听
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SnapUpListMultiAdapter(snapUpItems, pageId);
        // 多点击监听事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Top-three cards read fixed indexes 0 to 2 of the top card's goods, while a list
                // row at adapter position p gets rank p + 3: the top card sits at position 0, so
                // position 1 holds the fourth good and gets rank 4.
                switch (view.getId()) {
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1,SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2,SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3,SnapUpListFragment.this.adapter.getData().get(position).getRankTopSnap().getData().get(2));
                        break;
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position+3,SnapUpListFragment.this.adapter.getData().get(position).getRankListSnap());
                        break;
                    default:
                        break;
                }
            }
        });
        // Sends the same request as the retry button on the status view.
        adapter.setOnReloadListener(()->{
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(), (pageId + ""));
            }
        });

        // Each response holds the whole rank, so showSnapUpList ends the load-more footer right
        // away with loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 统计曝光埋点
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Runs on every scroll callback with the first visible position and a fixed window
                // of 10 rows.
                trackExposure(firstVisibleItem, 10);
            }
        });

        // isPrepared must be set before lazyLoad runs, or lazyLoad's check fails and no request is
        // sent here.
        isPrepared = true;

        lazyLoad();
    }

    /*曝光 Item 位置*/
    private void trackExposure(int firstItem, int showCount) {
        try {
            // Exposure is reported only when there are more rows than the window; with one top
            // card plus one row per good after the third, that takes at least 13 goods (1 + 10 =
            // 11 rows). Any exception, including one from a null activity, is caught and ignored
            // so scrolling goes on.
            if (itemCount > showCount) {
                ExposureTracker.trackListExposure(firstItem, (itemCount + ""), showCount, activity.getStatPageName(), activity.getStatPageType(), activity.getStatPageTag(), activity.getStatPageRoute(), recyclerGoodsList);
                ExposureTracker.trackPageExposure(0, activity.getStatPageTitle(), activity.getStatPageRoute());
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Requests only when the tab is visible, the view is prepared and no rows are held, so
        // revisiting a loaded tab does not fetch again, while an empty response leaves snapUpItems
        // empty and allows another fetch.
        if (isVisibleToUser && isPrepared && (snapUpItems == null || snapUpItems.size() == 0)) {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(), (pageId + ""));
            }
        }
    }

    private void openGoodsDetail(int rank , NormGoodsBean goods){
        // Builds the detail-page payload from the good's id, image and title plus this tab's event
        // route, then opens the goods detail page from the fragment's context.
        IntentGoodsDetailBean intentGoodsBean = new IntentGoodsDetailBean();
        intentGoodsBean.setId(goods.getId());
        intentGoodsBean.setImage(goods.getImage());
        intentGoodsBean.setGoodsName(goods.getTitle());

        //页面统计信息
        StatEvent statEvent = new StatEvent();
        statEvent.setClickInfo("");
        statEvent.setEventRoute(eventRoute);
        intentGoodsBean.setEventRoute(eventRoute);
        GoodsDetailNavigator.startGoodsDetail(getContext(), intentGoodsBean);
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp snapUpList) {
        // A fresh list and a zeroed count come first, so a null or empty response leaves no rows
        // from an earlier load counted.
        snapUpItems = new ArrayList<>();
        itemCount = 0;
        if (snapUpList != null) {
            // The top card carries the response's banner, deadline and server time along with its
            // goods.
            SnapUpListItemEntityPhp rankTopSnap = new SnapUpListItemEntityPhp();
            rankTopSnap.setBanner(snapUpList.getBanner());
            rankTopSnap.setDeadline(snapUpList.getDeadline());
            rankTopSnap.setServer_time(snapUpList.getServer_time());
            List<NormGoodsBean> goodsList = snapUpList.getData();
            if (goodsList != null && goodsList.size() > 0) {
                List<NormGoodsBean> rankTopGoods = new ArrayList<>();
                int size = goodsList.size();
                // For example, 10 goods give one top card with goods 0 to 2 and seven list rows
                // for goods 3 to 9, so itemCount is 8; three or fewer goods give only the top card
                // and itemCount 1.
                if (size > 3) {
                    SnapUpListMultiItemPhp rankTopItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_RANK_TOP);
                    for (int i = 0; i < 3; i++) {
                        rankTopGoods.add(goodsList.get(i));
                    }
                    rankTopSnap.setData(rankTopGoods);
                    rankTopItem.setRankTopSnap(rankTopSnap);
                    snapUpItems.add(rankTopItem);

                    for (int j = 3; j < size; j++) {
                        SnapUpListMultiItemPhp rankListItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_RANK_LIST);
                        rankListItem.setRankListSnap(goodsList.get(j));
                        snapUpItems.add(rankListItem);
                    }
                    adapter.setNewData(snapUpItems);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = snapUpItems.size();
                } else {
                    SnapUpListMultiItemPhp rankTopItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_RANK_TOP);
                    for (NormGoodsBean norm : goodsList) {
                        rankTopGoods.add(norm);
                    }
                    rankTopSnap.setData(rankTopGoods);
                    rankTopItem.setRankTopSnap(rankTopSnap);
                    snapUpItems.add(rankTopItem);
                    adapter.setNewData(snapUpItems);
                    adapter.loadMoreEnd("没有更多宝贝了");
                    itemCount = snapUpItems.size();
                }
            } else {
                // 当前返回的集合内容为空
                loadStatusView.showEmpty();
            }
        } else {
            // 当前返回的内容为空
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String msg) {
        // The status view is switched to content before the skeleton layout, without shimmer, is
        // bound over it.
        loadStatusView.showContent();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // Does nothing until showLoading has created the skeleton.
        if (null != skeletonScreen) {
            loadStatusView.showContent();
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Hides the skeleton first, then shows the error view whose retry button re-sends the
        // request.
        super.onError(error);
        hideLoading(); // 关闭骨架图
        loadStatusView.showError();
    }
}
