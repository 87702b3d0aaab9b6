/*
 * Builds the heartbeat JSON from the stored auth token, with destination "/heartbeat". It returns
 * null when AuthManager.geteAuth gives null, so callers must check for null.
 */
package com.melratra.ucarenginner.socket;

import android.content.Context;

import com.melratra.ucarenginner.manage.AuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartParamUtils {


    public static  JSONObject getHeatParam(Context context){

        JSONObject json=null;

        if (AuthManager.geteAuth(context)!=null){

        json = new JSONObject();
        String token = AuthManager.geteAuth(context).getToken();
        try {
            json.put("token", token);
            json.put("destination", "/heartbeat");
        } catch (JSONException e) {
            e.printStackTrace();
        }}

        return  json;



    }
}
