/*
 * Maps ShowValueVo objects to the SHOW_VALUE_VO table, which has four nullable text columns and no
 * primary key; that is why the key type is Void. bindValues fills parameters 1 to 4, and
 * readEntity reads columns offset to offset+3, both in Properties order, which must match the
 * column order in createTable. No column is unique, so inserting the same values twice stores two
 * identical rows.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.entity.ShowValueVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table without a primary key.
 */
public class ShowValueVoDao extends AbstractDao<ShowValueVo, Void> {
    /**
     * The same name is also written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "SHOW_VALUE_VO";

    public ShowValueVoDao(DaoConfig config) {
        super(config);
    }

    public ShowValueVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Unlike the keyed DAOs, none of the four properties is flagged as a primary key.
     */
    public static class Properties {
        public static final Property ParentKey = new Property(0, String.class, "parentKey", false, "PARENT_KEY");
        public static final Property Key = new Property(1, String.class, "key", false, "KEY");
        public static final Property Condition = new Property(2, String.class, "condition", false, "CONDITION");
        public static final Property Value = new Property(3, String.class, "value", false, "VALUE");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShowValueVo entity) {
        // Clearing first keeps a null field from inheriting the value a reused statement held for
        // the previous entity. The bind position is the Property ordinal plus one, so Value
        // (ordinal 3) binds at 4.
        stmt.clearBindings();

        String parentKey = entity.getParentKey();
        if (parentKey != null) {
            stmt.bindString(1, parentKey);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(3, condition);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    /**
     * Must bind the same four positions as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShowValueVo entity) {
        stmt.clearBindings();

        String parentKey = entity.getParentKey();
        if (parentKey != null) {
            stmt.bindString(1, parentKey);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(3, condition);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }

    @Override
    public ShowValueVo readEntity(Cursor cursor, int offset) {
        // Column offset+i feeds constructor argument i; the offset is nonzero when these columns
        // follow other columns in the same cursor row.
        ShowValueVo entity = new ShowValueVo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // parentKey
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // condition
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShowValueVo entity, int offset) {
        // Overwrites all four fields of an existing instance; a NULL column resets the field to
        // null.
        entity.setParentKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCondition(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The entity has no primary key, so rows are never loaded, updated or deleted by key.
     */
    @Override
    protected final Void updateKeyAfterInsert(ShowValueVo entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(ShowValueVo entity) {
        // Always null, which agrees with hasKey returning false.
        return null;
    }

    @Override
    public boolean hasKey(ShowValueVo entity) {
        // False for every entity, so no instance is treated as already holding a key.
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
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is unconstrained nullable TEXT, so any mix of null fields is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOW_VALUE_VO\" (" + //
                "\"PARENT_KEY\" TEXT ," + // 0: parentKey
                "\"KEY\" TEXT ," + // 1: key
                "\"CONDITION\" TEXT ," + // 2: condition
                "\"VALUE\" TEXT);"); // 3: value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOW_VALUE_VO\"";
        db.execSQL(sql);
    }
}
