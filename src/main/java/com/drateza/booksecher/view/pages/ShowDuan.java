package com.drateza.booksecher.view.pages;

import java.util.List;

/**
 * One paragraph of the page: its lines and its text, read aloud as one piece.
 */
public class ShowDuan {

    private List<ShowLine> lineData;
    private String duanStr;

    public List<ShowLine> getLineData() {
        return lineData;
    }

    public void setLineData(List<ShowLine> lineData) {
        this.lineData = lineData;
    }

    public String getDuanStr() {
        return duanStr;
    }

    public void setDuanStr(String duanStr) {
        this.duanStr = duanStr;
    }
}
