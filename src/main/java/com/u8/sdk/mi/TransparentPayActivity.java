/*
 * Activity with a transparent, undimmed, untitled window that starts a Xiaomi unified payment as
 * soon as it is created, using the purchase info currently held by XMSDK. It reports the outcome
 * to U8SDK as a numeric result code and closes itself once the payment finishes or fails to start.
 */
package com.u8.sdk.mi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.u8.sdk.U8SDK;
import com.u8.sdk.XMSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

public class TransparentPayActivity extends Activity {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Color value 0 is fully transparent, so the screen beneath stays visible while the
		// payment UI runs.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setDimAmount(0f);

		pay();
	}

	/**
	 * 发送支付请求
	 */
	public void pay() {
		try{

			MiCommplatform.getInstance().miUniPay(U8SDK.getInstance().getContext(), XMSDK.getInstance().getCurrBuyInfo(),
					new OnPayProcessListener() {

						@Override
						public void finishPayProcess(int code) {
							// Map Xiaomi payment result codes to U8 result codes
							switch(code){
								case 0:
									U8SDK.getInstance().onResult(10, "pay success");
									break;
								case -12:
									U8SDK.getInstance().onResult(33, "pay cancel");
									break;
								case -18006:
									U8SDK.getInstance().onResult(35, "paying");
									break;
								default:
									U8SDK.getInstance().onResult(11, "pay failed. code:" + code);
									break;
							}

							// Runs after every result code, so the empty activity never lingers
							// after payment ends.
							finish();
						}
					});
		}catch(Exception e){
			// Reported as a failure, with the exception message possibly null.
			U8SDK.getInstance().onResult(11, e.getMessage());
			e.printStackTrace();
			finish();
		}

	}
}
