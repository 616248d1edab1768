/*
 * Splash screen that checks storage permissions, network and app version before opening the login
 * screen. addEvent requests permissions and tests connectivity. When offline, it registers a
 * connectivity receiver once and shows a dialog offering wireless settings or exit; the receiver
 * calls addEvent again after reconnecting. When online, a worker thread asks UpdateManager whether
 * a full update exists and posts the answer to the handler built in initData. That handler offers
 * to install an already downloaded APK, downloads a full APK or a patch, or goes to login.
 * flagConnected is shared by addEvent, the receiver and onDestroy to track whether the receiver is
 * registered.
 */
package com.ixrilia.electronic_module.welcome;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.electronic.base.download.LoadUnInstallApk;
import com.ixrilia.electronic.base.download.UpdateManager;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.login.LoginActivity;
import com.ixrilia.electronic_module.utils.DialogCenter;
import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Field;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述: 欢迎页
 */

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Holds the most recently created dialog; checkNetwork and checkNewVersion each replace it,
     * and setDialogShowing acts on whichever is current.
     */
    private DialogCenter  aDialog;
    private  Handler      handler;
    UpdateManager manager;
    NetReceiver mReceiver = new NetReceiver();
    IntentFilter mFilter = new IntentFilter();
    /**
     * Goes from 0 to 1 in addEvent on the first offline check, and from 1 to 2 in the receiver on
     * reconnect; any nonzero value means the receiver is registered.
     */
    private  int flagConnected = 0;// 0:本来就连上；1：断了；2：重连了
    /**
     * Request code passed to startActivityForResult when opening wireless settings.
     */
    private static final int SETTINGS = 0;


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }
    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        initImmersionBar();
    }

    @Override
    protected void initData() {
        // The worker thread in addEvent posts here, so this handler must exist before that thread
        // sends its message.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.what == 10)
                {
                    // The boolean returned by manager.isUpdate(), set in addEvent's worker thread.
                    boolean  bl = (boolean) msg.obj;
                    if (bl)
                    {
                        if (TextUtils.isEmpty(UpdateManager.APKNAMEXML))
                        {
                            // Fallback file name, used when the static name is empty.
                            UpdateManager.APKNAMEXML = "PigManagerDZC.apk";
                        }
                        LoadUnInstallApk loaduninstallapk = new LoadUnInstallApk(WelcomeActivity.this,
                                                                                UpdateManager.APKNAMEXML);
                        // Compares the number from ifDownloadNow with VERSIONXML. For example,
                        // flag 5 and VERSIONXML 5 offer to install the local file, while flag 4
                        // starts a fresh full download.
                        int flag = loaduninstallapk.ifDownloadNow();
                        if (flag >= UpdateManager.VERSIONXML)
                        {
                            checkNewVersion(loaduninstallapk);
                        } else
                        {
                            manager.downloadApk();
                        }
                    }
                    else if(!bl)
                    {
                        // With no full update, patch numbers decide. For example, client 2 and
                        // server 3 download the patch for 2 to 3. Otherwise a toast appears unless
                        // the server value is -1, and login opens.
                        if (UpdateManager.APATCH_CLIENT < UpdateManager.APATCH_SERVER)
                        {
                            manager.downloadApatch(UpdateManager.APATCH_CLIENT,UpdateManager.APATCH_SERVER);
                        }else
                            {
                                if (UpdateManager.APATCH_SERVER !=-1)
                                {
                                    Toast.makeText(WelcomeActivity.this,"已经是最新版本",Toast.LENGTH_LONG).show();
                                }
                                intentLoginActivity();
                            }
                    }

                }
            }
        };

        manager = new UpdateManager(this);
    }


    /**
     * Finishes after starting login, so Back does not return to the splash screen.
     */
    private void intentLoginActivity()
    {
        ActivityUtils.startActivity(LoginActivity.class);
        finish();
    }

    @Override
    protected void addEvent()
    {
        // 先检查 网络 权限 和版本 再进入登陆页
        methodRequiresTwoPermission();
        //检测网络
        boolean b = isNetworkAvalible();
        if (!b)// 断网了 监听网络
        {
            // Registers only on the first offline check; state 1 lets the receiver react to the
            // next reconnect.
            if (flagConnected==0)
            {
                mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(mReceiver, mFilter); //注册广播
                flagConnected = 1;
            }
            checkNetwork("\n    当前网络不可用，请设置网络！");
        }
        else  // 已经连网  检查权限 版本 到登陆页
        {
            // Reconnect path: restores mShowing to true so that dismiss really closes the offline
            // dialog left on screen.
            if (flagConnected != 0 &&aDialog != null)
            {
                 //关闭断网时弹出的dialog
               setDialogShowing(true);
            }
        //检查版本
        new Thread(new Runnable(){
            @Override
            public void run() {
                // Runs off the UI thread; the result reaches the UI only through the handler
                // message with what 10.
                boolean boo = manager.isUpdate();
                Message msg = Message.obtain();
                msg.obj = boo;
                msg.what = 10;
                handler.sendMessage(msg);
            }
        }).start();
        }
    }
    /**
     * 手动更改dialog的mShowing状态后关闭dialog
     */
    private  void setDialogShowing(boolean boo)
    {
        try {
            // mShowing is read two superclasses above DialogCenter. Any reflection failure is
            // ignored and dismiss still runs. With false, dismiss treats the dialog as already
            // hidden and it stays visible.
            Field field  = aDialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(aDialog,boo);
        } catch (Exception e)
        {
        }
        aDialog.dismiss();
    }
    /**
     * 是否有网
     */
    public boolean  isNetworkAvalible()
    {
        // Returns true as soon as any network reports CONNECTED; a null manager or a null or empty
        // array gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
        {
            return false;
        } else
        {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0)
            {
                for (NetworkInfo aNetworkInfo : networkInfo)
                {

                    // 判断当前网络状态是否为连接状态
                    if (aNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private class NetReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
            {
                if (isNetworkAvalible())
                {
                    // Acts only in state 1. It moves to 2 before calling addEvent, so later
                    // broadcasts neither repeat the check nor register again.
                    if (flagConnected==1)
                    {
                        flagConnected = 2;
                        addEvent();// 网络重连后进一步判断版本
                    }
                }
            }
        }
    }

    public void checkNetwork(String msg) {
        // Each call builds a new dialog and replaces the aDialog reference.
        aDialog = new DialogCenter(this,DialogCenter.dialogUpate);
        aDialog.show();
        aDialog.setTvUpdateMsg("监测到您没有网络","请检查你的网络");
        aDialog.setConfrimText("设置");
        aDialog.setCancleText("退出");
        aDialog.setOnUpdateListener(new DialogCenter.OnUpdateListener() {
            @Override
            public void cancle() {
                aDialog.dismiss();
                // Choosing exit ends the whole process, not just this activity.
                System.exit(0);
            }

            @Override
            public void confirm() {
                // 使用意图to设置activity
                Intent intent = new Intent(
                        Settings.ACTION_WIRELESS_SETTINGS);
                startActivityForResult(intent, SETTINGS);
                  // Passing false keeps the dialog on screen while the user is in settings, so it
                  // can be closed after reconnect.
                  setDialogShowing(false);
            }
        });
    }

    /**
     * 检测最新版本
     */
    public void checkNewVersion(LoadUnInstallApk loadApk) {
        aDialog = new DialogCenter(this,DialogCenter.dialogUpate);
        aDialog.show();
        aDialog.setTvUpdateMsg("检测到您已下载最新版本","是否安装？");
        aDialog.setConfrimText("安装");
        aDialog.setCancleText("重新下载");
        aDialog.setOnUpdateListener(new DialogCenter.OnUpdateListener() {
            @Override
            public void cancle() {
                aDialog.dismiss();
                // Discards the install offer and starts a new full download.
                manager.downloadApk();
            }

            @Override
            public void confirm() {
                // Starts the intent supplied by loadApk, then closes the dialog and this activity.
                startActivity(loadApk.getFileIntent());
                aDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when flagConnected shows that addEvent registered the receiver.
        if (flagConnected!=0)
        {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
    /**
     * Request code 123 matches the annotation, so EasyPermissions calls this method again once
     * both permissions are granted; addEvent does not wait for the answer.
     */
    @AfterPermissionGranted(123)
    private void methodRequiresTwoPermission()
    {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms))
        {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请授权", 123, perms);
        }
    }
    /**
     * Denial and grant callbacks do nothing, so the startup flow continues either way.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }
}
