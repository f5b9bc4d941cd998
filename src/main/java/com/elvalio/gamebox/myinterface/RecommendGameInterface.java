/*
 * String accessors for a recommended game: name, image URL, welfare text and game id.
 */
package com.elvalio.gamebox.myinterface;

public interface RecommendGameInterface {
    String getGameNameContent();
    String getImageUrlContent();
    String getWelfareContent();
    String getGameIdContent();
}
