/*
 * Gson target for GetDataImpl.getVipStatus; monthcard stays 0 when the reply omits it.
 */
package com.elvalio.gamebox.domain;

public class VipStatus {
    private int monthcard;
    private String endtime;

    public int getMonthcard() {
        return monthcard;
    }

    public String getEndtime() {
        return endtime;
    }
}
