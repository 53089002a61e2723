/*
 * Retrofit declaration of the album network calls, each returning an RxJava Observable. Three GETs
 * go to a full URL passed at call time. One form-encoded POST sends image fields to a path
 * relative to the base URL.
 */
package com.jk.ai.bbphotoalbum.service;

import com.jess.baselibrary.bean.bbphotoalbum.AssetsBean;
import com.jess.baselibrary.bean.bbphotoalbum.PhotoAlbumBean;
import com.jk.ai.restoration.bean.AssetsInfoBean;
import com.jk.ai.restoration.bean.BaseBean;
import com.jk.ai.restoration.bean.UploadingPicBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The base URL is set where Retrofit builds this interface; only the upload call depends on it.
 */
public interface AssetsService {
    /**
     * The caller of loadAsset reads the file from the ResponseBody stream and must close it.
     */
    @Streaming //大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> loadAsset(@Url String downloadUrl);

    /**
     * 拉取离线包信息
     *
     * @param url
     * @return
     */
    @GET
    Observable<AssetsInfoBean<AssetsBean>> loadAssetsInfo(@Url String url);

    /**
     * 拉取相册列表
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseBean<PhotoAlbumBean>> loadAssetsInfos(@Url String url);


    /**
     * 上传图片
     *
     * @param stringStringMap
     * @return
     */
    @POST(value = "api/picup/matting2")
    @FormUrlEncoded
    Observable<BaseBean<UploadingPicBean>> uploadingPic(@FieldMap Map<String, String> stringStringMap);
}
