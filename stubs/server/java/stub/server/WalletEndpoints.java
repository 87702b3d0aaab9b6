package stub.server;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import stub.server.ReplacementServer.Call;
import stub.server.ReplacementServer.Refusal;

import static stub.server.ShopEndpoints.isEmpty;
import static stub.server.ShopEndpoints.money;
import static stub.server.ShopEndpoints.newestFirst;
import static stub.server.ShopEndpoints.nextId;
import static stub.server.ShopEndpoints.now;
import static stub.server.ShopEndpoints.page;
import static stub.server.ShopEndpoints.requireAdmin;
import static stub.server.ShopEndpoints.same;
import static stub.server.ShopEndpoints.toInt;
import static stub.server.ShopEndpoints.toLong;

/**
 * Part of the server replacement: the mechanic's money and account. Two wallets kept as ledgers
 * (type 0 零钱 = rewardAmount, type 1 the shop's 钱包 = tradeAmount; a balance is the sum of its
 * lines), the company's income by month, withdrawal accounts (Alipay / WeChat), points (also a
 * ledger; locked lines are not yet available) and their exchange to 零钱, the mechanic's reviews,
 * activities, feedback, the cash password, real name, profile edits and the shop name. It also
 * stands in for the Aliyun OSS bucket the app uploads pictures to (see bucket). State keys
 * (seed-shop.json): walletLogs, profits, cards, scoreLogs, scoreRate, reviews, activities,
 * feedbacks; bucketObjects, cashPasswordResets and lastCardId are made when first needed.
 */
class WalletEndpoints {

    /** The app's bucket (tools.BaseUrl.bucketName) on its endpoint (manage.OSSManager.endpoint). */
    static final String BUCKET_HOST = "ucar-engineer.oss-cn-hangzhou.aliyuncs.com";

