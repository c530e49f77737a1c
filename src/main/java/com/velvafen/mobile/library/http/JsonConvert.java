/*
 * Converts Retrofit bodies with fastjson. Responses are read whole into a string and parsed into
 * the target type; requests are serialised to a JSON string unless they are files.
 */
package com.velvafen.mobile.library.http;

import com.pelbeza.commons.tools.InputStreamUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class JsonConvert implements Converter {

    public static JsonConvert instance = new JsonConvert();


    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Lets an interface method declare TypedInput to receive the unparsed body.
        if (type == TypedInput.class) {
            return body;
        }
        try {
            return Json.parseObjectWithType(InputStreamUtils.InputStreamTOString(body.in()), type);
        } catch (IOException e) {
            // Only read failures are wrapped; parse errors from fastjson pass through unwrapped.
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        if (object instanceof File) {
            return new TypedFile("*/*", (File) object);
        }

        return new TypedString(Json.toJson(object));
    }
}
