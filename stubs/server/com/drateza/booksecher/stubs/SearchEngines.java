/*
 * Answers whole-web search requests for three engine hosts from the book data in NovelSites. Any
 * other host or path gives null, so the caller can try elsewhere or answer 404.
 */
package com.drateza.booksecher.stubs;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Stand-in for the search engines the whole-web search reads: www.baidu.com and www.so.com list
 * the stand-in sites' pages of the books whose name or author holds the query's first word, in
 * the result HTML the app parses (a baidu hit goes through a /link redirect); cn.bing.com shows
 * the same hits as a plain page.
 */
class SearchEngines {

    static Page page(String host, String path, String query) throws IOException {
        if ("www.baidu.com".equals(host) && path.equals("/link")) {
            return new Page(URLDecoder.decode(NovelSites.param(query, "url"), "UTF-8"));
        }
        String key;
        if ("www.baidu.com".equals(host) && path.equals("/s")) {
            key = NovelSites.param(query, "wd");
            // Only one result page lists hits: pn 0 here and pn 1 on so.com. Any other page number
            // gets an empty body, so paging ends after one page, unlike a real engine.
            return "0".equals(NovelSites.param(query, "pn")) ? html(baidu(word(key))) : html("<html><body></body></html>");
        }
        if ("www.so.com".equals(host) && path.equals("/s")) {
            key = NovelSites.param(query, "q");
            return "1".equals(NovelSites.param(query, "pn")) ? html(so(word(key))) : html("<html><body></body></html>");
        }
        if ("cn.bing.com".equals(host) && path.equals("/search")) {
            return html("<html><body><h1>" + word(NovelSites.param(query, "q")) + "</h1>" + so(word(NovelSites.param(query, "q"))) + "</body></html>");
        }
        return null;
    }

    private static String word(String encoded) throws IOException {
        return URLDecoder.decode(encoded, "UTF-8").trim().split("\\s+")[0];
    }

    private static String baidu(String word) throws IOException {
        StringBuilder sb = new StringBuilder("<html><body>");
        for (NovelSites.Book book : NovelSites.books()) {
            if (!matches(book, word)) {
                continue;
            }
            for (String site : new String[]{"novela", "novelb"}) {
                String url = NovelSites.catalogueUrl(site, book);
                if (url != null) {
                    sb.append("<div class=\"result c-container\"><h3><a href=\"http://www.baidu.com/link?url=")
                            .append(URLEncoder.encode(url, "UTF-8")).append("\">《").append(book.name).append("》最新章节_")
                            .append(site).append("</a></h3><div class=\"c-abstract\">最新章节：")
                            .append(book.chapters.get(book.chapters.size() - 1).title).append(" 更新时间：").append(book.updated)
                            .append("</div><div class=\"c-gap-bottom-small c-gap-top-small\">作者：").append(book.author)
                            .append("</div><a class=\"c-showurl\">").append(url.replace("http://", "")).append("</a></div>");
                }
            }
            sb.append("<div class=\"result c-container\"><h3><a href=\"http://www.baidu.com/link?url=")
                    .append(URLEncoder.encode("http://www.blocked.example/" + book.name + "/", "UTF-8")).append("\">").append(book.name)
                    .append("_盗版站</a></h3><div class=\"c-abstract\">").append(book.intro)
                    .append("</div><div class=\"c-gap-bottom-small c-gap-top-small\">作者：").append(book.author)
                    .append("</div><a class=\"c-showurl\">www.blocked.example/</a></div>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String so(String word) throws IOException {
        StringBuilder sb = new StringBuilder("<ul>");
        for (NovelSites.Book book : NovelSites.books()) {
            String url = NovelSites.catalogueUrl("novelc", book);
            if (matches(book, word) && url != null) {
                sb.append("<li class=\"res-list\"><h3><a href=\"").append(url).append("\" data-url=\"").append(url).append("\">")
                        .append(book.name).append("_丙文学</a></h3><cite>").append(url.replace("http://", ""))
                        .append("</cite><p class=\"res-desc\">").append(book.intro).append("</p><div class=\"info\">开始阅读 作者:")
                        .append(book.author).append("</div></li>");
            }
        }
        return sb.append("</ul>").toString();
    }

    private static boolean matches(NovelSites.Book book, String word) {
        return !word.isEmpty() && (book.name.contains(word) || book.author.contains(word));
    }

    private static Page html(String html) throws IOException {
        return new Page(html.getBytes("UTF-8"), "text/html; charset=utf-8");
    }
}
