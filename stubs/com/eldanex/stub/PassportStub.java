// Stand-in for the remote passport (user) service, which can't be had here: a small HTTP server on
// localhost:18931 that holds users in memory, seeded from passport_users.json, and answers the calls
// of UserManager in the JSON shapes it parses. stubs/remote_user_manager_config.json points at it.
package com.eldanex.stub;

import com.eldanex.base.util.ConfigUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PassportStub {
	public static final int PORT = 18931;
	private static HttpServer server;

	// user id -> attributes
	private final Map<String, Map<String, String>> users = ConfigUtil.read("passport_users.json",
			new TypeToken<Map<String, Map<String, String>>>() {}.getType());
	private final List<Map<String, String>> changes = new ArrayList<Map<String, String>>();
	private final Gson gson = new Gson();

	// Starts the stand-in once per JVM.
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			server.createContext("/1/user/", new PassportStub()::handle);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		boolean put = "PUT".equals(exchange.getRequestMethod());
		String form = put ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery();
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : form == null ? new String[0] : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		String body;
		if (put && params.get("loginToken") == null) {
			status = 401;
			body = "loginToken required";
		} else {
			body = reply(put, exchange.getRequestURI().getPath().substring("/1/user/".length()), params);
			if (body == null) {
				status = 404;
				body = "not found";
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	// The reply to a request on /1/user/{route}, or null when what it asks for is not held.
	private String reply(boolean put, String route, Map<String, String> params) {
		String[] parts = route.split("/");
		if (parts[0].matches("\\d+") && parts.length == 2) {
			if (put) {
				return put(parts[0], params);
			}
			Map<String, String> user = users.get(parts[0]);
			if (user == null) {
				return null;
			}
			switch (parts[1]) {
			case "info":
				return gson.toJson(user);
			case "attributes":
				return gson.toJson(pick(user, params.get("attributes")));
			default:
				return user.get(parts[1]);
			}
		}
		if (parts[0].equals("isnew")) {
			Map<String, String> user = users.get(parts[1]);
			return user == null ? null : user.get("isNewUser");
		}
		switch (route) {
		case "nicknames": {
			Map<String, String> nicknames = new LinkedHashMap<String, String>();
			for (String uid : params.get("uids").split(",")) {
				if (users.containsKey(uid)) {
					nicknames.put(uid, users.get(uid).get("nickname"));
				}
			}
			return gson.toJson(nicknames);
		}
		case "thirdpart":
			return findUser("thirdpart", params.get("type") + ":" + params.get("name"));
		case "attributes": {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (String uid : params.get("userIds").split(",")) {
				list.add(pick(users.getOrDefault(uid, Collections.<String, String>emptyMap()), params.get("attributes")));
			}
			return gson.toJson(list);
		}
		case "bindphone": {
			Map<String, String> user = users.get(params.get("userId"));
			return user == null ? null : user.getOrDefault("phone", "");
		}
		case "change": {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> change : changes) {
				if (Long.parseLong(change.get("chgId")) > Long.parseLong(params.get("lastChgId"))
						&& change.get("type").equals(params.get("type"))) {
					list.add(change);
				}
			}
			return gson.toJson(list);
		}
		case "queryids": {
			List<String> ids = new ArrayList<String>();
			for (String id : params.get("ids").split(",")) {
				Map<String, String> user = users.get(id);
				ids.add("1".equals(params.get("reqType")) ? (user == null ? null : user.get("openId"))
						: findUser("openId", id));
			}
			return gson.toJson(ids);
		}
		case "nicksandfaces": {
			Map<String, Map<String, String>> result = new LinkedHashMap<String, Map<String, String>>();
			for (String uid : params.get("uids").split(",")) {
				if (users.containsKey(uid)) {
					result.put(uid, nameAndFace(uid));
				}
			}
			return gson.toJson(result);
		}
		case "openid/nicksandfaces": {
			List<Map<String, Map<String, String>>> list = new ArrayList<Map<String, Map<String, String>>>();
			for (String openId : params.get("ids").split(",")) {
				String uid = findUser("openId", openId);
				if (uid != null) {
					list.add(Collections.singletonMap(uid, nameAndFace(uid)));
				}
			}
			return gson.toJson(list);
		}
		default:
			return null;
		}
	}

	// Stores every parameter but loginToken, logging each change with a rising change id.
	private String put(String uid, Map<String, String> params) {
		Map<String, String> user = users.computeIfAbsent(uid, k -> new LinkedHashMap<String, String>());
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (!param.getKey().equals("loginToken")) {
				user.put(param.getKey(), param.getValue());
				Map<String, String> change = new LinkedHashMap<String, String>();
				change.put("chgId", String.valueOf(changes.size() + 1));
				change.put("userId", uid);
				change.put("type", param.getKey());
				change.put("value", param.getValue());
				changes.add(change);
			}
		}
		return gson.toJson(user);
	}

	// The asked attributes ("a,b,") that the user has.
	private static Map<String, String> pick(Map<String, String> user, String attributes) {
		Map<String, String> picked = new LinkedHashMap<String, String>();
		for (String key : attributes.split(",")) {
			if (user.containsKey(key)) {
				picked.put(key, user.get(key));
			}
		}
		return picked;
	}

	private String findUser(String key, String value) {
		for (Map.Entry<String, Map<String, String>> user : users.entrySet()) {
			if (value.equals(user.getValue().get(key))) {
				return user.getKey();
			}
		}
		return null;
	}

	private Map<String, String> nameAndFace(String uid) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		result.put("name", users.get(uid).get("nickname"));
		result.put("faceId", users.get(uid).get("face"));
		return result;
	}
}
