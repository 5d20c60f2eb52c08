/*
 * greenDAO data-access object for ConfigBean rows in table CONFIG_BEAN, keyed by the text column
 * SCENSE, with the configs map stored as JSON through GlobalConfigBeanConverter. greenDAO calls
 * bindValues to fill insert and update statements and readEntity or readKey to turn cursor rows
 * back into beans. Column positions 0 and 1 must agree across Properties, the bind indexes 1 and
 * 2, the cursor reads and the CREATE TABLE statement.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.convert.GlobalConfigBeanConverter;
import com.galravo.base.db.entity.ConfigBean;
import com.galravo.base.db.entity.GlobalConfigBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConfigBeanDao extends AbstractDao<ConfigBean, String> {
    public static final String TABLENAME = "CONFIG_BEAN";

    public ConfigBeanDao(DaoConfig config) {
        super(config);
    }

    public ConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * The fourth argument marks ordinal 0 as the primary key; these Property objects are what
         * callers pass to query conditions.
         */
        public static final Property Scense = new Property(0, String.class, "scense", true, "SCENSE");
        public static final Property Configs = new Property(1, String.class, "configs", false, "CONFIGS");
    }

    /**
     * Each DaoSession builds its own DAO, so a fresh converter comes with every session.
     */
    private final GlobalConfigBeanConverter configsConverter = new GlobalConfigBeanConverter();

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigBean entity) {
        // The statement is reused, and a null field skips its bind; clearing first makes that slot
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String scense = entity.getScense();
        if (scense != null) {
            stmt.bindString(1, scense);
        }

        Map<String, GlobalConfigBean> configs = entity.getConfigs();
        if (configs != null) {
            stmt.bindString(2, configsConverter.convertToDatabaseValue(configs));
        }
    }

    /**
     * Same binding for the Android statement type; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigBean entity) {
        stmt.clearBindings();

        String scense = entity.getScense();
        if (scense != null) {
            stmt.bindString(1, scense);
        }

        Map<String, GlobalConfigBean> configs = entity.getConfigs();
        if (configs != null) {
            stmt.bindString(2, configsConverter.convertToDatabaseValue(configs));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ConfigBean readEntity(Cursor cursor, int offset) {
        ConfigBean entity = new ConfigBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scense
                cursor.isNull(offset + 1) ? null : configsConverter.convertToEntityProperty(cursor.getString(offset + 1)) // configs
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConfigBean entity, int offset) {
        entity.setScense(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConfigs(cursor.isNull(offset + 1) ? null : configsConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    /**
     * The SQLite row ID is ignored because the key is the supplied scense text, which insert
     * leaves as it is.
     */
    @Override
    protected final String updateKeyAfterInsert(ConfigBean entity, long rowId) {
        return entity.getScense();
    }

    @Override
    public String getKey(ConfigBean entity) {
        if (entity != null) {
            return entity.getScense();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfigBean entity) {
        // An entity whose scense is null counts as keyless; the NOT NULL key column then rejects
        // it on insert.
        return entity.getScense() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_BEAN\" (" + //
                "\"SCENSE\" TEXT PRIMARY KEY NOT NULL ," + // 0: scense
                "\"CONFIGS\" TEXT);"); // 1: configs
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_BEAN\"";
        db.execSQL(sql);
    }
}
