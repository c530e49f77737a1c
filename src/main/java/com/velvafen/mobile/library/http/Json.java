/*
 * Static wrappers over fastjson's JSON class, giving JsonConvert and other callers one place to
 * parse and serialise.
 */
package com.velvafen.mobile.library.http;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

public class Json {

    public static <T> T parseObject(String input, Class<T> clazz) {
        return JSON.parseObject(input, clazz);
    }

    /**
     * Takes a reflected Type so generic targets such as List<Foo> can be parsed, hence the plain
     * Object result.
     */
    public static Object parseObjectWithType(String input, Type type) {
        return JSON.parseObject(input, type);
    }

    public static <T> List<T> parseArray(String input, Class<T> clazz) {
        return JSON.parseArray(input, clazz);
    }

    public static String toJson(Object o) {
        return JSON.toJSONString(o);
    }
}
