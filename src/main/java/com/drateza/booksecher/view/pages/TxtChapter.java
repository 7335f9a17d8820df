package com.drateza.booksecher.view.pages;

/**
 * One chapter as the page engine knows it: title, link on its site, site and book id; for a local
 * TXT book, where the chapter's text lies in the file (start and end in characters).
 */
public class TxtChapter {

    String bookId;
    String link;
    String title;
    String sistId;
    long start;
    long end;

    public String getBookId() {
        return bookId;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getSistId() {
        return sistId;
    }
}
