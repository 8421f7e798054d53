package com.evbevan.shoppingguide.page.detail.contract;

import com.dtk.lib_base.mvp.BaseView;

/**
 * The share help page: the presenter hands its view the help text.
 */
public interface QuestionContract {
    interface View extends BaseView {
        /**
         * Receives the help text as the server answered.
         */
        void showQuestion(String question);
    }
}
