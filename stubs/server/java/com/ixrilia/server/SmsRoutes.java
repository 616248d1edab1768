/*
 * Part of the backend stand-in (see Backend): value-added services (MdAddValueController) — SMS
 * balance, SMS and quota packages, orders for them, recharge and send records, the organisation's
 * quota with its warning setting, and quota usage statistics, on the tables of seed-sms.json.
 * An order is created unpaid (status "0"); only paid() (the pay provider's notice, which only tests
 * give) marks it paid and credits the SMS count or the quota.
 */
package com.ixrilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmsRoutes implements Backend.Routes {

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("MdAddValueController/queryRemainSms", req -> {
            String org = req.need("z_org_id", "机构不能为空");
            JsonObject info = db.find("orgs", "z_org_id", org);
            info = info == null ? new JsonObject() : info.deepCopy();
            info.addProperty("z_sms", Db.s(account(db, org), "z_sms"));
            return Reply.ok().info(info);
        });
        r.post("MdAddValueController/querySmsPackage", req -> Reply.ok().infos(Db.page(onSale(db, "sms_packages"), req)));
        r.post("MdAddValueController/queryLimitPackage", req -> Reply.ok().infos(Db.page(onSale(db, "limit_packages"), req)));
        r.post("MdAddValueController/addValuedownOrder", req -> order(db, req));
        r.post("MdAddValueController/addValuePaySuccess", req -> {
            JsonObject o = db.find("addvalue_orders", "out_trade_no", req.need("out_trade_no", "订单号不能为空"));
            if (o == null || !"1".equals(Db.s(o, "status"))) {
                throw new Reply.Bad("订单未支付");
            }
            JsonObject info = new JsonObject();
            info.addProperty("result", Db.s(o, "out_trade_no"));
            return Reply.ok("支付成功").info(info);
        });
        r.post("MdAddValueController/queryAddValueOrder", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.where("addvalue_orders", "z_org_id", req.need("z_org_id", "机构不能为空"))) {
                if (match(o, "package_type", req.get("package_type")) && match(o, "status", req.get("status"))
                        && match(o, "z_store_id", req.get("z_store_id")) && match(o, "z_card_no", req.get("z_card_no"))) {
                    rows.add(o);
                }
            }
            return Reply.ok().infos(Db.page(newestFirst(rows), req));
        });
        r.post("MdAddValueController/querySmsSendRecord", req -> {
            List<JsonObject> all = db.where("sms_send_records", "z_org_id", req.need("z_org_id", "机构不能为空"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : all) {
                if (Db.inRange(Db.s(o, "z_create_tm"), req.get("startDate"), req.get("endDate"))) {
                    rows.add(o);
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("totalCurrent", String.valueOf(rows.size()));
            info.addProperty("totalAll", String.valueOf(all.size()));
            info.add("record", Reply.GSON.toJsonTree(Db.page(newestFirst(rows), req)));
            return Reply.ok().info(info);
        });
        r.post("MdAddValueController/queryOrgLimit", req -> Reply.ok().info(limit(db, req.need("z_org_id", "机构不能为空"))));
        r.post("MdAddValueController/updateOrgLimit", req -> {
            JsonObject row = limit(db, req.need("z_org_id", "机构不能为空"));
            String warning = req.need("z_warning", "预警值不能为空");
            String phone = req.need("z_warn_phone", "手机号不能为空");
            try {
                Double.parseDouble(warning);
            } catch (NumberFormatException e) {
                throw new Reply.Bad("预警值须为数字");
            }
            row.addProperty("z_warning", warning);
            row.addProperty("z_warn_phone", phone);
            row.addProperty("z_update_tm", now());
            return Reply.ok("设置成功").info(row);
        });
        r.post("MdAddValueController/queryOrgLimitUseRecord", req -> Reply.ok().infos(Db.page(newestFirst(uses(db, req)), req)));
        r.post("MdAddValueController/countOrgLimitUseRecord", req -> {
            int len = "2".equals(req.get("queryDateCode")) ? 4 : "1".equals(req.get("queryDateCode")) ? 7 : 10;
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JsonObject o : newestFirst(uses(db, req))) {
                String key = Db.s(o, "z_create_tm").substring(0, len);
                sums.put(key, sums.getOrDefault(key, 0.0) + Db.d(o, "z_total_fee"));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Double> e : sums.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("z_create_tm", e.getKey());
                row.addProperty("z_total_fee", Db.money(e.getValue()));
                rows.add(row);
            }
            return Reply.ok().infos(Db.page(rows, req));
        });
        r.post("MdAddValueController/countAllOrgLimitUseRecord", req -> {
            double total = 0;
            for (JsonObject o : uses(db, req)) {
                total += Db.d(o, "z_total_fee");
            }
            JsonObject info = new JsonObject();
            info.addProperty("z_total_fee", Db.money(total));
            return Reply.ok().info(info);
        });
    }

    /**
     * The pay provider's notice that an order was paid: marks it paid and credits the organisation
     * (SMS count, or quota in units of 10000: the company quota when it isn't negative, else the
     * credit used first). Only tests call this; the WeChat and Alipay stand-ins never pay.
     */
    public static void paid(Db db, String outTradeNo, String tradeNo) {
        JsonObject o = db.find("addvalue_orders", "out_trade_no", outTradeNo);
        if (o == null || "1".equals(Db.s(o, "status"))) {
            throw new IllegalArgumentException("no unpaid order " + outTradeNo);
        }
        o.addProperty("status", "1");
        o.addProperty("trade_no", tradeNo);
        String org = Db.s(o, "z_org_id");
        if ("1".equals(Db.s(o, "package_type"))) {
            JsonObject a = account(db, org);
            a.addProperty("z_sms", String.valueOf((long) (Db.d(a, "z_sms") + Db.d(o, "total_num"))));
        } else {
            JsonObject l = limit(db, org);
            double add = Db.d(o, "total_num") * 10000, user = Db.d(l, "z_user_limit");
            double used = Db.d(l, "z_limit") - Db.d(l, "z_surplus");
            if (user >= 0) {
                l.addProperty("z_user_limit", num(user + add));
            } else if (add >= used) {
                l.addProperty("z_surplus", Db.s(l, "z_limit"));
                l.addProperty("z_user_limit", num(add - used));
            } else {
                l.addProperty("z_surplus", num(Db.d(l, "z_surplus") + add));
            }
        }
    }

    /** Creates the unpaid order of one package; answers WeChat's prepay fields (pay_type "0") or Alipay's order string. */
    private static Reply order(Db db, Req req) throws Exception {
        JsonObject data = req.jsonObject(null);
        String type = req.get("package_type");
        String table = "1".equals(type) ? "sms_packages" : "3".equals(type) ? "limit_packages" : null;
        JsonArray details = data.has("details") && data.get("details").isJsonArray() ? data.getAsJsonArray("details") : new JsonArray();
        if (table == null || details.size() != 1) {
            throw new Reply.Bad("参数错误");
        }
        String goodsId = Db.s(details.get(0).getAsJsonObject(), "add_value_goods_id");
        JsonObject pack = db.find(table, "id_key", goodsId);
        if (pack == null || !"1".equals(Db.s(pack, "z_status"))) {
            throw new Reply.Bad("套餐不存在");
        }
        boolean sms = "sms_packages".equals(table);
        JsonObject o = new JsonObject();
        String id = db.nextId();
        o.addProperty("id_key", id);
        o.addProperty("out_trade_no", "AV" + id);
        o.addProperty("package_type", type);
        o.addProperty("add_value_goods_id", goodsId);
        o.addProperty("add_value_goods_name", Db.s(pack, sms ? "name" : "z_name"));
        o.addProperty("num", Db.s(pack, sms ? "sms_num" : "z_limit_num"));
        o.addProperty("price", Db.s(pack, sms ? "price" : "z_price_num"));
        o.addProperty("total_num", Db.s(o, "num"));
        o.addProperty("total_money", Db.s(o, "price"));
        o.addProperty("pay_type", req.get("pay_type"));
        o.addProperty("trade_no", "");
        o.addProperty("status", "0");
        for (String k : new String[]{"z_org_id", "z_org_nm", "z_staff_id", "z_staff_nm", "z_store_id", "z_card_no", "note"}) {
            o.addProperty(k, req.get(k));
        }
        o.addProperty("z_create_tm", now());
        db.table("addvalue_orders").add(o);
        JsonObject config = db.table("pay_config").get(0);
        JsonObject info = new JsonObject();
        if ("0".equals(req.get("pay_type"))) {
            info.addProperty("appid", Db.s(config, "appid"));
            info.addProperty("mch_id", Db.s(config, "mch_id"));
            info.addProperty("prepay_id", "wx" + id);
            // The prepay_id is built locally from the order id. In WeChat Pay's app flow, the
            // prepay_id comes back from WeChat's unified-order API, so the WeChat SDK cannot open
            // a real payment with this value.
            info.addProperty("nonce_str", Long.toHexString(System.nanoTime()));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("packpage", "Sign=WXPay");
            info.addProperty("out_trade_no", Db.s(o, "out_trade_no"));
            info.addProperty("sign", md5("appid=" + Db.s(info, "appid") + "&noncestr=" + Db.s(info, "nonce_str")
                    + "&package=Sign=WXPay&partnerid=" + Db.s(info, "mch_id") + "&prepayid=" + Db.s(info, "prepay_id")
                    + "&timestamp=" + Db.s(info, "timestamp") + "&key=" + Db.s(config, "key")));
        } else {
            String order = "out_trade_no=" + Db.s(o, "out_trade_no") + "&subject=" + Db.s(o, "add_value_goods_name")
                    + "&total_amount=" + Db.s(o, "total_money");
            // The sign is an upper-case MD5 of the order string with the key appended. Alipay's
            // app-payment order strings are instead signed with the merchant's RSA private key
            // (sign_type RSA2) and also carry fields such as app_id and method, so Alipay's SDK
            // would not accept this string.
            info.addProperty("result", order + "&sign=" + md5(order + Db.s(config, "key")));
        }
        return Reply.ok().info(info);
    }

    private static List<JsonObject> onSale(Db db, String table) {
        return db.where(table, "z_status", "1");
    }

    private static JsonObject account(Db db, String org) {
        JsonObject a = db.find("sms_accounts", "z_org_id", org);
        if (a == null) {
            throw new Reply.Bad("机构不存在");
        }
        return a;
    }

    private static JsonObject limit(Db db, String org) {
        JsonObject l = db.find("org_limits", "z_org_id", org);
        if (l == null) {
            throw new Reply.Bad("请管理员维护公司额度");
        }
        return l;
    }

    /** Usage rows of the organisation between start_dt and end_dt (yyyy, yyyy-MM or yyyy-MM-dd, compared at that length). */
    private static List<JsonObject> uses(Db db, Req req) {
        String start = req.get("start_dt"), end = req.get("end_dt");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : db.where("limit_use_records", "z_org_id", req.need("z_org_id", "机构不能为空"))) {
            String t = Db.s(o, "z_create_tm");
            if ((start.isEmpty() || t.substring(0, start.length()).compareTo(start) >= 0)
                    && (end.isEmpty() || t.substring(0, end.length()).compareTo(end) <= 0)) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static boolean match(JsonObject row, String key, String value) {
        return value.isEmpty() || Db.s(row, key).equals(value);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> Db.s(b, "z_create_tm").compareTo(Db.s(a, "z_create_tm")));
        return out;
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }
}
