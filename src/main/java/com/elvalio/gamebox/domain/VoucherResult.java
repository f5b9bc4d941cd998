/*
 * Gson target for one page of the voucher list, which NetWork.getVouchersResult requests by page
 * code. The field c carries the paging numbers and that page's entries, each with amount, game
 * name and end time as text.
 */
package com.elvalio.gamebox.domain;

import java.util.List;

public class VoucherResult {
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
         * Both page numbers stay 0 when the reply leaves them out, because Gson keeps ints at
         * their default.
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
            private String money;
            private String gamename;
            private String end_time;

            public String getMoney() {
                return money;
            }

            public String getGamename() {
                return gamename;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
