/*
 * Part of the backend stand-in (see Backend): the online mall's orders. Works on the
 * "mall_orders" table of seed.json, the "store_users" (couriers) of seed-goods.json and on
 * seed-mall.json's "logistics" (courier companies), "mall_merchants" (a store that is a platform merchant; any
 * other store is a plain one) and "pay_qrcodes" (collection codes handed out). Order totals,
 * per-day and per-month series and per-status counts (statuses that have orders) are computed from the orders of the store
 * sent; status changes follow the order flow the app offers. The payer's wallet is not rebuilt:
 * a collection code stays unpaid until its "paid" field is set to "1" in the table (only tests do).
 */
package com.ixrilia.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MallRoutes implements Backend.Routes {

    /** The statuses an order may move to from each status (the buttons the order list shows). */
    static final Map<String, List<String>> NEXT = new HashMap<>();

    static {
        NEXT.put("3", Arrays.asList("4"));
        NEXT.put("5", Arrays.asList("6"));
        NEXT.put("7", Arrays.asList("8"));
        NEXT.put("8", Arrays.asList("9", "10"));
        NEXT.put("9", Arrays.asList("1", "10"));
        NEXT.put("10", Arrays.asList("1"));
    }

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("MarketControl/InfoProduct/queryMemberInfo", req -> {
            String shop = req.get("shopId", req.get("z_store_id", deptid(db, req)));
            JsonObject merchant = db.find("mall_merchants", "shopId", shop);
            JsonObject store = db.find("stores", "z_store_id", shop);
            JsonObject info = new JsonObject();
            info.addProperty("type", merchant == null ? "1" : Db.s(merchant, "type"));
            info.addProperty("name", merchant == null ? (store == null ? "" : Db.s(store, "z_store_nm")) : Db.s(merchant, "name"));
            info.addProperty("orig_usersname", merchant == null ? "" : Db.s(merchant, "orig_usersname"));
            List<JsonObject> counts = new ArrayList<>();
            for (int status = 1; status <= 10; status++) {
                int n = orders(db, shop, String.valueOf(status)).size();
                if (n > 0) {
                    JsonObject c = new JsonObject();
                    c.addProperty("statusX", String.valueOf(status));
                    c.addProperty("number", String.valueOf(n));
                    counts.add(c);
                }
            }
            info.add("orderNumberByStatus", Reply.GSON.toJsonTree(counts));
            return Reply.ok().info(info);
        });
        r.post("MarketControl/Orders/queryOrders", req -> {
            String begin = req.get("startime");
            String end = req.get("endtime");
            if (!begin.isEmpty() && !end.isEmpty() && begin.compareTo(end) > 0) {
                throw new Reply.Bad("开始日期不能小于结束日期");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders(db, req.get("shopId", deptid(db, req)), req.get("status"))) {
                if (Db.inRange(day(o), begin, end)
                        && (req.get("paytype").isEmpty() || Db.s(o, "paytype").equals(req.get("paytype")))
                        && Db.s(o, "orderno").contains(req.get("orderno"))
                        && Db.s(o, "receivers").contains(req.get("receivers"))) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> Long.compare((long) Db.d(b, "created_at"), (long) Db.d(a, "created_at")));
            return Reply.ok().info(Db.page(rows, req));
        });
        r.post("MarketControl/Orders/getOrderDetails", req -> Reply.ok().info(order(db, req.need("idKey", "订单不存在"))));
        Backend.Handler status = req -> {
            JsonObject o = order(db, req.need("id", "订单不存在"));
            String to = req.need("status", "订单状态不能为空");
            synchronized (db) {
                List<String> next = NEXT.get(Db.s(o, "status"));
                if (next == null || !next.contains(to)) {
                    throw new Reply.Bad("订单状态已变更，请刷新后重试");
                }
                if (to.equals("4")) {
                    o.addProperty("express", req.need("express", "请选择快递公司"));
                    o.addProperty("expressno", req.need("expressno", "必填项不能为空"));
                }
                if (to.equals("10") && !req.get("sj_dm_id").isEmpty()) {
                    JsonObject courier = db.find("store_users", "id_key", req.get("sj_dm_id"));
                    if (courier == null) {
                        throw new Reply.Bad("请选择配送员");
                    }
                    o.addProperty("sj_dm_id", Db.s(courier, "id_key"));
                    o.addProperty("sj_dm_name", Db.s(courier, "z_name"));
                    o.addProperty("sj_dm_mobile", Db.s(courier, "z_mobiletel"));
                }
                if (to.equals("1") && Arrays.asList("5", "6").contains(Db.s(o, "paytype"))) {
                    o.addProperty("z_delivery_pay_type", "0");
                }
                o.addProperty("status", to);
            }
            return Reply.ok("操作成功");
        };
        r.post("MarketControl/Orders/updateScOrderStatus", status);
        r.post("MarketControl/Orders/updateOrders", status);
        r.post("MarketControl/queryLogisticsName", req -> Reply.ok().infos(db.table("logistics")));
        r.post("MarketControl/Orders/countOrderNumOrMoney", req -> {
            double amount = 0;
            int count = 0;
            for (JsonObject o : orders(db, req.get("z_store_id", deptid(db, req)), "")) {
                if (traded(o) && Db.inRange(day(o), req.get("startDate"), req.get("endDate"))) {
                    amount += Db.d(o, "money");
                    count++;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("all_amount", Db.money(amount));
            info.addProperty("all_orders", String.valueOf(count));
            return Reply.ok().info(info);
        });
        r.post("MarketControl/Orders/countOrderByTime", req -> {
            boolean monthly = req.has("startMonth");
            String from = monthly ? req.need("startMonth", "请选择月份") : req.need("startDate", "请选择日期");
            String to = monthly ? req.need("endMonth", "请选择月份") : req.need("endDate", "请选择日期");
            SimpleDateFormat f = new SimpleDateFormat(monthly ? "yyyy-MM" : "yyyy-MM-dd");
            Map<String, double[]> series = new LinkedHashMap<>();
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(from));
            Date last = f.parse(to);
            for (int i = 0; !c.getTime().after(last) && i < 400; i++) {
                series.put(f.format(c.getTime()), new double[2]);
                c.add(monthly ? Calendar.MONTH : Calendar.DATE, 1);
            }
            for (JsonObject o : orders(db, req.get("z_store_id", deptid(db, req)), "")) {
                double[] v = series.get(monthly ? day(o).substring(0, 7) : day(o));
                if (v != null && traded(o)) {
                    v[0]++;
                    v[1] += Db.d(o, "money");
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : series.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("date", e.getKey());
                row.addProperty("orders", String.valueOf((int) e.getValue()[0]));
                row.addProperty("amount", Db.money(e.getValue()[1]));
                rows.add(row);
            }
            return Reply.ok().infos(rows);
        });
        r.post("MarketControl/Orders/generatePayQrcode", req -> {
            JsonObject o = order(db, req.need("id", "订单不存在"));
            if (!Arrays.asList("5", "6").contains(Db.s(o, "paytype")) || Arrays.asList("1", "6").contains(Db.s(o, "status"))) {
                throw new Reply.Bad("该订单无需收款");
            }
            JsonObject code = new JsonObject();
            code.addProperty("id", db.nextId());
            code.addProperty("orderno", Db.s(o, "orderno"));
            code.addProperty("money", Db.s(o, "money"));
            code.addProperty("z_pay_qrcode", r.backend().baseUrl() + "MarketControl/pay?orderno=" + Db.s(o, "orderno") + "&code=" + Db.s(code, "id"));
            code.addProperty("paid", "0");
            db.table("pay_qrcodes").add(code);
            JsonObject info = new JsonObject();
            info.addProperty("z_pay_qrcode", Db.s(code, "z_pay_qrcode"));
            return Reply.ok().info(info);
        });
        r.post("MarketControl/getPayResultToRedis", req -> {
            String orderno = req.need("orderno", "订单号不能为空");
            JsonObject o = db.find("mall_orders", "orderno", orderno);
            if (o == null) {
                throw new Reply.Bad("订单不存在");
            }
            for (JsonObject code : db.where("pay_qrcodes", "orderno", orderno)) {
                if (Db.s(code, "paid").equals("1")) {
                    o.addProperty("status", "1");
                    o.addProperty("z_delivery_pay_type", "1");
                    return Reply.ok("订单支付完成");
                }
            }
            return Reply.ok("订单未支付");
        });
    }

    /** The orders of a store (or of comma-joined stores), with the status when one is given. */
    static List<JsonObject> orders(Db db, String shops, String status) {
        List<String> ids = Arrays.asList(shops.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("mall_orders", "status", status)) {
            if (ids.contains(Db.s(o, "shopId"))) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject order(Db db, String id) {
        JsonObject o = db.find("mall_orders", "id", id);
        if (o == null) {
            throw new Reply.Bad("订单不存在");
        }
        return o;
    }

    /** An order that counts as a trade: neither awaiting payment nor cancelled. */
    static boolean traded(JsonObject o) {
        return !Arrays.asList("2", "6").contains(Db.s(o, "status"));
    }

    /** The yyyy-MM-dd day an order was placed (created_at is epoch seconds). */
    static String day(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) Db.d(o, "created_at") * 1000));
    }

    static String deptid(Db db, Req req) {
        JsonObject user = db.find("users", "usrid", req.usrid());
        return user == null ? "" : Db.s(user, "deptid");
    }
}
