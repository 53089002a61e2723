/*
 * Maps template and image URLs to files in two app cache folders and records whether those files
 * are already there. Both folder paths are static and set by getInstance on its first call, so
 * getInstance must run before the other methods; recycle drops the instance so the next
 * getInstance recomputes them. The generate methods take the last URL path segment, strip its
 * extension, look for that name in a folder and, if it is found, store the path on the bean. Their
 * boolean becomes the bean's downloaded flag in the resolve methods.
 */
package com.jk.ai.bbphotoalbum.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jess.baselibrary.bean.Constant;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.bean.bbphotoalbum.PhotoAlbumBean;
import com.jess.baselibrary.utils.EncryptionUtil;
import com.jess.baselibrary.utils.FileKit;
import com.jess.baselibrary.utils.Utils;

import java.util.List;

public class StringUtils {
    /*解压文件路径文件夹*/
    public static String cachePath;
    /**
     * Folder checked for downloaded images; cachePath holds unzipped templates.
     */
    public static String helloPath;

    /**
     * Created on the first getInstance call; the Context is used only then.
     */
    public static StringUtils stringUtils;

    public static StringUtils getInstance(Context context) {
        // The paths are set only together with the instance, so a later call with another Context
        // keeps the first paths.
        if (stringUtils == null) {
            cachePath = FileKit.getAssetsCachePath(context, "/uncompress");
            helloPath = FileKit.getAssetsCachePath(context, "/respects");
            stringUtils = new StringUtils();
        }
        return stringUtils;
    }

    /*初始化模板列表中的url将url转换成文件夹*/
    public boolean generateUrls(PhotoAlbumBean.DataBeanX.DataBean album) {
        String url;
        String sendUrl = "";
        // No source URL, or the literal text "null", counts as nothing to download and returns
        // true.
        if (TextUtils.isEmpty(album.getSource_url()) || album.getSource_url().equalsIgnoreCase("null")) {
            return true;
        } else {
            url = album.getSource_url();
            sendUrl = generateFileName(url);
        }
        String parUrl = "/";
        // Worked example: ".../t/tpl.zip" split on "/" gives the last segment "tpl.zip";
        // getUnzipName turns it into "tpl", which is looked for as cachePath + "/tpl".
        String[] split = url.split(parUrl);
        String name = split[split.length - 1];
        album.setTemplateFileName(name);
        // The name just set is used; sendUrl is only the fallback if getTemplateFileName gives
        // null.
        String cacheFileName = album.getTemplateFileName() != null ? album.getTemplateFileName() : sendUrl;

        cacheFileName = getUnzipName(cacheFileName);
        String targetFile = cachePath + "/" + cacheFileName;
        // Only an existing unzipped folder marks the template as present and stores its path;
        // otherwise it returns false and the file path is not touched.
        if (FileKit.fileExists(targetFile)) {
            album.setFilePath(cachePath + "/" + cacheFileName);
        } else {
            return false;
        }
        return true;
    }

    /*初始化模板列表中的url将url转换成文件夹*/
    public boolean generateUrls(CreateNewDetailBean.DataBeanX.DataBean albumBeans) {
        String url;
        String sendUrl;
        // Same steps as the album overload, but the URL comes from templatezip, and an empty value
        // returns true.
        if (Utils.isEmpty(albumBeans.getTemplatezip())) {
            return true;
        } else {
            url = albumBeans.getTemplatezip();
            sendUrl = generateFileName(url);
        }
        String parUrl = "/";
        String[] split = url.split(parUrl);
        String name = split[split.length - 1];
        albumBeans.setTemplateFileName(name);
        String cacheFileName = albumBeans.getTemplateFileName() != null ? albumBeans.getTemplateFileName() : sendUrl;

        cacheFileName = getUnzipName(cacheFileName);
        String targetFile = cachePath + "/" + cacheFileName;
        if (FileKit.fileExists(targetFile)) {
            albumBeans.setFilePath(cachePath + "/" + cacheFileName);
        } else {
            return false;
        }
        return true;
    }

