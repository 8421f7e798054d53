package com.evbevan.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * A goods' questions: the presenter hands its view the questions.
 */
public interface GoodsQuestionListContract {
    interface View extends BaseView {
        /**
         * Receives every question for the goods, as the server answered.
         */
        void onQuestionsLoaded(List<GoodsQuestionBean> questions);
    }
}
