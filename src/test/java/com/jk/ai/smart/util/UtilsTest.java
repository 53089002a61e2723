package com.jk.ai.smart.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.AgreementActivity;
import com.jk.ai.smart.controller.SplitSkyActivity;

import org.junit.Test;

import java.io.File;

/** The Base64 round trip of the uploads and the parse of a server answer, as the screens use them. */
public class UtilsTest extends AppTest {

    /** The sky screen writes the Base64 it uploads back to a file (…1234.png): it decodes to the picture's size. */
    @Test
    public void uploadedBase64DecodesToThePicture() throws Exception {
        FileUtil.createAllDir(); // as the app's start does
        String path = putPicture("sky.jpg", 320, 240);
        long start = System.currentTimeMillis();
        open(SplitSkyActivity.class, new Intent(context(), SplitSkyActivity.class).putExtra("file_path", path));
        java.io.FileFilter copy = file -> file.getName().endsWith("1234.png")
                && Long.parseLong(file.getName().replace("1234.png", "")) >= start;
        waitFor("copy", () -> new File(FileUtil.basePath).listFiles(copy).length == 1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(new File(FileUtil.basePath).listFiles(copy)[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals("320x240", options.outWidth + "x" + options.outHeight);
    }

    /** An answer whose data is not the agreement object parses to null: the screen says it failed, shows no text. */
    @Test
    public void answerThatDoesNotParseShowsTheFailure() {
        server.data().addProperty("agreement", "<html>服务维护中</html>");
        AgreementActivity agreement = open(AgreementActivity.class, null);
        waitFor("toast", () -> lastToast() != null);
        assertEquals("连接服务器失败，请检查网络连接状态...退出重试！", lastToast());
        assertEquals("", ((TextView) agreement.findViewById(R.id.msg)).getText().toString());
    }
}
