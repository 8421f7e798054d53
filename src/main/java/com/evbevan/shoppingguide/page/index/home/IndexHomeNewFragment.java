/*
 * Builds and drives the home screen: a top bar with search, sign-in and message entries, a tab
 * strip over a view pager, a category panel over the pages, floating buttons and a network-error
 * fallback. onCreateView binds the annotated fields and sets the float container's right margin.
 * initView finds further views into static fields, and initData wires the tab, listeners and
 * presenter loading. The static views and presenter are reached through the class and cleared in
 * onDestroyView. The panel is opened and closed only through setCategoryVisible, which keeps
 * categoryState, the masks and the floating views in step.
 */
package com.evbevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.config.home.HomeStateHolder;
import com.evbevan.shoppingguide.page.index.home.presenter.HomePresenter;
import com.evbevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.evbevan.shoppingguide.page.personal.msg.MessageActivity;
import com.evbevan.shoppingguide.page.point.SignInActivity;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evbevan.shoppingguide.ui.widget.HackyViewPager;
import com.evbevan.shoppingguide.ui.widget.MyGridView;
import com.evbevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evbevan.shoppingguide.util.log.DensityUtil;
import com.evbevan.shoppingguide.util.log.LogUtil;
import com.evbevan.shoppingguide.util.log.LoginUtils;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;
import com.evbevan.shoppingguide.util.stats.event.data.EventStatUtil;
import com.evbevan.shoppingguide.util.stats.event.data.StatEvent;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/*
 * 首页：顶部栏、分类tab与类目面板
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * Set in initView and cleared in onDestroyView. It is public and static, so it is reachable
     * without a fragment instance, and it is null outside that window.
     */
    public static HackyViewPager viewPager;

    /**
     * Reset to false in onDestroyView.
     */
    public static boolean hasLoaded = false;
    /**
     * Mirrors the argument of the last setCategoryVisible call. It is set even when closing finds
     * the panel already hidden, and onDestroyView leaves it as it was.
     */
    public static boolean isCategoryOpen = false;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;

    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;

    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到

    @Bind(R.id.v_p_holder)
    View v_p_holder;

    //消息
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;//整个攻略栏
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;//攻略按钮

    /**
     * Found in initView and given a top padding equal to the status bar height.
     */
    private LinearLayout topBase;//首页顶部栏
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;//"首页tab"的容器
    /**
     * Filled in initData from the inflated indicator layout and returned to the presenter by
     * getTabLayout.
     */
    private CustomTabLayout customTab;//"首页tab"
    private static ImageView categoryPickIcon;//类目按钮图标
    /**
     * pickFixationBase1 to 4 are found in initView. Base3 follows setNorBacAlpha1 and base4
     * follows setNorBacAlpha2, together with their matching bacNor view.
     */
    public static LinearLayout pickFixationBase2;//pick
    public static LinearLayout pickFixationBase3;//放置纯色蒙版
    public static LinearLayout pickFixationBase4;//放置纯色蒙版
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;

    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;//pick入口

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;//分类pickIcon

    /**
     * Found in onCreateView rather than initView, after the ButterKnife bind, and given a right
     * margin there.
     */
    public static LinearLayout floatBase;//悬浮按钮容器
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent; //首页拖拽广告浮动框-[图片]
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Tapping this view or the panel itself closes the panel. It is made clickable again when the
     * dismiss animation ends.
     */
    private static View categoryPickClose;//类目悬浮点击关闭
    /**
     * 0 while the panel is closed and 1 while open. The category button reads it to decide whether
     * to open or close, and a close only sets it back to 0 when the panel was actually shown.
     */
    private static int categoryState;
    private static MyGridView categoryGrid;
    //背景相关
    public static View bacNor;//首页通用背景
    public static View bacNor1;

    public static View bacNor2;

    private static LinearLayout floatBtnNum;//悬浮数字按钮
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatBtnToTop;//悬浮回顶部按钮
    public static LinearLayout pickFixationBase1;//固定pick栏背景1
    private static LinearLayout categoryPopBase;
    private static LinearLayout categoryPickRemind;
    public static View bacBanner;
    /**
     * Created in initPresenter and set to null in onDestroyView. Every static helper that calls it
     * needs it to be present.
     */
    private static HomePresenter presenter;
    /**
     * Holds the last show or dismiss animation loaded by setCategoryVisible.
     */
    private static Animation animation;
    static LinearLayout dragFloatAd;//首页拖拽广告容器

    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    private static RelativeLayout floatBtn;//悬浮按钮

    /**
     * These static getters return the views found in initView. They hold null before initView runs
     * and again after onDestroyView.
     */
    public static View getBacBanner() {
        return bacBanner;
    }

    public static View getBacNor() {
        return bacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }


    /**
     * Stores the title under the key "tag" in the arguments Bundle, so the value survives the
     * fragment being recreated by the system.
     */
    public static IndexHomeNewFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }


    public static LinearLayout getDragFloatAd() {
        return dragFloatAd;
    }


    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /*
     * <p>
     * 刷新页面数据
     */
    public static void reloadHomeData() {
        // Needs initPresenter to have run and the view not yet destroyed, since onDestroyView sets
        // presenter to null.
        presenter.loadData();
    }

    /*
     * <p>
     * 处理按键：返回键在类目面板显示时关闭面板，其余按键返回true
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts as true, so every key other than back counts as handled. For back, the result is
        // true when the open panel was closed and false when the panel was not showing, so the
        // caller can go on with its own back handling.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown also needs every ancestor to be visible and the view attached, so a panel
            // inside a hidden parent counts as not shown.
            if (categoryPopBase.isShown()) {
                setCategoryVisible(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * 页面可见性变化监听
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * 可见性变化监听
     */
    private VisibilityListener visibilityListener;

    /*
     * <p>
     * 切换类目面板显示与否
     */
    private static void setCategoryVisible(boolean isOpen) {
        // Recorded before any view work, so the flag changes even when closing finds nothing to
        // hide.
        isCategoryOpen = isOpen;
        if (isOpen) {
            // Opening brings up the second mask at full opacity, swaps the icon to its close state
            // and shows the panel with its grid animation and the bottom reminder bar. INVISIBLE
            // keeps the float button's layout space, while GONE drops the drag ad from layout.
            setNorBacAlpha2(1f);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);
            //底部提示条
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            //隐藏悬浮按钮
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatAd.setVisibility(View.GONE);
        } else {
            // The icon is reset on every close. The rest runs only when the panel is visible, so
            // closing an already closed panel does not replay the dismiss animation.
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setNorBacAlpha2(0f);
                dragFloatAd.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);
                // The listener is attached after startAnimation, which still works because the
                // animation only starts on the next drawn frame. The reminder bar hides as the
                // animation starts, and the panel is removed from layout only once the grid has
                // finished sliding out.
                animation.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationEnd(Animation animation) {
                        categoryPickClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                });
                // Set at once, not when the animation ends, so a quick second tap on the category
                // button opens the panel again.
                categoryState = 0;
            }
        }
    }

    /*
     * <p>
     * 设置普通背景透明度1
     */
    private static void setNorBacAlpha1(float value) {
        // Only exactly 1 or 0 change visibility: 1 shows bacNor1 and pickFixationBase3, and 0
        // removes them from layout. A value such as 0.5 only changes alpha and leaves visibility
        // as it was. Any exception, for example while the views are still null or already cleared,
        // is swallowed and the call does nothing.
        try {
            if (value == 1f) {
                bacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (value == 0f) {
                bacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            bacNor1.setAlpha(value);
            pickFixationBase3.setAlpha(value);
        } catch (Exception e) {

        }
    }

    /*
     * <p>
     * 设置普通背景透明度2（类目面板用）
     */
    private static void setNorBacAlpha2(float value) {
        // Same rules as setNorBacAlpha1, applied to bacNor2 and pickFixationBase4, which
        // setCategoryVisible shows behind the open panel.
        try {
            if (value == 1f) {
                bacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (value == 0f) {
                bacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            bacNor2.setAlpha(value);
            pickFixationBase4.setAlpha(value);
        } catch (Exception e) {
        }
    }


    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView. Every static view below is searched in it, so
        // each lookup needs the layout to contain that id.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = ((LinearLayout) rootView.findViewById(R.id.index_home_new_top_base));//获得首页顶部区域
        int statusBarHeight = DensityUtil.getStatusBarHeight();//获得状态栏高度
        // Only the top padding is set, so any left, right or bottom padding from the layout is
        // replaced by 0.
        topBase.setPadding(0, statusBarHeight, 0, 0);//转移base区域，避开状态栏
        bacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        bacNor = rootView.findViewById(R.id.v_home_all_bac_nor);

        bacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);

        bacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = ((LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1));
        pickFixationBase2 = ((LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2));

        pickFixationBase3 = ((LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3));

        pickFixationBase4 = ((LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4));

        // Both masks start hidden and fully transparent until the pager moves off the first page
        // or the panel opens.
        setNorBacAlpha1(0f);
        setNorBacAlpha2(0f);

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);

        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);//获得 面板栏

        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);//获得类目面板
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);//获得品类面板内容
        categoryPickClose = rootView.findViewById(R.id.index_home_v_pop_close);//获得类目背景

        viewPager = ((HackyViewPager) rootView.findViewById(R.id.viewpager));
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);//点击品类弹出的底部提示信息框
        categoryPickIcon = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);//分类图标


        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);


        dragFloatAd = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Uses the ButterKnife fields, the static views from initView and the presenter, so it needs
     * onCreateView's bind, initView and initPresenter to have run first.
     */
    @Override
    protected void initData() {
        //添加tab
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        customTab = ((CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab));

        customTab.setTabTextSize(14f, 14f);
        // The negative offset shifts where the tab strip scrolls to when a tab is chosen.
        int offset = -DensityUtil.dp2px(28);
        customTab.setScrollOffset(offset);
        //获得数据
        presenter.loadData();

        presenter.initTabData();
        presenter.initHeaderData();
        presenter.initFloatData();

        //添加点击监听
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // The icon and state are reset here, so the first tap on the category button always opens
        // the panel.
        categoryState = 0;

        categoryPickClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setCategoryVisible(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setCategoryVisible(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each opening rebuilds the grid through setupCategoryPopup before showing it. Any
                // other state value makes the tap do nothing.
                if (categoryState == 0) {
                    setupCategoryPopup();
                    setCategoryVisible(true);
                } else if (categoryState == 1) {
                    setCategoryVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // 根据当前页切换顶部文字颜色和背景
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows full white top text with mask 1 hidden. Any other page, for example
                // 2, shows 70% white text over mask 1 at full opacity.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));//设置顶部文字颜色
                    setNorBacAlpha1(0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));//设置顶部文字颜色
                    setNorBacAlpha1(1f);
                }
            }
        });
        //pick入口添加点击监听
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {

            // Scrolls the tab strip back to its start, then closes any open panel and
            // smooth-scrolls the pager to page 0.
            public void onClick(View v) {
                customTab.scrollTo(0, 0);
                scrollToPage(0);
            }
        });

        // The GIF is set on the signed-in view; which of the signed and unsigned views shows is
        // not decided here.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setNetSettingListener();

    }

    /*
     * <p>
     * 设置首页托底网络异常监听
     */
    public void setNetSettingListener() {
        // Opens the system network settings from the error fallback. The reload button itself gets
        // no listener here.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page before the presenter work, so the visit is counted even if the
        // presenter calls fail.
        PageStatUtil.recordPage(getContext(), "");
        // Both presenter calls share one try, so a failure in refreshOnVisible also skips
        // startOnVisible. The exception is swallowed, and the listener below is still notified.
        try {
            presenter.refreshOnVisible();
            presenter.startOnVisible();
        } catch (Exception e) {

        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();

        // The listener hears about the hidden state before the presenter is stopped, the reverse
        // of the order used in onVisible.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        try {
            presenter.stopOnInvisible();
        } catch (Exception e) {

        }

        // The message is only logged when isUserVisible is true.
        if (isUserVisible) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, so this view must hold the bound ids before
        // ButterKnife.bind runs on it.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        /**----------------- 修改悬浮按钮-宽布局的右边距*/
        ButterKnife.bind(this, v);
        floatBase = (LinearLayout) v.findViewById(R.id.linear_float_base);
        // Sets a right margin of dp2px(10) on the float container. Existing margin params keep
        // their other margins, while plain or missing params are replaced by new margin params
        // with width and height copied and only the right margin set.
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        int px = DensityUtil.dp2px(10);
        if (layoutParams == null) {/*原始布局无LayoutParams...*/
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {/*原始布局有margin...*/
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.rightMargin = px;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, px, 0);
        }
        floatBase.setLayoutParams(marginLayoutParams);
        return v;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind clears the annotated fields. The lines after it reset the home state
        // holder, the load flag and the static references that unbind does not cover.
        super.onDestroyView();
        ButterKnife.unbind(this);
        HomeStateHolder.setState("-1");
        hasLoaded = false;
        // the static views, presenter and animation go with the views, so they keep no old activity
        viewPager = null;
        categoryPickIcon = null;
        categoryGrid = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = floatBase = floatBtnNum = null;
        floatBtnToTop = categoryPopBase = categoryPickRemind = dragFloatAd = strategyBase = null;
        categoryPickClose = bacNor = bacNor1 = bacNor2 = bacBanner = snapTopLine = snapBottomLine = null;
        floatNumCurrent = floatNumTotal = null;
        floatBtn = null;
        presenter = null;
        animation = null;
    }

    @Override
    public void initPresenter() {
        // Called outside the code shown here. Every static helper and initData depend on this
        // presenter being set.
        presenter = new HomePresenter(this);
    }


    /*
     *<p>
     * 处理传入的intent（如推送）
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when both the intentBean extra and the INTENT_FROM_TYPE extra are present. For
        // bean type 13 it jumps to page 0 without animation and passes the intent on to that
        // page's fragment. For type 6 it closes the panel and shows the channel whose id is the
        // bean's url. Other types are ignored.
        String type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + type);
        if (null != bean) {
            if (null != type)
                if (bean.getType() == 13) {
                    viewPager.setCurrentItem(0,false);
                    presenter.getTabFragment(0).onNewIntent(intent);
                } else if (bean.getType() == 6) {
                    String channelId = bean.getUrl();
                    setCategoryVisible(false);
                    presenter.showChannel(channelId);

                }
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    /*
     * <p>
     * 滚动到指定标签页
     */
    private void scrollToPage(int position) {
        // Closes the panel before switching pages, so the grid does not stay over the new page.
        setCategoryVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    /*
     * <p>
     * 设置类目面板
     */
    private void setupCategoryPopup() {
        // The grid's item position is used directly as the pager page index, so the grid items
        // must follow the order of the pager pages.
        presenter.initCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scrollToPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search, sign and message views are registered with this listener in initData;
        // other ids fall through without action.
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
        }
    }

    /*
     *<p>
     *搜索
     */
    private void onSearchClick() {
        // Each top-bar action closes the category panel before it leaves the page.
        setCategoryVisible(false);
        presenter.toSearch();
    }

    /*
     *<p>
     *消息
     */
    private void onMsgClick() {
        setCategoryVisible(false);

        // The click event is sent before the login check, so it is recorded whether or not the
        // user is logged in.
        StatEvent statEvent = new StatEvent();
        statEvent.setEventType("click");
        statEvent.setEventId("");
        statEvent.setFromId("");
        statEvent.setFromName("normal");
        EventStatUtil.onEvent(
                getActivity().getApplicationContext()
                , statEvent.getEventType()
                , statEvent.getEventId()
                , statEvent.getFromId()
                , statEvent.getFromName()
                , statEvent.getEventLabel()
        );
        // The route is built from the same ids as the event and sent to MessageActivity inside an
        // IntentDataBean. The login screen does not receive it.
        String eventRoute = EventStatUtil.getEventRoute(false, statEvent.getFromId(), statEvent.getEventId());

        if (LoginUtils.isLogin(getContext())) {

            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean bean = new IntentDataBean();
            bean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", bean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /*
     *<p>
     *  签到
     */
    private void onSignClick() {
        setCategoryVisible(false);

        // Records the same kind of click event as onMsgClick before checking login.
        StatEvent statEvent = new StatEvent();
        statEvent.setEventType("click");
        statEvent.setEventId("");
        statEvent.setFromId("");
        statEvent.setFromName("normal");
        EventStatUtil.onEvent(
                getActivity().getApplicationContext()
                , statEvent.getEventType()
                , statEvent.getEventId()
                , statEvent.getFromId()
                , statEvent.getFromName()
                , statEvent.getEventLabel()
        );
        EventStatUtil.getEventRoute(false, statEvent.getFromId(), statEvent.getEventId());


        // Logged-in users go to the sign-in page; others are sent to the login screen instead.
        if (LoginUtils.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The getters below hand the presenter the views and hosts it works on.
     */
    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceHolder() {
        return v_p_holder;
    }

    @Override
    public View getMsgPoint() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase found by findViewById in initView, not the ButterKnife field
     * bound to the same id.
     */
    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    /**
     * Returns the activity field inherited from the base class.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Returns the static pager, which is null after onDestroyView.
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTab;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }


    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    /**
     * Returns the static container found in onCreateView, which onDestroyView clears to null.
     */
    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatClose() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImage() {
        return imageFloatContent;
    }
}
