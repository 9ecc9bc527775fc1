/*
 * Shows a full-screen WebView page loaded from the "Url" intent extra and exposes a JSBridge
 * object, so page script can request ads, read device and app info, and close the screen. Messages
 * for the Cocos JavaScript engine go through jsCallBack on the GL thread. Messages for the page
 * are sent through a javascript: URL on the WebView. Static mActivy, mContext and webView hold the
 * current instance so closeMyWebView can be called statically; onCreate sets them and onDestroy
 * clears them. A draggable pull button moves the exit panel and saves its last position in the
 * "config" preferences.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.shimao.jyddz.mi.R;

import org.cocos2dx.javascript.ad.AdHelper;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class GameWebActivity extends Activity implements View.OnTouchListener {

	/**
	 * Context used to build the exit dialog; it is set in onCreate and cleared in onDestroy
	 * together with mActivy.
	 */
	private static Context mContext;

	LinearLayout exitBg;
	Button btnPull;
	Button btnBack;
	String Url;
	private SharedPreferences sp;
	/**
	 * Last raw touch point of a drag on the pull button, reset on ACTION_DOWN and after each
	 * accepted move, so every move delta is measured from the last accepted point.
	 */
	private int sx, sy;
	/**
	 * Screen size captured once in onCreate, used as the bounds the exit panel may be dragged
	 * within.
	 */
	private int screenHeight, screenWidth;
	private static GameWebActivity mActivy;
	/**
	 * Set to "1" in onCreate, which hides the pull button, back button and exit panel.
	 */
	private String isHideMyButton;

	/**
	 * Shared with finishGame, which uses it to notify the page before closing.
	 */
	static WebView webView ;

	public static void closeMyWebView(){
		if(mActivy != null){
			mActivy.finishGame();
		}
	}

	/**
	 * Reports the played progress to the Cocos side as a TeachNewVideoEnded message, then
	 * finishes; the callback is only queued on the GL thread, so it can run after finish() has
	 * been called. A failure while building the message is printed, and the activity still
	 * finishes.
	 */
	private  void closeVideo(int progress){
		Log.d("JavaScriptinterface", "视频播放结束 关闭webview");
		try {
			JSONObject msg = new JSONObject();
			msg.put("type", "TeachNewVideoEnded");
			msg.put("playedProgress", progress);
			Log.e("closeVideo", "playedProgress=" +progress);
			jsCallBack(msg.toJSONString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	/**
	 * Calls window.jsCallBack in the page, for example
	 * javascript:window.jsCallBack('{"type":"finishGame"}'), then finishes the activity.
	 */
	private void  finishGame(){
		try {
			JSONObject msg = new JSONObject();
			msg.put("type", "finishGame");
			String url = "window.jsCallBack('" + msg.toString() + "')";
			webView.loadUrl("javascript:" + url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	/**
	 * The message is placed between single quotes inside the evaluated script, so callers pass
	 * JSON text whose strings use double quotes, as fastjson writes them; evalString is posted to
	 * the GL thread, where the JS engine runs.
	 */
	public static void jsCallBack(final String message){
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.i("cocoscreator", "js回掉" + message );
				Cocos2dxJavascriptJavaBridge.evalString("fy.onNativeReceive('"+message+"');");
			}
		});
	}


	/**
	 * Registered under the name JSBridge, so page script calls these methods as window.JSBridge.*;
	 * WebView runs them off the UI thread, which is why the ad and close calls are posted with
	 * runOnUiThread.
	 */
	public class JavaScriptinterface {

		@JavascriptInterface
		public void showBannerAd(final String adId) {
			Log.i("GameWebView", "showBanner + " + adId);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdHelper.showBannerAd(adId);
				}
			});
		}

		@JavascriptInterface
		public void closeBannerAd(final String adId) {
		}

		@JavascriptInterface
		public void showInterstitialAd(final String adId) {
			Log.i("GameWebView", "showInterstitialAd + " + adId);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdHelper.showInterstitialAd(adId);
				}
			});
		}
		@JavascriptInterface
		public void showRewardAd(final String adId, final int rewardType, final int callBackId) {
			Log.i("GameWebView", "showRewardAd + " + adId);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdHelper.showAd(adId, rewardType, callBackId);
				}
			});
		}
		@JavascriptInterface
		public String getDeviceId(){
			Log.i("GameWebView", "getDeviceId" + AppActivity.getDeviceId_2() );
			return AppActivity.getDeviceId_2();
		}

		@JavascriptInterface
		public void exitGame(){
			Log.i("GameWebView", "exitGame" );
			finishGame();
		}

		@JavascriptInterface
		public String getAppInfo(){
			Log.i("GameWebView", "getAppInfo" + FyConfig.getInstance().getAppInfo() );
			return FyConfig.getInstance().getAppInfo();
		}

		/**
		 * @param progress 已经播放的进度
		 */
		@JavascriptInterface
		public void closeVideo(final int progress) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The qualifier selects the outer closeVideo(int); an unqualified call would
					// resolve to this inner method and call itself again.
					GameWebActivity.this.closeVideo( progress);
				}
			});
		}

	}

	/**
	 * The confirm button closes through finishGame so the page is told first; the cancel button
	 * only dismisses the dialog.
	 */
	private void showDialog(String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle("提示");
		dialog.setMessage(message);
		dialog.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				finishGame();
			}
		});
		dialog.setNegativeButton("取消",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.create();
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced the statics before this one is destroyed, so
		// they are cleared only while they still point at this instance.
		if (mActivy == this) {
			mActivy = null;
			mContext = null;
			webView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and returns true, so it asks for confirmation instead of closing the
		// activity at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog("您确定要退出游戏吗？");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public FrameLayout getFrameLayout() {
		return findViewById(R.id.banner);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       	// Window flags are set before setContentView so the layout is built full-screen.
       	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.systemUiVisibility = 0x1706;
		getWindow().setAttributes(lp);
		this.setContentView(R.layout.game_web_activity);
		mContext = this;
		mActivy = this;
		// Display size read once here; onTouch uses it to bound drags.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// hideVirtualButton reads mActivy's window, so it must run after mActivy is set above.
		hideVirtualButton();
		isHideMyButton = "1";
		webView = findViewById(R.id.WebView);
		exitBg = findViewById(R.id.exit_bg);
		btnPull = findViewById(R.id.button_pull);
		btnPull.setOnTouchListener(this);
		btnBack = findViewById(R.id.button_backToGame);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				showDialog("您确定要退出游戏吗？");
			}
		});
		// Since isHideMyButton was just set to "1", this branch runs on each create.
		if (!TextUtils.isEmpty(isHideMyButton) && isHideMyButton.equals("1")) {
			btnPull.setVisibility(View.GONE);
			btnBack.setVisibility(View.GONE);
			exitBg.setVisibility(View.GONE);
		}

		// Same preferences file that onTouch writes lastx and lasty into.
		sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		Url = getIntent().getStringExtra("Url");
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		// Lets page media start without a user tap.
		ws.setMediaPlaybackRequiresUserGesture(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			//这里是对WebSettings进行设置为了让网页支持混合模式
		}
		// Exposes the bridge object to page script as window.JSBridge.
		webView.addJavascriptInterface(new JavaScriptinterface(), "JSBridge");
		webView.setWebViewClient(new WebViewClient() {
			// Any certificate error cancels that load.
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				return super.shouldOverrideUrlLoading(view,url);
			}
		});
		webView.loadUrl(Url);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

    /**
     * Looks up the View system UI flags by name, ORs them together and calls setSystemUiVisibility
     * on the decor view through reflection; it does nothing below KitKat.
     */
    public void hideVirtualButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int uiOptions = (int)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION") |
					(int)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN") |
					(int)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION") |
					(int)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN") |
					(int)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY") |
					(int)Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
			Cocos2dxReflectionHelper.invokeInstanceMethod(mActivy.getWindow().getDecorView(),
					"setSystemUiVisibility",
					new Class[]{int.class},
					new Object[]{uiOptions});
        }
    }

	/**
	 * Only the pull button is handled, but true is returned for every view, so each event passed
	 * here is consumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.button_pull) {
			int ex;
			int ey;
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sx = (int) event.getRawX();
					sy = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					ex = (int) event.getRawX();
					ey = (int) event.getRawY();
					// Example: from raw (100,200) a move to (130,190) gives dx=30, dy=-10; with
					// the panel at left 10, top 5 the new top is -5, so the move is rejected and
					// sx, sy stay at the last accepted point.
					int dx = ex - sx;
					int dy = ey - sy;
					int left = exitBg.getLeft();
					int right = exitBg.getRight();
					int top = exitBg.getTop();
					int bottom = exitBg.getBottom();
					left += dx;
					top += dy;
					right += dx;
					bottom += dy;
					if (left >= 0 &&
							top >= 0 &&
							right <= screenWidth &&
							bottom <= screenHeight) {
						exitBg.layout(left, top, right, bottom);
						sx = (int) event.getRawX();
						sy = (int) event.getRawY();
					}
					break;
				case MotionEvent.ACTION_UP:
					// On release the panel's top-left corner is stored; commit writes
					// synchronously.
					int lasty = exitBg.getTop();
					int lastx = exitBg.getLeft();
					SharedPreferences.Editor editor = sp.edit();
					editor.putInt("lasty", lasty);
					editor.putInt("lastx", lastx);
					editor.commit();
					break;
			}
		}
		return true;
	}
}
