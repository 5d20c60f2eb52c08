/*
 * Central greenDAO registry for schema version 1: it registers the eight DAO classes, creates or
 * drops their tables, and hands out DaoSession objects that share its database and per-DAO
 * configuration. OpenHelper creates every table when the database file is first made, while
 * DevOpenHelper upgrades by dropping all tables and recreating them, which discards every stored
 * row. DBHelper builds two DaoMaster instances, one over the writable and one over the readable
 * database from StSQLiteOpenHelper.
 */
package com.galravo.base.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and AbstractDaoMaster; raising it makes the open helper call
     * onUpgrade on an existing database.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This list, dropAllTables and the constructor's registrations must name the same DAOs, or
        // a registered DAO would have no table on a new install.
        ConfigBeanDao.createTable(db, ifNotExists);
        FormBeanDao.createTable(db, ifNotExists);
        FormDataVoDao.createTable(db, ifNotExists);
        FormListVoDao.createTable(db, ifNotExists);
        GlobalConfigBeanDao.createTable(db, ifNotExists);
        SalesPersonDao.createTable(db, ifNotExists);
        ShowValueVoDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConfigBeanDao.dropTable(db, ifExists);
        FormBeanDao.dropTable(db, ifExists);
        FormDataVoDao.dropTable(db, ifExists);
        FormListVoDao.dropTable(db, ifExists);
        GlobalConfigBeanDao.dropTable(db, ifExists);
        SalesPersonDao.dropTable(db, ifExists);
        ShowValueVoDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening through DevOpenHelper means a database with an older schema version is wiped at
        // this point.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig for the DAO, with its properties and table name,
        // into daoConfigMap; every session later clones these.
        registerDaoClass(ConfigBeanDao.class);
        registerDaoClass(FormBeanDao.class);
        registerDaoClass(FormDataVoDao.class);
        registerDaoClass(FormListVoDao.class);
        registerDaoClass(GlobalConfigBeanDao.class);
        registerDaoClass(SalesPersonDao.class);
        registerDaoClass(ShowValueVoDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes each session cache loaded entities by key, so repeated loads of one
        // key in one session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because on a brand-new file no table exists yet, so a plain CREATE TABLE is
            // expected to succeed.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a table missing from the old schema from aborting the upgrade;
            // onCreate then builds the full current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
