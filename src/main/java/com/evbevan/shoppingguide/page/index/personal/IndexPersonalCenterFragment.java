/*
 * Shows the index screen's personal-center page as a child fragment that lets a presenter fill its
 * views. initView inflates the layout and sizes two top background views to
 * DensityUtil.getTopHeight(). onCreateView binds the @Bind fields on the view returned by
 * super.onCreateView, and onDestroyView releases them. On first visibility it registers the
 * settings click, calls presenter.init() and installs a scroll listener that fades the top
 * background and title bar. Each later visible call with isUserVisible set runs presenter.onShow
 * and loadData. The presenter reaches the widgets through the IndexPersonalCenterView getters.
 */
package com.evbevan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.evbevan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.evbevan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.evbevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evbevan.shoppingguide.ui.widget.MyGridView;
import com.evbevan.shoppingguide.ui.widget.NotifyingScrollView;
import com.evbevan.shoppingguide.util.ScrollAlphaHelper;
import com.evbevan.shoppingguide.util.log.DensityUtil;
import com.evbevan.shoppingguide.util.stats.PageStatUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * @explain 首页-个人中心 Fragment
 */

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalCenterView
{
    /**
     * Created in initPresenter. onVisible checks it for null but onFirstVisible calls init on it
     * directly, so initPresenter must have run before the first visible call.
     */
    private IndexPersonalCenterPresenter presenter;
    /**
     * Title bar whose alpha the scroll listener updates together with topBaseView.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;

    //顶部设置按钮(跳转到设置页面)、滚动控制、
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    /**
     * The scroll changes of this view drive the alpha of the title bar and top background; its
     * type must be NotifyingScrollView for setOnScrollChangedListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    //用户头像、登录及注册文字、签到信息、消息提醒
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    //我的积分模块
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    //我的商品模块
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    //活动模块区域
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    //骨架屏Root
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    //我的淘客模块
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    //活动模块
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    //实用工具
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    View topBaseView;//用于控制透明度
    /**
     * Sized to the same top height as topBaseView but not touched by the scroll listener, so its
     * alpha stays unchanged.
     */
    View topBaseSecondView;

    /**
     * Returns false only when keyCode is KEYCODE_BACK and true for any other key; the event
     * argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false, so the container only supplies layout parameters; rootView is the
        // inherited field that the base class is expected to return.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int topHeight = DensityUtil.getTopHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseSecondView = rootView.findViewById(R.id.index_personal_top_base1);

        // Must follow both findViewById calls, because applyTopHeight dereferences the two fields
        // they set.
        applyTopHeight(topHeight);
    }

    private void applyTopHeight(int topHeight)
    {
        // A single LayoutParams object is built and set on both views, so a later change to it
        // would affect both; width stays MATCH_PARENT while height becomes topHeight pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = topHeight;
        topBaseView.setLayoutParams(layoutParams);
        topBaseSecondView.setLayoutParams(layoutParams);
    }

    /**
     * Registers the settings click, initialises the presenter and starts scroll tracking, then
     * marks the fragment prepared.
     */
    @Override
    protected void onFirstVisible()
    {
        linear_personal_to_setting.setOnClickListener(this);
        presenter.init();

        bindScrollListener();
        // isPrepared is set before lazyLoad runs, so lazyLoad's guard now depends only on
        // isUserVisible.
        isPrepared = true;
        lazyLoad();
    }

    private void bindScrollListener()
    {
        // Each scroll change passes the new and previous vertical offsets to ScrollAlphaHelper for
        // both faded views; x and oldX are ignored.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY)
            {
                ScrollAlphaHelper.applyAlpha(getContext(), y, oldY, topBaseView);
                ScrollAlphaHelper.applyAlpha(getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter()
    {
        // Passes this fragment as the IndexPersonalCenterView, which is how the presenter reaches
        // the bound widgets.
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    /**
     * @param intent intent
     */
    @Override
    public void onNewIntent(Intent intent)
    {
    }

    /**
     * Runs on each visible event after super.onVisible; data is reloaded through the presenter
     * only when isUserVisible is set and the presenter exists, and the page visit is recorded
     * through PageStatUtil.
     */
    @Override
    protected void onVisible()
    {
        super.onVisible();
        if (isUserVisible)
        {
            if (presenter != null)
            {
                presenter.onShow();
                presenter.loadData();
            }
            PageStatUtil.recordPage(getContext(), "");
        }
        if (isUserVisible)
        {
        }
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        if (isUserVisible)
        {
        }
    }

    /**
     * 执行懒加载
     */
    @Override
    protected void lazyLoad()
    {
        // Returns unless the fragment is both visible to the user and prepared by onFirstVisible.
        if (!isUserVisible || !isPrepared)
        {
            return;
        }
        try
        {
            isUserVisible = true;
        } catch (Exception e)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is bound after super.onCreateView returns it, so the @Bind fields are null
        // during anything super runs before that.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound fields after super.onDestroyView; any getter called after this returns
        // null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View view)
    {
        // Only linear_personal_to_setting is given this listener in the code here, so other ids
        // fall through to default.
        switch (view.getId())
        {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            default:
                break;
        }
    }

    private void openSettings()
    {
        // Uses getActivity for both the Intent and the launch, so the fragment must be attached
        // when the click is handled.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }


    // 静态方法，用于生成实例
    public static IndexPersonalCenterFragment newInstance(String tag)
    {
        Bundle args = new Bundle();
        // The tag is stored under the "tag" key in the arguments, which survive fragment
        // re-creation.
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Activity getHostActivity()
    {
        // Returns the inherited activity field, which the base class sets.
        return activity;
    }

    @Override
    public Fragment getFragment()
    {
        return this;
    }

    /**
     * These getters return the bound fields as they are: non-null only between ButterKnife.bind in
     * onCreateView and unbind in onDestroyView.
     */
    @Override
    public ImageView getImgPersonalUserLogo()
    {
        return img_personal_user_logo;
    }

    @Override
    public TextView getTvPersonalLoginRegister()
    {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getRelativeSignBase()
    {
        return relative_sign_base;
    }

    @Override
    public TextView getTvSignRemind()
    {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalSignIn()
    {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getLinearNotSignRemind()
    {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getTvNotSignRemind()
    {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalPointInfo()
    {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoRules()
    {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getTvPersonalModulePointInfoNum()
    {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoWithdraw()
    {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoStore()
    {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateLastMonth()
    {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateThisMonth()
    {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getLinearPersonalGoodsStatus()
    {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getLinearToMyOrder()
    {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getLinearToCollect()
    {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getLinearToFootprint()
    {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getLinearPersonalCenterConfigActBase()
    {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getImgPersonalCenterConfigAct()
    {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot()
    {
        return skeleton_root;
    }

    @Override
    public LinearLayout getLinearPersonalCenterTkToolsBase()
    {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTkTools()
    {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getLinearPersonalCenterActivityBase()
    {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getGridPersonalCenterActivity()
    {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getLinearPersonalCenterToolsBase()
    {
        return linear_personal_center_tools_base;
    }

    /**
     * Last of the grid getters; like the others it hands out the field itself, so the presenter
     * can change the grid directly.
     */
    @Override
    public MyGridView getGridPersonalCenterTools()
    {
        return grid_personal_center_tools;
    }
}
