/*
 * Reads any JSON value by peeking at the next token and recursing into arrays and objects, so
 * nested containers come back as ArrayLists and insertion-ordered LinkedTreeMaps. Leaf tokens
 * become Strings, Booleans, nulls or numbers. Writing hands each non-null value to a plain Gson by
 * its runtime class.
 */
package com.rallevex.bdtool.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into Map&lt;String, Object&gt; keeping integers whole: 3 becomes Long 3 instead of Gson's
 * Double 3.0, while 2.5 or 3.0 stay Doubles. Nested objects and arrays are read the same way.
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    /**
     * A Gson with only its default adapters, used just for writing.
     */
    private final Gson gson = new Gson();

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Each element goes through read again, so nested numbers keep the same Long
                    // or Double rule.
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // The number's text is read rather than a double, so a whole value keeps every
                // digit: "3" parses as Long 3, while "2.5" or "3.0" fail Long.parseLong and become
                // Doubles, as does a whole number past the long range such as 9223372036854775808.
                String number = in.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("Unexpected JSON token " + token);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Written by the value's runtime class, so a Long read as 3 is written back as 3 rather
        // than 3.0.
        gson.toJson(value, value.getClass(), out);
    }
}
