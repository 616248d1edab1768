/*
 * Checks a remote XML version manifest, then either downloads a full APK with a progress dialog
 * and launches the installer, or fetches numbered patch files one by one into app-private storage.
 * isUpdate must run first: it fills mHashMap and the static version, name and patch fields that
 * downloadApk, downloadApatch and DownloadTask read. Downloads run on background threads and
 * report to mHandler, which updates the progress bar on the thread that created the manager and
 * installs the APK once the reported size reaches the file size. The patch counter is persisted
 * through PreferencesService.
 */
package com.ixrilia.electronic_module.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.ixrilia.electronic_module.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

public class UpdateManager {

	public static int VERSIONXML;
	/* 保存解析的XML信息 */
	HashMap<String, String> mHashMap;
	private static final String name = "dzcmanager";
	public static String COMMONUSR= "";
	public static String COMMONPWD= "";
	public static int APATCH_SERVER,APATCH_CLIENT;//当前服务器版本和本地版本
	public static String APATCH_REMOVE=""; //需要删除的版本
	/* 下载保存路径 */
	private String mSavePath = "";
	public static String APKNAMEXML = "PigManagerDZC.apk";
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_APATCHING = 244;
	private static final int DOWNLOAD_APATCH = 245;
	private static final int DOWNLOAD_APATCH_FINISH = 246;
	private String xmlUrl = "http://updates.example/app/DZC/version.xml";
	/**
	 * Appended to the APK name while downloading; installApk renames the finished file back, so a
	 * partial file never carries the final name.
	 */
	private static String TMP = "tmp";
	private static final String DIR = "apatch";
	private int progress;

	/**
	 * Total APK size in bytes from FileDownloader, which mHandler uses as the 100% mark.
	 */
	private int max = 0;

	private Dialog mDownloadDialog;
	/* 进度条 */
	ProgressBar pb_update;

	private Context mContext;
	private DownloadTask task;
	private PreferencesService sp;

	public UpdateManager(Context context) {
		this.mContext = context;
		sp = new PreferencesService(mContext);
	}

	@SuppressWarnings("deprecation")
	public boolean isUpdate() {

		URL url;
		try {
			url = new URL(xmlUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			// Any failure, including an unknown host, leaves mHashMap as it was, so the method
			// returns false unless an earlier call already filled it.
			if (conn.getResponseCode() == 200) {
				conn.connect();
				InputStream is = conn.getInputStream();
				try {
					// 解析XML文件。
					ParseXmlService service = new ParseXmlService();
					mHashMap = service.parseXml(is);
				} finally {
					is.close();
					conn.disconnect();
				}
			} else {
				conn.disconnect();
			}
		} catch (UnknownHostException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The manifest must supply numeric version and apatch entries, because Integer.valueOf
		// throws on a missing or non-numeric one.
		if (mHashMap != null) {
			VERSIONXML = Integer.valueOf(mHashMap.get("version"));
			APKNAMEXML = mHashMap.get("name");
			COMMONUSR=mHashMap.get("commonusr");
			COMMONPWD=mHashMap.get("commonpwd");
			APATCH_SERVER = Integer.valueOf(mHashMap.get("apatch"));
			APATCH_REMOVE = mHashMap.get("removeApatch");
			APATCH_CLIENT = Integer.parseInt(sp.getApatch());
			// A version above 39 resets the stored patch counter to "0" and reports that a full
			// update is needed. Otherwise the old patch files listed in the manifest are deleted
			// and the method returns false. Example: for version 40 it returns true, and getApatch
			// then reads "0".
			if (VERSIONXML > 39) {
				sp.saveApatch("0");
				return true;
			}else{
				removeFile(APATCH_REMOVE);
				return false;
			}
		}
		return false;
	}

	/**
	 * 显示软件下载对话框
	 */
	public void showDownloadDialog(String title) {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		pb_update =  v.findViewById(R.id.pb_update);
		builder.setView(v);
		// 显示更新对话框
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		mDownloadDialog.setCancelable(false);
	}

	private boolean isWifi(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	public void downloadApk() {
		// On Wi-Fi the download starts at once; otherwise the user must choose between updating
		// and exiting, and exiting ends the process.
		if(isWifi(mContext)){
			if(mDownloadDialog==null)
				showDownloadDialog("启动新线程下载软件");
			download();
		}else{
			TextView tv = new TextView(mContext);
			tv.setText("当前未连接WiFi，是否更新？");
			tv.setTextSize(16);
			tv.setGravity(Gravity.CENTER);
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setIcon(R.mipmap.logo).setTitle("发现新版本").setView(tv);
			builder.setPositiveButton("更新",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(mDownloadDialog==null)
						showDownloadDialog("开始更新");
					download();
				}
			});

			builder.setNegativeButton("退出",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});

			AlertDialog dialog = builder.create();
			dialog.show();
			dialog.setCancelable(false);
		}

	}

