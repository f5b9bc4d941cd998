/*
 * Gson target for the VIP check reply. When the request fails, getCheckIsVip returns one with a
 * and c both null.
 */
package com.elvalio.gamebox.domain;

public class VIPResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String supermemberlevel;

        public String getSupermemberlevel() {
            return supermemberlevel;
        }
    }
}
