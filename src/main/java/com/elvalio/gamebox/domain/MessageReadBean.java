/*
 * An immutable read flag, fixed in the constructor.
 */
package com.elvalio.gamebox.domain;

public class MessageReadBean {
    private final boolean read;

    public MessageReadBean(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }
}
