// Stand-in for the base library's WeChat sign-in (WeChat SDK not served): WeChat is never
// installed here, so it says so and no sign-in code is ever posted back.
package com.jess.baselibrary.wxapi;

import com.jess.baselibrary.utils.ToastUtils;

public class JWxLogin {

    /** id is the caller's flag passed through to the WeChat request; unused here. */
    public static void longWx(String id) {
        ToastUtils.showToast("未安装微信");
    }
}
