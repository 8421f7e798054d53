/*
 * Binds the six annotated view fields of IndexCategoryPro2Fg to views looked up by resource id in
 * the given source, and clears them again on unbind. bind must run before the fragment uses those
 * fields, and unbind leaves each of them null.
 */
package com.evbevan.shoppingguide.page.index.category;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;

public class IndexCategoryPro2Fg$$ViewBinder <T extends IndexCategoryPro2Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field goes through findRequiredView, which fails with an error naming the field if
        // the id is not found, then through castView, which casts to the field's declared type and
        // names the same field if the cast fails.
        target.linearSearchKeywordBac = finder.castView(finder.findRequiredView(source,
                R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"), R.id.linear_title_search_bac,
                "field 'linearSearchKeywordBac'");
        target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword,
                "field 'tvSearch'"), R.id.tv_search_keyword, "field 'tvSearch'");
        target.linearCategoryBase = finder.castView(finder.findRequiredView(source,
                R.id.linear_category_base, "field 'linearCategoryBase'"), R.id.linear_category_base,
                "field 'linearCategoryBase'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source,
                R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"),
                R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields set in bind, so once ButterKnife.unbind runs from
        // onDestroyView, any later use of them sees null.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearCategoryBase = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
