/*
 * Shows a remote file, expected to be a PDF, passed in through intent extras. The file is
 * downloaded into the cache directory inside an RxJava Observable, and the first page is rendered
 * at screen width into an ImageView with a page-count status line. Any failure to render hands the
 * file to another app through a FileProvider URI and ACTION_VIEW. The subscription is kept in
 * disposable and disposed in onDestroy so no result reaches a destroyed activity.
 */
package com.ixrilia.electronic_module.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件查看（电子发票 PDF）：下载到缓存目录后显示第一页；无法显示时交给其他应用打开
 */
public class FileDisplayActivity extends BaseActivity {
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private ImageView ivFile;
    private TextView tvState;
    private Disposable disposable;

    /**
     * Entry point for callers. initData reads url and title back under the same keys.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    protected void initView() {
        ivFile = (ImageView) findViewById(R.id.iv_file);
        tvState = (TextView) findViewById(R.id.tv_state);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        setToolbarTitle(title == null ? "" : title);
        final String url = getIntent().getStringExtra(KEY_URL);
        // A missing or empty url starts no download and only sets the status text.
        if (url == null || url.isEmpty()) {
            tvState.setText("文件地址为空");
            return;
        }
        // Because download runs inside fromCallable, any exception it throws goes to the error
        // consumer. That consumer only sets "download failed". show and the error consumer both
        // touch views, so the composed schedulers must deliver results on the main thread.
        disposable = Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return download(url);
            }
        }).compose(Transformer.<File>switchSchedulers()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                show(file);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                tvState.setText("文件下载失败");
            }
        });
    }

    @Override
    protected void addEvent() {

    }

    private File download(String url) throws IOException {
        // The cache name is the text after the last '/'. ".../a/invoice.pdf" gives "invoice.pdf",
        // while a url ending in "/" gives "" and falls back to "file.pdf". A later download with
        // the same name overwrites the cached file.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(getCacheDir(), name.isEmpty() ? "file.pdf" : name);
        // execute blocks until the response arrives, so this must run off the main thread.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status or a missing body becomes an IOException that carries the status
            // code.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                // Copies in 8 KB chunks until read returns -1. The inner finally closes the file
                // even if the copy fails, and the outer finally closes the response and its body
                // stream.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        return file;
    }

    private void show(File file) {
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            page = renderer.openPage(0);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at screen width. A 595×842 page on a 1080 px screen
            // gives 1080*842/595 = 1528, with integer division.
            int height = width * page.getHeight() / page.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // PdfRenderer draws onto the existing pixels, so the white fill makes pages without
            // their own background white instead of transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // The page is closed before the renderer, because PdfRenderer allows one open page and
            // refuses to close while a page is open.
            page.close();
            tvState.setText(file.getName() + "（共" + renderer.getPageCount() + "页）");
            renderer.close();
            ivFile.setImageBitmap(bitmap);
        } catch (Throwable e) {
            closeQuietly(page);
            closeQuietly(renderer);
            closeQuietly(fd);
            tvState.setText("已下载 " + file.getName() + "，请用其他应用打开");
            openWithOtherApp(file);
        }
    }

    private static void closeQuietly(AutoCloseable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void openWithOtherApp(File file) {
        // The authority must match a FileProvider in the manifest whose paths cover getCacheDir().
        Uri uri = FileProvider.getUriForFile(this, "com.ixrilia.electronic.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            tvState.setText("已下载 " + file.getName() + "，没有可打开该文件的应用");
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending download result from reaching views after the activity is
        // gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
