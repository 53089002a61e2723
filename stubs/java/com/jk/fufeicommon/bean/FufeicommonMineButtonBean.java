// Stand-in for the pay and account module's "mine" page button (module not rebuilt): a key
// posted back on tap, a title and an icon resource.
package com.jk.fufeicommon.bean;

import java.io.Serializable;

public class FufeicommonMineButtonBean implements Serializable {
    private final String key;
    private final String title;
    private final int icon;

    public FufeicommonMineButtonBean(String key, String title, int icon) {
        this.key = key;
        this.title = title;
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
