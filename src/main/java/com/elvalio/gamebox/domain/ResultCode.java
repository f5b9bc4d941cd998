/*
 * Plain holder for a VIP order reply: code, message and data as text.
 */
package com.elvalio.gamebox.domain;

public class ResultCode {
    public String code;
    public String msg;
    public String data;
}
