package com.drateza.booksecher.view.pages;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a chapter: its lines (a line ending a paragraph ends with "\n"), of which the
 * first titleLines are the chapter title.
 */
public class TxtPage {
    public int position;
    public String title;
    public int titleLines;
    public List<String> lines = new ArrayList<>();
}
