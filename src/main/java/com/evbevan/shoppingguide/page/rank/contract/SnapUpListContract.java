/*
 * Declares the MVP pair for one snap-up rank list: the model loads a page's rank data by string
 * page id as an Observable of BaseResult, and the view receives the unwrapped entity through
 * showSnapUpList.
 */
package com.evbevan.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

/**
 * 描述：疯抢榜列表 - MVP 契约类
 */

public interface SnapUpListContract {

    interface ListView extends BaseView {
        /**
         * 显示疯抢榜列表
         */
        void showSnapUpList(SnapUpListItemEntityPhp snapUpList);
    }

    interface ListModel {
        /**
         * 加载疯抢榜列表
         */
        Observable<BaseResult<SnapUpListItemEntityPhp>> loadSnapUpList(Context context, String pageId);
    }
}
