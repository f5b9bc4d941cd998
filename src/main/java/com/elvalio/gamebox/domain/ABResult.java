/*
 * Two string fields like ABCResult's a and b, without c, and exposed through getters only.
 */
package com.elvalio.gamebox.domain;

public class ABResult {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
