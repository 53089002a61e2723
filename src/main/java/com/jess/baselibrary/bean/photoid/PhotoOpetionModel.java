package com.jess.baselibrary.bean.photoid;

/**
 * greenDAO entity: one saved ID photo (table PHOTO_OPETION_MODEL, see PhotoOpetionModelDao).
 * address and print_address are the saved single photo and print sheet, ppi reads
 * "295px*413px", time is the save time.
 */
public class PhotoOpetionModel {

    private Long id;
    private String address;
    private String print_address;
    private String title;
    private String ppi;
    private int type;
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrint_address() {
        return print_address;
    }

    public void setPrint_address(String print_address) {
        this.print_address = print_address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPpi() {
        return ppi;
    }

    public void setPpi(String ppi) {
        this.ppi = ppi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
