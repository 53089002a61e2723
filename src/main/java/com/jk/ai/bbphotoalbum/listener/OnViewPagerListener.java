/*
 * Deprecated swipe-page callback: setup done, a page released, and a new page selected.
 */
package com.jk.ai.bbphotoalbum.listener;

@Deprecated
public interface OnViewPagerListener {
    //初始化成功
    void onInitComplete();

    //释放当前位置
    void onPageRelease(boolean isNext, int position);

    //滑到新的界面
    void onPageSelected(int position, boolean isBottom);
}
