/*
 * One digital textbook of a class: its name and the URL where it is found.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级的数字教材（本地表 TEXT_BOOK_ENTITY）。
 */
public class TextBookEntity {
    /**
     * Boxed Long, so an entity can exist before it is given an id.
     */
    private Long id;
    private int classId;
    private String bookName;
    private String bookUrl;

    public TextBookEntity() {
    }

    /**
     * Name comes before URL. Both are Strings, so swapping them compiles unnoticed.
     */
    public TextBookEntity(Long id, int classId, String bookName, String bookUrl) {
        this.id = id;
        this.classId = classId;
        this.bookName = bookName;
        this.bookUrl = bookUrl;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public String getBookUrl() { return bookUrl; }
    public void setBookUrl(String bookUrl) { this.bookUrl = bookUrl; }
}
