/*
 * Syncs the user's bookshelf with cloud storage in both directions, and holds the small stream and
 * URL helpers both directions use. updataByLocal turns each collected, non-local BookInfo into a
 * BookData with its sources, writes the books, saved websites and purify/replace rules as three
 * JSON files, zips them and puts the zip into object storage under the user's id. updataByNet gets
 * that same object, saves it to the same local zip path and hands each entry to the parser chosen
 * by its name, and those parsers write back into BookRepository. updataBook instead posts book
 * metadata as JSON over HTTP. Every sync entry point reads the user from BookRepository and does
 * nothing when there is none.
 */
package com.drateza.booksecher.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.drateza.booksecher.MyApplication;
import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookData;
import com.drateza.booksecher.bean.BookSource;
import com.drateza.booksecher.bean.MyWebsite;
import com.drateza.booksecher.bean.PurifyAndReplace;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.bean.WebData;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.contant.Constant;
import com.drateza.booksecher.manager.BookRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.simple.eventbus.EventBus;

public class BookUtils {
    /**
     * Progress dialog shared between updataByNet and its asynchronous callbacks, which dismiss it
     * when the download ends. updataByLocal declares its own local dialog with the same name, so
     * it never touches this field.
     */
    static ProgressDialog dialog = null;

    /**
     * Posts the given books to "/cloud/save" under the key "updataBooks" with the user's id, and
     * calls the optional listener only from the success callback. A null or empty list still sends
     * the request, with an empty data string, and nothing at all is sent when no user is logged
     * in.
     */
    public static void updataBook(List<BookInfo> list, final UpdataBookListener updataBookListener) {
        User user = BookRepository.getInstance().getUser();
        if (user != null) {
            Gson gson = new Gson();
            if (list != null&&list.size() > 0) {
                // Only the list is new: it holds the caller's own BookInfo objects, so their
                // chapters are changed in place until the restore loop below runs.
                List<BookInfo> bookInfoList = new ArrayList<>();
                bookInfoList.addAll(list);
                List<List<BookChapterBean>> chapters = new ArrayList<>();
                for (BookInfo bookInfo : bookInfoList) {
                    // Chapters are cleared so that only book metadata goes into the JSON, and
                    // given back to the caller's books after.
                    chapters.add(bookInfo.getBookChapterList());
                    bookInfo.setBookChapters(null);
                }
                String jsonstr = gson.toJson(bookInfoList);
                // Restores by index, which lines up because both loops walk bookInfoList in the
                // same order. For example, the chapters of the third book are at chapters.get(2).
                for (int i = 0; i < bookInfoList.size(); i++) {
                    bookInfoList.get(i).setBookChapters(chapters.get(i));
                }

                Log.e("上传书籍数据", jsonstr);
                // The request is sent asynchronously, so updataBook returns before any response
                // arrives and the listener may fire later.
                HttpUtil.buildStringRequest("/cloud/save")
                        .addParam("key", "updataBooks")
                        .addParam("data", jsonstr)
                        .addParam("user_id", user.getUserid())
                        .setCacheMode(1)
                        .callback(new MyNetListener<String>() {
                            @Override
                            public void onSuccess(String response, String o, boolean isFromCache) {
                                ToastUtils.showSingleToast(response);
                                Log.e("上传书籍数据返回值", response);
                                if (updataBookListener != null) {
                                    updataBookListener.onSuccess();
                                }
                            }

                        }).postAsync();
            } else {
                // Same request as above but with empty data, sent when there are no books to
                // upload.
                HttpUtil.buildStringRequest("/cloud/save")
                        .addParam("key", "updataBooks")
                        .addParam("data", "")
                        .addParam("user_id", user.getUserid())
                        .setCacheMode(1)
                        .callback(new MyNetListener<String>() {
                            @Override
                            public void onSuccess(String response, String o, boolean isFromCache) {
                                ToastUtils.showSingleToast(response);
                                Log.e("上传书籍数据返回值", response);
                                if (updataBookListener != null) {
                                    updataBookListener.onSuccess();
                                }
                            }

                        }).postAsync();
            }
        }
    }

