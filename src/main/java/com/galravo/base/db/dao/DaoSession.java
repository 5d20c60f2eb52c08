/*
 * Holds one DAO per entity type for a single greenDAO session, all bound to the database passed in
 * by DaoMaster. Each DAO gets its own clone of the master's DaoConfig, so the identity scope, the
 * cache of entities by key, belongs to this session alone. DBHelper opens a new session for every
 * operation, so its calls never share cached entities. registerDao lets AbstractDaoSession find a
 * DAO by entity class, which is how DBHelper's getDao(entityClass) resolves it.
 */
package com.galravo.base.db.dao;

import com.galravo.base.db.entity.ConfigBean;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.db.entity.GlobalConfigBean;
import com.galravo.base.db.entity.SalesPerson;
import com.galravo.base.db.entity.ShowValueVo;
import com.galravo.base.db.entity.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of each DAO's configuration; clear() empties their entity caches.
     */
    private final DaoConfig configBeanDaoConfig;
    private final DaoConfig formBeanDaoConfig;
    private final DaoConfig formDataVoDaoConfig;
    private final DaoConfig formListVoDaoConfig;
    private final DaoConfig globalConfigBeanDaoConfig;
    private final DaoConfig salesPersonDaoConfig;
    private final DaoConfig showValueVoDaoConfig;
    private final DaoConfig userDaoConfig;

    private final ConfigBeanDao configBeanDao;
    private final FormBeanDao formBeanDao;
    private final FormDataVoDao formDataVoDao;
    private final FormListVoDao formListVoDao;
    private final GlobalConfigBeanDao globalConfigBeanDao;
    private final SalesPersonDao salesPersonDao;
    private final ShowValueVoDao showValueVoDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, so initIdentityScope attaches a cache only
        // to this session's copy. A DAO class missing from DaoMaster's registrations makes get
        // return null, and the clone call then throws.
        configBeanDaoConfig = daoConfigMap.get(ConfigBeanDao.class).clone();
        configBeanDaoConfig.initIdentityScope(type);

        formBeanDaoConfig = daoConfigMap.get(FormBeanDao.class).clone();
        formBeanDaoConfig.initIdentityScope(type);

        formDataVoDaoConfig = daoConfigMap.get(FormDataVoDao.class).clone();
        formDataVoDaoConfig.initIdentityScope(type);

        formListVoDaoConfig = daoConfigMap.get(FormListVoDao.class).clone();
        formListVoDaoConfig.initIdentityScope(type);

        globalConfigBeanDaoConfig = daoConfigMap.get(GlobalConfigBeanDao.class).clone();
        globalConfigBeanDaoConfig.initIdentityScope(type);

        salesPersonDaoConfig = daoConfigMap.get(SalesPersonDao.class).clone();
        salesPersonDaoConfig.initIdentityScope(type);

        showValueVoDaoConfig = daoConfigMap.get(ShowValueVoDao.class).clone();
        showValueVoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready, and each receives its cloned config
        // and a reference back to this session.
        configBeanDao = new ConfigBeanDao(configBeanDaoConfig, this);
        formBeanDao = new FormBeanDao(formBeanDaoConfig, this);
        formDataVoDao = new FormDataVoDao(formDataVoDaoConfig, this);
        formListVoDao = new FormListVoDao(formListVoDaoConfig, this);
        globalConfigBeanDao = new GlobalConfigBeanDao(globalConfigBeanDaoConfig, this);
        salesPersonDao = new SalesPersonDao(salesPersonDaoConfig, this);
        showValueVoDao = new ShowValueVoDao(showValueVoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO; without this entry, DBHelper's
        // session.getDao(entityClass) throws for that class.
        registerDao(ConfigBean.class, configBeanDao);
        registerDao(FormBean.class, formBeanDao);
        registerDao(FormDataVo.class, formDataVoDao);
        registerDao(FormListVo.class, formListVoDao);
        registerDao(GlobalConfigBean.class, globalConfigBeanDao);
        registerDao(SalesPerson.class, salesPersonDao);
        registerDao(ShowValueVo.class, showValueVoDao);
        registerDao(User.class, userDao);
    }

    /**
     * Empties every entity cache, so later loads read rows from the database again; the DAOs stay
     * usable afterwards.
     */
    public void clear() {
        configBeanDaoConfig.clearIdentityScope();
        formBeanDaoConfig.clearIdentityScope();
        formDataVoDaoConfig.clearIdentityScope();
        formListVoDaoConfig.clearIdentityScope();
        globalConfigBeanDaoConfig.clearIdentityScope();
        salesPersonDaoConfig.clearIdentityScope();
        showValueVoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public ConfigBeanDao getConfigBeanDao() {
        return configBeanDao;
    }

    public FormBeanDao getFormBeanDao() {
        return formBeanDao;
    }

    public FormDataVoDao getFormDataVoDao() {
        return formDataVoDao;
    }

    public FormListVoDao getFormListVoDao() {
        return formListVoDao;
    }

    public GlobalConfigBeanDao getGlobalConfigBeanDao() {
        return globalConfigBeanDao;
    }

    public SalesPersonDao getSalesPersonDao() {
        return salesPersonDao;
    }

    public ShowValueVoDao getShowValueVoDao() {
        return showValueVoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
