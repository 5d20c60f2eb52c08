/*
 * Singleton entry point to the greenDAO database file GalraVo.db: callers pass an entity class,
 * and each method looks up that class's DAO through a new DaoSession and runs one insert, update,
 * delete or query on it. init must run once before any other method, because it opens the database
 * through StSQLiteOpenHelper and builds the DaoMaster objects that every lookup depends on. Null
 * or empty inputs usually skip the database call and return nothing, null or -1 instead.
 */
package com.galravo.base.db;

import com.galravo.base.CommonApplication;
import com.galravo.base.db.dao.DaoMaster;
import com.galravo.base.db.dao.DaoSession;
import com.galravo.base.db.utils.StSQLiteOpenHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DBHelper {
    private static final String DB_NAME = "GalraVo.db";
    /**
     * Set only by init; every data method goes through writer, so calling one before init fails
     * with a NullPointerException.
     */
    private DaoMaster writer;
    private DaoMaster reader;
    private StSQLiteOpenHelper openHelper;

    private void enableOperateLog(boolean isEnableLog) {
        // These QueryBuilder flags are static, so the setting applies to every query builder in
        // the process, not just to this helper's queries.
        QueryBuilder.LOG_SQL = isEnableLog;
        QueryBuilder.LOG_VALUES = isEnableLog;
    }

    public DBHelper() {
    }

    public void init(boolean isCanLog) {
        openHelper = new StSQLiteOpenHelper(CommonApplication.getInstance(), DB_NAME, null);
        writer = new DaoMaster(openHelper.getWritableDb());
        reader = new DaoMaster(openHelper.getReadableDb());
        enableOperateLog(isCanLog);
    }

    public void insertList(Class<? extends Object> entityClass, List<? extends Object> objectList) {
        // A null or empty list returns without opening a transaction; otherwise all rows are
        // written in one transaction.
        if (objectList != null && objectList.size() > 0) {
            getWriteDao(entityClass).insertInTx(objectList);
        }
    }

    public void insertOrReplaceList(Class<? extends Object> entityClass, List<? extends Object> objectList) {
        if (objectList != null && objectList.size() > 0) {
            getWriteDao(entityClass).insertOrReplaceInTx(objectList);
        }

    }


    /**
     * Joins one equality per index with AND, so objectList must have at least as many entries as
     * property. For example, properties [Scense] with values ["scense_home"] gives WHERE SCENSE =
     * 'scense_home'. unique() returns null when no row matches and throws when more than one row
     * does.
     */
    public Object query(Class<? extends Object> entityClass, List<Property> property, List<Object> objectList) {
        if (property == null || property.size() == 0) {
            return null;
        }
        QueryBuilder queryBuilder = getWriteDao(entityClass).queryBuilder();
        for (int i = 0; i < property.size(); i++) {
            queryBuilder.where(property.get(i).eq(objectList.get(i)));
        }
        return queryBuilder.build().unique();
    }

    /**
     * queryRaw appends sql to the DAO's own SELECT, so sql is the WHERE part with ? placeholders;
     * when params is null or empty, null is returned without querying.
     */
    public List<? extends Object> queryByNativeSql(Class<? extends Object> entityClass, String sql, String[] params) {
        if (params != null && params.length != 0) {
            return getWriteDao(entityClass).queryRaw(sql, params);
        }
        return null;

    }

    public List<? extends Object> queryByQueryBuilder(Class<? extends Object> entityClass) {
        return getQueryBilder(entityClass).list();
    }

    public void updateList(Class<? extends Object> entityClass, List<? extends Object> objectList) {
        if (objectList != null && objectList.size() > 0) {
            getWriteDao(entityClass).updateInTx(objectList);
        }

    }

    public List<? extends Object> queryByQueryBuilder(Class<? extends Object> entityClass, WhereCondition cond, WhereCondition... condMore) {
        return getQueryBilder(entityClass).where(cond, condMore).list();
    }

    /**
     * The holder class is initialized on the first call, and that creates the instance; init still
     * has to be called separately.
     */
    public static synchronized DBHelper getInstance() {
        return SingleHolder.INSTANCE;
    }


    private static class SingleHolder {
        private static volatile DBHelper INSTANCE = new DBHelper();
    }

    private QueryBuilder getQueryBilder(Class<? extends Object> entityClass) {
        return getWriteDao(entityClass).queryBuilder();
    }

    private AbstractDao getReadDao(Class<? extends Object> entityClass) {
        DaoSession session = reader.newSession();
        AbstractDao mEntityDao = (AbstractDao) session.getDao(entityClass);
        return mEntityDao;
    }

    private AbstractDao getWriteDao(Class<? extends Object> entityClass) {
        // Every call opens a fresh session, so the session-scoped entity cache never carries over
        // from one DBHelper call to the next.
        DaoSession session = writer.newSession();
        AbstractDao mEntityDao = (AbstractDao) session.getDao(entityClass);
        return mEntityDao;
    }


    public void delete(Class<? extends Object> entityClass, Object dataVo) {
        if (dataVo != null) {
            getWriteDao(entityClass).delete(dataVo);
        }
    }

    public void deleteAll(Class<? extends Object> entityClass) {
        getWriteDao(entityClass).deleteAll();
    }

    /**
     * Returns the row ID reported by greenDAO, or -1 when dataVo is null.
     */
    public long insert(Class<? extends Object> entityClass, Object dataVo) {
        if (dataVo == null) {
            return -1;
        } else {
            return getWriteDao(entityClass).insert(dataVo);
        }
    }

    public long insertOrReplace(Class<? extends Object> entityClass, Object dataVo) {
        if (dataVo == null) {
            return -1;
        } else {
            return getWriteDao(entityClass).insertOrReplace(dataVo);
        }
    }

    public List<? extends Object> queryAll(Class<? extends Object> entityClass) {
        return getWriteDao(entityClass).loadAll();
    }

    public Object queryById(Class<? extends Object> entityClass, long primarykey) {
        return getWriteDao(entityClass).load(primarykey);
    }

    public void update(Class<? extends Object> entityClass, Object dataVo) {
        if (dataVo != null) {
            getWriteDao(entityClass).update(dataVo);
        }
    }

}
