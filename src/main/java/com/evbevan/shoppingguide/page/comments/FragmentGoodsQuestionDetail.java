/*
 * Fragment shell for a question detail screen: it inflates fragment_goods_qe_details, uses a bare
 * BasePresenter and keeps a reference to the host while attached. newInstance stores the product
 * ID under ARG_TB_ID in the arguments; initView does no setup of its own.
 */
package com.evbevan.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment<BasePresenter> {


    public static String ARG_TB_ID = "tbID";

    @Override
    protected BasePresenter createPresenter() {
        // A generic BasePresenter is enough because this fragment implements no view contract.
        return new BasePresenter<>();
    }

    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    private GoodsDetailsCommentsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting requires the host to be GoodsDetailsCommentsActivity; any other host throws
        // ClassCastException. The reference is cleared again in onDetach.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    // 用这两个之一
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {

    }
}
