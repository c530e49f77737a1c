/*
 * Wraps a list of id-and-name market entries in one content field, reached through a plain getter
 * and setter.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

/**
 * A page of professional markets found by a search.
 */
public class ProfessionalMarketBean {

    /**
     * Null when the page was never filled, which is not the same as an empty list, so callers that
     * iterate it need a null check.
     */
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    /**
     * One market: its id and name.
     */
    public static class ContentDTO {
        /**
         * A long, unlike the int ids of the other beans, and 0 until set.
         */
        private long id;
        private String marketName;

        public long getId() {
            return id;
        }

        public String getMarketName() {
            return marketName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }
    }
}
