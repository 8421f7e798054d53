/*
 * Wires the one frame_empty_base view of a ModulesEmptyVH: bind looks it up by id and casts it,
 * and unbind sets the field back to null.
 */
package com.evbevan.shoppingguide.page.index.ddq.adapter.vh;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is absent.
        target.frame_empty_base = finder.castView(finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
