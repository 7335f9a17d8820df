/*
 * Sorts a copy of a chapter list by the number in each title, read from Arabic digits or Chinese
 * numerals. Titles without a number map to the largest long and sink to the end, and the stable
 * sort keeps equal keys in their given order.
 */
package com.drateza.booksecher.util;

import com.drateza.booksecher.bean.BookChapterBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orders a catalogue by the chapter number in each title ("第12章", "第一百零三章", "12."); titles
 * without a number keep their place relative to each other, after the numbered ones.
 */
public class SortList {

    /**
     * Group 1 takes the numeral between 第 and 章, 节 or 回; group 2 takes digits at the start of the
     * title.
     */
    private static final Pattern NUMBER = Pattern.compile("第([0-9零〇一二两三四五六七八九十百千万]+)[章节回]|^\\s*([0-9]+)");

    public List<BookChapterBean> sortList(List<BookChapterBean> list) {
        List<BookChapterBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<BookChapterBean>() {
            @Override
            public int compare(BookChapterBean a, BookChapterBean b) {
                return Long.compare(number(a.getName()), number(b.getName()));
            }
        });
        return sorted;
    }

    static long number(String title) {
        Matcher m = NUMBER.matcher(title == null ? "" : title);
        if (!m.find()) {
            return Long.MAX_VALUE;
        }
        String digits = m.group(1) != null ? m.group(1) : m.group(2);
        if (digits.matches("[0-9]+")) {
            return Long.parseLong(digits);
        }
        // Example 一百零三: 一 sets digit 1, 百 adds 100 to section, 零 then 三 leave digit 3, giving 103.
        // A bare 十 counts as 10, so 十二 is 12.
        long total = 0, section = 0, digit = 0;
        for (char c : digits.toCharArray()) {
            int d = "零一二三四五六七八九".indexOf(c == '〇' ? '零' : c == '两' ? '二' : c);
            if (d >= 0) {
                digit = d;
                continue;
            }
            int unit = c == '十' ? 10 : c == '百' ? 100 : c == '千' ? 1000 : 10000;
            // 万 multiplies everything before it: for 三万五千, total becomes 30000, then 千 adds 5000
            // to section, giving 35000.
            if (unit == 10000) {
                total = (total + section + digit) * unit;
                section = 0;
            } else {
                section += (digit == 0 && unit == 10 ? 1 : digit) * unit;
            }
            digit = 0;
        }
        return total + section + digit;
    }
}
