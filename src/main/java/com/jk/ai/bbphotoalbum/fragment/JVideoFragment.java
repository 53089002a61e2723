/*
 * Fills one category page with album templates and turns a tap into an album project. The
 * PageLoader subclass picks the API for each request, and its show hook appends to albums and to
 * the grid adapter together, so a grid position indexes the same album. A tap goes through open. A
 * template already on disk goes straight to pick; otherwise loadAsset downloads and unzips it on
 * an IO thread and reports back on the main thread through the listener. pick stores the template
 * in the shared LSOUISource instance before the picture picker leads on to AlbumVideoActivity.
 */
package com.jk.ai.bbphotoalbum.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.bean.bbphotoalbum.PhotoAlbumBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.LSOUISource;
import com.jess.baselibrary.utils.ToastUtils;
import com.jk.ai.bbphotoalbum.activity.AlbumVideoActivity;
import com.jk.ai.bbphotoalbum.listener.OnLoadAssetListener;
import com.jk.ai.bbphotoalbum.service.AssetsService;
import com.jk.ai.bbphotoalbum.utils.SelectPicUtils;
import com.jk.ai.bbphotoalbum.utils.StringUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CoverGridAdapter;
import com.jk.ai.smart.fragment.PageLoader;
import com.lansosdk.aex.LSOAexModule;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * One category page of the album tab (MainVideoFragment): a two-column grid of the category's
 * album templates, cover over name, with pull-to-refresh. Category -1 is "热门", the recommended
 * albums, fetched in one request; other categories are fetched page by page (PageLoader).
 * A tap on a template fetches and unpacks its archive once, then the picker asks for a picture
 * per slot and hands them to AlbumVideoActivity.
 */
public class JVideoFragment extends BaseFragment {

    /**
     * Page size sent with queryAlbumList; the recommended request takes no size.
     */
    private static final int LIMIT = 10;

    private CoverGridAdapter adapter;
    private PageLoader<PhotoAlbumBean.DataBeanX.DataBean> loader;
    private final List<PhotoAlbumBean.DataBeanX.DataBean> albums = new ArrayList<>();
    /**
     * Set from the arguments in initParams. The value -1 switches both the request and the
     * load-more handling over to the recommended list.
     */
    private int categoryId;

    /**
     * Pages must be made through this factory, because initParams reads category_id from the
     * arguments without a null check on the Bundle.
     */
    public static JVideoFragment getInstance(int categoryId) {
        JVideoFragment fragment = new JVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_change;
    }

    @Override
    protected void initParams() {
        categoryId = getArguments().getInt("category_id");
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        adapter = new CoverGridAdapter(getLifecycleActivity(), 160);
        adapter.setOnItemClick(new CoverGridAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The position matches albums because show clears both lists together and appends
                // to both in the same order.
                open(albums.get(position));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        recyclerView.setAdapter(adapter);
        loader = new PageLoader<PhotoAlbumBean.DataBeanX.DataBean>(this, getView().findViewById(R.id.refreshLayout),
                PhotoAlbumBean.DataBeanX.DataBean.class) {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The recommended list arrives in a single request, so load-more ends at once
                // instead of asking for a second page.
                if (categoryId == -1) {
                    refreshLayout.finishLoadMore();
                } else {
                    super.onLoadMore(refreshLayout);
                }
            }

            @Override
            protected void request(int pageIndex, ApiService.ApiListener listener) {
                // pageIndex is not used for -1, so every refresh repeats the same single request.
                if (categoryId == -1) {
                    ApiService.queryRecommendCategoryList(listener);
                } else {
                    ApiService.queryAlbumList(categoryId, pageIndex, LIMIT, listener);
                }
            }

            @Override
            protected void show(List<PhotoAlbumBean.DataBeanX.DataBean> items, boolean first) {
                // When first is set, both lists are emptied before appending, so old entries can't
                // shift the positions that the click handler uses.
                if (first) {
                    albums.clear();
                    adapter.clear();
                }
                for (PhotoAlbumBean.DataBeanX.DataBean album : items) {
                    albums.add(album);
                    adapter.addItem(album.getCover(), album.getName());
                }
            }
        };
    }

