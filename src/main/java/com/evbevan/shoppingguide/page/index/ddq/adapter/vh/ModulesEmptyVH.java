/*
 * Holds the view for an empty module row in a RecyclerView. It binds frame_empty_base through
 * ButterKnife when constructed and keeps the host activity and its application context.
 */
package com.evbevan.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app623707.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;
    private Context appContext;

    public ModulesEmptyVH(View view, Activity ac) {
        super(view);
        ButterKnife.bind(this, view);
        activity = ac;
        // ac must be non-null, since its application context is read right here.
        appContext = activity.getApplicationContext();

    }
}
