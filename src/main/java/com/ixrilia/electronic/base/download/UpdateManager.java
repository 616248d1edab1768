/*
 * Drives in-app updating. isUpdate fetches a version XML over HTTP, copies its fields into static
 * values, and chooses between a full APK download and incremental patches. downloadApk runs
 * FileDownloader on a worker thread under a temporary name, and its progress messages go to
 * mHandler, which renames the file and opens the installer once the size reaches the total.
 * downloadApatch fetches numbered .apatch files one by one; the handler adds each one through
 * AndFix's PatchManager, then reloads the patches and starts WelcomeActivity. isUpdate must fill
 * mHashMap before either download runs.
 */
package com.ixrilia.electronic.base.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.euler.andfix.patch.PatchManager;
import com.ixrilia.electronic.R;
import com.ixrilia.electronic_module.welcome.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

public class UpdateManager {

    /**
     * Message codes handled by mHandler: 245 adds one downloaded patch (obj is the file name, arg1
     * its version), 244 refreshes patch progress, 246 ends the patch run, DOWNLOAD carries APK
     * progress, and -1 reports an APK failure.
     */
    private final static int DOWNLOAD_APATCH_FINISH=246;
    private static final int DOWNLOAD = 1;
    public static String APKNAMEXML = "PigManagerDZC.apk";
    public static String COMMONUSR = "";
    public static String COMMONPWD = "";
    public static int VERSIONXML = 0;
    private Context mContext;
    private DownloadTask task;
    /**
     * Suffix added to the APK name while it downloads; installApk removes it by renaming.
     */
    private static String TMP = "tmp";
    /**
     * Patch download percent, written by the worker thread and read by the handler on
     * DOWNLOAD_APATCHING.
     */
    private int progress;
    private Dialog mDownloadDialog;
    /**
     * Set only when a DownloadTask is built while external storage is mounted; rename and
     * installApk resolve files against it.
     */
    private String mSavePath = "";
    private String xmlUrl = "http://updates.example/app/DZC/version.xml";
    /**
     * Total APK size from FileDownloader, set on the worker before downloading and used as the
     * divisor in DOWNLOAD.
     */
    private int max = 0;
    /**
     * Server and client patch versions filled by isUpdate, from the XML and from preferences
     * respectively.
     */
    public static int APATCH_SERVER;
    public static int APATCH_CLIENT;
    public static String APATCH_REMOVE = "";
    ProgressBar pb_update;
    /**
     * Parsed version XML, null until isUpdate succeeds; both download paths read its url.
     */
    HashMap<String, String> mHashMap;
    private final static int DOWNLOAD_APATCH = 245;
    private final static int DOWNLOAD_APATCHING=244;
    private PreferencesService sp;
    private static final String DIR = "apatch";
    /**
     * Prefix of patch file names, so version 3 becomes dzcmanager3.apatch.
     */
    private static final String name = "dzcmanager";
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Adds the patch from the files dir and advances the stored patch version only
                // when this patch is exactly one above it. Applying 3, 4 and 5 in order moves the
                // stored value from 2 to 5, while a gap leaves it unchanged.
                case DOWNLOAD_APATCH:
                    String fileName = (String) msg.obj;
                    if (fileName == null) {
                        fileName = "";
                    }
                    try {
                        PatchManager mPatchManager = new PatchManager(mContext);
                        mPatchManager.init("1.9.2");
                        String filePath = mContext.getFilesDir()
                                + File.separator + fileName;
                        mPatchManager.addPatch(filePath);
                        if (Integer.parseInt(sp.getApatch()) == msg.arg1 - 1) {
                            sp.saveApatch(msg.arg1 + "");
                        }
                        // This apatch folder is also where removeFile deletes old patches. The
                        // downloaded source is deleted only when a file with the same name exists
                        // here.
                        File fileDir = new File(mContext.getFilesDir(), DIR);
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        // once the patch is copied into internal storage, drop the downloaded one
                        File targetFile = new File(fileDir,fileName);
                        if (targetFile.exists()) {
                            File srcFile = new File(filePath);
                            if (srcFile.exists()) {
                                srcFile.delete();
                            }
                        }
                    } catch (IOException e) {
                    }
                    break;
                // Sent after every 1024-byte read, so the bar updates many times for each patch.
                case DOWNLOAD_APATCHING:
                    pb_update.setProgress(progress);
                    break;
                // Reloads all added patches, closes the dialog, and starts WelcomeActivity. The
                // worker sends this both after its loop and after any exception, so a failed patch
                // run also ends here.
                case DOWNLOAD_APATCH_FINISH:
                    PatchManager manager=new PatchManager(mContext);
                    manager.init("1.9.2");
                    manager.loadPatch();
                    // mContext must be an Activity here, or the cast throws ClassCastException.
                    if (!((Activity)mContext).isFinishing()) {
                        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                            mDownloadDialog.cancel();
                        }
                    }
                    Intent intent=new Intent(mContext,WelcomeActivity.class);
                    mContext.startActivity(intent);
                    break;
                // The dialog is dismissed and set to null, so the next downloadApk builds a new
                // one before the failure toast is shown.
                case -1:
                    if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                        mDownloadDialog.dismiss();
                    }
                    mDownloadDialog = null;
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                // Turns the reported size into a percent of max: 1500 of 6000 gives 0.25 and a bar
                // value of 25. When size equals max, the download counts as done and installation
                // starts.
                case DOWNLOAD:
                    int size = msg.getData().getInt("size");
                    float temp = (float) size / max;
                    int result = (int) (temp * 100);
                    pb_update.setProgress(result);
                    if (size == max) {
                        installApk();
                    }
                    break;
            }
        }
    };

    public UpdateManager(Context context) {
        this.mContext = context;
        sp=new PreferencesService(mContext);
    }

    /**
     * Returns true only when the server version code is above 39, and in that case also resets the
     * stored patch version to "0". Otherwise it deletes the listed old patch files and returns
     * false. A network error leaves mHashMap as it was, so a map from an earlier successful call
     * is still used.
     */
    public boolean isUpdate() {

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(
                    xmlUrl).openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            // getResponseCode already opens the connection, so the later connect() does nothing
            // more.
            if (conn.getResponseCode() == 200) {
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    ParseXmlService service = new ParseXmlService();
                    mHashMap = service.parseXml(is);
                } finally {
                    is.close();
                    conn.disconnect();
                }
            } else {
                conn.disconnect();
            }
        } catch (UnknownHostException ex) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mHashMap) {
            // "version" and "apatch" must be integer strings. This code is outside the try, so a
            // parse error here propagates out of isUpdate.
            int severCode = Integer.valueOf(mHashMap.get("version"));
            VERSIONXML = severCode;
            String name = mHashMap.get("name");
            APKNAMEXML = name;
            COMMONUSR = mHashMap.get("commonusr");
            COMMONPWD = mHashMap.get("commonpwd");
            APATCH_SERVER = Integer.valueOf(mHashMap.get("apatch"));
            APATCH_REMOVE = mHashMap.get("removeApatch");
            APATCH_CLIENT = Integer.parseInt(sp.getApatch());
            if (severCode > 39) {
                sp.saveApatch("0");
                return true;
            }
            removeFile(APATCH_REMOVE);
        }
        return false;
    }

    /**
     * Inflates the progress layout and keeps its bar in pb_update, which both handler progress
     * cases write to, so this must run before any progress message arrives. setCancelable(false)
     * stops the back key from closing it.
     */
    public void showDownloadDialog(String title) {
        AlertDialog.Builder mBuilder = new Builder(mContext);
        mBuilder.setTitle(title);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        pb_update = (ProgressBar) v.findViewById(R.id.pb_update);
        mBuilder.setView(v);
        mDownloadDialog = mBuilder.create();
        mDownloadDialog.show();
        mDownloadDialog.setCancelable(false);
    }

    /**
     * Only the active network is checked; with no active network the result is false.
     */
    private boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * On WiFi the download starts at once. Otherwise the user is asked first, and the negative
     * button ends the process with System.exit. An existing dialog is reused.
     */
    public void downloadApk() {
        boolean isWifi = isWifi(mContext);
        if (isWifi) {
            if (mDownloadDialog == null) {
                showDownloadDialog("启动新线程下载软件");

            }
            download();
        } else {
            TextView tv = new TextView(mContext);
            tv.setText("当前未连接WiFi，是否更新？");
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            AlertDialog.Builder aDialog = new AlertDialog.Builder(mContext);
            aDialog.setIcon(R.mipmap.logo).setTitle("发现新版本").setView(tv);
            aDialog.setPositiveButton("更新",
                    new OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            if (mDownloadDialog == null) {
                                showDownloadDialog("开始更新");
                            }
                            download();

                        }
                    }).setNegativeButton("退出", new OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    System.exit(0);
                }
            });
            AlertDialog alterDialog = aDialog.create();
            alterDialog.show();
            alterDialog.setCancelable(false);
        }
    }

    /**
     * Takes a comma-separated version list such as "2,3" and deletes dzcmanager2.apatch and
     * dzcmanager3.apatch from the apatch folder in the files dir, skipping names that are not
     * there.
     */
    private void removeFile(String removeApatch) {
        File directory=null;
        if(TextUtils.isEmpty(removeApatch))
            return ;
        String[] versions=removeApatch.split(",");
        for(String s:versions){

            String fileName=name+s+".apatch";
            directory=new File(mContext.getFilesDir()+File.separator+DIR,fileName);
            if(directory.exists()){
                directory.delete();
            }

        }
    }

    /**
     * Gives the temporary file its final name, then hands it to the package installer and ends
     * this process. If no file with the final name exists, it returns without doing anything.
     */
    private void installApk() {
        rename(APKNAMEXML + TMP, APKNAMEXML);
        File apkfile = new File(mSavePath, APKNAMEXML);
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.fromFile(apkfile),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
        System.exit(0);
    }

    /**
     * The renameTo result is ignored; installApk checks for the target file afterwards.
     */
    public void rename(String from, String to) {
        String sdPath = mSavePath;
        File fr = new File(sdPath, from);
        File t = new File(sdPath, to);
        fr.renameTo(t);
    }

    /**
     * Passes exit to the current DownloadTask, which passes it on to its loader once the loader
     * exists.
     */
    public void exit() {
        if (task != null) {
            task.exit();
        }
    }

    /**
     * Each call creates a new task and thread, and task then points to the newest one for exit.
     */
    private void download() {
        task = new DownloadTask();
        new Thread(task).start();
    }


    /**
     * Runs the APK download off the main thread. The constructor fixes the URL from mHashMap, and
     * saveDir uses whatever mSavePath holds, which is left unchanged when storage isn't mounted.
     */
    private final class DownloadTask implements Runnable {
        private String path;
        private File saveDir;
        private FileDownloader loader;

        public DownloadTask() {
            path = mHashMap.get("url");

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mSavePath = Environment.getExternalStorageDirectory().toString() + File.separator + "download";
            }
            Log.d("tagtag", "mSavePath=" + mSavePath);
            Log.d("tagtag", "path=" + path);
            saveDir = new File(mSavePath);
        }

        public void exit() {
            if (loader != null) {
                loader.exit();
            }
        }

        @Override
        public void run() {
            try {
                // Downloading under the temporary name means the final name that installApk looks
                // for only appears after the rename.
                loader = new FileDownloader(mContext, path, saveDir, 3, APKNAMEXML
                        + TMP);
                // max must be set before downloading starts, because DOWNLOAD divides by it.
                max = loader.getFileSize();
                loader.download(new DownloadProgressListener() {

                    @Override
                    public void onDownloadSize(int size) {
                        Message msg = Message.obtain();
                        msg.what = DOWNLOAD;
                        msg.getData().putInt("size", size);
                        mHandler.sendMessage(msg);
                    }
                });
            } catch (Exception e) {
                // Any failure, including one in getFileSize, posts -1 so the handler closes the
                // dialog and reports it.
                e.printStackTrace();
                mHandler.sendMessage(mHandler.obtainMessage(-1));
            }
        }
    }

    /**
     * Downloads patch versions apatch_client+1 through apatch_server in order into the files dir;
     * for example, client 2 and server 5 fetch dzcmanager3, 4 and 5. Each finished file is posted
     * as DOWNLOAD_APATCH before the next one starts, and the first failure skips the rest. If
     * external storage is not mounted, nothing is fetched and no message is sent.
     */
    public void downloadApatch(final int apatch_client, final int apatch_server) {
        showDownloadDialog("正在为您更新资源包");
        new Thread(new Runnable() {
            @Override
            public void run() {
                    try {
                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                            int versionSign=0;
                            String path=mContext.getFilesDir()+File.separator;
                            String fileName="";
                            String url=mHashMap.get("url");
                            // Keeps the url up to and including its last slash, so a/b/app.apk
                            // becomes a/b/ and patch names are appended to that.
                            int index=url.lastIndexOf("/")+1;
                            url=url.substring(0,index);
                            // fetch every patch newer than the client's, up to the server's version
                            for(int i=apatch_client;i<apatch_server;i++){
                                versionSign=i+1;
                                fileName=name+versionSign+".apatch";
                                HttpURLConnection connection= (HttpURLConnection) new URL(url+fileName).openConnection();
                                InputStream is=null;
                                FileOutputStream fileOutputStream=null;
                                try {
                                connection.setConnectTimeout(5000);
                                connection.connect();
                                // getContentLength is -1 when the server sends no length; progress
                                // then goes negative and the completeness check is skipped.
                                int maxSize=connection.getContentLength();
                                is=connection.getInputStream();
                                File directory=null;
                                directory=new File(path,fileName);
                                fileOutputStream=new FileOutputStream(directory);
                                byte[] buffer=new byte[1024];
                                int index_file=0;
                                int currentlength=0;
                                while((index_file=is.read(buffer))!=-1){
                                    currentlength+=index_file;
                                    fileOutputStream.write(buffer,0,index_file);
                                    // For example, 512 of 2048 bytes gives 25.
                                    progress = (int) (((float) currentlength / maxSize) * 100);
                                    mHandler.sendEmptyMessage(DOWNLOAD_APATCHING);
                                }
                                // A short body with a known length throws, which jumps to the
                                // finish message in the catch, so this patch is not added and
                                // later ones are not fetched.
                                if(maxSize>0&&currentlength<maxSize){
                                    throw new IOException("incomplete patch: "+fileName);
                                }
                                } finally {
                                    // The streams close before the message is posted, so the
                                    // handler gets a fully written file.
                                    if(is!=null){
                                        try{ is.close(); }catch(IOException ignored){}
                                    }
                                    if(fileOutputStream!=null){
                                        try{ fileOutputStream.close(); }catch(IOException ignored){}
                                    }
                                    connection.disconnect();
                                }
                                Message message=Message.obtain();
                                message.obj=fileName;
                                message.arg1=versionSign;
                                message.what=DOWNLOAD_APATCH;
                                mHandler.sendMessage(message);
                            }
                            mHandler.sendEmptyMessage(DOWNLOAD_APATCH_FINISH);

                        }
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(DOWNLOAD_APATCH_FINISH);
                    }


            }
        }).start();


    }
}
