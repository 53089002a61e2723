package com.jk.ai.restoration.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jk.ai.bbphotoalbum.listener.OnLoadAssetListener;
import com.jk.ai.bbphotoalbum.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a template archive or a greeting image into one cache folder and reports on the main
 * thread. A template keeps its archive name (".../abc.zip" becomes cachePath/abc.zip, which the
 * caller unpacks); an image is stored under the name StringUtils looks for, so later lists find it
 * as downloaded. On success the bean's templateFileName and filePath point at the file.
 */
public class DownloadNewAssetsModel {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String cachePath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadNewAssetsModel(Context context, String cachePath) {
        this.context = context;
        this.cachePath = cachePath;
    }

    /**
     * isPhoto picks the bean's url (an image) instead of its templatezip (a template archive).
     * onPrepare runs at once; onLoadComplete or onLoadFail follow on the main thread.
     */
    public void loadAssets(final CreateNewDetailBean.DataBeanX.DataBean bean,
                           final OnLoadAssetListener<CreateNewDetailBean.DataBeanX.DataBean> listener,
                           boolean isPhoto) {
        listener.onPrepare();
        String url = isPhoto ? bean.getUrl() : bean.getTemplatezip();
        if (TextUtils.isEmpty(url)) {
            listener.onLoadFail(new IOException("没有下载地址"));
            return;
        }
        final String name = url.substring(url.lastIndexOf('/') + 1);
        String fileName = isPhoto ? StringUtils.getInstance(context).getFileName(name) : name;
        final File target = new File(cachePath, TextUtils.isEmpty(fileName) ? name : fileName);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败: HTTP " + response.code());
                    }
                    save(body, target);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bean.setTemplateFileName(name);
                            bean.setFilePath(target.getPath());
                            listener.onLoadComplete(bean);
                        }
                    });
                } catch (IOException e) {
                    fail(listener, e);
                }
            }
        });
    }

    /**
     * Writes to a ".part" file first, so an interrupted download never looks finished.
     */
    private static void save(ResponseBody body, File target) throws IOException {
        File part = new File(target.getPath() + ".part");
        target.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        target.delete();
        if (!part.renameTo(target)) {
            throw new IOException("无法保存 " + target);
        }
    }

    private void fail(final OnLoadAssetListener<?> listener, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadFail(error);
            }
        });
    }
}
