package com.drateza.booksecher.util;

import org.jsoup.parser.Parser;

/**
 * Page HTML to reader text: line breaks and paragraph ends become new lines, other tags go, and
 * entities such as &amp;nbsp; are decoded.
 */
public class HtmlUtils {

    public static String getHtml(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "");
        text = Parser.unescapeEntities(text, false).replace('\u00a0', ' ');
        return text.replaceAll("\n[ \t\u3000]*\n+", "\n").trim();
    }
}
