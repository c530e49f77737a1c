/*
 * Runs the converter factory's response-body converter over literal JSON envelopes and checks what
 * the app's ResponseBody ends up holding. The convert helper asks the factory for a
 * ResponseBody.class converter with no annotations and a null Retrofit, wraps the JSON in an
 * OkHttp body typed application/json, and casts the result. Each test feeds it one envelope per
 * case.
 */
package com.rallevex.bdtool.http.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;

import org.junit.Test;

import retrofit2.Converter;

/** The envelope every REST call answers with: only status "ok" is success; content reaches the app as JSON text. */
public class FastJsonConverterFactoryTest {

    @SuppressWarnings("unchecked")
    private static ResponseBody convert(String json) throws IOException {
        Converter<okhttp3.ResponseBody, ?> converter = FastJsonConverterFactory.create()
                .responseBodyConverter(ResponseBody.class, new Annotation[0], null);
        return (ResponseBody) converter.convert(
                okhttp3.ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void objectAndArrayContentArriveAsJsonText() throws IOException {
        ResponseBody object = convert("{\"status\":\"ok\",\"content\":{\"total\":3,\"list\":[1,2]}}");
        assertTrue(object.isOk());
        // Object content comes back as text, so it is parsed again to reach total, which is 3 in
        // this envelope.
        assertEquals(3, JSON.parseObject(object.getContent()).getIntValue("total"));
        ResponseBody array = convert("{\"status\":\"ok\",\"content\":[{\"id\":1},{\"id\":2}]}");
        assertEquals(2, JSON.parseArray(array.getContent()).size());
        // String content is returned as the bare string plain, without JSON quotes around it.
        assertEquals("plain", convert("{\"status\":\"ok\",\"content\":\"plain\"}").getContent());
    }

    @Test
    public void anyOtherStatusIsAFailureCarryingItsCodeAndMessage() throws IOException {
        ResponseBody failed = convert("{\"status\":\"fail\",\"errorCode\":\"1006\",\"errorMsg\":\"登录过期\"}");
        assertFalse(failed.isOk());
        assertEquals("1006", failed.getErrorCode());
        assertEquals("登录过期", failed.getErrorMsg());
        // An envelope with no status field at all also counts as a failure.
        assertFalse(convert("{\"errorCode\":\"-100\"}").isOk());
    }
}
