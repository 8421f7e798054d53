/*
 * Shows a category screen in which level-one categories fill a vertical tab strip, and the same
 * list feeds a pager of level-two pages, with each side selecting the other. initView stores the
 * tab layout, pager and activity in static fields and then triggers lazyLoad. When the pager has
 * no adapter yet, lazyLoad refreshes the search hint and starts loadCategories. That request runs
 * on an io thread and delivers on the main thread, swapping a shimmer skeleton for either the
 * content or an error panel whose button retries. onDestroyView disposes the request and clears
 * the statics.
 */
package com.evbevan.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evbevan.shoppingguide.network.ApiClient;
import com.evbevan.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.evbevan.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.evbevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.evbevan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.evbevan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.evbevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.evbevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.evbevan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.intent.SearchNavigator;
import com.evbevan.shoppingguide.util.log.DensityUtil;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;
import com.evbevan.shoppingguide.util.stats.Tracking.Events.EventReporter;
import com.evbevan.shoppingguide.util.stats.event.data.StatEvent;
import com.dtk.lib_net.params.ParamsHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the category page: a vertical tab strip of level-one categories on the left, kept
 * in step with a pager of level-two pages on the right. The view fields are static, so one
 * instance's views are shared by every static helper, overwritten by the next initView and let go
 * when the views are destroyed.
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    /**
     * Not bound by ButterKnife; initView looks it up itself and pads its top by the status bar
     * height.
     */
    LinearLayout categoryTopBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private SkeletonScreen skeletonScreen;
    /**
     * Null until updateSearchHint first runs; the search click reads its name, so that method must
     * have run before a click.
     */
    Goods_Search_Hot_New hotSearchWord;
    /**
     * Static so that the static bindCategories and updateLevel2Categories can reach them; each
     * initView overwrites them and onDestroyView nulls them.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static CategoryLevel2FgAdapter adapter;
    static FragmentActivity activity;
    /**
     * Kept so that onDestroyView can dispose a request still in flight; each loadCategories call
     * replaces it.
     */
    private Disposable categoryRequest;

    public static IndexCategoryPro2Fg newInstance() {

        // The arguments are an empty Bundle, and nothing in this class reads them back.
        Bundle args = new Bundle();

        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key code except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static void bindCategories(List<CategoryLevel1> category1List) {

        // Any item with a non-empty image widens the tab strip. For example, images "" and "a.png"
        // give a 30/70 split, while an empty list or all-empty images give 25/75. The list itself
        // must be non-null.
        boolean needImage = false;
        for (CategoryLevel1 item : category1List) {
            if (!TextUtils.isEmpty(item.getImage())) {
                needImage = true;
                break;
            }
        }
        if (needImage) {
            // A width of 0 with a weight lets the weights alone divide the row's width between the
            // tabs and the pager.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.30));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.70));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.25));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.75));
        }
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        // A new tab adapter is built on each call, replacing the tabs shown before.
        CategoryTabAdapter tabAdapter = new CategoryTabAdapter(activity, category1List);
        tabLayout.setTabAdapter(tabAdapter);
    }

    public static void updateLevel2Categories(List<CategoryLevel1> list) {

        // adapter is null before the first loadCategories and after onDestroyView; in those cases
        // the data is simply dropped.
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取控件实例
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);

        categoryTopBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        // Pads the top by the value DensityUtil.getStatusBarHeight returns, so the header sits
        // below that height.
        int topHeight = DensityUtil.getStatusBarHeight();
        categoryTopBase.setPadding(0, topHeight, 0, 0);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // 获取上下文
        activity = getActivity();
        // The statics above must already be set at this point, because lazyLoad may reach
        // loadCategories, which uses viewPager and activity.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initData() {

        // Reports a click stat, then opens search with a from-string built from the stat's page
        // and event names plus hotSearchWord's name.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatEvent statEvent = new StatEvent();
                statEvent.setEventType("click");
                statEvent.setEventName("超级分类搜索");
                statEvent.setPageName("超级分类");
                statEvent.setEventMode("normal");
                EventReporter.onEvent(activity.getApplicationContext(), statEvent.getEventType(), statEvent.getEventName(), statEvent.getPageName(), statEvent.getEventMode(), statEvent.getExtra());
                String classifyFrom = EventReporter.buildFrom(false, statEvent.getPageName(), statEvent.getEventName());

                SearchNavigator.openSearch(activity, "intent_search_from_normal_start", classifyFrom, hotSearchWord.getName());
            }
        });
        // These need tabLayout, viewPager and tvNetErrorGoNetSetting to have been set before this
        // runs.
        bindTabAndPageListeners();
        bindNetSettingClick();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * 替换搜索关键词
     */
    private void updateSearchHint() {
        if (tvSearch != null) {

            // HomePresenter.hotSearchList must be non-null here, because its size is logged and it
            // is then iterated.
            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;
            LogUtil.info("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchWord = new Goods_Search_Hot_New();
            // The loop has no break, so the last item with assign 1 wins; flags 0,1,1 pick the
            // third. With no match, hotSearchWord stays the fresh object created above.
            for (Goods_Search_Hot_New item : hotSearchList) {
                if (item.getAssign() == 1) {
                    hotSearchWord = item;
                }
            }
            String hint = hotSearchWord.getName();
            // isEmpty treats a null name and an empty name alike, and both fall back to the
            // default label.
            if (!TextUtils.isEmpty(hint)) {

                tvSearch.setText(hint);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 绑定左侧Tab和ViewPager联动事件
     */
    private void bindTabAndPageListeners() {
        // Tab selection moves the pager and page selection selects the tab, which keeps both on
        // the same index.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItemView tab, int position) {

                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemView tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }


    /**
     * 加载分类数据
     */
    private void loadCategories() {
        showSkeleton();
        // INVISIBLE rather than GONE keeps the content's space in the layout while the skeleton
        // covers it.
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // A fresh adapter over an empty list is installed on every call, so a retry or refresh
        // drops the earlier pages until the response arrives and updateLevel2Categories fills it.
        List<CategoryLevel1> holderList = new ArrayList<>();

        adapter = new CategoryLevel2FgAdapter(getChildFragmentManager(), holderList, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);

        Map<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("r", "list/cates");
        // subscribeOn io keeps the network call off the main thread, and observeOn mainThread lets
        // both consumers touch views.
        categoryRequest = ApiClient.create("http://api.service.example/").getCategoryList(ParamsHelper.buildParams(paramsMaps, getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryProNew) {

                        LogUtil.info("IndexCategoryProFragment--call---->" + responseCategoryProNew.getStatus());
                        if (responseCategoryProNew != null) {
                            List<CategoryLevel1> data = responseCategoryProNew.getData();
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // The same list drives both the tabs and the level-two pages, so tab
                            // index i matches page i.
                            bindCategories(data);
                            updateLevel2Categories(data);
                        } else {
                            showNetError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request errors land here, and so does any exception thrown inside the
                        // success consumer, because RxJava routes it to the error consumer.
                        showNetError();
                        LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showNetError() {
        // After ButterKnife.unbind this field is null, so a failure that arrives after teardown
        // leaves the views alone.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so repeated failures still leave a
            // single retry handler.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    private void showSkeleton() {
        // Hiding any current skeleton first keeps at most one on screen when loading is retried.
        hideSkeleton();
        skeletonScreen =
                Skeleton.bind(linearCategoryBase)
                        .load(R.layout.view_layout_skeleton_tab_category)
                        .shimmer(true).duration(1000).color(R.color.skeleton_shimmer_color).angle(30)
                        .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only when both flags are set, so it can run from initView or later from
        // visibility changes.
        if (isUserVisible && isPrepared) {
            updateSearchHint();
            try {
                // An adapter is present after any earlier loadCategories, so this path requests at
                // most once per view; retries go through the reload button or onRefresh.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unbinds the ButterKnife views after the parent's teardown, so the bound fields become null,
     * stops the category request under way and lets go of the static views and activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (categoryRequest != null) {
            categoryRequest.dispose();
        }
        tabLayout = null;
        viewPager = null;
        adapter = null;
        activity = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        PageStatUtil.recordPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isFirstVisible) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onRefresh() {
        // Reloads from scratch through loadCategories, which replaces both the adapter and
        // categoryRequest.
        loadCategories();
    }
}
