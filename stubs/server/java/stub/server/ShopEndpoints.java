package stub.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.ReplacementServer.Call;
import stub.server.ReplacementServer.Refusal;

/**
 * Part of the server replacement: the shop's management screens. Goods (tyres and the mileage
 * fee), tyre service prices and brand switches, the staff (adding a mechanic is confirmed by an
 * SMS code sent to the mechanic) and invoice requests; recordIncome books an order's income.
 * State keys (seed-shop.json): tireParameter, shopGoods, tireServices, tireSwitches,
 * pendingMechanics, invoices. Seed rows give their age as "daysAgo"; it becomes a time of the
 * server's start. The helpers at the end serve the other endpoint classes too.
 */
class ShopEndpoints {

    static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    static final long DAY = 24L * 3600 * 1000;
    /** "All brands" in the app's goods query. */
    static final String ALL_BRANDS = "16";
    static final String[] TIRE_BRANDS = {"TIRE_BWT", "TIRE_BNT", "TIRE_HBT"};
    static final String[] TIRE_TYPES = {"TIRE_L_SERVICE", "TIRE_M_SERVICE", "TIRE_S_SERVICE"};
    static final String[] INVOICE_KEYS = {"id", "invoiceid", "status", "content", "type", "amount", "realname", "phone",
            "createTime", "orderid", "name", "namePhone", "taxpayerId", "bankAccount", "receiveName", "receivePhone",
            "receiveAddr", "receiveAddrDetail", "receiveZipCode"};

