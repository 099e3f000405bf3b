package com.global.imac.mobilecivilprotection.data.apiservice;

import com.global.imac.mobilecivilprotection.data.models.detection.DetectionFacialRequest;
import com.global.imac.mobilecivilprotection.data.models.detection.DetectionFacialResponse;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The facial recognition service: it fetches the photo at the address it is given and compares the face. */
public interface FacialDetectionService {
    @POST("verificar")
    Single<DetectionFacialResponse> verifyPerson(@Body DetectionFacialRequest body);

    @POST("identificar")
    Single<DetectionFacialResponse> identifyPerson(@Body DetectionFacialRequest body);
}
