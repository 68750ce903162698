package com.eldetix.network.vo;

/**
 * One uploaded file of file/upload: data [{path}].
 */
public class UploadVo {

    private String path;

    public String getPath() {
        return path;
    }
}
