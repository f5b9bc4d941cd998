/*
 * A game detail result: a holds the status and c the game. CBean is the type bound as the game
 * variable of ActivityGameDetailBinding.
 */
package com.elvalio.gamebox.domain;

public class GameDetail {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String gamename;
        private String pic1;
        private String downloadnum;
        /**
         * asknum and answernum are ints that default to 0, while downloadnum and game_hit are
         * strings that need parsing before arithmetic.
         */
        private int asknum;
        private int answernum;
        private String game_hit;
        private String gametype1;
        private String gametype2;

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public int getAsknum() {
            return asknum;
        }

        public int getAnswernum() {
            return answernum;
        }

        public String getGame_hit() {
            return game_hit;
        }

        public String getGametype1() {
            return gametype1;
        }

        public String getGametype2() {
            return gametype2;
        }
    }
}
