/*
 * Three string fields read only through getters. Nothing in this class sets them, and ImgResult
 * inherits them unchanged.
 */
package com.elvalio.gamebox.domain;

/**
 * 通用返回：a 状态，b 信息，c 数据
 */
public class ABCResult {
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
