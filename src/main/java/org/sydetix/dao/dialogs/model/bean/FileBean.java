package org.sydetix.dao.dialogs.model.bean;

import java.io.Serializable;

/**
 * A file offered by the file picker: its path, its size text and its modification time text.
 */
public class FileBean implements Serializable {
    private String fileName;
    private String fileSize;
    private String fileModifyTime;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileModifyTime() {
        return fileModifyTime;
    }

    public void setFileModifyTime(String fileModifyTime) {
        this.fileModifyTime = fileModifyTime;
    }
}
