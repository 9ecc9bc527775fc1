package collect.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import a.collect.core.SdkConfig;
import a.collect.model.StringConstants;

public class PermissionUtil {

	public static boolean hasCoarseLocation(Context context) {
		return (context
				.getPackageManager().checkPermission(
						Manifest.permission.ACCESS_COARSE_LOCATION,
						SdkConfig.trackingEnabled ? StringConstants.channelTag
								: context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}
	public static boolean hasFineLocation(Context context) {
		return (context
				.getPackageManager().checkPermission(
						Manifest.permission.ACCESS_FINE_LOCATION,
						SdkConfig.trackingEnabled ? StringConstants.channelTag
								: context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}
	public static boolean hasPhoneState(Context context) {
		return (context
				.getPackageManager().checkPermission(
						Manifest.permission.READ_PHONE_STATE,
						SdkConfig.trackingEnabled ? StringConstants.channelTag
								: context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}
	public static boolean hasExternalStorage(Context context) {
		return (android.os.Build.VERSION.SDK_INT < 16 || context
				.getPackageManager().checkPermission(
						Manifest.permission.READ_EXTERNAL_STORAGE,
						SdkConfig.trackingEnabled ? StringConstants.channelTag
								: context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}
	public static boolean hasWifiState(Context context) {
		return (android.os.Build.VERSION.SDK_INT < 16 || context
				.getPackageManager().checkPermission(
						Manifest.permission.ACCESS_WIFI_STATE,
						SdkConfig.trackingEnabled ? StringConstants.channelTag
								: context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}
	public static boolean hasBluetooth(Context context) {
		return (android.os.Build.VERSION.SDK_INT < 16 || context
				.getPackageManager().checkPermission(
						Manifest.permission.BLUETOOTH,
						SdkConfig.trackingEnabled ? StringConstants.channelTag
								: context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}

}
