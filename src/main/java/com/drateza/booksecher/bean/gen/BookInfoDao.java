/*
 * Maps BookInfo objects to the 23-column BOOK_INFO table through greenDAO's AbstractDao hooks.
 * Property ordinals 0 to 22 fix each column's place: createTable lists the columns in that order,
 * both bindValues overloads write ordinal n to parameter n+1, and both readEntity variants read
 * ordinal n from cursor column offset+n. The key is an auto-assigned _id that is copied into the
 * entity after insert. No other column carries a uniqueness rule, so the same book can appear in
 * several rows. Object-typed fields may be NULL in the table, while the two counts and the five
 * flags are primitives stored in NOT NULL integer columns.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.page.BookInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_INFO".
*/
public class BookInfoDao extends AbstractDao<BookInfo, Long> {

    /**
     * The same table name is repeated as a literal inside createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_INFO";

    /**
     * Properties of entity BookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals, the column list in createTable and the indices in bindValues and
         * readEntity must stay aligned. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property Introl = new Property(5, String.class, "introl", false, "INTROL");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property Site = new Property(7, String.class, "site", false, "SITE");
        public final static Property UpdataTime = new Property(8, String.class, "updataTime", false, "UPDATA_TIME");
        public final static Property CateUrl = new Property(9, String.class, "cateUrl", false, "CATE_URL");
        public final static Property InfoUrl = new Property(10, String.class, "infoUrl", false, "INFO_URL");
        public final static Property NewChapter = new Property(11, String.class, "newChapter", false, "NEW_CHAPTER");
        public final static Property UpdataSource = new Property(12, String.class, "updataSource", false, "UPDATA_SOURCE");
        public final static Property SortName = new Property(13, String.class, "sortName", false, "SORT_NAME");
        /**
         * SortID is an Integer rather than an int, so it can be null and its column allows NULL.
         * Its column name is spelled SORT_I_D, exactly as given here.
         */
        public final static Property SortID = new Property(14, Integer.class, "sortID", false, "SORT_I_D");
        public final static Property BookMarksList = new Property(15, String.class, "bookMarksList", false, "BOOK_MARKS_LIST");
        /**
         * ChapterCount and ReadCount are primitive ints, so they always hold a number; their
         * columns are declared NOT NULL.
         */
        public final static Property ChapterCount = new Property(16, int.class, "chapterCount", false, "CHAPTER_COUNT");
        public final static Property ReadCount = new Property(17, int.class, "readCount", false, "READ_COUNT");
        /**
         * The five flags from here through ordinal 22 are primitive booleans stored as 1 or 0.
         */
        public final static Property IsCollected = new Property(18, boolean.class, "isCollected", false, "IS_COLLECTED");
        public final static Property IsLocal = new Property(19, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsSm = new Property(20, boolean.class, "isSm", false, "IS_SM");
        public final static Property IsUpdate = new Property(21, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsZhuigeng = new Property(22, boolean.class, "isZhuigeng", false, "IS_ZHUIGENG");
    }


    public BookInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched. With false, creating the
        // table over an existing one fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no UNIQUE clause. Inserting a book with the same name and author as a stored
        // one adds a second row with its own _id.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"AUTHOR\" TEXT ," + // 2: author
                "\"BOOK_ID\" TEXT ," + // 3: bookId
                "\"IMG\" TEXT ," + // 4: img
                "\"INTROL\" TEXT ," + // 5: introl
                "\"SOURCE\" TEXT ," + // 6: source
                "\"SITE\" TEXT ," + // 7: site
                "\"UPDATA_TIME\" TEXT ," + // 8: updataTime
                "\"CATE_URL\" TEXT ," + // 9: cateUrl
                "\"INFO_URL\" TEXT ," + // 10: infoUrl
                "\"NEW_CHAPTER\" TEXT ," + // 11: newChapter
                "\"UPDATA_SOURCE\" TEXT ," + // 12: updataSource
                "\"SORT_NAME\" TEXT ," + // 13: sortName
                "\"SORT_I_D\" INTEGER ," + // 14: sortID
                "\"BOOK_MARKS_LIST\" TEXT ," + // 15: bookMarksList
                "\"CHAPTER_COUNT\" INTEGER NOT NULL ," + // 16: chapterCount
                "\"READ_COUNT\" INTEGER NOT NULL ," + // 17: readCount
                "\"IS_COLLECTED\" INTEGER NOT NULL ," + // 18: isCollected
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 19: isLocal
                "\"IS_SM\" INTEGER NOT NULL ," + // 20: isSm
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 21: isUpdate
                "\"IS_ZHUIGENG\" INTEGER NOT NULL);"); // 22: isZhuigeng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's 23 values to parameters 1 through 23, always at the property ordinal plus
     * one. For example, bookMarksList (ordinal 15) goes to 16 and isZhuigeng (ordinal 22) goes to
     * 23.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfo entity) {
        // A reused statement must not carry over the previous entity's values. After clearing,
        // every field skipped below for being null is inserted as SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 empty, so SQLite picks the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String introl = entity.getIntrol();
        if (introl != null) {
            stmt.bindString(6, introl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(8, site);
        }
 
        String updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindString(9, updataTime);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(10, cateUrl);
        }
 
        String infoUrl = entity.getInfoUrl();
        if (infoUrl != null) {
            stmt.bindString(11, infoUrl);
        }
 
        String newChapter = entity.getNewChapter();
        if (newChapter != null) {
            stmt.bindString(12, newChapter);
        }
 
        String updataSource = entity.getUpdataSource();
        if (updataSource != null) {
            stmt.bindString(13, updataSource);
        }
 
        String sortName = entity.getSortName();
        if (sortName != null) {
            stmt.bindString(14, sortName);
        }
 
        // sortID is boxed. A null leaves parameter 15 as NULL; otherwise the int is widened to a
        // long for bindLong.
        Integer sortID = entity.getSortID();
        if (sortID != null) {
            stmt.bindLong(15, sortID);
        }
 
        String bookMarksList = entity.getBookMarksList();
        if (bookMarksList != null) {
            stmt.bindString(16, bookMarksList);
        }
        // The counts are primitives and are always bound, which matches their NOT NULL columns.
        stmt.bindLong(17, entity.getChapterCount());
        stmt.bindLong(18, entity.getReadCount());
        // Each flag is written as 1 or 0, so parameters 19 to 23 are never NULL.
        stmt.bindLong(19, entity.getIsCollected() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsZhuigeng() ? 1L: 0L);
    }

    /**
     * Performs the same binding against the platform SQLiteStatement. Any change to the column
     * order must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfo entity) {
        // Clears bindings left from a previous entity so that skipped null fields become SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String introl = entity.getIntrol();
        if (introl != null) {
            stmt.bindString(6, introl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(8, site);
        }
 
        String updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindString(9, updataTime);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(10, cateUrl);
        }
 
        String infoUrl = entity.getInfoUrl();
        if (infoUrl != null) {
            stmt.bindString(11, infoUrl);
        }
 
        String newChapter = entity.getNewChapter();
        if (newChapter != null) {
            stmt.bindString(12, newChapter);
        }
 
        String updataSource = entity.getUpdataSource();
        if (updataSource != null) {
            stmt.bindString(13, updataSource);
        }
 
        String sortName = entity.getSortName();
        if (sortName != null) {
            stmt.bindString(14, sortName);
        }
 
        // As in the other overload, a null sortID stays unbound and therefore becomes NULL.
        Integer sortID = entity.getSortID();
        if (sortID != null) {
            stmt.bindLong(15, sortID);
        }
 
        String bookMarksList = entity.getBookMarksList();
        if (bookMarksList != null) {
            stmt.bindString(16, bookMarksList);
        }
        stmt.bindLong(17, entity.getChapterCount());
        stmt.bindLong(18, entity.getReadCount());
        stmt.bindLong(19, entity.getIsCollected() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsLocal() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsSm() ? 1L: 0L);
        stmt.bindLong(22, entity.getIsUpdate() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsZhuigeng() ? 1L: 0L);
    }

    /**
     * Reads only the _id column at the row's offset and returns null when it is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity with the all-fields constructor, whose parameter order must match
        // ordinals 0 to 22. Nullable columns, including the Integer sortID read with getInt, pass
        // through isNull so SQL NULL becomes Java null. The counts are read directly. Each flag is
        // read as a short and is true for any nonzero value, so a stored 1 gives true and 0 gives
        // false.
        BookInfo entity = new BookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // introl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // site
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updataTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cateUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // infoUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // newChapter
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updataSource
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sortName
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sortID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bookMarksList
            cursor.getInt(offset + 16), // chapterCount
            cursor.getInt(offset + 17), // readCount
            cursor.getShort(offset + 18) != 0, // isCollected
            cursor.getShort(offset + 19) != 0, // isLocal
            cursor.getShort(offset + 20) != 0, // isSm
            cursor.getShort(offset + 21) != 0, // isUpdate
            cursor.getShort(offset + 22) != 0 // isZhuigeng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, following the same
        // layout as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntrol(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdataTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCateUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInfoUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewChapter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdataSource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSortName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // A NULL SORT_I_D sets sortID to null rather than to 0.
        entity.setSortID(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setBookMarksList(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The counts are read without an isNull check because their columns are NOT NULL.
        entity.setChapterCount(cursor.getInt(offset + 16));
        entity.setReadCount(cursor.getInt(offset + 17));
        // For this flag and the four after it, nonzero means true.
        entity.setIsCollected(cursor.getShort(offset + 18) != 0);
        entity.setIsLocal(cursor.getShort(offset + 19) != 0);
        entity.setIsSm(cursor.getShort(offset + 20) != 0);
        entity.setIsUpdate(cursor.getShort(offset + 21) != 0);
        entity.setIsZhuigeng(cursor.getShort(offset + 22) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BookInfo entity, long rowId) {
        // Copies the insert's rowid into the entity. Because _id is INTEGER PRIMARY KEY, the rowid
        // is the same value as the row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BookInfo entity) {
        // Expects a non-null entity. Returns true only once an id has been set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true, so the base class may treat loaded BookInfo objects as modifiable and
        // write them back with update.
        return true;
    }
    
}
