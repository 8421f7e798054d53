package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A page of a home feed's goods and how many goods the feed has in all.
 */
public class HomeGoodsListResponse {
    private int total;
    private List<HomeGoods> list;

    public int getTotal() {
        return total;
    }

    public List<HomeGoods> getList() {
        return list;
    }

    /**
     * A goods of the feed: its id, name, picture and price.
     */
    public static class HomeGoods {
        private String id;
        private String title;
        private String image;
        private String price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }
    }
}
