/*
 * Opens the database through greenDAO's DaoMaster.OpenHelper and replaces its upgrade step with a
 * full reset. onUpgrade logs the version change, drops every table and then calls onCreate, so
 * after any version change the schema is the new one and all previously stored rows are gone.
 */
package com.galravo.base.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galravo.base.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库打开帮助类。表在 DaoMaster.OpenHelper.onCreate 中创建。
 * 库中只有可重新获取的数据（表单、配置随 md5 从服务端重新拉取，用户与销售人员在登录时重新保存），
 * 所以升级时删除所有表后按新结构重建。
 */
public class StSQLiteOpenHelper extends DaoMaster.OpenHelper {

    public StSQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    public StSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The order matters: tables are dropped first so that onCreate can create them again
        // without clashing with the old ones; true lets the drop statements skip tables that do
        // not exist.
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by recreating all tables");
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
