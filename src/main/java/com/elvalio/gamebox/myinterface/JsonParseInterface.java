/*
 * Contract: build a JSONObject with a Context, parse one back, and supply getShotName's string.
 */
package com.elvalio.gamebox.myinterface;

import android.content.Context;

import org.json.JSONObject;

public interface JsonParseInterface {
    public JSONObject buildJson(Context context);
    public void parseJson(JSONObject json);
    public String getShotName();
}
