/*
 * Bridges the game's script layer and the U8 platform SDK. initThirdSdk stores the activity and
 * starts SDK init, and the init listener records the init state. The same listener turns login,
 * logout, switch-account and pay results into small JSON messages passed to
 * AppActivity.jsCallBack. paySdk builds PayParams from manifest meta-data and stores the amount
 * and gold, which the handler reports back after a successful pay. All methods share static state
 * (the activity, the last PayParams, dialogs, init and network flags), so initThirdSdk must run
 * before any other static call; the instance methods forward activity lifecycle events to U8SDK.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.log.Log;
import com.u8.sdk.permission.IAutoPermissionListener;
import com.u8.sdk.permission.U8AutoPermission;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdk {

    /**
     * Price and gold of the most recent paySdk call; the JINBIN_FRUSH handler case reads them back
     * to report the purchase to the script layer.
     */
    private static int Amount;
    private static int GetGold;
    /**
     * Last PayParams built by paySdk. The login callback reuses it for the pay-after-login branch,
     * so it stays null until a paySdk call has run.
     */
    private static PayParams params;
    private static ThirdSdk thirdSdk;
    /**
     * Set only by initThirdSdk. Every dialog, toast, meta-data read and platform call uses it, so
     * it must be set first.
     */
    private static Activity activity;
    /**
     * Shared by creatDialog: built once with the activity of the first call, then reconfigured on
     * each later call.
     */
    static AlertDialog.Builder builder = null;
    /**
     * Loading dialog reused by showProgressTip; only the DIALOG_DISMISS handler case sets it back
     * to null.
     */
    static ProgressDialog loadingDialog =null;
    /**
     * Dialog returned for the init progress tip; it is hidden when the init result arrives.
     */
    public static ProgressDialog pd;

    /**
     * Result of the last checkNet call; it starts as true before any check runs.
     */
    public static boolean isNetConnected = true;

    /**
     * Message codes for handler, so that toasts and dialogs run from a posted message rather than
     * on the caller's thread.
     */
    protected static final int NET_FAIL_RELOGIN = 2;
    protected static final int NET_FAIL = 3;
    protected static final int DIALOG_DISMISS = 4;
    protected static final int INIT_FAIL = 5;
    protected static final int JINBIN_FRUSH = 6;
    // 0 未初始化，1 初始化成功，2 初始化失败
    private static int isInitSuccess = 0;

    /**
     * Returns the single instance, created lazily on the first call; the instance only carries
     * initThirdSdk and the lifecycle forwarders.
     */
    public static ThirdSdk getInstence() {
        if (thirdSdk == null) {
            thirdSdk = new ThirdSdk();
        }
        return thirdSdk;
    }

    /**
     * Turns posted message codes into UI actions on this handler's thread: a relogin dialog,
     * toasts, dismissing the loading tip, or reporting the stored purchase.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case NET_FAIL_RELOGIN:
                    creatDialog(activity, "温馨提示", "网络连接失败，请连接网络后登陆");
                    break;
                case NET_FAIL:
                    Toast.makeText(activity, "当前没有网络连接，请确保你已经打开网络", Toast.LENGTH_SHORT).show();
                    break;
                case DIALOG_DISMISS:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                case INIT_FAIL:
                    Toast.makeText(activity, "初始化失败了,请重新启动游戏", Toast.LENGTH_SHORT).show();
                    break;
                case JINBIN_FRUSH:
                    Log.i("u8sdk","正在刷新金币.....");
                    // Sends the amount and gold stored by the last paySdk. For example, amount 600
                    // and gold 60000 yield a message with type u8, code payReturnSdk, amount "600"
                    // and getGold "60000".
                    payReturnSdk(Amount+"",GetGold+"");
                default:
                    break;

            }

        }
    };

    /**
     * Checks the active network. If there is none, or it is not connected, it posts NET_FAIL so a
     * toast shows; either way it stores the result in isNetConnected and returns it.
     */
    public static boolean checkNet(Activity ctx) {
        Log.i("u8sdk","调用checkNet");

        ConnectivityManager manager = (ConnectivityManager)ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                isNetConnected = true;
                Log.e("net","当前网络已连接");
            } else {
                Log.e("net", "当前没有网络连接，请确保你已经打开网络 ");
                handler.sendEmptyMessage(NET_FAIL);
                isNetConnected = false;
            }
        } else {
            Log.e("net", "当前没有网络连接，请确保你已经打开网络 ");
            handler.sendEmptyMessage(NET_FAIL);
            isNetConnected = false;
        }

        return isNetConnected;
    }
    /**
     * Shows the shared loading dialog with msg, non-cancelable. It also starts a timer thread that
     * posts DIALOG_DISMISS after ten seconds if the dialog reference is still set, so the tip
     * cannot stay up indefinitely.
     */
    public static ProgressDialog showProgressTip(Activity activity,String msg) {
        if(loadingDialog==null)
        {
            loadingDialog=new ProgressDialog(activity);
        }
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(msg);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        loadingDialog.show();

        // The dialog cannot be dismissed from this background thread, so dismissal goes through
        // the handler message.
        new Thread() {
            public void run() {
                // 弹出最多十秒就消失

                try {
                    sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if(loadingDialog ==null)
                    return;

                handler.sendEmptyMessage(DIALOG_DISMISS);

            }
        }.start();

        return loadingDialog;
    }
    /**
     * Dismisses pb but leaves loadingDialog set, so the pending timer message still runs later and
     * clears it.
     */
    private static void hideProgressTip(ProgressDialog pb) {
        if(pb==null)
            return;
        pb.dismiss();
    }

    //初始化接口
    public void initThirdSdk(Activity activity1){
        // Stores the activity before init, since initSdk and every other static method read it.
        activity = activity1;
        initSdk(0);
    }

    /**
     * Runs initSdk(0) on the UI thread. It needs initThirdSdk to have set the activity first.
     */
    public static void initSdk(){
        Log.i("u8sdk","调用initsdk");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSdk(0);
            }
        });
    }

    /**
     * Shows the loading tip and registers the one platform listener that receives every later
     * result; the mode argument is not read.
     */
    public static void initSdk(int mode){
        //UNISDK 注册事件
        pd = showProgressTip(activity,"正在加载中......");
        U8Platform.getInstance().init(activity, new U8InitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                // Init result: code 2 marks failure and code 1 marks success in isInitSuccess,
                // which loginSdk checks. Other codes leave it at 0, and the loading tip is hidden
                // in every case.
                hideProgressTip(pd);
                switch(code){
                    case 2:
                        isInitSuccess = 2;
                        Toast.makeText(activity, "初始化失败了,请重新启动游戏", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        isInitSuccess = 1;
                        Log.i("u8sdk","初始化成功");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onResult(int code, String msg) {

            }

            @Override
            public void onPayResult(int code, String msg) {
                // Code 10 is success, 11 failure, 33 cancel and 34 unknown error; each case first
                // hides the script-side wait view.
                Log.d("U8SDK", "pay result. code:" + code + ";msg:" + msg);
                hideWaitSdk();
                switch (code) {
                    case 10:
                        // On success, pay type "59" skips the toast. Pay type "31" forwards the
                        // raw result msg and stops without the gold refresh. Any other type shows
                        // a toast. All types except "31" then post JINBIN_FRUSH to report the
                        // stored amount.
                        if(!getMetaDataSdk("payType").equals("59")){
                            boolean iscallback = getMetaDataSdk("payType").equals("31");
                            if(iscallback){
                                //华为在这里回调
                                Log.d("U8SDK", "华为支付参数:"+msg);
                                payReturnSdkHuaWei(msg);
                                break;
                            }

                            Toast.makeText(activity, "支付成功,如未及时到账请退出游戏重新登录", Toast.LENGTH_LONG).show();
                        }
                        handler.sendEmptyMessage(JINBIN_FRUSH);

                        break;
                    case 11:
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        break;

                    case 33:
                        Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                        break;

                    case 34:
                        Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onLoginResult(int code, UToken token) {
                // Code 4 is success and code 5 is failure with a toast and dialog; other codes
                // only hide the wait view.
                hideWaitSdk();
                switch (code) {
                    case 5:
                        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                        creatDialog(activity, "温馨提示", "获取账号信息失败了");
                        break;
                    case 4:
                        //登录成功，执行登录回调
                        Log.i("u8sdk","登录成功");

                        // With no account name and pay type "63", login leads straight into paying
                        // with the params kept from the last paySdk. Otherwise a non-empty account
                        // name goes to the two-argument setTokenSdk, and any other case sends the
                        // extend parameters to the script layer.
                        if(TextUtils.isEmpty(token.getAccounts())&&getMetaDataSdk("payType").equals("63")){
                            //登陆直接马上支付游戏币
                            U8Platform.getInstance().pay(activity, params);

                        }else if(token.getAccounts() != null && !token.getAccounts().isEmpty()){ //判定为有效登内容
                            setTokenSdk(token.getAccounts(),token.getPassword());
                        }else{
                            setTokenSdk(token.getExtendParameters());
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLogout() {
                Log.d("U8SDK", "注销");

                // A platform logout is reported to the script layer as a logout message.
                ccellationSdkReturn();

            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> results){

            }

            @Override
            public void onSwitchAccount(UToken token) {
                Log.d("U8SDK", "切换用户");
                // Uses the same account-name check as the login success branch.
                if(token.getAccounts() != null && !token.getAccounts().isEmpty()){ //判定为有效登内容
                    setTokenSdk(token.getAccounts(),token.getPassword());
                }else{
                    setTokenSdk(token.getExtendParameters());
                }
            }

            @Override
            public void onSinglePayResult(int code, U8Order u8Order){

            }
            @Override
            public void onRealnameResult(URealNameInfo realname){

            }
            @Override
            public void onDestroy() {

            }
        });
    }

    /**
     * Acts only once init has reported. On success it logs in if the network is up, or else posts
     * a relogin dialog. On failure only pay type "31" may still log in. While isInitSuccess is 0
     * nothing happens.
     */
    public static void loginSdk(){
        Log.i("u8sdk","调用loginSdk");
        switch(isInitSuccess){
            case 1:
                if(checkNet(activity)){
                    U8Platform.getInstance().login(activity);
                }else{
                    hideWaitSdk();
                    Log.i("u8sdk","网络连接失败，请连接网络后登陆");
                    handler.sendEmptyMessage(NET_FAIL_RELOGIN);
                }
                break;
            case 2:
                hideWaitSdk();
                if(getMetaDataSdk("payType").equals("31")){
                    //华为可以直接登陆,其他情况不允许登陆
                    U8Platform.getInstance().login(activity);
                }else{
                    handler.sendEmptyMessage(INIT_FAIL);
                }
                break;
        }
    }

    /**
     * Tells the script layer to hide its wait view; it runs before every login and pay result is
     * handled.
     */
    private static void hideWaitSdk(){
        try {
            JSONObject tokenJson=new JSONObject();
            tokenJson.put("type","u8");
            tokenJson.put("code","hideWaitSdk");
            final String jsonstring = tokenJson.toString();
            AppActivity.jsCallBack(jsonstring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The token is Base64-encoded from UTF-8 with no line breaks, so the script side must decode
     * the extendParameters field.
     */
    private static void setTokenSdk(String token){
        try {
            JSONObject tokenJson=new JSONObject();
            tokenJson.put("type","u8");
            tokenJson.put("code","login");
            tokenJson.put("extendParameters", encodeBase64(token));

            final String jsonstring = tokenJson.toString();
            AppActivity.jsCallBack(jsonstring);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void setTokenSdk(String name,String pwd){
    }

    private static void payReturnSdk(String amount,String getGold){
        try {
            JSONObject orderJson=new JSONObject();
            orderJson.put("type","u8");
            orderJson.put("code","payReturnSdk");
            orderJson.put("amount",amount+"");
            orderJson.put("getGold",getGold+"");
            final String jsonstring = orderJson.toString();
            AppActivity.jsCallBack(jsonstring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes an order string from the script layer to the platform's notifySdkPay; any exception
     * is only printed.
     */
    public static void notifySdkToHuaWeiPay(final String orderInfo){
            try {
                U8Platform.getInstance().notifySdkPay(orderInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * data must be JSON object text: its fields are kept and type and code are added. A result msg
     * that is not an object ends in the printed exception, and nothing is sent.
     */
    private static void payReturnSdkHuaWei(final String data){
        try {
            JSONObject orderJson=new JSONObject(data);
            orderJson.put("type","u8");
            orderJson.put("code","payReturnSdkHuaWei");
            final String jsonstring = orderJson.toString();
            AppActivity.jsCallBack(jsonstring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void ccellationSdkReturn(){
        try {
            JSONObject orderJson=new JSONObject();
            orderJson.put("type","u8");
            orderJson.put("code","logout");
            final String jsonstring = orderJson.toString();
            AppActivity.jsCallBack(jsonstring);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds PayParams for a gold purchase and starts the platform pay. Amount and gold are stored
     * first so the success path can report them.
     */
    public static void paySdk(String orderid,int amount,int gold,String username){

        Amount = amount;
        GetGold = gold;

        String payback = getMetaDataSdk("callUrl");

        // For pay type "28", the callback URL is wrapped as a JSON object with a notifyUrl key,
        // and that text becomes both the extension and the notify URL.
        boolean isWangHong = getMetaDataSdk("payType").equals("28");
        if(isWangHong){
            JSONObject json = new JSONObject();
            try {
                json.put("notifyUrl",payback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            payback = json.toString();
            Log.i("u8sdk",payback);
        }
        params = new PayParams();
        params.setBuyNum(1);
        params.setCoinNum(100);

        params.setExtension(payback); //支付扩展内容

        params.setPrice(amount);

        params.setProductId("1");
        params.setProductName("金币");

        // Integer division: gold 25000 gives the description "2万金币", and any amount under 10000
        // gives "0万金币".
        params.setProductDesc(gold/10000+"万金币");
        params.setRoleId(username);
        params.setRoleLevel(1);
        params.setRoleName("无名");
        params.setServerId("1");
        params.setServerName("正式服");
        params.setVip("vip1");
        params.setPayNotifyUrl(payback);// 支付回调
        params.setOrderID(orderid);
        U8Platform.getInstance().pay(activity, params);
    }

    public static void paySdk(int buyType,int nPriceID,String current_orderid,int amount,int gold,String productid,String productDesc){

        // True when the SDK auth URL contains any of six fixed host names. The listed pay types
        // get the order prefix only when it matches none of them.
        boolean istest = U8SDK.getInstance().getAuthURL().contains("fishtest.host.example")||U8SDK.getInstance().getAuthURL().contains("fish.host.example")||U8SDK.getInstance().getAuthURL().contains("phone.host.example")||U8SDK.getInstance().getAuthURL().contains("phonetest.host.example")||U8SDK.getInstance().getAuthURL().contains("mb.host.example")||U8SDK.getInstance().getAuthURL().contains("mbtest.host.example");
        if(!istest){
            String payType = getMetaDataSdk("payType");
            if(payType.equals("43")||payType.equals("31")||payType.equals("41")){
                // For example, order "12345" becomes "n_12345" for pay types "43", "31" and "41".
                current_orderid = "n_"+current_orderid;
            }
        }

        Log.i("u8sdk","调用paySdk orderid:"+  current_orderid + ",商品类型：" + buyType + ",价格：" + amount + ",详情："+productDesc);

        Amount = amount;
        GetGold = gold;

        String payback = getMetaDataSdk("callUrl");

        boolean isWangHong = getMetaDataSdk("payType").equals("28");

        if(isWangHong){
            JSONObject json = new JSONObject();
            try {
                json.put("notifyUrl",payback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            payback = json.toString();
            Log.i("u8sdk",payback);
        }
        params = new PayParams();
        params.setBuyNum(1);
        params.setCoinNum(100);

        params.setExtension(payback); //支付扩展内容

        params.setPrice(amount);

        params.setProductId("1");
        params.setnBuyType(buyType);

        params.setProductName(productDesc);
        params.setProductDesc(productDesc);
        // In this overload the role id field carries productid, while the other paySdk puts the
        // username there.
        params.setRoleId(productid);
        params.setRoleLevel(1);
        params.setRoleName("无名");
        params.setServerId("1");
        params.setServerName("正式服");
        params.setVip("vip1");
        params.setPayNotifyUrl(payback);// 支付回调
        params.setOrderID(current_orderid);
        U8Platform.getInstance().pay(activity, params);

    }

    /**
     * 字符串转为base64 编码
     */
    public static String encodeBase64(String value) {
        // Encodes the UTF-8 bytes with NO_WRAP, so the result has no line breaks; a null value
        // throws NullPointerException.
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Platform logout runs on the UI thread, and the result comes back through the listener's
     * onLogout.
     */
    public static void logoutSdk(){
        android.util.Log.i("u8sdk","调用logout");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8Platform.getInstance().logout();
            }
        });
    }

    public static void exitSdk(){
        Log.i("u8sdk","调用exitSdk");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // onGameExit shows a confirmation dialog. The positive button only closes it, while the
        // neutral button finishes the activity and ends the process with System.exit(0).
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setTitle("退出确认");
                b.setMessage("主人，现在还早，要不要再玩一会？");
                b.setCancelable(true);
                b.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                b.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        System.exit(0);
                    }
                });
                b.show();
            }
        });
            }
        });
    }

    public static void requestPermissions(){
        // Only on API levels above 28, and after a one-second delay, dangerous permissions are
        // requested unless the platform reports direct permission; the results are only logged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // new Handler() binds to the calling thread's Looper, so this method must be called
            // from a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!U8AutoPermission.getInstance().isDirectPermission()) {
                        U8AutoPermission.getInstance().requestDangerousPermissions(
                                U8SDK.getInstance().getContext(),
                                new IAutoPermissionListener() {
                                    @Override
                                    public void onAutoPermissionFailed(String[] failedPermissions, String[] rejectedPermissions) {
                                        Log.e("U8SDK", "permission request failed ");
                                    }

                                    @Override
                                    public void onAutoPermissionSuccess() {
                                        Log.e("U8SDK", "permission request success ");
                                    }
                                });
                    }
                }
            }, 1000);
        }
    }

    /**
     * Reports role data of the given type with fixed sample values; both timestamps are the
     * current time in seconds.
     */
    public static void submitExtraData(int type){
        // 角色数据上报
        UserExtraData data = new UserExtraData();
        data.setDataType(type);
        data.setMoneyNum(100);
        data.setRoleCreateTime(System.currentTimeMillis()/1000);
        data.setRoleID("role_100");
        data.setRoleName("test_112");
        data.setRoleLevel("10");
        data.setRoleLevelUpTime(System.currentTimeMillis()/1000);
        data.setServerID(1);
        data.setServerName("server_1");

        U8Platform.getInstance().submitExtraData(data);
    }

    /**
     * Each lifecycle method forwards its call to U8SDK and belongs in the matching activity
     * callback; onConfigurationChanged does nothing.
     */
    public void onPause(){
        U8SDK.getInstance().onPause();
    }

    public void onResume(){
        U8SDK.getInstance().onResume();
    }

    public void onStop(){
        U8SDK.getInstance().onStop();
    }

    public void onStart(){
        U8SDK.getInstance().onStart();
    }

    public void onRestart(){
        U8SDK.getInstance().onRestart();

    }

    public void onDestroy(){
        U8SDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent){
        U8SDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig){
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults){
        U8SDK.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults);
    }

    /**
     * The builder is created once with the first activity given. Later calls only change the title
     * and message, then create a new dialog whose cancel button just dismisses it.
     */
    public static void creatDialog(Activity activity,String title,String msg ){
        Log.i("u8sdk","调用creatDialog");
        if(builder == null){
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Parses data with fastjson and sets its extendparam field as the SDK user id; a parse failure
     * is caught and printed before the id is set.
     */
    public static void setTokenDataToSdk(String data){
        try {
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
            String uid = json.getString("extendparam");
            U8SDK.getInstance().setSDKUserID(uid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Only logs the given value, labelled as a channel id.
     */
    public static void u8sdklog(String value){
        android.util.Log.i("u8sdk","ChannelID:"+value);
    }

    /**
     * Reads a value from the application's manifest meta-data. A missing, empty or "0" value is
     * replaced by the current time in milliseconds, so checks such as equals("31") come out false.
     * If the package lookup fails, null is returned.
     */
    public static String getMetaDataSdk(String key){
        Log.i("u8sdk","调用getMetaData:" + key);
        String metaValue = null;
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(key);
            if(value==null||value.equals("")||value.equals("0")){
                metaValue = System.currentTimeMillis()+"";
                android.util.Log.i("u8sdk","u8 metaData:获取错误");
            }else{
                metaValue = value.toString();
                android.util.Log.i("u8sdk","u8 metaData:"+metaValue);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaValue;
    }

    /**
     * Type 0 reads channelID and any other type reads subChannelID from a private preferences
     * file; each defaults to 0 when not stored.
     */
    public static int getChannelId(int type){
        Log.i("u8sdk","getChannelId");
        int channelId = 0;
        SharedPreferences prefs = U8SDK.getInstance().getContext().getSharedPreferences("fuyun_vivo", Context.MODE_PRIVATE);
        if(type == 0){
            channelId = prefs.getInt("channelID", 0);
            android.util.Log.i("u8sdk","channelID:"+ channelId);
        }else{
            channelId = prefs.getInt("subChannelID", 0);
            android.util.Log.i("u8sdk","subChannelID:"+ channelId);
        }
        return channelId;
    }
}
