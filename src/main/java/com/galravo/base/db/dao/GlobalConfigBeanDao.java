/*
 * greenDAO mapping for GlobalConfigBean as two nullable TEXT columns, CONFIG_KEY and CONFIG_VALUE,
 * with no primary key. Writes bind both strings into a reused statement, skipping nulls; reads
 * build or refresh an entity from the cursor starting at offset. Because configKey is neither a
 * key nor unique, finding a setting means querying on Properties.ConfigKey, and the same key may
 * appear in more than one row.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.entity.GlobalConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table without a primary key.
 */
public class GlobalConfigBeanDao extends AbstractDao<GlobalConfigBean, Void> {
    public static final String TABLENAME = "GLOBAL_CONFIG_BEAN";

    public GlobalConfigBeanDao(DaoConfig config) {
        super(config);
    }

    public GlobalConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Ordinals 0 and 1 give the result-row indexes; bind positions are ordinal plus one.
         */
        public static final Property ConfigKey = new Property(0, String.class, "configKey", false, "CONFIG_KEY");
        public static final Property ConfigValue = new Property(1, String.class, "configValue", false, "CONFIG_VALUE");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GlobalConfigBean entity) {
        // Clearing before binding keeps a prior entity's value out of a parameter skipped for
        // null.
        stmt.clearBindings();

        String configKey = entity.getConfigKey();
        if (configKey != null) {
            stmt.bindString(1, configKey);
        }

        String configValue = entity.getConfigValue();
        if (configValue != null) {
            stmt.bindString(2, configValue);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform statement; keep the two in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GlobalConfigBean entity) {
        stmt.clearBindings();

        String configKey = entity.getConfigKey();
        if (configKey != null) {
            stmt.bindString(1, configKey);
        }

        String configValue = entity.getConfigValue();
        if (configValue != null) {
            stmt.bindString(2, configValue);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key type there is no key column to read.
        return null;
    }

    @Override
    public GlobalConfigBean readEntity(Cursor cursor, int offset) {
        // Argument order configKey, configValue must match the ordinals and the constructor's
        // parameters.
        GlobalConfigBean entity = new GlobalConfigBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // configKey
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // configValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GlobalConfigBean entity, int offset) {
        entity.setConfigKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConfigValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The entity has no primary key, so rows are never loaded, updated or deleted by key.
     */
    @Override
    protected final Void updateKeyAfterInsert(GlobalConfigBean entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(GlobalConfigBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(GlobalConfigBean entity) {
        // false for every entity, matching the null that getKey returns.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists chooses between a CREATE that tolerates an existing table and one that fails
        // on it; the column order matches the ordinals.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GLOBAL_CONFIG_BEAN\" (" + //
                "\"CONFIG_KEY\" TEXT ," + // 0: configKey
                "\"CONFIG_VALUE\" TEXT);"); // 1: configValue
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GLOBAL_CONFIG_BEAN\"";
        db.execSQL(sql);
    }
}
