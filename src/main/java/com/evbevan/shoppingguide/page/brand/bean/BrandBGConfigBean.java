/*
 * Plain mutable holder for the brand page's background and header settings: four String fields,
 * each read and written only through its own getter and setter with no checks or derived values,
 * so any field stays null until its setter runs.
 */
package com.evbevan.shoppingguide.page.brand.bean;

/**
 * 品牌页的背景图、头部字段实体类
 */

public class BrandBGConfigBean {

    private String bannerPic;

    private String navName;

    private String topBannerPic;

    private String topPageName;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getTopBannerPic() {
        return topBannerPic;
    }

    public void setTopBannerPic(String topBannerPic) {
        this.topBannerPic = topBannerPic;
    }

    public String getTopPageName() {
        return topPageName;
    }

    public void setTopPageName(String topPageName) {
        this.topPageName = topPageName;
    }
}
