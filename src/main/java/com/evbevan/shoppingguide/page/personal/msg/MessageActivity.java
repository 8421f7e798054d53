package com.evbevan.shoppingguide.page.personal.msg;

import com.dataoke.shoppingguide.app623707.R;
import com.evbevan.shoppingguide.ui.activity.base.PlainScreenActivity;

/**
 * A plain screen (no sign-in service is rebuilt): its title and what its intent handed it.
 */
public class MessageActivity extends PlainScreenActivity {

    /**
     * The screen's title, as a string resource id.
     */
    @Override
    protected int getTitleRes() {
        return R.string.app_title_message;
    }
}
