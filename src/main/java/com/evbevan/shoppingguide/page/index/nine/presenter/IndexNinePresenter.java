package com.evbevan.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.evbevan.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.evbevan.shoppingguide.page.index.nine.NineNewListFragment;
import com.evbevan.shoppingguide.page.index.nine.NineTabPageView;
import com.evbevan.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.evbevan.shoppingguide.page.index.nine.bean.NineNewPageBean;
import com.evbevan.shoppingguide.page.index.nine.bean.NineNewPageBean.Navigation;
import com.evbevan.shoppingguide.page.index.nine.bean.NineNewTabBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Drives the 9.9 tab: its navigation entries from the server in the top list, each opening its
 * gather list, and its tabs as pages of goods with their titles in the tab row; the loading view
 * on the first load, the error view (its button asks again) when it fails; a pull asks again.
 */
public class IndexNinePresenter {
    /**
     * Given to every tab's fragment along with its tab and position.
     */
    private static final String PAGE_FROM = "nine";

    private final NineTabPageView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The list the pager adapter reads; it is refilled in place on each load, so every adapter
     * sees the current tabs.
     */
    private final List<NineNewTabBean> tabs = new ArrayList<>();
    /** The tab a push named before the tabs were there. */
    private String pendingJump;

    public IndexNinePresenter(NineTabPageView view) {
        this.view = view;
    }

    /** 70002 the first load with the loading view, 70001 a pull to refresh. */
    public void loadData(int code) {
        // Set again on every load, replacing the last listener; the retry always asks again with
        // the loading view.
        view.getRetryButton().setOnClickListener(v -> loadData(70002));
        // A pull (70001) leaves the views as they are; show hides them on success.
        if (code == 70002) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        disposables.add(ApiService.INSTANCE.getNinePage(ParamsHelper.buildParams(new HashMap<String, String>(),
                view.getCurrentActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(result.getData()), throwable -> {
                    // Also after a pull, so a failed refresh shows the error view over what was
                    // shown.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }));
    }

    public void refresh() {
        loadData(70001);
    }

    private void show(NineNewPageBean page) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // A new adapter each load; the click reads this adapter's data, so the position matches
        // the entry tapped.
        NineNavigationAdapter navigation = new NineNavigationAdapter(page.getNavigation());
        navigation.setOnItemChildClickListener((adapter, itemView, position) -> open(navigation.getData().get(position)));
        // Four navigation entries to a row.
        view.getRecyclerView().setLayoutManager(new GridLayoutManager(view.getCurrentActivity(), 4));
        view.getRecyclerView().setAdapter(navigation);

        // Cleared and refilled before the new pager adapter is set, so its count and titles come
        // from this answer; missing tabs leave none.
        tabs.clear();
        if (page.getTabs() != null) {
            tabs.addAll(page.getTabs());
        }
        // A new adapter each load builds each tab's fragment afresh from its tab.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getTabFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineNewListFragment.newInstance(tabs.get(position), position, PAGE_FROM);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // Bound after the adapter is set, so the tab row takes its titles from getPageTitle.
        view.getTabLayout().setViewPager(view.getViewPager());
        // A jump asked for before any tabs came is applied now; jumpPage clears it, because the
        // tabs are there.
        if (pendingJump != null) {
            jumpPage(pendingJump);
        }
    }

    /** Opens the gather list of a navigation entry, the snap-up one for a snap-up entry. */
    private void open(Navigation entry) {
        Activity activity = view.getCurrentActivity();
        // A snap-up entry opens the snap-up gather list; every other entry opens the plain one.
        Intent intent = new Intent(activity, entry.isSnap() ? NineGatherSnapGoodsListActivity.class : NineGatherGoodsListActivity.class);
        // The gather presenter reads "intent_tag" back to ask for this list's goods.
        intent.putExtra("intent_tag", entry.getTag());
        intent.putExtra("intent_title", entry.getTitle());
        activity.startActivity(intent);
    }

    /** Shows the tab whose id a push names, once the tabs are there. */
    public void jumpPage(String url) {
        // Kept only while there are no tabs; once tabs exist the jump happens now, and a jump that
        // matches no tab is dropped.
        pendingJump = tabs.isEmpty() ? url : null;
        for (int i = 0; i < tabs.size(); i++) {
            // The id as decimal text: tab id 12 matches "12" but not "012". If several tabs match,
            // the last one stays shown.
            if (String.valueOf(tabs.get(i).getId()).equals(url)) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
    }
}
