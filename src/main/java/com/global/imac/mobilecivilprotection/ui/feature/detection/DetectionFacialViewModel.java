/*
 * Sends a photo URL to the facial identification service and passes the match back to the caller.
 * It also keeps the state of a multi-face detection flow across configuration changes. Calls run
 * through DisposableUtils, so they execute on the IO thread and reply on the main thread.
 * onCleared clears the ViewModel's own CompositeDisposable, so pending calls are dropped when the
 * ViewModel goes away.
 */
package com.global.imac.mobilecivilprotection.ui.feature.detection;

import androidx.lifecycle.ViewModel;

import com.global.imac.mobilecivilprotection.data.apiservice.FacialDetectionService;
import com.global.imac.mobilecivilprotection.data.models.detection.*;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.DisposableUtils;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

@HiltViewModel
public class DetectionFacialViewModel extends ViewModel {
    private final FacialDetectionService facialDetectionService;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MultiFacialDetection multiFacialDetectionMode;
    private String urlPhotoPersonSelect;
    private String urlPhotoPersonResponseService;
    private String namePersonDetect;

    @Inject
    public DetectionFacialViewModel(FacialDetectionService facialDetectionService) {
        this.facialDetectionService = facialDetectionService;
    }

    public void detectionFacialPersonOnStreet(String urlPhoto, OnFinishOperation.Response<DetectionFacialResponse> onFinish) {
        // The request carries no user id, only the photo URL. The callback gets null on any
        // failure and also when the service replies without a name, so callers treat null as no
        // identification. The && short-circuits, so the null response of a failure is never
        // dereferenced.
        DisposableUtils.addDisposableSingleForAServiceWeb(compositeDisposable,
                facialDetectionService.identifyPerson(new DetectionFacialRequest(null, urlPhoto)),
                (status, message, response) -> onFinish.finish(status && response.getName() != null ? response : null));
    }

    public void setMultiFacialDetectionMode(MultiFacialDetection multiFacialDetectionMode) {
        this.multiFacialDetectionMode = multiFacialDetectionMode;
    }

    public void setUrlPhotoPersonSelect(String urlPhotoPersonSelect) {
        this.urlPhotoPersonSelect = urlPhotoPersonSelect;
    }

    public void setUrlPhotoPersonResponseService(String urlPhotoPersonResponseService) {
        this.urlPhotoPersonResponseService = urlPhotoPersonResponseService;
    }

    public void setNamePersonDetect(String namePersonDetect) {
        this.namePersonDetect = namePersonDetect;
    }

    @Override
    protected void onCleared() {
        // clear() disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear();
    }
}
