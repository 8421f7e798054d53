package com.evbevan.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.HomeTabBean;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.dtk.lib_view.imageview.ImageLoader;
import com.evbevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.page.index.home.HomePickNewFragment;
import com.evbevan.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.evbevan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.evbevan.shoppingguide.page.index.home.IndexHomeView;
import com.evbevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.evbevan.shoppingguide.util.intent.SearchNavigator;
import com.evbevan.shoppingguide.util.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the home tab: the home's pages from the server in the pager, their titles in the tabs and
 * the category grid (the error view, whose button asks again, when that fails); the hot search
 * words, the assigned one as the search hint; the floating ad with its close button; the unread
 * messages' dot and the sign-in picture while the tab is shown.
 */
public class HomePresenter {
    /** The hot search words last had from the server. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /**
     * Passed to each goods feed page and, twice, to the search screen.
     */
    private static final String PAGE_FROM = "home";

    private final IndexHomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<HomeTabBean> tabs = new ArrayList<>();
    /**
     * Kept so getTabFragment can return the same instances the pager shows.
     */
    private final List<BaseFragment> tabFragments = new ArrayList<>();

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Map<String, String> params() {
        return ParamsHelper.buildParams(new HashMap<String, String>(), view.getHostActivity().getApplicationContext());
    }

    /** Asks for the hot search words and shows the assigned one as the search hint. */
    public void loadData() {
        disposables.add(ApiService.INSTANCE.getHotSearchWords(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Null data becomes an empty list, so the hint falls back to the default
                    // title.
                    hotSearchList = result.getData() == null ? new ArrayList<>() : result.getData();
                    showSearchHint();
                }, throwable -> LogUtil.error("HomePresenter-hot words-->" + throwable)));
    }

    /** Asks for the home's pages; the error view shows when that fails, its button asks again. */
    public void initTabData() {
        // Set on every call, replacing the earlier listener.
        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> initTabData());
        // A retry leaves the error view up; only a successful reply hides it.
        disposables.add(ApiService.INSTANCE.getHomeTabs(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showTabs(result.getData()),
                        throwable -> view.getErrorReloadBase().setVisibility(View.VISIBLE)));
    }

    private void showTabs(List<HomeTabBean> data) {
        view.getErrorReloadBase().setVisibility(View.GONE);
        tabs.clear();
        tabFragments.clear();
        // Null data gives zero pages.
        for (int i = 0; data != null && i < data.size(); i++) {
            HomeTabBean tab = data.get(i);
            tabs.add(tab);
            // TYPE_WEB pages load the tab's URL. Every other type is a goods feed page for the
            // tab's id. Position i goes to both kinds.
            tabFragments.add(tab.getType() == HomeTabBean.TYPE_WEB
                    ? HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i)
                    : HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, PAGE_FROM));
        }
        // every page kept: a page's fragment marks itself prepared once and does not expect its views to go
        view.getViewPager().setOffscreenPageLimit(Math.max(1, tabFragments.size()));
        // The child manager is used because the pages sit inside the home fragment.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
        // Set only once pages are shown; a failed request leaves it as it was.
        IndexHomeNewFragment.hasLoaded = true;
    }

    /** The header before the server answers: the search hint kept from before, no message dot. */
    public void initHeaderData() {
        showSearchHint();
        view.getMsgPoint().setVisibility(View.GONE);
    }

    /**
     * The first word with assign 1, or null if there is none.
     */
    private Goods_Search_Hot_New assignedWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    private void showSearchHint() {
        Goods_Search_Hot_New word = assignedWord();
        // An empty name also falls back to the default title.
        if (word != null && !TextUtils.isEmpty(word.getName())) {
            view.getSearchRecommendText().setText(word.getName());
        } else {
            view.getSearchRecommendText().setText(R.string.app_title_search);
        }
    }

    /** Asks for the floating ad: its picture shows with a close button that hides it. */
    public void initFloatData() {
        // Closing only hides the ad; a later reply to initFloatData shows it again.
        view.getFloatClose().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
        disposables.add(ApiService.INSTANCE.getHomeFloatAd(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty or null picture URL leaves the ad as it was.
                    if (!TextUtils.isEmpty(result.getData())) {
                        view.getFloatBase().setVisibility(View.VISIBLE);
                        ImageLoader.loadWithRadius(result.getData(), view.getFloatImage(), 0);
                    }
                }, throwable -> LogUtil.error("HomePresenter-float ad-->" + throwable)));
    }

    /** Shown again: the unread messages asked anew. */
    public void refreshOnVisible() {
        ((IndexActivity) view.getHostActivity()).requestMessages();
    }

    /** The sign-in picture plays while the tab is shown. */
    public void startOnVisible() {
        ((GifView) view.getSignedBase().findViewById(R.id.gf_index_home_sign_pic)).play();
    }

    /**
     * Pauses the sign-in picture that startOnVisible plays.
     */
    public void stopOnInvisible() {
        ((GifView) view.getSignedBase().findViewById(R.id.gf_index_home_sign_pic)).pause();
    }

    /**
     * The position must be a page that has been shown; before showTabs there are none.
     */
    public BaseFragment getTabFragment(int position) {
        return tabFragments.get(position);
    }

    /** Shows the page of the channel (a page's id). */
    public void showChannel(String channelId) {
        // The loop does not stop, so with repeated ids the last match wins. Tabs with a null id
        // are skipped, and with no match the current page stays.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() != null && tabs.get(i).getId().equals(channelId)) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
    }

    /** Opens the search screen with the search hint's word. */
    public void toSearch() {
        Goods_Search_Hot_New word = assignedWord();
        // With no assigned word the search opens with an empty string.
        SearchNavigator.openSearch(view.getHostActivity(), PAGE_FROM, PAGE_FROM, word == null ? "" : word.getName());
    }

    /** Fills the category grid with the page titles. */
    public void initCategoryGrid() {
        // Titles are in page order, so grid item i matches pager page i. The grid is empty before
        // the pages arrive.
        List<String> titles = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            titles.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_category, titles));
    }
}
