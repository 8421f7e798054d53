package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

/**
 * Reads and shows prices given as text.
 */
public class PriceUtil {

    /**
     * The price as a number; 0 when it is empty or not a number.
     */
    public static double toDouble(String price) {
        try {
            // Trimmed so " 9.9 " reads as 9.9; "NaN" and "Infinity" parse as those values, not as
            // 0.
            return Double.parseDouble(price.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The price without trailing zeros ("29.90" shows "29.9", "10.00" shows "10"); text that is
     * not a number is shown as it is.
     */
    public static String formatPrice(String price) {
        try {
            // toPlainString shows "10.00" as "10" rather than the "1E+1" that stripTrailingZeros
            // leaves.
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NullPointerException | NumberFormatException e) {
            return price == null ? "" : price;
        }
    }
}
