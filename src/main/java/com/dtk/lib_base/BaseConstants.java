package com.dtk.lib_base;

/**
 * The keys the app puts into and reads from intents, arguments and preferences.
 */
public class BaseConstants {
    /** Intent extra: the id (a String) of the goods whose comments and questions are shown. */
    public static final String KEY_GOODS_ID = "goods_id";
    /** The GoodsShareBean handed to the share poster maker in its intent. */
    public static final String KEY_INTENT_BEAN = "key_intent_bean";
    /** The GoodsShareBean in the arguments of poster templates one, three and four. */
    public static final String KEY_DATA = "key_data";
    /** The GoodsShareBean in the arguments of poster template two. */
    public static final String BEAN_KEY = "bean_key";
    /** The GoodsShareBean in the arguments of poster template five. */
    public static final String INTENT_KEY_BEAN = "intent_key_bean";
}
