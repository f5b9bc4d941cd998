/*
 * One page of games: now_page and total_page give the paging position, and lists holds the games
 * on this page. Every value is read through a getter only.
 */
package com.elvalio.gamebox.domain;

import java.util.List;

public class AllGameScreenResult {
    /**
     * now_page and total_page are ints, so they stay 0 when never set; compare them to tell
     * whether more pages follow.
     */
    private int now_page;
    private int total_page;
    private List<ListsBean> lists;

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * All entries are strings, including counts and scores such as downloadnum and scoreavg, so
     * they must be parsed before any arithmetic.
     */
    public static class ListsBean {
        private String id;
        private String pic1;
        private String gamename;
        private String gametype;
        private String gamesize;
        private String downloadnum;
        private String scoreavg;
        private String game_tag;
        /**
         * fuli is an untyped list, so callers must check each element's type before casting.
         */
        private List<Object> fuli;

        public String getId() {
            return id;
        }

        public String getPic1() {
            return pic1;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGametype() {
            return gametype;
        }

        public String getGamesize() {
            return gamesize;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public String getScoreavg() {
            return scoreavg;
        }

        public String getGame_tag() {
            return game_tag;
        }

        public List<Object> getFuli() {
            return fuli;
        }
    }
}
