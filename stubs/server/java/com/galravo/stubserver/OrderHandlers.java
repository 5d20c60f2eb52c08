package com.galravo.stubserver;

/*
 * Part of the stand-in backend server (see StubServer): orders. A QR code / policy number looks up
 * a proposal (data "proposals"); order/add turns it into an order; paper entry (order/hand/add),
 * correction and 保全 (order/addQuota, from data "policies") build orders from what the app sends.
 * Orders are listed by status (1 待录制, 2 待质检, 3 已驳回, 4 已完成, 5 已撤销), counted, detailed,
 * cancelled; an order that repeats a live one waits (status 0) for order/add/confirm.
 * Products, product types and professions come from the data file.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OrderHandlers {

    private OrderHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        StubServer.Handler lookup = c -> {
            JsonObject asked = asked(c);
            JsonObject policy = st.policies.get(Json.str(asked, "data").trim());
            if (policy != null) {
                // 电子入件保全: the policy number with its 保全识别码 (rescueType).
                if (!Json.str(policy, "agent").equals(c.account.username)) throw new StubServer.ApiError(2950, "该保单不属于当前代理人");
                if (!Json.str(policy, "rescueCode").equals(Json.str(asked, "rescueType").trim())) {
                    throw new StubServer.ApiError(5102, "保全识别码错误,请核对后重试");
                }
                return Json.of("orderDetails", Json.arr(policy, "orderDetails"), "systemSource", Json.str(policy, "systemSource"),
                        "orderSource", Json.num(c.obj(), "orderSource"), "taskId", Json.str(policy, "policyNo"));
            }
            JsonObject p = proposal(st, c);
            if (!Json.str(p, "agent").isEmpty() && !Json.str(p, "agent").equals(c.account.username)) {
                throw new StubServer.ApiError(3003, "该投保单不属于当前代理人");
            }
            return Json.of("orderDetails", Json.arr(p, "orderDetails"), "systemSource", Json.str(p, "systemSource"),
                    "orderSource", Json.num(c.obj(), "orderSource"), "taskId", Json.str(p, "code"));
        };
        s.route("order/or/code", true, lookup);
        s.route("order/or/code/v2", true, lookup);

        s.route("order/add", true, c -> {
            JsonObject p = st.proposals.get(c.str("taskId"));
            if (p == null && st.policies.containsKey(c.str("taskId"))) return fromPolicy(st, c, st.policies.get(c.str("taskId")));
            if (p == null) throw new StubServer.ApiError(3002, "投保信息已失效,请重新扫码");
            Store.Order o = st.newOrder(c.account.username, p);
            o.view.addProperty("orderSource", c.str("orderSource"));
            if (!c.str("systemSource").isEmpty()) o.view.addProperty("systemSource", c.str("systemSource"));
            return created(st, o, live(st, o, x -> x.taskId.equals(o.taskId)));
        });

        s.route("order/add/confirm", true, c -> {
            Store.Order p = st.orders.get(c.num("orderRecordId"));
            if (p == null || p.status != 0 || !p.agent.equals(c.account.username)) {
                throw new StubServer.ApiError(3001, "订单不存在");
            }
            Store.Order old = st.orders.get(p.replaces);
            if (c.num("cover") == 1) {
                if (old != null) st.orders.remove(old.id);
                p.status = 1;
                return p.toJson();
            }
            st.orders.remove(p.id);
            return old != null ? old.toJson() : p.toJson();
        });

        s.route("order/hand/add", true, c -> {
            AccountHandlers.checkFormMd5(st, c, "6");
            Store.Order o = fromRequest(st, c.account, c.obj(), "3");
            return created(st, o, live(st, o, x -> sameNo(x, o)));
        });

        s.route("order/update/correction/info", true, c -> {
            // A correction makes a new recording task from the corrected data; the task it corrects goes.
            Store.Order o = fromRequest(st, c.account, c.obj(), "3");
            st.orders.values().removeIf(x -> x != o && x.agent.equals(o.agent) && (x.status == 1 || x.status == 3) && sameNo(x, o));
            return created(st, o, null);
        });

        s.route("order/hand/info", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            if (o.request == null) throw new StubServer.ApiError(3004, "该订单不是纸质录入订单");
            return o.request;
        });

        s.route("order/quotaDetail", true, c -> {
            JsonObject p = st.policies.get(c.str("identifier"));
            if (p == null) throw new StubServer.ApiError(2934, "未查询到该保单信息");
            if (!Json.str(p, "agent").equals(c.account.username)) throw new StubServer.ApiError(2950, "该保单不属于当前代理人");
            if (Json.arr(p, "businessTypes").size() > 0 && !contains(Json.arr(p, "businessTypes"), c.str("businessType"))) {
                throw new StubServer.ApiError(5101, "该保单不支持此保全项目");
            }
            return Json.of("orderDetails", Json.arr(p, "orderDetails"), "orderSource", Json.num(p, "orderSource"),
                    "systemSource", Json.str(p, "systemSource"), "taskId", Json.str(p, "policyNo"));
        });

        s.route("order/addQuota", true, c -> {
            AccountHandlers.checkFormMd5(st, c, "8");
            JsonObject req = c.obj();
            String policyNo = Json.str(Json.obj(req, "order"), "policyNo");
            JsonObject policy = st.policies.get(policyNo);
            if (policy == null) throw new StubServer.ApiError(2934, "未查询到该保单信息");
            Store.Order o = fromRequest(st, c.account, req, "3");
            o.view.addProperty("orderType", 2);
            o.view.addProperty("policyNo", policyNo);
            o.view.addProperty("quotaType", Json.str(Json.obj(req, "order"), "quotaItem"));
            o.view.addProperty("selfNo", Json.str(Json.obj(req, "order"), "policyType"));
            if (Json.str(o.view, "productName").isEmpty()) o.view.addProperty("productName", Json.str(policy, "productName"));
            if (Json.str(o.view, "customerName").isEmpty()) o.view.addProperty("customerName", Json.str(policy, "customerName"));
            return created(st, o, live(st, o, x -> Json.str(x.view, "policyNo").equals(policyNo)));
        });

        s.route("order/list", true, c -> {
            int status = (int) c.num("listType");
            Set<Long> local = ids(c.obj());
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.agent.equals(c.account.username) && o.status == status && !(local.contains(o.id) && (status == 1 || status == 3))
                        && (c.str("name").isEmpty() || Json.str(o.view, "customerName").contains(c.str("name")))) {
                    mine.add(0, o);
                }
            }
            int per = (int) Math.max(1, c.num("perPage") == 0 ? c.num("perpage") : c.num("perPage"));
            int page = (int) Math.max(1, c.num("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(mine.size(), page * per); i++) list.add(mine.get(i).toJson());
            return Json.of("totalCount", mine.size(), "orderList", list);
        });

        s.route("order/list/count", true, c -> {
            Set<Long> local = ids(c.obj());
            int[] n = new int[6];
            for (Store.Order o : st.orders.values()) {
                if (o.agent.equals(c.account.username) && o.status > 0 && !(local.contains(o.id) && (o.status == 1 || o.status == 3))) {
                    n[o.status]++;
                }
            }
            // A local order the server no longer expects a recording for (uploaded, cancelled, gone) is to be deleted.
            JsonArray needDel = new JsonArray();
            for (long id : local) {
                Store.Order o = st.orders.get(id);
                if (o == null || !o.agent.equals(c.account.username) || (o.status != 1 && o.status != 3)) needDel.add(id);
            }
            return Json.of("wait2RecordCount", n[1], "wait2QualityAuditCount", n[2], "rejectedCount", n[3],
                    "completedCount", n[4], "cancelledCount", n[5], "needDelList", needDel);
        });

        s.route("order/detail", true, c -> Json.of("orderDetails", st.order(c.account, c.num("orderRecordId")).details));

        s.route("order/delete", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            if (o.status != 1) throw new StubServer.ApiError(3005, "当前状态的订单不能撤销");
            o.status = 5;
            return null;
        });

        s.route("quality/audit/rejected/detail", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            if (o.status != 3 || o.rejection == null) throw new StubServer.ApiError(3006, "该订单没有驳回信息");
            return o.rejection;
        });

        s.route("product/types", true, c -> Json.obj(st.data, "productTypes"));

        s.route("product/hand/list/v2", true, c -> {
            long type = c.num("productType"), insure = c.num("insureType"), risk = c.num("riskType");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : st.products.values()) {
                if ((type == 0 || Json.num(p, "productType") == type) && (risk == 0 || Json.num(p, "riskType") == risk)
                        && (insure == 0 || !p.has("insureType") || Json.num(p, "insureType") == insure)) {
                    hits.add(p);
                }
            }
            int per = (int) Math.max(1, c.num("perpage")), page = (int) Math.max(1, c.num("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(hits.size(), page * per); i++) {
                JsonObject p = hits.get(i);
                list.add(Json.of("productCode", Json.str(p, "productCode"), "productType", Json.num(p, "productType"),
                        "productName", Json.str(p, "productName"),
                        "productTypeName", Json.str(Json.obj(st.data, "productTypes"), Json.str(p, "productType"))));
            }
            return Json.of("totalCount", hits.size(), "productInfoList", list);
        });

        s.route("system/profession/list", true, c -> Json.arr(st.data, "professions"));
    }

    /** The innermost object holding a "data" text (an electronic 保全 entry's also holds rescueType). */
    private static JsonObject asked(StubServer.Call c) {
        JsonObject at = c.obj();
        for (int i = 0; i < 5; i++) {
            JsonElement inner = at.has("data") ? Json.unwrap(at.get("data")) : null;
            if (inner == null || !inner.isJsonObject() || !inner.getAsJsonObject().has("data")) break;
            at = inner.getAsJsonObject();
        }
        return at;
    }

    /** What a QR code, an electronic entry or an external app's jump names: the innermost "data" text. */
    private static JsonObject proposal(Store st, StubServer.Call c) {
        JsonElement data = asked(c).get("data");
        String code = data == null || data.isJsonNull() ? "" : (data.isJsonPrimitive() ? data.getAsString() : data.toString()).trim();
        JsonObject p = st.proposals.get(code);
        if (p == null) {
            for (JsonObject q : st.proposals.values()) {
                if (Json.str(Json.obj(q, "view"), "orderId").equals(code)) p = q;
            }
        }
        if (p == null) throw new StubServer.ApiError(3002, "未查询到投保信息,请核对后重试");
        return p;
    }

    /**
     * order/add for a policy looked up by 电子入件保全: a 保全 order from the policy's sections
     * (order, agent, applicant, insureds), made as order/addQuota makes one.
     */
    private static JsonObject fromPolicy(Store st, StubServer.Call c, JsonObject policy) {
        if (!Json.str(policy, "agent").equals(c.account.username)) throw new StubServer.ApiError(2950, "该保单不属于当前代理人");
        JsonObject req = new JsonObject();
        JsonArray insureds = new JsonArray();
        for (JsonElement e : Json.arr(policy, "orderDetails")) {
            JsonObject fields = new JsonObject();
            for (JsonElement f : Json.arr(e.getAsJsonObject(), "content")) {
                fields.addProperty(Json.str(f.getAsJsonObject(), "key"), Json.str(f.getAsJsonObject(), "content"));
            }
            String key = Json.str(e.getAsJsonObject(), "key");
            if (key.equals("insureds")) insureds.add(fields);
            else req.add(key, fields);
        }
        req.add("insureds", insureds);
        String policyNo = Json.str(policy, "policyNo");
        Store.Order o = fromRequest(st, c.account, req, c.str("orderSource").isEmpty() ? "6" : c.str("orderSource"));
        o.details = Json.arr(policy, "orderDetails").deepCopy();
        o.view.addProperty("orderType", 2);
        o.view.addProperty("policyNo", policyNo);
        o.view.addProperty("productName", Json.str(policy, "productName"));
        if (Json.str(o.view, "customerName").isEmpty()) o.view.addProperty("customerName", Json.str(policy, "customerName"));
        if (!c.str("systemSource").isEmpty()) o.view.addProperty("systemSource", c.str("systemSource"));
        return created(st, o, live(st, o, x -> Json.str(x.view, "policyNo").equals(policyNo)));
    }

    /** The agent's live (待录制) order that the new one would repeat, or null. */
    private static Store.Order live(Store st, Store.Order o, java.util.function.Predicate<Store.Order> same) {
        for (Store.Order x : st.orders.values()) {
            if (x.agent.equals(o.agent) && x.status == 1 && same.test(x)) return x;
        }
        return null;
    }

    private static boolean sameNo(Store.Order a, Store.Order b) {
        String no = Json.str(b.view, "orderId");
        return !no.isEmpty() && no.equals(Json.str(a.view, "orderId"));
    }

    /** Stores the new order; when it repeats a live one it waits (status 0) for order/add/confirm. Returns QrCreateOrderBean. */
    private static JsonObject created(Store st, Store.Order o, Store.Order existing) {
        if (existing != null) {
            o.status = 0;
            o.replaces = existing.id;
        }
        st.orders.put(o.id, o);
        JsonObject bean = o.toJson();
        bean.addProperty("exist", existing == null ? 0 : 1);
        bean.addProperty("confirmReplaceOrder", existing != null);
        bean.addProperty("serialNo", "SN" + o.id);
        return bean;
    }

    private static Set<Long> ids(JsonObject body) {
        Set<Long> out = new HashSet<>();
        for (JsonElement e : Json.arr(body, "wait2UploadOrderList")) out.add(e.getAsLong());
        return out;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /**
     * An order from a paper / 保全 request (PaperOrderInfoBean: order, agent, applicant, insureds,
     * insurance[{mainInsurance, additionalInsurances}]): list fields, people, and detail sections
     * titled as the server's forms title their fields.
     */
    static Store.Order fromRequest(Store st, Store.Account a, JsonObject req, String orderSource) {
        JsonObject order = Json.obj(req, "order"), applicant = Json.obj(req, "applicant");
        JsonArray insureds = Json.arr(req, "insureds");
        JsonObject main = new JsonObject();
        for (JsonElement e : Json.arr(req, "insurance")) {
            JsonObject m = Json.obj(e.getAsJsonObject(), "mainInsurance");
            if (m.size() > 0 && main.size() == 0) main = m;
        }
        if (main.size() == 0) {
            for (JsonElement e : Json.arr(req, "insurance")) {
                JsonArray adds = additional(e.getAsJsonObject());
                if (adds.size() > 0) main = adds.get(0).getAsJsonObject();
            }
        }
        JsonObject from = new JsonObject();
        from.addProperty("productCode", Json.str(main, "productCode"));
        from.addProperty("cardCheck", true);
        Store.Order o = st.newOrder(a.username, from);
        o.request = req.deepCopy();
        boolean selfInsured = insureds.size() == 1 && "本人".equals(Json.str(insureds.get(0).getAsJsonObject(), "relationEcho"));
        String systemType = Json.str(order, "systemType").isEmpty() ? "1" : Json.str(order, "systemType");
        o.view = Json.of("customerName", Json.str(applicant, "name"), "productName", Json.str(main, "productName"),
                "orderId", Json.str(order, "orderId"), "orderType", 1, "systemType", systemType, "systemSource", "2",
                "orderSource", orderSource, "signWay", 1, "supportRemote", !"1".equals(systemType),
                "manyInsuresFlag", insureds.size() > 1 ? 1 : 0, "samePerson", selfInsured ? 1 : 0,
                "samePersonForAppnt", selfInsured ? 1 : 0, "samePersonForInsured", selfInsured ? 1 : 0,
                "sameCameraCount", selfInsured ? 2 : 3, "applicantRemoteFlag", 1);
        o.persons.add(person(2, applicant));
        for (JsonElement e : insureds) o.persons.add(person(3, e.getAsJsonObject()));

        Map<String, String> titles = new LinkedHashMap<>();
        Map<String, Map<String, String>> options = new LinkedHashMap<>();
        formIndex(st, titles, options);
        o.details.add(section(titles, options, "order", order));
        if (Json.obj(req, "agent").size() > 0) o.details.add(section(titles, options, "agent", Json.obj(req, "agent")));
        o.details.add(section(titles, options, "applicant", applicant));
        for (int i = 0; i < insureds.size(); i++) {
            JsonObject sec = section(titles, options, "insurance", insureds.get(i).getAsJsonObject());
            sec.addProperty("title", Json.str(sec, "title") + (insureds.size() > 1 ? (i + 1) : ""));
            o.details.add(sec);
        }
        JsonArray plan = new JsonArray();
        for (JsonElement e : Json.arr(req, "insurance")) {
            List<JsonObject> items = new ArrayList<>();
            JsonObject m = Json.obj(e.getAsJsonObject(), "mainInsurance");
            if (m.size() > 0) items.add(m);
            for (JsonElement x : additional(e.getAsJsonObject())) items.add(x.getAsJsonObject());
            for (JsonObject item : items) {
                String amount = Json.str(item, "amount").isEmpty() ? Json.str(item, "insuredAmount") : Json.str(item, "amount");
                plan.add(Json.of("title", Json.str(item, "productName") + "（" + Json.str(item, "productCategory") + "）",
                        "content", (amount.isEmpty() ? "" : "保额" + amount + " ")
                                + (Json.str(item, "premium").isEmpty() ? "" : "保费" + Json.str(item, "premium")), "show", 1));
            }
        }
        if (plan.size() > 0) o.details.add(Json.of("title", "险种信息", "show", 1, "content", plan));
        return o;
    }

    private static JsonArray additional(JsonObject insurance) {
        JsonArray a = Json.arr(insurance, "additionalInsurances");
        return a.size() > 0 ? a : Json.arr(insurance, "additionalInsurance");
    }

    private static JsonObject person(int role, JsonObject p) {
        String no = Json.str(p, "certNo");
        String birth = Json.str(p, "birth").isEmpty() ? Compute.birthday(no) : Json.str(p, "birth");
        return Json.of("roleType", role, "name", Json.str(p, "name"), "idCardType", Json.str(p, "certType"),
                "idCardNo", no, "age", Json.str(p, "age").isEmpty() ? String.valueOf(Compute.age(birth)) : Json.str(p, "age"),
                "guardian", Json.str(p, "guardian"));
    }

    /** One detail section: the fields of one group, titled from the forms, picker codes shown as their text. */
    private static JsonObject section(Map<String, String> titles, Map<String, Map<String, String>> options, String key, JsonObject values) {
        JsonArray content = new JsonArray();
        for (String k : values.keySet()) {
            String title = titles.get(k);
            if (title == null || k.equals("relationEcho") || k.equals("certName")) continue;
            String v = Json.str(values, k.equals("certType") && values.has("certName") ? "certName"
                    : k.equals("relation") && values.has("relationEcho") ? "relationEcho" : k);
            v = options.getOrDefault(k, Map.of()).getOrDefault(v, v);
            content.add(Json.of("title", title, "content", v, "show", 1));
        }
        String t = titles.get(key);
        return Json.of("title", t == null ? key : t, "show", 1, "content", content);
    }

    /** Field key to title, and to picker code-to-text, over the server forms (the paper contract form's first). */
    private static void formIndex(Store st, Map<String, String> out, Map<String, Map<String, String>> options) {
        JsonObject forms = Json.obj(st.data, "forms");
        List<String> types = new ArrayList<>(List.of("6", "8", "9", "5"));
        types.addAll(forms.keySet());
        for (String type : types) {
            for (JsonElement e : Json.arr(Json.obj(forms, type), "list")) {
                JsonObject f = e.getAsJsonObject();
                if (!Json.str(f, "key").isEmpty() && !Json.str(f, "title").isEmpty()) out.putIfAbsent(Json.str(f, "key"), Json.str(f, "title"));
                for (JsonElement d : Json.arr(f, "data")) {
                    options.computeIfAbsent(Json.str(f, "key"), k -> new LinkedHashMap<>())
                            .putIfAbsent(Json.str(d.getAsJsonObject(), "value"), Json.str(d.getAsJsonObject(), "key"));
                }
            }
        }
    }
}
