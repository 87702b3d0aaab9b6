package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.ReplacementServer.Refusal;

/** Part of the server replacement: SMS codes, sign-in and the signed-in user's profile. */
class UserEndpoints {

    static final String[] AUTH_KEYS = {"id", "phone", "userType", "adminId", "nickname", "headerImg", "orgName", "realname"};
    static final String[] USER_KEYS = {"phone", "nickname", "headerImg", "orgId", "idCheckStatus", "idNo", "recommendUser", "scores", "members", "reg", "invoice"};

    static void register(final ReplacementServer server) {
        // The code that the app's login and cash-password screens ask for; type is the business type.
        server.on("user/generate", call -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Refusal("手机号码格式不正确");
            }
            server.sendCode(call.param("type"), phone);
            return null;
        });
        server.on("user/code/validate", call -> {
            server.checkCode(call.param("type"), call.param("phone"), call.param("code"));
            return true;
        });
        server.on("user/login", call -> {
            String phone = call.param("phone");
            server.checkCode("0", phone, call.param("code"));
            Map<String, Object> user = server.find("users", "phone", phone);
            if (user == null) {
                throw new Refusal("该手机号未注册为技工");
            }
            return auth(server, user, server.newToken(user));
        });
        server.on("user/info", call -> user(server, call.user()));
    }

    /** The sign-in answer: the user's identity and the new token. */
    static Map<String, Object> auth(ReplacementServer server, Map<String, Object> user, String token) {
        Map<String, Object> auth = pick(user, AUTH_KEYS);
        auth.put("token", token);
        auth.put("orgName", orgName(server, user));
        auth.put("cashPassword", isEmpty(user.get("cashPassword")) ? "" : "1");
        return auth;
    }

    static Map<String, Object> user(ReplacementServer server, Map<String, Object> user) {
        return pick(user, USER_KEYS);
    }

    static String orgName(ReplacementServer server, Map<String, Object> user) {
        @SuppressWarnings("unchecked")
        Map<String, Object> shop = (Map<String, Object>) server.state.get("shop");
        return String.valueOf(shop.get("orgName"));
    }

    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            if (row.containsKey(key)) {
                out.put(key, row.get(key));
            }
        }
        return out;
    }

    static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }
}
