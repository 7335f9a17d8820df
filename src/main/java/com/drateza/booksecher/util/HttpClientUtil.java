/*
 * Scrapes novel sites. It fetches pages over HTTP and pulls search results, book details, chapter
 * lists and chapter text out of the HTML, using per-site regular-expression rules (RuleInfo,
 * FenleiBean.RulesBean) or, where no rule applies, generic Jsoup heuristics. check matches a URL
 * to a stored rule and builds that rule's chapter and info addresses. getBookChapterList and the
 * seven-argument execute use it to choose between the rule path (showCatalog or getCatalog, with
 * each item filled by byHtml or byJson) and the generic path (getCatalog on a Document, then
 * getOriginList, intelList and sortList). Results return through HtmlInterFace, HtmlInterFaceList
 * or BookChapterView callbacks, or as return values; most methods block on the network, while
 * showCatalog and getCatalogList deliver on background threads.
 */
package com.drateza.booksecher.util;

import android.text.Html;
import android.util.Log;

import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.FenleiBean;
import com.drateza.booksecher.bean.UrlInfo;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.Rule;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.demo.SearchBean;
import com.drateza.booksecher.interfaces.HtmlInterFace;
import com.drateza.booksecher.interfaces.HtmlInterFaceList;
import com.drateza.booksecher.manager.BookRepository;
import com.drateza.booksecher.view.view.BookChapterView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 通过链接获取网页代码
 */
public class HttpClientUtil {

    /**
     * Built on first use by showCatalog and then reused by its later calls; the other OkHttp
     * methods each build a local client per call, so they share no connection pool with this one.
     */
    static OkHttpClient client;
    static int num = 0;

    /**
     * 通过链接获取网页代码
     */
    public static void search(final RuleInfo ruleInfo, final String url, final HtmlInterFace htmlInterFace) {
        // Parses one search-results page on the calling thread, because execute() blocks, so it
        // must not run on Android's main thread. Each match of getSearchRule becomes a new
        // BookInfo whose id, cover, name, author and intro come from sub-rules run over that
        // match. A book reaches sucesuess only when it got a non-empty id.
        try {

            // Connect timeout 10 s, read timeout 5 s.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 Safari/537.36")
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // A missing, empty or "auto" charset falls back to UTF-8. Any other name goes to
                // new String, which throws UnsupportedEncodingException for an unknown name; the
                // catch then turns that into error().
                String charset = ruleInfo.getSearchCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }

                // The raw bytes are decoded with the rule's charset rather than with OkHttp's
                // header-based string(), so the configured encoding applies whatever Content-Type
                // the site sends.
                String html = new String(response.body().bytes(), charset);
                String bookSiteid;
                String bookImg;
                Pattern p = Pattern.compile(ruleInfo.getSearchRule());
                Matcher m = p.matcher(html);
                // Every rule applied in this loop reads group 1 and falls back to group 2. A site
                // pattern can therefore offer two alternatives, such as (?:a="(.*?)"|b='(.*?)'),
                // and whichever branch matched supplies the value.
                while (m.find()) {
                    BookInfo book = new BookInfo();
                    book.source = ruleInfo.getSite();

                    String source;
                    String source1;
                    source = m.group(1);
                    if (source == null) {
                        source = m.group(2);
                    }
                    // Carriage returns and line feeds are removed from the block, so sub-rules
                    // written without DOTALL can still match across what were separate lines of
                    // markup.
                    source1 = source.replaceAll("\r|\n", "");

                    Pattern p1 = Pattern.compile(ruleInfo.getSearchBookId());
                    Matcher m1 = p1.matcher(source1);
                    Log.e("============小说书号规则", ruleInfo.getSearchBookId());
                    // Each sub-rule loop overwrites its field on every match, so the last match in
                    // the block wins. For example, id matches "12" then "34" leave bookId as "34";
                    // with no match the field keeps its default.
                    while (m1.find()) {
                        bookSiteid = m1.group(1);
                        if (bookSiteid == null) {
                            bookSiteid = m1.group(2);
                        }
                        book.bookId = bookSiteid;
                        Log.e("============小说书号", bookSiteid);
                    }

                    p1 = Pattern.compile(ruleInfo.getSearchImg());
                    m1 = p1.matcher(source1);
                    Log.e("============小说封面规则", ruleInfo.getSearchImg());
                    while (m1.find()) {
                        bookImg = m1.group(1);
                        if (bookImg == null) {
                            bookImg = m1.group(2);
                        }
                        // "<[.[^<]]*>" is the union of '.' and any character except '<', so it
                        // strips whole tags such as <b> or <img src=x>. "\\s*|\t|\n" then removes
                        // every whitespace character, so "<i> a.jpg \n" ends up as "a.jpg".
                        bookImg = bookImg.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "");

                        if (bookImg.startsWith("//")) {
                            // A protocol-relative link takes the scheme only.
                            bookImg = "http:" + bookImg;
                        } else if (!bookImg.startsWith("http:") && !bookImg.startsWith("https:")) {
                            // Any other value that does not start with a scheme gets "http:/" put
                            // in front of it.
                            bookImg = "http:/" + bookImg;
                        }

                        book.img = bookImg;
                        Log.e("============小说封面", bookImg);
                    }

                    p1 = Pattern.compile(ruleInfo.getSearchBookName());
                    m1 = p1.matcher(source1);
                    Log.e("============小说名字规则", ruleInfo.getSearchBookName());
                    while (m1.find()) {
                        String group = m1.group(1);

                        if (group == null) {
                            group = m1.group(2);
                        }
                        String s = group.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "");
                        String contentReplace = ruleInfo.getContentReplace();
                        // The removal list is split on "&", and each piece is applied with
                        // replaceAll, which treats it as a regular expression rather than plain
                        // text. So "ab&cd" removes both words, while characters such as "." or "("
                        // keep their regex meaning. Without "&", the whole string is one pattern.
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.name = s;
                        Log.e("============小说名字", s);
                    }

