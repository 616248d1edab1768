/*
 * Retrofit declaration of a form-encoded POST to the relative path login, sending each map entry
 * as one form field.
 */
package com.ixrilia.base_lib.retrofit;

import com.ixrilia.base_lib.entity.LoginEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    // 登录
    @FormUrlEncoded
    @POST("login")
    Observable<LoginEntity> login(@FieldMap Map<String, String> params);

}
