package com.evbevan.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * The personal centre's configured activity picture with its jump, and its three tool grids.
 */
public class PersonalToolsBean {
    /**
     * An empty picture hides the activity section; actJump is used only when there is a picture.
     */
    private String actPic;
    private String actJump;
    /**
     * Each grid's section is hidden when its list is null or empty.
     */
    private List<Tool> tkTools;
    private List<Tool> activities;
    private List<Tool> tools;

    public String getActPic() {
        return actPic;
    }

    public String getActJump() {
        return actJump;
    }

    public List<Tool> getTkTools() {
        return tkTools;
    }

    public List<Tool> getActivities() {
        return activities;
    }

    public List<Tool> getTools() {
        return tools;
    }

    /** A grid item: its name, icon and the jump naming the screen it opens. */
    public static class Tool {
        private String name;
        private String icon;
        /**
         * "favorite" opens the favourites tab, a key of the screens map opens that screen, and any
         * other jump is only logged.
         */
        private String jump;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getJump() {
            return jump;
        }
    }
}