    static void register(final ReplacementServer server) {
        ShopEndpoints.resolveTimes(server, "walletLogs", "createDate");
        ShopEndpoints.resolveTimes(server, "scoreLogs", "createDate");
        ShopEndpoints.resolveTimes(server, "feedbacks", "createTime");
        ShopEndpoints.resolveTimes(server, "reviews", "createTime");
        ShopEndpoints.resolveTimes(server, "profits", "createTime");
        long start = System.currentTimeMillis();
        for (Map<String, Object> activity : server.list("activities")) {
            activity.put("beginTime", start - (long) (Double.parseDouble(String.valueOf(activity.remove("beginDaysAgo"))) * ShopEndpoints.DAY));
            activity.put("endTime", start + (long) (Double.parseDouble(String.valueOf(activity.remove("endDaysAhead"))) * ShopEndpoints.DAY));
        }

        // ---- wallet ----
        server.on("wallet/info", call -> {
            Map<String, Object> user = call.user();
            int available = points(server, user.get("id"), false);
            int locked = points(server, user.get("id"), true);
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("totalScore", available + locked);
            bank.put("availableScore", available);
            bank.put("lockedScore", locked);
            bank.put("rewardAmount", balance(server, user.get("id"), 0));
            bank.put("tradeAmount", balance(server, user.get("id"), 1));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> card : cardsOf(server, user.get("id"))) {
                cards.add(UserEndpoints.pick(card, "id", "cardType", "cardNumber", "name", "isCurrent"));
            }
            bank.put("cards", cards);
            return bank;
        });
        server.on("wallet/check", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("cashpassword", !isEmpty(user.get("cashPassword")));
            check.put("account", !cardsOf(server, user.get("id")).isEmpty());
            check.put("realname", !isEmpty(user.get("idNo")));
            return check;
        });
        server.on("wallet/query", call -> {
            Map<String, Object> user = call.user();
            int type = toInt(call.param("type"), 0) == 0 ? 0 : 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> log : newestFirst(server.list("walletLogs"), "createDate")) {
                if (same(log.get("userId"), user.get("id")) && toInt(log.get("type"), 0) == type) {
                    rows.add(UserEndpoints.pick(log, "createDate", "walletItemName", "amount"));
                }
            }
            return page(rows, call);
        });
        // Withdrawals: 零钱 (reward) and the shop's wallet (exchange); both answer the new balance.
        server.on("wallet/reward", call -> withdraw(server, call, 0));
        server.on("wallet/exchange", call -> withdraw(server, call, 1));

        // ---- the company's income by month ----
        server.on("order/queryBusinessProfit", call -> {
            Map<String, Object> admin = requireAdmin(call);
            String month = call.param("datestr");
            if (isEmpty(month)) {
                month = new SimpleDateFormat("yyyy-MM", Locale.CHINESE).format(new Date());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal totalAmount = BigDecimal.ZERO;
            for (Map<String, Object> profit : newestFirst(server.list("profits"), "createTime")) {
                if (same(profit.get("adminId"), admin.get("adminId")) && String.valueOf(profit.get("createTime")).startsWith(month)) {
                    Map<String, Object> row = UserEndpoints.pick(profit, "amount", "realamount", "goodsName", "createTime");
                    row.put("adminId", toLong(profit.get("adminId")));
                    row.put("repairId", toLong(profit.get("repairId")));
                    Map<String, Object> repair = new LinkedHashMap<>();
                    Map<String, Object> mechanic = server.find("users", "id", profit.get("repairId"));
                    repair.put("id", toLong(profit.get("repairId")));
                    repair.put("nickname", mechanic == null ? "" : mechanic.get("nickname"));
                    repair.put("headerImg", mechanic == null ? "" : mechanic.get("headerImg"));
                    row.put("repair", repair);
                    rows.add(row);
                    totalAmount = totalAmount.add(money(profit.get("realamount")));
                }
            }
            Map<String, Object> info = page(rows, call);
            info.put("totalAmount", totalAmount);
            return info;
        });

        // ---- withdrawal accounts ----
        server.on("card/create", call -> {
            Map<String, Object> user = call.user();
            int cardType = toInt(call.param("cardType"), 0);
            if (isEmpty(user.get("idNo"))) {
                throw new Refusal("请先进行实名认证");
            }
            if (cardType != 2 && cardType != 3) {
                throw new Refusal("不支持的账号类型");
            }
            List<Map<String, Object>> cards = cardsOf(server, user.get("id"));
            for (Map<String, Object> card : cards) {
                if (toInt(card.get("cardType"), 0) == cardType) {
                    throw new Refusal(cardType == 2 ? "已绑定支付宝" : "已绑定微信");
                }
            }
            String cardNumber = call.param("cardNumber");
            if (cardType == 2) {
                if (isEmpty(cardNumber) || !cardNumber.trim().matches("1\\d{10}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    throw new Refusal("请输入正确的支付宝账号");
                }
                cardNumber = cardNumber.trim();
            } else {
                // WeChat answers the app's authorisation code with the user's open id.
                String code = call.param("wchatCode");
                if (isEmpty(code)) {
                    throw new Refusal("微信授权失败");
                }
                cardNumber = "wx_" + code.trim();
            }
            Map<String, Object> card = new LinkedHashMap<>();
            // Ids are not reused after an unbinding: the app may still hold the old one.
            long id = Math.max(nextId(server.list("cards"), "id"), toLong(server.state.get("lastCardId")) + 1);
            server.state.put("lastCardId", id);
            card.put("id", id);
            card.put("userId", user.get("id"));
            card.put("cardType", cardType);
            card.put("cardNumber", cardNumber);
            card.put("name", user.get("realname"));
            card.put("isCurrent", cards.isEmpty());
            server.list("cards").add(card);
            return UserEndpoints.pick(card, "id", "cardType", "cardNumber", "name", "isCurrent");
        });
        server.on("card/delete", call -> {
            Map<String, Object> user = call.user();
            checkCashPassword(user, call.param("cashPassword"));
            Map<String, Object> card = server.find("cards", "id", call.param("id"));
            if (card == null || !same(card.get("userId"), user.get("id"))) {
                throw new Refusal("账号不存在");
            }
            server.list("cards").remove(card);
            server.state.put("lastCardId", Math.max(toLong(server.state.get("lastCardId")), toLong(card.get("id"))));
            List<Map<String, Object>> rest = cardsOf(server, user.get("id"));
            if (Boolean.TRUE.equals(card.get("isCurrent")) && !rest.isEmpty()) {
                rest.get(0).put("isCurrent", true);
            }
            return null;
        });

        // ---- points ----
        server.on("score/exchangeRate", call -> {
            call.user();
            return String.valueOf(server.state.get("scoreRate"));
        });
        server.on("score/exchange", call -> {
            Map<String, Object> user = call.user();
            int point = toInt(call.param("point"), -1);
            int available = points(server, user.get("id"), false);
            if (point <= 0) {
                throw new Refusal("兑换的积分不能为0！");
            }
            if (point < 100) {
                throw new Refusal("提现必须不小于100积分！");
            }
            if (point > available) {
                throw new Refusal("提现积分不能大于可兑现积分！");
            }
            BigDecimal cash = new BigDecimal(point).multiply(new BigDecimal(String.valueOf(server.state.get("scoreRate"))))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            addScoreLog(server, user.get("id"), "积分兑换", -point);
            addWalletLog(server, user.get("id"), 0, "积分兑换", cash);
            user.put("scores", String.valueOf(available - point));
            return available - point;
        });
        server.on("score/query", call -> {
            Map<String, Object> user = call.user();
            boolean locked = toInt(call.param("search"), 1) == 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> log : newestFirst(server.list("scoreLogs"), "createDate")) {
                if (same(log.get("userId"), user.get("id")) && Boolean.TRUE.equals(log.get("locked")) == locked) {
                    rows.add(UserEndpoints.pick(log, "createDate", "walletItemName", "amount"));
                }
            }
            return page(rows, call);
        });

        // ---- the mechanic's reviews ----
        server.on("tire/loadOrderBackSumary", call -> {
            List<Map<String, Object>> reviews = reviewsOf(server, call.user());
            int[] times = new int[5];
            int total = 0;
            for (Map<String, Object> review : reviews) {
                int score = Math.max(1, Math.min(5, toInt(review.get("score"), 5)));
                times[score - 1]++;
                total += score;
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("total_times", reviews.size());
            summary.put("avg_score", reviews.isEmpty() ? 0 : new BigDecimal(total).divide(new BigDecimal(reviews.size()), 2, BigDecimal.ROUND_HALF_UP));
            summary.put("total_score", total);
            // The app divides each bar by total_times, so no bars without reviews.
            List<Map<String, Object>> level = new ArrayList<>();
            for (int i = 0; i < 5 && !reviews.isEmpty(); i++) {
                Map<String, Object> bar = new LinkedHashMap<>();
                bar.put("score", i + 1);
                bar.put("times", times[i]);
                level.add(bar);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("summary", summary);
            info.put("level", level);
            return info;
        });
        server.on("tire/loadOrderBackList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> review : newestFirst(reviewsOf(server, call.user()), "createTime")) {
                Map<String, Object> row = UserEndpoints.pick(review, "content", "score", "createTime", "goodsName", "amount");
                Map<String, Object> driver = server.find("drivers", "id", review.get("driverId"));
                row.put("nickname", driver == null ? "司机" : driver.get("nickname"));
                row.put("headerImg", driver == null ? "" : driver.get("headerImg"));
                rows.add(row);
            }
            return page(rows, call);
        });

        // ---- activities and feedback ----
        server.on("activity/list", call -> {
            Map<String, Object> user = call.user();
            long now = System.currentTimeMillis();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> activity : server.list("activities")) {
                int target = toInt(activity.get("targetUserType"), 0);
                if ((target == 0 || same(target, user.get("userType")))
                        && toLong(activity.get("beginTime")) <= now && now <= toLong(activity.get("endTime"))) {
                    out.add(new LinkedHashMap<>(activity));
                }
            }
            return out;
        });
        server.on("feedback/list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> feedback : newestFirst(server.list("feedbacks"), "createTime")) {
                if (same(feedback.get("userId"), user.get("id"))) {
                    Map<String, Object> row = UserEndpoints.pick(feedback, "feedbackContent", "createTime", "answer", "answerTime");
                    List<Map<String, Object>> imgs = new ArrayList<>();
                    for (Object img : (List<?>) feedback.get("imgs")) {
                        Map<String, Object> one = new LinkedHashMap<>();
                        one.put("img", img);
                        imgs.add(one);
                    }
                    row.put("feedbackImgs", imgs);
                    rows.add(row);
                }
            }
            return page(rows, call);
        });
        server.on("feedback/create", call -> {
            Map<String, Object> user = call.user();
            String content = call.param("feedbackContent");
            if (isEmpty(content)) {
                throw new Refusal("请输入反馈内容");
            }
            if (content.length() > 240) {
                throw new Refusal("反馈内容不能超过240字");
            }
            List<String> imgs = new ArrayList<>();
            if (!isEmpty(call.param("imgs"))) {
                for (String img : call.param("imgs").split(",")) {
                    if (!img.trim().isEmpty()) {
                        imgs.add(img.trim());
                    }
                }
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("id", nextId(server.list("feedbacks"), "id"));
            feedback.put("userId", user.get("id"));
            feedback.put("feedbackContent", content);
            feedback.put("osType", call.param("osType"));
            feedback.put("imgs", imgs);
            feedback.put("createTime", now());
            server.list("feedbacks").add(feedback);
            return null;
        });

        // ---- cash password and real name ----
        server.on("user/cashPasswordset", call -> {
            Map<String, Object> user = call.user();
            String cashPassword = call.param("cashPassword");
            List<Object> resets = cashPasswordResets(server);
            if (!isEmpty(user.get("cashPassword")) && !resets.contains(user.get("id"))) {
                throw new Refusal("提现密码已设置，请先验证身份");
            }
            checkNewCashPassword(cashPassword);
            resets.remove(user.get("id"));
            user.put("cashPassword", cashPassword);
            return null;
        });
        server.on("pwd/update", call -> {
            Map<String, Object> user = call.user();
            if (isEmpty(user.get("cashPassword"))) {
                throw new Refusal("请先设置提现密码");
            }
            if (!String.valueOf(user.get("cashPassword")).equals(call.param("oldCashPassword"))) {
                throw new Refusal("原密码错误");
            }
            checkNewCashPassword(call.param("cashPassword"));
            user.put("cashPassword", call.param("cashPassword"));
            return null;
        });
        // Real-name verification; once verified, the same form proves who forgot the cash password.
        server.on("user/realName", call -> {
            Map<String, Object> user = call.user();
            String realname = call.param("realname");
            String idNo = call.param("idNo");
            if (isEmpty(realname)) {
                throw new Refusal("姓名不能为空");
            }
            if (idNo == null || !idNo.trim().matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new Refusal("请输入正确的身份证号");
            }
            realname = realname.trim();
            idNo = idNo.trim().toUpperCase();
            // The name given when the mechanic was added is checked too, before an id number is on file.
            if (!isEmpty(user.get("realname")) && !realname.equals(user.get("realname"))
                    || !isEmpty(user.get("idNo")) && !idNo.equalsIgnoreCase(String.valueOf(user.get("idNo")))) {
                throw new Refusal("姓名或身份证号不正确");
            }
            user.put("realname", realname);
            user.put("idNo", idNo);
            user.put("idCheckStatus", true);
            // The identity is proven (the app can't tell this form from the forgotten-password one):
            // a new cash password may be set once.
            if (!cashPasswordResets(server).contains(user.get("id"))) {
                cashPasswordResets(server).add(user.get("id"));
            }
            return null;
        });

        // ---- profile ----
        server.on("user/edit", call -> {
            Map<String, Object> user = call.user();
            String nickname = call.param("nickname");
            String headerImg = call.param("headerImg");
            if (isEmpty(nickname) && isEmpty(headerImg)) {
                throw new Refusal("名字不能为空");
            }
            if (!isEmpty(nickname)) {
                if (nickname.trim().length() > 20) {
                    throw new Refusal("名字不能超过20个字");
                }
                user.put("nickname", nickname.trim());
            }
            if (!isEmpty(headerImg)) {
                user.put("headerImg", headerImg.trim());
            }
            return null;
        });
        server.on("user/setRecommand", call -> {
            Map<String, Object> user = call.user();
            String code = call.param("code");
            if (isEmpty(code)) {
                throw new Refusal("推荐码不能为空");
            }
            // The app shows each user's id as the recommend code (home header, QR screen).
            Map<String, Object> referrer = server.find("users", "id", code.trim());
            if (referrer == null) {
                throw new Refusal("推荐码不存在");
            }
            if (referrer == user) {
                throw new Refusal("不能设置自己为推荐人");
            }
            if (!isEmpty(user.get("recommendUser"))) {
                throw new Refusal("已设置过推荐人");
            }
            user.put("recommendUser", referrer.get("nickname"));
            return null;
        });
        server.on("org/updateOrgName", call -> {
            Map<String, Object> user = requireAdmin(call);
            @SuppressWarnings("unchecked")
            Map<String, Object> shop = (Map<String, Object>) server.state.get("shop");
            String orgName = call.param("orgName");
            if (!same(shop.get("orgId"), user.get("orgId"))) {
                throw new Refusal("店铺不存在");
            }
            if (!isEmpty(shop.get("orgName"))) {
                throw new Refusal("店铺名称只能设置一次");
            }
            if (isEmpty(orgName)) {
                throw new Refusal("组织名称不能为空");
            }
            if (orgName.trim().length() > 30) {
                throw new Refusal("店铺名称不能超过30个字");
            }
            shop.put("orgName", orgName.trim());
            return null;
        });
    }

    private static List<Map<String, Object>> reviewsOf(ReplacementServer server, Map<String, Object> user) {
        List<Map<String, Object>> reviews = new ArrayList<>();
        for (Map<String, Object> review : server.list("reviews")) {
            if (same(review.get("repairId"), user.get("id"))) {
                reviews.add(review);
            }
        }
        return reviews;
    }

    /** Sum of the user's lines in the wallet of that type (0 零钱, 1 the shop's wallet). */
    static BigDecimal balance(ReplacementServer server, Object userId, int type) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Map<String, Object> log : server.list("walletLogs")) {
            if (same(log.get("userId"), userId) && toInt(log.get("type"), 0) == type) {
                sum = sum.add(money(log.get("amount")));
            }
        }
        return sum;
    }

    /** The user's available (or locked) points. */
    static int points(ReplacementServer server, Object userId, boolean locked) {
        int sum = 0;
        for (Map<String, Object> log : server.list("scoreLogs")) {
            if (same(log.get("userId"), userId) && Boolean.TRUE.equals(log.get("locked")) == locked) {
                sum += toInt(log.get("amount"), 0);
            }
        }
        return sum;
    }

    static void addWalletLog(ReplacementServer server, Object userId, int type, String name, BigDecimal amount) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("id", nextId(server.list("walletLogs"), "id"));
        log.put("userId", String.valueOf(userId));
        log.put("type", type);
        log.put("walletItemName", name);
        log.put("amount", amount);
        log.put("createDate", now());
        server.list("walletLogs").add(log);
    }

    static void addScoreLog(ReplacementServer server, Object userId, String name, int amount) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("id", nextId(server.list("scoreLogs"), "id"));
        log.put("userId", String.valueOf(userId));
        log.put("walletItemName", name);
        log.put("amount", amount);
        log.put("locked", false);
        log.put("createDate", now());
        server.list("scoreLogs").add(log);
    }

    private static Object withdraw(ReplacementServer server, Call call, int type) throws Refusal {
        Map<String, Object> user = call.user();
        checkCashPassword(user, call.param("cashPassword"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(call.param("amount")).trim());
        } catch (NumberFormatException e) {
            throw new Refusal("亲，请输入提现金额");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw new Refusal("亲，请输入提现金额");
        }
        Map<String, Object> card = server.find("cards", "id", call.param("cardId"));
        if (card == null || !same(card.get("userId"), user.get("id"))) {
            throw new Refusal("请选择提现账号");
        }
        BigDecimal balance = balance(server, user.get("id"), type);
        if (amount.compareTo(balance) > 0) {
            throw new Refusal("提现金额不能大于当前余额");
        }
        String to = toInt(card.get("cardType"), 0) == 3 ? "微信" : "支付宝";
        addWalletLog(server, user.get("id"), type, "提现到" + to + " " + card.get("cardNumber"), amount.negate().setScale(2));
        return balance.subtract(amount).setScale(2).toPlainString();
    }

    private static void checkCashPassword(Map<String, Object> user, String cashPassword) throws Refusal {
        if (isEmpty(user.get("cashPassword"))) {
            throw new Refusal("请先设置提现密码");
        }
        if (!String.valueOf(user.get("cashPassword")).equals(cashPassword)) {
            throw new Refusal("提现密码错误");
        }
    }

    private static void checkNewCashPassword(String cashPassword) throws Refusal {
        if (cashPassword == null || !cashPassword.matches("\\d{6}")) {
            throw new Refusal("提现密码必须是6位数字");
        }
    }

    private static List<Map<String, Object>> cardsOf(ReplacementServer server, Object userId) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> card : server.list("cards")) {
            if (same(card.get("userId"), userId)) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Users who proved their identity (user/realName) and may set a new cash password once. */
    @SuppressWarnings("unchecked")
    private static List<Object> cashPasswordResets(ReplacementServer server) {
        List<Object> resets = (List<Object>) server.state.get("cashPasswordResets");
        if (resets == null) {
            resets = new ArrayList<>();
            server.state.put("cashPasswordResets", resets);
        }
        return resets;
    }

    /**
     * The Aliyun OSS bucket: the app's SDK PUTs each picture to http://BUCKET_HOST/<key> (port 80,
     * virtual-host style, signed "OSS <accessKey>:<signature>") and then shows it from the same
     * address. A PUT keeps the object; GET / HEAD give it back. Null for requests to other hosts.
     */
    @SuppressWarnings("unchecked")
    static MockResponse bucket(ReplacementServer server, RecordedRequest request) {
        String host = request.getHeader("Host");
        if (host == null || !BUCKET_HOST.equalsIgnoreCase(host.split(":")[0])) {
            return null;
        }
        String key;
        try {
            key = URLDecoder.decode(request.getRequestUrl().encodedPath().substring(1), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        synchronized (server) {
            Map<String, Object> objects = (Map<String, Object>) server.state.get("bucketObjects");
            if (objects == null) {
                objects = new LinkedHashMap<>();
                server.state.put("bucketObjects", objects);
            }
            if ("PUT".equals(request.getMethod())) {
                String authorization = request.getHeader("Authorization");
                // Only the "OSS " prefix of the Authorization header is checked, so any signature
                // is accepted in this stub, unlike Aliyun OSS, which recomputes the signature and
                // answers 403 SignatureDoesNotMatch when it differs.
                if (authorization == null || !authorization.startsWith("OSS ") || key.isEmpty()) {
                    return ossError(403, "AccessDenied", "The request is not signed.", requestId);
                }
                byte[] data = request.getBody().readByteArray();
                Map<String, Object> object = new LinkedHashMap<>();
                object.put("key", key);
                object.put("contentType", request.getHeader("Content-Type"));
                object.put("size", data.length);
                object.put("etag", md5(data));
                object.put("lastModified", now());
                object.put("data", data);
                objects.put(key, object);
                System.out.println("[server] OSS upload " + key + " (" + data.length + " bytes)");
                return new MockResponse().setHeader("ETag", "\"" + object.get("etag") + "\"").setHeader("x-oss-request-id", requestId)
                        .setHeader("Content-Length", "0");
            }
            // GET and HEAD ignore the Authorization header here, unlike OSS on a private bucket,
            // which refuses unsigned reads.
            if ("GET".equals(request.getMethod()) || "HEAD".equals(request.getMethod())) {
                Map<String, Object> object = (Map<String, Object>) objects.get(key);
                if (object == null) {
                    return ossError(404, "NoSuchKey", "The specified key does not exist.", requestId);
                }
                // No Last-Modified header is sent (the stored lastModified is never used), unlike
                // OSS, which returns it on GET and HEAD.
                MockResponse response = new MockResponse().setHeader("ETag", "\"" + object.get("etag") + "\"")
                        .setHeader("x-oss-request-id", requestId)
                        .setHeader("Content-Type", object.get("contentType") == null ? "application/octet-stream" : object.get("contentType"));
                byte[] data = (byte[]) object.get("data");
                // A Range header is ignored here and the whole object is always sent, unlike OSS,
                // which returns only the requested part.
                return "HEAD".equals(request.getMethod()) ? response.setHeader("Content-Length", data.length)
                        : response.setBody(new Buffer().write(data));
            }
            // DELETE, POST and every other method get 405 in this stub, unlike OSS, which deletes
            // objects on DELETE and uses POST for form and multipart uploads.
            return ossError(405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
        }
    }

    private static MockResponse ossError(int status, String code, String message, String requestId) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>" + BUCKET_HOST + "</HostId></Error>";
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml")
                .setHeader("x-oss-request-id", requestId).setBody(xml);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
