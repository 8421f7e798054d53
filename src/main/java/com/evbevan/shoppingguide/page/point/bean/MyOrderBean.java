package com.evbevan.shoppingguide.page.point.bean;

/**
 * An order of the user: the goods bought, the order number, what was paid and what it earns, when
 * it was made and its status.
 */
public class MyOrderBean {
    /**
     * Every field is text as the server sends it; amounts and time are shown without parsing.
     */
    private String orderNo;
    private String goodsTitle;
    private String goodsPic;
    private String payAmount;
    private String commission;
    private String createTime;
    private String statusText;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getCommission() {
        return commission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusText() {
        return statusText;
    }
}
