/*
 * Exposes two independent upload calls: one sends a file body to a storage URL, the other reports
 * the upload details to the backend with the user hash. Nothing here enforces an order between
 * them.
 */
package com.dorlarix.android.repo;

import com.dorlarix.android.api.PhotoUploadApi;
import com.dorlarix.android.module.photoUpload.PhotoUploadResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class PhotoUploadRepository {

    private PhotoUploadApi photoUploadApi;

    public PhotoUploadRepository(PhotoUploadApi photoUploadApi) {
        this.photoUploadApi = photoUploadApi;
    }

    /**
     * Because the type is a Retrofit Response, HTTP error codes arrive as values for the caller to
     * inspect, not as stream errors.
     */
    public Observable<Response<ResponseBody>> sendPhotoToAzure(String url, RequestBody file) {
        return photoUploadApi.uploadToAzure(url, file);
    }

    public Single<PhotoUploadResponse> sendUploadedInfoToApi(String url,String hashCode, HashMap<String, Object> input) {
        return photoUploadApi.imageURLUploaded(url,hashCode, input);
    }

}
