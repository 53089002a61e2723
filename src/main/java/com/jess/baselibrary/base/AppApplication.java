package com.jess.baselibrary.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.greenDao.gen.bbqm.DaoMaster;
import com.greenDao.gen.bbqm.DaoSession;
import com.jess.baselibrary.bean.SettingsBean;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: shared context, main-thread handler, the remote settings and the local
 * database. Analytics start only after the user has accepted the consent dialog (initUmeng).
 */
public class AppApplication extends Application {
    public static Context mContext;
    public static Handler mHandler;
    /** Remote settings; purchases stay on (state starts true) until the settings answer says otherwise. */
    public static SettingsBean settingsBean = new SettingsBean();
    /** Set once the splash screen has started the app after consent. */
    public static boolean isFlag;
    public static DaoSession daoSession;
    private static AppApplication app;

    public static AppApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "photo.db").getWritableDb()).newSession();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Starts analytics; called once the user has agreed to the privacy terms. */
    public void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
