/*
 * greenDAO mapping for FormBean: three TEXT columns, with scense serving as the natural primary
 * key greenDAO uses to load, update and delete rows. Writes bind the entity's fields into a reused
 * statement and turn the form item list into text through the converter; reads rebuild the list
 * from that text. The Properties ordinals, the bind positions (ordinal plus one) and the column
 * order in createTable must stay aligned.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.convert.FormListVoConverter;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormListVo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table keyed by the scense string; the form items are kept as one JSON TEXT column through
 * FormListVoConverter.
 */
public class FormBeanDao extends AbstractDao<FormBean, String> {
    public static final String TABLENAME = "FORM_BEAN";

    public FormBeanDao(DaoConfig config) {
        super(config);
    }

    public FormBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Ordinal 0 with the primary key flag set makes this the key column; each ordinal equals
         * the column's index in a result row.
         */
        public static final Property Scense = new Property(0, String.class, "scense", true, "SCENSE");
        public static final Property Md5 = new Property(1, String.class, "md5", false, "MD5");
        public static final Property List = new Property(2, String.class, "list", false, "LIST");
    }

    /**
     * One converter instance serves every read and write done by this DAO.
     */
    private final FormListVoConverter listConverter = new FormListVoConverter();

    @Override
    protected final void bindValues(DatabaseStatement stmt, FormBean entity) {
        // Statements are reused between entities, so clearing first makes a skipped null field
        // bind as NULL instead of the previous entity's value.
        stmt.clearBindings();

        String scense = entity.getScense();
        // A null scense leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        if (scense != null) {
            stmt.bindString(1, scense);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(2, md5);
        }

        List<FormListVo> list = entity.getList();
        if (list != null) {
            stmt.bindString(3, listConverter.convertToDatabaseValue(list));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform statement type; a change
     * to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FormBean entity) {
        stmt.clearBindings();

        String scense = entity.getScense();
        if (scense != null) {
            stmt.bindString(1, scense);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(2, md5);
        }

        List<FormListVo> list = entity.getList();
        if (list != null) {
            stmt.bindString(3, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FormBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the indexes stay
        // correct when other columns come first.
        FormBean entity = new FormBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // scense
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // md5
                cursor.isNull(offset + 2) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 2)) // list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FormBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column reads as the constructor
        // path.
        entity.setScense(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMd5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setList(cursor.isNull(offset + 2) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    /**
     * The key is the natural scense string, not the SQLite rowId, so insert leaves it unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(FormBean entity, long rowId) {
        return entity.getScense();
    }

    @Override
    public String getKey(FormBean entity) {
        if (entity != null) {
            return entity.getScense();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FormBean entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null argument.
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
        db.execSQL("CREATE TABLE " + constraint + "\"FORM_BEAN\" (" + //
                "\"SCENSE\" TEXT PRIMARY KEY NOT NULL ," + // 0: scense
                "\"MD5\" TEXT ," + // 1: md5
                "\"LIST\" TEXT);"); // 2: list
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORM_BEAN\"";
        db.execSQL(sql);
    }
}
