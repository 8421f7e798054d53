package com.evbevan.shoppingguide.page.index.personal.bean;

/**
 * The signed-in user as the personal centre shows them: name, picture, whether they signed in
 * today with the reminder shown beside it, and their points.
 */
public class PersonalUserBean {
    private String name;
    private String avatar;
    /**
     * Picks which sign-in row shows; signRemind is set into both rows.
     */
    private boolean signed;
    private String signRemind;
    /**
     * Read for every signed-in user the centre shows.
     */
    private PersonalPointsBean points;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSigned() {
        return signed;
    }

    public String getSignRemind() {
        return signRemind;
    }

    public PersonalPointsBean getPoints() {
        return points;
    }
}
