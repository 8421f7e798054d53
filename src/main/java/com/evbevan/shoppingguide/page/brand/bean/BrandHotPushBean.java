/*
 * Mutable data holder for one hot-push item inside a brand list entry; BrandListItemData keeps a
 * list of these. Every member is a plain getter/setter over its own field with no checks, defaults
 * or derived values, so object fields stay null while unset numbers read 0 and unset booleans read
 * false. Label data is split between BrandLabel fields and the nested NormalLabel holder.
 */
package com.evbevan.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * 品牌页列表数据的热推商品实体类
 */

public class BrandHotPushBean {

    private String id;

    private String pic;

    /**
     * The three amount fields are doubles stored exactly as given; nothing here rounds them or
     * relates one to another, so any comparison or difference is the caller's job.
     */
    private double quanJine;

    private double yuanjia;

    private double jiage;

    private String sellDear;

    /**
     * These three flags are ints rather than booleans and accept any value; no range is enforced
     * here.
     */
    private int tmall;

    private int flagshipStore;

    private int isHaitao;

    private String sellerId;

    //商品名称
    private String dtitle;

    private double discount;

    private String xiaoliangText;

    private String brandId;

    /**
     * goodsLabels holds BrandLabel items, while smallLabel and normalLabel below use the nested
     * NormalLabel type; the two types are not interchangeable.
     */
    private List<BrandLabel> goodsLabels;

    private NormalLabel smallLabel;

    private NormalLabel normalLabel;

    private BrandLabel goodsLabelOne;

    private BrandLabel brandLabelOne;

    private BrandLabel brandLabelTwo;

    /**
     * The field keeps the "is" prefix, so its accessors are isShowSellPoint and setShowSellPoint
     * rather than names built from the full field name.
     */
    private boolean isShowSellPoint;

    private String labelTwo;

    //是否展示销量
    private boolean showSaleCount;

    public String getXiaoliangText() {
        return xiaoliangText;
    }

    public void setXiaoliangText(String xiaoliangText) {
        this.xiaoliangText = xiaoliangText;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * it is null until set.
     */
    public List<BrandLabel> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<BrandLabel> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public BrandLabel getBrandLabelOne() {
        return brandLabelOne;
    }

    public void setBrandLabelOne(BrandLabel brandLabelOne) {
        this.brandLabelOne = brandLabelOne;
    }

    public BrandLabel getBrandLabelTwo() {
        return brandLabelTwo;
    }

    public NormalLabel getSmallLabel() {
        return smallLabel;
    }

    public void setSmallLabel(NormalLabel smallLabel) {
        this.smallLabel = smallLabel;
    }

    public void setBrandLabelTwo(BrandLabel brandLabelTwo) {
        this.brandLabelTwo = brandLabelTwo;
    }

    public NormalLabel getNormalLabel() {
        return normalLabel;
    }

    public void setNormalLabel(NormalLabel normalLabel) {
        this.normalLabel = normalLabel;
    }

    public BrandLabel getGoodsLabelOne() {
        return goodsLabelOne;
    }

    public void setGoodsLabelOne(BrandLabel goodsLabelOne) {
        this.goodsLabelOne = goodsLabelOne;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getQuanJine() {
        return quanJine;
    }

    public void setQuanJine(double quanJine) {
        this.quanJine = quanJine;
    }

    public double getYuanjia() {
        return yuanjia;
    }

    public void setYuanjia(double yuanjia) {
        this.yuanjia = yuanjia;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public int getTmall() {
        return tmall;
    }

    public void setTmall(int tmall) {
        this.tmall = tmall;
    }

    public int getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(int flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public int getIsHaitao() {
        return isHaitao;
    }

    public void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getSellDear() {
        return sellDear;
    }

    public void setSellDear(String sellDear) {
        this.sellDear = sellDear;
    }

    public boolean isShowSellPoint() {
        return isShowSellPoint;
    }

    public void setShowSellPoint(boolean showSellPoint) {
        isShowSellPoint = showSellPoint;
    }

    /**
     * Static nested holder for a single image string, used for both smallLabel and normalLabel;
     * being static, it can be built without an outer BrandHotPushBean.
     */
    public static class NormalLabel {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
