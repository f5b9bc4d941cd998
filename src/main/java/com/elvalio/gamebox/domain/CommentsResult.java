/*
 * One page of questions: a holds the status, and c holds the paging and the rows that
 * AnswerAdapter displays.
 */
package com.elvalio.gamebox.domain;

import java.util.List;

public class CommentsResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * These ints stay 0 when never set.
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

        public static class ListsBean {
            private String username;
            private String content;
            private String addtime;
            /**
             * answernum is an int, so it defaults to 0 and AnswerAdapter shows "0个回答" for it; the
             * other row fields are strings that can stay null.
             */
            private int answernum;

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getAnswernum() {
                return answernum;
            }
        }
    }
}
