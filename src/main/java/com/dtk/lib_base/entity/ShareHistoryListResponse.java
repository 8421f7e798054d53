package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A page of share records and how many records match in all.
 */
public class ShareHistoryListResponse {
    /**
     * All matching records across pages; list holds just this page.
     */
    private int total;
    private List<ShareRecord> list;

    public int getTotal() {
        return total;
    }

    public List<ShareRecord> getList() {
        return list;
    }

    /**
     * A shared goods and the state of the order made through the share.
     */
    public static class ShareRecord {
        private String id;
        private String title;
        /**
         * Status and date come as text; the server filters records by them.
         */
        private String status;
        private String date;
        private String commission;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
