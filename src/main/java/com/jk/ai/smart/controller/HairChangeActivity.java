/*
 * Runs the hairstyle try-on screen. A photo comes from the intent extra or the picture picker;
 * Luban compresses it, it is shown in the preview, and it is sent as base64 to a face-check
 * service. If exactly one face is found, the style panel replaces the category panel and a
 * hairstyle image is laid over the photo as a sticker. Hairstyle lists are fetched per sex, and
 * the shared isSelect flag decides whether the first real style is checked and applied. Saving
 * renders the sticker layout to a file only once a photo exists, the user is logged in and the
 * user is VIP.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jess.statisticslib.utils.JkUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.HairAdapter;
import com.jk.ai.smart.adapter.HairSelectAdapter;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.model.bean.FeatureResponse;
import com.jk.ai.smart.model.bean.HairSelectModel;
import com.jk.ai.smart.model.bean.HairSkyResponseBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.AdapterUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.DrawableSticker;
import com.jk.ai.smart.view.MattingPageLayout;
import com.jk.ai.smart.view.MyGridLayoutManager;
import com.jk.ai.smart.view.Sticker;
import com.jk.ai.smart.view.StickerHairLayout;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HairChangeActivity extends BaseActivity {

	@BindView(R.id.layout_matting_page)
	MattingPageLayout mattingPageLayout;
	@BindView(R.id.sticker_panel)
	StickerHairLayout stickerLayout;
	@BindView(R.id.layout_save)
	ViewGroup layout_save;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.preview_image)
	ImageView preview_image;
	@BindView(R.id.layout_hair_select)
	ViewGroup layout_hair_select;
	@BindView(R.id.hair_layout_show)
	ViewGroup hair_layout_show;
	@BindView(R.id.hair_change_recyclerView)
	RecyclerView hair_change_recyclerView;
	/**
	 * Holds the picker's latest result and is used only to derive imagePath.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();
	/**
	 * Turns true with the photo the screen was opened with or any OK picture result and never goes
	 * back to false; it gates hairstyle clicks, saving, the back confirmation and which list item
	 * getList checks.
	 */
	private boolean isSelect;
	/**
	 * Starts as the "file_path" extra, is replaced by the picked path, then by the compressed
	 * file's path once Luban finishes.
	 */
	private String imagePath;
	private String client_Id;
	/**
	 * Most recent hairstyle sticker built by loadHair.
	 */
	private Sticker sticker;

	private HairAdapter hairAdapter;
	private HairSelectAdapter selectAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setTranslucentStatus(this);
		UtilsStatusBarColor.setStatusTextColor(true, this);
		Utils.notScreenShot(this);
		customeTitleBarResId = R.id.title_custome;
		setContentView(R.layout.activity_hair_change);
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		PostEeventUtils.post(this, "event_21", "10009");
		setTitle("百变发型");
		client_Id = FufeiCommonDataUtil.getUserId(this);
		hairAdapter = new HairAdapter(this);
		selectAdapter = new HairSelectAdapter(this);
		// Sex categories are shown in a two-column vertical grid; the hairstyles themselves scroll
		// in a single horizontal row.
		MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
		hair_change_recyclerView.setLayoutManager(gridLayoutManager);
		hair_change_recyclerView.setAdapter(selectAdapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(hairAdapter);
		// Categories come from a local list, while the hairstyles they lead to are fetched from
		// the network by getList.
		selectAdapter.setList(AdapterUtil.getHairModel(this));
		hairAdapter.setOnItemClick(new HairAdapter.onItemClick() {
			@Override
			public void onClick(HairSkyResponseBean.DataBean.ListBean model) {
				// Before any photo is chosen there is nothing to dress, so style clicks are
				// ignored.
				if (!isSelect) {
					return;
				}
				// The leading empty item built in getList has no URL, so choosing it removes the
				// hairstyle and leaves the bare photo.
				if (!JkUtils.isEmpty(model.getHairstyle_url())) {
					loadHair(model.getHairstyle_url());
				} else {
					if (stickerLayout != null) {
						stickerLayout.removeAllStickers();
					}
				}
			}
		});
		getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		layout_save.setVisibility(View.VISIBLE);
		selectAdapter.setOnItemClick(new HairSelectAdapter.onItemClick() {
			@Override
			public void onClick(HairSelectModel model) {
				getList(model.getSex());
			}
		});
		// Female styles are loaded by default until a category is tapped.
		getList("female");
		// imagePath is non-empty here only when the "file_path" extra set it in
		// initDataFromIntent, so a photo handed in by the caller skips the picker.
		if (!Utils.isEmpty(imagePath)) {
			isSelect = true;
			initPic();
		}
	}

	@Override
	protected void initDataFromIntent() {
		super.initDataFromIntent();
		imagePath = getIntent().getStringExtra("file_path");
	}

	/**
	 * Downloads the style as a bitmap and converts it through FileUtil before wrapping it as a
	 * sticker.
	 */
	private void loadHair(String url) {
		Glide.with(this)
				.asBitmap()
				.load(url)
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						//设置图片
						if (!JkUtils.isEmpty(resource)) {
							sticker = new DrawableSticker(FileUtil.getBitmapFromBitmap(resource,HairChangeActivity.this));
							// The first style is added as a new sticker; later styles replace the
							// current one rather than stacking on top of it.
							if (stickerLayout.isNoneSticker()) {
								stickerLayout.addSticker(sticker);
							} else {
								stickerLayout.replace(sticker);
							}
						}
					}
				});
	}

	@OnClick({R.id.layout_save, R.id.hair_change_click})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.layout_save:
				// The checks run in order: photo chosen, then logged in, then VIP. Failing login
				// opens the login dialog and failing VIP opens payment; only a VIP user with a
				// photo reaches savePhoto.
				if (!isSelect) {
					ToastUtils.showToast("请先添加照片！");
				} else {
					if (Utils.isLogin()) {
						if (!Utils.isVip()) {
							ActivityUtil.toPay(this);
						} else {
							// The path is captured before the dialog so that its share action
							// sends exactly the file just written.
							String savePath = savePhoto();
							final SaveDialog saveDialog = new SaveDialog(this, "图片已保存到相册", "或点击文件库", "查看",true);
							saveDialog.setOnItemClick(new SaveDialog.OnItemClick() {
								@Override
								public void onShare() {
									FileUtil.sharePic(HairChangeActivity.this, savePath);
								}

								@Override
								public void onFile() {
									AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
									ActivityUtil.intentActivity(HairChangeActivity.this, FileLibraryActivity.class);
								}
							});
							saveDialog.show();
						}
					} else {
						ActivityUtil.toDialog(this);
					}
				}
				break;
			case R.id.hair_change_click:
				// Request code 136 is passed in, but onActivityResult does not look at the code.
				SelectPicUtil.getInstance().selectPic(this, 136);
				break;
		}
	}

	private void getFacePoint(String imagePath) {
		mattingPageLayout.loading();
		// The whole compressed image travels inline as base64 together with the detection options
		// below.
		String base = ImageUtils.imageToBase64(imagePath);
		Map<String, String> params = new HashMap<>();
		params.put("image", base);
		params.put("image_type", "BASE64");
		params.put("face_field", "age,gender");
		params.put("max_face_num", "10");
		ApiService.getFaceCheck(new ApiService.ApiListener() {
			@Override
			public void onSuccess(String json, int code) {
				FeatureResponse response = JsonUtil.parseJsonToBean(json, FeatureResponse.class);
				if (!Utils.isEmpty(response) && response.getCode() == 200) {
					if (!Utils.isEmpty(response.getData()) && !Utils.isEmpty(response.getData().getResult()) && !Utils.isEmpty(response.getData().getResult().getFace_list())) {
						// More than one face is rejected. Zero faces falls to the empty face_list
						// branch and gets the same re-upload prompt.
						if (response.getData().getResult().getFace_num() > 1) {
							mattingPageLayout.success();
							showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
						} else {
							mattingPageLayout.success();
							hair_layout_show.setVisibility(View.VISIBLE);
							layout_hair_select.setVisibility(View.GONE);
							// Index 1 is used because the list getList builds puts the empty "no
							// hairstyle" item at 0, so 1 is the first real style.
							loadHair(hairAdapter.getHairItem(1));
							layout_save.setVisibility(View.VISIBLE);
						}
					} else {
						mattingPageLayout.success();
						showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
					}
				} else {
					mattingPageLayout.success();
					showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
				}
			}

			@Override
			public void onFailure(String error, int code) {
				mattingPageLayout.fail();
				ToastUtils.showToast(Utils.isEmpty(error) ? "网络链接异常，请重试！" : error);
			}

			@Override
			public void onLoading(long total, long current) {

			}
		}, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from either picker request code (136 or 134) end up here, and cancelled picks
		// leave state untouched.
		if (resultCode == RESULT_OK) {
			// The flag is set before the path check, so an OK result with an empty path still
			// unlocks style clicks and saving.
			isSelect = true;
			selectList = PictureSelector.obtainMultipleResult(data);
			imagePath = PictureUtils.parsePath(selectList);
			if (!Utils.isEmpty(imagePath)) {
				initPic();
			}
		}
	}

	private void initPic() {
		lubanMethod(new File(imagePath));
	}

	private void lubanMethod(File file) {
		Luban.with(this)
				.load(file)
				.ignoreBy(1024)
				.setFocusAlpha(true)
				.filter(new CompressionPredicate() {
					@Override
					public boolean apply(String path) {
						return !TextUtils.isEmpty(path);
					}
				})
				.setCompressListener(new OnCompressListener() {

					@Override
					public void onSuccess(File file) {
						// If Luban returns nothing, the uncompressed path is kept and sent to the
						// face check instead.
						if (!JkUtils.isEmpty(file)) {
							imagePath = file.getPath();
						}
						RequestOptions options = new RequestOptions();
						options.fitCenter();
						// Both caches are skipped so that a newly picked photo at a reused path is
						// never shown from a stale cached bitmap.
						options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
						Glide.with(HairChangeActivity.this).asBitmap().apply(options).load(imagePath).into(new ImageViewTarget<Bitmap>(preview_image) {
							@Override
							protected void setResource(Bitmap resource) {
								if (resource != null) {
									preview_image.setImageBitmap(resource);
									// The sticker layout is sized to the bitmap's pixel size. For
									// example, an 800×1200 image gives an 800×1200 panel, so the
									// hairstyle overlays the photo and createBitmap renders the
									// same area.
									ViewGroup.LayoutParams layoutParams = stickerLayout.getLayoutParams();
									layoutParams.width = resource.getWidth();
									layoutParams.height = resource.getHeight();
									stickerLayout.setLayoutParams(layoutParams);
								}
							}
						});
						// The face check starts right away, in parallel with the preview load,
						// using the compressed path.
						getFacePoint(imagePath);
					}

					@Override
					public void onError(Throwable e) {
						setError();
					}

					@Override
					public void onStart() {

					}
				}).launch();
	}


	/**
	 * Replaces the hairstyle row with the server's list for the given sex, prefixed by an empty
	 * item.
	 */
	private void getList(String sex) {
		ApiService.getHairList(new ApiService.ApiListener() {
			@Override
			public void onSuccess(String json, int code) {
				// The loading state ends on any server reply, even one that is then rejected as
				// bad data.
				mattingPageLayout.success();
				HairSkyResponseBean response = JsonUtil.parseJsonToBean(json, HairSkyResponseBean.class);
				List<HairSkyResponseBean.DataBean.ListBean> list = new ArrayList<>();
				if (!Utils.isEmpty(response) && response.getCode() == 200 && !Utils.isEmpty(response.getData()) && !Utils.isEmpty(response.getData().getList())) {
					// leading empty item stands for "no hairstyle"
					HairSkyResponseBean.DataBean.ListBean bean = new HairSkyResponseBean.DataBean.ListBean();
					// With no photo, the empty item is checked. Once a photo exists, the first
					// server style is checked and applied; a 5-item reply therefore gives a 6-item
					// row with index 1 both checked and loaded.
					if (!isSelect) {
						bean.setCheck(true);
					} else {
						response.getData().getList().get(0).setCheck(true);
						loadHair(response.getData().getList().get(0).getHairstyle_url());
					}
					list.add(bean);
					list.addAll(response.getData().getList());
					hairAdapter.setList(list);
				} else {
					ToastUtils.showToast("参数异常，请重试！");
				}
			}

			@Override
			public void onFailure(String error, int code) {
				disDialog();
				ToastUtils.showToast(TextUtils.isEmpty(error) ? "网络异常，请重试！" : error);
			}

			@Override
			public void onLoading(long total, long current) {

			}
		}, sex);
	}

	private String savePhoto() {
		// The current time in milliseconds is used as the file name, so each save writes a new
		// file.
		String filename = String.valueOf(System.currentTimeMillis());
		final File file = FileUtils.getNewFile(this,client_Id + "_IDPhoto", filename);
		// 首先保存图片
		FileUtil.SavaImage(stickerLayout.createBitmap(), file);
		// The media-scanner broadcast makes the saved image show up in the gallery.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file));
		sendBroadcast(intent);
		return file.getAbsolutePath();
	}

	@Override
	public void pic_ReUpload() {
		super.pic_ReUpload();
		// Reopens the picker with request code 134; the new photo runs through onActivityResult
		// like any other pick.
		SelectPicUtil.getInstance().selectPic(this, 134);
	}

	@Override
	public void onKeyDown() {
		goBack();
	}

	private void goBack() {
		// The discard confirmation appears only after a photo was chosen; otherwise the screen
		// closes at once.
		if (isSelect) {
			new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
					.setItemClickListener(new ShowDialog.OnItemClickListener() {

						@Override
						public void onClick() {
							backAnimActivity();
						}

						@Override
						public void onCancel() {

						}
					});
		} else {
			backAnimActivity();
		}
	}
}
