/*
 * A single handler serves every /user/ path under one lock, and its three maps exist only for the
 * life of the process.
 */
package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the account cloud, which can't be had here: a small HTTP server on this machine that
 * keeps accounts in memory and answers the app's XLinkRestClient (POST, flat JSON bodies):
 *   user/register {email, password}            200 {}; 409 when the email is taken
 *   user/login, user/refresh {email, password} 200 {user_id, authorize, access_token, refresh_token}; 403
 *   user/password {old_password, new_password}, header Access-Token: 200 {}; 403 for a token it did not
 *                                              give or a wrong current password
 * Run: java stubs/server/cloud/CloudServer.java [port], the port of the app's cloud_url (8089).
 */
public class CloudServer {
    private static final Pattern MEMBER = Pattern.compile(
            "\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/user/", new CloudServer()::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("cloud stand-in on port " + port);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> body = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String email = body.get("email");
        String password = body.get("password");
        int status = 200;
        String response = "{}";
        switch (exchange.getRequestURI().getPath()) {
            case "/user/register":
                if (email == null || password == null) {
                    status = 400;
                } else if (passwords.containsKey(email)) {
                    status = 409;
                } else {
                    passwords.put(email, password);
                    ids.put(email, ids.size() + 1);
                }
                break;
            case "/user/login":
            case "/user/refresh":
                if (password == null || !password.equals(passwords.get(email))) {
                    status = 403;
                } else {
                    String accessToken = token();
                    tokens.put(accessToken, email);
                    response = "{\"user_id\":" + ids.get(email) + ",\"authorize\":\"" + token()
                            + "\",\"access_token\":\"" + accessToken + "\",\"refresh_token\":\"" + token() + "\"}";
                }
                break;
            case "/user/password":
                String owner = tokens.get(exchange.getRequestHeaders().getFirst("Access-Token"));
                String newPassword = body.get("new_password");
                if (owner == null || newPassword == null || !passwords.get(owner).equals(body.get("old_password"))) {
                    status = 403;
                } else {
                    passwords.put(owner, newPassword);
                }
                break;
            default:
                status = 404;
        }
        if (status != 200) {
            response = "{\"error\":" + status + "}";
        }
        byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    /** The string and number members of a flat JSON object. */
    static Map<String, String> parse(String json) {
        Map<String, String> members = new HashMap<>();
        Matcher matcher = MEMBER.matcher(json);
        while (matcher.find()) {
            members.put(unescape(matcher.group(1)), matcher.group(2) != null ? unescape(matcher.group(2)) : matcher.group(3));
        }
        return members;
    }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            c = s.charAt(++i);
            switch (c) {
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
