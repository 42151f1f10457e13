/*
 * Builds a greenDAO session for the download table: the constructor clones the shared config for
 * TextDownBeanDao, gives the copy its own identity scope of the given type, and registers the DAO
 * under TextDownBean so that generic session calls reach it.
 */
package com.evdanix.textdown.dao;

import com.evdanix.textdown.TextDownBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig textDownBeanDaoConfig;
    private final TextDownBeanDao textDownBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The config is cloned so that the identity scope set up next belongs to this session
        // alone, not to the config map that other sessions share.
        textDownBeanDaoConfig = daoConfigMap.get(TextDownBeanDao.class).clone();
        textDownBeanDaoConfig.initIdentityScope(type);
        textDownBeanDao = new TextDownBeanDao(textDownBeanDaoConfig, this);
        registerDao(TextDownBean.class, textDownBeanDao);
    }

    public void clear() {
        // Drops the cached entities, so later loads read their rows afresh from the database.
        textDownBeanDaoConfig.clearIdentityScope();
    }

    public TextDownBeanDao getTextDownBeanDao() {
        return textDownBeanDao;
    }
}
