/*
 * Builds and hands out the five DAOs of the ai_class database from the configs a DaoMaster
 * registered. Each config is cloned and given its own identity scope, so entities cached in one
 * session are not shared with another, and clear empties those caches. Each DAO is also registered
 * under its entity class so the base session can route generic calls to the right DAO.
 */
package com.evdanix.ai_class.dao;

import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.CoursewareRecordBean;
import com.evdanix.ai_class.entity.TBookRecordEntity;
import com.evdanix.ai_class.entity.TextBookEntity;
import com.evdanix.ai_class.entity.VideoRecordingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table of the ai_class database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig courseBeanDaoConfig;
    private final DaoConfig coursewareRecordBeanDaoConfig;
    private final DaoConfig tBookRecordEntityDaoConfig;
    private final DaoConfig textBookEntityDaoConfig;
    private final DaoConfig videoRecordingBeanDaoConfig;

    private final CourseBeanDao courseBeanDao;
    private final CoursewareRecordBeanDao coursewareRecordBeanDao;
    private final TBookRecordEntityDao tBookRecordEntityDao;
    private final TextBookEntityDao textBookEntityDao;
    private final VideoRecordingBeanDao videoRecordingBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the DaoMaster's shared config untouched, and initIdentityScope then sets
        // up this copy's entity cache for the given type. get returns null for a DAO class that
        // was not registered, and the clone call then throws.
        courseBeanDaoConfig = daoConfigMap.get(CourseBeanDao.class).clone();
        courseBeanDaoConfig.initIdentityScope(type);
        coursewareRecordBeanDaoConfig = daoConfigMap.get(CoursewareRecordBeanDao.class).clone();
        coursewareRecordBeanDaoConfig.initIdentityScope(type);
        tBookRecordEntityDaoConfig = daoConfigMap.get(TBookRecordEntityDao.class).clone();
        tBookRecordEntityDaoConfig.initIdentityScope(type);
        textBookEntityDaoConfig = daoConfigMap.get(TextBookEntityDao.class).clone();
        textBookEntityDaoConfig.initIdentityScope(type);
        videoRecordingBeanDaoConfig = daoConfigMap.get(VideoRecordingBeanDao.class).clone();
        videoRecordingBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs are prepared, and each one gets this session
        // as its owner.
        courseBeanDao = new CourseBeanDao(courseBeanDaoConfig, this);
        coursewareRecordBeanDao = new CoursewareRecordBeanDao(coursewareRecordBeanDaoConfig, this);
        tBookRecordEntityDao = new TBookRecordEntityDao(tBookRecordEntityDaoConfig, this);
        textBookEntityDao = new TextBookEntityDao(textBookEntityDaoConfig, this);
        videoRecordingBeanDao = new VideoRecordingBeanDao(videoRecordingBeanDaoConfig, this);

        // Maps each entity class to its DAO, which lets AbstractDaoSession methods such as
        // insert(entity) find the DAO from the object's class.
        registerDao(CourseBean.class, courseBeanDao);
        registerDao(CoursewareRecordBean.class, coursewareRecordBeanDao);
        registerDao(TBookRecordEntity.class, tBookRecordEntityDao);
        registerDao(TextBookEntity.class, textBookEntityDao);
        registerDao(VideoRecordingBean.class, videoRecordingBeanDao);
    }

    /**
     * Drops cached entities from all five identity scopes; the rows in the database stay, and
     * later loads read them again.
     */
    public void clear() {
        courseBeanDaoConfig.clearIdentityScope();
        coursewareRecordBeanDaoConfig.clearIdentityScope();
        tBookRecordEntityDaoConfig.clearIdentityScope();
        textBookEntityDaoConfig.clearIdentityScope();
        videoRecordingBeanDaoConfig.clearIdentityScope();
    }

    public CourseBeanDao getCourseBeanDao() {
        return courseBeanDao;
    }

    public CoursewareRecordBeanDao getCoursewareRecordBeanDao() {
        return coursewareRecordBeanDao;
    }

    public TBookRecordEntityDao getTBookRecordEntityDao() {
        return tBookRecordEntityDao;
    }

    public TextBookEntityDao getTextBookEntityDao() {
        return textBookEntityDao;
    }

    public VideoRecordingBeanDao getVideoRecordingBeanDao() {
        return videoRecordingBeanDao;
    }
}
