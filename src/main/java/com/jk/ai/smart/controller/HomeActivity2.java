/*
 * Hosts the four-tab home screen and sends each image-picker result to the screen for its request
 * code. The bottom bar's listener and BaseBusBean events choose a tab, and switchFragment adds
 * each tab once, then only hides and shows it, tracking the visible one in currentFragment. A
 * picker result is stored in path, media and selectList, and its request code picks the next
 * screen. Codes 117 and 113 first pass through Luban compression, and 113 then goes to
 * getNetPhoto, which uploads the image and saves the returned foreground as a PNG before opening
 * the background-change screen. Sticky login messages keep the VIP fields of the shared
 * AppApplication.settingsBean current.
 */
package com.jk.ai.smart.controller;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.AppVerUtils;
import com.jess.baselibrary.utils.PermissionsCheckerUtil;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.bbphotoalbum.fragment.MainVideoFragment;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.ApkUpdateDialog;
import com.jk.ai.smart.fragment.CreateBgFragment2;
import com.jk.ai.smart.fragment.MainFragment2;
import com.jk.ai.smart.fragment.ToolFragment2;
import com.jk.ai.smart.model.bean.ApkUpdateBean;
import com.jk.ai.smart.model.bean.BaiDuPhotoResult;
import com.jk.ai.smart.model.bean.BaseBusBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MainBottomView2;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HomeActivity2 extends BaseActivity {

    @BindView(R.id.bottom)
    public MainBottomView2 bottom;
    private MainVideoFragment mainVideoFragment;
    /**
     * Starts as a placeholder that is never added, so the first switchFragment call has a non-null
     * fragment to compare with and hide.
     */
    private Fragment currentFragment = new Fragment();
    public PermissionsCheckerUtil mChecker;
    /**
     * path, selectList and media hold the latest picker result; media keeps its earlier value when
     * a new result list is empty.
     */
    private String path;
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia media;
    private byte[] datas;

    private MainFragment2 mainFragment2;
    private ToolFragment2 toolFragment;
    /**
     * Typed as a plain Fragment because it comes from the FufeiCommonMineFragment factory rather
     * than a constructor.
     */
    private Fragment mineFragment;
    private CreateBgFragment2 createBgFragment2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView makes every tab afresh and shows the first, so tabs saved before a recreation
        // are not restored under them.
        super.onCreate(null);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(R.layout.home_activity2);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy, and both subscriber methods
        // below rely on it.
        EventBusUtil.register(this);

    }

    /**
     * Sticky, so a login-state message posted before this activity registered is still delivered
     * once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> event) {
        switch (event.getCode()) {
            //登录成功
            case LOGIN_SUCCESS:
                // Copies the user's VIP type name and end date into the app-wide
                // AppApplication.settingsBean.
                AppApplication.settingsBean.vipname = FufeiCommonDataUtil.getUserVipTypeName(this);
                AppApplication.settingsBean.end_date = FufeiCommonDataUtil.getUserVIPEndDate(this);
                break;
            //退出成功
            case LOGOUT:
                // On logout the VIP fields are set to empty strings, not null.
                AppApplication.settingsBean.vipname = "";
                AppApplication.settingsBean.end_date = "";
                break;
            //菜单按钮点击
            case MINE_BUTTON_CLICK:
                // Only the "ele_list" button is handled, the single extra button added in
                // initView. Once permissions pass it opens the file library, or the login screen
                // for a guest.
                if (event.getData().toString().equals("ele_list")) {
                    PermissionBase.getInstance().initPermission(this, new PermissionBase.CallBack() {
                        @Override
                        public void onLoad() {
                            if (Utils.isLogin()) {
                                ActivityUtil.intentActivity(HomeActivity2.this, FileLibraryActivity.class);
                            } else {
                                ActivityUtil.toLogin(HomeActivity2.this);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, false);
                }
                break;
            //去会员
            case MINE_GOVIP:
                // Guests are sent to log in first; logged-in users go straight to the pay screen.
                if (!Utils.isLogin()) {
                    FufeiCommonLoginActivity.Companion.launchActivity(this, true);
                } else {
                    ActivityUtil.toPay(this);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBusBean event) {
        // Type 148 asks the bottom bar for the main tab and type 146 for its file tab; any other
        // type is ignored.
        if (event.Type == 148) {
            bottom.toMain();
        }else if(event.Type == 146){
            bottom.toFile();
        }
    }

    @Override
    public void initView() {
        // Guests and non-VIP users may be sent to LifememberActivity. This happens only when the
        // time-limited index pay flag is set, in-app purchase is on (settingsBean.state) and the
        // user is not on a renewal.
        if (!(Utils.isLogin() && Utils.isVip())) {
            if (FufeiCommonDataUtil.getTimeLimitIndexPay(this)) {
                if (AppApplication.settingsBean.state&&!FufeiCommonDataUtil.getUserIsRenew(this)) {//是否开启内购
                    ActivityUtil.intentActivity(this, LifememberActivity.class);
                }
            }
        }
        mChecker = new PermissionsCheckerUtil(this);
        // Passing false keeps the check silent when no newer version exists.
        getApkUpdate(false);

        mainFragment2 = new MainFragment2();

        ArrayList<FufeicommonMineButtonBean> mineButtonBeans = new ArrayList<>();
        mineButtonBeans.add(new FufeicommonMineButtonBean("ele_list", "文件库", R.drawable.homepage_mine_history));
        // The mine tab gets one extra "ele_list" button, which comes back as a MINE_BUTTON_CLICK
        // message handled in onReceiveEvent.
        mineFragment = FufeiCommonMineFragment.Companion.getInstance(false, AppApplication.settingsBean.state, mineButtonBeans);


        toolFragment = new ToolFragment2();
        createBgFragment2 = new CreateBgFragment2();
        mainVideoFragment = new MainVideoFragment();
        bottom.setListerner(new MainBottomView2.BottomListener() {
            @Override
            public void onType(int type) {
                // Tabs 0 and 1 keep a white bar, while tabs 2 and 3 switch it to the
                // mine_fragment_bg colour; any other type does nothing.
                if (type == 0) {
                    switchFragment(mainFragment2);
                    bottom.setBackgroundColor(getResources().getColor(R.color.app_color_white));
                } else if (type == 1) {
                    PostEeventUtils.post(HomeActivity2.this, "", "10019");
                    switchFragment(createBgFragment2);
                    bottom.setBackgroundColor(getResources().getColor(R.color.app_color_white));
                } else if (type == 2) {
                    bottom.setBackgroundColor(getResources().getColor(R.color.mine_fragment_bg));
                    switchFragment(mainVideoFragment);
                } else if (type == 3) {
                    bottom.setBackgroundColor(getResources().getColor(R.color.mine_fragment_bg));
                    switchFragment(mineFragment);
                }
            }
        });
        switchFragment(mainFragment2);
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long firstTime = 0;

    @Override
    public void onKeyDown() {
        long secondTime = System.currentTimeMillis();
        // A second press within 1500 ms exits. For example, with firstTime 0 a press at 10000
        // shows the hint and stores 10000. A press at 10900 then exits (gap 900), while a press at
        // 12000 instead would show the hint again (gap 2000).
        if (secondTime - firstTime > 1500) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }


    private CreateDetailBean.DataBean background;

    /**
     * The value arrives as an Object and is cast here, so a caller must pass a
     * CreateDetailBean.DataBean or a ClassCastException follows. It is read only when request code
     * 166 returns.
     */
    public void setBackground(Object background) {
        this.background = (CreateDetailBean.DataBean) background;
    }

    //检测升级
    private void getApkUpdate(boolean isToast) {
        ApiService.getApkUpdate(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int mothod) {
                ApkUpdateBean bean = JsonUtil.parseJsonToBean(json, ApkUpdateBean.class);
                int code = AppVerUtils.getVerCode(HomeActivity2.this);
                // The dialog appears only when the server's version code is strictly greater than
                // the installed one; for example, server 12 against installed 12 shows nothing.
                if (bean != null && bean.data != null && bean.data.code > code) {
                    new ApkUpdateDialog(HomeActivity2.this, bean.data.is_update, bean.data.apk_url);
                } else {
                    if (isToast) {
                        ToastUtils.showToast("已经是最新版本");
                    }
                }
            }

            // Network failures are ignored, so a failed check stays silent even when isToast is
            // true.
            @Override
            public void onFailure(String errorMsg, int i) {

            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    //fragment 切换
    private void switchFragment(Fragment targetFragment) {
        // Picking the tab already showing does nothing, so no empty transaction is built.
        if (currentFragment == targetFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // On its first visit a fragment is added, tagged with its class name. Afterwards it is
        // only hidden and shown, so each tab keeps its views and state across switches.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Updated before the commit, so even a commit that throws leaves the target marked as
        // current.
        currentFragment = targetFragment;
        try {
            // Allowing state loss lets the switch go through after the activity has saved its
            // state, at the cost that such a change may not be restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored for every request code.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if(!Utils.isEmpty(selectList)){
                media = selectList.get(0);
            }
            path = PictureUtils.parsePath(selectList);
            // Each case opens its screen only when a path was resolved, and an unknown request
            // code does nothing.
            switch (requestCode) {
                //扣图
                case 120:
                    if(!Utils.isEmpty(path)) {

                        PostEeventUtils.post(HomeActivity2.this, "", "10016");
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        // media is the first item of the result list, passed so the cutting screen
                        // gets the full picker entry along with the path.
                        bun.putParcelable("file_bean", media);
                        bun.putBoolean("cut_only", true);
                        ActivityUtil.intentActivity(HomeActivity2.this, CuttingActivity2.class, bun);
                    }
                    break;
                //裁剪
                case 121:
                    if(!Utils.isEmpty(path)) {
                        PostEeventUtils.post(HomeActivity2.this, "", "10017");
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        bun.putInt("file_type", 1);
                        bun.putBoolean("cut_only", true);
                        bun.putBoolean("is_pic_select",true);
                        ActivityUtil.intentActivity(HomeActivity2.this, CuttingActivity2.class, bun);
                    }
                    break;
                //创建证件照
                case 166:
                    if(!Utils.isEmpty(path)) {
                        PostEeventUtils.post(HomeActivity2.this, "", "10024");
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        bun.putInt("file_type", 2);
                        // background holds whatever setBackground last stored, or null if it was
                        // never called.
                        bun.putParcelable("file_create_bg", background);
                        bun.putParcelable("file_bean", media);
                        ActivityUtil.intentActivity(HomeActivity2.this, CropActivity.class, bun);
                    }
                    break;
                // Code 117 is compressed first, and lubanMethod then opens ChangePhotoBgActivity
                // with the compressed file.
                case 117:
                    if(!Utils.isEmpty(path)) {
                        PostEeventUtils.post(HomeActivity2.this, "", "10018");
                        lubanMethod(new File(path), 117);
                    }
                    break;
                //换底
                case 113:
                    if(!Utils.isEmpty(path)) {
                        // Code 113 is compressed and then uploaded for a foreground cut-out
                        // through getNetPhoto.
                        lubanMethod(new File(path), 113);
                    }
                    break;
                //换风格
                case 114:
                    if(!Utils.isEmpty(path)) {
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        ActivityUtil.intentActivity(HomeActivity2.this, ChangeStyleActivity.class,bun);
                    }
                    break;
                //证件照生成
                case 112:
                    if(!Utils.isEmpty(path)) {
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        ActivityUtil.intentActivity(HomeActivity2.this, CropPhotoActivity.class,bun);
                    }
                    break;
                //更改尺寸
                case 116:
                    if(!Utils.isEmpty(path)) {
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        ActivityUtil.intentActivity(HomeActivity2.this, ChangeSizeActivity.class,bun);
                    }
                    break;
                case 115:
                    if(!Utils.isEmpty(path)) {
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        ActivityUtil.intentActivity(HomeActivity2.this, CompressActivity.class,bun);
                    }
                    break;
                //消除笔
                case 131:
                    if(!Utils.isEmpty(path)) {
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        ActivityUtil.intentActivity(HomeActivity2.this, ErasureActivity.class,bun);
                    }
                    break;
                case 134:
                    if(!Utils.isEmpty(path)) {
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        ActivityUtil.intentActivity(HomeActivity2.this, AgeChangeActivity.class,bun);
                    }
                    break;
                case 136:
                    if(!Utils.isEmpty(path)) {
                        Bundle bun = new Bundle();
                        bun.putString("file_path", path);
                        ActivityUtil.intentActivity(HomeActivity2.this, HairChangeActivity.class,bun);
                    }
                    break;
            }

        }
    }

    /**
     * 压缩图片
     */
    private void lubanMethod(File source, final int requestCode) {
        // Compression runs through Luban, and the result arrives in the listener below;
        // requestCode is carried along to choose the next step.
        Luban.with(this)
                .load(source)
                .ignoreBy(10)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths are filtered out and never compressed.
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Code 117 opens the photo-background screen directly; every other code,
                        // here only 113, goes on to the foreground upload.
                        if (requestCode == 117) {
                            Bundle bun = new Bundle();
                            bun.putString("file_path", file.getPath());
                            ActivityUtil.intentActivity(HomeActivity2.this, ChangePhotoBgActivity.class, bun);
                        } else {
                            getNetPhoto(file.getPath(), requestCode);
                        }
                    }

                    // Compression errors are dropped, so the user sees neither a screen nor a
                    // message.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 with every permission granted creates the app's folders and reads the
        // device id.
        if (requestCode == 0 &&
                hasAllPermissionsGranted(grantResults)) {
            FileUtil.createAllDir();
            Utils.getDeviceId();
        } else {
            // Settings open only if permissions from PermissionBase.PERMISSIONS are still missing
            // and Android would show no rationale for any of the three listed ones, which is how a
            // permanent denial shows up.
            if (mChecker.lacksPermissions(PermissionBase.PERMISSIONS) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 权限被永久拒绝 跳转应用详情 要求赋予权限
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }

        }
    }

    /**
     * 上传图片请求抠图前景
     */
    private void getNetPhoto(String url, int requestCode) {
        // The progress dialog stays up until the request either succeeds or fails.
        showDialog("制作中～");
        // The whole image is sent as one Base64 string under "image", with "type" set to
        // "foreground".
        String newImage = ImageUtils.imageToBase64(url);
        Map<String, String> map = new HashMap<>();
        map.put("image", newImage);
        map.put("type", "foreground");
        ApiService.getPhoto(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int mothod) {
                // The dialog is closed before parsing, so it goes away on every outcome of a
                // response.
                disDialog();

                BaiDuPhotoResult bean = JsonUtil.parseJsonToBean(json, BaiDuPhotoResult.class
                );
                // Only a parsed result with code 200 is used; anything else falls through to the
                // error toast.
                if (!Utils.isEmpty(bean) && bean.getCode() == 200) {

                    // The file is named after the current time in milliseconds, e.g. 1234567.png,
                    // so each cut-out gets its own file in FileUtil.basePath.
                    String fileNewName = String.valueOf(System.currentTimeMillis()) + ".png";

                    String outPath = FileUtil.basePath + fileNewName;

                    FileCopyUtil.base64ToFile(bean.getData().getForeground(), new File(outPath));

                    Bundle bun = new Bundle();
                    bun.putInt("photo_type", requestCode);
                    bun.putString("file_path", outPath);
                    // Code 120 writes the file but opens nothing; any other code opens
                    // ChangeBgActivity, with photo_type carrying the request code.
                    if (requestCode != 120) {
                        ActivityUtil.intentActivity(HomeActivity2.this, ChangeBgActivity.class, bun);
                    }
                } else {
                    // The server's message is shown when present; otherwise a fixed hint asks for
                    // a proper image.
                    ToastUtils.showToast(bean == null || Utils.isEmpty(bean.getMsg()) ? "图片识别失败，请保持图片的正确性！" : bean.getMsg());
                }
            }

            @Override
            public void onFailure(String error, int mothod) {
                disDialog();
                // The failure text from ApiService is shown as it is.
                ToastUtils.showToast(error);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        }, map);
    }


}
