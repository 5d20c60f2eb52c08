/*
 * greenDAO mapping for FormDataVo as two nullable TEXT columns, key and value, with neither a
 * primary key nor a unique constraint. Writes bind the two strings into a reused statement and
 * reads build an entity from the cursor; every key hook returns null or false, so rows are reached
 * only through inserts and queries.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.entity.FormDataVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table without a primary key.
 */
public class FormDataVoDao extends AbstractDao<FormDataVo, Void> {
    public static final String TABLENAME = "FORM_DATA_VO";

    public FormDataVoDao(DaoConfig config) {
        super(config);
    }

    public FormDataVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Ordinals 0 and 1 are the result-row indexes; bind positions are one higher.
         */
        public static final Property Key = new Property(0, String.class, "key", false, "KEY");
        public static final Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FormDataVo entity) {
        // Clearing first keeps a previous entity's value out of a parameter skipped for null.
        stmt.clearBindings();

        String key = entity.getKey();
        // Nothing here stops the same key being stored twice, so two inserts with key "a" leave
        // two rows.
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FormDataVo entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void, so there is no key column to read.
        return null;
    }

    @Override
    public FormDataVo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset, the start of this entity's columns in the row.
        FormDataVo entity = new FormDataVo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FormDataVo entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The entity has no primary key, so rows are never loaded, updated or deleted by key.
     */
    @Override
    protected final Void updateKeyAfterInsert(FormDataVo entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(FormDataVo entity) {
        return null;
    }

    @Override
    public boolean hasKey(FormDataVo entity) {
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
        // Column order here must match the Property ordinals and the bind positions.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FORM_DATA_VO\" (" + //
                "\"KEY\" TEXT ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORM_DATA_VO\"";
        db.execSQL(sql);
    }
}
