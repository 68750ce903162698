package com.eldetix.logisticsbase.dialog.bean;

/**
 * One uploaded image of file/upload: data [{path}].
 */
public class UploadImgBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
