package com.dtk.lib_base;

/**
 * The keys the app puts into and reads from intents, arguments and preferences.
 */
public class BaseConstants {
}
