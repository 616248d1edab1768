/*
 * Part of the backend stand-in (see Backend): the members tab, computed from the seeded tables.
 * members (type "1" = online member), member_account (balance changes), member_score (points),
 * sales (a sale with z_customer = card no. and z_back "0" is an offline member purchase) and
 * mall_orders of the organisation's stores (online orders).
 *   countMemberInfoNew   member count, online/offline count, sum of balances
 *   countMemberOrder     online/offline order count and money in startTime..endTime
 *   countMemberAdd       members created in startDate..endDate
 *   countMemberSaleTimes members per number of purchases in startDate..endDate
 *   countMemberActive    active members (and rate of all members) per day (startDate..endDate)
 *                        or per month (startMonth..endMonth)
 *   queryMemberNew       members matching keyword on name, username, phone or card, paged
 *   queryMemAccChangeDetail / queryScoreDetailNew  one card's balance changes / points, paged
 * A date range sent later date first (as the tab's first load does) is read as the same span.
 */
package com.ixrilia.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MembersRoutes implements Backend.Routes {

    @Override
    public void register(Backend.Router r) {
        Db db = r.backend().db;
        r.post("ElectronicControl/countMemberInfoNew", req -> {
            List<JsonObject> members = members(db, req);
            int online = 0;
            double account = 0;
            for (JsonObject m : members) {
                online += Db.s(m, "type").equals("1") ? 1 : 0;
                account += Db.d(m, "z_account");
            }
            JsonObject info = new JsonObject();
            info.addProperty("allmenber", members.size());
            info.addProperty("onlinemenber", online);
            info.addProperty("notonlinemenber", members.size() - online);
            info.addProperty("allmenberaccount", Double.parseDouble(Db.money(account)));
            return Reply.ok().info(info);
        });
        r.post("ElectronicControl/countMemberOrder", req -> {
            String[] range = range(req.get("startTime"), req.get("endTime"));
            String from = range[0];
            String to = range[1];
            int onlineNum = 0;
            double onlineMoney = 0;
            for (JsonObject o : onlineOrders(db, req)) {
                if (Db.inRange(o.get("date").getAsString(), from, to)) {
                    onlineNum++;
                    onlineMoney += Db.d(o, "money");
                }
            }
            int offlineNum = 0;
            double offlineMoney = 0;
            for (JsonObject s : memberSales(db, req)) {
                if (Db.inRange(Db.s(s, "z_create_tm"), from, to)) {
                    offlineNum++;
                    offlineMoney += Db.d(s, "z_real_money");
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("onlinesale", String.valueOf(onlineNum));
            info.addProperty("offlinesale", String.valueOf(offlineNum));
            info.addProperty("totalsale", String.valueOf(onlineNum + offlineNum));
            info.addProperty("onlinemoney", Db.money(onlineMoney));
            info.addProperty("offlinemoney", Db.money(offlineMoney));
            info.addProperty("z_total_money", Db.money(onlineMoney + offlineMoney));
            return Reply.ok().info(info);
        });
        r.post("ElectronicControl/countMemberAdd", req -> {
            int n = 0;
            String[] range = range(req.get("startDate"), req.get("endDate"));
            for (JsonObject m : members(db, req)) {
                n += Db.inRange(Db.s(m, "z_create_tm"), range[0], range[1]) ? 1 : 0;
            }
            JsonObject info = new JsonObject();
            info.addProperty("add_member", String.valueOf(n));
            return Reply.ok().info(info);
        });
        r.post("ElectronicControl/countMemberSaleTimes", req -> {
            Map<String, Integer> times = new HashMap<>();
            String[] range = range(req.get("startDate"), req.get("endDate"));
            for (JsonObject s : memberSales(db, req)) {
                if (Db.inRange(Db.s(s, "z_create_tm"), range[0], range[1])) {
                    times.merge(Db.s(s, "z_customer"), 1, Integer::sum);
                }
            }
            int[] buckets = new int[4];
            for (JsonObject m : members(db, req)) {
                buckets[Math.min(3, times.getOrDefault(Db.s(m, "z_card_no"), 0))]++;
            }
            String[] names = {"0次", "1次", "2次", "3次及以上"};
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("des", names[i]);
                row.addProperty("value", String.valueOf(buckets[i]));
                rows.add(row);
            }
            return Reply.ok().infos(rows);
        });
        r.post("ElectronicControl/countMemberActive", req -> {
            boolean monthly = !req.get("startMonth").isEmpty();
            String[] range = monthly ? range(req.get("startMonth"), req.get("endMonth"))
                    : range(req.get("startDate"), req.get("endDate"));
            String from = range[0];
            String to = range[1];
            if (from.isEmpty() || to.isEmpty()) {
                throw new Reply.Bad("请选择时间");
            }
            String pattern = monthly ? "yyyy-MM" : "yyyy-MM-dd";
            Map<String, Set<String>> active = new HashMap<>();
            for (JsonObject s : memberSales(db, req)) {
                String day = Db.s(s, "z_create_tm");
                active.computeIfAbsent(day.substring(0, pattern.length()), k -> new HashSet<>()).add(Db.s(s, "z_customer"));
            }
            int all = members(db, req).size();
            List<JsonObject> rows = new ArrayList<>();
            for (String key : span(from, to, pattern)) {
                int n = active.getOrDefault(key, new HashSet<>()).size();
                JsonObject row = new JsonObject();
                row.addProperty("date", key);
                row.addProperty("memberNum", String.valueOf(n));
                row.addProperty("activeRate", Db.money(all == 0 ? 0 : n * 100.0 / all));
                rows.add(row);
            }
            return Reply.ok().infos(rows);
        });
        r.post("ElectronicControl/queryMemberNew", req -> {
            String k = req.get("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : members(db, req)) {
                if (k.isEmpty() || Db.s(m, "name").contains(k) || Db.s(m, "username").contains(k)
                        || Db.s(m, "phone").contains(k) || Db.s(m, "z_card_no").contains(k)) {
                    rows.add(m);
                }
            }
            return Reply.ok().infos(Db.page(rows, req));
        });
        r.post("ElectronicControl/queryMemAccChangeDetail", req ->
                Reply.ok().infos(Db.page(history(db, "member_account", "z_create_tm", req), req)));
        r.post("ElectronicControl/queryScoreDetailNew", req ->
                Reply.ok().infos(Db.page(history(db, "member_score", "z_sale_tm", req), req)));
    }

    /** The organisation's members (the logged-in user's organisation when z_org_id is not sent). */
    private static List<JsonObject> members(Db db, Req req) {
        return db.where("members", "z_org_id", org(db, req));
    }

    private static String org(Db db, Req req) {
        JsonObject user = db.find("users", "usrid", req.usrid() == null ? "" : req.usrid());
        return req.get("z_org_id", user == null ? "" : Db.s(user, "z_org_id"));
    }

    /** Offline member purchases of the organisation (not refunds). */
    private static List<JsonObject> memberSales(Db db, Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : db.where("sales", "z_org_id", org(db, req))) {
            if (!Db.s(s, "z_customer").isEmpty() && Db.s(s, "z_back").equals("0")) {
                out.add(s);
            }
        }
        return out;
    }

    /** Mall orders of the organisation's stores, each with its yyyy-MM-dd "date". */
    private static List<JsonObject> onlineOrders(Db db, Req req) {
        List<JsonObject> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject store : db.where("stores", "z_org_id", org(db, req))) {
            for (JsonObject o : db.where("mall_orders", "shopId", Db.s(store, "z_store_id"))) {
                JsonObject row = o.deepCopy();
                row.addProperty("date", day.format(new Date((long) Db.d(o, "created_at") * 1000)));
                out.add(row);
            }
        }
        return out;
    }

    /** One card's rows of a history table, newest first. */
    private static List<JsonObject> history(Db db, String table, String time, Req req) {
        String card = req.need("z_card_no", "会员卡号不能为空");
        List<JsonObject> rows = new ArrayList<>(db.where(table, "z_card_no", card));
        rows.sort((a, b) -> Db.s(b, time).compareTo(Db.s(a, time)));
        return rows;
    }

    /** The two dates of a range, earlier first (the app sends its first range end first). */
    private static String[] range(String a, String b) {
        return !a.isEmpty() && !b.isEmpty() && a.compareTo(b) > 0 ? new String[]{b, a} : new String[]{a, b};
    }

    /** Every day or month from..to. */
    private static List<String> span(String from, String to, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        List<String> out = new ArrayList<>();
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(from));
            Date end = f.parse(to);
            while (!c.getTime().after(end) && out.size() < 400) {
                out.add(f.format(c.getTime()));
                c.add(pattern.length() == 7 ? Calendar.MONTH : Calendar.DATE, 1);
            }
        } catch (java.text.ParseException e) {
            throw new Reply.Bad("时间格式错误");
        }
        return out;
    }
}
