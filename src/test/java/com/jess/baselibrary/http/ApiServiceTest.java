package com.jess.baselibrary.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.CarToonActivity;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

/** ApiService when the server cannot be reached, through a screen that uploads a picture. */
public class ApiServiceTest extends AppTest {

    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        android.graphics.Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The comic upload fails on a closed port with ApiService's message; 重新加载 succeeds once the server is back. */
    @Test
    public void unreachableServerFailsTheUploadUntilRetried() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        ApiService.BASE_URL = "http://127.0.0.1:" + port + "/";
        String path = putPicture("face.jpg", 400, 500);
        CarToonActivity comic = open(CarToonActivity.class,
                new Intent(context(), CarToonActivity.class).putExtra("file_path", path));
        waitFor("failure", () -> lastToast() != null);
        assertTrue(lastToast(), lastToast().startsWith("网络连接失败"));
        assertFalse(comic.findViewById(R.id.layout_save).isShown());

        ApiService.BASE_URL = server.baseUrl();
        clickText(comic, "重新加载");
        ImageView image = comic.findViewById(R.id.iv_bg_img2);
        // The stand-in's comic look: channels at 40 + a multiple of 85.
        waitFor("comic", () -> comic.findViewById(R.id.layout_save).isShown() && Color.red(centre(image)) % 85 == 40);
    }
}
