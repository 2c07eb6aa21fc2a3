// 替身：升级服务器，只听本机。/updateAPP?vcode=V：V 是它的最新版本时回 {"code":"-202"}，
// 否则回最新版本的信息，url 指向它提供的安装包 /apin.apk（带长度）。
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class UpdateServer {
    private final HttpServer mServer;

    public UpdateServer(String vcode, int isforce, String descs, File apk) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/updateAPP", exchange -> {
            JSONObject answer = new JSONObject();
            try {
                if (("&" + exchange.getRequestURI().getQuery() + "&").contains("&vcode=" + vcode + "&")) {
                    answer.put("code", "-202");
                } else {
                    answer.put("code", "200").put("data", new JSONObject().put("creatr_time", System.currentTimeMillis())
                            .put("descs", descs).put("isforce", isforce).put("vcode", vcode)
                            .put("url", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/apin.apk"));
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
            send(exchange, answer.toString().getBytes("UTF-8"));
        });
        mServer.createContext("/apin.apk", exchange -> send(exchange, Files.readAllBytes(apk.toPath())));
        mServer.start();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public String updateUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/updateAPP";
    }

    public void stop() {
        mServer.stop(0);
    }
}
