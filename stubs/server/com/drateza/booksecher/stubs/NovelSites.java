package com.drateza.booksecher.stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for three novel sites, serving the books of stubs/data/books.json: www.novela.example
 * (UTF-8) and www.novelb.example (GBK, ids in folders of a thousand) each with a search page,
 * book details, a catalogue and chapter pages in the HTML their rules read; www.novelc.example
 * has no rule and shows a plain catalogue and chapters for the generic reader. novela also serves
 * its category groups (stubs/data/fenlei.json) and their category pages.
 */
class NovelSites {

    static class Chapter {
        String title;
        String text;
    }

    static class Book {
        String name;
        String author;
        String intro;
        String updated;
        Map<String, String> ids;
        List<Chapter> chapters;
    }

    static final String A = "www.novela.example", B = "www.novelb.example", C = "www.novelc.example";

    /** The page for host + path and query, or null when there is none. */
    static Page page(String host, String path, String query) throws IOException {
        List<Book> books = books();
        String site = A.equals(host) ? "novela" : B.equals(host) ? "novelb" : C.equals(host) ? "novelc" : null;
        if (site == null) {
            return null;
        }
        String charset = site.equals("novelb") ? "GBK" : "UTF-8";
        Matcher m;
        if (path.startsWith("/covers/")) {
            return new Page(StubServer.png(path.hashCode()), "image/png");
        }
        if ((site.equals("novela") && path.equals("/search")) || (site.equals("novelb") && path.equals("/modules/search.php"))) {
            String key = URLDecoder.decode(param(query, site.equals("novela") ? "q" : "key"), charset);
            StringBuilder sb = new StringBuilder("<html><body><ul>");
            for (Book book : books) {
                String id = book.ids.get(site);
                if (id != null && !key.isEmpty() && (book.name.contains(key) || book.author.contains(key))) {
                    sb.append(site.equals("novela") ? searchA(book, id) : searchB(book, id));
                }
            }
            return html(sb.append("</ul></body></html>").toString(), charset);
        }
        if (site.equals("novela") && path.equals("/fenlei.json")) {
            return new Page(java.nio.file.Files.readAllBytes(StubServer.data("fenlei.json").toPath()), "application/json; charset=utf-8");
        }
        if (site.equals("novela") && (m = Pattern.compile("/sort/(\\d+)/(\\d+)\\.html").matcher(path)).matches()) {
            return html(sortPage(books, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))), charset);
        }
        if ((m = Pattern.compile(catalogue(site)).matcher(path)).matches()) {
            Book book = find(books, site, m.group(1));
            return book == null ? null : html(catalogue(site, book, m.group(1)), charset);
        }
        if ((m = Pattern.compile(chapterPage(site)).matcher(path)).matches()) {
            Book book = find(books, site, m.group(1));
            int n = Integer.parseInt(m.group(2));
            return book == null || n < 1 || n > book.chapters.size() ? null : html(chapter(site, book.chapters.get(n - 1)), charset);
        }
        if ((m = Pattern.compile(site.equals("novela") ? "/info/(\\d+)\\.html" : "/book/(\\d+)\\.html").matcher(path)).matches()
                && !site.equals("novelc")) {
            Book book = find(books, site, m.group(1));
            return book == null ? null : html(info(site, book), charset);
        }
        return null;
    }

    /** The address of the book's catalogue on the site, or null when the site does not have it. */
    static String catalogueUrl(String site, Book book) {
        String id = book.ids.get(site);
        if (id == null) {
            return null;
        }
        return site.equals("novela") ? "http://www.novela.example/book/" + id + "/"
                : site.equals("novelb") ? "http://www.novelb.example/" + Integer.parseInt(id) / 1000 + "/" + id + "/"
                : "http://www.novelc.example/read/" + id + "/";
    }

    /** A category page of the site: its books one a page, in the order of the data file. */
    private static String sortPage(List<Book> books, int category, int page) {
        StringBuilder sb = new StringBuilder("<html><body><ul>");
        int n = 0;
        for (Book book : books) {
            String id = book.ids.get("novela");
            if (id != null && ++n == page) {
                sb.append("<li class=\"book\"><a href=\"/book/").append(id).append("/\"><img src=\"").append(cover("novela", id))
                        .append("\"><b>").append(book.name).append("</b></a><i>").append(book.author).append("</i><p>")
                        .append(book.intro).append("</p></li>");
            }
        }
        return sb.append("</ul></body></html>").toString();
    }

    private static String catalogue(String site) {
        return site.equals("novela") ? "/book/(\\d+)/" : site.equals("novelb") ? "/\\d+/(\\d+)/" : "/read/(\\d+)/";
    }

    private static String chapterPage(String site) {
        return site.equals("novela") ? "/book/(\\d+)/(\\d+)\\.html" : site.equals("novelb") ? "/\\d+/(\\d+)/(\\d+)\\.html" : "/read/(\\d+)/(\\d+)\\.html";
    }

    private static String cover(String site, String id) {
        return "http://www." + site + ".example/covers/" + id + ".png";
    }

    private static String searchA(Book b, String id) {
        return "<li class=\"hit\"><a href=\"/book/" + id + "/\"><img src=\"" + cover("novela", id) + "\"><b>" + b.name
                + "</b></a><i>" + b.author + "</i><p>" + b.intro + "</p></li>";
    }

    private static String searchB(Book b, String id) {
        return "<tr><td><a href=\"http://www.novelb.example/" + Integer.parseInt(id) / 1000 + "/" + id + "/\" data-img=\""
                + cover("novelb", id) + "\">" + b.name + "</a></td><td class=\"author\">" + b.author
                + "</td><td class=\"intro\">" + b.intro + "</td></tr>";
    }

    private static String catalogue(String site, Book b, String id) {
        StringBuilder sb = new StringBuilder("<html><head><title>" + b.name + "</title></head><body>");
        sb.append("<div class=\"nav\"><a href=\"/\">首页</a><a href=\"/top/\">排行</a><a href=\"/full/\">全本</a></div>");
        sb.append(site.equals("novela") ? "<ul class=\"list\">" : site.equals("novelb") ? "<div id=\"list\"><dl>" : "<div class=\"chapters\">");
        for (int i = 1; i <= b.chapters.size(); i++) {
            String title = b.chapters.get(i - 1).title;
            if (site.equals("novela")) {
                sb.append("<li><a href=\"/book/").append(id).append('/').append(i).append(".html\">").append(title).append("</a></li>");
            } else if (site.equals("novelb")) {
                sb.append("<dd><a href=\"").append(i).append(".html\">").append(title).append("</a></dd>");
            } else {
                sb.append("<p><a href=\"/read/").append(id).append('/').append(i).append(".html\">").append(title).append("</a></p>");
            }
        }
        sb.append(site.equals("novela") ? "</ul>" : site.equals("novelb") ? "</dl></div>" : "</div>");
        return sb.append("<div class=\"footer\"><a href=\"/about/\">关于</a></div></body></html>").toString();
    }

    private static String chapter(String site, Chapter c) {
        String text = c.text.replace("\n", "<br /><br />");
        if (site.equals("novelb")) {
            return "<html><body><h1>" + c.title + "</h1><div id=\"booktext\">" + text + "<br />本站广告：看书就来乙书屋 请收藏本站</div></body></html>";
        }
        return "<html><body><h1>" + c.title + "</h1><div id=\"content\">" + text + "</div></body></html>";
    }

    private static String info(String site, Book b) {
        String id = b.ids.get(site);
        if (site.equals("novela")) {
            return "<html><body><div class=\"info\"><img src=\"" + cover(site, id) + "\"><h1>" + b.name + "</h1><em>" + b.author
                    + "</em><p>" + b.intro + "</p><time>" + b.updated + "</time></div></body></html>";
        }
        return "<html><body><div id=\"maininfo\"><img src=\"" + cover(site, id) + "\"><h1>" + b.name + "</h1><span class=\"author\">作者："
                + b.author + "</span><span class=\"intro\">" + b.intro + "</span><span class=\"update\">" + b.updated + "</span></div></body></html>";
    }

    private static Book find(List<Book> books, String site, String id) {
        for (Book book : books) {
            if (id.equals(book.ids.get(site))) {
                return book;
            }
        }
        return null;
    }

    /** One raw (still encoded) value of a query string, or "" without it. */
    static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    private static Page html(String html, String charset) throws IOException {
        return new Page(html.getBytes(charset), "text/html; charset=" + charset.toLowerCase());
    }

    static List<Book> books() throws IOException {
        File file = new File(System.getProperty("stubs.dir", "stubs"), "data/books.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<Book>>() {
            }.getType());
        }
    }
}
