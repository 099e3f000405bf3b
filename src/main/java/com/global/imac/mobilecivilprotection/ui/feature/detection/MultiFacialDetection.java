/*
 * Holds the faces found in one photo, as android.media.FaceDetector results, plus the Uri of the
 * photo they came from. The face list is fixed at construction, while the Uri is set afterwards.
 */
package com.global.imac.mobilecivilprotection.ui.feature.detection;

import android.media.FaceDetector;
import android.net.Uri;

import java.util.List;

public class MultiFacialDetection {
    private final List<FaceDetector.Face> personsDetectModelList;
    private Uri uriPhotoOriginal;

    public MultiFacialDetection(List<FaceDetector.Face> personsDetectModelList) {
        this.personsDetectModelList = personsDetectModelList;
    }

    public List<FaceDetector.Face> getPersonsDetectModelList() {
        return personsDetectModelList;
    }

    public void setUriPhotoOriginal(Uri uriPhotoOriginal) {
        this.uriPhotoOriginal = uriPhotoOriginal;
    }
}
