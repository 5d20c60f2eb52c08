package com.galravo.stubserver;

/*
 * Part of the stand-in backend server (see StubServer): accounts, sessions and what the app reads
 * before and around login — server-configured forms, global switches, version check, SMS codes,
 * activation, password reset, unbind, partner tokens, event logs.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class AccountHandlers {

    private AccountHandlers() {
    }

    /**
     * Called once with the server; every handler keeps a reference to the same Store, so a change
     * made by one is seen by the next request.
     */
    static void register(StubServer s) {
        Store st = s.store;

        s.route("auth/login", false, c -> {
            checkFormMd5(st, c, "1");
            // The username field is tried first as an account name and then as a phone number;
            // when neither matches, the reply is 2927.
            Store.Account a = st.accounts.get(c.str("username"));
            if (a == null) a = st.accountByPhone(c.str("username"));
            if (a == null) throw new StubServer.ApiError(2927, "账号不存在");
            // The checks run in this order, so a resigned account reports 2929 even when its
            // password is wrong; the password is compared only through Store.hash, never as plain
            // text.
            if (Json.bool(a.a, "resigned")) throw new StubServer.ApiError(2929, "账号已离职");
            if (!a.activated()) throw new StubServer.ApiError(2930, "账号未激活,请先激活账号");
            if (!Store.hash(c.str("password")).equals(a.passwordHash)) {
                throw new StubServer.ApiError(4110, "用户名或密码错误");
            }
            // An empty device number leaves the earlier binding in place.
            if (!c.deviceNum().isEmpty()) a.device = c.deviceNum();
            return accountBean(a, st.newSession(a));
        });

        s.route("auth/logout", false, c -> {
            // Only the session of the given token is ended; the route needs no valid session, so
            // logging out twice still succeeds.
            st.endSession(c.token());
            return null;
        });

        s.route("auth/tokenCheck", true, c -> new JsonObject());

        s.route("auth/unbind", true, c -> {
            s.log("unbind " + c.account.username + " from device " + c.account.device);
            c.account.device = "";
            // Besides clearing the binding, every session of the account is ended through
            // Store.endSessions, not only the caller's.
            st.endSessions(c.account);
            return new JsonObject();
        });

        s.route("system/send/sms", false, c -> {
            String phone = c.str("phoneNum");
            String type = c.str("type");
            Store.Account a = st.accountByPhone(phone);
            if (a == null) throw new StubServer.ApiError(2927, "该手机号未绑定账号");
            // Type "1" is activation and any other value is reset: an activation code is refused
            // for an activated account, a reset code for one not yet activated.
            if ("1".equals(type) && a.activated()) throw new StubServer.ApiError(2923, "账号已激活");
            if (!"1".equals(type) && !a.activated()) throw new StubServer.ApiError(2930, "账号未激活,请先激活账号");
            String code = st.sendSms(phone, type);
            // The code is not sent anywhere; it is written to the server log, where it can be
            // read.
            s.log("SMS to " + phone + " (" + ("1".equals(type) ? "激活" : "重置密码") + "): 验证码 " + code);
            return null;
        });

        s.route("auth/account/activate", false, c -> {
            checkFormMd5(st, c, "2");
            // An empty username falls back to agentCode; when both are empty the account is found
            // by phone alone.
            Store.Account a = findByNameOrPhone(st, c.str("username").isEmpty() ? c.str("agentCode") : c.str("username"), c.str("phoneNum"));
            if (a.activated()) throw new StubServer.ApiError(2923, "账号已激活");
            setPassword(st, a, c, "1");
            a.a.addProperty("activated", true);
            // Activation sets reset to 0, and the reply carries an empty token, so the app must
            // still log in.
            a.a.addProperty("reset", 0);
            return accountBean(a, "");
        });

        s.route("system/reset/password", false, c -> {
            checkFormMd5(st, c, "3");
            Store.Account a = findByNameOrPhone(st, c.str("username"), c.str("phoneNum"));
            if (!a.activated()) throw new StubServer.ApiError(2930, "账号未激活,请先激活账号");
            // The code is checked under SMS type "2", while activation checks type "1".
            setPassword(st, a, c, "2");
            a.a.addProperty("reset", 0);
            // The account's sessions are ended once the new password is stored.
            st.endSessions(a);
            return accountBean(a, "");
        });

        s.route("system/app/version/update", false, c -> Json.obj(st.data, "version"));

        s.route("switch/list", false, c -> {
            JsonArray out = new JsonArray();
            JsonObject groups = Json.obj(st.data, "switches");
            // The body is an array of group names; each group's keys become {configKey,
            // configValue} pairs, in the order of the groups asked.
            for (JsonElement key : c.array()) {
                JsonObject group = Json.obj(groups, key.getAsString());
                for (String k : group.keySet()) {
                    out.add(Json.of("configKey", k, "configValue", Json.str(group, k)));
                }
            }
            return out;
        });

        s.route("formconf/form", false, c -> {
            JsonObject form = form(st, c.str("type"));
            if (form == null) throw new StubServer.ApiError(1001, "表单不存在");
            return form;
        });

        // The agreement popup's page: the document named by ?url= (a page of this server) in a frame.
        s.route("privacyAgreement", false, c -> new StubServer.Raw(200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>隐私政策</title></head>"
                + "<body style=\"margin:0\"><iframe src=\"" + c.query.getOrDefault("url", "").replace("\"", "%22")
                + "\" style=\"border:0;width:100%;height:100vh\"></iframe></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));

        s.route("sinosig/token/verify", false, c -> {
            // Both token and source must match one entry; the first such entry gives the agentNo,
            // and no match gives 4001.
            for (JsonElement e : Json.arr(st.data, "partnerTokens")) {
                JsonObject t = e.getAsJsonObject();
                if (Json.str(t, "token").equals(c.str("token")) && Json.str(t, "source").equals(c.str("source"))) {
                    return Json.of("agentNo", Json.str(t, "agentNo"));
                }
            }
            throw new StubServer.ApiError(4001, "令牌无效或已过期");
        });

        s.route("agent/LicenseManagementByOrg", true, c ->
                Json.of("saler_idcard_management", Json.str(c.account.a, "salerIdcardManagement")));

        s.route("auth/account/getAppSupportRemote", true, c -> {
            Store.Account a = st.accounts.get(c.str("userName"));
            // An unknown or empty userName falls back to the caller's own account.
            if (a == null) a = c.account;
            return Json.of("supportRemote", Json.num(a.a, "supportRemote"), "username", a.username);
        });

        s.route("getFromCompany/salesLicense", true, c -> {
            if (!Json.bool(c.account.a, "licensed")) throw new StubServer.ApiError(4005, "销售资格校验未通过");
            return null;
        });

        s.route("eventLog/record", false, c -> {
            // The token is optional: events sent without a valid session are stored with an empty
            // username.
            Store.Account a = st.sessionAccount(c.token());
            for (JsonElement e : c.array()) {
                // Each event is copied before the username is added, so the request's array is not
                // changed.
                JsonObject ev = e.getAsJsonObject().deepCopy();
                ev.addProperty("username", a == null ? "" : a.username);
                st.events.add(ev);
                s.log("event " + Json.str(ev, "eventType") + " trace " + Json.str(ev, "traceId") + " by " + Json.str(ev, "username"));
            }
            return null;
        });
    }

    /** The server-configured form of one scene type: {md5, scense, list}; the md5 is that of the list. */
    static JsonObject form(Store st, String type) {
        JsonObject f = Json.obj(Json.obj(st.data, "forms"), type);
        // An empty object here means the type has no form configured, and the caller gets null.
        if (f.size() == 0) return null;
        JsonArray list = Json.arr(f, "list");
        // The md5 is taken over the list's JSON text, so any change to the list gives a new md5.
        String md5 = Store.hex(Store.digest("MD5", list.toString().getBytes(StandardCharsets.UTF_8)));
        return Json.of("md5", md5, "scense", Json.str(f, "scene"), "list", list);
    }

    /** A request made from an older version of the form is refused with 10001, and the app fetches the form again. */
    static void checkFormMd5(Store st, StubServer.Call c, String type) {
        String md5 = c.str("md5");
        JsonObject form = form(st, type);
        // A request with no md5, or a type with no form, is not checked.
        if (!md5.isEmpty() && form != null && !md5.equals(Json.str(form, "md5"))) {
            throw new StubServer.ApiError(10001, "表单已更新,请重新填写");
        }
    }

    private static Store.Account findByNameOrPhone(Store st, String name, String phone) {
        // A name takes precedence over the phone, but the phone given must still equal the
        // account's phone; an account found by phone passes that check.
        Store.Account a = name.isEmpty() ? st.accountByPhone(phone) : st.accounts.get(name);
        if (a == null) throw new StubServer.ApiError(2927, "账号不存在");
        if (!a.phone().equals(phone)) throw new StubServer.ApiError(2927, "手机号与账号不匹配");
        return a;
    }

    /** Checks the SMS code and the new password (twice the same, the form's rule) and stores it. */
    private static void setPassword(Store st, Store.Account a, StubServer.Call c, String smsType) {
        String pwd = c.str("password");
        // The confirmation is compared only when it is sent.
        if (!c.str("resetPassword").isEmpty() && !pwd.equals(c.str("resetPassword"))) {
            throw new StubServer.ApiError(-6, "两次密码输入不一致");
        }
        if (!passwordOk(pwd)) {
            throw new StubServer.ApiError(-6, "密码至少6位,且不能存在3位及以上连续或重复的字符");
        }
        if (!st.useSms(a.phone(), smsType, c.str("validateCode"))) {
            throw new StubServer.ApiError(4110, "验证码错误或已过期");
        }
        a.passwordHash = Store.hash(pwd);
    }

    static boolean passwordOk(String pwd) {
        if (pwd.length() < 6) return false;
        // Each run of three characters is tested: equal steps of -1, 0 or +1 mean a sequence or a
        // repeat. "abc123" fails at a,b,c (steps 1 and 1); "112233" passes, since no two
        // neighbouring steps are equal (0 then 1, 1 then 0, and so on).
        for (int i = 1; i + 1 < pwd.length(); i++) {
            int d1 = pwd.charAt(i) - pwd.charAt(i - 1);
            int d2 = pwd.charAt(i + 1) - pwd.charAt(i);
            if (d1 == d2 && Math.abs(d1) <= 1) return false;
        }
        return true;
    }

    /** LoginBean (and the HttpUtils login's fields): the account's public data plus the token. */
    static JsonObject accountBean(Store.Account a, String token) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "phoneNum", "employeeId", "marketingChannel", "branchId", "branchName",
                "subBranchId", "subBranchName", "directlyAgencyId", "directlyAgencyName", "idCardType", "idCardNo",
                "role", "reset", "licensed"}) {
            // Only keys the account holds are copied; a missing key is left out of the reply
            // rather than sent as null.
            if (a.a.has(k)) o.add(k, a.a.get(k));
        }
        o.addProperty("token", token);
        return o;
    }
}
