/*
 * Part of the backend stand-in (see Backend): goods, stores (shops with their scales, store info,
 * login log) and stock-checks, for the goods list, store list, store info, shop and stock-check
 * screens. Tables: goods, stores, users (seed.json), login_logs and checks (seed-stores.json).
 * A modifyStore that leaves a store without scales (the shop list's delete sends them emptied)
 * closes it (z_closed "1"); closed stores leave the lists. A modifyCheck with an empty goods list
 * (the stock-check delete) removes the check. Theoretical stock of a goods for a store and date is
 * the amount counted at the store's last check before that date less what its sales sold since.
 */
package com.ixrilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class StoresRoutes implements Backend.Routes {

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("ElectronicControl/queryGoods", req -> Reply.ok().info(db.where("goods", "z_org_id", req.get("z_org_id"))));
        r.post("ElectronicControl/queryStore", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : openStores(db, req.get("z_org_id"))) {
                if (req.get("z_store_id").isEmpty() || Db.s(s, "z_store_id").equals(req.get("z_store_id"))) {
                    out.add(shop(db, s));
                }
            }
            return Reply.ok().info(out);
        });
        r.post("ElectronicControl/queryStoreUsr", req -> {
            JsonObject user = db.find("users", "usrid", req.get("z_staff_id", req.usrid()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : openStores(db, "")) {
                if (user != null && user.getAsJsonArray("stores").contains(s.get("z_store_id"))) {
                    out.add(shop(db, s));
                }
            }
            return Reply.ok().info(out);
        });
        r.post("ElectronicControl/queryAllStore", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : openStores(db, req.get("z_org_id"))) {
                JsonObject row = shop(db, s);
                row.addProperty("z_dept_nm", Db.s(s, "z_store_nm"));
                List<JsonObject> logs = logs(db, Db.s(s, "z_store_id"), "", "", "");
                row.addProperty("logincontent", logs.isEmpty() ? "暂无登录记录"
                        : "最近登录：" + Db.s(logs.get(0), "z_staff_nm") + " " + Db.s(logs.get(0), "z_create_tm"));
                out.add(row);
            }
            return Reply.ok().infos(Db.page(out, req));
        });
        r.post("ElectronicControl/queryUserLoginLogger", req -> Reply.ok().infos(Db.page(
                logs(db, req.get("z_store_id"), req.get("z_start_dt"), req.get("z_end_dt"), req.get("z_source")), req)));
        r.post("ElectronicControl/updateStoreInfo", req -> {
            JsonObject s = db.find("stores", "id_key", req.need("id_key", "门店不存在"));
            if (s == null) {
                throw new Reply.Bad("门店不存在");
            }
            req.need("z_tel", "电话不能为空");
            for (String k : new String[]{"z_head_url", "z_address", "z_province", "z_city", "z_area", "z_tel", "z_longitude", "z_latitude"}) {
                s.addProperty(k, req.get(k));
            }
            return Reply.ok("修改成功");
        });
        r.post("UploadPictureController/uploadPicture", req -> {
            if (req.files().isEmpty()) {
                throw new Reply.Bad("请选择图片");
            }
            Req.Part part = req.files().get(0);
            String path = "/upload/store/" + db.nextId() + "_" + part.filename;
            db.files().put(path, part.bytes);
            JsonObject info = new JsonObject();
            info.addProperty("file_url", "http://" + req.exchange.getRequestHeaders().getFirst("Host") + Backend.BASE_PATH + path.substring(1));
            return Reply.ok("上传成功").info(info);
        });
        r.post("ElectronicControl/addStore", req -> {
            JsonObject bean = req.jsonObject("z_data");
            JsonObject org = db.find("orgs", "z_org_id", Db.s(bean, "z_org_id"));
            if (org == null) {
                throw new Reply.Bad("机构不存在");
            }
            needAll(bean, "z_store_nm", "z_staff_nm", "z_tel", "z_address");
            JsonObject s = new JsonObject();
            String id = db.nextId();
            s.addProperty("z_store_id", id);
            s.addProperty("id_key", id);
            s.addProperty("z_parent_id", "0");
            s.addProperty("z_open", "1");
            s.addProperty("z_create_date", Db.today());
            copyStore(bean, s);
            db.table("stores").add(s);
            return Reply.ok("新增成功");
        });
        r.post("ElectronicControl/modifyStore", req -> {
            JsonObject bean = req.jsonObject("z_data");
            JsonObject s = db.find("stores", "z_store_id", Db.s(bean, "z_store_id"));
            if (s == null || "1".equals(Db.s(s, "z_closed"))) {
                throw new Reply.Bad("门店不存在");
            }
            if (scales(bean).size() == 0) {
                s.addProperty("z_closed", "1");
                return Reply.ok("删除成功");
            }
            needAll(bean, "z_store_nm", "z_staff_nm", "z_tel", "z_address");
            copyStore(bean, s);
            return Reply.ok("修改成功");
        });
        r.post("ElectronicControl/queryCheck", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.where("checks", "z_org_id", req.get("z_org_id"))) {
                if ((req.get("z_store_id").isEmpty() || Db.s(c, "z_store_id").equals(req.get("z_store_id")))
                        && Db.inRange(Db.s(c, "z_date"), req.get("z_begin"), req.get("z_end"))) {
                    out.add(c);
                }
            }
            out.sort((a, b) -> Db.s(b, "z_date").compareTo(Db.s(a, "z_date")));
            return Reply.ok().infos(Db.page(out, req));
        });
        r.post("ElectronicControl/queryTheoreticalCheck", req -> {
            String store = req.need("z_store_id", "请选择门店");
            String date = req.get("z_date", Db.today());
            JsonObject last = null;
            for (JsonObject c : db.where("checks", "z_store_id", store)) {
                if (Db.s(c, "z_date").compareTo(date) < 0 && (last == null || Db.s(c, "z_date").compareTo(Db.s(last, "z_date")) > 0)) {
                    last = c;
                }
            }
            String since = last == null ? "" : Db.s(last, "z_date");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : db.where("goods", "z_org_id", req.get("z_org_id"))) {
                String order = Db.s(g, "z_goods_order");
                if (!req.get("z_goods_order").isEmpty() && !order.equals(req.get("z_goods_order"))) {
                    continue;
                }
                double stock = last == null ? 0 : Db.d(line(last, order), "z_num");
                for (JsonObject sale : db.where("sales", "z_store_id", store)) {
                    String day = Db.s(sale, "z_create_tm").substring(0, 10);
                    if (day.compareTo(since) > 0 && day.compareTo(date) < 0) {
                        for (JsonElement d : sale.getAsJsonArray("details")) {
                            if (Db.s(d.getAsJsonObject(), "z_goods_order").equals(order)) {
                                stock -= ("1".equals(Db.s(sale, "z_back")) ? -1 : 1) * Db.d(d.getAsJsonObject(), "z_num");
                            }
                        }
                    }
                }
                JsonObject row = g.deepCopy();
                row.addProperty("z_t_check", Db.money(stock));
                row.addProperty("z_num", "");
                out.add(row);
            }
            return Reply.ok().info(out);
        });
        r.post("ElectronicControl/addCheck", req -> {
            JsonObject bean = req.jsonObject("z_data");
            JsonObject store = db.find("stores", "z_store_id", Db.s(bean, "z_store_id"));
            if (store == null || Db.s(bean, "z_date").isEmpty()) {
                throw new Reply.Bad("请选择门店和日期");
            }
            if (!bean.has("z_goods_list") || bean.getAsJsonArray("z_goods_list").size() == 0) {
                throw new Reply.Bad("盘点商品不能为空");
            }
            for (JsonObject c : db.where("checks", "z_store_id", Db.s(bean, "z_store_id"))) {
                if (Db.s(c, "z_date").equals(Db.s(bean, "z_date"))) {
                    throw new Reply.Bad("该门店当日已盘点");
                }
            }
            JsonObject user = db.find("users", "usrid", req.usrid());
            JsonObject c = bean.deepCopy();
            c.addProperty("z_check_no", "PD" + Db.s(bean, "z_date").replace("-", "") + db.nextId());
            c.addProperty("z_org_id", Db.s(store, "z_org_id"));
            c.addProperty("z_store_nm", Db.s(store, "z_store_nm"));
            c.addProperty("z_staff_nm", user == null ? "" : Db.s(user, "staff_nm"));
            c.addProperty("z_tel", user == null ? "" : Db.s(user, "tel"));
            c.addProperty("z_create_tm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            db.table("checks").add(c);
            return Reply.ok("盘点成功");
        });
        r.post("ElectronicControl/modifyCheck", req -> {
            JsonObject bean = req.jsonObject("z_data");
            JsonObject c = db.find("checks", "z_check_no", Db.s(bean, "z_check_no"));
            if (c == null) {
                throw new Reply.Bad("盘点单不存在");
            }
            if (!bean.has("z_goods_list") || bean.getAsJsonArray("z_goods_list").size() == 0) {
                db.table("checks").remove(c);
                return Reply.ok("删除成功");
            }
            c.add("z_goods_list", bean.getAsJsonArray("z_goods_list"));
            return Reply.ok("修改成功");
        });
    }

    private static List<JsonObject> openStores(Db db, String org) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : db.where("stores", "z_org_id", org)) {
            if (!"1".equals(Db.s(s, "z_closed"))) {
                out.add(s);
            }
        }
        return out;
    }

    /** A store row as the app reads it, with its organisation's name. */
    private static JsonObject shop(Db db, JsonObject s) {
        JsonObject row = s.deepCopy();
        JsonObject org = db.find("orgs", "z_org_id", Db.s(s, "z_org_id"));
        row.addProperty("z_org_nm", org == null ? "" : Db.s(org, "z_org_nm"));
        return row;
    }

    /** A store's login log, newest first, within dates and of one source (empty = any). */
    private static List<JsonObject> logs(Db db, String store, String begin, String end, String source) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : db.where("login_logs", "z_store_id", store)) {
            if (Db.inRange(Db.s(l, "z_create_tm"), begin, end) && (source.isEmpty() || Db.s(l, "z_source").equals(source))) {
                out.add(l);
            }
        }
        out.sort((a, b) -> Db.s(b, "z_create_tm").compareTo(Db.s(a, "z_create_tm")));
        return out;
    }

    private static JsonArray scales(JsonObject bean) {
        return bean.has("z_electronic_list") && bean.get("z_electronic_list").isJsonArray()
                ? bean.getAsJsonArray("z_electronic_list") : new JsonArray();
    }

    private static void needAll(JsonObject bean, String... keys) {
        for (String k : keys) {
            if (Db.s(bean, k).trim().isEmpty()) {
                throw new Reply.Bad("必填项不能为空");
            }
        }
    }

    private static void copyStore(JsonObject bean, JsonObject s) {
        for (String k : new String[]{"z_store_nm", "z_staff_nm", "z_tel", "z_address", "z_org_id"}) {
            s.addProperty(k, Db.s(bean, k));
        }
        s.add("z_electronic_list", scales(bean).deepCopy());
    }

    private static JsonObject line(JsonObject check, String order) {
        for (JsonElement g : check.getAsJsonArray("z_goods_list")) {
            if (Db.s(g.getAsJsonObject(), "z_goods_order").equals(order)) {
                return g.getAsJsonObject();
            }
        }
        return new JsonObject();
    }
}
