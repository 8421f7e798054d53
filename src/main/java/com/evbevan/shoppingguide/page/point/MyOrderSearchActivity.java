/*
 * A screen for searching orders by order number. It sets up the title bar, the back button and the
 * network-settings link, then hands the input box, the search button and the loading views to a
 * presenter. getLayoutId supplies the layout that the base activity binds. initView calls
 * presenter.init(), so initPresenter must run before initView. The presenter reaches the views
 * only through the getters at the end of the class.
 */
package com.evbevan.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.page.point.presenter.MyOrderSearchPresenter;
import com.evbevan.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.evbevan.shoppingguide.ui.activity.base.BaseActivity;
import com.evbevan.shoppingguide.ui.widget.CleanableEditText;
import com.evbevan.shoppingguide.util.network.NetworkSettingsUtil;
import com.evbevan.shoppingguide.util.statusbar.StatusBarHelper;

public class MyOrderSearchActivity extends BaseActivity implements
        OrderSearchView {

    //title 部分
    @Bind(R.id.linear_left_back)
            LinearLayout linear_left_back;        //返回按钮
    @Bind(R.id.tv_top_title)
            TextView tv_top_title;//Top标题
    @Bind(R.id.view_title_cut_line)
            View view_title_cut_line;      //标题下面的线

    @Bind(R.id.edt_order_search_order_no)
            CleanableEditText edt_order_search_order_no;  //订单号输入框


    @Bind(R.id.linear_order_search_do_search)
            LinearLayout linear_order_search_do_search;       //搜索

    @Bind(R.id.linear_loading)
            LinearLayout linearLoading;//Loading加载
    @Bind(R.id.custom_dialog_progress_message)
            TextView custom_dialog_progress_message;//Loading加载文字显示

    @Bind(R.id.linear_net_error_reload)
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
            TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
            Button btnErrorReload;
    @Bind(R.id.layout_title_order_search)
            LinearLayout layout_title;  //标题栏


    /**
     * The placeholder is replaced in initView before it is ever shown.
     */
    private String title = "Title";
    private OrderSearchPresenter presenter;

    /**
     * 初始化 网络错误时 跳转网络设置的按钮
     */
    public void initNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity itself is passed as the Context for opening the network settings.
                NetworkSettingsUtil.openNetworkSettings(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        presenter = new MyOrderSearchPresenter(this);
    }

    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        // The activity is the click listener, and onClick dispatches on the view id.
        linear_left_back.setOnClickListener(this);

        // Passing false keeps the current adaptTitleBar behaviour for this screen's title bar.
        StatusBarHelper.adaptTitleBar(this, layout_title, false);

        initNetSettingButton();

        // Runs last, so the presenter sees the title bar and the network link already set up when
        // it reads the views through the getters.
        presenter.init();
    }

    @Override
    protected void loadData() {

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
        // Only the back button is handled; clicks from any other view registered with this
        // listener fall to default and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Gives the presenter the hosting activity, since it holds only the OrderSearchView
        // interface.
        return this;
    }

    @Override
    public CleanableEditText getOrderNoEditText() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchLayout() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return custom_dialog_progress_message;
    }
}
