/*
 * Provides three home-screen helpers. initPosition builds a Baidu LocationClient set to high
 * accuracy with addresses, and the caller must start it. After a fix, collectInfo saves the
 * coordinates to the "sp" preferences and sends a log request through the presenter with code 331,
 * using a MAC string from getMac. isUpdate compares the server's Android version number with the
 * installed versionCode and shows an update dialog. isFirst is public static state kept across
 * calls.
 */
package com.ixrilia.electronic_module.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.ixrilia.base_lib.base.BasePresenter;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.entity.BaseUpdateInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页用到的定位、设备信息上报和版本检查
 */
public class UpdateUtils {
    /**
     * 每次首页初始化后，第一次定位成功时上报设备信息
     */
    public static boolean isFirst = true;
    /**
     * Created lazily and holds no state.
     */
    private static UpdateUtils instance;

    public static UpdateUtils getInstance() {
        if (instance == null) {
            instance = new UpdateUtils();
        }
        return instance;
    }

    private UpdateUtils() {
    }

    /**
     * 创建百度定位客户端（调用方 start）
     */
    public LocationClient initPosition(Activity activity, BDAbstractLocationListener listener) {
        // Uses the application context, so the client does not keep the activity. The listener is
        // registered, but the client is returned unstarted.
        LocationClient client = new LocationClient(activity.getApplicationContext());
        client.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes arrive as BD-09 lat/lon, the input form of GPSConverterUtils.bd09_To_Gps84.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        client.setLocOption(option);
        return client;
    }

    /**
     * wlan0 的硬件地址，取不到时为空串
     */
    public String getMac(Context context) {
        try {
            // Only an interface named wlan0, in any case, counts. If there is none the loop ends
            // and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits and a colon, and negative bytes
                    // print unsigned, so (byte)-1 gives "FF:". Six bytes end as 17 characters once
                    // the trailing colon is removed.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把定位的经纬度存入 "sp" 的 lat / lon（门店列表据此算距离），再通过 presenter 的 331 请求上报登录用户、设备和位置（addUserLog）
     */
    public void collectInfo(BasePresenter presenter, BDLocation location, String mac) {
        // The coordinates are saved before the null checks, so they are stored even when no upload
        // follows. apply writes asynchronously.
        Utils.getApp().getSharedPreferences("sp", Context.MODE_PRIVATE).edit()
                .putString("lat", String.valueOf(location.getLatitude()))
                .putString("lon", String.valueOf(location.getLongitude())).apply();
        LoginEntity.InfoBean info = Func.getInfo();
        // Nothing is sent when there is no presenter or Func.getInfo returns null.
        if (presenter == null || info == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("z_org_id", info.getZ_org_id());
        map.put("z_org_nm", info.getZ_org_nm());
        map.put("z_staff_id", info.getUsrid());
        map.put("z_staff_nm", info.getStaff_nm());
        map.put("z_store_id", info.getDeptid());
        map.put("z_mac", mac);
        map.put("z_source", "android");
        map.put("z_vername", AppUtils.getAppVersionName());
        // true asks for an IPv4 address.
        map.put("z_ip", NetworkUtils.getIPAddress(true));
        map.put("z_longitude", String.valueOf(location.getLongitude()));
        map.put("z_latitude", String.valueOf(location.getLatitude()));
        map.put("z_address", location.getAddrStr() == null ? "" : location.getAddrStr());
        // Integer division in MB: a 268435456-byte limit gives "256M".
        map.put("z_memory", String.valueOf(Runtime.getRuntime().maxMemory() / 1024 / 1024) + "M");
        presenter.onStart(map, 331);
    }

    /**
     * 服务器的安卓版本号大于本机 versionCode 时提示更新，确定后用浏览器下载安装包；z_must_app 为 "1" 时不可取消
     */
    public void isUpdate(final BaseUpdateInfo info, final Activity activity) {
        // Returns silently on missing info, a finishing activity or an empty download url.
        if (info == null || activity == null || activity.isFinishing() || TextUtils.isEmpty(info.getZ_android_url())) {
            return;
        }
        int server = StrUtils.getRealInt(info.getZ_android_ver());
        int local;
        try {
            // If the package lookup fails, no dialog is shown.
            local = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Server 12 against local 11 shows the dialog. An equal or lower server number shows
        // nothing.
        if (server <= local) {
            return;
        }
        // Only the exact string "1" makes the update mandatory. null or any other value keeps it
        // optional.
        boolean must = "1".equals(info.getZ_must_app());
        // Extra notes are added on their own line, and only when present.
        String content = TextUtils.isEmpty(info.getZ_content_app()) ? "" : "\n" + info.getZ_content_app();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("新版本 " + info.getZ_android_vername() + content)
                .setCancelable(!must)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the url to ACTION_VIEW, so another app such as the browser
                        // performs the download.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getZ_android_url())));
                    }
                });
        // A mandatory update gets no negative button and cannot be cancelled.
        if (!must) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
