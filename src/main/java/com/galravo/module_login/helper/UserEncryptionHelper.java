/*
 * Encrypts and decrypts the String fields of a User by reflection, using StAesEncryption with one
 * fixed key string. Each declared field name is capitalised to find its getter and setter by the
 * get/set naming rule, so a field without a matching public method is skipped after a printed
 * stack trace. encryptionUserInfo changes the given User in place and leaves userId as it is.
 * decodeUserInfo builds a new User, decrypts Strings, and copies userId, Long and boolean fields
 * unchanged. Any reflection error only prints, and the loop moves on to the next field.
 */
package com.galravo.module_login.helper;

import android.text.TextUtils;

import com.galravo.base.db.entity.User;
import com.galravo.base.util.StAesEncryption;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class UserEncryptionHelper {

    /**
     * 加密
     */
    public static User encryptionUserInfo(User user) {
        // getDeclaredFields lists only fields declared on this runtime class, not inherited ones,
        // and in no guaranteed order.
        Class userCla = (Class) user.getClass();
        Field[] fs = userCla.getDeclaredFields();
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            String name = f.getName();
            // userId is never encrypted, which matches decodeUserInfo copying it without
            // decryption.
            if (TextUtils.equals(name, "userId")) {
                continue;
            }
            //将属性的首字符大写
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
            Type type = f.getGenericType();
            // For a plain String field, Type.toString yields exactly "class java.lang.String".
            // Primitive, other class and generic types give other text and are left untouched.
            if (type.toString().equals("class java.lang.String")) { // 如果type是类类型，则前面包含"class "，后面跟类名
                try {
                    Method m = (Method) user.getClass().getMethod("get" + name);
                    //给私有属性授权
                    fs[i].setAccessible(true);
                    String value = (String) m.invoke(user);

                    // Null and empty values stay as they are; decodeUserInfo later turns both into
                    // "".
                    if (!TextUtils.isEmpty(value)) {
                        String encryptedValue = StAesEncryption.encrypt(value, "AES_KEY_PLACEHOLDER_0123456789AB");
                        if (null != value) {
                            // The setter receives the ciphertext, so the caller's User object
                            // itself is changed and then returned.
                            user.getClass().getMethod("set" + name, String.class).invoke(user, encryptedValue);
                        }
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }

    /**
     * 解密
     */
    public static User decodeUserInfo(User user) {
        // Fields of any type not handled below keep whatever User's no-argument constructor gives
        // them.
        User newUser = new User();
        Class userCla = (Class) user.getClass();
        Field[] fs = userCla.getDeclaredFields();

        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            String name = f.getName();
            //将属性的首字符大写
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
            Type type = f.getGenericType();
            try {
                // The getter is looked up before the type checks, so a field without a public
                // getter is skipped whatever its type, userId included.
                Method m = (Method) user.getClass().getMethod("get" + name);
                //给私有属性授权
                fs[i].setAccessible(true);
                // The check runs after capitalisation, so field "userId" matches "UserId".
                if (name.equals("UserId")) {
                    newUser.setUserId(user.getUserId());
                } else if (type.toString().equals("class java.lang.String")) { // 如果type是类类型，则前面包含"class "，后面跟类名
                    String value = (String) m.invoke(user);
                    // A null or empty value becomes "" in the new User, not null.
                    String newValue = "";
                    if (!TextUtils.isEmpty(value)) {
                        newValue = StAesEncryption.decrypt(value, "AES_KEY_PLACEHOLDER_0123456789AB");
                    }
                    User.class.getMethod("set" + name, String.class).invoke(newUser, newValue);
                } else if (type.toString().equals("class java.lang.Long")) {
                    Long value = (Long) m.invoke(user);
                    User.class.getMethod("set" + name, Long.class).invoke(newUser, value);
                } else if (type.toString().equals("boolean")) {
                    Boolean value = (Boolean) m.invoke(user);
                    User.class.getMethod("set" + name, boolean.class).invoke(newUser, value);
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return newUser;
    }
}
