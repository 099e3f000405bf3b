/*
 * Handles login: it checks for stored app users, logs in with mail and password, and
 * auto-registers the device. Login outcomes are published as Result values in one LiveData. All
 * calls run through DisposableUtils on the repository's shared CompositeDisposable, so they
 * execute on the IO thread and reply on the main thread.
 */
package com.global.imac.mobilecivilprotection.ui.feature.login.login;

import android.os.Build;

import androidx.lifecycle.*;

import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.login.*;
import com.global.imac.mobilecivilprotection.data.repo.PlataformaRepository;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.*;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class LoginViewModel extends ViewModel {
    private final PlataformaRepository plataformaRepository;
    private final MutableLiveData<Result<LoginResponse>> loginResult = new MutableLiveData<>();

    @Inject
    public LoginViewModel(PlataformaRepository plataformaRepository) {
        this.plataformaRepository = plataformaRepository;
    }

    public LiveData<Result<LoginResponse>> getLoginResult() {
        return loginResult;
    }

    public void checkAppUsers(OnFinishOperation.Response<Boolean> onFinish) {
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(), plataformaRepository.checkAppUsers(),
                (status, message, appUsers) -> {
                    // Logged in means the query succeeded and returned at least one user. A null
                    // or empty list, or a failure, counts as not logged in and leaves loginResult
                    // untouched.
                    boolean loggedIn = status && !ListUtils.isEmpty(appUsers);
                    if (loggedIn) loginResult.setValue(Result.success(null, "Sesion iniciada"));
                    onFinish.finish(loggedIn);
                });
    }

    public void loginAccount(String mail, String password) {
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(),
                plataformaRepository.postLogin(new LoginClaroRequest(mail, password)),
                (status, message, result) -> loginResult.setValue(status ? result : Result.error(null, message)));
    }

    /**
     * The device is named by manufacturer and model joined by a space, for example "Acme X1". The
     * status passed on is true only when both the call and the response succeed. The message is
     * the response's on success and the throwable's on failure, where the response is null.
     */
    public void autoRegisterUser(DisposableUtils.OnFinish<AutoRegisterUserResponse> onFinish) {
        DisposableUtils.addDisposableSingleForAServiceWeb(plataformaRepository.getCompositeDisposable(),
                plataformaRepository.autoRegisterUser(new AutoRegisterUserRequest(Build.MANUFACTURER + " " + Build.MODEL)),
                (status, message, response) -> onFinish.finish(status && response.isSuccess(), status ? response.getMessage() : message, response));
    }
}
