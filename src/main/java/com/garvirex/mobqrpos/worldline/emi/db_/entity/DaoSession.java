/*
 * Builds the session's NotificationDataDao from a clone of the master's config. Each session
 * therefore gets its own identity scope of the requested type, and clear() empties only that
 * scope.
 */
package com.garvirex.mobqrpos.worldline.emi.db_.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO of every entity of the schema (greenDAO 3.2.2 generated style, written by hand).
 * getDatabase() is inherited from AbstractDaoSession.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notificationDataDaoConfig;

    private final NotificationDataDao notificationDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same config map. If NotificationDataDao was never registered, get returns null and the
        // clone call throws.
        notificationDataDaoConfig = daoConfigMap.get(NotificationDataDao.class).clone();
        notificationDataDaoConfig.initIdentityScope(type);

        notificationDataDao = new NotificationDataDao(notificationDataDaoConfig, this);

        registerDao(NotificationData.class, notificationDataDao);
    }

    public void clear() {
        notificationDataDaoConfig.clearIdentityScope();
    }

    public NotificationDataDao getNotificationDataDao() {
        return notificationDataDao;
    }

}
