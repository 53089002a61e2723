/*
 * Opens the intro with a picture in storage, then starts the picker twice. The test leaves it once
 * by the back key and once by its cancel button, feeds the picker's result back to the intro each
 * time, and checks that the intro starts nothing and stays open.
 */
package com.jess.picture.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** A pick the user leaves without choosing. */
public class PictureSelectorTest extends AppTest {

    /** Back in the picker (or its cancel button) answers RESULT_CANCELED; the intro stays and opens nothing. */
    @Test
    public void cancelledPickChangesNothing() throws Exception {
        putPicture("face.jpg", 400, 500);
        WelcomeActivity intro = open(WelcomeActivity.class,
                new Intent(context(), WelcomeActivity.class).putExtra("photo_type", 133));
        for (boolean backKey : new boolean[]{true, false}) {
            intro.findViewById(R.id.layout_click).performClick();
            nextStarted(intro); // the picker, also in the list of started activities
            // The same start is taken from the for-result list, whose intent builds the picker and
            // is what the returned result is matched against.
            ShadowActivity.IntentForResult started = shadowOf(intro).getNextStartedActivityForResult();
            PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started.intent)
                    .setup().get();
            if (backKey) {
                picker.onBackPressed();
            } else {
                picker.findViewById(R.id.picture_cancel).performClick();
            }
            assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
            shadowOf(intro).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle(100);
            // This is null only because the picker's own start was taken off the list above.
            assertNull(nextStarted(intro));
            assertFalse(intro.isFinishing());
        }
    }
}
