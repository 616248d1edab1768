/*
 * Part of the backend stand-in (see Backend): internal transfers (ElectronicControl, table
 * "dispatchings"), external transfers (ElectronicOutDispatchingControl, table "out_dispatchings";
 * seed-transfers.json) and the store stock-take summaries. A transfer goes from z_from to z_to (a
 * store, or the organisation itself: a manager's own side is the organisation, which then belongs to
 * each store list the manager asks about); prices are the goods' allocate prices, money and total are
 * computed. New transfers are 未确认; confirming makes them 已确认 and only then do they move stock;
 * a modify with an empty goods list deletes. The stock-take of a store and goods for a day D: base =
 * the count at the store's last stock-check ("checks") before D, plus confirmed transfers in, less
 * confirmed transfers out and net sales after that check up to D, gives the theoretical stock; the
 * count of a check on D (0 for goods it lacks) against it gives the loss. Type rows sum the goods of
 * a type that are weighed (unit kg).
 */
package com.ixrilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TransfersRoutes implements Backend.Routes {

    private static final String TODO = "未确认";
    private static final String DONE = "已确认";

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        transfers(r, db, "ElectronicControl/", "queryDispatching", "dispatchings", "DB");
        transfers(r, db, "ElectronicOutDispatchingControl/", "queryDispatchingApp", "out_dispatchings", "WB");
        r.post("ElectronicControl/confirmDispatching", req -> confirm(db, req, "dispatchings"));
        r.post("ElectronicControl/querySummaryGroupByType", req -> {
            String day = req.need("z_date", "请选择日期");
            List<JsonObject> stores = new ArrayList<>();
            for (String id : req.need("z_store_id", "请选择门店").split(",")) {
                JsonObject s = db.find("stores", "z_store_id", id.trim());
                if (s == null) {
                    continue;
                }
                JsonArray types = new JsonArray();
                for (JsonObject t : db.table("goods_types")) {
                    List<JsonObject> goods = new ArrayList<>();
                    for (JsonObject g : db.where("goods", "z_type_id", Db.s(t, "z_type_id"))) {
                        if (Db.s(g, "z_org_id").equals(Db.s(s, "z_org_id")) && "kg".equals(Db.s(g, "z_unit"))) {
                            goods.add(g);
                        }
                    }
                    if (goods.isEmpty()) {
                        continue;
                    }
                    double[] sum = new double[7];
                    for (JsonObject g : goods) {
                        double[] m = movement(db, id.trim(), Db.s(g, "z_goods_order"), day);
                        for (int i = 0; i < 7; i++) {
                            sum[i] += m[i];
                        }
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("z_type_id", Db.s(t, "z_type_id"));
                    row.addProperty("z_type_nm", Db.s(t, "z_type_nm"));
                    row.addProperty("z_store_id", id.trim());
                    row.addProperty("z_store_nm", Db.s(s, "z_store_nm"));
                    row.addProperty("date", day);
                    row.addProperty("z_unit", "kg");
                    row.addProperty("z_unit_nm", "(公斤)");
                    String[] keys = {"z_check_weight_count_yestoday", "z_dispatching_weight", "z_dispatching_out_weight",
                            "z_sale_count", "z_check_weight_count", "z_t_weight_check"};
                    for (int i = 0; i < 6; i++) {
                        row.addProperty(keys[i], Db.money(sum[i]));
                    }
                    row.addProperty("z_weight_loss", Db.money(loss(sum)));
                    types.add(row);
                }
                JsonObject store = new JsonObject();
                store.addProperty("z_store_nm", Db.s(s, "z_store_nm"));
                store.add("z_type_list", types);
                stores.add(store);
            }
            return Reply.ok().infos(stores);
        });
        r.post("ElectronicControl/querySummaryByType", req -> {
            String store = req.need("z_store_id", "请选择门店");
            String day = req.need("z_date", "请选择日期");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : db.where("goods", "z_type_id", req.need("z_type_id", "请选择类别"))) {
                double[] m = movement(db, store, Db.s(g, "z_goods_order"), day);
                JsonObject row = new JsonObject();
                row.addProperty("z_goods_id", Db.s(g, "z_goods_order"));
                row.addProperty("z_goods_nm", Db.s(g, "z_goods_nm"));
                row.addProperty("z_unit", Db.s(g, "z_unit"));
                row.addProperty("z_unit_nm", "(" + Db.s(g, "z_unit_nm") + ")");
                String[] keys = {"z_check_count_yestoday", "z_dispatching_count", "z_dispatching_out_count",
                        "z_sale_num", "z_check_count", "z_t_check"};
                for (int i = 0; i < 6; i++) {
                    row.addProperty(keys[i], Db.money(m[i]));
                }
                row.addProperty("z_loss", Db.money(loss(m)));
                out.add(row);
            }
            return Reply.ok().infos(out);
        });
    }

    /** The list, add and modify endpoints of one kind of transfer (the external modify also confirms). */
    private static void transfers(Backend.Router r, Db db, String control, String query, String table, String prefix) {
        r.post(control + query, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : db.where(table, "z_org_id", req.get("z_org_id"))) {
                if (side(db, req, t, "z_from") && side(db, req, t, "z_to")
                        && Db.inRange(Db.s(t, "z_date"), req.get("z_begin"), req.get("z_end"))
                        && (req.get("z_dispatching_no").isEmpty() || Db.s(t, "z_dispatching_no").equals(req.get("z_dispatching_no")))) {
                    out.add(t);
                }
            }
            out.sort((a, b) -> (Db.s(b, "z_date") + Db.s(b, "z_dispatching_no")).compareTo(Db.s(a, "z_date") + Db.s(a, "z_dispatching_no")));
            return Reply.ok().info(Db.page(out, req));
        });
        r.post(control + "addDispatching", req -> {
            JsonObject bean = req.jsonObject("z_data");
            JsonObject t = new JsonObject();
            t.addProperty("z_dispatching_no", prefix + Db.s(bean, "z_date").replace("-", "") + db.nextId());
            t.addProperty("z_status", TODO);
            fill(db, bean, t);
            db.table(table).add(t);
            return Reply.ok("新增成功");
        });
        r.post(control + "modifyDispatching", req -> {
            if (!req.fields().containsKey("z_data")) {
                return confirm(db, req, table);
            }
            JsonObject bean = req.jsonObject("z_data");
            JsonObject t = db.find(table, "z_dispatching_no", Db.s(bean, "z_dispatching_no"));
            if (t == null) {
                throw new Reply.Bad("调拨单不存在");
            }
            if (DONE.equals(Db.s(t, "z_status"))) {
                throw new Reply.Bad("调拨单已确认，不能修改");
            }
            if (!bean.has("z_goods_list") || bean.getAsJsonArray("z_goods_list").size() == 0) {
                db.table(table).remove(t);
                return Reply.ok("删除成功");
            }
            fill(db, bean, t);
            return Reply.ok("修改成功");
        });
    }

    private static Reply confirm(Db db, Req req, String table) {
        JsonObject t = db.find(table, "z_dispatching_no", req.need("z_dispatching_no", "调拨单不存在"));
        if (t == null) {
            throw new Reply.Bad("调拨单不存在");
        }
        if (DONE.equals(Db.s(t, "z_status"))) {
            throw new Reply.Bad("调拨单已确认");
        }
        t.addProperty("z_status", DONE);
        return Reply.ok("确认成功");
    }

    /** True when the row's side (z_from / z_to) is among the ids the request sends for it (any when empty). */
    private static boolean side(Db db, Req req, JsonObject t, String key) {
        String ids = req.get(key);
        if (ids.isEmpty() || Arrays.asList(ids.split(",")).contains(Db.s(t, key))) {
            return true;
        }
        JsonObject user = db.find("users", "usrid", req.usrid());
        return user != null && Db.s(user, "managerclassid").equals("1") && Db.s(t, key).equals(Db.s(user, "z_org_id"));
    }

    /** Copies the stores, date and goods of the app's entity into the row, with prices, money and total computed. */
    private static void fill(Db db, JsonObject bean, JsonObject t) {
        JsonObject from = place(db, Db.s(bean, "z_from"));
        JsonObject to = place(db, Db.s(bean, "z_to"));
        JsonArray lines = bean.has("z_goods_list") && bean.get("z_goods_list").isJsonArray() ? bean.getAsJsonArray("z_goods_list") : new JsonArray();
        if (from == null || to == null || Db.s(bean, "z_date").isEmpty() || lines.size() == 0) {
            throw new Reply.Bad("必填项不能为空");
        }
        if (Db.s(bean, "z_from").equals(Db.s(bean, "z_to"))) {
            throw new Reply.Bad("调出门店与调入门店不能相同");
        }
        JsonArray goods = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject g = db.find("goods", "z_goods_order", Db.s(e.getAsJsonObject(), "z_goods_order"));
            double num = Db.d(e.getAsJsonObject(), "z_num");
            if (g == null || num <= 0) {
                throw new Reply.Bad("请选择商品并填写数量");
            }
            JsonObject line = new JsonObject();
            for (String k : new String[]{"z_goods_order", "z_goods_nm", "z_unit", "z_unit_nm", "z_allocate_price"}) {
                line.addProperty(k, Db.s(g, k));
            }
            line.addProperty("z_num", Db.s(e.getAsJsonObject(), "z_num"));
            line.addProperty("z_money", Db.money(num * Db.d(g, "z_allocate_price")));
            total += num * Db.d(g, "z_allocate_price");
            goods.add(line);
        }
        for (String side : new String[]{"from", "to"}) {
            JsonObject p = side.equals("from") ? from : to;
            t.addProperty("z_" + side, Db.s(bean, "z_" + side));
            t.addProperty("z_" + side + "_store_nm", Db.s(p, "nm"));
            t.addProperty("z_" + side + "_staff_nm", Db.s(p, "z_staff_nm"));
            t.addProperty("z_" + side + "_tel", Db.s(p, "z_tel"));
        }
        t.addProperty("z_org_id", Db.s(from, "z_org_id"));
        t.addProperty("z_date", Db.s(bean, "z_date"));
        t.addProperty("z_total_money", Db.money(total));
        t.add("z_goods_list", goods);
    }

    /** A store, or an organisation (its own warehouse), by id: name as "nm", staff, phone and org; null when neither. */
    private static JsonObject place(Db db, String id) {
        JsonObject s = db.find("stores", "z_store_id", id);
        JsonObject p = new JsonObject();
        if (s != null && !id.isEmpty()) {
            p.addProperty("nm", Db.s(s, "z_store_nm"));
            p.addProperty("z_staff_nm", Db.s(s, "z_staff_nm"));
            p.addProperty("z_tel", Db.s(s, "z_tel"));
            p.addProperty("z_org_id", Db.s(s, "z_org_id"));
            return p;
        }
        JsonObject o = db.find("orgs", "z_org_id", id);
        if (o == null || id.isEmpty()) {
            return null;
        }
        p.addProperty("nm", Db.s(o, "z_org_nm") + "仓储");
        p.addProperty("z_tel", Db.s(o, "z_tel"));
        p.addProperty("z_org_id", id);
        return p;
    }

    /**
     * One goods at one store for day D: {base count, in, out, sold, counted on D, theoretical,
     * 1 when D was counted}.
     */
    static double[] movement(Db db, String store, String order, String day) {
        JsonObject last = null;
        JsonObject today = null;
        for (JsonObject c : db.where("checks", "z_store_id", store)) {
            String d = Db.s(c, "z_date");
            if (d.equals(day)) {
                today = c;
            } else if (d.compareTo(day) < 0 && (last == null || d.compareTo(Db.s(last, "z_date")) > 0)) {
                last = c;
            }
        }
        String since = last == null ? "" : Db.s(last, "z_date");
        double[] m = new double[7];
        m[0] = last == null ? 0 : num(last, order);
        for (String table : new String[]{"dispatchings", "out_dispatchings"}) {
            for (JsonObject t : db.table(table)) {
                String d = Db.s(t, "z_date");
                if (DONE.equals(Db.s(t, "z_status")) && d.compareTo(since) > 0 && d.compareTo(day) <= 0) {
                    m[1] += Db.s(t, "z_to").equals(store) ? num(t, order) : 0;
                    m[2] += Db.s(t, "z_from").equals(store) ? num(t, order) : 0;
                }
            }
        }
        for (JsonObject sale : db.where("sales", "z_store_id", store)) {
            String d = Db.s(sale, "z_create_tm").substring(0, 10);
            if (d.compareTo(since) > 0 && d.compareTo(day) <= 0) {
                for (JsonElement e : sale.getAsJsonArray("details")) {
                    if (Db.s(e.getAsJsonObject(), "z_goods_order").equals(order)) {
                        m[3] += ("1".equals(Db.s(sale, "z_back")) ? -1 : 1) * Db.d(e.getAsJsonObject(), "z_num");
                    }
                }
            }
        }
        m[4] = today == null ? 0 : num(today, order);
        m[5] = m[0] + m[1] - m[2] - m[3];
        m[6] = today == null ? 0 : 1;
        return m;
    }

    /** Theoretical less counted, when the day was counted; 0 otherwise. */
    static double loss(double[] m) {
        return m[6] > 0 ? m[5] - m[4] : 0;
    }

    /** The quantity of one goods in a check's or transfer's goods list. */
    private static double num(JsonObject doc, String order) {
        double n = 0;
        for (JsonElement e : doc.getAsJsonArray("z_goods_list")) {
            if (Db.s(e.getAsJsonObject(), "z_goods_order").equals(order)) {
                n += Db.d(e.getAsJsonObject(), "z_num");
            }
        }
        return n;
    }
}
