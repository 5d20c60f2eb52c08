/*
 * Wraps DBHelper with typed read, insert-or-replace, update and delete calls for four entity
 * types: sales person, global config, scene form and user. Each read builds a property list and a
 * value list with one entry each, queries one object, logs it as JSON and casts it, giving null
 * when nothing is found. Config and form records are looked up by their scense value, while the
 * sales person and the user are looked up under fixed user ids. User records are encoded by
 * UserEncryptionHelper on save and update and decoded on read, so user data needs to go through
 * these methods to stay readable.
 */
package com.galravo.module_login.helper;

import com.galravo.base.db.DBHelper;
import com.galravo.base.db.dao.ConfigBeanDao;
import com.galravo.base.db.dao.FormBeanDao;
import com.galravo.base.db.dao.SalesPersonDao;
import com.galravo.base.db.dao.UserDao;
import com.galravo.base.db.entity.ConfigBean;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.SalesPerson;
import com.galravo.base.db.entity.User;
import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：存储和读取数据帮组类 <br>
 */
public class DataHelper {

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class.
     */
    private static class SingleHolder {
        private static final DataHelper INSTANCE = new DataHelper();
    }

    public static synchronized DataHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void deleteSalesPerson(SalesPerson salesPerson) {
        DBHelper.getInstance().delete(SalesPerson.class, salesPerson);
    }

    public void deleteScenseConfig(ConfigBean configBean) {
        DBHelper.getInstance().delete(ConfigBean.class, configBean);
    }

    public void deleteScenseForm(FormBean formBean) {
        DBHelper.getInstance().delete(FormBean.class, formBean);
    }

    public void deleteUserInfo(User user) {
        DBHelper.getInstance().delete(User.class, user);
    }

    public ConfigBean getConfigByScense(String scense) {

        // pros holds the property and obj holds the value at the same index; the single pair here
        // restricts the query to the given scense.
        List pros = new ArrayList<>();
        List<Object> obj = new ArrayList<>();

        pros.add(ConfigBeanDao.Properties.Scense);
        obj.add(scense);

        Object object = DBHelper.getInstance().query(ConfigBean.class, pros, obj);
        CLog.i("获取到的数据库中存储的全局配置数据-----" + GsonUtils.getInstance().toJson(object));
        // query returns Object, so the cast relies on DBHelper returning a ConfigBean for
        // ConfigBean.class.
        return object == null ? null : (ConfigBean) object;
    }

    public FormBean getFormByScense(String scense) {

        List pros = new ArrayList<>();
        List<Object> obj = new ArrayList<>();

        pros.add(FormBeanDao.Properties.Scense);
        obj.add(scense);

        Object object = DBHelper.getInstance().query(FormBean.class, pros, obj);
        CLog.i("获取到的数据库中存储的场景配置数据-----" + GsonUtils.getInstance().toJson(object));
        return object == null ? null : (FormBean) object;
    }

    public SalesPerson getSalesPerson() {

        List pros = new ArrayList<>();
        List<Object> obj = new ArrayList<>();

        // The sales person is always read under the fixed id "salesPerson"; a record stored under
        // another UserId is not found here.
        pros.add(SalesPersonDao.Properties.UserId);
        obj.add("salesPerson");

        Object object = DBHelper.getInstance().query(SalesPerson.class, pros, obj);
        CLog.i("获取到的数据库中存储的销售人员信息数据-----" + GsonUtils.getInstance().toJson(object));
        return object == null ? null : (SalesPerson) object;
    }

    public User getUserInfo() {

        List pros = new ArrayList<>();
        List<Object> obj = new ArrayList<>();

        // The user is always read under the fixed id "loginUser".
        pros.add(UserDao.Properties.UserId);
        obj.add("loginUser");

        Object object = DBHelper.getInstance().query(User.class, pros, obj);
        // The logged JSON is the record as stored, before decoding.
        CLog.i("获取到的数据库中存储的用户信息数据-----" + GsonUtils.getInstance().toJson(object));

        return object == null ? null : UserEncryptionHelper.decodeUserInfo((User) object);
    }

    public long saveSalesPerson(SalesPerson salesPerson) {
        // The long from insertOrReplace is logged and returned unchanged.
        long result = DBHelper.getInstance().insertOrReplace(SalesPerson.class, salesPerson);
        CLog.i("存储到数据库中的销售人员信息结果-----" + result);
        return result;
    }

    public long saveScenseConfig(ConfigBean configBean) {

        long result = DBHelper.getInstance().insertOrReplace(ConfigBean.class,
                configBean);
        CLog.i("存储到数据库中的全局配置结果-----" + result);
        return result;
    }

    public long saveScenseForm(String scenseMark, FormBean scenseForm) {
        // The scense mark is set on the form before writing, so getFormByScense with the same mark
        // finds it.
        scenseForm.setScense(scenseMark);
        long result = DBHelper.getInstance().insertOrReplace(FormBean.class,
                scenseForm);
        CLog.i("存储到数据库中的场景配置结果-----" + result);
        return result;
    }

    public long saveUserInfo(User userInfo) {

        // Encodes before storing, so the decode in getUserInfo gets back the plain values.
        userInfo = UserEncryptionHelper.encryptionUserInfo(userInfo);

        long result = DBHelper.getInstance().insertOrReplace(User.class,
                userInfo);
        CLog.i("存储到数据库中的用户信息结果-----" + result);
        return result;
    }

    public void updateSalesPerson(SalesPerson salesPerson) {
        DBHelper.getInstance().update(SalesPerson.class, salesPerson);
    }

    public void updateScenseConfig(ConfigBean configBean) {
        DBHelper.getInstance().update(ConfigBean.class, configBean);
    }

    public void updateScenseForm(FormBean formBean) {
        DBHelper.getInstance().update(FormBean.class, formBean);
    }

    public void updateUserInfo(User user) {
        // Encrypted before writing, like saveUserInfo, so getUserInfo can decode it.
        user = UserEncryptionHelper.encryptionUserInfo(user);
        DBHelper.getInstance().update(User.class, user);
    }
}
