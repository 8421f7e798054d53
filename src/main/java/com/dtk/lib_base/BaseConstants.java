package com.dtk.lib_base;

/**
 * The keys the app puts into and reads from intents, arguments and preferences.
 */
public class BaseConstants {
    /** Intent extra: the id (a String) of the goods whose comments and questions are shown. */
    public static final String KEY_GOODS_ID = "goods_id";
}
