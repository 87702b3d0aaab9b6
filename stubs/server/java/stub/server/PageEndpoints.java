package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static stub.server.ShopEndpoints.isEmpty;
import static stub.server.ShopEndpoints.same;

/**
 * Part of the server replacement: the pages that the app opens in a WebView (appInline/*.html,
 * activity/info/{code}, user/public/recommendInfo/{id}), plain HTML. A page that names a user or a
 * record is computed from the state; one that takes a token refuses a request without a valid one.
 */
class PageEndpoints {

    /** The pages with nothing to compute, by name, and their titles. */
    static final List<String> STATIC = Arrays.asList("agreement", "helpCenter", "aboutUs", "coder",
            "workerVersion", "driverVersion", "moneyRaiders", "pointsRaiders");
    static final String[] TITLES = {"用户协议", "帮助中心", "关于我们", "开发者", "技工版版本说明", "司机版版本说明", "赚钱攻略", "积分攻略"};

    /** The page that the request asks for; null when it asks for none. */
    static MockResponse page(ReplacementServer server, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        String last = path.get(path.size() - 1);
        synchronized (server) {
            if (path.size() == 4 && path.subList(0, 3).equals(Arrays.asList("user", "public", "recommendInfo"))) {
                Map<String, Object> user = server.find("users", "id", last);
                return user == null ? html(404, "页面不存在") : html(200, "推荐有奖", "姓名：" + user.get("nickname"), "推荐码：" + user.get("id"));
            }
            boolean activityInfo = path.size() == 3 && path.subList(0, 2).equals(Arrays.asList("activity", "info"));
            if (!activityInfo && !(path.size() == 2 && "appInline".equals(path.get(0)) && last.endsWith(".html"))) {
                return null;
            }
            String name = activityInfo ? "" : last.substring(0, last.length() - ".html".length());
            if (STATIC.contains(name)) {
                String version = url.queryParameter("version");
                String title = TITLES[STATIC.indexOf(name)];
                return isEmpty(version) ? html(200, title) : html(200, title, "版本 " + version);
            }
            Map<String, Object> user = server.tokens.get(url.queryParameter("token"));
            if (user == null) {
                return html(401, "error.user.not.found");
            }
            if ("messageCenter".equals(name)) {
                List<String> lines = new ArrayList<>();
                for (Map<String, Object> notice : server.list("notices")) {
                    if (same(notice.get("userId"), user.get("id"))) {
                        lines.add(notice.get("time") + " 订单" + notice.get("orderId") + " 状态" + notice.get("status"));
                    }
                }
                lines.add(lines.isEmpty() ? "暂无消息" : "共" + lines.size() + "条");
                return html(200, "消息中心", lines.toArray(new String[0]));
            }
            if ("monthStatistics".equals(name)) {
                String month = new SimpleDateFormat("yyyy-MM", Locale.CHINESE).format(new Date());
                Map<String, Object> made = OrderEndpoints.madeOn(OrderEndpoints.ordersOf(server, user, true), month);
                return html(200, month + " 月度统计", "订单数：" + made.get("effect"), "收入：" + made.get("total"));
            }
            // An activity: by its code (activity/info/{code}) or by the page that its url names.
            for (Map<String, Object> activity : server.list("activities")) {
                HttpUrl page = HttpUrl.parse(String.valueOf(activity.get("url")));
                if (activityInfo ? same(activity.get("code"), last) : page != null && page.encodedPath().equals(url.encodedPath())) {
                    return html(200, String.valueOf(activity.get("title")), String.valueOf(activity.get("subtitle")),
                            String.valueOf(activity.get("ruleSummary")), String.valueOf(activity.get("ruleDetail")));
                }
            }
            return html(404, "页面不存在");
        }
    }

    static MockResponse html(int code, String title, String... lines) {
        StringBuilder body = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head>\n<body><h1>").append(title).append("</h1>\n");
        for (String line : lines) {
            body.append("<p>").append(line).append("</p>\n");
        }
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(body.append("</body></html>\n").toString());
    }
}
