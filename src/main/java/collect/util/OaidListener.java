package collect.util;

import android.content.Context;
import android.util.Log;

import a.collect.core.SdkConfig;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidListener implements IIdentifierListener {


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        String log = "support: " + (_supplier.isSupported() ? "true" : "false") + "\n" +
                "OAID: " + oaid + "\n" +
                "VAID: " + vaid + "\n" +
                "AAID: " + aaid + "\n";
        Log.d("SdkDemo: ", log);

        saveOaid(_supplier.isSupported(), oaid);
    }

    public void initSdk(Context context) {
        try {
            MdidSdkHelper.InitSdk(context, true, this) ;
        }catch (Exception e) {
            // 初始化失败时忽略
        }
    }

    public void saveOaid(boolean isSupport, String oaid) {

        if (isSupport ) {
            // 支持OAID
            SdkConfig.oaid = oaid;
            Log.d("OAID", "支持OAID:--------" + oaid);
        } else {
            SdkConfig.oaid = "";
            Log.d("OAID", "不支持OAID:--------" + oaid);
        }
    }
}
