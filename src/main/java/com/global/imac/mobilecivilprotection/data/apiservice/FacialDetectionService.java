/*
 * Two Retrofit POSTs on different relative paths that send the same DetectionFacialRequest and
 * read the same DetectionFacialResponse, each as a Single run on subscription.
 */
package com.global.imac.mobilecivilprotection.data.apiservice;

import com.global.imac.mobilecivilprotection.data.models.detection.*;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.*;

public interface FacialDetectionService {
    @POST("verificar")
    Single<DetectionFacialResponse> verifyPerson(@Body DetectionFacialRequest body);

    @POST("identificar")
    Single<DetectionFacialResponse> identifyPerson(@Body DetectionFacialRequest body);
}
