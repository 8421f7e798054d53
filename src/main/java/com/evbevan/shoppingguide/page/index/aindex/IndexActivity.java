package com.evbevan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.evbevan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.evbevan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.evbevan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.evbevan.shoppingguide.page.index.home.IndexHomeView;
import com.evbevan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.evbevan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.evbevan.shoppingguide.ui.activity.base.BaseActivity;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evbevan.shoppingguide.util.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher screen: the app's tabs in one container, one shown at a time (shown and hidden, so
 * each gets its visibility callbacks), chosen with the bottom bar's entries. Back goes first to the
 * shown tab's back-key method and otherwise leaves; a push intent goes to the shown tab.
 */
public class IndexActivity extends BaseActivity {
    /** The preferences keeping the launch page for the next start, and its key. */
    public static final String PREFS_LAUNCH_PAGE = "launch_page";
    public static final String KEY_LAUNCH_PAGE_IMAGE = "launch_page_image";
    private static final String TAG_HOME = "home";

    /** A tab's back-key method: true when the tab took the key. */
    public interface BackKeyHandler {
        boolean handle(int keyCode, KeyEvent event);
    }

    /** Makes a tab's fragment, the first time it is shown. */
    public interface TabFactory {
        BaseChildFragment create();
    }

    /**
     * These three lists run in step: index i in each belongs to tab i, and child i of the bottom
     * bar is its entry.
     */
    private final List<String> tabTags = new ArrayList<>();
    private final List<TabFactory> tabFactories = new ArrayList<>();
    private final List<BackKeyHandler> backKeyHandlers = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LinearLayout bottomBar;
    /**
     * Index of the shown tab into the three lists; onKeyDown and onNewIntent read it.
     */
    private int shownTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    /** The tabs, one line each in the bottom bar's order: home, 9.9, flash sale, categories, favourites, personal centre. */
    @Override
    public void initView(Bundle savedInstanceState) {
        bottomBar = (LinearLayout) findViewById(R.id.linear_index_bottom_bar);
        // The home tab's tag is a constant because requestMessages looks the home fragment up by
        // it.
        addTab(TAG_HOME, R.string.index_tab_home, () -> IndexHomeNewFragment.newInstance(TAG_HOME), IndexHomeNewFragment::handleBackKey);
        addTab("nine", R.string.index_tab_nine, () -> IndexNineNewFragment.newInstance("nine"), IndexNineNewFragment::isNotBackKey);
        addTab("ddq", R.string.index_tab_ddq, () -> IndexDdqNewFragment.newInstance("ddq"), IndexDdqNewFragment::isNotBackKey);
        addTab("category", R.string.index_tab_category, IndexCategoryPro2Fg::newInstance, IndexCategoryPro2Fg::isNotBackKey);
        // The favourites tab has no back-key method, so back there always goes to the activity.
        addTab("favorite", R.string.index_tab_favorite, () -> IndexCollectFragment.newInstance("favorite"), null);
        addTab("personal", R.string.index_tab_personal, () -> IndexPersonalCenterFragment.newInstance("personal"), IndexPersonalCenterFragment::isNotBackKey);
        showTab(0);
    }

    /** Adds a tab and its bottom-bar entry; backKey may be null. */
    private void addTab(String tag, int titleRes, TabFactory factory, BackKeyHandler backKey) {
        TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_index_bottom_tab, bottomBar, false);
        entry.setText(titleRes);
        // The tag is set before tabTags grows, so it equals the new tab's index: the first entry
        // gets 0 and the sixth gets 5.
        entry.setTag(tabTags.size());
        entry.setOnClickListener(this);
        bottomBar.addView(entry);
        tabTags.add(tag);
        tabFactories.add(factory);
        backKeyHandlers.add(backKey);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom-bar entries get this listener, and their tags are the Integer indexes
        // set in addTab.
        showTab((Integer) v.getTag());
    }

    /** Shows the tab at the index (made the first time) and hides the others. */
    public void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabTags.size(); i++) {
            Fragment tab = manager.findFragmentByTag(tabTags.get(i));
            // A tab's fragment is made on its first showing and added under its tag, so later
            // calls find it and show it.
            if (i == index && tab == null) {
                transaction.add(R.id.frame_index_content, tabFactories.get(i).create(), tabTags.get(i));
            } else if (i == index) {
                transaction.show(tab);
            } else if (tab != null) {
                transaction.hide(tab);
            }
            // Marking the entries relies on the bar holding only the entries, in tab order.
            bottomBar.getChildAt(i).setSelected(i == index);
        }
        // The transaction runs at once, so findFragmentByTag sees the added tab straight
        // afterwards. It does not throw when called after the state is saved.
        transaction.commitNowAllowingStateLoss();
        // This is set after the commit, so the old index still names the shown tab while the
        // transaction is built.
        shownTab = index;
    }

    /** Shows the tab of the tag, where there is one. */
    public void showTab(String tag) {
        // An unknown tag leaves the shown tab as it is.
        int index = tabTags.indexOf(tag);
        if (index >= 0) {
            showTab(index);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This lookup runs for every key press, so shownTab must always be a valid index.
        BackKeyHandler backKey = backKeyHandlers.get(shownTab);
        // Only the back key is offered to the tab, and only a handler that returns true consumes
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKey != null && backKey.handle(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored so that a later getIntent returns this one and not the launch
        // intent.
        setIntent(intent);
        // Only the shown tab hears the intent; other tabs never receive it.
        Fragment tab = getSupportFragmentManager().findFragmentByTag(tabTags.get(shownTab));
        if (tab instanceof BaseChildFragment) {
            ((BaseChildFragment) tab).onNewIntent(intent);
        }
    }

    /** Asks the server for the launch page's picture and keeps it for the next start. */
    public void requestLaunchPage() {
        // The subscription is kept so onDestroy cancels it. The picture address is only written
        // here; it is read on a later start.
        disposables.add(ApiService.INSTANCE.getLaunchPage(ParamsHelper.buildParams(new HashMap<String, String>(), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> getSharedPreferences(PREFS_LAUNCH_PAGE, MODE_PRIVATE).edit()
                                .putString(KEY_LAUNCH_PAGE_IMAGE, result.getData()).apply(),
                        throwable -> LogUtil.error("IndexActivity-launch page-->" + throwable)));
    }

    /** Asks the server how many messages the user has not read; the home tab's dot shows while some are. */
    public void requestMessages() {
        disposables.add(ApiService.INSTANCE.getUnreadMessageCount(ParamsHelper.buildParams(new HashMap<String, String>(), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The home fragment may have no view yet, or none any more, when the answer
                    // arrives.
                    Fragment home = getSupportFragmentManager().findFragmentByTag(TAG_HOME);
                    if (home instanceof IndexHomeView && home.getView() != null) {
                        // A null count counts as none: null or 0 hides the dot, 1 or more shows
                        // it.
                        boolean unread = result.getData() != null && result.getData() > 0;
                        ((IndexHomeView) home).getMsgPoint().setVisibility(unread ? View.VISIBLE : View.GONE);
                    }
                }, throwable -> LogUtil.error("IndexActivity-messages-->" + throwable)));
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled so their callbacks never touch a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
