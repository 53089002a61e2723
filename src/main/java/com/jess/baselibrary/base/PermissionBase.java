package com.jess.baselibrary.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jess.baselibrary.utils.PermissionsCheckerUtil;
import com.jess.baselibrary.utils.ToastUtils;

/**
 * Asks for the storage permissions a tool needs before it picks or saves pictures. The answer
 * comes back to a small fragment added to the asking screen.
 */
public class PermissionBase {
    /** All runtime permissions the app uses. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final PermissionBase instance = new PermissionBase();

    public interface CallBack {
        void onLoad();

        void onCancel();
    }

    public static PermissionBase getInstance() {
        return instance;
    }

    /**
     * Calls onLoad at once when the permissions are there, otherwise asks for them and calls
     * onLoad when all are granted, onCancel when not (with a toast when tip is true).
     */
    public void initPermission(FragmentActivity activity, CallBack callBack, boolean tip) {
        if (!new PermissionsCheckerUtil(activity).lacksPermissions(STORAGE)) {
            callBack.onLoad();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callBack = callBack;
        fragment.tip = tip;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNowAllowingStateLoss();
        fragment.requestPermissions(STORAGE, 1);
    }

    /** Receives the answer to one request, then removes itself. */
    public static class RequestFragment extends Fragment {
        CallBack callBack;
        boolean tip;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callBack == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callBack.onLoad();
            } else {
                if (tip) {
                    ToastUtils.showToast("未获得存储权限，无法使用该功能");
                }
                callBack.onCancel();
            }
        }
    }
}
