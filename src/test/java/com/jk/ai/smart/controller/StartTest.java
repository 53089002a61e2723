package com.jk.ai.smart.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jk.ai.smart.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void consentLeadsToHome() {
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
        clickText(splash.get(), "同意");
        waitFor("home", () -> {
            Intent next = shadowOf(splash.get()).peekNextStartedActivity();
            return next != null;
        });
        Intent next = nextStarted(splash.get());
        assertTrue(next.getComponent().getClassName().endsWith("HomeActivity2"));
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, next).setup().get();
        idle(1000);
    }
}
