// Stand-in for the maker's statistics module (not rebuilt): records nothing; no OAID provider
// is present, so the OAID is empty.
package com.jess.statisticslib.click;

import android.content.Context;

public class MoveActionClick {
    private static final MoveActionClick INSTANCE = new MoveActionClick();

    public static MoveActionClick getInstance() {
        return INSTANCE;
    }

    public String getOAID(Context context) {
        return "";
    }

    public void advertClick(Context context, String type, String position, String id) {
    }

    public void postLogin(String way) {
    }
}
