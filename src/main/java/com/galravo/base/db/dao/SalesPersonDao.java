/*
 * Maps SalesPerson objects to rows of the SALES_PERSON table for greenDAO, with userId as a text
 * primary key and five nullable text columns. Writes go through the two bindValues overloads,
 * which fill statement parameters 1 to 6 in Properties order. Reads go through readEntity, which
 * takes cursor columns offset to offset+5 in the same order. The column order in createTable, the
 * Property ordinals, the bind positions and the SalesPerson constructor's argument order must stay
 * in step, because reordering any one of them shifts values into the wrong field.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.entity.SalesPerson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The logged-in sales person; keyed by the fixed userId "salesPerson".
 */
public class SalesPersonDao extends AbstractDao<SalesPerson, String> {
    /**
     * The same name is also written literally in createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "SALES_PERSON";

    public SalesPersonDao(DaoConfig config) {
        super(config);
    }

    public SalesPersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column metadata for building queries; each Property's first argument is its column position,
     * and only UserId is flagged as the primary key.
     */
    public static class Properties {
        public static final Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Channel = new Property(2, String.class, "channel", false, "CHANNEL");
        public static final Property Organization = new Property(3, String.class, "organization", false, "ORGANIZATION");
        public static final Property IdType = new Property(4, String.class, "idType", false, "ID_TYPE");
        public static final Property IdNum = new Property(5, String.class, "idNum", false, "ID_NUM");
    }

    /**
     * Bind positions are 1-based, one above the Property ordinal: IdNum has ordinal 5 and binds at
     * position 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalesPerson entity) {
        // Every parameter is reset to NULL first because a statement may be reused; a field that
        // is null here is skipped below and would otherwise keep the value bound for the previous
        // entity.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(3, channel);
        }

        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(4, organization);
        }

        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(5, idType);
        }

        String idNum = entity.getIdNum();
        if (idNum != null) {
            stmt.bindString(6, idNum);
        }
    }

    /**
     * Binds the platform SQLiteStatement with exactly the same positions as the DatabaseStatement
     * overload; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalesPerson entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(3, channel);
        }

        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(4, organization);
        }

        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(5, idType);
        }

        String idNum = entity.getIdNum();
        if (idNum != null) {
            stmt.bindString(6, idNum);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset rather than at
        // column 0; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SalesPerson readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's six columns start partway through a wider cursor row;
        // column offset+i feeds constructor argument i.
        SalesPerson entity = new SalesPerson( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channel
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // organization
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // idType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // idNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SalesPerson entity, int offset) {
        // Refills an existing instance in place with the same column order as the constructor
        // form; an SQL NULL becomes a Java null.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrganization(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The key is the natural userId string, not the SQLite rowId, so insert leaves it unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(SalesPerson entity, long rowId) {
        return entity.getUserId();
    }

    @Override
    public String getKey(SalesPerson entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SalesPerson entity) {
        // An entity whose userId is null counts as having no key.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table by their key.
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is NOT NULL, so inserting an entity with a null userId fails the constraint,
        // since bindValues leaves that parameter NULL. Without IF NOT EXISTS, SQLite reports an
        // error if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"SALES_PERSON\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NAME\" TEXT ," + // 1: name
                "\"CHANNEL\" TEXT ," + // 2: channel
                "\"ORGANIZATION\" TEXT ," + // 3: organization
                "\"ID_TYPE\" TEXT ," + // 4: idType
                "\"ID_NUM\" TEXT);"); // 5: idNum
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALES_PERSON\"";
        db.execSQL(sql);
    }
}