    /**
     * Callback for updataBook, run from the HTTP success callback once the server has answered.
     */
    public interface UpdataBookListener {
        void onSuccess();
    }


    /**
     * Finds a book's id in a source URL with the rule's URL pattern, which may hold several
     * alternatives split on "|". Each alternative is tried in order and group 1 of the first match
     * is returned. For example, with the rule "book/(\\d+)|info_(\\d+)" and the URL
     * ".../info_77.html", the first alternative finds nothing and the second returns "77". Every
     * alternative needs a capturing group, since group(1) is read. Returns null when nothing
     * matches.
     */
    public static String getBookId(RuleInfo ruleInfo, String url) {
        String[] regs = ruleInfo.getGetUrlRule().split("\\|");
        if (regs != null && regs.length > 0) {
            for (String reg : regs
                    ) {
                Log.e("书号规则:", reg);
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    Log.e("找到书号:", matcher.group(1));
                    return matcher.group(1);
                }
            }
        } else {
            Pattern pattern = Pattern.compile(ruleInfo.getGetUrlRule());
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                Log.e("找到书号:", matcher.group(1));
                return matcher.group(1);
            }
        }
        // A null here makes updataByLocal drop that source when the book has several sources.
        return null;
    }

    /**
     * 本地更新到云书架
     *
     * @param context
     * @param isShowDialog
     */
    public static void toUpdataByLocal(Context context, boolean isShowDialog) {
        // Returns without doing anything when no user is logged in.
        User user = BookRepository.getInstance().getUser();
        if (user != null) {
            updataByLocal(context, isShowDialog);
        }
    }


    /**
     * 上传本地书架到OSS云
     *
     * @param isShowDialog
     */
    public static void updataByLocal(Context context, final boolean isShowDialog) {
        // Builds the three lists, writes and zips them, then starts the upload. Because the put
        // runs asynchronously, the finally block dismisses the dialog once the upload has started,
        // not when it ends.
        final User user = BookRepository.getInstance().getUser();
        if (user != null) {
            final Gson gson = new Gson();
            ProgressDialog dialog = null;


            if (isShowDialog) {
                // Only syncs that show a dialog record the current time under the "time" key.
                SharedPreferencesUtil.getInstance().putLong("time", System.currentTimeMillis());
                dialog = new ProgressDialog(context);
                dialog.setMessage("正在同步本地书籍到云书架...");
                dialog.show();
            }

            List<BookData> bookDataList = new ArrayList<>();
            List<BookInfo> bookInfoList = BookRepository.getInstance().getBookInfos();

            for (BookInfo bookInfo : bookInfoList) {
                // Only books fetched from sites (not local files) that are collected on the shelf
                // are uploaded.
                if (!bookInfo.getIsLocal() && bookInfo.getIsCollected()) {
                    BookData bookData = new BookData();
                    bookData.setBookName(bookInfo.getName());
                    // Booleans travel as "1"/"0" strings. toGetBookData reads "0" as false and any
                    // other value as true.
                    if (bookInfo.getIsZhuigeng()) {
                        bookData.setUpdateMore("1");
                    } else {
                        bookData.setUpdateMore("0");
                    }


                    if (bookInfo.getIsSm()) {
                        bookData.setPrivateStore("1");
                    } else {
                        bookData.setPrivateStore("0");
                    }
                    bookData.setBookIcon(bookInfo.getImg());
                    bookData.setAuthor(bookInfo.getAuthor());
                    bookData.setIntrol(bookInfo.getIntrol());
                    // The read chapter and chapter count are ints written as strings, and
                    // toGetBookData parses them back with Integer.parseInt. The read page is
                    // always sent as "0".
                    bookData.setReadPage("0");
                    bookData.setReadChapter(bookInfo.getReadCount() + "");
                    bookData.setLastChapter(bookInfo.getChapterCount() + "");
                    // Unset sort fields fall back to id 1 and the fixed default sort name, so the
                    // restored book always has a category.
                    bookData.setSortID(bookInfo.getSortID() == null ? 1 : bookInfo.getSortID());
                    bookData.setSortName(bookInfo.getSortName() == null ? "默认" : bookInfo.getSortName());
                    bookData.setBookMarks(bookInfo.getBookMarksList());

                    List<BookSource> sourceList = new ArrayList<>();
                    // The source string is a comma-separated list of "site, separator, url"
                    // entries. For example, two entries give two BookSource objects. When a rule
                    // exists for the site, the site and name come from the rule and the id from
                    // getBookId on the URL. Otherwise the raw site tag is used as both site and
                    // name, and the book name is used as the id.
                    if (bookInfo.getSource().contains(",")) {
                        String[] tags = bookInfo.getSource().split(",");
                        for (String tag : tags) {
                            BookSource bookSource = new BookSource();
                            RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(tag.split("-LuCenly-")[0]);
                            if (ruleInfo != null) {
                                bookSource.site = ruleInfo.getSite();
                                bookSource.name = ruleInfo.getName();
                                bookSource.bookId = getBookId(ruleInfo, tag.split("-LuCenly-")[1]);
                                bookSource.url = tag.split("-LuCenly-")[1];
                            } else {
                                bookSource.site = tag.split("-LuCenly-")[0];
                                bookSource.name = tag.split("-LuCenly-")[0];
                                bookSource.bookId = bookInfo.getName();
                                bookSource.url = tag.split("-LuCenly-")[1];
                            }
                            // Sources with no id are dropped only in this multi-source branch. The
                            // single-source branch below keeps its one source even when its id is
                            // null.
                            if (bookSource.bookId != null) {
                                sourceList.add(bookSource);
                            }
                        }
                    } else {
                        String tag = bookInfo.getSource();
                        BookSource bookSource = new BookSource();
                        RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(tag.split("-LuCenly-")[0]);
                        if (ruleInfo != null) {
                            bookSource.site = ruleInfo.getSite();
                            bookSource.name = ruleInfo.getName();
                            bookSource.bookId = getBookId(ruleInfo, tag.split("-LuCenly-")[1]);
                            bookSource.url = tag.split("-LuCenly-")[1];
                        } else {
                            bookSource.site = tag.split("-LuCenly-")[0];
                            bookSource.name = tag.split("-LuCenly-")[0];
                            bookSource.bookId = bookInfo.getName();
                            bookSource.url = tag.split("-LuCenly-")[1];
                        }
                        sourceList.add(bookSource);
                    }


                    // The primary source is the first one whose site equals the book's current
                    // site. Its site, name and id become the top-level fields that toGetBookData
                    // uses to pick the book's active source again.
                    for (BookSource source : sourceList) {
                        if (source.site.equals(bookInfo.getSite())) {
                            bookData.setBookSourceSite(source.site);
                            bookData.setBookSourceName(source.name);
                            bookData.setBookId(source.bookId);
                            break;
                        }
                    }
                    // When no source matched, or the matched one has an empty id, the book's own
                    // site and bookId are used instead, with the site also filling the source
                    // name.
                    if (bookData.getBookId() == null || bookData.getBookId().equals("")) {
                        bookData.setBookSourceSite(bookInfo.site);
                        bookData.setBookSourceName(bookInfo.site);
                        bookData.setBookId(bookInfo.bookId);
                    }
                    bookData.setSources(sourceList);


                    Log.e("BookData:", bookData.toString());
                    bookDataList.add(bookData);
                }
            }
            // Saved websites are reduced to name and URL. toGetWebData maps them back the same
            // way.
            List<WebData> websiteList = new ArrayList<>();
            List<MyWebsite> myWebsiteList = BookRepository.getInstance().getMyWebSite();
            for (MyWebsite myWebsite : myWebsiteList) {
                WebData webData = new WebData();
                webData.setSitename(myWebsite.getName());
                webData.setUrl(myWebsite.getUrl());
                websiteList.add(webData);
            }
            List<PurifyAndReplace> purifyAndReplaceList = BookRepository.getInstance().getPurifyAndReplace();
            // All three files sit under Constant.PATH_BOOK. Only the book file is checked: if it
            // can't be created, a toast is shown, the dialog is closed and nothing is zipped or
            // uploaded.
            File file = FileUtils.getFile(Constant.PATH_BOOK + "bookdata.json");
            File webfile = FileUtils.getFile(Constant.PATH_BOOK + "webdata.json");
            File purifyandReplacefile = FileUtils.getFile(Constant.PATH_BOOK + "purifyAndReplacedata.json");
            if (file != null) {
                FileUtils.writeFile(file.getAbsolutePath(), gson.toJson(bookDataList));
                FileUtils.writeFile(webfile.getAbsolutePath(), gson.toJson(websiteList));
                FileUtils.writeFile(purifyandReplacefile.getAbsolutePath(), gson.toJson(purifyAndReplaceList));
            } else {
                ToastUtils.showSingleToast("文件创建失败");

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            try {
                // The zip holds the three JSON files. updataByNet tells them apart only by entry
                // name.
                File zipFile = FileUtils.getFile(Constant.PATH_BOOK + "bookdata.zip");
                List<File> files = new ArrayList<>();
                files.add(file);
                files.add(webfile);
                files.add(purifyandReplacefile);
                ZipUtils.zipFiles(files, zipFile, "book");

                Log.e("path:", "/userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip");
                // The object key is "userdata/<userid>/bookdata.zip", the same key updataByNet
                // downloads, so each upload replaces the user's previous copy.
                PutObjectRequest put = new PutObjectRequest("datacloud", "userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip", zipFile.getAbsolutePath());
                MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("PutObject", "UploadSuccess");
                        // The success toast differs by whether a dialog was shown.
                        if (isShowDialog) {
                            ToastUtils.showSingleToast("本地更新到云书架成功");
                        } else {
                            ToastUtils.showSingleToast("操作成功！");
                        }
                    }

                    // Failures are only logged. No toast is shown, and the dialog was already
                    // dismissed in the finally block.
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                    }


                });
            } catch (IOException e) {
                // Reached when zipping throws, before any upload is started.
                e.printStackTrace();
                ToastUtils.showSingleToast("本地更新到云书架失败");
            } finally {
                // Runs whether the upload was started or zipping failed, so the dialog never stays
                // open.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }


    /**
     * 云存储到本地
     *
     * @param context
     * @param isShowDialog
     */
    public static List<BookInfo> updataByNet(Context context, boolean isShowDialog) {
        // Always returns null. The restored data goes into BookRepository, and an event is posted
        // on success.
        final User user = BookRepository.getInstance().getUser();
        if (user != null) {
            if (isShowDialog) {
                // Stored in the static field so that the callbacks below, which run later, can
                // dismiss it.
                dialog = new ProgressDialog(context);
                dialog.setMessage("正在获取云书架书籍...");
                dialog.show();
            }
            // Downloads the object under the key that updataByLocal uploads to.
            GetObjectRequest get = new GetObjectRequest("datacloud", "userdata/" + BookRepository.getInstance().getUser().getUserid() + "/bookdata.zip");
            MyApplication.oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    // 请求成功
                    Log.d("Content-Length", "" + result.getContentLength());

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    InputStream inputStream = result.getObjectContent();
                    ZipInputStream zin = new ZipInputStream(inputStream);

                    // The downloaded stream is first written to the local zip path because ZipFile
                    // reads from a file. The entries are then read from that file, not from the
                    // network stream.
                    File bookdataFile = FileUtils.getFile(Constant.PATH_BOOK + "bookdata.zip");
                    BookUtils.inputstreamtofile(inputStream, bookdataFile);
                    try {
                        ZipFile zipFile = new ZipFile(bookdataFile);
                        // Each entry is dispatched by name. Any entry not named "webdata.json" or
                        // "bookdata.json" is parsed as the purify/replace list, and entries are
                        // handled in the zip's own order.
                        for (Enumeration entries = zipFile.entries(); entries.hasMoreElements(); ) {
                            ZipEntry entry = (ZipEntry) entries.nextElement();
                            InputStream in = zipFile.getInputStream(entry);
                            // getStrByIns closes each entry stream after reading it.
                            String str = getStrByIns(in);
                            if ("webdata.json".equals(entry.getName())) {
                                toGetWebData(str);
                            } else if ("bookdata.json".equals(entry.getName())) {
                                toGetBookData(str);
                            } else {
                                toGetPurifyAndReplaceData(str);
                            }
                        }
                        zipFile.close();
                        ToastUtils.showSingleToast("云书架同步到本地成功");
                        // Posts false under the HOMEZHUIGENG tag, only after every entry was
                        // parsed without an IOException.
                        EventBus.getDefault().post(false, MyApplication.HOMEZHUIGENG);
                        inputStream.close();
                        zin.close();
                        baos.close();
                    } catch (IOException e) {
                        // The dialog is dismissed here and again in finally. The isShowing check
                        // turns the second call into a no-op.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        e.printStackTrace();
                    } finally {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }

                // On a failed download the dialog is closed and the errors are only logged, so
                // nothing in the repository changes.
                @Override
                public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
        return null;
    }

    /**
     * Parses the JSON array of purify/replace rules and saves each one through the repository in
     * turn.
     */
    private static void toGetPurifyAndReplaceData(String all_content) {
        Gson gson = new Gson();
        List<PurifyAndReplace> replaceList = gson.fromJson(all_content, new TypeToken<List<PurifyAndReplace>>() {
        }.getType());
        for (PurifyAndReplace purifyAndReplace : replaceList) {
            BookRepository.getInstance().savePurifyAndReplace(purifyAndReplace);
        }
    }


    /**
     * 获取网站数据
     *
     * @param all_content
     */
    private static void toGetWebData(String all_content) {
        // Turns each uploaded WebData back into a MyWebsite with the same name and URL and saves
        // it.
        Gson gson = new Gson();
        List<WebData> webDataList = gson.fromJson(all_content, new TypeToken<List<WebData>>() {
        }.getType());
        for (WebData webData : webDataList) {
            MyWebsite myWebSite = new MyWebsite();
            myWebSite.setName(webData.getSitename());
            myWebSite.setUrl(webData.getUrl());
            BookRepository.getInstance().saveMyWebsite(myWebSite);
        }
    }

    /**
     * 获取书籍数据
     *
     * @param all_content
     */
    private static void toGetBookData(String all_content) {

        // Each uploaded book is matched by name and author against the local shelf, so an existing
        // book is updated in place instead of added again. Only when there is no match is a new
        // BookInfo created.
        Gson gson = new Gson();
        List<BookData> bookDatas = gson.fromJson(all_content, new TypeToken<List<BookData>>() {
        }.getType());
        if (bookDatas != null && bookDatas.size() > 0) {
            for (BookData bk : bookDatas) {
                BookInfo bookInfo = BookRepository.getInstance().getBookInfo(bk.getBookName(), bk.getAuthor());
                if (bookInfo == null) {
                    bookInfo = new BookInfo();
                }
                // Rebuilds the source string with one more field than the upload format: each
                // comma-separated entry is site, separator, url, separator, and then the info URL
                // (or the raw URL when there is no rule or id).
                StringBuffer sb = new StringBuffer();

                for (BookSource bookSource : bk.getSources()) {
                    RuleInfo ruleInfo = BookRepository.getInstance().getRuleInfo(bookSource.site);
                    sb.append(bookSource.site + "-LuCenly-" + bookSource.url + "-LuCenly-");
                    // A source kept with no id, as a single one whose URL no rule pattern
                    // matched, is taken as one without a rule.
                    if (ruleInfo != null && bookSource.bookId != null) {
                        String sid = "";
                        if (ruleInfo.getChapterUrl().contains("%sid")) {
                            sid = Long.valueOf(bookSource.bookId) / 1000 + "";
                        }
                        String infoUrl = ruleInfo.getBookInfoUrl().replaceAll("%sid", sid).replaceAll("%id", bookSource.bookId);
                        sb.append(infoUrl);
                    } else {
                        sb.append(bookSource.url);
                    }
                    sb.append(",");

                    // The source whose site matches the uploaded primary site sets the book's
                    // catalogue URL, id, site and info URL, built the same way as above.
                    if (bookSource.site.equals(bk.getBookSourceSite())) {
                        bookInfo.setCateUrl(bookSource.url);
                        bookInfo.setBookId(bookSource.bookId);
                        bookInfo.setSite(bookSource.site);
                        if (ruleInfo != null && bookSource.bookId != null) {
                            String sid = "";
                            if (ruleInfo.getChapterUrl().contains("%sid")) {
                                sid = Long.valueOf(bookSource.bookId) / 1000 + "";
                            }
                            String infoUrl = ruleInfo.getBookInfoUrl().replaceAll("%sid", sid).replaceAll("%id", bookSource.bookId);
                            bookInfo.setInfoUrl(infoUrl);
                        } else {
                            bookInfo.setInfoUrl(bookSource.url);
                        }
                    }
                }
                // A book whose every source was dropped at upload has nothing to read from, so
                // it is skipped and the others are still restored.
                if (sb.length() == 0) {
                    continue;
                }
                // Strips the trailing ",".
                bookInfo.setSource(sb.deleteCharAt(sb.lastIndexOf(",")).toString());
                // An empty read chapter counts as 0. The last chapter has no such guard, so it
                // must be a number.
                if (bk.getReadChapter().equals("")) {
                    bk.setReadChapter("0");
                }
                bookInfo.setReadCount(Integer.parseInt(bk.getReadChapter()));
                bookInfo.setChapterCount(Integer.parseInt(bk.getLastChapter()));
                // "0" means false, and any other value means true, matching the encoding in
                // updataByLocal.
                if (bk.getPrivateStore().equals("0")) {
                    bookInfo.setIsSm(false);
                } else {
                    bookInfo.setIsSm(true);
                }
                if (bk.getUpdateMore().equals("0")) {
                    bookInfo.setIsZhuigeng(false);
                } else {
                    bookInfo.setIsZhuigeng(true);
                }
                bookInfo.setBookMarksList(bk.getBookMarks());
                bookInfo.setName(bk.getBookName());
                bookInfo.setAuthor(bk.getAuthor());
                bookInfo.setImg(bk.getBookIcon());
                bookInfo.setSortName(bk.getSortName());
                bookInfo.setSortID(bk.getSortID());
                // Every restored book is marked as collected, so a later updataByLocal uploads it
                // again.
                bookInfo.setIsCollected(true);
                BookRepository.getInstance().saveBookInfo(bookInfo, false);
            }
        }
    }


    /**
     * 输入流转文件
     *
     * @param ins
     * @param file
     */
    public static void inputstreamtofile(InputStream ins, File file) {
        // Copies the stream to the file in 8 KB chunks until read returns -1. Try-with-resources
        // closes only the output, and any error is printed and swallowed, which can leave a
        // partial file.
        try (OutputStream os = new FileOutputStream(file)) {
            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入流转字符串
     *
     * @param inputStream
     * @return
     */
    public static String getStrByIns(InputStream inputStream) {
        // Reads the whole stream in 1 KB chunks and decodes it with the platform default charset,
        // which on Android is UTF-8. Any exception gives "" instead, and the input stream is
        // always closed in finally.
        String all_content = "";
        try {
            all_content = new String();
            ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
            int count = 0;
            byte buffer[] = new byte[1024];
            while ((count = inputStream.read(buffer)) > 0) {
                outputstream.write(buffer, 0, count);
            }
            all_content = outputstream.toString();
            return all_content;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
