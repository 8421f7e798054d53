/*
 * Plain holders with getters only, and no setters or constructors, so every field keeps its
 * default unless something fills it by reflection; the two nested types give each list its element
 * type.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comments: the keywords buyers use most, each with how often, and the comments.
 */
public class GoodsDCommentsResponse {
    /**
     * Null, not empty, until filled, so callers must check before looping.
     */
    private List<Keyword> keywords;
    private List<Comment> comments;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public static class Keyword {
        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }

    public static class Comment {
        private String userName;
        /**
         * Kept as the text received; nothing here parses it.
         */
        private String date;
        private String content;

        public String getUserName() {
            return userName;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
