/*
 * Singleton that checks and requests storage and location permissions through EasyPermissions and
 * reports grants to one registered listener. The requesting activity is held only through a weak
 * reference, so the singleton never keeps it alive; when a denial is permanent, that activity is
 * used to open an app-settings dialog. The listener must be registered before requesting, and
 * setClear drops it.
 */
package com.ixrilia.electronic_module.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ixrilia.electronic_module.R;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermission工具类
 */
public class EasyPermissionUtils implements EasyPermissions.PermissionCallbacks {

    /**
     * Set on each request so the denial callback can reach the activity that asked.
     */
    private WeakReference<Activity> weakReference;
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    private OnPermissionListener listener = null;
    public void setListener(OnPermissionListener lStener){
        this.listener = lStener;
    }

    private static final EasyPermissionUtils ourInstance = new EasyPermissionUtils();

    public static EasyPermissionUtils getInstance() {
        return ourInstance;
    }

    private EasyPermissionUtils() {
    }

    @AfterPermissionGranted(REQUEST_STORAGE_PERMISSION)
    public boolean requestStoragePermission(Activity context) {
    	if (listener != null) {
    		// Below Android 6.0 permissions are granted at install time, so there is nothing to
    		// ask.
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {return true;}
    		weakReference = new WeakReference<Activity>(context);
    		String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
    				Manifest.permission.READ_EXTERNAL_STORAGE,
    				Manifest.permission.ACCESS_COARSE_LOCATION,
    				Manifest.permission.ACCESS_FINE_LOCATION
    		};
    		if (EasyPermissions.hasPermissions(context, perms)) {
    		} else {
    			// The request code ties the later grant or denial callbacks back to this request.
    			EasyPermissions.requestPermissions(context, context.getString(R.string.need_permission), REQUEST_STORAGE_PERMISSION, perms);
    			return false;
    		}
    	} 
    	return true;
    }
    
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e("", "onPermissionsGranted: "+requestCode);
        if (listener!=null) {
            listener.onGetPermission(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only denials for this request code are handled, and only if the activity still exists.
        if (REQUEST_STORAGE_PERMISSION == requestCode && weakReference!=null) {
        	Object tempobj = weakReference.get();
        	if ((tempobj!=null)) {
        		Activity context = (Activity) tempobj;
        		// A permanent denial blocks the system prompt, so the user is sent to the app
        		// settings screen instead.
        		if (EasyPermissions.somePermissionPermanentlyDenied(context, perms)) {
        			new AppSettingsDialog.Builder(context)
                    .setTitle("提示")
                    .setRationale("app需要定位权限才能正常运行！")
                    .build()
                    .show();
        		}
			}
        }
    }

    public void setClear() {
        listener = null;
    }

    public interface OnPermissionListener {
        void onGetPermission(int requestCode, @NonNull List<String> perms);
    }
}
