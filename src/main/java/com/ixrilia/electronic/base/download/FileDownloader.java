/*
 * Downloads one URL into a file by splitting it into equal byte ranges, one thread per range. The
 * constructor makes a probing GET to learn the size. download() sizes the file, starts the
 * threads, waits for all of them and returns the shared byte counter. exit() sets a flag that each
 * thread checks between reads, so a download can stop early and return fewer bytes than
 * getFileSize().
 */
package com.ixrilia.electronic.base.download;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多线程下载：每个线程用Range请求下载文件的一段，累计的已下载大小回调给监听
 */
public class FileDownloader {

    private final String downloadUrl;
    private final File saveFile;
    private final int threadNum;
    private final int fileSize;
    private final AtomicInteger downloadSize = new AtomicInteger();
    /**
     * volatile so that worker threads see exit() at once.
     */
    private volatile boolean exit;

    public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum, String fileName) throws Exception {
        this.downloadUrl = downloadUrl;
        this.threadNum = threadNum;
        if (!fileSaveDir.exists()) {
            fileSaveDir.mkdirs();
        }
        this.saveFile = new File(fileSaveDir, fileName);
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        conn.connect();
        int responseCode = conn.getResponseCode();
        if (responseCode != 200) {
            conn.disconnect();
            throw new RuntimeException("服务器响应错误：" + responseCode);
        }
        // getContentLength returns -1 when the server sends no length, which the check below
        // rejects; being an int, it also caps the size below 2 GiB.
        fileSize = conn.getContentLength();
        conn.disconnect();
        if (fileSize <= 0) {
            throw new RuntimeException("无法获知文件大小");
        }
    }

    public int getFileSize() {
        return fileSize;
    }

    public void exit() {
        exit = true;
    }

    public int download(final DownloadProgressListener listener) throws Exception {
        // Pre-sizing the file lets each thread seek to its own offset and write independently.
        RandomAccessFile randOut = new RandomAccessFile(saveFile, "rw");
        randOut.setLength(fileSize);
        randOut.close();
        // Ceiling division, so threadNum must be positive. For example, 10 bytes over 3 threads
        // gives a block of 4 and the ranges 0-3, 4-7 and 8-9.
        final int block = (fileSize + threadNum - 1) / threadNum;
        Thread[] threads = new Thread[threadNum];
        final Exception[] failure = new Exception[1];
        for (int i = 0; i < threadNum; i++) {
            final int start = i * block;
            // The end is inclusive. With 4 bytes and 3 threads the block is 2, and the third
            // thread gets start 4 and end 3, which downloadBlock skips.
            final int end = Math.min(fileSize, start + block) - 1;
            threads[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadBlock(start, end, listener);
                    } catch (Exception e) {
                        // Only one failure is kept; if several threads fail, one of them is
                        // rethrown after all threads finish.
                        failure[0] = e;
                    }
                }
            });
            threads[i].start();
        }
        for (Thread thread : threads) {
            // Waits for every thread, even after a failure, before reporting.
            thread.join();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
        return downloadSize.get();
    }

    private void downloadBlock(int start, int end, DownloadProgressListener listener) throws Exception {
        if (start > end) {
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
        conn.setConnectTimeout(5000);
        // An inclusive range, as HTTP expects; for example, "bytes=0-3" requests the first 4
        // bytes.
        conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
        InputStream in = conn.getInputStream();
        // "rwd" writes each chunk's content to storage synchronously.
        RandomAccessFile out = new RandomAccessFile(saveFile, "rwd");
        out.seek(start);
        byte[] buffer = new byte[8192];
        int len;
        int left = end - start + 1;
        try {
            // left caps reads at the range length, so a thread never writes past its end; the loop
            // also stops on exit() or at the end of the stream.
            while (!exit && left > 0 && (len = in.read(buffer, 0, Math.min(buffer.length, left))) != -1) {
                out.write(buffer, 0, len);
                left -= len;
                // The listener runs on the worker thread and receives the running total across all
                // threads, not this block's count.
                listener.onDownloadSize(downloadSize.addAndGet(len));
            }
        } finally {
            out.close();
            in.close();
            conn.disconnect();
        }
    }
}
