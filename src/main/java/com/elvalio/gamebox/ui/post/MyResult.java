/*
 * Gson target for the profile reply that NetWork.getMyInfo delivers. Counts and balances such as
 * fans, collect, money and gold arrive as text and must be parsed before any arithmetic. User
 * details sit nested under uinfo.
 */
package com.elvalio.gamebox.ui.post;

public class MyResult {
    private String a;
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String fans;
        private String collect;
        private String money;
        private String gold;
        private UinfoBean uinfo;

        public String getFans() {
            return fans;
        }

        public String getCollect() {
            return collect;
        }

        public String getMoney() {
            return money;
        }

        public String getGold() {
            return gold;
        }

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public static class UinfoBean {
            private String login;

            public String getLogin() {
                return login;
            }
        }
    }
}
