package com.drateza.booksecher.view.pages;

/**
 * One line shown on the page, with where it was drawn.
 */
public class ShowLine {

    private final String lineData;
    float top;
    float bottom;

    ShowLine(String lineData, float top, float bottom) {
        this.lineData = lineData;
        this.top = top;
        this.bottom = bottom;
    }

    public String getLineData() {
        return lineData;
    }
}
