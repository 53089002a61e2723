/*
 * Shows the user's profile and membership area and acts as a menu of image tools and settings
 * links. setVip reads the stored nickname and avatar, together with AppApplication.settingsBean
 * and Utils.isVip(), and redraws the header. It runs from initViews, from every onResume, and from
 * onHiddenChanged once onCreate has set isCreated. onViewClicked handles every tap by view id.
 * Tool taps log an analytics event, pass through PermissionBase and then open the image picker
 * with a request code for that tool. The other taps open activities, copy the device id or branch
 * on login state.
 */
package com.jk.ai.smart.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PermissionsCheckerUtil;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.AgreementActivity;
import com.jk.ai.smart.controller.CollectListActivity;
import com.jk.ai.smart.controller.DeviceInfoActivity;
import com.jk.ai.smart.controller.FeedBackActivity;
import com.jk.ai.smart.controller.MeActivity;
import com.jk.ai.smart.controller.PrivacyActivity;
import com.jk.ai.smart.controller.WxLoginActivity;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.DateUtils;
import com.jk.ai.smart.util.GlideUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.umeng.analytics.MobclickAgent;

public class MineFragment3 extends BaseFragment {
    PermissionsCheckerUtil mChecker;
    /**
     * Set in onCreate. It lets onHiddenChanged skip a refresh that comes before the fragment has
     * been created.
     */
    protected boolean isCreated = false;
    @BindView(R.id.mine_fragment2_open_vip)
    ViewGroup mine_fragment2_open_vip;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;
    @BindView(R.id.imageView_tx)
    ImageView imageView_tx;
    @BindView(R.id.mine_fragment3_state)
    ImageView mine_fragment3_state;
    @BindView(R.id.layout_vip_state)
    ViewGroup layout_vip_state;
    @BindView(R.id.txt_mine_fragment3_vip_time)
    TextView txt_mine_fragment3_vip_time;
    @BindView(R.id.txt_mine_fragment3_vip_type)
    TextView txt_mine_fragment3_vip_type;
 /**
  * avatar, nickname and jwt are overwritten from Storage on each setVip call.
  */
 private String avatar;
 private String nickname;
private String jwt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    protected void initViews() {
        setVip();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isCreated) {
            return;
        }
        if (!hidden) {
            setVip();
        }
    }


        /**
         * Rebuilds the whole header from stored values each time it is called, so it can be called
         * repeatedly. No state from an earlier call carries over except these three fields.
         */
        private void setVip() {
            jwt= Storage.getString(ContextUtils.getContext(),"jwt");
            nickname= Storage.getString(ContextUtils.getContext(),"nickname");
            avatar= Storage.getString(ContextUtils.getContext(),"avatar");
            GlideUtil.loadWXImage(avatar,imageView_tx);
            // The VIP block is hidden when settingsBean is empty or its state flag is false,
            // whatever the user's VIP status is.
            if (Utils.isEmpty(AppApplication.settingsBean)||!AppApplication.settingsBean.state){
                layout_vip_state.setVisibility(View.GONE);
            }else {
                layout_vip_state.setVisibility(View.VISIBLE);
            }
            // Vertical gradient from y=0 down to the text size. For example, with a 42px text
            // size, glyph pixels at the top take the first colour and those at 42px take the
            // second. CLAMP keeps the end colours beyond that range.
            LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, this.txt_mine_fragment3_vip_type.getPaint().getTextSize(), Color.parseColor("#E8BF7E"), Color.parseColor("#FFEABF"), Shader.TileMode.CLAMP);
            // Setting the shader on the paint fills the glyphs with the gradient. invalidate makes
            // the view redraw with the new paint.
            this.txt_mine_fragment3_vip_type.getPaint().setShader(mLinearGradient);
            this.txt_mine_fragment3_vip_type.invalidate();
            // These lines all branch on isVip. The open-VIP panel and the image background show
            // only for VIP users, and the state icon shows only for everyone else.
            mine_fragment2_open_vip.setVisibility(Utils.isVip()?View.VISIBLE:View.GONE);
            layout_vip_state.setBackground(Utils.isVip()?getResources().getDrawable(R.mipmap.icon_mine_fragment2_open_vip):getResources().getDrawable(R.drawable.shape_white_cor5));
            mine_fragment3_state.setVisibility(Utils.isVip()?View.GONE:View.VISIBLE);
            // VIP users see "expiry time:" followed by the parsed end_date. Other users get empty
            // text.
            txt_mine_fragment3_vip_time.setText(Utils.isVip()?"到期时间:"+DateUtils.parseTime(AppApplication.settingsBean.end_date):"");
            // An empty nickname is replaced by the prompt "tap to log in".
            txt_user_name.setText(!Utils.isEmpty(nickname)?nickname:"点击登录");

        }

    @Override
    protected void initParams() {
        mChecker = new PermissionsCheckerUtil(getLifecycleActivity());
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_fragment3;
    }

    @Override
    protected void Loading() {

    }

    /**
     * Refreshes on every return to the foreground so that values stored while the user was away,
     * such as a new login, show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        setVip();
    }

    /**
     * One handler serves all listed ids and dispatches on view.getId(). A view left out of this
     * list never reaches the switch.
     */
    @OnClick({R.id.mine_fragment3_state,R.id.main_fragment_btn_crop_photo,
 R.id.main_fragment_compress_pic,R.id.main_fragment_change_style,R.id.main_fragment_change_size,
        R.id.layout_collect,R.id.layout_ys,R.id.layout_user,R.id.layout_machine,R.id.layout_version,R.id.layout_feed_back,
    R.id.layout_login,R.id.layout_link_service})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.layout_collect:
                // The permission request runs first, and the login check happens only in onLoad.
                // onCancel is empty, so a denied request just drops the tap.
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        if (Utils.isLogin()){
                            ActivityUtil.intentActivity(getLifecycleActivity(), CollectListActivity.class);
                        }else {
                            ActivityUtil.intentActivity(getLifecycleActivity(), WxLoginActivity.class);
                    }
                    }

                    @Override
                    public void onCancel() {

                    }
                },false);
                break;
            // The image tools share one pattern: an analytics event, a permission request, then
            // the picker. They differ only in the request code: 111 for crop, 115 for compress,
            // 116 for change size and 114 for change style. That code is how the host activity
            // tells which tool the picked image is for.
            case R.id.main_fragment_btn_crop_photo:
                MobclickAgent.onEvent(getLifecycleActivity(), "event_3");
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 111);
                    }

                    @Override
                    public void onCancel() {

                    }
                },false);

                break;
            case R.id.main_fragment_compress_pic:
                MobclickAgent.onEvent(getLifecycleActivity(), "event_4");
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 115);
                    }

                    @Override
                    public void onCancel() {

                    }
                },false);

                break;
            case R.id.main_fragment_change_size:
                MobclickAgent.onEvent(getLifecycleActivity(), "event_5");
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 116);
                    }

                    @Override
                    public void onCancel() {

                    }
                },false);
                break;
            case R.id.main_fragment_change_style:
                MobclickAgent.onEvent(getLifecycleActivity(), "event_6");
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 114);
                    }

                    @Override
                    public void onCancel() {

                    }
                },false);
                break;
            // A logged-out user goes to login, and a logged-in non-VIP user goes to payment. A
            // logged-in VIP user gets no action.
            case R.id.mine_fragment3_state:
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {

                        if (Utils.isLogin()){
                            if (!Utils.isVip()){
                                ActivityUtil.toPay(getLifecycleActivity());
                            }
                    }else {
                            ActivityUtil.intentActivity(getLifecycleActivity(), WxLoginActivity.class);
                    }

                    }

                    @Override
                    public void onCancel() {

                    }
                },false);
                break;
            // These links open their pages without a permission request or a login check.
            case R.id.layout_user:
                ActivityUtil.intentActivity(getLifecycleActivity(), AgreementActivity.class);
                break;
            case R.id.layout_ys:
                ActivityUtil.intentActivity(getLifecycleActivity(), PrivacyActivity.class);
                break;
            // The device id is copied to the clipboard and also shown in a long toast.
            case R.id.layout_machine:
                copyTextView(Utils.getDeviceId());
                ToastUtils.showLongToast("已复制! 机器码：" + Utils.getDeviceId());
                break;
            case R.id.layout_feed_back:
                ActivityUtil.intentActivity(getLifecycleActivity(), FeedBackActivity.class);
                break;
            case R.id.layout_version:
                ActivityUtil.intentActivity(getLifecycleActivity(), DeviceInfoActivity.class);
                break;
            case R.id.layout_link_service:
                ActivityUtil.OpenCustom(getLifecycleActivity());
                break;
            // Logged-in users open their profile page, and everyone else is sent to login.
            case R.id.layout_login:
                if (Utils.isLogin()){
                    ActivityUtil.intentActivity(getLifecycleActivity(), MeActivity.class);
                }else {
                    ActivityUtil.intentActivity(getLifecycleActivity(), WxLoginActivity.class);
                }

                break;
        }
    }
        /**
         * setPrimaryClip replaces whatever the clipboard held before.
         */
        private void copyTextView(String content) {
            // 复制内容到剪贴板
            ClipboardManager clipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is the clip's label. The copied content is the second argument.
            ClipData clip = ClipData.newPlainText("copy from demo", content);
            clipboard.setPrimaryClip(clip);
        }
}
