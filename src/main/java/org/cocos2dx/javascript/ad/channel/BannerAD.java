/*
 * Shows a banner inside a fixed-size container laid over the activity's frame layout. init
 * inflates the layout, adds it to the frame layout, sizes the container, scales it down about its
 * bottom centre and makes the GL surface translucent. showAd then creates a fresh BannerAd, clears
 * the container and loads the given code id. On load success, showAdFinally renders the banner
 * into the container. destoryAD destroys the latest BannerAd if one exists. init must precede
 * showAd, because mExpressContainer is only set there.
 */
package org.cocos2dx.javascript.ad.channel;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.shimao.jyddz.mi.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.ADBase;

public class BannerAD extends ADBase {

    private static String TAG = "BannerAD";

    private FrameLayout mFrameLayout;
    private RelativeLayout mExpressContainer;
    private BannerAd mAdBanner;
    private String mCodeId;

    public BannerAD() {
        onCreate(6);
    }

    @Override
    public void init(Context context, AppActivity activity) {
        super.init(context, activity);
        mFrameLayout = activity.getFrameLayout();

        View layout = LayoutInflater.from(activity).inflate(R.layout.activity_native_express, null);
        mFrameLayout.addView(layout);
        mExpressContainer = layout.findViewById(R.id.express_container);

        // 设置广告宽高
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mExpressContainer.getLayoutParams();
        // Sizes are in dp and converted to pixels through the display density; at density 3.0 the
        // container becomes 1050 by 240 pixels.
        float density = mActivity.getResources().getDisplayMetrics().density;
        params.width = (int) (350 * density);
        params.height = (int) (80 * density);
        mExpressContainer.setLayoutParams(params);
        // The pivot sits at the bottom centre, so the 0.7 scale shrinks the banner toward its
        // bottom edge rather than its middle; at density 3.0 it appears as about 735 by 168 pixels
        // with the bottom edge unchanged.
        mExpressContainer.setPivotX(params.width / 2.0f);
        mExpressContainer.setPivotY(params.height);
        mExpressContainer.setScaleX(0.7f);
        mExpressContainer.setScaleY(0.7f);
        // A translucent surface format lets the GL view be composited with transparency alongside
        // the banner views in the same frame layout.
        activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public void destoryAD() {
        if (mAdBanner != null) {
            mAdBanner.destroy();
        }
    }

    public void showAd(String codeId) {
        mCodeId = codeId;
        Log.i(TAG, "showAd codeid = " + mCodeId);

        // A new BannerAd is built for every request, and the field keeps only the latest one, so
        // destoryAD reaches only that instance.
        mAdBanner = new BannerAd();
        // Clears any previously rendered banner before the new one loads, so the container never
        // holds two.
        mExpressContainer.removeAllViews();
        mAdBanner.loadAd(mCodeId, new BannerAd.BannerLoadListener() {
            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                Log.i(TAG, "onBannerAdLoadError -> " + errorMessage);
            }

            @Override
            public void onBannerAdLoadSuccess() {
                // Rendering waits for a successful load; a load failure is only logged and leaves
                // the container empty.
                showAdFinally();
            }
        });
    }

    private void showAdFinally() {
        // The interaction callbacks only log; nothing is reported back to the caller.
        mAdBanner.showAd(mActivity, mExpressContainer, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClicked ");
            }

            @Override
            public void onAdDismiss() {
                Log.i(TAG, "onAdDismissed ");
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow ");
            }

            @Override
            public void onRenderFail(int errorCode, String errorMessage) {
                Log.i(TAG, "onAdRenderFail :" + errorMessage);
            }

            @Override
            public void onRenderSuccess() {
                Log.i(TAG, "onRenderSuccess ");
            }
        });
    }
}
