/*
 * Shows the account's name, avatar and membership block, and sends taps on the page's entries to
 * login, payment, tools and other screens. setVip() redraws the header from the stored nickname
 * and avatar, the login state and the app settings. It runs from initViews, onResume and whenever
 * the fragment is shown again, so changes made on other screens appear on return. All taps go
 * through one ButterKnife handler. The collection and library entries and the four tools first
 * pass the permission step, and the tools leave their picked picture to the host activity.
 */
package com.jk.ai.smart.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.AppVerUtils;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.AboutActivity;
import com.jk.ai.smart.controller.CollectListActivity;
import com.jk.ai.smart.controller.FeedBackActivity;
import com.jk.ai.smart.controller.FileLibraryActivity;
import com.jk.ai.smart.controller.MeActivity;
import com.jk.ai.smart.controller.WxLoginActivity;
import com.jk.ai.smart.dialog.ApkUpdateDialog;
import com.jk.ai.smart.model.bean.ApkUpdateBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.DateUtils;
import com.jk.ai.smart.util.GlideUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;

/**
 * Account page: login name, avatar and VIP state, four photo tools, and the collection, file
 * library, update check, about, feedback, support and device-id entries. Like MineFragment3 it
 * re-reads the account on resume and when shown again.
 */
public class MineFragment2 extends BaseFragment {

    /**
     * ButterKnife binds these views after the layout is inflated; setVip() only writes to them.
     */
    @BindView(R.id.mine_fragment2_open_vip)
    RelativeLayout mine_fragment2_open_vip;
    @BindView(R.id.mine_fragment2_state)
    RelativeLayout mine_fragment2_state;
    @BindView(R.id.mine_fragment2_time)
    TextView mine_fragment2_time;
    @BindView(R.id.mine_fragment2_vip_state)
    TextView mine_fragment2_vip_state;
    @BindView(R.id.imageView_tx)
    ImageView imageView_tx;
    @BindView(R.id.mine_fragment2_login)
    TextView mine_fragment2_login;
    @BindView(R.id.layout_vip_state)
    ViewGroup layout_vip_state;