    @Override
    protected void Loading() {
        // Loading always starts at page 1; later pages come through onLoadMore.
        loader.load(1);
    }

    /** A template already unpacked (StringUtils finds its folder) goes to the picker at once. */
    private void open(PhotoAlbumBean.DataBeanX.DataBean album) {
        // A true result means the template is already unpacked, and the download is skipped.
        if (StringUtils.getInstance(getLifecycleActivity()).generateUrls(album)) {
            pick(album);
            return;
        }
        // Captured before the download, so the loading dialog can still be hidden after the
        // fragment has been detached. The host must be a BaseActivity for this cast.
        final BaseActivity activity = (BaseActivity) getLifecycleActivity();
        loadAsset(album, new OnLoadAssetListener<PhotoAlbumBean.DataBeanX.DataBean>() {
            @Override
            public void onPrepare() {
                activity.showLoading("模板下载中", false);
            }

            @Override
            public void onLoadComplete(PhotoAlbumBean.DataBeanX.DataBean file) {
                activity.hideLoading();
                // The download may finish after the user has left the page, so the picker starts
                // only while the fragment is still attached.
                if (isAdded()) {
                    pick(file);
                }
            }

            @Override
            public void onLoadFail(Throwable throwable) {
                activity.hideLoading();
                ToastUtils.showToast("模板下载失败，请重试！");
            }
        });
    }

    /**
     * Downloads the template's archive (source_url) with AssetsService and unpacks it where
     * StringUtils looks: the folder named by the archive in StringUtils.cachePath.
     */
    private void loadAsset(final PhotoAlbumBean.DataBeanX.DataBean album,
                           final OnLoadAssetListener<PhotoAlbumBean.DataBeanX.DataBean> listener) {
        listener.onPrepare();
        // Results are posted to the main looper because the subscription runs its consumers on the
        // IO thread and never switches back, while the listener works with views and toasts.
        final Handler main = new Handler(Looper.getMainLooper());
        // The archive is saved under its template file name in cachePath and unpacked into the
        // folder named by getUnzipName, which is where the already-unpacked check looks next time.
        final File zip = new File(StringUtils.cachePath, album.getTemplateFileName());
        final String dir = StringUtils.cachePath + "/"
                + StringUtils.getInstance(getLifecycleActivity()).getUnzipName(album.getTemplateFileName());
        ApiService.create(AssetsService.class).loadAsset(album.getSource_url())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws IOException {
                        // try-with-resources closes the body whether or not the write works. A
                        // failed write throws, and RxJava hands that exception to the error
                        // consumer below.
                        try (ResponseBody archive = body) {
                            if (!FileIOUtils.writeFileFromIS(zip, archive.byteStream())) {
                                throw new IOException("无法保存 " + zip);
                            }
                        }
                        // An unzip failure also throws an IOException and reaches the error
                        // consumer, so the archive is deleted only after a successful unpack.
                        ZipUtils.unzipFile(zip.getPath(), dir);
                        zip.delete();
                        // Set before posting, so the listener gets an album whose file path points
                        // at the unpacked folder that pick opens.
                        album.setFilePath(dir);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadComplete(album);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        // Any failure, whether from the network, the write or the unzip, ends here
                        // and is shown on the main thread.
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadFail(throwable);
                            }
                        });
                    }
                });
    }

    /** Makes the template the current one (LSOUISource) and asks for a picture per slot. */
    private void pick(PhotoAlbumBean.DataBeanX.DataBean album) {
        // LSOUISource is one shared instance, so the template set here becomes the current one for
        // the screens that follow.
        LSOUISource source = LSOUISource.getInstance(getLifecycleActivity());
        try {
            // If the module can't read the folder, neither field of the source is changed and the
            // picker does not open.
            source.mLsoAexModule = new LSOAexModule(album.getFilePath());
        } catch (IOException e) {
            ToastUtils.showToast("模板无法使用");
            return;
        }
        // data is set only after the module loads, so both fields describe the same template.
        source.data = album;
        SelectPicUtils.launchActivity(getLifecycleActivity(), true, AlbumVideoActivity.class);
    }
}
