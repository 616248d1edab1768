/*
 * Part of the backend stand-in (see Backend): sales rankings, the sales warning and the three
 * refund reviews (seed-rankings.json). queryStoreSaleOrder / queryGoodsSaleOrder sum one day's sales
 * of the organisation by store / by goods (returns counted negative), most money first;
 * queryElectronicDelta lists that day's sale lines whose price differs from the goods' list price by
 * more than z_delta (real_delta = sale price - list price). The reviews list the applications of a
 * date range and audit mark (9 pending, 1 approved, 2 rejected), paged; an audit sets the mark of a
 * pending application to 1 or 2. An approved recharge refund takes the refunded and the given money
 * off the member's balance and records it in member_account. querySummary (the app's querySummaryAll)
 * gives one row per goods and day from z_begin to z_end, summed over the store z_store_id (a comma
 * list, or every store of the organisation when empty), from TransfersRoutes.movement: the count at
 * the last check before the day (z_check_yes), that day's confirmed transfers in and out and net
 * sales, the day's count, the theoretical stock and the loss.
 */
package com.ixrilia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RankingsRoutes implements Backend.Routes {

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("ElectronicControl/queryStoreSaleOrder", req -> Reply.ok().info(rank(db, req, "z_store_id", "z_store_nm")));
        r.post("ElectronicControl/queryGoodsSaleOrder", req -> Reply.ok().info(rank(db, req, "z_goods_order", "z_goods_nm")));
        r.post("ElectronicControl/queryElectronicDelta", req -> {
            double delta;
            try {
                delta = Math.abs(Double.parseDouble(req.get("z_delta", "0")));
            } catch (NumberFormatException e) {
                throw new Reply.Bad("偏差请输入数字");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sale : sales(db, req)) {
                for (JsonElement e : sale.getAsJsonArray("details")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject goods = db.find("goods", "z_goods_order", Db.s(line, "z_goods_order"));
                    double real = goods == null ? 0 : Db.d(line, "z_price") - Db.d(goods, "z_price");
                    if (goods == null || Math.abs(real) <= delta || !req.get("z_goods_order").isEmpty()
                            && !req.get("z_goods_order").equals(Db.s(line, "z_goods_order"))) {
                        continue;
                    }
                    JsonObject row = line.deepCopy();
                    row.remove("z_weight");
                    row.remove("z_money");
                    row.addProperty("z_weight", Db.d(line, "z_weight"));
                    row.addProperty("z_money", Db.d(line, "z_money"));
                    for (String k : new String[]{"z_sale_no", "z_store_id", "z_store_nm"}) {
                        row.addProperty(k, Db.s(sale, k));
                    }
                    row.addProperty("z_sale_tm", Db.s(sale, "z_create_tm"));
                    row.addProperty("z_sale_dt", Db.s(sale, "z_create_tm").substring(0, 10));
                    row.addProperty("z_price_auth", Db.s(goods, "z_price"));
                    row.addProperty("real_delta", Db.money(real));
                    out.add(row);
                }
            }
            List<JsonObject> page = Db.page(out, req);
            for (int i = 0; i < page.size(); i++) {
                page.get(i).addProperty("rn", String.valueOf((req.page() - 1) * req.size() + i + 1));
            }
            return Reply.ok().info(page);
        });
        r.post("ElectronicControl/querySummary", req -> {
            String org = req.need("z_org_id", "机构不能为空");
            List<String> stores = new ArrayList<>();
            for (JsonObject s : db.where("stores", "z_org_id", org)) {
                if (req.get("z_store_id").isEmpty() || Arrays.asList(req.get("z_store_id").split(",")).contains(Db.s(s, "z_store_id"))) {
                    stores.add(Db.s(s, "z_store_id"));
                }
            }
            LocalDate begin;
            LocalDate end;
            try {
                begin = LocalDate.parse(req.need("z_begin", "请选择日期"));
                end = LocalDate.parse(req.need("z_end", "请选择日期"));
            } catch (DateTimeParseException e) {
                throw new Reply.Bad("日期格式错误");
            }
            String[] keys = {"z_check_yes", "z_dispatching", "z_dispatching_out", "z_sale", "z_check_today", "z_t_check", "z_loss"};
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : db.where("goods", "z_org_id", org)) {
                for (LocalDate day = begin; !day.isAfter(end); day = day.plusDays(1)) {
                    double[] sum = new double[7];
                    for (String store : stores) {
                        double[] m = TransfersRoutes.movement(db, store, Db.s(g, "z_goods_order"), day.toString());
                        // movement sums since the last check: less the day before's sums, unless that day was counted
                        double[] before = TransfersRoutes.movement(db, store, Db.s(g, "z_goods_order"), day.minusDays(1).toString());
                        for (int i = 0; i < 6; i++) {
                            sum[i] += m[i] - (i >= 1 && i <= 3 && before[6] == 0 ? before[i] : 0);
                        }
                        sum[6] += TransfersRoutes.loss(m);
                    }
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"z_goods_order", "z_goods_nm", "z_unit", "z_unit_nm"}) {
                        row.addProperty(k, Db.s(g, k));
                    }
                    row.addProperty("z_date", day.toString());
                    for (int i = 0; i < 7; i++) {
                        row.addProperty(keys[i], Db.money(sum[i]));
                    }
                    out.add(row);
                }
            }
            return Reply.ok().info(out);
        });
        r.post("ElectronicControl/querySaleRecordBackApply", req -> Reply.ok().infos(applies(db, req, "sale_back_applies", "z_sale_tm")));
        r.post("ElectronicControl/auditSaleRecordBackApply", req -> audit(db, req, "sale_back_applies"));
        r.post("DzcReceivedPaymentController/queryApplyRefund", req -> Reply.ok().infos(applies(db, req, "received_back_applies", "z_date")));
        r.post("DzcReceivedPaymentController/auditApplyRefund", req -> audit(db, req, "received_back_applies"));
        r.post("ElectronicControl/queryRefillBackApply", req -> Reply.ok().infos(applies(db, req, "refill_back_applies", "z_create_tm")));
        r.post("ElectronicControl/auditRefillBackApply", req -> {
            JsonObject apply = db.find("refill_back_applies", "id_key", req.get("id_key"));
            JsonObject member = apply == null ? null : db.find("members", "z_card_no", Db.s(apply, "z_card_no"));
            double refund = apply == null ? 0 : Db.d(apply, "z_money") + Db.d(apply, "z_extra_money");
            if (member != null && "1".equals(req.get("audit_mark")) && "9".equals(Db.s(apply, "audit_mark"))) {
                if (Db.d(member, "z_account") < refund) {
                    throw new Reply.Bad("会员余额不足，无法退款");
                }
                member.addProperty("z_account", Db.money(Db.d(member, "z_account") - refund));
                JsonObject change = new JsonObject();
                change.addProperty("z_card_no", Db.s(member, "z_card_no"));
                change.addProperty("z_create_tm", Db.today() + new java.text.SimpleDateFormat(" HH:mm:ss").format(new java.util.Date()));
                change.addProperty("backtype", "充值退款");
                change.addProperty("backmoney", Db.money(-refund));
                db.table("member_account").add(change);
            }
            return audit(db, req, "refill_back_applies");
        });
    }

    /** The organisation's sales of the day z_sale_dt (of the store z_store_id when given). */
    private static List<JsonObject> sales(Db db, Req req) {
        String day = req.get("z_sale_dt", Db.today());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : db.where("sales", "z_org_id", req.need("z_org_id", "机构不能为空"))) {
            if (Db.inRange(Db.s(s, "z_create_tm"), day, day)
                    && (req.get("z_store_id").isEmpty() || Db.s(s, "z_store_id").equals(req.get("z_store_id")))) {
                out.add(s);
            }
        }
        return out;
    }

    /** Money of the day's sales summed by key (store, or goods from the sale lines), most first. */
    private static List<JsonObject> rank(Db db, Req req, String key, String name) {
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject sale : sales(db, req)) {
            int sign = "1".equals(Db.s(sale, "z_back")) ? -1 : 1;
            List<JsonObject> parts = new ArrayList<>();
            if (key.equals("z_store_id")) {
                JsonObject p = sale.deepCopy();
                p.addProperty("z_money", Db.s(sale, "z_total_money"));
                parts.add(p);
            } else {
                for (JsonElement e : sale.getAsJsonArray("details")) {
                    parts.add(e.getAsJsonObject());
                }
            }
            for (JsonObject p : parts) {
                JsonObject row = by.computeIfAbsent(Db.s(p, key), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty(key, k);
                    o.addProperty(name, Db.s(p, name));
                    return o;
                });
                row.addProperty("z_money", Db.money(Db.d(row, "z_money") + sign * Db.d(p, "z_money")));
            }
        }
        List<JsonObject> out = new ArrayList<>(by.values());
        out.sort((a, b) -> Double.compare(Db.d(b, "z_money"), Db.d(a, "z_money")));
        return out;
    }

    /** One page of the organisation's applications of a store, a date range (on dateKey) and an audit mark. */
    private static List<JsonObject> applies(Db db, Req req, String table, String dateKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : db.where(table, "z_org_id", req.need("z_org_id", "机构不能为空"))) {
            if ((req.get("z_store_id").isEmpty() || Db.s(a, "z_store_id").equals(req.get("z_store_id")))
                    && Db.inRange(Db.s(a, dateKey), req.get("z_begin_dt"), req.get("z_end_dt"))
                    && (req.get("audit_mark").isEmpty() || Db.s(a, "audit_mark").equals(req.get("audit_mark")))) {
                out.add(a);
            }
        }
        out.sort((a, b) -> Db.s(b, dateKey).compareTo(Db.s(a, dateKey)));
        return Db.page(out, req);
    }

    /** Sets the audit mark (1 approve, 2 reject) of a pending application; z_back follows it for the record list. */
    private static Reply audit(Db db, Req req, String table) {
        String mark = req.need("audit_mark", "请选择审核结果");
        JsonObject apply = db.find(table, "id_key", req.need("id_key", "申请不存在"));
        if (apply == null) {
            throw new Reply.Bad("申请不存在");
        }
        if (!mark.equals("1") && !mark.equals("2")) {
            throw new Reply.Bad("审核结果错误");
        }
        if (!"9".equals(Db.s(apply, "audit_mark"))) {
            throw new Reply.Bad("该申请已审核");
        }
        apply.addProperty("audit_mark", mark);
        if (apply.has("z_back")) {
            apply.addProperty("z_back", mark);
        }
        return Reply.ok("审核成功");
    }
}
