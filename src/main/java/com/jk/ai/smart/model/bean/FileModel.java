package com.jk.ai.smart.model.bean;

/**
 * A header row of the file library list: type 1 is a date header (message holds the date), any
 * other type a text header.
 */
public class FileModel {

    private int type;
    private String message;

    public FileModel(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