                    p1 = Pattern.compile(ruleInfo.getSearchAuthor());
                    Log.e("============小说作者规则", ruleInfo.getSearchAuthor());
                    m1 = p1.matcher(source1);
                    while (m1.find()) {
                        String group = m1.group(1);

                        if (group == null) {
                            group = m1.group(2);
                        }
                        String group1 = group.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "");
                        String s = group1.replaceAll("\r|\n", "");
                        String contentReplace = ruleInfo.getContentReplace();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.author = s;
                        Log.e("============作者", s);
                    }

                    p1 = Pattern.compile(ruleInfo.getSearchIntro());
                    Log.e("============小说简介规则", ruleInfo.getSearchIntro());
                    m1 = p1.matcher(source1);
                    while (m1.find()) {
                        String group = m1.group(1);

                        if (group == null) {
                            group = m1.group(2);
                        }
                        // Here HtmlUtils.getHtml runs before the removal list; getInfo applies it
                        // after.
                        String s = HtmlUtils.getHtml(group.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", ""));

                        String contentReplace = ruleInfo.getContentReplace();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.introl = s;
                        Log.e("============简介", s);
                    }

                    // Blocks without an id are dropped silently. A block with an id is delivered
                    // even if its name, author or intro stayed unset.
                    if (book.bookId != null && !book.bookId.equals("")) {
                        htmlInterFace.sucesuess(book);
                    }

                }

            }
        } catch (Exception e) {
            // error() follows any books already handed to sucesuess, so one call can produce both
            // kinds of callback.
            htmlInterFace.error();
            e.printStackTrace();
        }

    }

    //获取目录
    public static void getCatalog(BookInfo book, final RuleInfo ruleInfo, String url, final HtmlInterFace htmlInterFace) {
        // Builds a rule-based chapter list on the calling thread over HttpURLConnection. Every
        // chapter-item match inside every getChapterRule block becomes a BookChapterBean, and each
        // is passed to sucesuess on its own as soon as it is built. parserCateList relies on this
        // method returning only after all callbacks have run.
        try {
            Log.e("**********开始->目录:", System.currentTimeMillis() + "--->源:--->" + ruleInfo.getName());
            URL uri = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)");
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            // getResponseCode sends the request and blocks until headers arrive. Only status 200
            // is parsed; any other code, such as 404 or an unfollowed 3xx, goes straight to
            // error().
            int code = conn.getResponseCode();
            Log.e("====================url", url);
            Log.e("===================rule", ruleInfo.getChapterRule());
            if (code == 200) {
                Log.e("**********连接上:", System.currentTimeMillis() + "========目录编码:" + ruleInfo.getChapterCharset());
                InputStream in = conn.getInputStream();
                String charset = ruleInfo.getChapterCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }
                // The bytes returned by StreamTool.readInputStream are decoded with the chapter
                // charset, which falls back to UTF-8 the same way as in search.
                String html = new String(StreamTool.readInputStream(in), charset);
                Log.e("**********转为源码文字:", System.currentTimeMillis() + "");

                String reg = ruleInfo.getChapterRule();
                // getGetUrlRule holds one or more id patterns separated by "|", so a single
                // pattern cannot use regex alternation. They are tried in order against the page
                // URL, and the first that finds a match sets the book id from its group 1 and ends
                // the loop. split drops trailing empty strings, so sp is empty, and the else
                // branch runs, only for a rule made of "|" characters alone.
                String[] sp = ruleInfo.getGetUrlRule().split("\\|");
                if (sp != null && sp.length > 0) {
                    boolean isBookIdSelect=false;
                    for (String s : sp) {
                        Log.e("书号规则:", s);
                        Pattern p = Pattern.compile(s);
                        Matcher m = p.matcher(url);
                        if (m.find()) {
                            isBookIdSelect=true;
                            Log.e("找到书号:", m.group(1));
                            book.setBookId(m.group(1));
                        }
                        if (isBookIdSelect){
                            break;
                        }
                    }
                } else {
                    Pattern p = Pattern.compile(ruleInfo.getGetUrlRule());
                    Matcher m = p.matcher(url);
                    if (m.find()) {
                        Log.e("找到书号:", m.group(1));
                        book.setBookId(m.group(1));
                    }
                }
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(html);
                Pattern p2;
                Matcher m2;
                boolean isSelect = false;
                // isSelect becomes true on the first item match, even if no item later passes the
                // name/cid check. In that case nothing is delivered and error() is not called
                // either.
                while (m.find()) {
                    String source = m.group(1);
                    source.replaceAll(" ", "");
                    p2 = Pattern.compile(ruleInfo.getChapterItem());
                    m2 = p2.matcher(source);
                    while (m2.find()) {
                        isSelect = true;
                        BookChapterBean cateBean = new BookChapterBean();
                        cateBean.setSiteid(ruleInfo.getSite());
                        // Only the exact value "html" selects byHtml; every other chapter type,
                        // json or not, goes through byJson.
                        if (ruleInfo.getChapterType().equals("html")) {
                            byHtml(m2, ruleInfo, cateBean, book);
                        } else {
                            byJson(book, m2, ruleInfo, cateBean);
                        }
                        // Items whose name or chapter id came out empty are skipped rather than
                        // delivered.
                        if (cateBean.getName() != null && !cateBean.getName().equals("") && !cateBean.getCid().equals("")) {
                            htmlInterFace.sucesuess(cateBean);
                        }
                    }
                }
                if (!isSelect) {
                    htmlInterFace.error();
                }

            } else {
                htmlInterFace.error();
            }
        } catch (Exception e) {
            e.printStackTrace();
            htmlInterFace.error();
        }

    }

    /**
     * 解析索引目录
     */
    public static void showCatalog(BookInfo book, final RuleInfo ruleInfo, final String url, final HtmlInterFace htmlInterFace) {

        // Runs the same parse as getCatalog, but asynchronously: the request is enqueued on the
        // shared client, and the result arrives later on an OkHttp worker thread, either as one
        // list through sucesuess or as error(site). The outer try covers only building and
        // enqueueing; exceptions thrown inside onResponse are not caught by it.
        try {
            if (client == null) {
                client = new OkHttpClient().newBuilder()
                        .connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .readTimeout(5000, TimeUnit.MILLISECONDS)
                        .build();
            }

            Log.e("**********开始->目录:", System.currentTimeMillis() + "--->源:--->" + ruleInfo.getName());
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
                    .build();

            // enqueue returns at once, so this method ends before any callback runs. The
            // HtmlInterFace is therefore always invoked from another thread, never before
            // showCatalog returns.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures and timeouts carry the rule's site id, as do the other
                    // error paths of this method.
                    htmlInterFace.error(ruleInfo.getSite());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        Log.e("**********连接上:", System.currentTimeMillis() + "========目录编码:" + ruleInfo.getChapterCharset());
                        String charset = ruleInfo.getChapterCharset();
                        if (charset == null || charset.equals("") || charset.equals("auto")) {
                            charset = "utf-8";
                        }
                        String html = new String(response.body().bytes(), charset);
                        Log.e("**********转为源码文字:", "" + System.currentTimeMillis());
                        String reg = ruleInfo.getChapterRule();
                        // 获取小说Id
                        String[] sp = ruleInfo.getGetUrlRule().split("\\|");
                        if (sp != null && sp.length > 0) {
                            boolean isBookIdSelect=false;
                            for (String s : sp) {
                                Log.e("书号规则:", s);
                                Pattern p = Pattern.compile(s);
                                Matcher m = p.matcher(url);
                                if (m.find()) {
                                    isBookIdSelect=true;
                                    Log.e("找到书号:", m.group(1));
                                    book.setBookId(m.group(1));
                                }
                                if (isBookIdSelect){
                                    break;
                                }
                            }
                        } else {
                            Pattern p = Pattern.compile(ruleInfo.getGetUrlRule());
                            Matcher m = p.matcher(url);
                            if (m.find()) {
                                Log.e("找到书号:", m.group(1));
                                book.setBookId(m.group(1));
                            }
                        }

                        Pattern p = Pattern.compile(reg);
                        Matcher m = p.matcher(html);
                        Pattern p2;
                        Matcher m2;
                        boolean isSelect = false;
                        // The chapters are read from the rule's group 1; a rule without one is
                        // reported as an error.
                        if (m.groupCount() < 1) {
                            htmlInterFace.error(ruleInfo.getSite());
                            return;
                        }
                        // The chapters of every block the chapter rule matches go into one list,
                        // which is handed on once.
                        List<BookChapterBean> bookChapterBeanList = new ArrayList<>();
                        // All blocks matched by the chapter rule feed the same list, so a page
                        // whose rule matches, say, a "latest" block and a full block yields the
                        // chapters of both, in page order.
                        while (m.find()) {
                            String source = m.group(1);
                            source.replaceAll(" ", "");
                            p2 = Pattern.compile(ruleInfo.getChapterItem());
                            m2 = p2.matcher(source);
                            while (m2.find()) {
                                isSelect = true;
                                BookChapterBean cateBean = new BookChapterBean();
                                cateBean.setSiteid(ruleInfo.getSite());
                                if (ruleInfo.getChapterType().equals("html")) {
                                    byHtml(m2, ruleInfo, cateBean, book);
                                } else {
                                    byJson(book, m2, ruleInfo, cateBean);
                                }
                                // A null cid is tested before equals here, so an item for which
                                // byHtml or byJson never set a chapter id is just left out of the
                                // list.
                                if (cateBean.getName() != null && !cateBean.getName().equals("") && cateBean.getCid() != null && !cateBean.getCid().equals("")) {
                                    bookChapterBeanList.add(cateBean);
                                }
                            }
                        }
                        // The listener gets an error only when no item matched at all; matched
                        // items that all failed the checks still produce sucesuess with an empty
                        // list.
                        if (!isSelect) {
                            htmlInterFace.error(ruleInfo.getSite());
                        } else {
                            // getBookChapterList falls back to generic parsing on an empty list,
                            // so blocks that match but contain no valid chapters still trigger
                            // the fallback.
                            htmlInterFace.sucesuess(bookChapterBeanList);
                        }

                    } else {
                        htmlInterFace.error(ruleInfo.getSite());
                    }
                }
            });

        } catch (Exception e1) {
            e1.printStackTrace();
            htmlInterFace.error(ruleInfo.getSite());
        }
    }

    /**
     * Fills one chapter when getChapterId holds three patterns joined by "&": strings[0] captures
     * the chapter id, strings[1] the title and strings[2] a flag compared with getVip(). Each runs
     * over the full item text, and the last match's group 1 wins. Without "&" the bean is left
     * untouched and later dropped for its missing name. Exceptions are printed and swallowed,
     * leaving the bean partly filled.
     */
    private static void byJson(BookInfo book, Matcher m2, RuleInfo ruleInfo, BookChapterBean cateBean) {
        String groupOut;
        Pattern p;
        Matcher m;
        try {
            String chapterId = ruleInfo.getChapterId();
            if (chapterId.contains("&")) {
                String[] strings = chapterId.split("&");
                p = Pattern.compile(strings[0]);
                m = p.matcher(m2.group(0));
                while (m.find()) {
                    groupOut = m.group(1);
                    cateBean.cid = groupOut;
                }
                cateBean.setBookName(book.getName());
                cateBean.setBookAuthor(book.getAuthor());
                cateBean.setBookId(book.bookId);
                String sid = "";
                if (ruleInfo.getChapterUrl().contains("%sid") || ruleInfo.getContentUrl().contains("%sid")) {
                    // %sid is the integer book id divided by 1000: "123456" gives "123" and "999"
                    // gives "0". A non-numeric id throws NumberFormatException into the catch. sid
                    // is computed when either template uses %sid, but only the content template is
                    // filled here.
                    sid = "" + Integer.parseInt(book.bookId) / 1000;
                }
                // The content URL template gets the sid, the book id for %id and the chapter id
                // for %cid. For example, "/%sid/%id/%cid.html" with book 123456 and chapter 7
                // becomes "/123/123456/7.html".
                String url = ruleInfo.getContentUrl().replace("%sid", sid).replace("%id", book.bookId).replace("%cid", cateBean.cid);
                cateBean.setUrl(url);
                // With fewer than three "&" pieces this throws after the id and URL are set, and
                // the catch leaves the name unset, so the item is filtered out later.
                p = Pattern.compile(strings[2]);
                m = p.matcher(m2.group(0));
                while (m.find()) {
                    groupOut = m.group(1);
                    // isVip reflects only the last flag match; with no match it keeps the bean's
                    // default value.
                    if (groupOut.equals(ruleInfo.getVip())) {
                        cateBean.isVip = true;
                    } else {
                        cateBean.isVip = false;
                    }
                }
                p = Pattern.compile(strings[1]);
                m = p.matcher(m2.group(0));
                while (m.find()) {
                    groupOut = m.group(1);
                    cateBean.setName(groupOut);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one chapter from an HTML list item. The chapter id is the last path segment of the
     * getChapterId capture without ".html", the content URL comes from the rule template, and the
     * title is the item's markup turned into text with the VIP marker text removed. Exceptions are
     * printed and swallowed, so a failing item keeps whatever fields were already set.
     */
    public static void byHtml(Matcher m2, RuleInfo ruleInfo, BookChapterBean cateBean, BookInfo book) {
        String groupOut;
        Pattern p;
        Matcher m;
        try {
            p = Pattern.compile(ruleInfo.getChapterId());
            m = p.matcher(m2.group());
            // groupOut starts empty, so a chapter-id rule that matches nothing yields cid ""
            // rather than null, and the item is then dropped by the cid checks of its caller.
            groupOut = "";
            while (m.find()) {
                groupOut = m.group(1);
            }

            // A capture "/book/12/3456.html" gives the last piece "3456.html" and so cid "3456".
            // split drops trailing empty strings, so "/book/3456/" also gives "3456", and a
            // capture without "/" is used whole.
            String[] cids = groupOut.split("/");
                String s = cids[cids.length - 1] ;
            String cid = s.replace(".html", "");

            cateBean.cid = cid;
            cateBean.setBookName(book.getName());
            cateBean.setBookAuthor(book.getAuthor());
            cateBean.setBookId(book.bookId);
            String sid = "";
            // Both branches compute the same value: the sid is needed whenever either the chapter
            // or the content template contains %sid, for example book 45678 gives "45".
            if (ruleInfo.getChapterUrl().contains("%sid")) {
                sid = "" + Integer.parseInt(book.bookId) / 1000;
            }else if (ruleInfo.getContentUrl().contains("%sid")) {
                sid = "" + Integer.parseInt(book.bookId) / 1000;
            }
            // The book id is read back from cateBean, where it was set from book.bookId just
            // above.
            groupOut = ruleInfo.getContentUrl().replace("%sid", sid).replace("%id", cateBean.getBookId()).replace("%cid", cid);
            cateBean.setUrl(groupOut);
            //生成目录名
            groupOut = m2.group(0);
            // Html.fromHtml drops tags and decodes entities, so "<a href='x'>Ch 1 &amp; A</a>"
            // becomes "Ch 1 & A". The VIP marker is then removed from that text to form the title.
            groupOut = Html.fromHtml(groupOut).toString();
            String name = groupOut.replace("" + ruleInfo.getVip(), "");

            // VIP is decided on the raw item markup, so a marker inside a tag or attribute counts
            // too. An empty or missing marker makes every chapter non-VIP.
            if (ruleInfo.getVip() != null && !ruleInfo.getVip().equals("")) {
                if (m2.group(0).contains(ruleInfo.getVip())) {
                    cateBean.isVip = true;
                } else {
                    cateBean.isVip = false;
                }
            } else {
                cateBean.isVip = false;
            }

            cateBean.setName(name);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取网页
     */
    public static void chapter(final RuleInfo ruleInfo, String url, final HtmlInterFace htmlInterFace) {
        // Fetches one chapter page on the calling thread. Each getContentRule match's group 1 goes
        // to sucesuess after the removal list and HtmlUtils.getHtml, so a rule matching several
        // blocks delivers several pieces in page order. No match, or any exception, calls error().
        try {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
            Log.e("**********开始->正文:", System.currentTimeMillis() + "--->源:--->" + ruleInfo.getName());
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // The content charset falls back to UTF-8 when it is empty, missing or "auto",
                // exactly as in search.
                String charset = ruleInfo.getContentCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }

                String html = new String(response.body().bytes(), charset);
                Log.e("**********转为源码文字:", "" + System.currentTimeMillis());
                String reg = ruleInfo.getContentRule();
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(html);
                boolean isSelect = false;
                while (m.find()) {
                    isSelect = true;
                    String s = m.group(1);
                    String contentReplace = ruleInfo.getContentReplace();
                    if (contentReplace.contains("&")) {
                        String[] cs = contentReplace.split("&");
                        for (String c : cs) {
                            s = s.replaceAll(c, "");
                        }
                    } else {
                        s = s.replaceAll(contentReplace, "");
                    }
                    Log.e("**********正文解析成功:", "" + System.currentTimeMillis());
                    htmlInterFace.sucesuess(HtmlUtils.getHtml(s));
                }
                if (!isSelect) {
                    htmlInterFace.error();
                }
            } else {
                htmlInterFace.error();
            }
        } catch (Exception e) {
            e.printStackTrace();
            htmlInterFace.error();
        }
    }


    /**
     * Returns the first double-quoted href value in s, otherwise the first single-quoted one,
     * otherwise null. The lazy .*? stops at the first closing quote, so "<a href='x.html'
     * title='y'>" gives "x.html".
     */
    public static String match(String s, String url, String num) {
        String rex = "href=\"(.*?)\"";

        Matcher m = Pattern.compile(rex).matcher(s);
        Matcher m2;
        if (m.find()) {

            return m.group(1);
        } else {
            rex = "href='(.*?)'";
            m2 = Pattern.compile(rex).matcher(s);
            if (m2.find()) {
                return m2.group(1);
            } else {
                return null;
            }


        }
    }


    /**
     * 解析小说信息
     */
    public static void getInfo(final RuleInfo ruleInfo, final String urlStr, BookInfo book, final HtmlInterFace htmlInterFace) {
        // Fills book details from an info page on the calling thread. Each getBookInfoRule match's
        // group 1 is searched with cover, name, author, intro and update-time rules, the book id
        // is taken from urlStr, and the same BookInfo is passed to sucesuess. Several matches
        // therefore overwrite and redeliver one object. A null book is created once, on the first
        // match, with its source set to the rule's name.
        try {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
            Log.e("**********开始->信息:", System.currentTimeMillis() + "--->源:--->" + ruleInfo.getName());
            Request request = new Request.Builder()
                    .url(urlStr)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // getContentCharset also decides how this info page is decoded, with the usual
                // UTF-8 fallback.
                String charset = ruleInfo.getContentCharset();
                if (charset == null || charset.equals("") || charset.equals("auto")) {
                    charset = "utf-8";
                }

                String html = new String(response.body().bytes(), charset);
                Log.e("**********转为源码文字:", System.currentTimeMillis() + "" + html);
                String reg = ruleInfo.getBookInfoRule();
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(html);
                Pattern p2;
                Matcher m2;

                boolean isSelect = false;
                while (m.find()) {
                    isSelect = true;
                    if (book == null) {
                        book = new BookInfo();
                        book.source = ruleInfo.getName();
                    }

                    String source;
                    String bookImg;
                    // 封面
                    source = m.group(1);
                    if (ruleInfo.getImg() != null && !ruleInfo.getImg().equals("")) {
                        Matcher m5;
                        Pattern p5;
                        p5 = Pattern.compile(ruleInfo.getImg());
                        m5 = p5.matcher(source);
                        Log.e("============小说封面规则", ruleInfo.getImg());
                        while (m5.find()) {
                            bookImg = m5.group(1);
                            if (!bookImg.startsWith("http:") && !bookImg.startsWith("https:")) {
                                bookImg = "http:" + bookImg;
                            }

                            book.img = bookImg;
                            Log.e("============小说封面", bookImg);
                        }
                    } else {

                        // An empty cover rule clears img, even on a book passed in with a cover.
                        book.setImg("");
                    }


                    // 获取小说Id
                    String[] sp = ruleInfo.getGetUrlRule().split("\\|");
                    if (sp != null && sp.length > 0) {
                        Pattern p5;
                        Matcher m5;
                        boolean isBookIdSelect=false;
                        for (String s : sp) {
                            Log.e("书号规则:", s);

                            p5 = Pattern.compile(s);
                            m5 = p5.matcher(urlStr);
                            if (m5.find()) {
                                isBookIdSelect=true;
                                Log.e("找到书号:", m5.group(1));
                                book.setBookId(m5.group(1));
                            }
                            if (isBookIdSelect){
                                break;
                            }
                        }
                        // No id pattern matched the URL, so error() is called and break leaves the
                        // outer while, and this book is never delivered. isSelect is already true,
                        // so no second error follows.
                        if (!isBookIdSelect){
                            htmlInterFace.error();
                            break;
                        }

                    } else {
                        Pattern p5;
                        Matcher m5;
                        p5 = Pattern.compile(ruleInfo.getGetUrlRule());
                        m5 = p5.matcher(urlStr);
                        if (m5.find()) {
                            Log.e("找到书号:", m5.group(1));
                            book.setBookId(m5.group(1));
                        }
                    }

                    p2 = Pattern.compile(ruleInfo.getBookName());
                    m2 = p2.matcher(source);
                    Log.e("============小说名字规则", ruleInfo.getBookName());
                    while (m2.find()) {
                        String group = m2.group(1);
                        // Whitespace is removed both before and after tag stripping, and the
                        // removal list is applied last.
                        String s = group.replaceAll("\\s*|\t|\n", "").replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "");
                        String contentReplace = ruleInfo.getContentReplace();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.name = s;
                        Log.e("============小说名字", s);
                    }

                    p2 = Pattern.compile(ruleInfo.getAuthor());
                    Log.e("============小说作者规则", ruleInfo.getAuthor());
                    m2 = p2.matcher(source);
                    while (m2.find()) {
                        String group = m2.group(1);
                        // The author label is removed in its full-width-colon, ASCII-colon and
                        // bare forms, in that order. Removing the bare word first would leave a
                        // stray colon before the name.
                        String s = group.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "").replaceAll("作者：", "").replaceAll("作者:", "").replaceAll("作者", "");
                        String contentReplace = ruleInfo.getContentReplace();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.author = s;
                        Log.e("============作者", s);
                    }

                    p2 = Pattern.compile(ruleInfo.getIntro());
                    m2 = p2.matcher(source);
                    Log.e("============小说简介规则", ruleInfo.getIntro());
                    while (m2.find()) {
                        String group = m2.group(1);
                        // The intro label is removed with either colon, and HtmlUtils.getHtml runs
                        // after the removal list here.
                        String s = group.toString().replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "").replaceAll("简介：", "").replaceAll("简介:", "");
                        String contentReplace = ruleInfo.getContentReplace();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.introl = HtmlUtils.getHtml(s);
                        Log.e("============简介", s);
                    }
                    // 更新时间

                    p2 = Pattern.compile(ruleInfo.getUpdateTime());
                    m2 = p2.matcher(source);
                    Log.e("============更新规则", ruleInfo.getUpdateTime());
                    // Only the first update-time match is used. Tags are stripped, but whitespace
                    // is kept, unlike the other fields.
                    if (m2.find()) {
                        String group = m2.group(1);
                        String s = group.replaceAll("<[.[^<]]*>", "");
                        book.updataTime = s;
                        Log.e("============更新时间", s);
                    }
                    htmlInterFace.sucesuess(book);
                }
                if (!isSelect) {
                    htmlInterFace.error();
                }
            } else {
                htmlInterFace.error();
            }
        } catch (Exception e) {
            e.printStackTrace();
            htmlInterFace.error();
        }
    }


    /**
     * 网页搜索
     */
    public static void getSearch(String url, final HtmlInterFace htmlInterFace) {
        try {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
            Log.e("**********开始->搜索:", System.currentTimeMillis() + "--->链接:--->" + url);
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // string() decodes with the charset from the response's Content-Type header,
                // falling back to UTF-8, instead of a rule charset.
                String html = response.body().string();
                Log.e("**********转为源码文字:", "" + System.currentTimeMillis());
                String reg;
                Pattern p;
                Matcher m;
                if (url.contains("www.baidu.com")) {
                    //百度
                    reg = "<div class=\"result c-container \".*?>([\\s\\S]*?)</div></div>";

                    p = Pattern.compile(reg);
                    m = p.matcher(html);
                    while (m.find()) {
                        String s = m.group(1);

                    }
                } else if (url.contains("m.360.com")) {
                    //360
                }


            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * JSOUP简单解析百度搜索结果
     */
    public static List<SearchBean> execute(String bookNameOriginal, final String url, String recSite) {
        // Scrapes one search-engine result page with Jsoup and turns its entries into SearchBeans.
        // Each result's link, title, shown host and snippet are read, cleaned, filtered against
        // recSite and the book name, resolved by one redirect-free request, and kept unless the
        // host is on the stored ban list. The method blocks for every request it makes.
        Log.e("==============url:", url);
        List<SearchBean> resultList = new ArrayList<>();
        long s;
        s = System.currentTimeMillis();
        Elements resultElements;
        Document doc = null;
        try {
            // Uses a one-second timeout. On failure doc stays null and the empty list is returned.
            doc = Jsoup.connect(url).timeout(1000).userAgent("Mozilla/5.0").get();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (doc != null) {
            // The host substring in url decides which container selector and which field selectors
            // are used for every result.
            if (url.contains("www.baidu.com")) {
                resultElements = doc.select(".result").select(".c-container");
            } else {
                resultElements = doc.getElementsByAttributeValue("class", "res-list");
            }
            int i = 0;
            for (i = 0; i < resultElements.size(); i++) {
                String urls = "";
                String title = "";
                String suburl = "";
                String content = "";
                String more = "";
                boolean novel = false;
                if (url.contains("www.baidu.com")) {
                    // The four reads share one try block. If a selector finds nothing, first()
                    // returns null, and the NullPointerException leaves that field and the ones
                    // after it as "", which the check below rejects.
                    try {
                        urls = resultElements.get(i).select("a").first().attr("href");
                        title = resultElements.get(i).select("a").first().text().replaceAll("<[.[^<]]*>", "");
                        suburl = resultElements.get(i).getElementsByAttributeValue("class", "c-showurl").first().text();
                        content = resultElements.get(i).select(".c-abstract").first().text().replaceAll("<[.[^<]]*>", "");
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }

                    try {
                        more = resultElements.get(i).select(".c-gap-bottom-small").select(".c-gap-top-small").first().text();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }

                    // A line holding the author marker flags the entry as a novel. Only the text
                    // between the first and second marker is kept, with the marker put back, so
                    // "x作者y作者z" becomes "作者y".
                    if (!"".equals(more) && more.contains("作者")) {
                        novel = true;
                        more = "作者" + more.split("作者")[1];
                        if (content.contains("最新章节：")) {
                            // Puts the latest-chapter and update-time labels on their own lines
                            // under the author line.
                            String content1 = content.replace("最新章节：", "\n最新章节：").replace("更新时间：", "\n更新时间：");
                            content = more + "\n" + content1;
                        } else {
                            content = more;
                        }
                    }
                } else {
                    try {
                        urls = resultElements.get(i).select("a").first().attr("data-url");
                        title = resultElements.get(i).select("a").first().text();
                        suburl = resultElements.get(i).select("cite").first().text().replace("...", "");
                        content = resultElements.get(i).select(".res-desc").first().text();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }

                    try {
                        more = resultElements.get(i).select(".info").first().text();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                    // On the other host, a read-now marker in the info line flags a novel. Its
                    // text is moved in front of the snippet, labels get line breaks, and ASCII
                    // colons become full-width ones.
                    if (!"".equals(more) && more.contains("开始阅读")) {
                        novel = true;
                        content = more.replace("开始阅读", "") + content + "【】";
                        content = content.replace("状态:", "\n状态:").replace("类型:", "\n类型:").replace("更新时间：", "\n更新时间：").replace("简介：", "\n简介：").replace("最新章节：", "\n最新章节：").replace(" ", "").replace(":", "：").replace("...【】", "").replace("【】", "");
                    }

                }
                // All four fields must be non-empty; a failed selector above therefore drops the
                // whole result.
                if (!"".equals(urls) && !"".equals(title) && !"".equals(suburl) && !"".equals(content)) {
                    //拆分标题和主域名
                    String[] split = title.split("_");
                    title = split[0];
                    split = title.split("-");
                    title = split[0];
                    split = title.split("—");
                    title = split[0];
                    split = title.split(",");
                    title = split[0];
                    split = title.split(" ");
                    title = split[0];
                    split = title.split("/");
                    title = split[0];
                    split = title.split("\\|");
                    title = split[0];
                    split = title.split("\\(");
                    title = split[0];
                    split = title.split("（");
                    title = split[0];
                    String[] repleceStr = {"在线", "阅读", "最新", "章节", "列表", "全文", "无弹窗", "txt", "TXT", "免费", "未删节", "合集", "目录", "小说", "广告"};
                    //除去奇怪的部分
                    for (int j = 0; j < repleceStr.length; j++) {
                        if (!bookNameOriginal.contains(repleceStr[j])) {
                            title = title.replace(repleceStr[j], "");
                        }
                    }
                    title = title.replace("《", "").replace("》", "");

                    suburl = suburl.replace("http://", "").replace("https://", "");
                    suburl = suburl.split("/")[0];

                    //拆分内容以便除去奇怪的部分
                    content = content.replace("，", "，").replace("。", "，").replace(",", "，").replace(".", "，").replace("T", "t").replace("X", "x");
                    String[] keys = {"提供"};
                    String[] contentArray = content.split("，");
                    List<String> contentList = new ArrayList<>();
                    for (int m = 0; m < contentArray.length; m++) {
                        boolean isOK = true;
                        for (int j = 0; isOK && j < keys.length; j++) {
                            if (contentArray[m].contains(keys[j])) {
                                isOK = false;
                            }
                        }
                        if (isOK) {
                            contentList.add(contentArray[m]);
                        }
                    }
                    content = "";
                    for (int m = 0; m < contentList.size(); m++) {
                        content = content + contentList.get(m) + "，";
                    }
                    // Clauses containing a key are dropped and the rest are joined with "，". The
                    // extra "，" lets the final replace turn the ending into "...". For example,
                    // "A。B提供C。D" gives clauses A, B提供C and D; the middle one is dropped, giving
                    // "A，D，，" and then "A，D...".
                    content = content + "，";
                    content = content.replace("，，", "...").replace(".，", ".");

                    try {

                        // With recSite null any title passes this first test; otherwise the title
                        // must contain the searched name and the host must contain recSite. Either
                        // way the title must not contain the two excluded words, must be
                        // non-empty, and the link must contain the engine host string or the entry
                        // must be a novel. The | operators evaluate both sides, but the result
                        // equals ||.
                        if ((recSite == null | (recSite != null && title.contains(bookNameOriginal) && suburl.contains(recSite))) && !title.contains("漫画") && !title.contains("下载") && !title.equals("") && (urls.contains("baidu.com") | novel)) {
                            // Waits up to 20 s and does not follow redirects. A Location header
                            // gives the real address; otherwise the link itself is kept. An
                            // IOException here skips only this entry.
                            Connection.Response resp = Jsoup.connect(urls).timeout(20000).userAgent("Mozilla/5.0").followRedirects(false).execute();
                            String readyUrl;
                            if (resp.header("Location") == null) {
                                readyUrl = urls;
                            } else {
                                readyUrl = resp.header("Location");
                            }
                            SearchBean searchBean = new SearchBean();
                            searchBean.setUrl(readyUrl);
                            searchBean.setTitle(title);
                            Log.e("title", title);
                            searchBean.setSuburl(suburl);
                            searchBean.setContent(content);
                            // The source field joins the host and the resolved address with a
                            // fixed separator.
                            searchBean.setSource(suburl + "-LuCenly-" + readyUrl);
                            searchBean.setRec(false);
                            searchBean.setNovel(novel);



                            boolean isBlack = false;
                            Rule rule = BookRepository.getInstance().getmSession().getRuleDao().queryBuilder().unique();
                            if (rule != null && rule.bandomain != null) {
                                if (rule.bandomain.contains(",")) {
                                    String[] strings = rule.bandomain.split(",");
                                    for (String string : strings) {
                                        if (searchBean.getSuburl().contains(string)) {
                                            isBlack = true;
                                            break;
                                        }
                                    }
                                } else {
                                    if (searchBean.getSuburl().contains(rule.bandomain)) {
                                        isBlack = true;
                                    }
                                }
                            }
                            if (!isBlack) {
                                resultList.add(searchBean);
                            }


                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

            }

        }
        return resultList;
    }


    /**
     * JSOUP通用解析目录
     */

    public static ArrayList<BookChapterBean> execute(String url, boolean auto_chapter, boolean isConfused, int mode, String name, String siteid, String author) {
        //mode=0通用全索引,mode=1智能索引筛选,mode=2防盗章节索引，一定包含必要章节
        Document doc = null;
        // Builds a chapter list for a book page and blocks while doing so. A URL with a stored
        // rule whose isAuto is not "1" is parsed by that rule through parserCateList, with a
        // generic parse of url when the rule yields nothing. Any other URL is parsed generically.
        // Any exception returns null rather than a list.
        try {
            String readyUrl;
            UrlInfo uriInfo = check(url);
            if (uriInfo == null || "1".equals(uriInfo.getIsAuto())) {//全网搜索


                Log.e("全网搜索URL:", url);
                // A URL without an http or https scheme leaves doc null, and getCatalog then
                // returns an empty list.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    doc = Jsoup.connect(url).timeout(10000).userAgent("Mozilla/5.0").get();
                }

            } else {
                RuleInfo ruleInfo = null;
                List<RuleInfo> rules = BookRepository.getInstance().getRules();
                for (RuleInfo rule : rules) {
                    if (rule.getSite().equals(uriInfo.getSite())) {
                        ruleInfo = rule;
                        break;
                    }
                }


                //根据目录规则找到目录
                ArrayList<BookChapterBean> chapterBeanArrayList = parserCateList(ruleInfo.getSite(), uriInfo.getChapterurl(), name, author);
                if (chapterBeanArrayList.size() != 0) {
                    return chapterBeanArrayList;
                } else {
                    readyUrl = url;
                    doc = Jsoup.connect(readyUrl).timeout(10000).userAgent("Mozilla/5.0").get();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // name is passed in getCatalog's bookId slot, so it becomes both the book id and the book
        // name of each generic chapter.
        return getCatalog(doc, auto_chapter, isConfused, mode, name, siteid,author);


    }

    private static ArrayList<BookChapterBean> getCatalog(Document doc, boolean auto_chapter, boolean isConfused, int mode, String bookId, String siteid,String author) {
        //mode=0通用全索引,mode=1智能索引筛选,mode=2防盗章节索引，一定包含必要章节
        Elements categoryElements = null;
        ArrayList<BookChapterBean> originList = new ArrayList<>();
        ArrayList<BookChapterBean> finalList = new ArrayList<>();
        Elements divElements;
        Elements tempElements;
        try {

            // doc.select never returns null in Jsoup; an empty match is an empty Elements, so this
            // test only depends on doc.
            if (doc != null) {
                if (doc.select("div") != null) {//该网页包含div标签
                    if (mode == 0 | mode == 1) {//筛选需要的索引项
                        divElements = doc.select("div");
                        if (divElements.size() > 0) {
                            categoryElements = divElements.get(0).select("a");
                        }
                        // Starting from the first div's anchors, any div holding more than 70% as
                        // many anchors as the current pick replaces it. Divs come in document
                        // order, outer before inner, so the pick drifts toward a later, narrower
                        // block: a page div with 100 anchors gives way to a list div with 80 (80 >
                        // 70), then to a nested div with 60 (60 > 56).
                        for (int i = 0; divElements.size() > 0 && i < divElements.size(); i++) {
                            tempElements = divElements.get(i).select("a");
                            if (categoryElements != null && tempElements.size() > 0.7 * categoryElements.size()) {
                                categoryElements = tempElements;
                            }
                        }

                        // A pick with fewer than 20 anchors switches to mode 2. The whole
                        // document's anchors are then used and, even if mode 0 was asked for, they
                        // go through intelList.
                        if (categoryElements != null && categoryElements.size() < 20) {
                            mode = 2;
                        }

                    }


                    // Only modes 0, 1 and 2 pick anchors; any other mode leaves categoryElements
                    // null, and the exception that follows ends in the catch with an empty list.
                    if (mode == 2) {//直接通过a标签找到所有索引
                        categoryElements = doc.select("a");
                    }

                    originList = getOriginList(categoryElements, bookId, siteid,author);

                    if (mode == 0) {
                        finalList = originList;
                    } else if (mode == 2 | mode == 1) {
                        finalList = intelList(originList);
                    }

                    //除去相同URL
                    for (int i = finalList.size() - 1; i > 0; i--) {
                        boolean stop = false;
                        for (int j = 0; !stop && j < i; j++) {
                            if (finalList.get(i).getUrl().equals(finalList.get(j).getUrl())) {
                                finalList.remove(j);
                                stop = true;
                            }
                        }
                    }


                    // Numbering follows page order after deduplication and before any sort, so the
                    // third entry gets the prefix "第3章 " even if sorting later moves it.
                    if (auto_chapter) {
                        for (int i = 0; i < finalList.size(); i++) {
                            finalList.get(i).setName("第" + String.valueOf(i + 1) + "章 " + finalList.get(i).getName());
                        }
                    }

                    // isConfused reorders chapters by the last number in their address, using
                    // sortList.
                    if (isConfused) {
                        finalList = sortList(finalList);
                    }

                    if (finalList.size() > 0) {
                        Log.e("通用规则解析目录完成===", finalList.size() + finalList.get(0).getName());
                    }
                }
            }


        } catch (Exception e) {
            // An exception returns finalList as it stood at that moment.
            e.printStackTrace();

        }
        return finalList;

    }

    private static ArrayList<BookChapterBean> getOriginList(Elements categoryElements, String bookId, String siteid,String author) {
        ArrayList<BookChapterBean> originList = new ArrayList<>();
        // 第一轮筛选（除去常见干扰网址）
        for (int i = 0; i < categoryElements.size(); i++) {
            // "abs:href" resolves relative links against the document's base URI, so "12.html" on
            // a page under ".../book/" becomes ".../book/12.html". An anchor without href yields
            // "".
            String urls = categoryElements.get(i).attr("abs:href");
            String categoryName = categoryElements.get(i).text();
            // Drops fragment and script links, addresses containing "ooter" (matching both footer
            // and Footer), "index" or "/txt.html". This also drops any chapter whose address
            // contains one of these substrings.
            if (urls.contains("#") | urls.contains("javascript") | urls.contains("ooter") | urls.contains("index") | urls.contains("/txt.html")) {

            } else {
                BookChapterBean listBean = new BookChapterBean();
                listBean.setUrl(urls);
                listBean.setBookId(bookId);
                listBean.setSiteid(siteid);
                listBean.setName(categoryName);
                // bookId holds execute's name here; it is the book's name too, as the rule readers
                // set it.
                listBean.setBookName(bookId);
                listBean.setBookAuthor(author);
                originList.add(listBean);
            }

        }
        return originList;
    }

    /**
     * Keeps, in each block of about 100 entries, the entries whose folder path is the most common
     * one in that block, so navigation and side links are thrown out. For example, entries under
     * "/book/12/" outvote a few links to "/" or "/top/".
     */
    private static ArrayList<BookChapterBean> intelList(List<BookChapterBean> originList) {//智能筛选目录
        ArrayList<BookChapterBean> finalList = new ArrayList<>();
        List<BookChapterBean> originList1;
        // 第二轮筛选
        int maxSize = 1;
        // Lists under 200 entries are handled as one block, since size/100 is then at most 1.
        // Larger lists are walked in blocks of 100 starting at m*100; blocks that start past the
        // end are empty and add nothing.
        if (originList.size() / 100 > 1) {
            maxSize = originList.size();
        }
        for (int m = 0; m < maxSize; m++) {

            int start = m * 100;
            originList1 = new ArrayList<>();
            List<Integer> simUrlList = new ArrayList<>();
            for (int i = start; i < start + 100 && i < originList.size(); i++) {
                originList1.add(originList.get(i));
            }
            // The block at m == size/100 - 1 also takes every entry after it. For 150 entries,
            // block 0 covers 0–99 and then 100–149.
            if (m == originList.size() / 100 - 1) {
                for (int i = start + 100; i < originList.size(); i++) {
                    originList1.add(originList.get(i));
                }
            }
            int mapKey = 0;//对URL的每一级编号的key
            Map<String, Integer> splitMap = new HashMap<>();//对URL的每一级编号
            for (int i = 0; i < originList1.size(); i++) {
                int simUrl = 0;//分类URL
                String[] splits = originList1.get(i).getUrl().split("/");
                for (int j = 0; j < splits.length - 1; j++) {
                    if (splitMap.get(splits[j]) == null) {
                        splitMap.put(splits[j], mapKey);
                        mapKey = mapKey + 1;
                    }
                    simUrl = simUrl * 10 + splitMap.get(splits[j]);
                }
                simUrlList.add(simUrl);
            }

            // 第三轮筛选
            List<int[]> typeList = new ArrayList<>();
            for (int i = 0; i < simUrlList.size(); i++) {
                String type = "";//相同种类的URL标号
                for (int j = 0; j < simUrlList.size(); j++) {
                    boolean isOK = false;
                    // For entry i, the type string collects every index j ≤ i with the same code,
                    // including i itself, so it is never empty. Codes [12, 123, 123, 123] give
                    // groups {0}, {1}, {1,2}, {1,2,3}.
                    if (simUrlList.get(i).equals(simUrlList.get(j)) && i < j) {
                        isOK = true;
                    }
                    if (!isOK && simUrlList.get(i).equals(simUrlList.get(j))) {
                        type = type + String.valueOf(j) + ",";
                    }
                }
                String[] types = type.split(",");
                int[] typesInt = new int[types.length];
                for (int k = 0; k < types.length; k++) {
                    typesInt[k] = Integer.parseInt(types[k]);
                }
                typeList.add(typesInt);
            }

            int max = 0;
            int maxSite = 0;
            // The strict ">" keeps the first longest group. The longest is the one ending at the
            // last member of the most frequent code, so it lists all that code's entries in
            // ascending order; here {1,2,3}.
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).length > max) {
                    max = typeList.get(i).length;
                    maxSite = i;
                }
            }

            if (typeList.size() != 0) {
                int[] tempUrlLoaction = typeList.get(maxSite);
                for (int i = 0; i < tempUrlLoaction.length; i++) {

                    finalList.add(originList1.get(tempUrlLoaction[i]));//除去中间0，1，2阶段奇怪的URL
                }
            }
        }
        return finalList;

    }

    public static ArrayList<BookChapterBean> sortList(ArrayList<BookChapterBean> list) {
        // Sorts the list in place and returns the same object. Collections.sort is stable, so
        // chapters with equal numbers keep their relative order.
        Collections.sort(list, new Comparator<BookChapterBean>() {
            public int compare(BookChapterBean o1, BookChapterBean o2) {
                return Long.compare(urlNumber(o1.getUrl()), urlNumber(o2.getUrl()));
            }
        });
        return list;
    }

    /**
     * The last number in a chapter's address, as 123 in ".../123.html"; an address with none sorts
     * last.
     */
    private static long urlNumber(String url) {
        Matcher m = Pattern.compile("(\\d+)\\D*$").matcher(url);
        return m.find() ? Long.parseLong(m.group(1)) : Long.MAX_VALUE;
    }

    /**
     * 辨别优先用什么规则
     */
    public static UrlInfo check(String url) {
        // A null or empty URL has no rule; callers then parse the page generically.
        if (url == null || url.equals("")) {
            return null;
        }


        Pattern p;
        List<RuleInfo> rules = BookRepository.getInstance().getRules();
        for (RuleInfo rule : rules) {
            Log.e("rule", rule.getUrl());
            // A rule applies when its address occurs anywhere in the URL. The first rule, in
            // getRules order, whose address occurs and whose id patterns match wins. A rule whose
            // address occurs but yields no id lets the search go on to later rules.
            if (url.contains(rule.getUrl())) {
                Log.e("找到规则库:", url + "===" + rule.getName());
                String bookId = "";
                // 获取小说Id
                String[] sp = rule.getGetUrlRule().split("\\|");
                if (sp != null && sp.length > 0) {
                    Pattern p5;
                    Matcher m5;
                    boolean isBookIdSelect=false;
                    for (String s : sp) {
                        Log.e("书号规则:", s);

                        p5 = Pattern.compile(s);
                        m5 = p5.matcher(url);
                        if (m5.find()) {
                            isBookIdSelect=true;
                            Log.e("找到书号:", m5.group(1));
                            bookId=m5.group(1);
                        }
                        if (isBookIdSelect){
                            break;
                        }
                    }
                } else {
                    Matcher m5;
                    p = Pattern.compile(rule.getGetUrlRule());
                    m5 = p.matcher(url);
                    if (m5.find()) {
                        Log.e("找到书号:", m5.group(1));
                        bookId=m5.group(1);
                    }
                }

                // A rule that gives no id is skipped; this is what makes a matching address alone
                // not enough.
                if (!bookId.equals("")) {

                    if (bookId.equals("")) {
                        return null;
                    }
                    String sid = "";
                    // The sid is computed only when the chapter template contains %sid. The info
                    // template gets the same sid, so one using %sid alone has it replaced with "".
                    // For id 123456, sid is "123".
                    if (rule.getChapterUrl().contains("%sid")) {
                        sid = "" + Integer.parseInt(bookId) / 1000;
                    }
                    String urla = rule.getChapterUrl().replace("%sid", sid).replace("%id", bookId);
                    String bu = rule.getBookInfoUrl().replace("%sid", sid).replace("%id", bookId);

                    UrlInfo info = new UrlInfo();
                    info.setName(rule.getName());
                    info.setSite(rule.getSite());
                    info.setBookinfourl(bu);
                    info.setChapterurl(urla);
                    // isAuto "1" tells getBookChapterList and execute to ignore the rule and parse
                    // the page generically.
                    info.setIsAuto(rule.getIsAuto());
                    return info;
                }
            }
        }
        return null;


    }

    /**
     * Runs the rule-based getCatalog synchronously and collects every delivered chapter into a
     * list, then returns it. Errors are ignored, so any failure shows up as an empty list, which
     * execute takes as the cue to parse generically. The method blocks on the network.
     */
    private static ArrayList<BookChapterBean> parserCateList(String sourceName, String url, String name, String author) {
        Log.e("=====规则库解析目录", sourceName + "====" + url);
        ArrayList<BookChapterBean> list = new ArrayList<>();
        RuleInfo ruleInfo = null;
        List<RuleInfo> rules = BookRepository.getInstance().getRules();
        for (RuleInfo rule : rules) {
            if (rule.getSite().equals(sourceName)) {
                ruleInfo = rule;
                break;
            }
        }


        final RuleInfo finalRuleInfo = ruleInfo;
        final String finalUrl = url;
        BookInfo book = new BookInfo();
        book.setName(name);
        book.setAuthor(author);
        // 获取小说Id
        String[] sp = ruleInfo.getGetUrlRule().split("\\|");
        // The book id comes from the chapter address built by check, through the rule's
        // "|"-separated id patterns.
        if (sp != null && sp.length > 0) {
            Pattern p5;
            Matcher m5;
            boolean isBookIdSelect=false;
            for (String s : sp) {
                Log.e("书号规则:", s);

                p5 = Pattern.compile(s);
                m5 = p5.matcher(url);
                if (m5.find()) {
                    isBookIdSelect=true;
                    Log.e("找到书号:", m5.group(1));
                    book.setBookId(m5.group(1));
                }
                if (isBookIdSelect){
                    break;
                }
            }
        } else {
            Pattern p5;
            Matcher m5;
            p5 = Pattern.compile(ruleInfo.getGetUrlRule());
            m5 = p5.matcher(url);
            if (m5.find()) {
                Log.e("找到书号:", m5.group(1));
                book.setBookId(m5.group(1));
            }
        }
        // getCatalog returns only after all its callbacks have run, so list is complete when the
        // size is logged and the list is returned.
        getCatalog(book, finalRuleInfo, finalUrl, new HtmlInterFace<BookChapterBean>() {
            @Override
            public void sucesuess(BookChapterBean b) {
                list.add(b);
            }

            @Override
            public void error() {
            }

            @Override
            public void error(String s) {

            }

            @Override

            public void dissmiss() {

            }
        });
        Log.e("规则库解析完成===", list.size() + "");
        return list;
    }

    /**
     * Extracts chapter text without site rules. It picks the largest text block, trims it to whole
     * sentences, cuts navigation lines at both ends, and starts at the first line with sentence
     * punctuation. The method blocks on the network.
     */
    public static String getContent(String url) {
        Log.e("=====通用规则解析正文", "====" + url);
        Document doc = null;
        try {
            // Only addresses starting with "http" are fetched, with a 20 s timeout; anything else,
            // or a failed fetch, returns "".
            if (url.startsWith("http")) {
                doc = Jsoup.connect(url).timeout(20000).userAgent("Mozilla/5.0").get();

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (doc != null) {
            String result = "";
            String content;

            Elements divElements = doc.select("div");
            //找到div标签里最长导航正文
            for (int i = 0; i < divElements.size(); i++) {
                content = divElements.get(i).text();

                if (content.length() > 500 && content.length() > result.length() * 0.7) {
                    result = content;
                }
            }
            //找到span标签里返回最长导航正文
            if (result.length() < 500) {
                Elements spanElements = doc.select("span");
                for (int i = 0; i < spanElements.size(); i++) {
                    content = spanElements.get(i).text();

                    if (content.length() > 500 && content.length() > result.length() * 0.7) {
                        result = content;
                    }
                }
            }
            //找到tr标签里返回最长导航正文
            if (result.length() < 500) {
                Elements trElements = doc.select("tr");
                for (int i = 0; i < trElements.size(); i++) {
                    content = trElements.get(i).text();

                    if (content.length() > 500 && content.length() > result.length() * 0.7) {
                        result = content;
                    }
                }
            }
            //找到标点符号。（标点符号结尾的才留下）
            if (result.contains("。")) {
                String[] endSplit = result.split("。");
                result = "";
                for (int i = 0; i < endSplit.length - 1; i++) {
                    result = result + endSplit[i] + "。";
                }
                if (endSplit[endSplit.length - 1].contains("？") | endSplit[endSplit.length - 1].contains("！") | endSplit[endSplit.length - 1].contains("…") | endSplit[endSplit.length - 1].contains(".") | endSplit[endSplit.length - 1].contains("”")) {
                    result = result + endSplit[endSplit.length - 1];
                }
            }
            // Jsoup's text() joins lines with single spaces, so spaces are turned back into line
            // breaks here; one pass also collapses doubled breaks.
            result = result.replace(" ", "\n").replace("\n\n", "\n");
            //分割，去除目录内容
            String[] splitOther = result.split("\n");
            int firstLine = 0;
            int lastLine = splitOther.length - 1;
            for (int i = 0; i < splitOther.length; i++) {
                if (i < 0.2 * splitOther.length && (splitOther[i].contains("目录") | splitOther[i].contains("下一章") | splitOther[i].contains("下一页"))) {
                    firstLine = i + 1;
                }
                if (i > 0.8 * splitOther.length && lastLine == splitOther.length - 1 && (splitOther[i].contains("目录") | splitOther[i].contains("上一章") | splitOther[i].contains("上一页"))) {
                    lastLine = i - 1;
                }
            }
            result = "";
            for (int i = firstLine; i < lastLine + 1; i++) {
                if (i > firstLine + 2 && i < lastLine - 4) {
                    result = result + splitOther[i] + "\n";
                } else {
                    if (!(splitOther[i].contains("章节") | splitOther[i].contains("举报") | splitOther[i].contains("收藏") | splitOther[i].contains("推荐") | splitOther[i].contains("本站") | splitOther[i].contains("书评") | splitOther[i].contains("作者") | splitOther[i].contains("书签") | splitOther[i].contains("阅读") | splitOther[i].contains("www"))) {
                        result = result + splitOther[i] + "\n";
                    }
                }
            }
            //分割。除去最前面干扰行
            String[] lineSplit = result.split("\n");
            // Leading lines before the first one containing sentence punctuation are dropped; if
            // no line has any, everything is kept.
            int startLine = -1;
            for (int i = 0; i < lineSplit.length; i++) {
                if (startLine == -1 && (lineSplit[i].contains("。") | lineSplit[i].contains("？") | lineSplit[i].contains("！") | lineSplit[i].contains("……") | lineSplit[i].contains("“") | lineSplit[i].contains("—") | lineSplit[i].contains(".") | lineSplit[i].contains("!"))) {
                    startLine = i;
                }
            }
            if (startLine == -1) {
                startLine = 0;
            }
            result = "";
            for (int i = startLine; i < lineSplit.length; i++) {
                result = result + lineSplit[i] + "\n";
            }
            Log.e("=====通用规则解析正文", "====完成");
            return result;
        } else {
            return "";
        }

    }

    /**
     * 获取目录用于网页解析用
     */
    private static void getCatalogList(final String readyUrl, final boolean auto_chapter, final boolean isConfused, final int mode, final String name, final String siteid, final String author, final BookChapterView mview) {
        // A non-http address fails at once, on the caller's thread, with the site id.
        if ((!readyUrl.startsWith("http://") && !readyUrl.startsWith("https://"))) {
            mview.error(siteid);
        } else {
            // The fetch and parse run on a new plain thread, so mview's callbacks arrive off the
            // main thread. Only IOException is caught there.
            new Thread() {
                public void run() {
                    try {
                        Document doc = null;
                        doc = Jsoup.connect(readyUrl).timeout(10000).userAgent("Mozilla/5.0").get();
                        List<BookChapterBean> bookChapterBeanList = getCatalog(doc, auto_chapter, isConfused, mode, name, siteid,author);
                        // An empty list counts as a failure, so the view never gets an empty
                        // chapter list from this path.
                        if (bookChapterBeanList == null || bookChapterBeanList.size() == 0) {
                            mview.error(siteid);
                        } else {
                            mview.sucesuess(bookChapterBeanList, name,author);
                        }
                    } catch (IOException e) {
                        mview.error(siteid);
                    }

                }
            }.start();

        }

    }

    public static void getBookChapterList(final String url, final boolean auto_chapter, final boolean isConfused, final int mode, final String name, final String siteid, final String author, final BookChapterView mView) {

        // check accepts null and returns null, so a null url gets past check and then fails into
        // mView.error below.
        final String readyUrl = url;
        UrlInfo uriInfo = check(readyUrl);
        if (readyUrl != null) {
            // Without a rule, or with a rule marked isAuto "1", the page is parsed generically in
            // the background.
            if (uriInfo == null || "1".equals(uriInfo.getIsAuto())) {
                getCatalogList(url, auto_chapter, isConfused, mode, name, siteid, author, mView);
            } else {
                RuleInfo ruleInfo = null;
                List<RuleInfo> rules = BookRepository.getInstance().getRules();
                for (RuleInfo rule : rules) {
                    if (rule.getSite().equals(uriInfo.getSite())) {
                        ruleInfo = rule;
                        break;
                    }
                }

                BookInfo book = new BookInfo();
                book.setName(name);
                book.setAuthor(author);
                // 获取小说Id
                String[] sp = ruleInfo.getGetUrlRule().split("\\|");
                if (sp != null && sp.length > 0) {
                    Pattern p5;
                    Matcher m5;
                    boolean isBookIdSelect=false;
                    for (String s : sp) {
                        Log.e("书号规则:", s);

                        p5 = Pattern.compile(s);
                        m5 = p5.matcher(readyUrl);
                        if (m5.find()) {
                            isBookIdSelect=true;
                            Log.e("找到书号:", m5.group(1));
                            book.setBookId(m5.group(1));
                        }
                        if (isBookIdSelect){
                            break;
                        }
                    }

                } else {
                    Pattern p5;
                    Matcher m5;
                    p5 = Pattern.compile(ruleInfo.getGetUrlRule());
                    m5 = p5.matcher(readyUrl);
                    if (m5.find()) {
                        Log.e("找到书号:", m5.group(1));
                        book.setBookId(m5.group(1));
                    }
                }


                // The rule parse runs asynchronously. An empty list or either error callback falls
                // back to the generic parse of the same url, so the view gets exactly one success
                // or error from whichever path ends last.
                showCatalog(book, ruleInfo, readyUrl, new HtmlInterFace<List<BookChapterBean>>() {
                    @Override
                    public void sucesuess(List<BookChapterBean> b) {

                        // An empty list also triggers the fallback, matching showCatalog's success
                        // with no valid chapters.
                        if (b.size() == 0) {
                            getCatalogList(url, auto_chapter, isConfused, mode, name, siteid, author, mView);
                        } else {
                            mView.sucesuess(b, name, author);
                        }

                    }

                    @Override
                    public void error() {
                        getCatalogList(url, auto_chapter, isConfused, mode, name, siteid, author, mView);
                    }

                    @Override
                    public void error(String s) {
                        getCatalogList(url, auto_chapter, isConfused, mode, name, siteid, author, mView);
                    }

                    @Override
                    public void dissmiss() {
                    }
                });


            }
        } else {
            mView.error(siteid);
        }


    }

    public static void getCateList() {
        // Fetches one fixed catalog page, decodes it as gb2312 and only logs the result; nothing
        // is returned or parsed.
        String url = "http://www.booktxt.net/1_1439/";
        try {
            long s = System.currentTimeMillis();
            Log.e("=======開始", s + "");
            URL uri = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 Safari/537.36");
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            String charset = "utf-8";
            int code = conn.getResponseCode();
            if (code == 200) {
                // The charset is forced after the 200 check, so the earlier UTF-8 value is never
                // used for decoding.
                charset = "gb2312";
                String html = StreamTool.decodeStream(conn.getInputStream(), charset);
                // Elapsed time is logged in whole seconds, because integer division turns 2500 ms
                // into 2.
                Log.e("=======", (System.currentTimeMillis() - s) / 1000 + "===" + html);

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * 分类搜索
     */
    public static void fenleiSearch(final FenleiBean.RulesBean ruleInfo, String url, final HtmlInterFaceList htmlInterFace) {
        // Parses a category listing like search does, with FenleiBean.RulesBean fields standing in
        // for the RuleInfo rules. Every match with a non-empty book id is collected, and the whole
        // list goes to sucesuess once at the end. Any exception calls error() instead, and then no
        // list is delivered.
        try {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.87 Safari/537.36")
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                // The page is always decoded as UTF-8; this rule type carries no charset.
                String charset = "utf-8";

                String html = new String(response.body().bytes(), charset);
                String bookSiteid;
                String bookImg;
                Pattern p = Pattern.compile(ruleInfo.getFenleirule());
                Matcher m = p.matcher(html);

                List<BookInfo> bookInfoList = new ArrayList<>();
                while (m.find()) {
                    BookInfo book = new BookInfo();
                    book.source = ruleInfo.getSource();

                    String source;
                    String source1;
                    source = m.group(1);
                    if (source == null) {
                        source = m.group(2);
                    }
                    source1 = source.replaceAll("\r|\n", "");

                    Pattern p1 = Pattern.compile(ruleInfo.getFbookid());
                    Matcher m1 = p1.matcher(source1);
                    Log.e("============小说书号规则", ruleInfo.getFbookid());
                    while (m1.find()) {
                        bookSiteid = m1.group(1);
                        if (bookSiteid == null) {
                            bookSiteid = m1.group(2);
                        }
                        book.bookId = bookSiteid;
                        Log.e("============小说书号", bookSiteid);

                    }

                    p1 = Pattern.compile(ruleInfo.getFpic());
                    m1 = p1.matcher(source1);
                    Log.e("============小说封面规则", ruleInfo.getFpic());
                    while (m1.find()) {
                        bookImg = m1.group(1);
                        if (bookImg == null) {
                            bookImg = m1.group(2);
                        }
                        bookImg = bookImg.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "");

                        if (bookImg.startsWith("//")) {
                            bookImg = "http:" + bookImg;
                        } else if (!bookImg.startsWith("http:") && !bookImg.startsWith("https:")) {
                            bookImg = "http:/" + bookImg;
                        }

                        book.img = bookImg;
                        Log.e("============小说封面", bookImg);
                    }

                    p1 = Pattern.compile(ruleInfo.getFbookname());
                    m1 = p1.matcher(source1);
                    Log.e("============小说名字规则", ruleInfo.getFbookname());
                    while (m1.find()) {
                        String group = m1.group(1);

                        if (group == null) {
                            group = m1.group(2);
                        }
                        String s = group.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "");
                        // getFjieshao serves as the removal list for name, author and intro, and
                        // also as the intro pattern below. Its "&" splitting and regex meaning
                        // work as in search.
                        String contentReplace = ruleInfo.getFjieshao();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.name = s;
                        Log.e("============小说名字", s);
                    }

                    p1 = Pattern.compile(ruleInfo.getFauthor());
                    Log.e("============小说作者规则", ruleInfo.getFauthor());
                    m1 = p1.matcher(source1);
                    while (m1.find()) {
                        String group = m1.group(1);

                        if (group == null) {
                            group = m1.group(2);
                        }
                        String group1 = group.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", "");
                        String s = group1.replaceAll("\r|\n", "");
                        String contentReplace = ruleInfo.getFjieshao();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.author = s;
                        Log.e("============作者", s);
                    }

                    // The intro is read with getFjieshao, and the same value is then used to strip
                    // text from the result.
                    p1 = Pattern.compile(ruleInfo.getFjieshao());
                    Log.e("============小说简介规则", ruleInfo.getFjieshao());
                    m1 = p1.matcher(source1);
                    while (m1.find()) {
                        String group = m1.group(1);

                        if (group == null) {
                            group = m1.group(2);
                        }
                        String s = HtmlUtils.getHtml(group.replaceAll("<[.[^<]]*>", "").replaceAll("\\s*|\t|\n", ""));

                        String contentReplace = ruleInfo.getFjieshao();
                        if (contentReplace.contains("&")) {
                            String[] cs = contentReplace.split("&");
                            for (String c : cs) {
                                s = s.replaceAll(c, "");
                            }
                        } else {
                            s = s.replaceAll(contentReplace, "");
                        }
                        book.introl = s;
                        Log.e("============简介", s);
                    }

                    if (book.bookId != null && !book.bookId.equals("")) {
                        bookInfoList.add(book);

                    }

                }
                // Delivered once per page, even when empty; a listener can't tell an empty
                // category from a pattern that matched nothing.
                htmlInterFace.sucesuess(bookInfoList);
            }

        } catch (Exception e) {
            // Books already collected are discarded, because the list is only handed over after
            // the loop finishes.
            htmlInterFace.error();
            e.printStackTrace();
        }

    }


}
