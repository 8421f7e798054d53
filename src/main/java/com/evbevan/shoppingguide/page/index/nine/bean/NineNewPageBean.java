package com.evbevan.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * What the 9.9 tab shows: its navigation entries, each opening a gather list, and its tabs.
 */
public class NineNewPageBean {
    /**
     * Either list can be absent from the answer; the presenter copies tabs only when they are not
     * null.
     */
    private List<Navigation> navigation;
    private List<NineNewTabBean> tabs;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<NineNewTabBean> getTabs() {
        return tabs;
    }

    /**
     * A navigation entry: the tag of the gather list it opens, its title and picture, and its type
     * (a snap-up entry opens the snap-up gather list).
     */
    public static class Navigation {
        /**
         * Only type 2 counts as snap-up; every other type opens the plain gather list.
         */
        public static final int TYPE_SNAP = 2;
        /**
         * Passed on as the "intent_tag" extra, which the gather list sends as its "tag" parameter.
         */
        private String tag;
        private String title;
        private String image;
        private int type;

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public boolean isSnap() {
            return type == TYPE_SNAP;
        }
    }
}
