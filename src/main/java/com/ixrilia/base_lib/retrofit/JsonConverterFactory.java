/*
 * Retrofit converter that reads each response body as text, rejects any body that does not start
 * with "{", and otherwise parses it with the Gson adapter for the declared return type. The body
 * is always closed.
 */
package com.ixrilia.base_lib.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回结果转实体；token失效时后台返回的不是json对象，抛出JsonToBeanException，由ProxyHandler重新登录后再请求
 */
public class JsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type, so Retrofit never asks a later factory for response
        // bodies. requestBodyConverter is not overridden, so request bodies still go to the next
        // factory.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    String json = value.string();
                    // Leading whitespace is ignored; a top-level JSON array or an empty body also
                    // throws, carrying the raw text.
                    if (!json.trim().startsWith("{")) {
                        throw new JsonToBeanException(json);
                    }
                    return adapter.fromJson(json);
                } finally {
                    // Closed in finally so the connection is released on success and on exception
                    // alike.
                    value.close();
                }
            }
        };
    }
}
