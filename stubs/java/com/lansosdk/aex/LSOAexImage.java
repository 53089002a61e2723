// Stand-in for the video-template SDK (not served): a plain stand-in for one picture slot of a video
// template. It shows the template's own picture until the user's picture replaces it.
package com.lansosdk.aex;

/** One picture slot of a video template. */
public class LSOAexImage {

    private String path;

    LSOAexImage(String path) {
        this.path = path;
    }

    /** Puts the picture at path into this slot. */
    public void updatePath(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }
}
