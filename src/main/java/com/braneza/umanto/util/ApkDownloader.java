/*
 * Streams a file from a URL onto external storage while driving a ProgressDialog, and returns the
 * saved file. It downloads only when external storage is mounted; otherwise it returns null
 * without touching the network. The progress maximum comes from the response's content length, and
 * each chunk written moves the progress to the running byte total.
 */
package com.braneza.umanto.util;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
    public static File downloadApk(String path, ProgressDialog pd) throws IOException {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // 获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The target is always Download/updata.apk on external storage, and it is truncated
            // and rewritten on each call.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Download", "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // 获取当前下载量
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        }
        else {
            return null;
        }
    }
}
