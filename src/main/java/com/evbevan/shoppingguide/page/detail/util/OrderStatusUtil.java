/*
 * Converts between order-status display labels and status codes. toStatusCode maps five fixed
 * labels to ALL, HAS_ACCOUNT, HAS_PAID, HAS_ARRIVE and HAS_LOSE_EFFICACY. toStatusText goes from
 * those codes back to text.
 */
package com.evbevan.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusUtil {
    public static String toStatusCode(String statusCNS) {
        String status = "";
        // The emptiness check keeps null out of the switch, since switching on a null string
        // throws NullPointerException.
        if (TextUtils.isEmpty(statusCNS)) {
            status = "";
        } else {
            // Matching uses String.equals, so it is exact and case-sensitive; a label that matches
            // no case leaves status empty.
            switch (statusCNS) {
                case "\u5168\u90e8\u72b6\u6001":
                    status = "ALL";
                    break;
                case "\u5df2\u7ed3\u7b97":
                    status = "HAS_ACCOUNT";
                    break;
                case "\u5df2\u4ed8\u6b3e":
                    status = "HAS_PAID";
                    break;
                case "\u5df2\u5230\u8d26":
                    status = "HAS_ARRIVE";
                    break;
                case "\u5df2\u5931\u6548":
                    status = "HAS_LOSE_EFFICACY";
                    break;

            }
        }
        return status;
    }

    public static String toStatusText(String statusCode, boolean big) {
        String status = "";
        if (TextUtils.isEmpty(statusCode)) {
            status = "";
        } else {
            switch (statusCode) {
                case "ALL":
                    status = "";
                    break;
                case "HAS_ACCOUNT":
                    status = "";
                    break;
                case "HAS_PAID":
                    status = "";
                    break;
                case "HAS_ARRIVE":
                    status = "";
                    break;
                case "HAS_LOSE_EFFICACY":
                    // The big flag affects only HAS_LOSE_EFFICACY, and unknown codes fall through
                    // with the empty default.
                    status = big ? "--" : "";
                    break;

            }
        }
        return status;
    }
}
