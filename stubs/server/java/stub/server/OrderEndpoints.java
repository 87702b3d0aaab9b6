package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import stub.server.ReplacementServer.Call;
import stub.server.ReplacementServer.Refusal;

import static stub.server.ShopEndpoints.isEmpty;
import static stub.server.ShopEndpoints.money;
import static stub.server.ShopEndpoints.same;
import static stub.server.ShopEndpoints.toInt;
import static stub.server.ShopEndpoints.toLong;

/**
 * Part of the server replacement: the home page, orders and their status changes, complaints,
 * positions, the version check and the APK it points at.
 *
 * An order in the state ("orders") keeps: id, orderCode, orderType (1 oil, 3 tyre purchase,
 * 4 tyre repair, 5 oil group), driverId, repairId, orderAddress, lat, lng, remark, createTime,
 * goods [{code, brandName, price, count, initAcount}], logs [{status, amount, extra, miles,
 * userId, crateTime}] (the last log's status is the order's status: 0 new, 1 confirmed (quoted),
 * 2 waiting, 3 departing, 4 in service, 5 unpaid, 6 proxy pay, 7 paid, 8 reviewed, 9 cancelled),
 * complains [{userId, driverId, content, labels, createTime}] and deletedRepair.
 * An amount is the goods' price x count plus the log's extra (surcharge, or discount if negative).
 */
public class OrderEndpoints {

    static final String TIME_PATTERN = ShopEndpoints.TIME_PATTERN;
    static final String MILE = "TIRE_MILE";
    /** The share of a paid order that reaches the shop's wallet. */
    static final BigDecimal SHOP_SHARE = new BigDecimal("0.95");

    /**
     * The status changes the mechanic may send (order/process), by current status; 1 only for
     * tyre orders, 2 from 0 only for the oil orders where the driver drives to the station.
     */
    static final int[][] REPAIR_MOVES = {
            /* 0 */ {1, 2, 3, 9},
            /* 1 */ {9},
            /* 2 */ {3, 9},
            /* 3 */ {4, 9},
            /* 4 */ {5, 9},
            /* 5 */ {}, /* 6 */ {}, /* 7 */ {}, /* 8 */ {}, /* 9 */ {}};
    /** The status changes a driver makes (driverProcess), by current status. */
    static final int[][] DRIVER_MOVES = {
            /* 0 */ {9},
            /* 1 */ {2, 9},
            /* 2 */ {3, 9},
            /* 3 */ {}, /* 4 */ {},
            /* 5 */ {6, 7},
            /* 6 */ {7},
            /* 7 */ {8},
            /* 8 */ {}, /* 9 */ {}};

