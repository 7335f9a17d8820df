/*
 * Maps RuleInfo entities, made of one long key, one boolean flag and thirty-one text fields, to a
 * 33-column table keyed by an auto-incremented long. bindValues writes the fields into a prepared
 * statement in createTable's order, skipping null strings and storing the isCheck flag as 1 or 0.
 * readEntity turns a cursor row back into a new or existing entity from a given offset, mapping
 * NULL to null and a non-zero flag to true. After an insert the new row id is stored in the
 * entity, and Properties names each column for queries.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.page.RuleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RULE_INFO".
*/
public class RuleInfoDao extends AbstractDao<RuleInfo, Long> {

    /**
     * Same name as the table that createTable and dropTable quote directly.
     */
    public static final String TABLENAME = "RULE_INFO";

    /**
     * Properties of entity RuleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based column position: readers fetch it at
         * offset plus that position and bindValues binds it at the position plus one, so
         * UpdateTime at 32 is read at offset + 32 and bound at 33. Id is the only primary-key
         * property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Site = new Property(1, String.class, "site", false, "SITE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * isCheck is the only non-String field besides the key; as a primitive boolean it is kept
         * in an INTEGER column as 1 or 0.
         */
        public final static Property IsCheck = new Property(4, boolean.class, "isCheck", false, "IS_CHECK");
        /**
         * IsAuto holds text, unlike IsCheck, and goes through the same null-checked string path as
         * the other text columns.
         */
        public final static Property IsAuto = new Property(5, String.class, "isAuto", false, "IS_AUTO");
        public final static Property GetUrlRule = new Property(6, String.class, "getUrlRule", false, "GET_URL_RULE");
        /**
         * ChapterUrl, BookInfoUrl, ContentUrl and SearchUrl sit at positions 7 to 10 and are bound
         * at parameters 8 to 11.
         */
        public final static Property ChapterUrl = new Property(7, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property BookInfoUrl = new Property(8, String.class, "bookInfoUrl", false, "BOOK_INFO_URL");
        public final static Property ContentUrl = new Property(9, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property SearchUrl = new Property(10, String.class, "searchUrl", false, "SEARCH_URL");
        /**
         * The three charset properties are stored as plain text like the rest; nothing in this DAO
         * checks their values.
         */
        public final static Property SearchCharset = new Property(11, String.class, "searchCharset", false, "SEARCH_CHARSET");
        public final static Property ChapterCharset = new Property(12, String.class, "chapterCharset", false, "CHAPTER_CHARSET");
        public final static Property ContentCharset = new Property(13, String.class, "contentCharset", false, "CONTENT_CHARSET");
        public final static Property SearchRule = new Property(14, String.class, "searchRule", false, "SEARCH_RULE");
        public final static Property SearchBookId = new Property(15, String.class, "searchBookId", false, "SEARCH_BOOK_ID");
        public final static Property SearchImg = new Property(16, String.class, "searchImg", false, "SEARCH_IMG");
        public final static Property SearchBookName = new Property(17, String.class, "searchBookName", false, "SEARCH_BOOK_NAME");
        public final static Property SearchAuthor = new Property(18, String.class, "searchAuthor", false, "SEARCH_AUTHOR");
        public final static Property SearchIntro = new Property(19, String.class, "searchIntro", false, "SEARCH_INTRO");
        public final static Property ContentReplace = new Property(20, String.class, "contentReplace", false, "CONTENT_REPLACE");
        public final static Property ChapterRule = new Property(21, String.class, "chapterRule", false, "CHAPTER_RULE");
        public final static Property ChapterItem = new Property(22, String.class, "chapterItem", false, "CHAPTER_ITEM");
        public final static Property ChapterType = new Property(23, String.class, "chapterType", false, "CHAPTER_TYPE");
        public final static Property ChapterId = new Property(24, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property Vip = new Property(25, String.class, "vip", false, "VIP");
        public final static Property ContentRule = new Property(26, String.class, "contentRule", false, "CONTENT_RULE");
        public final static Property BookInfoRule = new Property(27, String.class, "bookInfoRule", false, "BOOK_INFO_RULE");
        public final static Property Img = new Property(28, String.class, "img", false, "IMG");
        public final static Property BookName = new Property(29, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Author = new Property(30, String.class, "author", false, "AUTHOR");
        public final static Property Intro = new Property(31, String.class, "intro", false, "INTRO");
        /**
         * The last property, at position 32, so the table has 33 columns in all and the highest
         * bind index is 33.
         */
        public final static Property UpdateTime = new Property(32, String.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Builds the DAO from a config alone, with no session attached; DaoSession uses the
     * two-argument constructor below.
     */
    public RuleInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Called by DaoSession with a config whose identity scope is already set, and with the session
     * itself.
     */
    public RuleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // is already present makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used everywhere else in this DAO, so adding or
        // moving a column means changing Properties, both bindValues overloads and both readEntity
        // methods together. IS_CHECK is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RULE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SITE\" TEXT ," + // 1: site
                "\"NAME\" TEXT ," + // 2: name
                "\"URL\" TEXT ," + // 3: url
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 4: isCheck
                "\"IS_AUTO\" TEXT ," + // 5: isAuto
                "\"GET_URL_RULE\" TEXT ," + // 6: getUrlRule
                "\"CHAPTER_URL\" TEXT ," + // 7: chapterUrl
                "\"BOOK_INFO_URL\" TEXT ," + // 8: bookInfoUrl
                "\"CONTENT_URL\" TEXT ," + // 9: contentUrl
                "\"SEARCH_URL\" TEXT ," + // 10: searchUrl
                "\"SEARCH_CHARSET\" TEXT ," + // 11: searchCharset
                "\"CHAPTER_CHARSET\" TEXT ," + // 12: chapterCharset
                "\"CONTENT_CHARSET\" TEXT ," + // 13: contentCharset
                "\"SEARCH_RULE\" TEXT ," + // 14: searchRule
                "\"SEARCH_BOOK_ID\" TEXT ," + // 15: searchBookId
                "\"SEARCH_IMG\" TEXT ," + // 16: searchImg
                "\"SEARCH_BOOK_NAME\" TEXT ," + // 17: searchBookName
                "\"SEARCH_AUTHOR\" TEXT ," + // 18: searchAuthor
                "\"SEARCH_INTRO\" TEXT ," + // 19: searchIntro
                "\"CONTENT_REPLACE\" TEXT ," + // 20: contentReplace
                "\"CHAPTER_RULE\" TEXT ," + // 21: chapterRule
                "\"CHAPTER_ITEM\" TEXT ," + // 22: chapterItem
                "\"CHAPTER_TYPE\" TEXT ," + // 23: chapterType
                "\"CHAPTER_ID\" TEXT ," + // 24: chapterId
                "\"VIP\" TEXT ," + // 25: vip
                "\"CONTENT_RULE\" TEXT ," + // 26: contentRule
                "\"BOOK_INFO_RULE\" TEXT ," + // 27: bookInfoRule
                "\"IMG\" TEXT ," + // 28: img
                "\"BOOK_NAME\" TEXT ," + // 29: bookName
                "\"AUTHOR\" TEXT ," + // 30: author
                "\"INTRO\" TEXT ," + // 31: intro
                "\"UPDATE_TIME\" TEXT);"); // 32: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does nothing instead of
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RULE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared statement whose parameters follow createTable's column
     * order; the thirty-one string fields share one pattern and are bound only when non-null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RuleInfo entity) {
        // Clearing first is what makes a skipped null field NULL in the row: a statement reused
        // for several entities would otherwise keep the string bound for the previous one at that
        // index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id, parameter 1 stays NULL and AUTOINCREMENT assigns a fresh key on insert;
        // an id that is set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(2, site);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // The boolean is never null and is always bound, as 1L for true and 0L for false, matching
        // the NOT NULL IS_CHECK column.
        stmt.bindLong(5, entity.getIsCheck() ? 1L: 0L);
 
        // From here on the indexes still run one ahead of the Property positions: isAuto is
        // property 5 and parameter 6.
        String isAuto = entity.getIsAuto();
        if (isAuto != null) {
            stmt.bindString(6, isAuto);
        }
 
        // The accessor for getUrlRule is getGetUrlRule, so the property name and the getter differ
        // by the extra Get.
        String getUrlRule = entity.getGetUrlRule();
        if (getUrlRule != null) {
            stmt.bindString(7, getUrlRule);
        }
 
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(8, chapterUrl);
        }
 
        String bookInfoUrl = entity.getBookInfoUrl();
        if (bookInfoUrl != null) {
            stmt.bindString(9, bookInfoUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(10, contentUrl);
        }
 
        String searchUrl = entity.getSearchUrl();
        if (searchUrl != null) {
            stmt.bindString(11, searchUrl);
        }
 
        String searchCharset = entity.getSearchCharset();
        if (searchCharset != null) {
            stmt.bindString(12, searchCharset);
        }
 
        String chapterCharset = entity.getChapterCharset();
        if (chapterCharset != null) {
            stmt.bindString(13, chapterCharset);
        }
 
        String contentCharset = entity.getContentCharset();
        if (contentCharset != null) {
            stmt.bindString(14, contentCharset);
        }
 
        String searchRule = entity.getSearchRule();
        if (searchRule != null) {
            stmt.bindString(15, searchRule);
        }
 
        String searchBookId = entity.getSearchBookId();
        if (searchBookId != null) {
            stmt.bindString(16, searchBookId);
        }
 
        String searchImg = entity.getSearchImg();
        if (searchImg != null) {
            stmt.bindString(17, searchImg);
        }
 
        // searchBookName (parameter 18) and bookName (parameter 30) are separate columns with
        // similar names; each getter has to stay paired with its own index.
        String searchBookName = entity.getSearchBookName();
        if (searchBookName != null) {
            stmt.bindString(18, searchBookName);
        }
 
        String searchAuthor = entity.getSearchAuthor();
        if (searchAuthor != null) {
            stmt.bindString(19, searchAuthor);
        }
 
        String searchIntro = entity.getSearchIntro();
        if (searchIntro != null) {
            stmt.bindString(20, searchIntro);
        }
 
        String contentReplace = entity.getContentReplace();
        if (contentReplace != null) {
            stmt.bindString(21, contentReplace);
        }
 
        String chapterRule = entity.getChapterRule();
        if (chapterRule != null) {
            stmt.bindString(22, chapterRule);
        }
 
        String chapterItem = entity.getChapterItem();
        if (chapterItem != null) {
            stmt.bindString(23, chapterItem);
        }
 
        String chapterType = entity.getChapterType();
        if (chapterType != null) {
            stmt.bindString(24, chapterType);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(25, chapterId);
        }
 
        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(26, vip);
        }
 
        String contentRule = entity.getContentRule();
        if (contentRule != null) {
            stmt.bindString(27, contentRule);
        }
 
        String bookInfoRule = entity.getBookInfoRule();
        if (bookInfoRule != null) {
            stmt.bindString(28, bookInfoRule);
        }
 
        // searchImg (parameter 17) and img (parameter 29) are likewise separate columns; swapping
        // their indexes would store each value in the other's column without any error.
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(29, img);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(30, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(31, author);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(32, intro);
        }
 
        // updateTime closes the list at parameter 33, one above its Property position 32.
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(33, updateTime);
        }
    }

    /**
     * Same 33 bindings for a platform SQLiteStatement; the two overloads must be changed together,
     * or the two statement types would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RuleInfo entity) {
        // Cleared for the same reason as in the other overload: without it a null field would keep
        // the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        // A null id is left unbound here as well, so AUTOINCREMENT picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(2, site);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // The flag is written as 1 or 0 here too, so rows look the same whichever overload wrote
        // them.
        stmt.bindLong(5, entity.getIsCheck() ? 1L: 0L);
 
        String isAuto = entity.getIsAuto();
        if (isAuto != null) {
            stmt.bindString(6, isAuto);
        }
 
        String getUrlRule = entity.getGetUrlRule();
        if (getUrlRule != null) {
            stmt.bindString(7, getUrlRule);
        }
 
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(8, chapterUrl);
        }
 
        String bookInfoUrl = entity.getBookInfoUrl();
        if (bookInfoUrl != null) {
            stmt.bindString(9, bookInfoUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(10, contentUrl);
        }
 
        String searchUrl = entity.getSearchUrl();
        if (searchUrl != null) {
            stmt.bindString(11, searchUrl);
        }
 
        String searchCharset = entity.getSearchCharset();
        if (searchCharset != null) {
            stmt.bindString(12, searchCharset);
        }
 
        String chapterCharset = entity.getChapterCharset();
        if (chapterCharset != null) {
            stmt.bindString(13, chapterCharset);
        }
 
        String contentCharset = entity.getContentCharset();
        if (contentCharset != null) {
            stmt.bindString(14, contentCharset);
        }
 
        String searchRule = entity.getSearchRule();
        if (searchRule != null) {
            stmt.bindString(15, searchRule);
        }
 
        String searchBookId = entity.getSearchBookId();
        if (searchBookId != null) {
            stmt.bindString(16, searchBookId);
        }
 
        String searchImg = entity.getSearchImg();
        if (searchImg != null) {
            stmt.bindString(17, searchImg);
        }
 
        String searchBookName = entity.getSearchBookName();
        if (searchBookName != null) {
            stmt.bindString(18, searchBookName);
        }
 
        String searchAuthor = entity.getSearchAuthor();
        if (searchAuthor != null) {
            stmt.bindString(19, searchAuthor);
        }
 
        String searchIntro = entity.getSearchIntro();
        if (searchIntro != null) {
            stmt.bindString(20, searchIntro);
        }
 
        String contentReplace = entity.getContentReplace();
        if (contentReplace != null) {
            stmt.bindString(21, contentReplace);
        }
 
        String chapterRule = entity.getChapterRule();
        if (chapterRule != null) {
            stmt.bindString(22, chapterRule);
        }
 
        String chapterItem = entity.getChapterItem();
        if (chapterItem != null) {
            stmt.bindString(23, chapterItem);
        }
 
        String chapterType = entity.getChapterType();
        if (chapterType != null) {
            stmt.bindString(24, chapterType);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(25, chapterId);
        }
 
        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(26, vip);
        }
 
        String contentRule = entity.getContentRule();
        if (contentRule != null) {
            stmt.bindString(27, contentRule);
        }
 
        String bookInfoRule = entity.getBookInfoRule();
        if (bookInfoRule != null) {
            stmt.bindString(28, bookInfoRule);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(29, img);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(30, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(31, author);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(32, intro);
        }
 
        // The final parameter of this overload too; both overloads end at 33 because createTable
        // defines 33 columns.
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(33, updateTime);
        }
    }

    /**
     * Reads only the key column, at offset + 0, so the row's key can be got without building a
     * whole entity; a NULL key comes back as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RuleInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset, passing the 33 values in
        // constructor order. Every text column is checked with isNull so NULL becomes a Java null,
        // and isCheck is read as a short where any non-zero value counts as true, so 1 gives true
        // and 0 gives false.
        RuleInfo entity = new RuleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // site
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getShort(offset + 4) != 0, // isCheck
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isAuto
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // getUrlRule
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapterUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bookInfoUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contentUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // searchUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // searchCharset
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // chapterCharset
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // contentCharset
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // searchRule
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // searchBookId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // searchImg
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // searchBookName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // searchAuthor
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // searchIntro
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // contentReplace
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // chapterRule
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // chapterItem
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // chapterType
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // chapterId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // vip
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // contentRule
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bookInfoRule
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // img
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bookName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // author
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // intro
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RuleInfo entity, int offset) {
        // Refills an entity the caller already holds from the same columns, so one object is
        // updated in place instead of replaced; each setter gets the value the constructor above
        // would receive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSite(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same flag rule as above: the stored short means true whenever it is not 0.
        entity.setIsCheck(cursor.getShort(offset + 4) != 0);
        entity.setIsAuto(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // With a non-zero offset, as when this table's columns follow others in the cursor row,
        // every read shifts by the same amount: offset 5 puts getUrlRule at column 11.
        entity.setGetUrlRule(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookInfoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSearchUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSearchCharset(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChapterCharset(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContentCharset(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // searchRule at position 14 is read from offset + 14; with offset 0 that is the fifteenth
        // column of the cursor.
        entity.setSearchRule(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSearchBookId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSearchImg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSearchBookName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSearchAuthor(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSearchIntro(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContentReplace(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChapterRule(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setChapterItem(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setChapterType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setChapterId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVip(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setContentRule(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBookInfoRule(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setImg(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBookName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAuthor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIntro(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Every field is overwritten, including those that are NULL in the row, so a value set on
        // the entity before this call does not survive a NULL column.
        entity.setUpdateTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RuleInfo entity, long rowId) {
        // Called with the row id after an insert; it becomes the entity's id, so the entity can
        // later be updated or deleted by that key.
        entity.setId(rowId);
        // Returning the same value hands the key back to the base class, which files the entity
        // under it in its cache.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RuleInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RuleInfo entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert; unlike getKey,
        // a null entity here throws a NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // A constant true for this entity type; no field of the entity is consulted.
        return true;
    }
    
}
