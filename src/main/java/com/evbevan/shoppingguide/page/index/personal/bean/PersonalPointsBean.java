package com.evbevan.shoppingguide.page.index.personal.bean;

/**
 * The user's points and the estimated earnings of this month and the last.
 */
public class PersonalPointsBean {
    /**
     * The points go into personal_point_num; the two months' earnings are shown as the server
     * sends them.
     */
    private int num;
    private String thisMonth;
    private String lastMonth;

    public int getNum() {
        return num;
    }

    public String getThisMonth() {
        return thisMonth;
    }

    public String getLastMonth() {
        return lastMonth;
    }
}