    /**
     * Set in onCreate, so onHiddenChanged refreshes the header only after the fragment has been
     * created.
     */
    private boolean isCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine2;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        setVip();
    }

    @Override
    protected void Loading() {
    }

    @Override
    public void onResume() {
        // Refreshes the header after a return from the login, payment or profile screens.
        super.onResume();
        setVip();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not resume it, so being shown again triggers a
        // refresh here as well.
        if (isCreated && !hidden) {
            setVip();
        }
    }

    /**
     * The VIP block shows only while purchases are on; VIPs see their plan and expiry, others the
     * open-VIP prompt.
     */
    private void setVip() {
        String nickname = Storage.getString(ContextUtils.getContext(), "nickname");
        GlideUtil.loadWXImage(Storage.getString(ContextUtils.getContext(), "avatar"), imageView_tx);
        // An empty nickname shows the login prompt instead.
        mine_fragment2_login.setText(!Utils.isEmpty(nickname) ? nickname : "点击登录");
        // The whole VIP block hides while settingsBean.state is false, whatever the user's VIP
        // state.
        layout_vip_state.setVisibility(AppApplication.settingsBean.state ? View.VISIBLE : View.GONE);
        boolean vip = Utils.isVip();
        // Exactly one of the two blocks is visible: mine_fragment2_open_vip for VIPs and
        // mine_fragment2_state for everyone else.
        mine_fragment2_open_vip.setVisibility(vip ? View.VISIBLE : View.GONE);
        mine_fragment2_state.setVisibility(vip ? View.GONE : View.VISIBLE);
        mine_fragment2_vip_state.setText(vip ? AppApplication.settingsBean.vipname : "开通会员，解锁全部功能");
        // Non-VIPs get an empty expiry line, so no text from an earlier call remains.
        mine_fragment2_time.setText(vip ? "到期时间:" + DateUtils.parseTime(AppApplication.settingsBean.end_date) : "");
    }

    @OnClick({R.id.layout_vip_state, R.id.layout_login, R.id.layout_my_collect, R.id.layout_link_service,
            R.id.layout_machine, R.id.layout_update, R.id.layout_about_us, R.id.layout_feed_back,
            R.id.txt_crop_photo, R.id.txt_compress, R.id.txt_change_size, R.id.txt_replace,
            R.id.layout_my_library})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Login is checked before payment; a tap by a logged-in VIP does nothing.
            case R.id.layout_vip_state:
                if (!Utils.isLogin()) {
                    ActivityUtil.intentActivity(getLifecycleActivity(), WxLoginActivity.class);
                } else if (!Utils.isVip()) {
                    ActivityUtil.toPay(getLifecycleActivity());
                }
                break;
            case R.id.layout_login:
                // A logged-in user gets MeActivity; anyone else gets WxLoginActivity.
                ActivityUtil.intentActivity(getLifecycleActivity(), Utils.isLogin() ? MeActivity.class : WxLoginActivity.class);
                break;
            case R.id.layout_my_collect:
                loggedIn(CollectListActivity.class);
                break;
            case R.id.layout_my_library:
                loggedIn(FileLibraryActivity.class);
                break;
            case R.id.layout_link_service:
                ActivityUtil.OpenCustom(getLifecycleActivity());
                break;
            case R.id.layout_machine:
                // Copies the device id as plain text labelled device_id, and also shows it in a
                // long toast.
                ClipboardManager clipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("device_id", Utils.getDeviceId()));
                ToastUtils.showLongToast("已复制! 机器码：" + Utils.getDeviceId());
                break;
            case R.id.layout_update:
                checkUpdate();
                break;
            case R.id.layout_about_us:
                ActivityUtil.intentActivity(getLifecycleActivity(), AboutActivity.class);
                break;
            case R.id.layout_feed_back:
                ActivityUtil.intentActivity(getLifecycleActivity(), FeedBackActivity.class);
                break;
            // The tools' picker answers are handled by HomeActivity2.
            case R.id.txt_crop_photo:
                // The codes tell the picker which tool to run: crop 112, compress 115, size 116,
                // replace 114.
                pick(112);
                break;
            case R.id.txt_compress:
                pick(115);
                break;
            case R.id.txt_change_size:
                pick(116);
                break;
            case R.id.txt_replace:
                pick(114);
                break;
            default:
                break;
        }
    }

    /**
     * After the permission step, opens cls when logged in, else the login screen.
     */
    private void loggedIn(final Class<?> cls) {
        // Login is checked when the permission step succeeds, not at the time of the tap; a cancel
        // opens nothing.
        PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
            @Override
            public void onLoad() {
                ActivityUtil.intentActivity(getLifecycleActivity(), Utils.isLogin() ? cls : WxLoginActivity.class);
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }

    /**
     * Runs the same permission step as loggedIn, then opens the picker from the host activity with
     * code as its request.
     */
    private void pick(final int code) {
        PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
            @Override
            public void onLoad() {
                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), code);
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }

    /**
     * Same check as the home screen's, but an up-to-date answer is said in a toast.
     */
    private void checkUpdate() {
        ApiService.getApkUpdate(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                ApkUpdateBean bean = JsonUtil.parseJsonToBean(json, ApkUpdateBean.class);
                // An update is offered only when the answer parses, has data, and its code is
                // above the installed version code. A server code of 12 against an installed 11
                // opens the dialog; 11 against 11 gives the toast.
                if (bean != null && bean.data != null && bean.data.code > AppVerUtils.getVerCode(getLifecycleActivity())) {
                    // is_update and apk_url are passed to the dialog as given.
                    new ApkUpdateDialog(getLifecycleActivity(), bean.data.is_update, bean.data.apk_url);
                } else {
                    // An unparsable answer or a missing data part also lands here and is reported
                    // as up to date.
                    ToastUtils.showToast("已经是最新版本");
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // An empty error text falls back to the network-error prompt.
                ToastUtils.showToast(Utils.isEmpty(error) ? "网络异常，请重试！" : error);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }
}
