/*
 * Wraps one greenDAO session on the "booksecher.db" database as a lazily created singleton and
 * offers per-table reads and writes. User, lock and search-setting tables are kept to one row by
 * deleting all rows before each insert. Books, kept websites and site rules are deduplicated by
 * looking up an existing row and reusing its id before insertOrReplace. Chapters are found by book
 * name, author and site, so saveBookInfo rewrites stored chapter rows to follow a renamed book.
 * Most calls run synchronously on the caller's thread; only chapter saves go through an async
 * session, and getBookChaptersInRx wraps its query in an RxJava Single.
 */
package com.drateza.booksecher.manager;

import android.content.Context;

import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookRecordBean;
import com.drateza.booksecher.bean.Lock;
import com.drateza.booksecher.bean.MyWebsite;
import com.drateza.booksecher.bean.PurifyAndReplace;
import com.drateza.booksecher.bean.UpDataBean;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.bean.gen.BookChapterBeanDao;
import com.drateza.booksecher.bean.gen.BookInfoDao;
import com.drateza.booksecher.bean.gen.DaoMaster;
import com.drateza.booksecher.bean.gen.DaoSession;
import com.drateza.booksecher.bean.gen.LookDao;
import com.drateza.booksecher.bean.gen.MyWebsiteDao;
import com.drateza.booksecher.bean.gen.RuleInfoDao;
import com.drateza.booksecher.bean.gen.UpDataBeanDao;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.Rule;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.bean.support.Look;
import com.hss01248.net.BaseApplication;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * The app's database (greenDAO): shelf books and their chapters, site rules, the user, reading
 * records, history, bookmarks, purify rules and kept websites.
 */
public class BookRepository {

    /**
     * Created on first getInstance(); the synchronized accessor keeps two threads from opening two
     * sessions.
     */
    private static BookRepository sInstance;
    private final DaoSession mSession;

