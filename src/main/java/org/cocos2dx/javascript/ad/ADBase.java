package org.cocos2dx.javascript.ad;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.javascript.AppActivity;

public class ADBase {

    protected Context mContext;
    protected AppActivity mActivity;
    protected String mCodeId;
    protected int mAdType;

    public void onCreate(int adType) {
        mAdType = adType;
    }

    public void init(Context context, AppActivity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void showAd(String info, int type, int id) {
    }

    // 广告状态通知游戏：1 展示，2 关闭，4 奖励，0 失败
    public void reportTTADState(int state) {
        JSONObject msg = new JSONObject();
        msg.put("type", "adState");
        msg.put("adType", mAdType);
        msg.put("state", state);
        AppActivity.jsCallBack(msg.toJSONString());
    }
}
