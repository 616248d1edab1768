/*
 * Part of the backend stand-in (see Backend): login and register. login checks usrname/password
 * against the users table and answers the LoginEntity of that user (org, store list lStore, menu
 * codes user_menu, a fresh token) with flag "true", else flag "false" and a message. register adds
 * a user (with the guest's organisation, stores and menus) unless the name is empty or taken.
 */
package com.ixrilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

class AuthRoutes implements Backend.Routes {

    static final String GUEST = "fangke";

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.open("login", req -> {
            String name = req.get("usrname");
            JsonObject user = db.find("users", "usrname", name);
            JsonObject reply = new JsonObject();
            if (name.isEmpty() || req.get("password").isEmpty()) {
                reply.addProperty("flag", "false");
                reply.addProperty("message", "用户名密码不能为空");
            } else if (user == null || !Db.s(user, "password").equals(req.get("password"))) {
                reply.addProperty("flag", "false");
                reply.addProperty("message", "用户名或密码错误");
            } else {
                reply.addProperty("flag", "true");
                reply.addProperty("message", "登录成功");
                reply.add("info", info(db, user, r.backend().issueToken(Db.s(user, "usrid"))));
            }
            return Reply.json(reply);
        });
        r.open("register", req -> {
            String name = req.need("usrname", "用户名不能为空");
            String password = req.need("password", "密码不能为空");
            synchronized (db) {
                if (db.find("users", "usrname", name) != null) {
                    throw new Reply.Bad("用户名已存在");
                }
                JsonObject user = db.find("users", "usrname", GUEST).deepCopy();
                String id = db.nextId();
                user.addProperty("usrid", id);
                user.addProperty("staff_id", id);
                user.addProperty("usrname", name);
                user.addProperty("password", password);
                user.addProperty("staff_nm", name);
                user.addProperty("tel", "");
                db.table("users").add(user);
            }
            return Reply.ok("注册成功");
        });
    }

    /** LoginEntity.InfoBean of a user row: its fields (no password) plus z_org_nm, token, lStore and user_menu. */
    static JsonObject info(Db db, JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("stores");
        info.remove("menus");
        JsonObject org = db.find("orgs", "z_org_id", Db.s(user, "z_org_id"));
        info.addProperty("z_org_nm", org == null ? "" : Db.s(org, "z_org_nm"));
        info.addProperty("token", token);
        JsonArray stores = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("stores")) {
            JsonObject s = db.find("stores", "z_store_id", id.getAsString());
            JsonObject l = new JsonObject();
            l.addProperty("z_store_id", Db.s(s, "z_store_id"));
            l.addProperty("z_store_nm", Db.s(s, "z_store_nm"));
            l.addProperty("is_main", Db.s(s, "is_main"));
            stores.add(l);
        }
        info.add("lStore", stores);
        JsonArray menu = new JsonArray();
        JsonElement allowed = user.get("menus");
        List<JsonObject> menus = db.table("menus");
        for (int i = 0; i < menus.size(); i++) {
            JsonObject m = menus.get(i);
            String code = Db.s(m, "rescode");
            if (allowed.isJsonPrimitive() || allowed.getAsJsonArray().contains(m.get("rescode"))) {
                JsonObject u = m.deepCopy();
                u.addProperty("resid", code);
                u.addProperty("upresid", code.length() > 4 ? code.substring(0, code.length() - 2) : "0");
                u.addProperty("order_cd", String.valueOf(i + 1));
                menu.add(u);
            }
        }
        info.add("user_menu", menu);
        return info;
    }
}
