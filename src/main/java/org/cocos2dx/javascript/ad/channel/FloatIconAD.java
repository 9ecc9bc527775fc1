/*
 * Parses a JSON request holding codeId, xPos and yPos into fields and then calls loadVideo.
 * loadVideo, playVideoAd and closeAd all have empty bodies, so the parsed position is stored but
 * not used by the shown code.
 */
package org.cocos2dx.javascript.ad.channel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.ADBase;

public class FloatIconAD extends ADBase{
    private static final String TAG = "RewardAD";

    private int xPos = 0;
    private int yPos = 0;
    public FloatIconAD() {
        onCreate(6);
    }

    @Override
    public void init(Context context, AppActivity activity) {
        super.init(context, activity);
    }
    public void showAd(String info) {
        JSONObject json = JSON.parseObject(info);
        mCodeId = json.getString("codeId");
        // getInteger returns an Integer; if xPos or yPos is missing, unboxing the null into the
        // int field throws NullPointerException.
        xPos = json.getInteger("xPos");
        yPos = json.getInteger("yPos");

        loadVideo();
    }
    public void playVideoAd() {
    }
    public void closeAd(){

    }


    private void loadVideo() {

    }


}
