/*
 * Part of the backend stand-in (see Backend): the mall goods. getInfoProduct filters the
 * shop's mall_products by status, sales and price ranges, category and name, and pages them;
 * updateInfoProduct shelves ("1") or unshelves ("4") one; deleteProduct removes one;
 * getProductDetail answers one with its freight template and images (both answer the main picture
 * as a URL on this server); addInfoProduct and
 * updateProduct (multipart) store the product from infoProductData/specsData and its uploaded
 * images (file parts named "<name>_<1 carousel|3 details>", mainFile the main picture), deleting the
 * images listed in deleteImgData. The picker lists (categories, front categories, freight
 * templates, goods, store users) page the shop's rows of seed-goods.json and seed.json.
 */
package com.ixrilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class GoodsRoutes implements Backend.Routes {

    private static final String[] FIELDS = {"name", "price", "ori_price", "stock", "weight", "heat", "describe",
            "status", "uptime", "category", "categoryid", "fcategory", "fcategoryid", "freightid"};

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("MarketControl/InfoProduct/getInfoProduct", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : db.where("mall_products", "shopId", req.get("shopId"))) {
                if (within(p, "sales", req.get("sales"), req.get("maxSales"))
                        && within(p, "price", req.get("price"), req.get("maxPrice"))
                        && (req.get("status").isEmpty() || Db.s(p, "status").equals(req.get("status")))
                        && (req.get("categoryId").isEmpty() || Db.s(p, "categoryid").equals(req.get("categoryId")))
                        && Db.s(p, "name").contains(req.get("name"))) {
                    rows.add(0, p);
                }
            }
            List<JsonObject> page = Db.page(rows, req);
            for (int i = 0; i < page.size(); i++) {
                page.set(i, r.backend().withFileUrl(page.get(i), "picture"));
            }
            return Reply.ok().info(page);
        });
        r.post("MarketControl/InfoProduct/updateInfoProduct", req -> {
            JsonObject in = req.jsonObject("infoProductData");
            JsonObject p = product(db, Db.s(in, "id"));
            String status = Db.s(in, "status");
            if (!status.equals("1") && !status.equals("4")) {
                throw new Reply.Bad("商品状态错误");
            }
            p.addProperty("status", status);
            p.addProperty("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
            return Reply.ok(status.equals("1") ? "上架成功" : "下架成功");
        });
        r.post("MarketControl/InfoProduct/deleteProduct", req -> {
            db.table("mall_products").remove(product(db, req.get("idKey")));
            return Reply.ok("删除成功");
        });
        r.post("MarketControl/InfoProduct/getProductDetail", req -> {
            JsonObject p = r.backend().withFileUrl(product(db, req.get("idKey")), "picture");
            JsonObject freight = new JsonObject();
            freight.addProperty("id", Db.s(p, "freightid"));
            freight.addProperty("freught_name", Db.s(p, "freight"));
            p.add("freight", freight);
            return Reply.ok().info(p);
        });
        r.post("MarketControl/InfoProduct/addInfoProduct", req -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", db.nextId());
            p.addProperty("merchantid", Db.s(req.jsonObject("infoProductData"), "shopId"));
            p.addProperty("shopId", Db.s(p, "merchantid"));
            p.addProperty("sales", "0");
            p.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            p.add("attachsData", new JsonArray());
            save(db, req, p);
            if (Db.s(p, "picture").isEmpty()) {
                throw new Reply.Bad("商品主图不能为空");
            }
            db.table("mall_products").add(p);
            return Reply.ok("新增成功");
        });
        r.post("MarketControl/InfoProduct/updateProduct", req -> {
            JsonObject p = product(db, Db.s(req.jsonObject("infoProductData"), "id"));
            JsonObject copy = p.deepCopy();
            JsonElement del = req.json("deleteImgData");
            if (del != null && del.isJsonArray()) {
                for (JsonElement d : del.getAsJsonArray()) {
                    String id = Db.s(d.getAsJsonObject(), "id");
                    JsonArray kept = new JsonArray();
                    for (JsonElement a : copy.getAsJsonArray("attachsData")) {
                        if (!Db.s(a.getAsJsonObject(), "id").equals(id)) {
                            kept.add(a);
                        }
                    }
                    copy.add("attachsData", kept);
                }
            }
            save(db, req, copy);
            for (String k : copy.keySet()) {
                p.add(k, copy.get(k));
            }
            return Reply.ok("修改成功");
        });
        r.post("MarketControl/InfoProduct/queryCategory", req -> shops(db, "mall_categories", "shopId", req));
        r.post("MarketControl/InfoProduct/queryFrontCategory", req -> shops(db, "mall_front_categories", "shopId", req));
        r.post("MarketControl/InfoProduct/queryFreight", req -> shops(db, "mall_freights", "shopId", req));
        r.post("MarketControl/Orders/queryAllStoreUsers", req -> Reply.ok().info(Db.page(db.where("store_users", "storeId", req.get("storeId", req.get("shopId"))), req)));
        r.post("ElectronicControl/queryGoodsApp", req -> Reply.ok().info(Db.page(db.where("goods", "z_org_id", req.get("z_org_id")), req)));
    }

    private static Reply shops(Db db, String table, String key, Req req) {
        return Reply.ok().info(Db.page(db.where(table, key, req.get("shopId")), req));
    }

    private static JsonObject product(Db db, String id) {
        JsonObject p = id.isEmpty() ? null : db.find("mall_products", "id", id);
        if (p == null) {
            throw new Reply.Bad("商品不存在");
        }
        return p;
    }

    /** True when the row's number lies within [min, max]; an empty bound is open, a bad one fails. */
    private static boolean within(JsonObject row, String key, String min, String max) {
        try {
            double v = Db.d(row, key);
            return (min.isEmpty() || v >= Double.parseDouble(min)) && (max.isEmpty() || v <= Double.parseDouble(max));
        } catch (NumberFormatException e) {
            throw new Reply.Bad("请输入正确的数字");
        }
    }

    /** Copies the form's fields, the spec list and the uploaded images into the product row p. */
    private static void save(Db db, Req req, JsonObject p) {
        JsonObject in = req.jsonObject("infoProductData");
        for (String k : FIELDS) {
            if (in.has(k) && !in.get(k).isJsonNull()) {
                p.addProperty(k, Db.s(in, k));
            }
        }
        if (in.has("freight") && in.get("freight").isJsonObject()) {
            p.addProperty("freight", Db.s(in.getAsJsonObject("freight"), "freught_name"));
        }
        if (Db.s(p, "name").isEmpty()) {
            throw new Reply.Bad("商品名称不能为空");
        }
        try {
            Double.parseDouble(Db.s(p, "price"));
        } catch (NumberFormatException e) {
            throw new Reply.Bad("商品价格错误");
        }
        JsonElement specs = req.json("specsData");
        if (specs != null && specs.isJsonArray()) {
            for (JsonElement s : specs.getAsJsonArray()) {
                if (Db.s(s.getAsJsonObject(), "id").isEmpty()) {
                    s.getAsJsonObject().addProperty("id", db.nextId());
                }
            }
            p.add("specsData", specs);
        }
        for (Req.Part f : req.files()) {
            String id = db.nextId();
            String url = "/upload/mall/" + id + ".jpg";
            db.files().put(url, f.bytes);
            String type = f.name.equals("mainFile") ? "2" : f.filename.substring(f.filename.lastIndexOf('_') + 1);
            if (type.equals("2")) {
                p.addProperty("picture", url);
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("type", type);
            a.addProperty("url", url);
            p.getAsJsonArray("attachsData").add(a);
        }
        p.addProperty("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
