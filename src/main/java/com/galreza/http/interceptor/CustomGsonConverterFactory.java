/*
 * A Retrofit converter factory that reads and writes bodies with one Gson instance through
 * per-type TypeAdapters. Response bodies are first parsed into a JsonElement tree. For ResBean
 * targets whose JSON object has a non-zero primitive code, the "result" member is removed before
 * the tree is bound. Request bodies are serialized with the adapter and sent as UTF-8 JSON.
 */
package com.galreza.http.interceptor;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.galreza.http.bean.ResBean;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * <des Gson转换器>
 * 与GsonConverterFactory相同，只是业务失败(code不为0)的ResBean不解析result：
 * 失败时服务器的result常是""或其他类型，按成功的类型解析会抛JsonSyntaxException，
 * 这样调用方拿到的是带code和msg的ResBean，而不是"Json数据格式化错误"
 */
public final class CustomGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        return create(new Gson());
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new CustomGsonConverterFactory(gson);
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Whether to strip result is decided once per declared type, at the point Retrofit asks
        // for the converter.
        return new ResponseConverter<>(adapter, isResBean(type));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] parameterAnnotations,
                                                          @NonNull Annotation[] methodAnnotations, @NonNull Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(adapter);
    }

    private static boolean isResBean(Type type) {
        // ResBean<Foo> and a raw ResBean both match, but subclasses of ResBean do not, because
        // only the raw class itself is compared.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw == ResBean.class;
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;
        private final boolean resBean;

        ResponseConverter(TypeAdapter<T> adapter, boolean resBean) {
            this.adapter = adapter;
            this.resBean = resBean;
        }

        @Override
        public T convert(@NonNull ResponseBody value) throws IOException {
            try {
                String body = value.string();
                // The whole body is read as a string and parsed into a tree so that it can be
                // edited before binding.
                JsonElement element = JsonParser.parseString(body);
                if (resBean && element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonElement code = object.get("code");
                    // For example, {"code":2,"msg":"x","result":""} loses result and binds to code
                    // 2, msg x and result null; a JSON null or missing code leaves result
                    // untouched.
                    if (code != null && code.isJsonPrimitive() && code.getAsInt() != ResBean.CODE_SUCCESS) {
                        object.remove("result");
                    }
                }
                // Non-ResBean types and successful replies bind the tree unchanged.
                return adapter.fromJsonTree(element);
            } finally {
                // The body is closed even when parsing or binding throws.
                value.close();
            }
        }
    }

    private static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final TypeAdapter<T> adapter;

        RequestConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(@NonNull T value) throws IOException {
            String json = adapter.toJson(value);
            // The bytes are UTF-8, matching the charset declared in MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
