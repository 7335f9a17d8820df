/*
 * Builds and holds one data-access object for each of twelve entity types, all working on the one
 * database passed in. The constructor takes each type's config from the shared map, copies it, and
 * applies the requested identity scope to the copy. It then creates the DAO over that copy with
 * this session, and registers the DAO under its entity class so the base session can route generic
 * calls by entity type. Callers fetch DAOs through the getters, and clear() empties every per-type
 * entity cache at once.
 */
package com.drateza.booksecher.bean.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.drateza.booksecher.bean.BookChapterBean;
import com.drateza.booksecher.bean.BookRecordBean;
import com.drateza.booksecher.bean.Lock;
import com.drateza.booksecher.bean.MyWebsite;
import com.drateza.booksecher.bean.PurifyAndReplace;
import com.drateza.booksecher.bean.UpDataBean;
import com.drateza.booksecher.bean.User;
import com.drateza.booksecher.bean.download.DownloadTaskBean;
import com.drateza.booksecher.bean.page.BookInfo;
import com.drateza.booksecher.bean.page.Rule;
import com.drateza.booksecher.bean.page.RuleInfo;
import com.drateza.booksecher.bean.support.Look;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity type, each a copy made in the constructor; they carry the identity
     * scopes that clear() empties, so they are kept beside the DAOs built on them.
     */
    private final DaoConfig purifyAndReplaceDaoConfig;
    private final DaoConfig ruleDaoConfig;
    private final DaoConfig bookInfoDaoConfig;
    private final DaoConfig ruleInfoDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig upDataBeanDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;
    private final DaoConfig myWebsiteDaoConfig;
    private final DaoConfig lockDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig lookDaoConfig;

    /**
     * Built once in the constructor and returned unchanged by the getters, so every caller of one
     * session shares the same DAO instance.
     */
    private final PurifyAndReplaceDao purifyAndReplaceDao;
    private final RuleDao ruleDao;
    private final BookInfoDao bookInfoDao;
    private final RuleInfoDao ruleInfoDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final UserDao userDao;
    private final UpDataBeanDao upDataBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final MyWebsiteDao myWebsiteDao;
    private final LockDao lockDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final LookDao lookDao;

    /**
     * Each DAO class looked up below must be a key in daoConfigMap; a missing one makes get return
     * null, and the following clone throws a NullPointerException before the session is complete.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's config as it was, and the identity scope on the next line is
        // set on the copy only, so another session built from the same map is scoped separately.
        purifyAndReplaceDaoConfig = daoConfigMap.get(PurifyAndReplaceDao.class).clone();
        purifyAndReplaceDaoConfig.initIdentityScope(type);

        ruleDaoConfig = daoConfigMap.get(RuleDao.class).clone();
        ruleDaoConfig.initIdentityScope(type);

        bookInfoDaoConfig = daoConfigMap.get(BookInfoDao.class).clone();
        bookInfoDaoConfig.initIdentityScope(type);

        ruleInfoDaoConfig = daoConfigMap.get(RuleInfoDao.class).clone();
        ruleInfoDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        upDataBeanDaoConfig = daoConfigMap.get(UpDataBeanDao.class).clone();
        upDataBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        myWebsiteDaoConfig = daoConfigMap.get(MyWebsiteDao.class).clone();
        myWebsiteDaoConfig.initIdentityScope(type);

        lockDaoConfig = daoConfigMap.get(LockDao.class).clone();
        lockDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        lookDaoConfig = daoConfigMap.get(LookDao.class).clone();
        lookDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO reads
        // its config's scope when it is constructed; passing this ties every DAO to this session.
        purifyAndReplaceDao = new PurifyAndReplaceDao(purifyAndReplaceDaoConfig, this);
        ruleDao = new RuleDao(ruleDaoConfig, this);
        bookInfoDao = new BookInfoDao(bookInfoDaoConfig, this);
        ruleInfoDao = new RuleInfoDao(ruleInfoDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        upDataBeanDao = new UpDataBeanDao(upDataBeanDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);
        myWebsiteDao = new MyWebsiteDao(myWebsiteDaoConfig, this);
        lockDao = new LockDao(lockDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        lookDao = new LookDao(lookDaoConfig, this);

        // Registering maps each entity class to its DAO, so the base session's generic insert,
        // load and delete calls can pick the DAO from an entity's class; a class not registered
        // here cannot go through those calls.
        registerDao(PurifyAndReplace.class, purifyAndReplaceDao);
        registerDao(Rule.class, ruleDao);
        registerDao(BookInfo.class, bookInfoDao);
        registerDao(RuleInfo.class, ruleInfoDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(User.class, userDao);
        registerDao(UpDataBean.class, upDataBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(MyWebsite.class, myWebsiteDao);
        registerDao(Lock.class, lockDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(Look.class, lookDao);
    }
    
    /**
     * Empties the entity cache behind each of the twelve configs, so later loads build fresh
     * objects from the database instead of returning ones already held; objects callers already
     * have are left as they are.
     */
    public void clear() {
        purifyAndReplaceDaoConfig.clearIdentityScope();
        ruleDaoConfig.clearIdentityScope();
        bookInfoDaoConfig.clearIdentityScope();
        ruleInfoDaoConfig.clearIdentityScope();
        bookChapterBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        upDataBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
        myWebsiteDaoConfig.clearIdentityScope();
        lockDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        lookDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance made in the constructor; no new DAO is built per call.
     */
    public PurifyAndReplaceDao getPurifyAndReplaceDao() {
        return purifyAndReplaceDao;
    }

    public RuleDao getRuleDao() {
        return ruleDao;
    }

    public BookInfoDao getBookInfoDao() {
        return bookInfoDao;
    }

    public RuleInfoDao getRuleInfoDao() {
        return ruleInfoDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UpDataBeanDao getUpDataBeanDao() {
        return upDataBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public MyWebsiteDao getMyWebsiteDao() {
        return myWebsiteDao;
    }

    public LockDao getLockDao() {
        return lockDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public LookDao getLookDao() {
        return lookDao;
    }

}
