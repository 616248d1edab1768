/*
 * Part of the backend stand-in (see Backend): invoices (DzcInvoiceController). Tables from
 * seed-invoices.json: invoice_orders (paid SMS, package_type 1, and quota, package_type 3, orders
 * of a staff member), invoice_titles (a staff member's invoice titles, one may be the default) and
 * invoices. queryOrderList filters a staff member's orders of one package type by status ("0,3",
 * "3", "1,2" within this year; "4" = not yet invoiced but of an earlier year, which can't be
 * invoiced); openInvoice checks the order, stores the invoice as 开票中 and marks the order;
 * queryInvoice lists invoices by status; the titles are listed (default first), added, edited and
 * deleted. An issued invoice's z_elec_invoice_url is its file under /upload/invoice/, answered as a
 * URL on this server.
 */
package com.ixrilia.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class InvoicesRoutes implements Backend.Routes {

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("DzcInvoiceController/queryOrderList", req -> {
            List<String> states = Arrays.asList(req.get("z_status", "0,3").split(","));
            String year = Db.today().substring(0, 4);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.where("invoice_orders", "z_staff_id", req.need("z_staff_id", "员工编号不能为空"))) {
                boolean thisYear = Db.s(o, "z_create_tm").startsWith(year);
                String status = Db.s(o, "z_status");
                boolean match = states.contains("4") ? !thisYear && ("0".equals(status) || "3".equals(status))
                        : thisYear && states.contains(status);
                if (match && Db.s(o, "package_type").equals(req.get("package_type", Db.s(o, "package_type")))) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> Db.s(b, "z_create_tm").compareTo(Db.s(a, "z_create_tm")));
            return Reply.ok().infos(Db.page(rows, req));
        });
        r.post("DzcInvoiceController/queryInvoicLookUp", req -> {
            List<JsonObject> rows = db.where("invoice_titles", "z_staff_id", req.need("z_staff_id", "员工编号不能为空"));
            rows.sort((a, b) -> (Db.s(b, "z_default") + Db.s(b, "z_create_tm")).compareTo(Db.s(a, "z_default") + Db.s(a, "z_create_tm")));
            return Reply.ok().infos(Db.page(rows, req));
        });
        r.post("DzcInvoiceController/insertOrUpdateInvoicLookUp", req -> {
            JsonObject in = req.jsonObject(null);
            String name = req.need("z_open_invoice_org", "发票抬头不能为空");
            if ("1".equals(req.get("z_type")) && req.get("z_org_tax").isEmpty()) {
                throw new Reply.Bad("纳税人识别号不能为空");
            }
            synchronized (db) {
                JsonObject row = req.get("id_key").isEmpty() ? null : db.find("invoice_titles", "id_key", req.get("id_key"));
                if (!req.get("id_key").isEmpty() && row == null) {
                    throw new Reply.Bad("抬头不存在");
                }
                String staff = row == null ? req.need("z_staff_id", "员工编号不能为空") : Db.s(row, "z_staff_id");
                if ("1".equals(req.get("z_default"))) {
                    for (JsonObject t : db.where("invoice_titles", "z_staff_id", staff)) {
                        t.addProperty("z_default", "0");
                    }
                }
                if (row == null) {
                    row = new JsonObject();
                    in.addProperty("id_key", db.nextId());
                    db.table("invoice_titles").add(row);
                }
                for (String k : in.keySet()) {
                    row.add(k, in.get(k));
                }
                row.addProperty("z_open_invoice_org", name);
                row.addProperty("z_staff_id", staff);
            }
            return Reply.ok("保存成功");
        });
        r.post("DzcInvoiceController/deleteInvoicLookUp", req -> {
            JsonObject row = db.find("invoice_titles", "id_key", req.need("id_key", "抬头编号不能为空"));
            if (row == null) {
                throw new Reply.Bad("抬头不存在");
            }
            db.table("invoice_titles").remove(row);
            return Reply.ok("删除成功");
        });
        r.post("DzcInvoiceController/openInvoice", req -> {
            JsonObject in = req.jsonObject(null);
            synchronized (db) {
                JsonObject order = db.find("invoice_orders", "id_key", req.need("z_order_id", "订单号不能为空"));
                if (order == null || !Arrays.asList("0", "3").contains(Db.s(order, "z_status"))) {
                    throw new Reply.Bad("该订单不可开票");
                }
                if (!Db.s(order, "z_create_tm").startsWith(Db.today().substring(0, 4))) {
                    throw new Reply.Bad("只能开具本年度发票");
                }
                String type = req.need("z_invoice_type", "请选择发票类型");
                req.need("z_open_invoice_org", "发票抬头不能为空");
                if ("3".equals(type) && !req.get("z_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Reply.Bad("请输入正确的邮箱格式");
                }
                JsonObject row = req.get("id_key").isEmpty() ? null : db.find("invoices", "id_key", req.get("id_key"));
                if (row == null) {
                    row = new JsonObject();
                    in.addProperty("id_key", db.nextId());
                    db.table("invoices").add(row);
                }
                for (String k : in.keySet()) {
                    row.add(k, in.get(k));
                }
                row.addProperty("z_money", Db.s(order, "total_money"));
                row.addProperty("total_num", Db.s(order, "total_num"));
                row.addProperty("z_type", Db.s(order, "package_type"));
                row.addProperty("z_type_nm", Db.s(order, "package_type_nm"));
                row.addProperty("z_look_up_type_nm", "2".equals(req.get("z_look_up_type")) ? "个人" : "公司");
                row.addProperty("z_status", "2");
                row.addProperty("z_status_nm", "开票中");
                row.addProperty("z_back_reason", "");
                row.addProperty("z_create_tm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                order.addProperty("z_status", "2");
                order.addProperty("invoice_id", Db.s(row, "id_key"));
            }
            return Reply.ok("提交成功");
        });
        r.post("DzcInvoiceController/queryInvoice", req -> {
            List<String> states = Arrays.asList(req.get("z_status", "1,2").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : db.where("invoices", "z_staff_id", req.need("z_staff_id", "员工编号不能为空"))) {
                if (states.contains(Db.s(i, "z_status"))) {
                    rows.add(r.backend().withFileUrl(i, "z_elec_invoice_url"));
                }
            }
            rows.sort((a, b) -> Db.s(b, "z_create_tm").compareTo(Db.s(a, "z_create_tm")));
            return Reply.ok().infos(Db.page(rows, req));
        });
        r.post("DzcInvoiceController/getInvoiceDetail", req -> {
            JsonObject row = db.find("invoices", "id_key", req.need("id_key", "发票编号不能为空"));
            if (row == null) {
                throw new Reply.Bad("发票不存在");
            }
            return Reply.ok().info(r.backend().withFileUrl(row, "z_elec_invoice_url"));
        });
    }

}
