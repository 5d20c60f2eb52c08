/*
 * Maps User objects to the USER table, whose columns are a text userId primary key, seven more
 * text columns, a nullable integer time and a non-null integer flag. bindValues writes parameters
 * 1 to 10, and readEntity reads columns offset to offset+9, both in Properties order; createTable
 * declares the columns in that same order. The two non-text columns need their own handling.
 * lastTime is a boxed Long that may be absent, while remember is a primitive boolean stored as 1
 * or 0 and is therefore always bound.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The login user; keyed by the fixed userId "loginUser". String fields arrive here already encrypted by
 * UserEncryptionHelper.
 */
public class UserDao extends AbstractDao<User, String> {
    /**
     * The same name is also written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "USER";

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Ordinals run from 0 to 9 and equal column positions. LastTime is a boxed Long so it can be
     * absent, whereas Remember is a primitive and always has a value.
     */
    public static class Properties {
        public static final Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public static final Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public static final Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public static final Property ChannelName = new Property(3, String.class, "channelName", false, "CHANNEL_NAME");
        public static final Property ChannelCode = new Property(4, String.class, "channelCode", false, "CHANNEL_CODE");
        public static final Property CompanyCode = new Property(5, String.class, "companyCode", false, "COMPANY_CODE");
        public static final Property AgentCompanyCode = new Property(6, String.class, "agentCompanyCode", false, "AGENT_COMPANY_CODE");
        public static final Property Token = new Property(7, String.class, "token", false, "TOKEN");
        public static final Property LastTime = new Property(8, Long.class, "lastTime", false, "LAST_TIME");
        public static final Property Remember = new Property(9, boolean.class, "remember", false, "REMEMBER");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Resetting to NULL first keeps a skipped null field from carrying over the previous
        // entity's value on a reused statement.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }

        String channelCode = entity.getChannelCode();
        if (channelCode != null) {
            stmt.bindString(5, channelCode);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(6, companyCode);
        }

        String agentCompanyCode = entity.getAgentCompanyCode();
        if (agentCompanyCode != null) {
            stmt.bindString(7, agentCompanyCode);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }

        // A null lastTime is skipped so the column stays NULL; passing it to bindLong would unbox
        // null and throw.
        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(9, lastTime);
        }

        // Bound unconditionally, true as 1 and false as 0, which satisfies the NOT NULL constraint
        // on REMEMBER.
        stmt.bindLong(10, entity.getRemember() ? 1L : 0L);
    }

    /**
     * Uses the same layout as the DatabaseStatement overload; positions 9 and 10 carry the two
     * integer columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }

        String channelCode = entity.getChannelCode();
        if (channelCode != null) {
            stmt.bindString(5, channelCode);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(6, companyCode);
        }

        String agentCompanyCode = entity.getAgentCompanyCode();
        if (agentCompanyCode != null) {
            stmt.bindString(7, agentCompanyCode);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }

        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(9, lastTime);
        }

        stmt.bindLong(10, entity.getRemember() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, read at offset; a NULL column gives
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Column offset+i feeds constructor argument i. lastTime is checked for NULL first so an
        // absent time stays null instead of becoming a number. remember treats any nonzero value
        // as true, so a stored 1 reads as true and 0 as false.
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channelName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyCode
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // agentCompanyCode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // token
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lastTime
                cursor.getShort(offset + 9) != 0 // remember
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing instance using the same column order as the
        // constructor form.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAgentCompanyCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // No null check is needed here because REMEMBER is declared NOT NULL.
        entity.setRemember(cursor.getShort(offset + 9) != 0);
    }

    /**
     * The key is the natural userId string, not the SQLite rowId, so insert leaves it unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        return entity.getUserId();
    }

    @Override
    public String getKey(User entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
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
        // USER_ID is NOT NULL, so an entity with a null userId cannot be inserted, and REMEMBER is
        // NOT NULL to match its unconditional binding. LAST_TIME stays nullable, matching the
        // boxed Long. Without IF NOT EXISTS, SQLite reports an error if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"USERNAME\" TEXT ," + // 1: username
                "\"PASSWORD\" TEXT ," + // 2: password
                "\"CHANNEL_NAME\" TEXT ," + // 3: channelName
                "\"CHANNEL_CODE\" TEXT ," + // 4: channelCode
                "\"COMPANY_CODE\" TEXT ," + // 5: companyCode
                "\"AGENT_COMPANY_CODE\" TEXT ," + // 6: agentCompanyCode
                "\"TOKEN\" TEXT ," + // 7: token
                "\"LAST_TIME\" INTEGER ," + // 8: lastTime
                "\"REMEMBER\" INTEGER NOT NULL);"); // 9: remember
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }
}
