package com.jess.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.utils.Storage;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.LoadingActivity;
import com.jk.ai.smart.controller.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** BaseActivity's start order and title bar, and PermissionBase, as the screens use them. */
public class BaseLibraryTest extends AppTest {

    private static WelcomeActivity intro(int code) {
        return open(WelcomeActivity.class, new Intent(context(), WelcomeActivity.class).putExtra("photo_type", code));
    }

    /** A splash brought to the front finishes in onCreate: initView (install flag, consent) never runs. */
    @Test
    public void finishedInOnCreateSkipsInitView() {
        LoadingActivity splash = open(LoadingActivity.class, new Intent(context(), LoadingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(splash.isFinishing());
        assertFalse(Storage.getBoolean(context(), "app_install"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The title initView sets from the intent shows in the bar; its back button and the back key leave. */
    @Test
    public void titleBarShowsTheTitleAndGoesBack() {
        WelcomeActivity intro = intro(136);
        assertEquals("百变发型", intro.getCustomeTitleBar().getCenterTextView().getText().toString());
        clickText(intro, "返回");
        assertTrue(intro.isFinishing());
        WelcomeActivity other = intro(137);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    /** Without storage permission the intro asks; refused, no picker opens; granted, the picker opens. */
    @Test
    public void pickerWaitsForStoragePermission() {
        shadowOf(AppApplication.getApp()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity intro = intro(132);
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            intro.findViewById(R.id.layout_click).performClick();
            // The system's permission screen answers with the permissions and their results.
            Intent request = shadowOf(intro).getNextStartedActivityForResult().intent;
            String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[asked.length];
            java.util.Arrays.fill(results, answer);
            shadowOf(intro).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            idle(100);
            ShadowActivity.IntentForResult picker = shadowOf(intro).getNextStartedActivityForResult();
            if (answer == PackageManager.PERMISSION_DENIED) {
                assertNull(picker);
                assertNull(lastToast());
            } else {
                assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
                assertEquals(132, picker.requestCode);
            }
        }
    }
}
