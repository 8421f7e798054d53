package com.evbevan.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A goods among the user's favourites: its id, name, picture and price, whether it is no longer
 * valid (off sale), and whether it is ticked in the manage mode.
 */
public class CollectGoodsBean extends NormGoodsBean {
    private boolean invalid;
    /**
     * Transient, so the tick is never serialized or filled from the server; every freshly loaded
     * goods starts unticked.
     */
    private transient boolean checked;

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
