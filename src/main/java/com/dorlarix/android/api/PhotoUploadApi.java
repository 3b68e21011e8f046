package com.dorlarix.android.api;

import com.dorlarix.android.module.photoUpload.PhotoUploadResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface PhotoUploadApi {

    /**
     * The blob type header is sent with the PUT, whose body is the file itself. The full response
     * is returned so callers can check the status code.
     */
    @Headers("x-ms-blob-type: BlockBlob")
    @PUT
    Observable<Response<ResponseBody>> uploadToAzure(@Url String url,
                                                     @Body RequestBody file);

    /**
     * Reports the uploaded image. The map entries are sent as form fields, each value turned into
     * a string.
     */
    @FormUrlEncoded
    @POST
    Single<PhotoUploadResponse> imageURLUploaded(@Url String url,
                                                 @Header("Cache-ID") String cacheID,
                                                 @FieldMap HashMap<String, Object> map);
}
