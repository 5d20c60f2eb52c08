/*
 * Robolectric round-trip test of the local database through DataHelper. A remembered login user is
 * saved, checked to be stored with a password that differs from the plain one, and read back field
 * by field. Then a login-scene form with a picker row, its option data and a show-value condition
 * is saved and read back. A scene that was never saved must read back as null.
 */
package com.galravo.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galravo.base.CommonApplication;
import com.galravo.base.db.constant.DbConstant;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.FormDataVo;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.db.entity.ShowValueVo;
import com.galravo.base.db.entity.User;
import com.galravo.module_login.helper.DataHelper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 登录用户与场景表单经 DataHelper/DBHelper 存入 GalraVo.db 后再读回。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class DBHelperTest {

    @Before
    public void setUp() {
        // Initialises the database singleton before each test; the DataHelper calls below store
        // through it.
        DBHelper.getInstance().init(false);
    }

    @Test
    public void savesLoginUserAndFormAndReadsThemBack() {
        long rememberedAt = System.currentTimeMillis();
        User user = new User();
        user.setUserId(DbConstant.LOGIN_USER);
        user.setUsername("zhangsan");
        user.setPassword("Abc12345");
        user.setChannelName("银保渠道");
        user.setChannelCode("02");
        user.setToken("token-1");
        user.setLastTime(rememberedAt);
        user.setRemember(true);
        DataHelper.getInstance().saveUserInfo(user);

        // 库中的字符串字段是密文
        User stored = (User) DBHelper.getInstance().queryAll(User.class).get(0);
        // Reading straight through DBHelper bypasses DataHelper's decryption, so the raw stored
        // password must differ from the one that was saved.
        assertNotEquals("Abc12345", stored.getPassword());

        // DataHelper's read returns the decrypted values, which must equal those saved.
        User read = DataHelper.getInstance().getUserInfo();
        assertEquals("zhangsan", read.getUsername());
        assertEquals("Abc12345", read.getPassword());
        assertEquals("银保渠道", read.getChannelName());
        assertEquals("02", read.getChannelCode());
        assertEquals("token-1", read.getToken());
        // A field that was never set reads back as an empty string rather than null.
        assertEquals("", read.getCompanyCode());
        // 记住密码的时间随解密一起带回，30 天过期判断依赖它
        assertEquals(rememberedAt, (long) read.getLastTime());
        assertTrue(read.getRemember());

        FormListVo channel = new FormListVo();
        channel.setType("picker");
        channel.setKey("channel");
        channel.setTitle("渠道");
        channel.setRequired(1);
        // One option whose value "02" is checked after the read.
        channel.setData(Collections.singletonList(new FormDataVo("银保渠道", "02")));
        // showValue is a list of lists of conditions; one nested condition is enough to show the
        // nesting survives storage.
        channel.setShowValue(Collections.singletonList(
                Collections.singletonList(new ShowValueVo("login", "username", "=", "zhangsan"))));
        FormBean form = new FormBean();
        form.setMd5("md5-1");
        form.setList(Collections.singletonList(channel));
        // Forms are stored per scene constant, which getFormByScense uses as the key when reading.
        DataHelper.getInstance().saveScenseForm(DbConstant.SCENSE_LOGIN, form);

        FormBean readForm = DataHelper.getInstance().getFormByScense(DbConstant.SCENSE_LOGIN);
        assertEquals("md5-1", readForm.getMd5());
        FormListVo readChannel = readForm.getList().get(0);
        assertEquals("channel", readChannel.getKey());
        assertEquals(1, readChannel.getRequired());
        assertEquals("02", readChannel.getData().get(0).getValue());
        assertEquals("=", readChannel.getShowValue().get(0).get(0).getCondition());
        // A scene with no saved form returns null, not an empty form.
        assertNull(DataHelper.getInstance().getFormByScense(DbConstant.SCENSE_RESET_PWD));
    }
}
