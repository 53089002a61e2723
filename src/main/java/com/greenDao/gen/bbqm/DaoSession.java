/*
 * Builds the set of DAOs for one session. The constructor takes the shared config map from
 * DaoMaster, copies the photo table's entry, gives the copy an identity scope of the requested
 * type, and registers the resulting DAO under the entity class so that generic session calls such
 * as insert(entity) reach it.
 */
package com.greenDao.gen.bbqm;

import com.jess.baselibrary.bean.photoid.PhotoOpetionModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session: holds one DAO per entity, so insert(entity) and the other session calls
 * find the table of the entity's class.
 */
public class DaoSession extends AbstractDaoSession {

    private final PhotoOpetionModelDao photoOpetionModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The identity scope is set on the clone, which leaves the master's shared config
        // unchanged for sessions opened later.
        DaoConfig photoOpetionModelDaoConfig = daoConfigMap.get(PhotoOpetionModelDao.class).clone();
        photoOpetionModelDaoConfig.initIdentityScope(type);
        photoOpetionModelDao = new PhotoOpetionModelDao(photoOpetionModelDaoConfig, this);
        registerDao(PhotoOpetionModel.class, photoOpetionModelDao);
    }

    public PhotoOpetionModelDao getPhotoOpetionModelDao() {
        return photoOpetionModelDao;
    }
}
