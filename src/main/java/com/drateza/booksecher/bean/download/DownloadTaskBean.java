/*
 * Mutable holder for one download task. The chapter range is half-open: startChapter 10 and
 * endChapter 15 cover chapters 10 to 14, five in all. The no-arg constructor leaves status 0,
 * which is none of the listed states until setStatus runs.
 */
package com.drateza.booksecher.bean.download;

/**
 * An offline download of a book's chapters [startChapter, endChapter); status 1 waiting, 2 loading,
 * 3 paused, 4 failed, 5 finished.
 */
public class DownloadTaskBean {

    /**
     * Boxed, so null until an id is assigned.
     */
    private Long id;
    private String taskName;
    private String bookName;
    /**
     * Included in the range.
     */
    private int startChapter;
    /**
     * Excluded from the range, so endChapter minus startChapter is the chapter count.
     */
    private int endChapter;
    private int currentChapter;
    private int status;

    public DownloadTaskBean() {
    }

    /**
     * Four ints sit side by side, so swapping startChapter, endChapter or currentChapter compiles
     * silently.
     */
    public DownloadTaskBean(Long id, String taskName, String bookName, int startChapter, int endChapter, int currentChapter, int status) {
        this.id = id;
        this.taskName = taskName;
        this.bookName = bookName;
        this.startChapter = startChapter;
        this.endChapter = endChapter;
        this.currentChapter = currentChapter;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getStartChapter() {
        return startChapter;
    }

    public void setStartChapter(int startChapter) {
        this.startChapter = startChapter;
    }

    public int getEndChapter() {
        return endChapter;
    }

    public void setEndChapter(int endChapter) {
        this.endChapter = endChapter;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
