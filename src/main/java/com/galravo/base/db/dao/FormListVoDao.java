/*
 * greenDAO mapping for one form field definition as sixteen columns: thirteen nullable TEXT and
 * three NOT NULL INTEGER, two of the TEXT columns holding the data list and the nested showValue
 * list as converted text. Writes bind each field into a reused statement at its ordinal plus one,
 * skipping null strings and always binding the ints; reads go the other way, passing the columns
 * to the entity constructor or its setters in ordinal order. The key hooks return null or false
 * for every entity. The Properties ordinals, bind positions, constructor argument order and
 * createTable column order must stay aligned.
 */
package com.galravo.base.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galravo.base.db.convert.FormDataVoConverter;
import com.galravo.base.db.convert.ShowValueVoConverter;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.db.entity.ShowValueVo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table without a primary key; data and showValue are kept as JSON TEXT columns through
 * FormDataVoConverter and ShowValueVoConverter. insureds is transient and not stored.
 */
public class FormListVoDao extends AbstractDao<FormListVo, Void> {
    public static final String TABLENAME = "FORM_LIST_VO";

    public FormListVoDao(DaoConfig config) {
        super(config);
    }

    public FormListVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Ordinals 0 to 15 are the column indexes in a result row and, plus one, the bind
         * positions used by bindValues; adding a field means a new ordinal at the end and matching
         * changes in every method below.
         */
        public static final Property Type = new Property(0, String.class, "type", false, "TYPE");
        public static final Property Key = new Property(1, String.class, "key", false, "KEY");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * required, minLength and length are primitive int, so their columns are declared NOT NULL
         * and are never skipped on write.
         */
        public static final Property Required = new Property(3, int.class, "required", false, "REQUIRED");
        public static final Property MinLength = new Property(4, int.class, "minLength", false, "MIN_LENGTH");
        public static final Property Length = new Property(5, int.class, "length", false, "LENGTH");
        public static final Property Regex = new Property(6, String.class, "regex", false, "REGEX");
        public static final Property Placeholder = new Property(7, String.class, "placeholder", false, "PLACEHOLDER");
        public static final Property HintMsg = new Property(8, String.class, "hintMsg", false, "HINT_MSG");
        public static final Property Url = new Property(9, String.class, "url", false, "URL");
        public static final Property BackgroundUrl = new Property(10, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        public static final Property Value = new Property(11, String.class, "value", false, "VALUE");
        /**
         * DATA and SHOW_VALUE are String properties because the column holds converted text,
         * though the entity fields are lists.
         */
        public static final Property Data = new Property(12, String.class, "data", false, "DATA");
        public static final Property ShowValue = new Property(13, String.class, "showValue", false, "SHOW_VALUE");
        public static final Property ProductCode = new Property(14, String.class, "productCode", false, "PRODUCT_CODE");
        public static final Property ProductName = new Property(15, String.class, "productName", false, "PRODUCT_NAME");
    }

    /**
     * Each converter is created once per DAO and used in both directions: data is a flat list of
     * FormDataVo, showValue a list of lists of ShowValueVo.
     */
    private final FormDataVoConverter dataConverter = new FormDataVoConverter();
    private final ShowValueVoConverter showValueConverter = new ShowValueVoConverter();

    @Override
    protected final void bindValues(DatabaseStatement stmt, FormListVo entity) {
        // The statement is reused between entities; clearing first makes every skipped null field
        // bind as NULL rather than the last entity's value.
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        // The ints are bound without a null check, so these three columns always receive a number.
        stmt.bindLong(4, entity.getRequired());

        stmt.bindLong(5, entity.getMinLength());

        stmt.bindLong(6, entity.getLength());

        String regex = entity.getRegex();
        if (regex != null) {
            stmt.bindString(7, regex);
        }

        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(8, placeholder);
        }

