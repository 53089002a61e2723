package com.jk.ai.smart.fragment;

/**
 * The template grid of one category on the home screen's background tab (CreateBgFragment2); it
 * works as PhotoFragment.
 */
public class PhotoFragment2 extends PhotoFragment {

    public static PhotoFragment2 newInstance(int type, int isDefault) {
        return withType(new PhotoFragment2(), type);
    }
}
