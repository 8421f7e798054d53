/*
 * Hosts the "my order" screen: a title bar, a scrolling reminder strip with a close button, a tab
 * indicator above a view pager, a help button, and a network error panel. The layout's views are
 * bound into annotated fields, and initData sets the title, attaches the back and settings click
 * handlers, then has the presenter build the page. The presenter reaches every view it needs
 * through the MyOrderActivityView getters at the bottom, and the page content is not built in this
 * class.
 */
package com.evbevan.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.point.presenter.MyOrderActivityPresenter;
import com.evbevan.shoppingguide.page.point.presenter.MyOrderActivityPresenterImpl;
import com.evbevan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evbevan.shoppingguide.ui.widget.HackyViewPager;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.statusbar.StatusBarHelper;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @des ${我的订单Activity}
 */

public class MyOrderActivity extends BaseFgActivity implements MyOrderActivityView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_right_btn)
    LinearLayout linear_right_btn;
    @Bind(R.id.linear_right_holder)
    LinearLayout linear_right_holder;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.linear_point_order_remind)
    LinearLayout linear_point_order_remind;
    @Bind(R.id.mtv_point_order_remind)
    MarqueeTextView mtv_point_order_remind;
    @Bind(R.id.linear_point_order_remind_close)
    LinearLayout linear_point_order_remind_close;//跑马灯关闭按钮
    @Bind(R.id.magic_indicator_my_order)
    MagicIndicator magic_indicator_my_order;//顶部tab按钮
    @Bind(R.id.linear_point_order_qs)
    LinearLayout linear_point_order_qs;//问号按钮
    @Bind(R.id.viewpager_my_order)
    HackyViewPager viewpager_my_order;
    @Bind(R.id.layout_title_my_order)
    LinearLayout layout_title_my_order;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Created in createPresenter and first used in initData, so it is null until createPresenter
     * has run.
     */
    private MyOrderActivityPresenter mPresenter;
    //标题标记
    private String mTitle = "Title";

    //设置网络错误界面点击监听
    public void setNetErrorClickListener() {
        // Only the "go to settings" text gets a handler here. It opens the system network settings
        // with this activity as the context.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openNetworkSettings(MyOrderActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id in the Bind annotations, because each of them is looked
        // up as a required view.
        return R.layout.activity_my_order;
    }

    @Override
    public void createPresenter() {
        // The presenter gets this activity as its view, which is how it reaches the getters below.
        mPresenter = new MyOrderActivityPresenterImpl(this);
    }

    //返回方法
    public void goBack() {
        // Closes only this activity, with no result, and returns to whatever is below it on the
        // back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    /**
     * Order matters here. The title and click handlers go onto views that must already be bound,
     * initPage needs mPresenter to be non-null, and the status bar adjustment comes last, on the
     * bound title layout.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Replaces the "Title" default, so the placeholder never reaches the screen once initData
        // has run.
        mTitle = "我的订单";
        tv_top_title.setText(mTitle);
        //点击事件
        linear_left_back.setOnClickListener(this);
        //网络错误时跳转设置
        setNetErrorClickListener();
        //由presenter初始化页面
        mPresenter.initPage();
        StatusBarHelper.adaptTitleBar(this, layout_title_my_order, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here. Clicks from any other view that uses this listener
        // match no case and are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                //返回
                goBack();
                break;
        }
    }

    @Override
    public BaseFgActivity getActivity() {
        // Gives the presenter the activity itself, for example as a context or for starting
        // screens.
        return this;
    }

    @Override
    public android.support.v4.app.FragmentManager getPagerFragmentManager() {
        // Returns the support fragment manager, which the presenter can use to back pager pages
        // with fragments.
        return getSupportFragmentManager();
    }

    /**
     * The getters from here down return the bound fields as they are. They are non-null only after
     * binding has run.
     */
    @Override
    public LinearLayout getRightButtonContainer() {
        return linear_right_btn;
    }

    @Override
    public LinearLayout getRightHolderLayout() {
        return linear_right_holder;
    }

    @Override
    public LinearLayout getRemindLayout() {
        return linear_point_order_remind;
    }

    @Override
    public MarqueeTextView getRemindText() {
        return mtv_point_order_remind;
    }

    @Override
    public LinearLayout getRemindCloseLayout() {
        return linear_point_order_remind_close;
    }

    @Override
    public MagicIndicator getMagicIndicator() {
        return magic_indicator_my_order;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager_my_order;
    }

    @Override
    public LinearLayout getQsLayout() {
        return linear_point_order_qs;
    }
}
