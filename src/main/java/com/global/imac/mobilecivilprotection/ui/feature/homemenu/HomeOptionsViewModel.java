/*
 * Serves the home options. Logout wipes the local tables and reports the result through LiveData,
 * and starting the workday checks a photo against the face of the stored user. All work is added
 * to the repository's CompositeDisposable, which onCleared clears.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import androidx.lifecycle.*;

import com.global.imac.mobilecivilprotection.data.apiservice.FacialDetectionService;
import com.global.imac.mobilecivilprotection.data.models.detection.DetectionFacialRequest;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.DisposableUtils;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class HomeOptionsViewModel extends ViewModel {
    private final PlataformaRepository plataformaRepository;
    private final FacialDetectionService facialDetectionService;
    private final MutableLiveData<Boolean> logout = new MutableLiveData<>();

    @Inject
    public HomeOptionsViewModel(PlataformaRepository plataformaRepository, FacialDetectionService facialDetectionService) {
        this.plataformaRepository = plataformaRepository;
        this.facialDetectionService = facialDetectionService;
    }

    public LiveData<Boolean> getLogout() {
        return logout;
    }

    public void logout() {
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(),
                plataformaRepository.deleteAllTables().toSingleDefault(true),
                (status, message, response) -> logout.setValue(status));
    }

    public void initDayWork(String urlPhoto, OnFinishOperation.Response<Boolean> onFinish) {
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(),
                plataformaRepository.getMonitoreo().flatMap(monitoreo -> facialDetectionService.verifyPerson(
                        new DetectionFacialRequest(monitoreo.getData().get(0).getUserId(), urlPhoto))),
                (status, message, response) -> onFinish.finish(status && response.isMatch()));
    }

    @Override
    protected void onCleared() {
        // Clearing the repository's container cancels every subscription added to it, not only
        // this ViewModel's.
        plataformaRepository.getCompositeDisposable().clear();
    }
}
