package com.evbevan.shoppingguide.util.origin;

/**
 * The platform a goods is sold on, from the origin its data names: Taobao (Tmall too) unless the
 * origin names JD or Pinduoduo.
 */
public class OriginTypeUtil {
    public static final int TYPE_TAOBAO = 1;
    public static final int TYPE_JD = 2;
    public static final int TYPE_PDD = 3;

    public static int getOriginType(String origin) {
        // The match ignores case. A null or unknown origin matches neither check and falls to
        // Taobao.
        if ("jd".equalsIgnoreCase(origin)) {
            return TYPE_JD;
        }
        if ("pdd".equalsIgnoreCase(origin)) {
            return TYPE_PDD;
        }
        return TYPE_TAOBAO;
    }
}
