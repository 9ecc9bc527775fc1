package collect.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

	public static boolean isAllowed(String packageName) {
		return true;
	}

	public static boolean isBlocked(String packageName) {
		return false;
	}

	public static boolean isTrusted(String packageName) {
		return true;
	}

	public static boolean isDisabled(String packageName) {
		return false;
	}

    private boolean isSystemApp(PackageInfo pi) {
        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        if (isSysApp) {
            return true;
        }
        return false;
    }

	/**
	 * 获取已安装的应用，当前实现始终返回空列表
	 * @param context 上下文
	 * @param includeSystem 是否包含安卓系统应用（未使用）
	 * @return 空列表
	 */
	public static List<ApplicationInfo> getInstalledApps(Context context,
			boolean includeSystem) {

		List<ApplicationInfo> installedApp = new ArrayList<ApplicationInfo>();

        return installedApp;
	}

    public static PackageInfo getPackageInfo(Context context, String inPkg) {
        try {
            PackageManager pckMan = context.getPackageManager();
            return pckMan.getPackageInfo(inPkg, 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

	private static boolean isZero(int inValue) {
        return 0==(inValue);
	}

	// 返回最后一个同名方法的参数类型，找不到时返回null
	private static Class<?>[] findParameterTypes(Class<?> methodsProvider, String methodName) {
        Class<?>[] parameterTypes = null;
        for (Method method : methodsProvider.getMethods()) {
            if (method.getName().equals(methodName)) {
                parameterTypes = method.getParameterTypes();
            }
        }
        return parameterTypes;
    }

    /**
     * 确认卸载应用
     * @param context 上下文
     * @param uninstallPkgName 要卸载的包名
     */
	public static void uninstallApp(Context context, String uninstallPkgName) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + uninstallPkgName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
    }

	/**
	 * 启动安装指定路径的apk
	 * @param context 上下文
	 * @param name apk文件路径
	 */
    public static void installApk(Context context,String name){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://"+name), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

	public static boolean isExcluded(String packageName) {
        return false;

	}

	public static boolean isRestricted(String packageName) {
		return false;
	}

}
