// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served by any registry).
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * A node of the stand-in database. getValue(Class) maps a JSON object onto a bean the way
 * Firebase's mapper does: a key matches the setter whose name, minus "set", has its leading run
 * of capitals lower-cased (setTTMS_PRO takes "ttms_PRO", setEnc_key "enc_key", setUAT "uat").
 * Keys without a setter are ignored; only String and boolean properties are supported.
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> valueType) {
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof JSONObject)) {
            // Firebase throws DatabaseException for a failed conversion; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Failed to convert value of type "
                    + value.getClass().getName() + " to " + valueType.getName());
        }
        try {
            T bean = valueType.getDeclaredConstructor().newInstance();
            JSONObject json = (JSONObject) value;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                Method setter = findSetter(valueType, name);
                if (setter != null) {
                    setter.invoke(bean, convert(json.get(name), setter.getParameterTypes()[0], name));
                }
            }
            return bean;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Could not map " + key + " to " + valueType.getName(), e);
        }
    }

    /**
     * Only setters are matched; Firebase's mapper also fills public fields.
     */
    private static Method findSetter(Class<?> type, String property) {
        for (Method m : type.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1
                    && propertyName(m.getName().substring(3)).equals(property)) {
                return m;
            }
        }
        return null;
    }

    static String propertyName(String stripped) {
        char[] chars = stripped.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static Object convert(Object v, Class<?> type, String name) {
        if (v == JSONObject.NULL) {
            if (type.isPrimitive()) {
                throw new IllegalStateException("null for primitive property " + name);
            }
            return null;
        }
        if (type == String.class && v instanceof String) {
            return v;
        }
        if ((type == boolean.class || type == Boolean.class) && v instanceof Boolean) {
            return v;
        }
        throw new IllegalStateException("Failed to convert value of type "
                + v.getClass().getName() + " to " + type.getName() + " for " + name);
    }
}
