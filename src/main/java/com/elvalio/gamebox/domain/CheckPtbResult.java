/*
 * Only c is readable here: field a has no getter. c carries money and gold as strings.
 */
package com.elvalio.gamebox.domain;

public class CheckPtbResult {
    private String a;
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String money;
        private String gold;

        public String getMoney() {
            return money;
        }

        public String getGold() {
            return gold;
        }
    }
}