    static void register(final ReplacementServer server) {
        resolveTimes(server, "shopGoods", "updateTime");
        resolveTimes(server, "pendingMechanics", "createTime");
        resolveTimes(server, "invoices", "createTime");

        // ---- goods ----
        server.on("goods/goodsList", call -> goodsList(server, call));
        server.on("goods/addGoods", call -> {
            addGoods(server, call);
            return null;
        });
        server.on("goods/addGoodsWithReturn", call -> addGoodsWithReturn(server, call));

        // ---- tyres ----
        server.on("tire/loadTireParameter", call -> server.state.get("tireParameter"));
        server.on("tire/loadBusinessTirer", call -> {
            Map<String, Object> user = call.user();
            String userId = call.param("userId");
            if (!isEmpty(userId) && !same(userId, user.get("id"))) {
                user = server.find("users", "id", userId);
                if (user == null) {
                    throw new Refusal("用户不存在");
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : server.list("tireServices")) {
                if (same(row.get("orgId"), user.get("orgId"))) {
                    Map<String, Object> bean = UserEndpoints.pick(row, "typeCode", "brandCode", "goodsId", "price");
                    bean.put("status", tireSwitch(server, row.get("orgId"), (String) row.get("brandCode")));
                    out.add(bean);
                }
            }
            return out;
        });
        server.on("tire/tireSwitch", call -> {
            Map<String, Object> user = requireAdmin(call);
            String orgId = call.param("orgId");
            String brandCode = call.param("brandCode");
            int status = toInt(call.param("status"), 0);
            if (!same(orgId, user.get("orgId"))) {
                throw new Refusal("无权操作该店铺");
            }
            if (!contains(TIRE_BRANDS, brandCode) || (status != 1 && status != 2)) {
                throw new Refusal("参数错误");
            }
            // The app learns a switch only from the brand's price rows: with none, it can't be on.
            boolean priced = false;
            for (Map<String, Object> s : server.list("tireServices")) {
                priced |= same(s.get("orgId"), orgId) && brandCode.equals(s.get("brandCode"));
            }
            if (status == 1 && !priced) {
                throw new Refusal("请先设置该项服务的价格");
            }
            Map<String, Object> row = null;
            for (Map<String, Object> s : server.list("tireSwitches")) {
                if (same(s.get("orgId"), orgId) && brandCode.equals(s.get("brandCode"))) {
                    row = s;
                }
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("orgId", user.get("orgId"));
                row.put("brandCode", brandCode);
                server.list("tireSwitches").add(row);
            }
            row.put("status", status);
            return null;
        });
        server.on("tire/tireSet", call -> {
            Map<String, Object> user = requireAdmin(call);
            String brandCode = call.param("brandCode");
            String typeCode = call.param("typeCode");
            BigDecimal price = money(call.param("price"));
            if (!same(call.param("orgId"), user.get("orgId"))) {
                throw new Refusal("无权操作该店铺");
            }
            if (!contains(TIRE_BRANDS, brandCode) || !contains(TIRE_TYPES, typeCode)) {
                throw new Refusal("参数错误");
            }
            if (price == null || price.signum() <= 0) {
                throw new Refusal("金额必须大于0");
            }
            Map<String, Object> row = null;
            for (Map<String, Object> s : server.list("tireServices")) {
                if (same(s.get("orgId"), user.get("orgId")) && brandCode.equals(s.get("brandCode")) && typeCode.equals(s.get("typeCode"))) {
                    row = s;
                }
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("goodsId", nextId(server.list("tireServices"), "goodsId"));
                row.put("orgId", user.get("orgId"));
                row.put("brandCode", brandCode);
                row.put("typeCode", typeCode);
                server.list("tireServices").add(row);
            }
            row.put("price", price);
            return null;
        });

        // ---- staff ----
        server.on("user/listMechanics", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            if (toInt(call.param("search"), 0) == 1) {
                for (Map<String, Object> pending : server.list("pendingMechanics")) {
                    if (same(pending.get("adminId"), user.get("adminId"))) {
                        rows.add(employee(pending, 0, 0, 0));
                    }
                }
            } else {
                for (Map<String, Object> mechanic : server.list("users")) {
                    if (same(mechanic.get("adminId"), user.get("adminId"))) {
                        int status = toInt(mechanic.get("workStatus"), 0);
                        rows.add(employee(mechanic, isAdmin(mechanic) ? 1 : 0, status == 5 || status == 7 ? 1 : 0,
                                OrderEndpoints.ordersOf(server, mechanic, false).size()));
                    }
                }
                // The admin first, then by id.
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        int admin = toInt(b.get("isAdmin"), 0) - toInt(a.get("isAdmin"), 0);
                        return admin != 0 ? admin : Long.compare((Long) a.get("id"), (Long) b.get("id"));
                    }
                });
            }
            return page(rows, call);
        });
        server.on("user/registMechanic", call -> {
            Map<String, Object> admin = requireAdmin(call);
            String phone = call.param("phone");
            String realName = call.param("realName");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Refusal("请核对手机号码");
            }
            if (isEmpty(realName) || realName.trim().isEmpty()) {
                throw new Refusal("必须有名字");
            }
            if (server.find("users", "phone", phone) != null) {
                throw new Refusal("该手机号已注册为技工");
            }
            if (server.find("pendingMechanics", "phone", phone) != null) {
                throw new Refusal("该员工已添加，请在列表中验证");
            }
            long id = Math.max(nextId(server.list("users"), "id"), nextId(server.list("pendingMechanics"), "id"));
            Map<String, Object> pending = new LinkedHashMap<>();
            pending.put("id", String.valueOf(id));
            pending.put("phone", phone);
            pending.put("realname", realName.trim());
            pending.put("adminId", admin.get("adminId"));
            pending.put("orgId", admin.get("orgId"));
            pending.put("createTime", now());
            // No code is sent here: the verification screen asks for one as it opens.
            server.list("pendingMechanics").add(pending);
            return id;
        });
        server.on("user/resendCaptcha", call -> {
            Map<String, Object> admin = requireAdmin(call);
            Map<String, Object> pending = server.find("pendingMechanics", "phone", call.param("phone"));
            if (pending == null || !same(pending.get("adminId"), admin.get("adminId"))) {
                throw new Refusal("员工不存在");
            }
            server.sendCode("mechanic", (String) pending.get("phone"));
            return null;
        });
        server.on("user/mechanicCheck", call -> {
            Map<String, Object> admin = requireAdmin(call);
            Map<String, Object> pending = server.find("pendingMechanics", "id", call.param("userId"));
            if (pending == null || !same(pending.get("adminId"), admin.get("adminId"))) {
                Map<String, Object> user = server.find("users", "id", call.param("userId"));
                throw new Refusal(user != null && same(user.get("adminId"), admin.get("adminId")) ? "该员工已验证" : "员工不存在");
            }
            try {
                server.checkCode("mechanic", (String) pending.get("phone"), call.param("captcha"));
            } catch (Refusal wrongCode) {
                return false;
            }
            server.list("pendingMechanics").remove(pending);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", pending.get("id"));
            user.put("phone", pending.get("phone"));
            user.put("nickname", pending.get("realname"));
            user.put("realname", pending.get("realname"));
            user.put("userType", admin.get("userType"));
            user.put("adminId", admin.get("adminId"));
            user.put("orgId", admin.get("orgId"));
            user.put("headerImg", "");
            user.put("recommendUser", "");
            user.put("idCheckStatus", false);
            user.put("idNo", "");
            user.put("workStatus", 0);
            user.put("cashPassword", "");
            user.put("scores", "0");
            user.put("members", 0);
            server.list("users").add(user);
            int members = 0;
            for (Map<String, Object> u : server.list("users")) {
                if (same(u.get("adminId"), admin.get("adminId"))) {
                    members++;
                }
            }
            admin.put("members", members);
            return true;
        });

        // ---- invoices ----
        server.on("invoice/list", call -> {
            Map<String, Object> user = requireAdmin(call);
            int status = toInt(call.param("status"), 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> invoice : newestFirst(server.list("invoices"), "createTime")) {
                if (same(invoice.get("orgId"), user.get("orgId")) && toInt(invoice.get("status"), 0) == status) {
                    rows.add(UserEndpoints.pick(invoice, INVOICE_KEYS));
                }
            }
            return page(rows, call);
        });
        server.on("invoice/detail", call -> {
            Map<String, Object> user = requireAdmin(call);
            Map<String, Object> invoice = server.find("invoices", "invoiceid", call.param("invoiceid"));
            if (invoice == null || !same(invoice.get("orgId"), user.get("orgId")) || toInt(invoice.get("status"), 0) == 2) {
                throw new Refusal("发票不存在");
            }
            return UserEndpoints.pick(invoice, INVOICE_KEYS);
        });
        server.on("invoice/deal", call -> {
            Map<String, Object> user = requireAdmin(call);
            Map<String, Object> invoice = server.find("invoices", "id", call.param("id"));
            int action = toInt(call.param("status"), 0);
            if (invoice == null || !same(invoice.get("orgId"), user.get("orgId")) || toInt(invoice.get("status"), 0) == 2) {
                throw new Refusal("发票不存在");
            }
            if (action == 1 && toInt(invoice.get("status"), 0) != 0) {
                throw new Refusal("该发票已处理");
            }
            if (action != 1 && action != 2) {
                throw new Refusal("参数错误");
            }
            invoice.put("status", action);
            invoice.put("dealUserId", user.get("id"));
            invoice.put("dealTime", now());
            return null;
        });
        server.on("invoice/setInvoice", call -> {
            Map<String, Object> admin = requireAdmin(call);
            int invoice = toInt(call.param("invoice"), -1);
            if (invoice != 0 && invoice != 1) {
                throw new Refusal("参数错误");
            }
            // SupportsInvoice: 0 the shop issues invoices, 1 it doesn't; every mechanic of the shop.
            for (Map<String, Object> u : server.list("users")) {
                if (same(u.get("orgId"), admin.get("orgId"))) {
                    u.put("invoice", invoice);
                }
            }
            return null;
        });

    }

    /**
     * Books an order's income to the shop: a row of the company income and a line of the admin's
     * wallet (type 1), which raises its balance. For the order endpoints, when an order is paid.
     */
    static void recordIncome(ReplacementServer server, Object adminId, Object repairId, String goodsName, BigDecimal amount, BigDecimal realamount) {
        Map<String, Object> profit = new LinkedHashMap<>();
        profit.put("id", nextId(server.list("profits"), "id"));
        profit.put("adminId", String.valueOf(adminId));
        profit.put("repairId", String.valueOf(repairId));
        profit.put("goodsName", goodsName);
        profit.put("amount", amount);
        profit.put("realamount", realamount);
        profit.put("createTime", now());
        server.list("profits").add(profit);
        WalletEndpoints.addWalletLog(server, adminId, 1, "订单收入", realamount);
    }

    // ---- goods ----

    private static Object goodsList(ReplacementServer server, Call call) throws Refusal {
        Map<String, Object> user = call.user();
        String isGoods = call.param("isGoods");
        String brandId = call.param("brandId");
        String modelId = call.param("modelId");
        String stripeId = call.param("stripeId");
        String price = call.param("price");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> goods : server.list("shopGoods")) {
            if (!same(goods.get("orgId"), user.get("orgId")) || toInt(goods.get("status"), 1) == 3
                    || !isEmpty(isGoods) && toInt(goods.get("isGoods"), 1) != flag(isGoods)
                    || !isEmpty(brandId) && !ALL_BRANDS.equals(brandId) && !same(goods.get("brandId"), brandId)
                    || !isEmpty(modelId) && !same(goods.get("modelId"), modelId)
                    || !isEmpty(stripeId) && !same(goods.get("stripeId"), stripeId)
                    || !inRange(money(goods.get("price")), price)) {
                continue;
            }
            rows.add(goods);
        }
        final String orderby = call.param("orderby");
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                if ("price".equals(orderby)) {
                    return money(a.get("price")).compareTo(money(b.get("price")));
                }
                // Newest first; without an order the fees (isGoods 0) come before the tyres.
                int fees = isEmpty(orderby) ? toInt(a.get("isGoods"), 1) - toInt(b.get("isGoods"), 1) : 0;
                return fees != 0 ? fees : Long.compare(toLong(b.get("id")), toLong(a.get("id")));
            }
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> goods : rows) {
            Map<String, Object> bean = UserEndpoints.pick(goods, "id", "name", "brandId", "modelId", "stripeId", "price", "updateTime");
            bean.put("brandName", parameterName(server, "brand", goods.get("brandId")));
            bean.put("modelName", parameterName(server, "model", goods.get("modelId")));
            bean.put("stripeName", parameterName(server, "stripe", goods.get("stripeId")));
            out.add(bean);
        }
        return page(out, call);
    }

    /** Creates, edits (with id) or deletes (id and status 3) goods; all rows or none. */
    @SuppressWarnings("unchecked")
    private static void addGoods(ReplacementServer server, Call call) throws Refusal {
        Map<String, Object> user = requireAdmin(call);
        List<Map<String, Object>> items = goodsItems(call);
        List<Map<String, Object>> targets = new ArrayList<>();
        // Check every row first, so that a refused row changes nothing.
        for (Map<String, Object> item : items) {
            Map<String, Object> target = null;
            if (!isEmpty(item.get("id"))) {
                target = server.find("shopGoods", "id", item.get("id"));
                if (target == null || !same(target.get("orgId"), user.get("orgId")) || toInt(target.get("status"), 1) == 3) {
                    throw new Refusal("商品不存在");
                }
            }
            if (toInt(item.get("status"), 1) == 3) {
                if (target == null) {
                    throw new Refusal("商品不存在");
                }
                targets.add(target);
                continue;
            }
            int isGoods = item.containsKey("isGoods") ? flag(item.get("isGoods")) : target == null ? 1 : toInt(target.get("isGoods"), 1);
            BigDecimal price = money(item.get("price"));
            if (price == null || price.signum() <= 0) {
                throw new Refusal(isGoods == 0 ? "请输入正确的里程费" : "价格必须大于0");
            }
            if (isGoods == 0 && target == null) {
                // One mileage fee per shop: a new one replaces the old.
                target = mileageFee(server, user.get("orgId"));
            } else if (isGoods == 1) {
                checkParameters(server, item);
                Map<String, Object> twin = duplicate(server, user.get("orgId"), item);
                if (twin != null && twin != target) {
                    throw new Refusal("商品已存在");
                }
            }
            targets.add(target);
        }
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = items.get(i);
            Map<String, Object> target = targets.get(i);
            if (toInt(item.get("status"), 1) == 3) {
                target.put("status", 3);
                target.put("updateTime", now());
                continue;
            }
            if (target == null) {
                target = newGoods(server, user);
            }
            int isGoods = item.containsKey("isGoods") ? flag(item.get("isGoods")) : toInt(target.get("isGoods"), 1);
            target.put("isGoods", isGoods);
            target.put("price", money(item.get("price")));
            target.put("updateTime", now());
            if (isGoods == 0) {
                target.put("name", "里程费");
                target.put("brandId", toInt(item.get("brandId"), toInt(ALL_BRANDS, 0)));
                target.put("modelId", 0);
                target.put("stripeId", 0);
                setMileFee(server, user.get("orgId"), money(item.get("price")));
            } else {
                target.put("brandId", toInt(item.get("brandId"), 0));
                target.put("modelId", toInt(item.get("modelId"), 0));
                target.put("stripeId", toInt(item.get("stripeId"), 0));
                target.put("name", isEmpty(item.get("name")) ? parameterName(server, "brand", item.get("brandId")) : item.get("name"));
            }
        }
    }

    /** Adds all rows, or none and answers the rows refused as duplicates (of the shop's or of each other). */
    private static Object addGoodsWithReturn(ReplacementServer server, Call call) throws Refusal {
        Map<String, Object> user = requireAdmin(call);
        List<Map<String, Object>> items = goodsItems(call);
        List<Map<String, Object>> refused = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = items.get(i);
            checkParameters(server, item);
            BigDecimal price = money(item.get("price"));
            if (price == null || price.signum() <= 0) {
                throw new Refusal("价格必须大于0");
            }
            boolean twin = duplicate(server, user.get("orgId"), item) != null;
            for (int j = 0; j < i && !twin; j++) {
                twin = sameTyre(items.get(j), item);
            }
            if (twin) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("brandId", toInt(item.get("brandId"), 0));
                row.put("modelId", toInt(item.get("modelId"), 0));
                row.put("stripeId", toInt(item.get("stripeId"), 0));
                refused.add(row);
            }
        }
        if (refused.isEmpty()) {
            for (Map<String, Object> item : items) {
                Map<String, Object> goods = newGoods(server, user);
                goods.put("isGoods", 1);
                goods.put("name", isEmpty(item.get("name")) ? parameterName(server, "brand", item.get("brandId")) : item.get("name"));
                goods.put("brandId", toInt(item.get("brandId"), 0));
                goods.put("modelId", toInt(item.get("modelId"), 0));
                goods.put("stripeId", toInt(item.get("stripeId"), 0));
                goods.put("price", money(item.get("price")));
            }
        }
        return refused;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goodsItems(Call call) throws Refusal {
        Object goods = call.body.get("goods");
        if (!(goods instanceof List) || ((List<?>) goods).isEmpty()) {
            throw new Refusal("没有需要添加的商品");
        }
        return (List<Map<String, Object>>) goods;
    }

    private static Map<String, Object> newGoods(ReplacementServer server, Map<String, Object> user) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("id", nextId(server.list("shopGoods"), "id"));
        goods.put("orgId", user.get("orgId"));
        goods.put("status", 1);
        goods.put("updateTime", now());
        server.list("shopGoods").add(goods);
        return goods;
    }

    private static Map<String, Object> mileageFee(ReplacementServer server, Object orgId) {
        for (Map<String, Object> goods : server.list("shopGoods")) {
            if (same(goods.get("orgId"), orgId) && toInt(goods.get("isGoods"), 1) == 0 && toInt(goods.get("status"), 1) != 3) {
                return goods;
            }
        }
        return null;
    }

    /** The shop's mileage fee, which the orders charge, follows the fee goods. */
    @SuppressWarnings("unchecked")
    private static void setMileFee(ReplacementServer server, Object orgId, BigDecimal price) {
        Map<String, Object> shop = (Map<String, Object>) server.state.get("shop");
        if (shop != null && same(shop.get("orgId"), orgId)) {
            shop.put("mileFee", price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
    }

    private static Map<String, Object> duplicate(ReplacementServer server, Object orgId, Map<String, Object> item) {
        for (Map<String, Object> goods : server.list("shopGoods")) {
            if (same(goods.get("orgId"), orgId) && toInt(goods.get("status"), 1) != 3 && toInt(goods.get("isGoods"), 1) == 1
                    && sameTyre(goods, item)) {
                return goods;
            }
        }
        return null;
    }

    private static boolean sameTyre(Map<String, Object> a, Map<String, Object> b) {
        return toInt(a.get("brandId"), 0) == toInt(b.get("brandId"), 0) && toInt(a.get("modelId"), 0) == toInt(b.get("modelId"), 0)
                && toInt(a.get("stripeId"), 0) == toInt(b.get("stripeId"), 0);
    }

    private static void checkParameters(ReplacementServer server, Map<String, Object> item) throws Refusal {
        if (parameterName(server, "brand", item.get("brandId")) == null || parameterName(server, "model", item.get("modelId")) == null
                || parameterName(server, "stripe", item.get("stripeId")) == null) {
            throw new Refusal("请选择品牌、型号和花纹");
        }
    }

    /** Name of a brand / model / stripe id of the tyre parameters; null when there is none. */
    @SuppressWarnings("unchecked")
    static String parameterName(ReplacementServer server, String kind, Object id) {
        Map<String, Object> parameter = (Map<String, Object>) server.state.get("tireParameter");
        for (Map<String, Object> row : (List<Map<String, Object>>) parameter.get(kind)) {
            if (same(row.get("id"), id)) {
                return (String) row.get("name");
            }
        }
        return null;
    }

    private static boolean inRange(BigDecimal price, String range) {
        if (isEmpty(range) || !range.matches("\\d+(\\.\\d+)?-\\d+(\\.\\d+)?")) {
            return true;
        }
        String[] ends = range.split("-");
        return price.compareTo(new BigDecimal(ends[0])) >= 0 && price.compareTo(new BigDecimal(ends[1])) <= 0;
    }

    private static int tireSwitch(ReplacementServer server, Object orgId, String brandCode) {
        for (Map<String, Object> s : server.list("tireSwitches")) {
            if (same(s.get("orgId"), orgId) && brandCode.equals(s.get("brandCode"))) {
                return toInt(s.get("status"), 2);
            }
        }
        return 2;
    }

    private static Map<String, Object> employee(Map<String, Object> row, int isAdmin, int isOrdering, int orderCount) {
        Map<String, Object> employee = new LinkedHashMap<>();
        employee.put("id", toLong(row.get("id")));
        employee.put("phone", row.get("phone"));
        employee.put("realname", row.get("realname"));
        employee.put("isAdmin", isAdmin);
        employee.put("isOrdering", isOrdering);
        employee.put("orderCount", orderCount);
        return employee;
    }

    // ---- shared helpers (WalletEndpoints uses them too) ----

    static boolean isAdmin(Map<String, Object> user) {
        return same(user.get("id"), user.get("adminId"));
    }

    static Map<String, Object> requireAdmin(Call call) throws Refusal {
        Map<String, Object> user = call.user();
        if (!isAdmin(user)) {
            throw new Refusal("只有管理员可以操作");
        }
        return user;
    }

    /** One page of rows: {"total","currentPage","rows"}, from currentPage / pageSize (1 / 10). */
    static Map<String, Object> page(List<Map<String, Object>> rows, Call call) {
        int currentPage = Math.max(1, toInt(call.param("currentPage"), 1));
        int pageSize = Math.max(1, toInt(call.param("pageSize"), 10));
        int from = Math.min(rows.size(), (currentPage - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("currentPage", currentPage);
        page.put("rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        return page;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, final String timeKey) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int time = String.valueOf(b.get(timeKey)).compareTo(String.valueOf(a.get(timeKey)));
                return time != 0 ? time : Long.compare(toLong(b.get("id")), toLong(a.get("id")));
            }
        });
        return sorted;
    }

    static long nextId(List<Map<String, Object>> rows, String key) {
        long max = 0;
        for (Map<String, Object> row : rows) {
            max = Math.max(max, toLong(row.get(key)));
        }
        return max + 1;
    }

    static String now() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINESE).format(new Date());
    }

    /**
     * Turns the seed's ages into times: "daysAgo" into timeKey, "xDaysAgo" into "xTime". Seed rows
     * without an age keep what they have.
     */
    static void resolveTimes(ReplacementServer server, String list, String timeKey) {
        long start = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.CHINESE);
        for (Map<String, Object> row : server.list(list)) {
            for (Iterator<String> keys = new ArrayList<>(row.keySet()).iterator(); keys.hasNext(); ) {
                String key = keys.next();
                if (key.endsWith("aysAgo")) {
                    double days = Double.parseDouble(String.valueOf(row.remove(key)));
                    String target = "daysAgo".equals(key) ? timeKey : key.substring(0, key.length() - "DaysAgo".length()) + "Time";
                    row.put(target, format.format(new Date(start - (long) (days * DAY))));
                }
            }
        }
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    static boolean contains(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A yes/no the app sends as true, 1 or "1" (and false, 0, "0"). */
    static int flag(Object value) {
        String text = String.valueOf(value);
        return "true".equals(text) || "1".equals(text) ? 1 : 0;
    }

    static int toInt(Object value, int fallback) {
        try {
            return isEmpty(value) ? fallback : new BigDecimal(String.valueOf(value).trim()).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return fallback;
        }
    }

    static long toLong(Object value) {
        try {
            return isEmpty(value) ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount of money with 2 decimals; null when it isn't one. */
    static BigDecimal money(Object value) {
        try {
            return isEmpty(value) ? null : new BigDecimal(String.valueOf(value).trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
