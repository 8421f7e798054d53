package com.evbevan.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

/**
 * A goods' questions, each with its first answer; a tap on a row goes to the child click listener.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsQuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsQuestionBean> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsQuestionBean item) {
        // The whole row is the registered child, so a tap anywhere on it reaches
        // OnItemChildClickListener with its position.
        helper.setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_answer, item.getAnswer())
                .addOnClickListener(R.id.layout_question_item);
    }
}
