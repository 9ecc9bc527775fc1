package collect.util;

import android.app.Activity;
import android.widget.Toast;

import a.collect.core.SdkConfig;

/**
 * <pre>
 *     desc   : Toast相关工具类
 * </pre>
 */

public final class ToastUtil {

    private static Toast toast;
    private static boolean cancelPrevious = false;

    private ToastUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 取消吐司显示
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 安全地显示短时吐司
     *
     * @param text 文本
     */
    public static void show(final CharSequence text) {
        if (SdkConfig.debug ||  SdkConfig.pendingSend) {
            showToast(text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示吐司
     *
     * @param text     文本
     * @param duration 显示时长
     */
    private static void showToast(final CharSequence text, final int duration) {
        if (cancelPrevious) {
            cancel();
        }
        if (SdkConfig.getContext()== null) return;

        ((Activity) SdkConfig.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(SdkConfig.getContext(), text, duration);
                } else {
                    toast.setText(text);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });
    }

    /**
     * 安全地显示长时吐司
     *
     * @param text 文本
     */
    public static void showLong(final CharSequence text) {
        if (SdkConfig.debug || SdkConfig.pendingSend) {
            showToast(text, Toast.LENGTH_LONG);
        }
    }

    /**
     * 显示新toast前是否先取消之前的toast
     * <p>默认false不取消</p>
     *
     * @param cancelPrevious 是否取消之前的toast
     */
    public static void setCancelPrevious(final boolean cancelPrevious) {
        ToastUtil.cancelPrevious = cancelPrevious;
    }
}
