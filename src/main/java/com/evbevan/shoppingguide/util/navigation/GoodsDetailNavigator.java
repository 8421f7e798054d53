/*
 * Starts the comments screen for a goods and passes only its id, under BaseConstants.KEY_GOODS_ID.
 * No new-task flag is added, so the context is expected to be an Activity.
 */
package com.evbevan.shoppingguide.util.navigation;

import android.content.Context;
import android.content.Intent;

import com.dtk.lib_base.BaseConstants;
import com.evbevan.shoppingguide.model.IntentGoodsDetailBean;
import com.evbevan.shoppingguide.page.comments.GoodsDetailsCommentsActivity;

/**
 * Opens a goods' screen: its comments and questions.
 */
public class GoodsDetailNavigator {

    public static void startGoodsDetail(Context context, IntentGoodsDetailBean goods) {
        Intent intent = new Intent(context, GoodsDetailsCommentsActivity.class);
        intent.putExtra(BaseConstants.KEY_GOODS_ID, goods.getId());
        context.startActivity(intent);
    }
}
