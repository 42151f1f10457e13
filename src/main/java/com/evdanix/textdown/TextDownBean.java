/*
 * Plain data holder for one downloaded file. Every value is a private field with a getter and
 * setter and no checks, so any value can be set, including null strings.
 */
package com.evdanix.textdown;

/**
 * 下载的讲义/试卷文件（本地表 TEXT_DOWN_BEAN）：下载地址、保存路径与下载状态。
 */
public class TextDownBean {
    /**
     * Boxed Long, so it can be null, while classId and status default to 0.
     */
    private Long id;
    private int classId;
    private String fileName;
    private String fileUrl;
    private String filePath;
    private int status;

    /**
     * Leaves every field at its default, null or 0, for the setters to fill.
     */
    public TextDownBean() {
    }

    public TextDownBean(Long id, int classId, String fileName, String fileUrl, String filePath, int status) {
        this.id = id;
        this.classId = classId;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.status = status;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
