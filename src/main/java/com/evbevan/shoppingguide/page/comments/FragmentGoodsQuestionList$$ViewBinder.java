/*
 * ButterKnife binder for FragmentGoodsQuestionList: bind looks up the loading-status view, the
 * refresh layout and the list by id and assigns them to the fragment's fields; unbind nulls all
 * three. Using those fields is only valid between the two calls.
 */
package com.evbevan.shoppingguide.page.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

// 绑定view
public class FragmentGoodsQuestionList$$ViewBinder<T extends FragmentGoodsQuestionList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Missing ids fail binding with a message that names the field, since each lookup is
        // required; castView gives the view the field's type.
        target.load_status_view = finder.castView((View)
                        finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"),
                R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = finder.castView((View)
                        finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget = finder.castView((View)
                        finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"),
                R.id.swipe_target, "field 'swipeTarget'");
    }

    @Override
    public void unbind(T target) {
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }
}
