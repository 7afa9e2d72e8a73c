/*
 * Groups one DAO per entity type behind a shared database handle and a chosen identity scope. The
 * constructor clones each DAO's config from the map DaoMaster built, gives each clone its own
 * identity scope, builds the DAO on that clone, and registers the DAO under its entity class so
 * the base session's generic entity methods can find it. After construction the session only hands
 * out the same DAO instances through its getters.
 */
package com.dravadex.yunduoketang.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, cloned from the master's map so per-session state such as the identity
     * scope stays out of the shared original.
     */
    private final DaoConfig courseDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig templateStyleDaoConfig;
    private final DaoConfig submitStudyProgressBeanDaoConfig;
    private final DaoConfig downLoadVideoPermissionDaoConfig;
    private final DaoConfig menuBarBeanDaoConfig;
    private final DaoConfig courseListDaoConfig;
    private final DaoConfig marqueeBeanDaoConfig;
    private final DaoConfig sysConfigServiceDaoConfig;
    private final DaoConfig tikuTopicConfigDaoConfig;

    /**
     * Built once in the constructor and never replaced; each wraps the matching config above.
     */
    private final CourseDao courseDao;
    private final UserInfoDao userInfoDao;
    private final SearchHistoryDao searchHistoryDao;
    private final TemplateStyleDao templateStyleDao;
    private final SubmitStudyProgressBeanDao submitStudyProgressBeanDao;
    private final DownLoadVideoPermissionDao downLoadVideoPermissionDao;
    private final MenuBarBeanDao menuBarBeanDao;
    private final CourseListDao courseListDao;
    private final MarqueeBeanDao marqueeBeanDao;
    private final SysConfigServiceDao sysConfigServiceDao;
    private final TikuTopicConfigDao tikuTopicConfigDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, as DaoMaster's constructor
     * registers; a missing key would return null and the clone call would throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO registry that registerDao fills in
        // below.
        super(db);

        // Cloning before initIdentityScope means two sessions from the same DaoMaster never share
        // an entity cache.
        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        // With IdentityScopeType.Session a cache is attached to this config; with
        // IdentityScopeType.None no cache is used.
        courseDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        templateStyleDaoConfig = daoConfigMap.get(TemplateStyleDao.class).clone();
        templateStyleDaoConfig.initIdentityScope(type);

        submitStudyProgressBeanDaoConfig = daoConfigMap.get(SubmitStudyProgressBeanDao.class).clone();
        submitStudyProgressBeanDaoConfig.initIdentityScope(type);

        downLoadVideoPermissionDaoConfig = daoConfigMap.get(DownLoadVideoPermissionDao.class).clone();
        downLoadVideoPermissionDaoConfig.initIdentityScope(type);

        menuBarBeanDaoConfig = daoConfigMap.get(MenuBarBeanDao.class).clone();
        menuBarBeanDaoConfig.initIdentityScope(type);

        courseListDaoConfig = daoConfigMap.get(CourseListDao.class).clone();
        courseListDaoConfig.initIdentityScope(type);

        marqueeBeanDaoConfig = daoConfigMap.get(MarqueeBeanDao.class).clone();
        marqueeBeanDaoConfig.initIdentityScope(type);

        sysConfigServiceDaoConfig = daoConfigMap.get(SysConfigServiceDao.class).clone();
        sysConfigServiceDaoConfig.initIdentityScope(type);

        tikuTopicConfigDaoConfig = daoConfigMap.get(TikuTopicConfigDao.class).clone();
        tikuTopicConfigDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, since each DAO takes
        // the config as built.
        courseDao = new CourseDao(courseDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        templateStyleDao = new TemplateStyleDao(templateStyleDaoConfig, this);
        submitStudyProgressBeanDao = new SubmitStudyProgressBeanDao(submitStudyProgressBeanDaoConfig, this);
        downLoadVideoPermissionDao = new DownLoadVideoPermissionDao(downLoadVideoPermissionDaoConfig, this);
        menuBarBeanDao = new MenuBarBeanDao(menuBarBeanDaoConfig, this);
        courseListDao = new CourseListDao(courseListDaoConfig, this);
        marqueeBeanDao = new MarqueeBeanDao(marqueeBeanDaoConfig, this);
        sysConfigServiceDao = new SysConfigServiceDao(sysConfigServiceDaoConfig, this);
        tikuTopicConfigDao = new TikuTopicConfigDao(tikuTopicConfigDaoConfig, this);

        // Maps each entity class to its DAO so generic calls on the session that take an entity or
        // entity class reach the right DAO.
        registerDao(Course.class, courseDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(TemplateStyle.class, templateStyleDao);
        registerDao(SubmitStudyProgressBean.class, submitStudyProgressBeanDao);
        registerDao(DownLoadVideoPermission.class, downLoadVideoPermissionDao);
        registerDao(MenuBarBean.class, menuBarBeanDao);
        // The network response type SubjectResponse.DataBean is stored through courseListDao, so
        // session calls with a DataBean go to the COURSE_LIST table.
        registerDao(SubjectResponse.DataBean.class, courseListDao);
        registerDao(MarqueeBean.class, marqueeBeanDao);
        registerDao(SysConfigService.class, sysConfigServiceDao);
        registerDao(TikuTopicConfig.class, tikuTopicConfigDao);
    }

    /**
     * Like every getter below, returns the instance built in the constructor; repeated calls give
     * the same DAO and the same identity cache.
     */
    public CourseDao getCourseDao() {
        return courseDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public TemplateStyleDao getTemplateStyleDao() {
        return templateStyleDao;
    }

    public SubmitStudyProgressBeanDao getSubmitStudyProgressBeanDao() {
        return submitStudyProgressBeanDao;
    }

    public DownLoadVideoPermissionDao getDownLoadVideoPermissionDao() {
        return downLoadVideoPermissionDao;
    }

    public MenuBarBeanDao getMenuBarBeanDao() {
        return menuBarBeanDao;
    }

    public CourseListDao getCourseListDao() {
        return courseListDao;
    }

    public MarqueeBeanDao getMarqueeBeanDao() {
        return marqueeBeanDao;
    }

    public SysConfigServiceDao getSysConfigServiceDao() {
        return sysConfigServiceDao;
    }

    public TikuTopicConfigDao getTikuTopicConfigDao() {
        return tikuTopicConfigDao;
    }

}