	/**
	 * 删除补丁包
	 */
	private void removeFile(String apatch){
		// Takes a comma list such as "3,4" and deletes dzcmanager3.apatch and dzcmanager4.apatch
		// from the apatch folder under internal files; files that do not exist are skipped.
		if(TextUtils.isEmpty(apatch)){
			return;
		}
		String[] apathcs = apatch.split(",");
		for(String i:apathcs){
			File apk = new File(mContext.getFilesDir()+ File.separator+DIR, name+i+".apatch");
			if(apk.exists()){
				apk.delete();
			}
		}
	}

	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// The download was written under the temporary name, so it is renamed first. If the file
		// is absent, nothing is launched; after the installer starts, the process exits.
		rename(APKNAMEXML+TMP, APKNAMEXML);
		File apkfile = new File(mSavePath, APKNAMEXML);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		mContext.startActivity(i);
		System.exit(0);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD:
					int s = msg.getData().getInt("size");
					// Converts the cumulative byte count to a percentage, so 512 of 2048 bytes
					// gives 25. Installation starts only when the count equals max exactly.
					pb_update.setProgress((int) ((float) s / max * 100));
					if (s == max) {
						installApk();
					}
					break;

				case DOWNLOAD_APATCHING:
					pb_update.setProgress(progress);
					break;

				// Both the patch-finished message and the failure code -1 close the dialog and
				// clear the field, so the next showDownloadDialog call builds a new one.
				case DOWNLOAD_APATCH_FINISH:
				case -1:
					if (mDownloadDialog != null) {
						mDownloadDialog.dismiss();
						mDownloadDialog = null;
					}
					break;
			}
		}
	};

	public void rename(String oldname, String name) {
		new File(mSavePath, oldname).renameTo(new File(mSavePath, name));
	}

	public void exit() {
		if (task != null)
			task.exit();
	}

	/**
	 * 下载文件
	 */
	private void download() {
		task = new DownloadTask();
		new Thread(task).start();
	}

	private final class DownloadTask implements Runnable {
		/**
		 * Read when the task is constructed, so mHashMap must already hold the manifest from
		 * isUpdate.
		 */
		private String path = mHashMap.get("url");
		private File saveDir;
		private FileDownloader loader;

		public DownloadTask() {
			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				mSavePath = android.os.Environment.getExternalStorageDirectory()
						.toString() + File.separator + "download";
			}
			Log.d("tagtag", "mSavePath="+mSavePath);
			Log.d("tagtag","path="+path);
			saveDir = new File(mSavePath);
		}

		public void exit() {
			if (loader != null)
				loader.exit();
		}

		@Override
		public void run() {
			try {
				// Writes to the APK name plus TMP. Each size reported by the listener is posted as
				// a DOWNLOAD message so the handler thread can update the progress.
				loader = new FileDownloader(mContext, path, saveDir, 3,APKNAMEXML+TMP);
				// max must be set before download begins, because the handler divides by it.
				max = loader.getFileSize();
				loader.download(new DownloadProgressListener() {
					public void onDownloadSize(int size) {
						Message msg = Message.obtain();
						msg.what = DOWNLOAD;
						msg.getData().putInt("size", size);
						mHandler.sendMessage(msg);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendMessage(mHandler.obtainMessage(-1));
			}
		}
	}

	public void downloadApatch(final int client, final int server) {
		showDownloadDialog("正在为您更新资源包");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (android.os.Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {
						String path = mContext.getFilesDir() + File.separator;
						String url = mHashMap.get("url");
						// Patches are fetched from the same directory as the APK url. For client 2
						// and server 4, it fetches dzcmanager3.apatch and then dzcmanager4.apatch
						// into the files directory.
						String dir = url.substring(0, url.lastIndexOf("/") + 1);
						for (int i = client + 1; i <= server; i++) {
							String fileName = name + i +".apatch";
							URL sourceUrl = new URL(dir + fileName);
							HttpURLConnection conn = (HttpURLConnection) sourceUrl.openConnection();
							conn.setConnectTimeout(5000);
							conn.connect();
							int length = conn.getContentLength();
							InputStream is = null;
							FileOutputStream fos = null;
							try {
								is = conn.getInputStream();
								File file = new File(path, fileName);
								fos = new FileOutputStream(file);
								int count = 0;
								byte[] buffer = new byte[1024];
								int len;
								while ((len = is.read(buffer)) != -1) {
									count += len;
									fos.write(buffer, 0, len);
									// Percentage for the current patch; with length 2048 and count
									// 1024 it is 50.
									progress = (int) ((float) count / length * 100);
									mHandler.sendEmptyMessage(DOWNLOAD_APATCHING);
								}
								// Rejects an empty body, or a short one when the length is known.
								// The exception skips saving the counter and sends -1.
								if (count == 0 || (length > 0 && count < length))
									throw new IOException("incomplete download: " + fileName);
							} finally {
								if (is != null)
									is.close();
								if (fos != null)
									fos.close();
								conn.disconnect();
							}
							// The counter advances after each finished patch, so after a failure
							// at patch 4 the stored value is 3.
							sp.saveApatch(i + "");
							Message msg = Message.obtain();
							msg.obj = fileName;
							msg.what = DOWNLOAD_APATCH;
							mHandler.sendMessage(msg);	//发送下载完成一个补丁的消息
						}
						mHandler.sendEmptyMessage(DOWNLOAD_APATCH_FINISH);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendMessage(mHandler.obtainMessage(-1));
				}
			}
		}).start();
	}
}
