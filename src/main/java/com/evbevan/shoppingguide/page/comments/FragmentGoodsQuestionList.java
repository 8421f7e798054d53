/*
 * Shows the questions for one product ID in a pull-to-refresh list, using the same layout as the
 * comments screen. initView reads the ID from the arguments, shows loading, wires refresh and
 * retry to loadData and loads once; GoodsQuestionListPresenter answers through onQuestionsLoaded
 * or onError. A tap on a child view of any row is forwarded to the host activity.
 */
package com.evbevan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.evbevan.shoppingguide.page.comments.contract.GoodsQuestionListContract;
import com.evbevan.shoppingguide.page.comments.presenter.GoodsQuestionListPresenter;
import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList
        extends BaseMvpFragment<GoodsQuestionListPresenter>
        implements GoodsQuestionListContract.View {

    // ================== 类变量 或UI 相关 =================
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;


    private GoodsQEListAdapter adapter;

    // ================ Activity => BaseMvpFragment  ===============
    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected GoodsQuestionListPresenter createPresenter() {
        return newPresenter();
    }

    // 创建 Presenter
    protected GoodsQuestionListPresenter newPresenter() {
        return new GoodsQuestionListPresenter();
    }


    // ================ 传参设置  ===============
    // 传参的 key
    public static String ARG_TB_ID = "tbID";

    // 传参  初始化 实例
    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    private String tbId;

    /**
     * With no arguments, tbId stays null and is passed on as is.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(ARG_TB_ID);
        }
    }

    private GoodsDetailsCommentsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be GoodsDetailsCommentsActivity or the cast throws ClassCastException; the
        // same reference later receives question clicks.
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
        // Refresh and retry reuse loadData, so both reload the full list instead of paging.
        swipeToLoadLayout.setOnRefreshListener(
                this::loadData);
        load_status_view.setRetryClickListener(view -> loadData());

        adapter = new GoodsQEListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        swipeTarget.setLayoutManager(layoutManager);

        swipeTarget.setAdapter(adapter);
        // Position and view are ignored: every child click in every row makes the same
        // onQuestionItemClick call, which relies on activity still being set.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            activity.onQuestionItemClick();
        });

        loadData();
    }

    private void loadData() {
        // Passes the host activity as the context, unlike the comments fragment, which passes
        // getContext().
        getPresenter().loadQuestions(activity, tbId);
    }

    @Override
    public void onQuestionsLoaded(List<GoodsQuestionBean> questions) {
        // Content is shown and any running refresh is stopped before the data is checked.
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // A null or empty list shows the empty state but leaves the adapter's previous rows in
        // place: after a load of 3 questions, an empty refresh shows the empty view while the
        // adapter still holds those 3.
        if (questions != null && !questions.isEmpty()) {
            adapter.setNewData(questions);
        } else {
            load_status_view.showEmpty();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The error view's retry button calls loadData again.
        load_status_view.showError();
    }
}
