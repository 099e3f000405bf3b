/*
 * Retrofit declarations for the platform's HTTP endpoints, every one a POST returning an RxJava
 * Single that sends the request only when subscribed. Most calls take the Content-Type header as
 * an argument, so the caller chooses it per request. Fixed-path methods resolve against the
 * Retrofit base URL, while methods with @Url take the address from the caller, so one method can
 * reach different servers chosen at run time.
 */
package com.global.imac.mobilecivilprotection.data.apiservice;

import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.communication.*;
import com.global.imac.mobilecivilprotection.data.models.login.*;
import com.global.imac.mobilecivilprotection.domain.communication.*;
import com.global.imac.mobilecivilprotection.domain.directory.*;
import com.global.imac.mobilecivilprotection.domain.empresa360.*;
import com.global.imac.mobilecivilprotection.domain.sos.*;
import com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360.GenericPlataforma360Response;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.*;

public interface ApiService {
    /**
     * These six calls differ only in their fixed path; none sends a body, and all read a
     * StateServicesResponse.
     */
    @POST("API/JSON/RegistroPlataforma360Lima")
    Single<StateServicesResponse> getStateServicesLima(@Header("Content-Type") String contentType);

    @POST("API/JSON/RegistroPlataforma360Honduras")
    Single<StateServicesResponse> getStateServicesHonduras(@Header("Content-Type") String contentType);

    @POST("API/JSON/RegistroPlataforma360")
    Single<StateServicesResponse> getStateServicesElectoral(@Header("Content-Type") String contentType);

    @POST("API/JSON/RegistroPlataforma360Sigma")
    Single<StateServicesResponse> getStateServicesSigma(@Header("Content-Type") String contentType);

    @POST("API/JSON/RegistroPlataforma360Tijuana")
    Single<StateServicesResponse> getStateServicesTJSeguridad360(@Header("Content-Type") String contentType);

    @POST("API/JSON/RegistroPlataforma360Seguridad")
    Single<StateServicesResponse> getStateServicesSeguridad360(@Header("Content-Type") String contentType);

    /**
     * Generic form of the calls above: the caller supplies the path or full URL, which Retrofit
     * uses in place of a base-relative path.
     */
    @POST
    Single<StateServicesResponse> getStateServicesGeneric360(@Url String url, @Header("Content-Type") String contentType);

    /**
     * Sends an org.json JSONObject as the body; how it is written to the wire depends on the
     * converter registered with Retrofit.
     */
    @POST
    Single<ServicesByUserResponse> postDependenciesByState(@Url String url, @Header("Content-Type") String contentType, @Body JSONObject body);

    @POST("API/ValidarCorreo")
    Single<GenericPlataforma360Response> postMailValidation(@Header("Content-Type") String contentType, @Body MailAccountValidation body);

    @POST("API/ValidarTelefono")
    Single<GenericPlataforma360Response> postPhoneValidation(@Header("Content-Type") String contentType, @Body PhoneAccountValidationRequest body);

    @POST("API/RegistrarCuenta")
    Single<RegisterAccountResponse> postRegisterAccount(@Header("Content-Type") String contentType, @Body RegisterAccountRequest body);

    /**
     * The body is typed Object, so any model the converter can serialise is accepted; nothing at
     * compile time ties it to one request shape.
     */
    @POST("API/RegistrarModulo")
    Single<RegisterModuleResponse> postRegisterModule(@Header("Content-Type") String contentType, @Body Object body);

    @POST("API/Login")
    Single<LoginResponse> postLogin(@Header("Content-Type") String contentType, @Body LoginClaroRequest body);

    @POST("API/AutoRegistro")
    Single<AutoRegisterUserResponse> postAutoRegisterUser(@Header("Content-Type") String contentType, @Body AutoRegisterUserRequest body);

    /**
     * Unlike the other calls, this one and deactivateDevice take no Content-Type argument, so the
     * body's content type is whatever the body converter sets.
     */
    @POST("API/RegistrarDispositivo")
    Single<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest body);

    @POST("API/DesactivarDispositivo")
    Single<ActivateOrDeactivateDeviceResponse> deactivateDevice(@Body ActivateOrDeactivateDeviceRequest body);

    /**
     * Argument order differs from getStateServicesGeneric360: here the header comes before the
     * URL, and both are Strings, so swapping them still compiles.
     */
    @POST
    Single<CredentialsResponse> postCredentials(@Header("Content-Type") String contentType, @Url String url, @Body CredentialsRequest body);

    @POST
    Single<SOSResponse> postSOS(@Header("Content-Type") String contentType, @Url String url, @Body UserSOSRequest body);

    @POST
    Single<DirectoryResponse> postDirectory(@Header("Content-Type") String contentType, @Url String url, @Body DirectoryRequest body);

    @POST
    Single<LlamadaMultiplataformaResponse> postCallToUser(@Header("Content-Type") String contentType, @Url String url, @Body LlamadaMultiplataformaRequest body);

    @POST
    Single<GenericPlataforma360Response> postUbicacionEmpleado(@Header("Content-Type") String contentType, @Url String url, @Body SeguimientoGPS body);

    @POST
    Single<GenericPlataforma360Response> postRouteEmployment(@Header("Content-Type") String contentType, @Url String url, @Body RouteRequest body);

    @POST
    Single<GenericPlataforma360Response> postEmergencyReceived(@Header("Content-Type") String contentType, @Url String url, @Body EmergencyReceivedRequest body);

    @POST
    Single<GenericPlataforma360Response> postEmergencyCallReceived(@Header("Content-Type") String contentType, @Url String url, @Body EmergencyCallRequest body);
}