    private BookRepository(Context context) {
        // greenDAO's DevOpenHelper creates the tables on first open and drops and recreates them
        // when the schema version changes.
        mSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, "booksecher.db").getWritableDb()).newSession();
    }

    public static synchronized BookRepository getInstance() {
        if (sInstance == null) {
            // The application context is used, so the singleton holds no activity.
            sInstance = new BookRepository(BaseApplication.getContext());
        }
        return sInstance;
    }

    public DaoSession getmSession() {
        return mSession;
    }

    public User getUser() {
        List<User> users = mSession.getUserDao().loadAll();
        // The table holds at most one row (see saveUser); an empty table reads as "not logged in"
        // (null).
        return users.isEmpty() ? null : users.get(0);
    }

    public void saveUser(User user) {
        // Deleting first and clearing the id makes the new user the only row, with a fresh key.
        mSession.getUserDao().deleteAll();
        user.setId(null);
        mSession.getUserDao().insert(user);
    }

    public void clearUser() {
        mSession.getUserDao().deleteAll();
    }

    /**
     * Name plus author identifies a book; the first match or null.
     */
    public BookInfo getBookInfo(String name, String author) {
        List<BookInfo> books = mSession.getBookInfoDao().queryBuilder()
                .where(BookInfoDao.Properties.Name.eq(name), BookInfoDao.Properties.Author.eq(author)).limit(1).list();
        return books.isEmpty() ? null : books.get(0);
    }

    public List<BookInfo> getBookInfos() {
        return mSession.getBookInfoDao().loadAll();
    }

    /**
     * Stores the book as the one row of its name and author, replacing what was stored. The flag
     * tells a user's own change from a restore or import; both are stored the same way.
     */
    public void saveBookInfo(BookInfo book, boolean isUser) {
        // Without an id, insertOrReplace would add a second row for the same name and author;
        // borrowing the stored row's id makes it replace that row instead.
        if (book.getId() == null) {
            BookInfo stored = getBookInfo(book.getName(), book.getAuthor());
            if (stored != null) {
                book.setId(stored.getId());
            }
        }
        mSession.getBookInfoDao().insertOrReplace(book);
        // The book's chapters follow its name and author, both those held for a later save and
        // those stored; a row that this would duplicate is replaced by the table's UNIQUE
        // constraint.
        if (book.getBookChapterList() != null) {
            for (BookChapterBean chapter : book.getBookChapterList()) {
                chapter.setBookName(book.getName());
                chapter.setBookAuthor(book.getAuthor());
            }
        }
        mSession.getDatabase().execSQL("UPDATE BOOK_CHAPTER_BEAN SET BOOK_NAME = ?, BOOK_AUTHOR = ? WHERE BOOK_ID = ? AND SITEID = ?",
                new Object[]{book.getName(), book.getAuthor(), book.getBookId(), book.getSite()});
    }

    /**
     * The reading record is keyed by the book id as a string, so deleting book 12 also deletes
     * record "12".
     */
    public void deleteBookInfo(Context context, Long id) {
        mSession.getBookInfoDao().deleteByKey(id);
        mSession.getBookRecordBeanDao().deleteByKey(id + "");
    }

    /**
     * A bookmark change is saved as the whole book, through the same path as a user edit.
     */
    public void saveBookMarks(BookInfo book) {
        saveBookInfo(book, true);
    }

    public UpDataBean getUpdataBean(String name, String author) {
        List<UpDataBean> beans = mSession.getUpDataBeanDao().queryBuilder()
                .where(UpDataBeanDao.Properties.BookName.eq(name), UpDataBeanDao.Properties.Author.eq(author)).limit(1).list();
        return beans.isEmpty() ? null : beans.get(0);
    }

    /**
     * Replaces by primary key; a bean without a matching key is added as a new row.
     */
    public void saveSiteCate(UpDataBean bean) {
        mSession.getUpDataBeanDao().insertOrReplace(bean);
    }

    /**
     * First rule whose site matches, or null, which makes ReadPresenter fall back to the generic
     * reader.
     */
    public RuleInfo getRuleInfo(String site) {
        List<RuleInfo> rules = mSession.getRuleInfoDao().queryBuilder().where(RuleInfoDao.Properties.Site.eq(site)).limit(1).list();
        return rules.isEmpty() ? null : rules.get(0);
    }

    public List<RuleInfo> getRules() {
        return mSession.getRuleInfoDao().loadAll();
    }

    /** Replaces the stored site rules and search settings with the backend's. */
    public void saveRules(List<RuleInfo> rules, Rule rule) {
        // Deletes the old rules and clears the new ones' ids so insertInTx assigns fresh keys in
        // one transaction; the delete itself is a separate step.
        mSession.getRuleInfoDao().deleteAll();
        for (RuleInfo info : rules) {
            info.setId(null);
        }
        mSession.getRuleInfoDao().insertInTx(rules);
        // A null rule leaves the stored search settings as they were.
        if (rule != null) {
            mSession.getRuleDao().deleteAll();
            mSession.getRuleDao().insert(rule);
        }
    }

    /**
     * The query runs only when the Single is subscribed, on whatever scheduler the caller picks;
     * ascending id gives chapter order as inserted.
     */
    public Single<List<BookChapterBean>> getBookChaptersInRx(final String name, final String author, final String site) {
        return Single.fromCallable(new Callable<List<BookChapterBean>>() {
            @Override
            public List<BookChapterBean> call() {
                return mSession.getBookChapterBeanDao().queryBuilder()
                        .where(BookChapterBeanDao.Properties.BookName.eq(name), BookChapterBeanDao.Properties.BookAuthor.eq(author),
                                BookChapterBeanDao.Properties.Siteid.eq(site))
                        .orderAsc(BookChapterBeanDao.Properties.Id).list();
            }
        });
    }

    /**
     * Same ordering but matched by the site's book id instead of name and author, and run
     * immediately on the calling thread.
     */
    public List<BookChapterBean> getBookChaptersInRxs(String bookId, String site) {
        return mSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId), BookChapterBeanDao.Properties.Siteid.eq(site))
                .orderAsc(BookChapterBeanDao.Properties.Id).list();
    }

    /** Stores the chapters in the background; a chapter stored before is replaced. */
    public void saveBookChaptersWithAsync(List<BookChapterBean> chapters) {
        // Null or empty input is ignored; the async session returns before the write finishes, so
        // a read right afterwards may not see the new chapters.
        if (chapters != null && !chapters.isEmpty()) {
            mSession.startAsyncSession().insertOrReplaceInTx(BookChapterBean.class, chapters);
        }
    }

    public void saveBookRecord(BookRecordBean record) {
        mSession.getBookRecordBeanDao().insertOrReplace(record);
    }

    public BookRecordBean getBookRecord(String bookId) {
        // Null when the book has no record yet.
        return mSession.getBookRecordBeanDao().load(bookId);
    }

    public void saveLookBooks(Look look) {
        mSession.getLookDao().insertOrReplace(look);
    }

    /** The reading history, newest first. */
    public List<Look> getLookBooks() {
        return mSession.getLookDao().queryBuilder().orderDesc(LookDao.Properties.Time).list();
    }

    public Lock getLock() {
        List<Lock> locks = mSession.getLockDao().loadAll();
        // Single-row table like the user table; null when no lock is set.
        return locks.isEmpty() ? null : locks.get(0);
    }

    public void saveLock(Lock lock) {
        // Deleting first keeps exactly one lock row.
        mSession.getLockDao().deleteAll();
        mSession.getLockDao().insert(lock);
    }

    public List<MyWebsite> getMyWebSite() {
        return mSession.getMyWebsiteDao().loadAll();
    }

    /** Stores a website once per URL. */
    public void saveMyWebsite(MyWebsite website) {
        // URL is the identity: saving a new name for a known URL replaces that row through its id.
        List<MyWebsite> same = mSession.getMyWebsiteDao().queryBuilder().where(MyWebsiteDao.Properties.Url.eq(website.getUrl())).list();
        if (!same.isEmpty()) {
            website.setId(same.get(0).getId());
        }
        mSession.getMyWebsiteDao().insertOrReplace(website);
    }

    public List<PurifyAndReplace> getPurifyAndReplace() {
        return mSession.getPurifyAndReplaceDao().loadAll();
    }

    public PurifyAndReplace getPurifyAndReplace(long id) {
        // Null when no rule has this id.
        return mSession.getPurifyAndReplaceDao().load(id);
    }

    public void savePurifyAndReplace(PurifyAndReplace rule) {
        mSession.getPurifyAndReplaceDao().insertOrReplace(rule);
    }

    public void deletePurifyAndReplace(long id) {
        mSession.getPurifyAndReplaceDao().deleteByKey(id);
    }
}