    static void register(final ReplacementServer server) {
        resolveSeed(server);

        // ---- version check and the APK it offers ----
        server.on("version/update", call -> {
            for (Map<String, Object> version : server.list("versions")) {
                if (toInt(version.get("osType"), 1) == toInt(call.param("osType"), 1)
                        && toInt(version.get("clientType"), 2) == toInt(call.param("clientType"), 2)) {
                    return UserEndpoints.pick(version, "versionCode", "forceUpdate", "content", "downloadUrl");
                }
            }
            return null;
        });

        // ---- home page ----
        server.on("home/loadData", call -> {
            Map<String, Object> user = call.user();
            if (!isEmpty(call.param("userId")) && !same(call.param("userId"), user.get("id"))) {
                throw new Refusal("无权查看");
            }
            String day = isEmpty(call.param("date")) ? today() : call.param("date");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(ordersOf(server, user, false))) {
                if (onDay(order, day)) {
                    rows.add(homeRow(server, order));
                }
            }
            Map<String, Object> page = ShopEndpoints.page(rows, call);
            page.put("info", userInfo(server, user));
            return page;
        });
        server.on("home/work", call -> {
            Map<String, Object> user = call.user();
            if (!isEmpty(call.param("userId")) && !same(call.param("userId"), user.get("id"))) {
                throw new Refusal("无权操作");
            }
            int status = toInt(call.param("status"), -1);
            if (status != 4 && status != 5) {
                throw new Refusal("打卡状态不正确");
            }
            double lat = toDouble(call.param("lat"));
            double lng = toDouble(call.param("lng"));
            if (lat != 0 || lng != 0) {
                // 0,0 is the app's "no fix yet": the position is kept only when there is one.
                setPosition(server, user.get("id"), call.param("lat"), call.param("lng"), call.param("address"));
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("userId", String.valueOf(user.get("id")));
            record.put("status", status);
            record.put("lat", lat);
            record.put("lng", lng);
            record.put("address", call.param("address") == null ? "" : call.param("address"));
            record.put("time", ShopEndpoints.now());
            server.list("workRecords").add(record);
            user.put("workStatus", status);
            return null;
        });

        // ---- positions ----
        server.on("user/position/update", call -> {
            Map<String, Object> user = call.user();
            setPosition(server, user.get("id"), call.param("lat"), call.param("lng"), call.param("address"));
            return null;
        });
        server.on("user/position", call -> {
            call.user();
            String target = call.param("targetUser");
            Map<String, Object> at = server.find("drivers", "id", target);
            if (at == null) {
                at = extras(server, target);
            }
            if (at == null || at.get("lat") == null || at.get("lng") == null) {
                throw new Refusal("暂无该用户的位置");
            }
            Map<String, Object> loc = new LinkedHashMap<>();
            loc.put("lat", toDouble(at.get("lat")));
            loc.put("lng", toDouble(at.get("lng")));
            return loc;
        });

        // ---- orders ----
        server.on("order/detail/2.1", call -> details(server, visibleOrder(server, call.user(), call.param("orderNum"))));
        server.on("order/process", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = order(server, call.param("orderId"));
            if (!same(order.get("repairId"), user.get("id"))) {
                throw new Refusal("订单失效！");
            }
            if (!isEmpty(call.param("driverId")) && !same(call.param("driverId"), order.get("driverId"))) {
                throw new Refusal("订单信息不符");
            }
            int to = toInt(call.param("status"), -1);
            int from = status(order);
            if (!allowed(REPAIR_MOVES, from, to) || (to == 1 && !isTyre(order))
                    || (from == 0 && to == 2 && !isDriverFindWorker(order))) {
                throw new Refusal("订单状态已变化，请刷新后再试");
            }
            BigDecimal extra = lastExtra(order);
            if (!isEmpty(call.param("extra"))) {
                extra = money(call.param("extra").replace(",", ""));
                if (extra == null) {
                    throw new Refusal("价格格式不正确");
                }
            }
            List<Object> counts = new ArrayList<>();
            for (Map<String, Object> item : list(order, "goods")) {
                counts.add(item.get("count"));
            }
            try {
                Object goods = call.body.get("goods");
                if (goods instanceof List) {
                    updateCounts(order, (List<?>) goods);
                }
                addLog(order, to, extra, user.get("id"));
            } catch (Refusal refusal) {
                // A refused change leaves the goods as they were.
                for (int i = 0; i < counts.size(); i++) {
                    list(order, "goods").get(i).put("count", counts.get(i));
                }
                throw refusal;
            }
            return null;
        });
        server.on("order/update", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = order(server, call.param("orderId"));
            if (toInt(call.param("type"), -1) != 2) {
                throw new Refusal("不支持的操作");
            }
            if (!same(order.get("repairId"), user.get("id"))) {
                throw new Refusal("订单失效！");
            }
            if (status(order) < 7) {
                throw new Refusal("订单未完成，不能删除");
            }
            order.put("deletedRepair", true);
            return null;
        });
        server.on("order/queryOrderOfRepair", call -> {
            Map<String, Object> user = call.user();
            boolean shop = "2".equals(call.param("queryType"));
            if (shop && !ShopEndpoints.isAdmin(user)) {
                throw new Refusal("只有管理员可以查看");
            }
            Set<Integer> statuses = new LinkedHashSet<>();
            Object statuss = call.body.get("statuss");
            if (statuss instanceof List) {
                for (Object s : (List<?>) statuss) {
                    statuses.add(toInt(s, -1));
                }
            }
            int status = toInt(call.param("status"), -1);
            if (status >= 0) {
                statuses.add(status);
            }
            String driverId = call.param("driverId");
            String day = call.param("date");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(ordersOf(server, user, shop))) {
                if ((statuses.isEmpty() || statuses.contains(status(order)))
                        && (isEmpty(driverId) || same(driverId, order.get("driverId")))
                        && (isEmpty(day) || onDay(order, day))) {
                    rows.add(histroyOrder(server, order));
                }
            }
            return pageList(rows, call);
        });
        server.on("order/queryContacts", call -> {
            Map<String, Object> user = call.user();
            Map<String, Map<String, Object>> contacts = new LinkedHashMap<>();
            for (Map<String, Object> order : newestFirst(ordersOf(server, user, false))) {
                String driverId = String.valueOf(order.get("driverId"));
                Map<String, Object> contact = contacts.get(driverId);
                if (contact == null) {
                    Map<String, Object> driver = driver(server, driverId);
                    contact = new LinkedHashMap<>();
                    contact.put("userId", driverId);
                    contact.put("userName", driver.get("nickname"));
                    contact.put("headerImg", driver.get("headerImg"));
                    contact.put("createTime", order.get("createTime"));
                    contact.put("totalTrade", 0);
                    contact.put("tradeAmount", BigDecimal.ZERO.setScale(2));
                    contact.put("orderTypes", "");
                    contacts.put(driverId, contact);
                }
                contact.put("totalTrade", (Integer) contact.get("totalTrade") + 1);
                if (isPaid(order)) {
                    contact.put("tradeAmount", ((BigDecimal) contact.get("tradeAmount")).add(amount(order)));
                }
                String type = String.valueOf(order.get("orderType"));
                String types = (String) contact.get("orderTypes");
                if (!(',' + types + ',').contains(',' + type + ',')) {
                    contact.put("orderTypes", types.isEmpty() ? type : types + "," + type);
                }
            }
            return pageList(new ArrayList<>(contacts.values()), call);
        });
        server.on("order/repairOfAmount", call -> {
            Map<String, Object> user = call.user();
            boolean admin = ShopEndpoints.isAdmin(user);
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("actor", admin ? 1 : 2);
            amount.putAll(madeOn(ordersOf(server, user, admin), today()));
            return amount;
        });

        // ---- complaints ----
        server.on("order/complain/label/list", call -> {
            call.user();
            int orderType = toInt(call.param("orderType"), 0);
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map<String, Object> label : labelsFor(server, orderType)) {
                Map<String, Object> tag = UserEndpoints.pick(label, "tag_id", "tag_content", "tag_type", "sort", "available");
                tag.put("selected", false);
                labels.add(tag);
            }
            return labels;
        });
        server.on("order/complain", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = order(server, call.param("orderId"));
            if (!same(order.get("repairId"), user.get("id"))
                    || (!isEmpty(call.param("repairId")) && !same(call.param("repairId"), user.get("id")))) {
                throw new Refusal("订单失效！");
            }
            if (!isEmpty(call.param("driverId")) && !same(call.param("driverId"), order.get("driverId"))) {
                throw new Refusal("订单信息不符");
            }
            if (!accepted(order)) {
                throw new Refusal("未接单不允许投诉！");
            }
            for (Map<String, Object> complain : list(order, "complains")) {
                if (same(complain.get("userId"), user.get("id"))) {
                    throw new Refusal("你的投诉已经提交！");
                }
            }
            String content = call.param("content") == null ? "" : call.param("content").trim();
            if (content.isEmpty()) {
                throw new Refusal("请填写投诉内容");
            }
            if (content.length() > 200) {
                throw new Refusal("输入内容过多，无法提交！");
            }
            List<Long> labels = new ArrayList<>();
            if (!isEmpty(call.param("complainLabels"))) {
                List<Map<String, Object>> known = labelsFor(server, toInt(order.get("orderType"), 0));
                for (String id : call.param("complainLabels").split(",")) {
                    boolean found = false;
                    for (Map<String, Object> label : known) {
                        found |= same(label.get("tag_id"), id.trim());
                    }
                    if (!found) {
                        throw new Refusal("投诉标签不存在");
                    }
                    labels.add(toLong(id.trim()));
                }
            }
            Map<String, Object> complain = new LinkedHashMap<>();
            complain.put("userId", String.valueOf(user.get("id")));
            complain.put("driverId", String.valueOf(order.get("driverId")));
            complain.put("content", content);
            complain.put("labels", labels);
            complain.put("createTime", ShopEndpoints.now());
            list(order, "complains").add(complain);
            return null;
        });
    }

    // ---- for a run: new orders, the driver's side and pushes ----

    /**
     * A new order (status 0, created now) like an existing one: same type, driver, mechanic,
     * address and goods at their first counts. Returns its id; push it with pushNewOrder.
     */
    public static String newOrder(ReplacementServer server, String likeOrderId) throws Refusal {
        synchronized (server) {
            Map<String, Object> like = order(server, likeOrderId);
            Map<String, Object> order = new LinkedHashMap<>();
            String id = String.valueOf(Math.max(ShopEndpoints.nextId(server.list("orders"), "id"), 3001));
            order.put("id", id);
            for (String key : new String[]{"orderType", "driverId", "repairId", "orderAddress", "lat", "lng", "remark"}) {
                order.put(key, like.get(key));
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> item : list(like, "goods")) {
                Map<String, Object> copy = new LinkedHashMap<>(item);
                copy.put("count", copy.get("initAcount"));
                goods.add(copy);
            }
            order.put("goods", goods);
            order.put("createTime", ShopEndpoints.now());
            order.put("orderCode", orderCode(order));
            order.put("logs", new ArrayList<Object>());
            order.put("complains", new ArrayList<Object>());
            addLog(order, 0, BigDecimal.ZERO, like.get("driverId"));
            server.list("orders").add(order);
            return id;
        }
    }

    /**
     * A change the driver makes (1 -> 2 accepting the quote, 2 -> 3 arriving at the station,
     * 5 -> 6 / 7, 6 -> 7 paying, 7 -> 8 reviewing, 0..2 -> 9 cancelling), recorded as the order's
     * new log and pushed to the mechanic. Paying books the income to the shop; reviewing adds a
     * review. Returns whether the push reached an open socket.
     */
    public static boolean driverProcess(ReplacementServer server, String orderId, int status) throws Refusal {
        synchronized (server) {
            Map<String, Object> order = order(server, orderId);
            int from = status(order);
            if (!allowed(DRIVER_MOVES, from, status) || (from == 2 && status == 3 && !isDriverFindWorker(order))) {
                throw new Refusal("订单状态已变化，请刷新后再试");
            }
            addLog(order, status, lastExtra(order), order.get("driverId"));
            Map<String, Object> repair = server.find("users", "id", order.get("repairId"));
            if (status == 7) {
                BigDecimal amount = amount(order);
                ShopEndpoints.recordIncome(server, repair == null ? order.get("repairId") : repair.get("adminId"), order.get("repairId"),
                        goodsName(order), amount, amount.multiply(SHOP_SHARE).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else if (status == 8) {
                Map<String, Object> review = new LinkedHashMap<>();
                review.put("id", ShopEndpoints.nextId(server.list("reviews"), "id"));
                review.put("repairId", String.valueOf(order.get("repairId")));
                review.put("driverId", String.valueOf(order.get("driverId")));
                review.put("score", 5);
                review.put("content", "服务很好");
                review.put("goodsName", goodsName(order));
                review.put("amount", amount(order));
                review.put("createTime", ShopEndpoints.now());
                server.list("reviews").add(review);
            }
            return pushStatus(server, orderId);
        }
    }

    /** Pushes a new order (status 0) to its mechanic, who is shown the order screen. */
    public static boolean pushNewOrder(ReplacementServer server, String orderId) throws Refusal {
        synchronized (server) {
            if (status(order(server, orderId)) != 0) {
                throw new Refusal("订单不是新订单");
            }
            return pushStatus(server, orderId);
        }
    }

    /** Pushes the order's current status to its mechanic; false when the mechanic has no socket open. */
    public static boolean pushStatus(ReplacementServer server, String orderId) throws Refusal {
        synchronized (server) {
            Map<String, Object> order = order(server, orderId);
            if (!server.push(String.valueOf(order.get("repairId")), playLoad(server, order))) {
                return false;
            }
            // Kept for the message center page.
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("userId", order.get("repairId"));
            notice.put("orderId", order.get("id"));
            notice.put("status", status(order));
            notice.put("time", ShopEndpoints.now());
            server.list("notices").add(notice);
            return true;
        }
    }

    /**
     * The socket text of a push, as socket/bean/PlayLoad reads it: {"data":[OrderPlayLoad]}, the
     * order's HistroyOrder fields plus "reciver", the user it is meant for.
     */
    public static String playLoad(ReplacementServer server, Map<String, Object> order) {
        Map<String, Object> item = histroyOrder(server, order);
        item.remove("goods");
        item.put("reciver", toLong(order.get("repairId")));
        Map<String, Object> playLoad = new LinkedHashMap<>();
        playLoad.put("data", Collections.singletonList(item));
        try {
            return server.json.writeValueAsString(playLoad);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The APK that the version record's downloadUrl names, for GET/HEAD of its path; null for
     * anything else. A small zip that names the version.
     */
    static MockResponse download(ReplacementServer server, RecordedRequest request) {
        synchronized (server) {
            for (Map<String, Object> version : server.list("versions")) {
                HttpUrl url = HttpUrl.parse(String.valueOf(version.get("downloadUrl")));
                if (url != null && url.encodedPath().equals(request.getRequestUrl().encodedPath())) {
                    return new MockResponse()
                            .setHeader("Content-Type", "application/vnd.android.package-archive")
                            .setBody(new Buffer().write(apk(version)));
                }
            }
            return null;
        }
    }

    /**
     * The archive holds only a version.txt entry with the version code and notes, so unlike a real
     * app package it carries no AndroidManifest.xml and Android's package installer cannot install
     * it.
     */
    private static byte[] apk(Map<String, Object> version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("versionCode=" + version.get("versionCode") + "\n" + version.get("content") + "\n").getBytes("UTF-8"));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- answers ----

    static Map<String, Object> userInfo(ReplacementServer server, Map<String, Object> user) {
        Object id = user.get("id");
        int orderTotal = 0;
        int todayOrders = 0;
        BigDecimal trade = BigDecimal.ZERO.setScale(2);
        BigDecimal todayTrade = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> order : ordersOf(server, user, false)) {
            orderTotal++;
            boolean today = onDay(order, today());
            if (today) {
                todayOrders++;
            }
            if (isPaid(order)) {
                trade = trade.add(amount(order));
                if (today) {
                    todayTrade = todayTrade.add(amount(order));
                }
            }
        }
        int reviews = 0;
        int scores = 0;
        for (Map<String, Object> review : server.list("reviews")) {
            if (same(review.get("repairId"), id)) {
                reviews++;
                scores += toInt(review.get("score"), 0);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", toLong(id));
        info.put("realname", user.get("realname"));
        info.put("headerImg", user.get("headerImg"));
        info.put("status", toInt(user.get("workStatus"), 5));
        info.put("totalScore", WalletEndpoints.points(server, id, false));
        info.put("lockedTotalScore", WalletEndpoints.points(server, id, true));
        info.put("rewardAmount", WalletEndpoints.balance(server, id, 0));
        info.put("orderTotal", orderTotal);
        info.put("tradeAmount", trade);
        info.put("orderBackTimes", reviews);
        info.put("orderBackScore", reviews == 0 ? BigDecimal.ZERO : new BigDecimal(scores).divide(new BigDecimal(reviews), 1, BigDecimal.ROUND_HALF_UP));
        info.put("todayOrderTotal", todayOrders);
        info.put("todayTradeAmount", todayTrade);
        return info;
    }

    static Map<String, Object> homeRow(ReplacementServer server, Map<String, Object> order) {
        Map<String, Object> driver = driver(server, order.get("driverId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderId", order.get("id"));
        row.put("driverNickname", driver.get("nickname"));
        row.put("driverPhone", driver.get("phone"));
        row.put("createTime", order.get("createTime"));
        row.put("orderAddress", order.get("orderAddress"));
        row.put("amount", amount(order));
        row.put("status", status(order));
        List<Map<String, Object>> infos = new ArrayList<>();
        for (Map<String, Object> item : list(order, "goods")) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("brandCode", item.get("code"));
            info.put("brandName", item.get("brandName"));
            info.put("finalAmount", toDouble(item.get("count")));
            infos.add(info);
        }
        row.put("orderInfoList", infos);
        return row;
    }

    /** The order as bean/order/histroy/HistroyOrder reads it. */
    static Map<String, Object> histroyOrder(ReplacementServer server, Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", order.get("id"));
        row.put("orderCode", order.get("orderCode"));
        row.put("orderType", toInt(order.get("orderType"), 0));
        row.put("status", status(order));
        row.put("amount", amount(order));
        row.put("extra", lastExtra(order));
        row.put("createTime", order.get("createTime"));
        Map<String, Object> finish = lastLogOf(order, 5);
        if (finish != null) {
            row.put("finishTime", finish.get("crateTime"));
        }
        row.put("orderAddress", order.get("orderAddress"));
        row.put("lat", toDouble(order.get("lat")));
        row.put("lng", toDouble(order.get("lng")));
        row.put("remark", order.get("remark"));
        row.put("iscome", !isDriverFindWorker(order));
        row.put("userId", toLong(order.get("driverId")));
        row.put("repairId", toLong(order.get("repairId")));
        row.put("driver", driverBean(server, order.get("driverId")));
        row.put("repair", repairBean(server, order.get("repairId")));
        row.put("goodsName", goodsName(order));
        row.put("goods", goodsBeans(order));
        return row;
    }

    /** The order as bean/order/details/OrderDetails reads it. */
    static Map<String, Object> details(ReplacementServer server, Map<String, Object> order) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("id", order.get("id"));
        details.put("orderType", toInt(order.get("orderType"), 0));
        details.put("orderCode", order.get("orderCode"));
        details.put("orderAddress", order.get("orderAddress"));
        details.put("distance", distance(server, order));
        details.put("createTime", order.get("createTime"));
        details.put("driver", driverBean(server, order.get("driverId")));
        details.put("repair", repairBean(server, order.get("repairId")));
        List<Map<String, Object>> goods = goodsBeans(order);
        for (Map<String, Object> item : goods) {
            if (MILE.equals(item.get("code"))) {
                details.put("good", item);
            }
        }
        details.put("goods", goods);
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Map<String, Object> log : list(order, "logs")) {
            logs.add(UserEndpoints.pick(log, "status", "amount", "extra", "miles", "userId", "crateTime"));
        }
        details.put("logs", logs);
        List<Map<String, Object>> complains = new ArrayList<>();
        for (Map<String, Object> complain : list(order, "complains")) {
            complains.add(UserEndpoints.pick(complain, "userId"));
        }
        details.put("complains", complains);
        return details;
    }

    static Map<String, Object> driverBean(ReplacementServer server, Object driverId) {
        Map<String, Object> driver = driver(server, driverId);
        Map<String, Object> bean = UserEndpoints.pick(driver, "id", "nickname", "headerImg", "phone", "truckNumber");
        bean.put("lat", toDouble(driver.get("lat")));
        bean.put("lng", toDouble(driver.get("lng")));
        return bean;
    }

    static Map<String, Object> repairBean(ReplacementServer server, Object repairId) {
        Map<String, Object> repair = new LinkedHashMap<>();
        Map<String, Object> user = server.find("users", "id", repairId);
        repair.put("id", toLong(repairId));
        repair.put("nickname", user == null ? "" : user.get("nickname"));
        repair.put("headerImg", user == null ? "" : user.get("headerImg"));
        return repair;
    }

    static List<Map<String, Object>> goodsBeans(Map<String, Object> order) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> item : list(order, "goods")) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("code", item.get("code"));
            bean.put("brandName", item.get("brandName"));
            bean.put("price", money(item.get("price")));
            bean.put("count", toDouble(item.get("count")));
            bean.put("initAcount", toDouble(item.get("initAcount")));
            goods.add(bean);
        }
        return goods;
    }

    // ---- the order model ----

    static Map<String, Object> order(ReplacementServer server, Object id) throws Refusal {
        Map<String, Object> order = isEmpty(id) ? null : server.find("orders", "id", id);
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    /** An order the user may open: their own, or one of their shop's when they are its admin. */
    static Map<String, Object> visibleOrder(ReplacementServer server, Map<String, Object> user, Object id) throws Refusal {
        Map<String, Object> order = order(server, id);
        if (!ordersOf(server, user, ShopEndpoints.isAdmin(user)).contains(order) && !same(order.get("repairId"), user.get("id"))) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    /** The user's orders (or, with shop, those of all the mechanics of the user's shop), not deleted. */
    static List<Map<String, Object>> ordersOf(ReplacementServer server, Map<String, Object> user, boolean shop) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : server.list("orders")) {
            if (Boolean.TRUE.equals(order.get("deletedRepair"))) {
                continue;
            }
            boolean mine = same(order.get("repairId"), user.get("id"));
            if (!mine && shop) {
                Map<String, Object> repair = server.find("users", "id", order.get("repairId"));
                mine = repair != null && same(repair.get("adminId"), user.get("adminId"));
            }
            if (mine) {
                orders.add(order);
            }
        }
        return orders;
    }

    static int status(Map<String, Object> order) {
        List<Map<String, Object>> logs = list(order, "logs");
        return logs.isEmpty() ? 0 : toInt(logs.get(logs.size() - 1).get("status"), 0);
    }

    static BigDecimal amount(Map<String, Object> order) {
        List<Map<String, Object>> logs = list(order, "logs");
        return logs.isEmpty() ? goodsTotal(order) : money(logs.get(logs.size() - 1).get("amount"));
    }

    static BigDecimal lastExtra(Map<String, Object> order) {
        List<Map<String, Object>> logs = list(order, "logs");
        BigDecimal extra = logs.isEmpty() ? null : money(logs.get(logs.size() - 1).get("extra"));
        return extra == null ? BigDecimal.ZERO.setScale(2) : extra;
    }

    static Map<String, Object> lastLogOf(Map<String, Object> order, int status) {
        Map<String, Object> found = null;
        for (Map<String, Object> log : list(order, "logs")) {
            if (toInt(log.get("status"), -1) == status) {
                found = log;
            }
        }
        return found;
    }

    static boolean isPaid(Map<String, Object> order) {
        int status = status(order);
        return status == 7 || status == 8;
    }

    /** Accepted once the mechanic or the driver took it past "new" other than by cancelling it. */
    static boolean accepted(Map<String, Object> order) {
        for (Map<String, Object> log : list(order, "logs")) {
            int status = toInt(log.get("status"), 0);
            if (status > 0 && status < 9) {
                return true;
            }
        }
        return false;
    }

    static boolean isTyre(Map<String, Object> order) {
        int type = toInt(order.get("orderType"), 0);
        return type == 3 || type == 4;
    }

    /** Oil orders where the driver comes to the station (as the app's isDriverFindWorker). */
    static boolean isDriverFindWorker(Map<String, Object> order) {
        int type = toInt(order.get("orderType"), 0);
        List<Map<String, Object>> goods = list(order, "goods");
        if ((type != 1 && type != 5) || goods.isEmpty()) {
            return false;
        }
        String code = String.valueOf(goods.get(0).get("code"));
        return "OIL_STATION".equalsIgnoreCase(code) || "OIL_CAR_STATIC".equalsIgnoreCase(code);
    }

    static boolean allowed(int[][] moves, int from, int to) {
        if (from < 0 || from >= moves.length) {
            return false;
        }
        for (int move : moves[from]) {
            if (move == to) {
                return true;
            }
        }
        return false;
    }

    /** Takes the counts the app sends for the order's goods (matched by code); prices stay the server's. */
    static void updateCounts(Map<String, Object> order, List<?> sent) throws Refusal {
        for (Object one : sent) {
            if (!(one instanceof Map)) {
                continue;
            }
            Map<?, ?> item = (Map<?, ?>) one;
            Map<String, Object> mine = null;
            for (Map<String, Object> goods : list(order, "goods")) {
                if (String.valueOf(goods.get("code")).equalsIgnoreCase(String.valueOf(item.get("code")))) {
                    mine = goods;
                }
            }
            if (mine == null) {
                throw new Refusal("订单中没有该商品");
            }
            if (item.get("count") != null) {
                double count = toDouble(item.get("count"));
                if (count < 0) {
                    throw new Refusal("数量不正确");
                }
                mine.put("count", count);
            }
        }
    }

    static BigDecimal goodsTotal(Map<String, Object> order) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> item : list(order, "goods")) {
            total = total.add(money(item.get("price")).multiply(new BigDecimal(String.valueOf(toDouble(item.get("count"))))));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The count the app shows the mileage (or, for oil, the litres) with. */
    static double miles(Map<String, Object> order) {
        List<Map<String, Object>> goods = list(order, "goods");
        for (Map<String, Object> item : goods) {
            if (MILE.equals(item.get("code"))) {
                return toDouble(item.get("count"));
            }
        }
        return !isTyre(order) && !goods.isEmpty() ? toDouble(goods.get(0).get("count")) : 0;
    }

    /** Records a status change as the order's new log: amount = goods + extra, at now. */
    static void addLog(Map<String, Object> order, int status, BigDecimal extra, Object userId) throws Refusal {
        addLog(order, status, extra, userId, ShopEndpoints.now());
    }

    static void addLog(Map<String, Object> order, int status, BigDecimal extra, Object userId, String time) throws Refusal {
        BigDecimal amount = goodsTotal(order).add(extra);
        if (amount.signum() < 0) {
            throw new Refusal("价格不能小于0");
        }
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("status", status);
        log.put("amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP));
        log.put("extra", extra.setScale(2, BigDecimal.ROUND_HALF_UP));
        log.put("miles", miles(order));
        log.put("userId", String.valueOf(userId));
        log.put("crateTime", time);
        list(order, "logs").add(log);
    }

    static String goodsName(Map<String, Object> order) {
        StringBuilder name = new StringBuilder();
        for (Map<String, Object> item : list(order, "goods")) {
            if (!MILE.equals(item.get("code"))) {
                name.append(name.length() == 0 ? "" : "，").append(item.get("brandName"));
            }
        }
        return name.toString();
    }

    static List<Map<String, Object>> labelsFor(ReplacementServer server, int orderType) {
        List<Map<String, Object>> labels = new ArrayList<>();
        for (Map<String, Object> label : server.list("complainLabels")) {
            Object types = label.get("orderTypes");
            if (Boolean.TRUE.equals(label.get("available")) && types instanceof List) {
                for (Object type : (List<?>) types) {
                    if (toInt(type, -1) == orderType) {
                        labels.add(label);
                        break;
                    }
                }
            }
        }
        Collections.sort(labels, (a, b) -> Integer.compare(toInt(a.get("sort"), 0), toInt(b.get("sort"), 0)));
        return labels;
    }

    static Map<String, Object> driver(ReplacementServer server, Object driverId) {
        Map<String, Object> driver = server.find("drivers", "id", driverId);
        if (driver == null) {
            driver = new LinkedHashMap<>();
            driver.put("id", String.valueOf(driverId));
            driver.put("nickname", "司机");
        }
        return driver;
    }

    // ---- positions ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> extras(ReplacementServer server, Object userId) {
        Map<String, Object> all = (Map<String, Object>) server.state.get("userExtras");
        if (all == null) {
            all = new LinkedHashMap<>();
            server.state.put("userExtras", all);
        }
        return (Map<String, Object>) all.get(String.valueOf(userId));
    }

    @SuppressWarnings("unchecked")
    static void setPosition(ReplacementServer server, Object userId, String lat, String lng, String address) throws Refusal {
        double la = toDouble(lat);
        double ln = toDouble(lng);
        if (Double.isNaN(la) || Double.isNaN(ln) || Math.abs(la) > 90 || Math.abs(ln) > 180) {
            throw new Refusal("位置不正确");
        }
        Map<String, Object> extras = extras(server, userId);
        if (extras == null) {
            extras = new LinkedHashMap<>();
            ((Map<String, Object>) server.state.get("userExtras")).put(String.valueOf(userId), extras);
        }
        extras.put("lat", la);
        extras.put("lng", ln);
        extras.put("address", address == null ? "" : address);
        extras.put("positionTime", ShopEndpoints.now());
    }

    /** Km from the mechanic's last position to the order's place, one decimal; 0 when unknown. */
    static double distance(ReplacementServer server, Map<String, Object> order) {
        Map<String, Object> at = extras(server, order.get("repairId"));
        if (at == null || at.get("lat") == null || order.get("lat") == null) {
            return 0;
        }
        double lat1 = Math.toRadians(toDouble(at.get("lat")));
        double lat2 = Math.toRadians(toDouble(order.get("lat")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(toDouble(order.get("lng")) - toDouble(at.get("lng")));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        return Math.round(km * 10) / 10.0;
    }

    // ---- times ----

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date());
    }

    static boolean onDay(Map<String, Object> order, String day) {
        return String.valueOf(order.get("createTime")).startsWith(day);
    }

    /** Of the orders made on the day (or in the month, "yyyy-MM"): how many ("effect"), and what the paid ones came to ("total"). */
    static Map<String, Object> madeOn(List<Map<String, Object>> orders, String day) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        int effect = 0;
        for (Map<String, Object> order : orders) {
            if (onDay(order, day)) {
                effect++;
                if (isPaid(order)) {
                    total = total.add(amount(order));
                }
            }
        }
        Map<String, Object> made = new LinkedHashMap<>();
        made.put("total", total);
        made.put("effect", effect);
        return made;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> orders) {
        return ShopEndpoints.newestFirst(orders, "createTime");
    }

    static String orderCode(Map<String, Object> order) {
        try {
            Date created = new SimpleDateFormat(TIME_PATTERN, Locale.CHINESE).parse(String.valueOf(order.get("createTime")));
            return "DD" + new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(created) + order.get("id");
        } catch (ParseException e) {
            return "DD" + order.get("id");
        }
    }

    /**
     * The seed's ages into times: "daysAgo" days and "minutesAgo" minutes before now; for today
     * (no daysAgo) minutesAgo is scaled into the part of today already gone (1440 = midnight), so
     * today's orders stay today whatever the hour. Then each log's amount, extra and miles, and
     * the log's "by" (driver / repair) into its userId.
     */
    @SuppressWarnings("unchecked")
    static void resolveSeed(ReplacementServer server) {
        long now = System.currentTimeMillis();
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long gone = now - midnight.getTimeInMillis();
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.CHINESE);
        for (Map<String, Object> order : server.list("orders")) {
            if (order.containsKey("minutesAgo") || order.containsKey("daysAgo")) {
                order.put("createTime", format.format(new Date(age(order, now, gone))));
            }
            if (order.get("orderCode") == null) {
                order.put("orderCode", orderCode(order));
            }
            List<Map<String, Object>> seeded = new ArrayList<>(list(order, "logs"));
            // Counts as they were at the start; goods keep their current counts afterwards.
            list(order, "logs").clear();
            BigDecimal extra = BigDecimal.ZERO.setScale(2);
            for (Map<String, Object> log : seeded) {
                if (log.get("extra") != null) {
                    extra = money(log.get("extra"));
                }
                Object userId = "repair".equals(log.get("by")) ? order.get("repairId") : order.get("driverId");
                try {
                    addLog(order, toInt(log.get("status"), 0), extra, userId, format.format(new Date(age(log, now, gone))));
                } catch (Refusal refusal) {
                    throw new IllegalStateException("seed order " + order.get("id") + ": " + refusal.getMessage());
                }
            }
            if (order.get("complains") == null) {
                order.put("complains", new ArrayList<Object>());
            }
        }
        if (server.state.get("userExtras") == null) {
            server.state.put("userExtras", new LinkedHashMap<String, Object>());
        }
    }

    private static long age(Map<String, Object> row, long now, long gone) {
        double days = toDouble(row.remove("daysAgo"));
        double minutes = toDouble(row.remove("minutesAgo"));
        if (days == 0) {
            return now - (long) (gone * Math.min(minutes, 1440) / 1440);
        }
        return now - (long) (days * 86400000L) - (long) (minutes * 60000L);
    }

    // ---- small helpers ----

    /** One page as BaseResponseList's data reads it: {"total","rows"}. */
    static Map<String, Object> pageList(List<Map<String, Object>> rows, Call call) {
        Map<String, Object> page = ShopEndpoints.page(rows, call);
        page.remove("currentPage");
        return page;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> row, String key) {
        Object value = row.get(key);
        if (!(value instanceof List)) {
            value = new ArrayList<Map<String, Object>>();
            row.put(key, value);
        }
        return (List<Map<String, Object>>) value;
    }

    static double toDouble(Object value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
