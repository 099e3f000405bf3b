/*
 * Backs profile editing. It loads the first stored Profile into LiveData and lets the screen
 * change the image and icon URLs in place. It then sends the profile to the server before saving
 * it locally. Most methods read userProfile.getValue() directly, so getProfileInfo must have
 * delivered a profile first, or they throw NullPointerException. The image pair holds a picked
 * String and File until the screen uses them.
 */
package com.global.imac.mobilecivilprotection.ui.feature.profile;

import android.util.Pair;

import androidx.lifecycle.*;

import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.extras.utils.*;

import java.io.File;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import io.vavr.control.Try;

@HiltViewModel
public class ProfileUserViewModel extends ViewModel {
    private final PlataformaRepository plataformaRepository;
    private final MutableLiveData<Profile> userProfile = new MutableLiveData<>();
    private final MutableLiveData<Result<RegisterModuleResponse>> updateProfileResponse = new MutableLiveData<>();
    private Pair<String, File> image;

    @Inject
    public ProfileUserViewModel(PlataformaRepository plataformaRepository) {
        this.plataformaRepository = plataformaRepository;
    }

    public LiveData<Result<RegisterModuleResponse>> getUpdateProfileResponse() {
        return updateProfileResponse;
    }

    public LiveData<Profile> getUserProfile() {
        return userProfile;
    }

    public void getProfileInfo() {
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(), plataformaRepository.getProfileDao().getAll(),
                (status, message, profiles) -> {
                    // A failed read or an empty table leaves userProfile unchanged.
                    if (status && !ListUtils.isEmpty(profiles)) userProfile.setValue(profiles.get(0));
                });
    }

    public Pair<String, File> getImage() {
        return image;
    }

    public void setImage(Pair<String, File> image) {
        this.image = image;
    }

    public Long getBirthdateInMilis() {
        // Parses the birthdate as dd/MM/yyyy in UTC, so it matches date picker millis; 01/01/1970
        // gives 0. Any failure, including a missing profile or a null or unparseable birthdate,
        // falls back to the current time.
        return Try.of(() -> DateUtils.utcDayFormat().parse(userProfile.getValue().birthdate).getTime()).getOrElse(System.currentTimeMillis());
    }

    /**
     * Upload folder for the profile image, for example perfil/42; the icon goes one level deeper,
     * to perfil/42/icono.
     */
    public String getImageParameters() {
        return "perfil/" + userProfile.getValue().idUsuario;
    }

    public String getImageParametersIcon() {
        return getImageParameters() + "/icono";
    }

    public void setImageUrl(String url) {
        // Mutates the Profile held by LiveData without calling setValue, so observers are not
        // notified; updateProfile later sends the changed object.
        userProfile.getValue().img = url;
    }

    public void setIconUrl(String url) {
        userProfile.getValue().icon = url;
    }

    public void updateProfile() {
        Profile profile = userProfile.getValue();
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(),
                plataformaRepository.postRegisterModule(profile)
                        .flatMap(response -> plataformaRepository.getProfileDao().update(profile).map(updated -> response)),
                (status, message, response) -> updateProfileResponse.setValue(status
                        ? Result.success(response, response.getMessage()) : Result.error(null, "No se pudo actualizar el perfil")));
    }
}
