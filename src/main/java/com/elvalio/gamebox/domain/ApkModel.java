/*
 * A Serializable record with public, mutable fields, so it can be put into an Intent or Bundle
 * extra.
 */
package com.elvalio.gamebox.domain;

import java.io.Serializable;

public class ApkModel implements Serializable {
    public String id;
    public String name;
    public String packagename;
    public String iconUrl;
    public String url;
    public int priority;
}
