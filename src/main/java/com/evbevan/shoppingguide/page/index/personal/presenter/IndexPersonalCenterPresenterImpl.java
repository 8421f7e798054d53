/*
 * Fills the personal centre from two server calls and routes every tap to a screen by a jump
 * string. init wires the fixed entries and shows the skeleton, so it must run before loadData,
 * whose callbacks hide it. loadData asks for the user's centre only when signed in and always asks
 * for the tools; showUser and showTools draw the answers on the main thread, and onShow draws the
 * signed-out header. All taps, fixed or from the server, go through open, which picks the
 * favourites tab, a screen from SCREENS, or logs the jump.
 */
package com.evbevan.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.dtk.lib_view.imageview.ImageLoader;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.evbevan.shoppingguide.page.detail.GoodsShareQuestionActivity;
import com.evbevan.shoppingguide.page.index.aindex.IndexActivity;
import com.evbevan.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.evbevan.shoppingguide.page.index.personal.adapter.PersonalToolGridAdapter;
import com.evbevan.shoppingguide.page.index.personal.bean.PersonalPointsBean;
import com.evbevan.shoppingguide.page.index.personal.bean.PersonalToolsBean;
import com.evbevan.shoppingguide.page.index.personal.bean.PersonalUserBean;
import com.evbevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.evbevan.shoppingguide.page.personal.msg.MessageActivity;
import com.evbevan.shoppingguide.page.point.MyOrderActivity;
import com.evbevan.shoppingguide.page.point.MyOrderSearchActivity;
import com.evbevan.shoppingguide.page.point.SignInActivity;
import com.evbevan.shoppingguide.page.rank.SnapUpActivity;
import com.evbevan.shoppingguide.page.search.SearchActivity;
import com.evbevan.shoppingguide.ui.widget.MyGridView;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.log.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the personal centre from the server. Signed out: the logo and the login text, both opening
 * the login screen. Signed in: the user's name and picture, sign-in state and reminder (opening the
 * sign-in screen) and points. Either way the activity picture and the three tool grids, the skeleton
 * shown until they first come; the picture and each grid item open the project's screen their jump
 * names, my orders the orders screen and favourites the favourites tab.
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    /**
     * The jump that switches the host's tab instead of starting a screen; open checks it before
     * SCREENS.
     */
    private static final String TAB_FAVORITE = "favorite";
    /** The project's screens a jump names. */
    private static final Map<String, Class<? extends Activity>> SCREENS = new HashMap<>();

    static {
        // Keys are the jump strings used by the fixed entries and by the server's picture and grid
        // items; a jump missing here is only logged.
        SCREENS.put("login", UserLoginActivity.class);
        SCREENS.put("sign_in", SignInActivity.class);
        SCREENS.put("message", MessageActivity.class);
        SCREENS.put("my_order", MyOrderActivity.class);
        SCREENS.put("order_search", MyOrderSearchActivity.class);
        SCREENS.put("snap_up", SnapUpActivity.class);
        SCREENS.put("search", SearchActivity.class);
        SCREENS.put("share_question", GoodsShareQuestionActivity.class);
    }

    private final IndexPersonalCenterView view;
    /**
     * Set by init and hidden by loadData's callbacks.
     */
    private SkeletonScreen skeletonScreen;

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        View.OnClickListener toLogin = v -> {
            // Checked at tap time, so once signed in the logo and name open nothing.
            if (!LoginUtils.isLogin(view.getHostActivity())) {
                open("login");
            }
        };
        view.getImgPersonalUserLogo().setOnClickListener(toLogin);
        view.getTvPersonalLoginRegister().setOnClickListener(toLogin);
        view.getRelativeSignBase().setOnClickListener(v -> open("sign_in"));
        view.getLinearToMyOrder().setOnClickListener(v -> open("my_order"));
        view.getLinearToCollect().setOnClickListener(v -> open(TAB_FAVORITE));
        // Covers its root until the first tools answer, or its failure, hides it.
        skeletonScreen = Skeleton.bind(view.getSkeletonRoot()).load(R.layout.view_layout_skeleton_snap_up).shimmer(false).show();
    }

    @Override
    public void onShow() {
        // Only the signed-out header is drawn here, with no request; a signed-in header waits for
        // loadData's user answer.
        if (!LoginUtils.isLogin(view.getHostActivity())) {
            showUser(null);
        }
    }

    @Override
    public void loadData() {
        // Built once and shared by both requests.
        Map<String, String> params = ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity().getApplicationContext());
        if (LoginUtils.isLogin(view.getHostActivity())) {
            // A failure here is only logged, so the header keeps what it showed.
            ApiService.INSTANCE.getPersonalUser(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> showUser(result.getData()),
                            throwable -> LogUtil.error("IndexPersonalCenterPresenterImpl-user-->" + throwable));
        }
        ApiService.INSTANCE.getPersonalTools(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Hidden on success and on failure alike, so the skeleton never outlasts the
                    // first answer.
                    skeletonScreen.hide();
                    showTools(result.getData());
                }, throwable -> {
                    skeletonScreen.hide();
                    LogUtil.error("IndexPersonalCenterPresenterImpl-tools-->" + throwable);
                });
    }

    /** The header and points of the user, or of no one signed in (null). */
    private void showUser(PersonalUserBean user) {
        Activity activity = view.getHostActivity();
        // One visibility for the sign-in row and the points: gone when there is no user.
        int signedInVisibility = user == null ? View.GONE : View.VISIBLE;
        view.getRelativeSignBase().setVisibility(signedInVisibility);
        view.getLinearPersonalPointInfo().setVisibility(signedInVisibility);
        // Signed out: the login text and default logo, then return before anything reads the null
        // user.
        if (user == null) {
            view.getTvPersonalLoginRegister().setText(R.string.personal_login_register);
            view.getImgPersonalUserLogo().setImageResource(R.drawable.shape_personal_user_logo);
            return;
        }
        view.getTvPersonalLoginRegister().setText(user.getName());
        ImageLoader.loadWithRadius(user.getAvatar(), view.getImgPersonalUserLogo(), 30);
        // Exactly one of the signed and not-signed rows shows, and both get the same reminder
        // text.
        view.getLinearPersonalSignIn().setVisibility(user.isSigned() ? View.VISIBLE : View.GONE);
        view.getLinearNotSignRemind().setVisibility(user.isSigned() ? View.GONE : View.VISIBLE);
        view.getTvSignRemind().setText(user.getSignRemind());
        view.getTvNotSignRemind().setText(user.getSignRemind());
        PersonalPointsBean points = user.getPoints();
        // Each figure is a format argument of its string resource, the points as an int and the
        // month estimates as strings.
        view.getTvPersonalModulePointInfoNum().setText(activity.getString(R.string.personal_point_num, points.getNum()));
        view.getTvPersonalModulePointInfoEstimateThisMonth().setText(activity.getString(R.string.personal_point_this_month, points.getThisMonth()));
        view.getTvPersonalModulePointInfoEstimateLastMonth().setText(activity.getString(R.string.personal_point_last_month, points.getLastMonth()));
    }

    private void showTools(PersonalToolsBean tools) {
        // Null data leaves every section as it was.
        if (tools == null) {
            return;
        }
        // TextUtils.isEmpty is true for null and "", so either one hides the picture's section.
        boolean hasAct = !TextUtils.isEmpty(tools.getActPic());
        view.getLinearPersonalCenterConfigActBase().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            ImageLoader.loadWithRadius(tools.getActPic(), view.getImgPersonalCenterConfigAct(), 6);
            // The jump is read from the bean when tapped.
            view.getImgPersonalCenterConfigAct().setOnClickListener(v -> open(tools.getActJump()));
        }
        showGrid(view.getLinearPersonalCenterTkToolsBase(), view.getGridPersonalCenterTkTools(), tools.getTkTools());
        showGrid(view.getLinearPersonalCenterActivityBase(), view.getGridPersonalCenterActivity(), tools.getActivities());
        showGrid(view.getLinearPersonalCenterToolsBase(), view.getGridPersonalCenterTools(), tools.getTools());
    }

    /** A grid and its section, shown while it has items. */
    private void showGrid(LinearLayout base, MyGridView grid, List<PersonalToolsBean.Tool> items) {
        // Null and empty lists both hide the section; a shown grid gets a new adapter each time.
        boolean hasItems = items != null && !items.isEmpty();
        base.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        if (hasItems) {
            grid.setAdapter(new PersonalToolGridAdapter(items));
            // The position indexes the same list the adapter shows, so a tap opens that item's
            // jump.
            grid.setOnItemClickListener((parent, item, position, id) -> open(items.get(position).getJump()));
        }
    }

    /** Opens the screen a jump names: the favourites tab, or one of the project's screens. */
    private void open(String jump) {
        Activity activity = view.getHostActivity();
        // The constant comes first, so a null jump gives false instead of throwing; the favourites
        // case casts the host to IndexActivity.
        if (TAB_FAVORITE.equals(jump)) {
            ((IndexActivity) activity).showTab(TAB_FAVORITE);
        } else if (SCREENS.containsKey(jump)) {
            // Starts the mapped screen with no extras.
            activity.startActivity(new Intent(activity, SCREENS.get(jump)));
        } else {
            // Unknown jumps, null among them, are only logged.
            LogUtil.error("IndexPersonalCenterPresenterImpl-no screen for jump-->" + jump);
        }
    }
}
