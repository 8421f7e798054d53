/*
 * Declares the MVP pair for the rank category list: the model returns an RxJava Observable of a
 * BaseResult wrapping the category entities, loaded with a Context, and the view receives that
 * list through showCategories.
 */
package com.evbevan.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：疯抢榜单分类 - MVP 契约类
 */

public interface SnapUpCategoryContract {

    interface CategoryView extends BaseView {
        /**
         * 显示榜单分类列表
         */
        void showCategories(List<SnapUpCategoryEntityPhp> categoryList);
    }

    interface CategoryModel {
        /**
         * 加载榜单分类列表
         */
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> loadCategories(Context context);
    }
}