        String hintMsg = entity.getHintMsg();
        if (hintMsg != null) {
            stmt.bindString(9, hintMsg);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }

        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(11, backgroundUrl);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(12, value);
        }

        // A null list leaves the column NULL and reads back as null; an empty list is not null, so
        // it goes through the converter like any other.
        List<FormDataVo> data = entity.getData();
        if (data != null) {
            stmt.bindString(13, dataConverter.convertToDatabaseValue(data));
        }

        // The nested list is converted as a whole into one string.
        List<List<ShowValueVo>> showValue = entity.getShowValue();
        if (showValue != null) {
            stmt.bindString(14, showValueConverter.convertToDatabaseValue(showValue));
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(15, productCode);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            // Position 16 is the last parameter, matching ordinal 15.
            stmt.bindString(16, productName);
        }
    }

    /**
     * Identical bindings for the platform SQLiteStatement; any change to the DatabaseStatement
     * overload must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FormListVo entity) {
        stmt.clearBindings();

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        stmt.bindLong(4, entity.getRequired());

        stmt.bindLong(5, entity.getMinLength());

        stmt.bindLong(6, entity.getLength());

        String regex = entity.getRegex();
        if (regex != null) {
            stmt.bindString(7, regex);
        }

        String placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(8, placeholder);
        }

        String hintMsg = entity.getHintMsg();
        if (hintMsg != null) {
            stmt.bindString(9, hintMsg);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }

        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(11, backgroundUrl);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(12, value);
        }

        List<FormDataVo> data = entity.getData();
        if (data != null) {
            stmt.bindString(13, dataConverter.convertToDatabaseValue(data));
        }

        List<List<ShowValueVo>> showValue = entity.getShowValue();
        if (showValue != null) {
            stmt.bindString(14, showValueConverter.convertToDatabaseValue(showValue));
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(15, productCode);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(16, productName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key type there is no key column to read.
        return null;
    }

    @Override
    public FormListVo readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 15, so the constructor's parameter order must match
        // Properties; offset shifts every index when this entity's columns do not start the row,
        // and the three int columns are read with getInt without a null check because they are NOT
        // NULL.
        FormListVo entity = new FormListVo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.getInt(offset + 3), // required
                cursor.getInt(offset + 4), // minLength
                cursor.getInt(offset + 5), // length
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // regex
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // placeholder
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hintMsg
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // backgroundUrl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // value
                cursor.isNull(offset + 12) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 12)), // data
                cursor.isNull(offset + 13) ? null : showValueConverter.convertToEntityProperty(cursor.getString(offset + 13)), // showValue
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // productCode
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // productName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FormListVo entity, int offset) {
        // Refreshes an existing instance in place, reading the same columns as the constructor
        // path.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRequired(cursor.getInt(offset + 3));
        entity.setMinLength(cursor.getInt(offset + 4));
        entity.setLength(cursor.getInt(offset + 5));
        entity.setRegex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlaceholder(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHintMsg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBackgroundUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setValue(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Only non-null text is handed to the converters; a NULL column sets the list to null.
        entity.setData(cursor.isNull(offset + 12) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setShowValue(cursor.isNull(offset + 13) ? null : showValueConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setProductCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProductName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /**
     * The entity has no primary key, so rows are never loaded, updated or deleted by key.
     */
    @Override
    protected final Void updateKeyAfterInsert(FormListVo entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(FormListVo entity) {
        // With a Void key type no entity has a key value.
        return null;
    }

    @Override
    public boolean hasKey(FormListVo entity) {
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
        // An empty constraint string gives a plain CREATE TABLE, which fails if the table already
        // exists; the column order follows the Property ordinals.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FORM_LIST_VO\" (" + //
                "\"TYPE\" TEXT ," + // 0: type
                "\"KEY\" TEXT ," + // 1: key
                "\"TITLE\" TEXT ," + // 2: title
                "\"REQUIRED\" INTEGER NOT NULL ," + // 3: required
                "\"MIN_LENGTH\" INTEGER NOT NULL ," + // 4: minLength
                "\"LENGTH\" INTEGER NOT NULL ," + // 5: length
                "\"REGEX\" TEXT ," + // 6: regex
                "\"PLACEHOLDER\" TEXT ," + // 7: placeholder
                "\"HINT_MSG\" TEXT ," + // 8: hintMsg
                "\"URL\" TEXT ," + // 9: url
                "\"BACKGROUND_URL\" TEXT ," + // 10: backgroundUrl
                "\"VALUE\" TEXT ," + // 11: value
                "\"DATA\" TEXT ," + // 12: data
                "\"SHOW_VALUE\" TEXT ," + // 13: showValue
                "\"PRODUCT_CODE\" TEXT ," + // 14: productCode
                "\"PRODUCT_NAME\" TEXT);"); // 15: productName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORM_LIST_VO\"";
        db.execSQL(sql);
    }
}
