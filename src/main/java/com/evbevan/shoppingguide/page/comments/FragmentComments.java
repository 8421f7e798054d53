/*
 * Shows the comments for one product ID as a pull-to-refresh list whose header holds keyword tags.
 * newInstance stores the ID in the arguments; initView reads it, shows loading, wires refresh and
 * retry to loadData, builds the adapter and header, then loads once. loadData asks
 * CommentsPresenter, which reports back through onCommentsLoaded or onError. The header holds two
 * tag lists sharing one adapter, and the arrow button switches which one is visible.
 */
package com.evbevan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.evbevan.shoppingguide.page.comments.contract.CommentsContract;
import com.evbevan.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.evbevan.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.evbevan.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentComments
        extends BaseMvpFragment<CommentsPresenter>
        implements CommentsContract.View {

    // ================== 类变量 或UI 相关 =================
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private RecyclerView singleLineRecycler;
    private RecyclerView commentsRecycler;

    private AppCompatImageButton arrowButton;

    // ================ Activity => BaseMvpFragment  ===============
    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected CommentsPresenter createPresenter() {
        return newPresenter();
    }

    // 创建 Presenter
    protected CommentsPresenter newPresenter() {
        return new CommentsPresenter();
    }


    // ================ 传参设置  ===============
    // 传参的 key
    public static String ARG_TB_ID = "tbID";

    // 传参  初始化 实例
    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    private String tbId;

    private GoodsCommentsAdapter commentsAdapter;

    private CommentsTagFlexBoxAdapter tagAdapter;

    private GoodsDetailsCommentsActivity activity;

    /**
     * A null bundle leaves tbId null, and loadData passes that null straight to the presenter.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(ARG_TB_ID);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to GoodsDetailsCommentsActivity; attaching it to any other
        // host throws ClassCastException.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    // 用这两个之一
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // activity is cleared here, so anything that uses it, such as header inflation and the
        // layout managers, only works while attached.
        activity = null;
    }

    // ================ 初始化 控件、数据等  ===============

    /**
     * 初始化  控件  监听
     */
    @Override
    protected void initView(View rootView) {

        // 传入参数
        readArguments(getArguments());

        // 初始化 控件
        load_status_view.showLoading();
        // 上拉加载关闭
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Refresh and retry both run the same full load, so each replaces the list rather than
        // appending to it.
        swipeToLoadLayout.setOnRefreshListener(
                this::loadData);
        load_status_view.setRetryClickListener(view -> loadData());

        commentsAdapter = new GoodsCommentsAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        swipeTarget.setLayoutManager(layoutManager);
        // initHeader uses commentsAdapter and swipeTarget, so it must follow the adapter's
        // creation.
        initHeader();
        swipeTarget.setAdapter(commentsAdapter);

        loadData();


    }

    /**
     * false shows the single-line tag list with a down arrow; the arrow button flips it. It is not
     * reset when the header is rebuilt.
     */
    private boolean expanded = false;

    private void initHeader() {

        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);

        // The load-more belongs to the comments list itself. The empty listener just turns on
        // load-more handling.
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, swipeTarget);
        singleLineRecycler = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(view -> {
            expanded = !expanded;
            updateArrowState();
        });
        // Applies the current expanded value at once, so a rebuilt header matches the state the
        // user last chose.
        updateArrowState();
        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(0);
        singleLineLayoutManager.setFlexWrap(1);
        singleLineLayoutManager.setAlignItems(0);

        // Both layout managers get identical settings, so the two tag lists differ only in which
        // one is visible.
        MyFlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(activity);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setAlignItems(0);

        commentsRecycler.setLayoutManager(flexboxLayoutManager);
        singleLineRecycler.setLayoutManager(singleLineLayoutManager);
        // A single tagAdapter backs both lists, so one setNewData call updates what either list
        // shows.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }

    private void loadData() {
        getPresenter().loadComments(getContext(), tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse response) {
        // Content is shown first; the empty state below may override it when there are no
        // comments.
        load_status_view.showContent();
        // ====================== Swipe 相关代码：
        if (swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        // Keywords rebuild the header when an earlier empty response removed it: a load with tags,
        // then a refresh without (header removed), then a refresh with tags finds 0 headers and
        // calls initHeader, which makes a new tagAdapter before setNewData uses it.
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        if (response.getComments() != null && !response.getComments().isEmpty()) {
            commentsAdapter.setNewData(response.getComments());
            // The whole comment list arrives in one response, so load-more is ended straight away
            // with the given text.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            // No comments shows the empty state even if keyword tags were just set into the
            // header.
            load_status_view.showEmpty();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        load_status_view.showError();
    }

    /**
     * Collapsed shows the single-line list and a down arrow; expanded shows the full tag list and
     * an up arrow.
     */
    private void updateArrowState() {
        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
