/*
 * Single callback that receives an app URL string through bindService.
 */
package com.elvalio.gamebox.myinterface;

public interface VersionUpdateImpl {
    public void bindService(String app_url);
}
