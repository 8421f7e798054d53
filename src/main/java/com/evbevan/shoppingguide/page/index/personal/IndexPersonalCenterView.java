/*
 * Declares what the personal-center presenter can get from its view: the host activity, the
 * fragment and one getter per widget, so it can fill the page sections without knowing the
 * fragment class. IndexPersonalCenterFragment implements every method by returning its bound
 * field.
 */
package com.evbevan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbevan.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView
{
    /**
     *
     * @return 获取getHostActivity
     */
    public Activity getHostActivity();
    /**
     * Gives the presenter the fragment itself, for calls that need a Fragment rather than the
     * Activity.
     */
    public Fragment getFragment();
    public ImageView getImgPersonalUserLogo();
    public TextView getTvPersonalLoginRegister();
    public RelativeLayout getRelativeSignBase();
    public TextView getTvSignRemind();
    public LinearLayout getLinearPersonalSignIn();
    public LinearLayout getLinearNotSignRemind();
    public TextView getTvNotSignRemind();
    public LinearLayout getLinearPersonalPointInfo();
    public LinearLayout getLinearPersonalModulePointInfoRules();
    public TextView getTvPersonalModulePointInfoNum();
    public LinearLayout getLinearPersonalModulePointInfoWithdraw();
    public LinearLayout getLinearPersonalModulePointInfoStore();
    public TextView getTvPersonalModulePointInfoEstimateThisMonth();
    public TextView getTvPersonalModulePointInfoEstimateLastMonth();
    public LinearLayout getLinearPersonalGoodsStatus();
    public LinearLayout getLinearToMyOrder();
    public LinearLayout getLinearToCollect();
    public LinearLayout getLinearToFootprint();
    public LinearLayout getLinearPersonalCenterConfigActBase();
    public SuperDraweeView getImgPersonalCenterConfigAct();
    /**
     * Returns the skeleton-screen root.
     */
    public LinearLayout getSkeletonRoot();
    public LinearLayout getLinearPersonalCenterTkToolsBase();
    /**
     * The three MyGridView getters expose the grids of the tk tools, activity and tools sections,
     * each next to the getter for its base layout.
     */
    public MyGridView getGridPersonalCenterTkTools();
    public LinearLayout getLinearPersonalCenterActivityBase();
    public MyGridView getGridPersonalCenterActivity();
    public LinearLayout getLinearPersonalCenterToolsBase();
    public MyGridView getGridPersonalCenterTools();
}
