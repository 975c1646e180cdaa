/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served by
 * a registry). Written for this project from its callers: a tree of values kept in memory on this
 * device; writes change the tree and the listeners on the changed places fire on the main thread.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Turns objects into tree values (Map branches; String, Long, Double, Boolean leaves; lists become
 * branches keyed "0", "1"...) and back, matching object fields by name.
 */
final class Values {

    private static final Gson gson = new Gson();

    private Values() {
    }

    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return normalize((Number) value);
        return fromJson(gson.toJsonTree(value));
    }

    private static Object normalize(Number number) {
        double d = number.doubleValue();
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.2e18) return (long) d;
        return d;
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element instanceof JsonNull) return null;
        if (element instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) return normalize(new BigDecimal(primitive.getAsString()));
            return primitive.getAsString();
        }
        Map<String, Object> branch = new TreeMap<>();
        if (element instanceof JsonArray) {
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) branch.put(String.valueOf(i), child);
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) branch.put(entry.getKey(), child);
            }
        }
        return branch.isEmpty() ? null : branch;
    }

    private static JsonElement toJson(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add((String) entry.getKey(), toJson(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        return new JsonPrimitive(value.toString());
    }

    @SuppressWarnings("unchecked")
    static <T> T toObject(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == Object.class) return (T) value;
        // A non-string value read as String gives its text here (JSON text for a branch), whereas
        // Firebase throws a DatabaseException for such a value.
        if (type == String.class) return (T) (value instanceof Map ? gson.toJson(toJson(value)) : value.toString());
        if (type == Map.class && value instanceof Map) return (T) value;
        return gson.fromJson(toJson(value), type);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new TreeMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        return value;
    }

    static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
