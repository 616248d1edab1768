/*
 * Part of the backend stand-in (see Backend): the home tab (its goods and stores lists come from
 * StoresRoutes). queryGoodsType lists the goods types; querySaleList pages the sales (newest first)
 * of a date range, a store (or the comma list vindicatorDept), a return flag and, when given, a goods
 * (z_goods_order) that one of their lines holds; queryGoodsSale sums the sale lines of the same
 * filters by goods (money first, returns counted negative) with the orders, weight and money
 * totals; addUserLog keeps the device and location log in "login_logs".
 */
package com.ixrilia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes implements Backend.Routes {

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("ElectronicControl/queryGoodsType", req -> Reply.ok().infos(db.table("goods_types")));
        r.post("ElectronicControl/querySaleList", req -> {
            List<JsonObject> rows = sales(db, req, "startDate", "endDate");
            String goods = req.get("z_goods_order");
            rows.removeIf(sale -> !goods.isEmpty() && !holds(sale, goods));
            rows.sort((a, b) -> Db.s(b, "z_create_tm").compareTo(Db.s(a, "z_create_tm")));
            List<JsonObject> page = Db.page(rows, req);
            for (int i = 0; i < page.size(); i++) {
                page.set(i, page.get(i).deepCopy());
                page.get(i).addProperty("rn", String.valueOf((req.page() - 1) * req.size() + i + 1));
            }
            return Reply.ok().infos(page);
        });
        r.post("ElectronicControl/queryGoodsSale", req -> {
            Map<String, JsonObject> byGoods = new LinkedHashMap<>();
            double money = 0, weight = 0;
            List<JsonObject> sales = sales(db, req, "z_begin", "z_end");
            for (JsonObject sale : sales) {
                int sign = Db.s(sale, "z_back").equals("1") ? -1 : 1;
                money += sign * Db.d(sale, "z_total_money");
                for (JsonElement e : sale.getAsJsonArray("details")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject g = byGoods.get(Db.s(line, "z_goods_order"));
                    if (g == null) {
                        JsonObject goods = db.find("goods", "z_goods_order", Db.s(line, "z_goods_order"));
                        g = new JsonObject();
                        for (String k : Arrays.asList("z_goods_order", "z_goods_nm", "z_price", "z_unit", "z_unit_nm")) {
                            g.addProperty(k, Db.s(line, k));
                        }
                        g.addProperty("z_img", goods == null ? "" : Db.s(goods, "z_img"));
                        byGoods.put(Db.s(line, "z_goods_order"), g);
                    }
                    g.addProperty("z_count", (int) Db.d(g, "z_count") + 1);
                    g.addProperty("z_num_count", Db.money(Db.d(g, "z_num_count") + sign * Db.d(line, "z_num")));
                    g.addProperty("z_weight_count", Db.money(Db.d(g, "z_weight_count") + sign * Db.d(line, "z_weight")));
                    g.addProperty("z_money_count", Db.money(Db.d(g, "z_money_count") + sign * Db.d(line, "z_money")));
                    weight += sign * Db.d(line, "z_weight");
                }
            }
            List<JsonObject> info = new ArrayList<>(byGoods.values());
            for (JsonObject g : info) {
                double num = Db.d(g, "z_num_count");
                g.addProperty("z_count", Db.s(g, "z_count"));
                g.addProperty("z_price_avg", Db.money(num == 0 ? 0 : Db.d(g, "z_money_count") / num));
            }
            info.sort((a, b) -> Double.compare(Db.d(b, "z_money_count"), Db.d(a, "z_money_count")));
            return Reply.ok().info(info).put("z_sale_count", String.valueOf(sales.size()))
                    .put("z_sale_weight", Db.money(weight)).put("z_sale_money", Db.money(money));
        });
        r.post("addUserLog", req -> {
            JsonObject log = new JsonObject();
            log.addProperty("id_key", db.nextId());
            for (Map.Entry<String, String> f : req.fields().entrySet()) {
                log.addProperty(f.getKey(), f.getValue());
            }
            log.addProperty("z_create_tm", Db.today() + new java.text.SimpleDateFormat(" HH:mm:ss").format(new java.util.Date()));
            db.table("login_logs").add(log);
            return Reply.ok("添加成功");
        });
    }

    /** Whether one of the sale's lines is of the goods. */
    private static boolean holds(JsonObject sale, String goods) {
        for (JsonElement e : sale.getAsJsonArray("details")) {
            if (Db.s(e.getAsJsonObject(), "z_goods_order").equals(goods)) return true;
        }
        return false;
    }

    /** The organisation's sales within [begin, end], of the store z_store_id (else of the stores in vindicatorDept), of the return flag z_back. */
    private static List<JsonObject> sales(Db db, Req req, String begin, String end) {
        String store = req.get("z_store_id");
        List<String> stores = Arrays.asList(req.get("vindicatorDept").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : db.where("sales", "z_org_id", req.need("z_org_id", "机构不能为空"))) {
            boolean inStore = store.isEmpty() ? req.get("vindicatorDept").isEmpty() || stores.contains(Db.s(s, "z_store_id"))
                    : Db.s(s, "z_store_id").equals(store);
            if (inStore && Db.inRange(Db.s(s, "z_create_tm"), req.get(begin), req.get(end))
                    && (req.get("z_back").isEmpty() || Db.s(s, "z_back").equals(req.get("z_back")))) {
                rows.add(s);
            }
        }
        return rows;
    }
}