    public boolean generateHelloUrls(CreateNewDetailBean.DataBeanX.DataBean dataBean) {
        // A null or empty bean counts as present and returns true.
        if (!Utils.isEmpty(dataBean)) {
            String url = dataBean.getUrl();
            String sendUrl = generatePhotoFileName(url);
            String parUrl = "/";
            String[] split = url.split(parUrl);
            String name = split[split.length - 1];
            dataBean.setTemplateFileName(name);
            String cacheFileName = dataBean.getTemplateFileName() != null ? dataBean.getTemplateFileName() : sendUrl;

            // Strips the image extension; the result is looked for under helloPath, not cachePath.
            cacheFileName = getFileName(cacheFileName);
            String targetFile = helloPath + "/" + cacheFileName;
            if (FileKit.fileExists(targetFile)) {
                dataBean.setFilePath(helloPath + "/" + cacheFileName);
            } else {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /*初始化模板列表中的url将url转换成文件夹*/
    public void resolveBean(List<CreateNewDetailBean.DataBeanX.DataBean> dataBean) {
        for (int i = 0; i < dataBean.size(); i++) {
            // Each bean's downloaded flag comes from generateUrls, which also fills in its file
            // path when the folder is found.
            dataBean.get(i).setHasDownloaded(generateUrls(dataBean.get(i)));
        }
    }

    /*初始化模板列表中的url将url转换成文件夹*/
    public void resolvePhotoBean(List<CreateNewDetailBean.DataBeanX.DataBean> dataBean) {
        for (int i = 0; i < dataBean.size(); i++) {
            // Same for images, using generateHelloUrls.
            dataBean.get(i).setHasDownloaded(generateHelloUrls(dataBean.get(i)));
        }
    }

    public void resolveBean(CreateNewDetailBean.DataBeanX.DataBean dataBean) {
        // A null bean is skipped.
        if (dataBean != null) {
            dataBean.setHasDownloaded(generateUrls(dataBean));
        }
    }

    /**
     * 生成文件名称
     *
     * @return 文件名称
     */
    public String generateFileName(String url) {
        String fileName = "";
        // Only ".zip" URLs get a name; any other URL gives "".
        if (url.endsWith(".zip")) {
            fileName = transUrl(url) + ".zip";
        }
        return fileName;
    }

    /**
     * 生成文件名称
     *
     * @return 文件名称
     */
    public String generatePhotoFileName(String url) {
        String fileName = "";
        // Recognises .jpg, .gif, .jpeg and .png in that order; any other ending gives "".
        if (url.endsWith(".jpg")) {
            fileName = transPhotoUrl(url) + ".jpg";
        } else if (url.endsWith(".gif")) {
            fileName = transPhotoUrl(url) + ".gif";
        } else if (url.endsWith(".jpeg")) {
            fileName = transPhotoUrl(url) + ".jpeg";
        } else if (url.endsWith(".png")) {
            fileName = transPhotoUrl(url) + ".png";
        }
        return fileName;
    }

    /**
     * 转化url
     *
     * @return 路径自动加密
     */
    public String transUrl(String url) {
        String name = url;
        // For a URL containing "https", only the part after Constant.BASE_URL is hashed: BASE_URL
        // + "a/b.zip" hashes "a/b.zip". Other URLs are hashed whole, and the result is a full path
        // under cachePath.
        if (url.contains("https")) {
            String[] split1 = url.split(Constant.BASE_URL);
            name = split1[1];
        }
        return cachePath + "/" + EncryptionUtil.SHA256Encode(name);
    }

    /**
     * 转化url
     *
     * @return 路径自动加密
     */
    public String transPhotoUrl(String url) {
        String name = url;
        if (url.contains("https")) {
            String[] split1 = url.split(Constant.BASE_URL);
            name = split1[1];
        }
        // Same as transUrl, but the path is under helloPath.
        return helloPath + "/" + EncryptionUtil.SHA256Encode(name);
    }

    /**
     * 获取解压名称
     *
     * @return 文件名称
     */
    public String getUnzipName(String url) {
        String fileName = "";
        if (url.endsWith(".zip")) {
            // "tpl.zip" gives "tpl"; a name not ending in ".zip" gives "".
            String[] split1 = url.split("\\.zip");
            fileName = split1[0];
        }
        return fileName;
    }

    /**
     * 获取文件名称
     *
     * @return 文件名称
     */
    public String getFileName(String url) {
        // A name without one of the four image endings gives "".
        String fileName = "";
        if (url.endsWith(".jpg")) {
            String[] split1 = url.split(".jpg");
            fileName = split1[0];
        } else if (url.endsWith(".gif")) {
            String[] split1 = url.split(".gif");
            fileName = split1[0];
        } else if (url.endsWith(".jpeg")) {
            String[] split1 = url.split(".gif");
            fileName = split1[0];
        } else if (url.endsWith(".png")) {
            String[] split1 = url.split(".gif");
            fileName = split1[0];
        }
        return fileName;
    }

    public void recycle() {
        // Only the instance is cleared; the static paths keep their values until the next
        // getInstance sets them again.
        if (stringUtils != null) {
            stringUtils = null;
        }
    }
}
