/*
 * Holds four image path strings in two pairs, a single image and a print image, each with a
 * camera_ and an inside_ variant. It is a plain holder with no checks, so any path, including
 * null, is stored as given.
 */
package com.jk.ai.smart.model.bean;

public class SaveBackBean {

    /**
     * 服饰生成的照片原图
     */
    private String camera_single_Path, inside_single_Path;
    /**
     * 服饰打印样 + drawable中的尺寸
     */
    private String camera_print_Path, inside_print_Path;

    /**
     * Leaves all four paths null until setters fill them.
     */
    public SaveBackBean() {
    }

    /**
     * Argument order is camera single, inside single, camera print, inside print; since all four
     * are Strings, swapping two still compiles but stores paths in the wrong fields.
     */
    public SaveBackBean(String camera_single_Path, String inside_single_Path, String camera_print_Path, String inside_print_Path) {
        this.camera_single_Path = camera_single_Path;
        this.inside_single_Path = inside_single_Path;
        this.camera_print_Path = camera_print_Path;
        this.inside_print_Path = inside_print_Path;
    }

    public String getCamera_single_Path() {
        return camera_single_Path;
    }

    public void setCamera_single_Path(String camera_single_Path) {
        this.camera_single_Path = camera_single_Path;
    }

    public String getCamera_print_Path() {
        return camera_print_Path;
    }

    public void setCamera_print_Path(String camera_print_Path) {
        this.camera_print_Path = camera_print_Path;
    }

    public String getInside_print_Path() {
        return inside_print_Path;
    }

    public void setInside_print_Path(String inside_print_Path) {
        this.inside_print_Path = inside_print_Path;
    }

    public String getInside_single_Path() {
        return inside_single_Path;
    }

    public void setInside_single_Path(String inside_single_Path) {
        this.inside_single_Path = inside_single_Path;
    }
}
