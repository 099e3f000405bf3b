/*
 * Repository contract between the screens and the network and Room layers, every operation
 * deferred in a Single or Completable. Many calls come in pairs, one taking the server URL as
 * urlWS and one taking none: getCredentials and requestCall, postSOS and sendSOS, postDirectory
 * and getMonitoreoDirectory, postCallToUser and callToUser, postUserLocation and
 * getLocationForMonitoreo. From login onward, results are wrapped in Result, while the
 * registration and validation calls return raw response bodies.
 */
package com.global.imac.mobilecivilprotection.data.repo;

import android.location.Location;

import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.communication.*;
import com.global.imac.mobilecivilprotection.data.models.login.*;
import com.global.imac.mobilecivilprotection.domain.communication.*;
import com.global.imac.mobilecivilprotection.domain.directory.*;
import com.global.imac.mobilecivilprotection.domain.empresa360.SeguimientoGPS;
import com.global.imac.mobilecivilprotection.domain.sos.SOSResponse;
import com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360.GenericPlataforma360Response;
import com.global.imac.mobilecivilprotection.extras.utils.Result;

import io.reactivex.rxjava3.core.*;

import java.util.List;

public interface PlataformaService {
    Single<StateServicesResponse> getStateServices();
    Single<ServicesByUserResponse> postDependenciesByState(String url);
    Single<GenericPlataforma360Response> postMailValidation(MailAccountValidation mailAccountValidation);
    Single<GenericPlataforma360Response> postPhoneValidation(PhoneAccountValidationRequest phoneAccountValidation);
    Single<RegisterAccountResponse> postRegisterAccount(RegisterAccountRequest registerAccountRequest);
    Single<RegisterModuleResponse> postRegisterModule(Object registerModuleRequest);
    Single<RegisterModuleResponse> updateApp360(App360 app360);
    Single<Result<LoginResponse>> postLogin(LoginClaroRequest loginClaroRequest);
    Single<List<AppUsers>> checkAppUsers();
    /**
     * Takes the stored user and the login reply together, so both must be at hand before it is
     * called.
     */
    Single<Result<LoginResponse>> saveLoginModules(AppUsers appUser, LoginResponse loginResponse);
    Single<Result<List<Monitoreo>>> getMonitoreo();
    Single<Result<CredentialsResponse>> getCredentials(String urlWS,CredentialsRequest credentialsRequest);
    Single<Result<CredentialsResponse>> requestCall();
    /**
     * Nine parameters with several adjacent Strings: type, userType, serviceType and connectionId
     * must be passed in exactly this order, as a swap still compiles.
     */
    Single<Result<SOSResponse>> postSOS(String urlWS, String type, String userType, String serviceType, String connectionId, double latitude, double longitude, Monitoreo monitoreo, CredentialsResponse credentialsResponse);
    Single<Result<SOSResponse>> sendSOS(String connectionId,String type, double latitude, double longitude, CredentialsResponse credentialsResponse);
    Single<Result<DirectoryResponse>> getMonitoreoDirectory();
    Single<Result<DirectoryResponse>> postDirectory(String urlWS, DirectoryRequest directoryRequest);
    Single<Result<LlamadaMultiplataformaResponse>> callToUser(DirectoryContact directoryContact);
    Single<Result<LlamadaMultiplataformaResponse>> postCallToUser(String urlWS, LlamadaMultiplataformaRequest llamadaMultiplataformaRequest);
    Single<Result<?>> getLocationForMonitoreo(Location location);
    Single<Result<?>> postUserLocation(String urlWS, SeguimientoGPS seguimientoGPS);
    Single<Result<?>> postEmergencyReceived(String urlWS, EmergencyReceivedRequest emergencyReceivedRequest);
    Single<Result<?>> postEmergencyCallReceived(String urlWS, EmergencyCallRequest emergencyCallRequest);
    Completable deleteAllTables();
}
