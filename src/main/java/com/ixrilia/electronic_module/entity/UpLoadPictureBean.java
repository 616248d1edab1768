/*
 * Holds the file URL returned for an uploaded picture. It is Serializable, and the URL stays null
 * until setFile_url runs.
 */
package com.ixrilia.electronic_module.entity;

import java.io.Serializable;

/**
 * 上传图片的结果
 */
public class UpLoadPictureBean implements Serializable {
    private String file_url;

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
