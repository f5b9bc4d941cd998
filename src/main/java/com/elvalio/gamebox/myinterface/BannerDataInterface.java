/*
 * Read-only contract exposing a banner entry's URL and game id as strings.
 */
package com.elvalio.gamebox.myinterface;

public interface BannerDataInterface {
    String getUrlContent();
    String getGameIdContent();
}
