/*
 * Part of the backend stand-in (see Backend): the update checks. GET /app/DZC/version.xml (reached
 * through the JVM proxy settings, whatever host UpdateManager names) writes the "version" table's
 * row as <update><version>…</version><name>…</name><url>…</url><commonusr>…</commonusr>
 * <commonpwd>…</commonpwd><apatch>…</apatch><removeApatch>…</removeApatch></update>; the APK and
 * the dzcmanager<N>.apatch files beside its url come from Db.files(). POST getUpdateInfo answers
 * the "update_info" row. Tests change either row (or the files) to drive the update paths.
 */
package com.ixrilia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class UpdateRoutes implements Backend.Routes {

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.get("/app/DZC/version.xml", req -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
            for (Map.Entry<String, JsonElement> e : db.table("version").get(0).entrySet()) {
                xml.append("    <").append(e.getKey()).append('>')
                        .append(e.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</").append(e.getKey()).append(">\n");
            }
            return Reply.text("text/xml", xml.append("</update>\n").toString());
        });
        r.post("getUpdateInfo", req -> {
            JsonObject info = db.table("update_info").isEmpty() ? null : db.table("update_info").get(0);
            return info == null ? Reply.fail("暂无版本信息") : Reply.ok().info(info);
        });
    }
}
