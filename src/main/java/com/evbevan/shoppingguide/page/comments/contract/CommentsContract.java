package com.evbevan.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * A goods' comments: the presenter hands its view the keywords and comments.
 */
public interface CommentsContract {
    interface View extends BaseView {
        /**
         * Receives the whole response; keywords and comments both come in it.
         */
        void onCommentsLoaded(GoodsDCommentsResponse response);
    }
}
