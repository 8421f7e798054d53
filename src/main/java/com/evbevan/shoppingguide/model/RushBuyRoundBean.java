package com.evbevan.shoppingguide.model;

import java.io.Serializable;

/**
 * A flash-sale round: the round the server knows it by, its time as shown, its state as shown
 * ("抢购中"...) and whether it is the round on sale now (is_current 1).
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * Field names follow the JSON keys, so renaming one stops it being filled.
     */
    private String round;
    private String round_show;
    private String status_show;
    /**
     * 1 marks the current round; any other value is not current.
     */
    private int is_current;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getStatus_show() {
        return status_show;
    }

    public int getIs_current() {
        return is_current;
    }
}
