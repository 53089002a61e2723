// Stand-in for the video-template SDK (not served): a plain stand-in for one picture slot of a video
// template. The app only counts the slots of a template.
package com.lansosdk.aex;

/** One picture slot of a video template. */
public class LSOAexImage {
}
