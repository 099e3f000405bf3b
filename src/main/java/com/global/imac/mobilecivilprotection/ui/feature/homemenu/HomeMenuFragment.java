/*
 * Home menu screen with the same navigation targets as the classic menu, plus two camera-based
 * face flows. Starting the work day takes a selfie, compresses it and counts faces. With exactly
 * one face it uploads the photo and passes the resulting URL to HomeOptionsViewModel.initDayWork.
 * Searching for a person takes a gallery or camera image through searchPersonOfImageUri. Its
 * results are written into an activity-scoped DetectionFacialViewModel before navigating, so the
 * next screen can read them. Each flow shows a progress dialog at its start, and every exit path
 * must hide it.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.Navigation;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.databinding.FragmentMenuDependenciasBinding;
import com.global.imac.mobilecivilprotection.domain.interfaces.OnFinishOperation;
import com.global.imac.mobilecivilprotection.extras.utils.ListUtils;
import com.global.imac.mobilecivilprotection.ui.feature.detection.DetectionFacialViewModel;
import com.global.imac.mobilecivilprotection.ui.feature.dialogs.SelectCameraOrGaleryDialogFragment;
import com.global.imac.mobilecivilprotection.utils.AlertDialogUtil;
import com.global.imac.mobilecivilprotection.utils.FaceDetectionUtils;
import com.global.imac.mobilecivilprotection.utils.ImageUtils;
import com.global.imac.mobilecivilprotection.utils.StringsUtils;
import com.global.imac.mobilecivilprotection.utils.lix.LoadLocalFileUtils;
import com.global.imac.mobilecivilprotection.utils.lix.UploadFileToS3;
import com.global.imac.mobilecivilprotection.utils.lix.UriUtils;
import com.global.imac.mobilecivilprotection.work.LocationWorker;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint(BaseVmAndroidxFragment.class)
public class HomeMenuFragment extends Hilt_HomeMenuFragment {

    private FragmentMenuDependenciasBinding menuBinding;
    private HomeOptionsViewModel homeOptionsViewModel;
    /**
     * Scoped to the activity in onCreateView, so values set here stay readable by other fragments
     * of the same activity that use the activity scope.
     */
    private DetectionFacialViewModel detectionFacialViewModel;

    /**
     * Created at construction with this fragment; its activity is supplied later in initView,
     * because requireActivity cannot be called while the field initializer runs.
     */
    private final LoadLocalFileUtils loadLocalFileUtils = new LoadLocalFileUtils(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeOptionsViewModel = new ViewModelProvider(this).get(HomeOptionsViewModel.class);
        // Activity scope, unlike the fragment-scoped HomeOptionsViewModel above, so the detection
        // results outlive this destination.
        detectionFacialViewModel = new ViewModelProvider(requireActivity()).get(DetectionFacialViewModel.class);
        menuBinding = FragmentMenuDependenciasBinding.inflate(inflater, container, false);
        menuBinding.setLifecycleOwner(getViewLifecycleOwner());
        return menuBinding.getRoot();
    }

    @Override
    public void initVm() {
        homeOptionsViewModel.getLogout().observe(getViewLifecycleOwner(),
                aBoolean -> Navigation.findNavController(requireView()).navigate(
                        HomeMenuFragmentDirections.actionHomeMenuFragmentToLoginFragment()
                )
        );

    }

    @Override
    public void initView() {
        // Must run before any file request below, which all go through this helper.
        loadLocalFileUtils.setActivity(requireActivity());

        menuBinding.crdVwChat.setOnClickListener(view -> {
            NavDeepLinkRequest request = NavDeepLinkRequest.Builder
                    .fromUri(Uri.parse("mue-app://navigation_communication_chatFragment"))
                    .build();
            Navigation.findNavController(requireView()).navigate(request);
        });

        menuBinding.crdVwPanico.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).navigate(R.id.action_homeMenuFragment_to_panicButtonConfirmationFragment);
        });

        menuBinding.btnCall.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuFragment_to_navigation_communication2);
        });
        menuBinding.btnProfile.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuFragment_to_profileUserFragment);
        });

        menuBinding.btnMobileToMobile.setOnClickListener(view -> {
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuFragment_to_mobileToMobile);
        });

        menuBinding.btnChatBot.setOnClickListener(view -> {
            // Both this button and the onboarding card open the same chat bot destination; only
            // the static url written just before navigating tells them apart.
            ChatBotFragment.url = "https://assistant-host.example/murphy";
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuFragment_to_chatBotFragment);
        });

        menuBinding.crdVwVideoOnboarding.setOnClickListener(v->{
            ChatBotFragment.url = "https://assistant-host.example/OnboardingVideo";
            Navigation.findNavController(requireView()).
                    navigate(R.id.action_homeMenuFragment_to_chatBotFragment);
        });


        if ("electoral".equals("sigma")) {
            menuBinding.topAppBar.setVisibility(View.GONE);
            menuBinding.topAppBar.setOverflowIcon(null);
        } else {
            menuBinding.topAppBar.setOverflowIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_bar_menu));
            menuBinding.topAppBar.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.logout) {
                    homeOptionsViewModel.logout();
                    return true;
                }
                return false;
            });
        }
        menuBinding.crdVwReporte.setOnClickListener(v -> {
            Navigation.findNavController(requireView()).navigate(R.id.action_homeMenuFragment_to_operationalIncidentReportFragment);
        });
        // Work-day start chains capture, compression, face counting, upload and the view model
        // call, each step continuing inside the previous step's callback.
        menuBinding.fabStartWorked.setOnClickListener(v->{
            loadLocalFileUtils.requestFileInUri(LoadLocalFileUtils.REQUEST_OF.PHOTO_CAMERA, uri -> {
                // A null Uri ends the flow before the progress dialog appears, so there is nothing
                // to hide.
                if (uri == null) return;
                AlertDialogUtil.showProgressDialog360(requireContext());
                ImageUtils.compressImageOnlyIfRequired(requireContext(),uri,uriFile -> {
                    FaceDetectionUtils.existFaceInImage(uriFile,quantityFace -> {
                        Timber.d("FaceDetectionUtils> se encontraron "+quantityFace+" caras");
                        // Face counts branch three ways: 0 shows a retry message, 1 continues to
                        // upload, and any other count (for example 3) asks for a selfie with only
                        // the user's face.
                        if(quantityFace==0){
                            Toast.makeText(requireContext(),"No se encontro a ninguna persona en la foto, intente de nuevo", Toast.LENGTH_SHORT).show();
                            AlertDialogUtil.hideProgressDialog360();
                            return;
                        }
                        if(quantityFace==1){
                            // uploadPhotoUri reports a failed upload as null, so an empty or
                            // missing URL means the photo never reached storage and the flow stops
                            // here.
                            uploadPhotoUri(uriFile,"initwork", urlPhoto -> {
                                if(StringsUtils.isEmpty(urlPhoto)){
                                    AlertDialogUtil.hideProgressDialog360();
                                    Toast.makeText(requireContext(),"No se reconocio a la persona.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The callback's Boolean alone decides success; both branches hide
                                // the progress dialog before showing their message.
                                homeOptionsViewModel.initDayWork(urlPhoto,detectionSuccess -> {
                                    if(!detectionSuccess){
                                        Toast.makeText(requireContext(),"No se reconocio a la persona", Toast.LENGTH_SHORT).show();
                                        AlertDialogUtil.hideProgressDialog360();
                                        return;
                                    }
                                    AlertDialogUtil.hideProgressDialog360();
                                    Toast.makeText(requireContext(),"Jornada iniciada", Toast.LENGTH_SHORT).show();
                                });
                            });
                        }else{
                            Toast.makeText(requireContext(),"Por favor tome una Selfie donde solo salga su rostro", Toast.LENGTH_SHORT).show();
                            AlertDialogUtil.hideProgressDialog360();
                        }
                    });
                });
            });
        });

        menuBinding.fabSearchPerson.setOnClickListener(v -> {
            // Gallery and camera pick different sources but hand any non-null Uri to the same
            // search routine; cancel does nothing.
            AlertDialogUtil.showAlertDialogSelectGalleryOrCamera(getChildFragmentManager(), new SelectCameraOrGaleryDialogFragment.OnClickListener() {
                @Override
                public void fromGallery() {
                    loadLocalFileUtils.requestFileInUri(LoadLocalFileUtils.REQUEST_OF.IMAGE, uri -> {
                        if (uri == null) return;
                        searchPersonOfImageUri(uri);
                    });
                }

                @Override
                public void fromCamera() {
                    loadLocalFileUtils.requestFileInUri(LoadLocalFileUtils.REQUEST_OF.PHOTO_CAMERA, uri -> {
                        if (uri == null) return;
                        searchPersonOfImageUri(uri);
                    });
                }

                @Override
                public void cancel() {

                }
            });
        });
        // Same start logic as the classic menu: foreground service from API 26, plain startService
        // below it, repeated on each initView.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            requireContext().startForegroundService(new Intent(requireContext(), LocationWorker.class));
            Timber.d("LocationWorker> startForegroundService se inicio el servicio desde HomeMenuFragment");
        }else{
            requireContext().startService(new Intent(requireContext(), LocationWorker.class));
            Timber.d("LocationWorker> startService se inicio el servicio desde HomeMenuFragment");
        }

    }

    //Buscar personas con una imagen
    private void searchPersonOfImageUri(Uri uri) {
        // The progress dialog shown here is hidden on each branch below: no detection, upload
        // error, recognition result, or several faces.
        AlertDialogUtil.showProgressDialog360(requireContext());
        ImageUtils.compressImageOnlyIfRequired(requireContext(), uri, uriFile ->
                FaceDetectionUtils.detectMultiPersons(requireContext(), uriFile, multiFacialDetection -> {
                    // A null result and an empty person list are treated alike, as no person
                    // found.
                    if (multiFacialDetection == null || ListUtils.isEmpty(multiFacialDetection.getPersonsDetectModelList())) {
                        AlertDialogUtil.showAlertDialog(requireContext(), "No se detecto ninguna persona en la foto");
                        AlertDialogUtil.hideProgressDialog360();
                        return;
                    }
                    // The compressed image's Uri is stored on the model before it is placed in the
                    // shared view model, so later screens see the photo that was analysed.
                    multiFacialDetection.setUriPhotoOriginal(uriFile);
                    detectionFacialViewModel.setMultiFacialDetectionMode(multiFacialDetection);
                    // Exactly one face goes straight to upload and recognition; two or more send
                    // the user to a screen to pick a face.
                    if (multiFacialDetection.getPersonsDetectModelList().size() == 1) {
                        Timber.d("FacialDeteccion> se identifico solo un rostro");
                        UriUtils.getPathOf(requireContext(), uriFile, pathPhoto -> {
                            UploadFileToS3.uploadImage(requireContext(), pathPhoto, "detect_person_street", new UploadFileToS3.OnFinishUploadFile() {
                                @Override
                                public void uploadFileToS3Complete(String urlFile, String nameFile, String ext, String sizeFileInBytes) {
                                    // An empty URL from a completed upload is handled as a
                                    // failure, not passed on to recognition.
                                    if(StringsUtils.isEmpty(urlFile)){
                                        AlertDialogUtil.showAlertDialog(requireContext(), "Algo ocurrio al cargar la foto");
                                        AlertDialogUtil.hideProgressDialog360();
                                        Timber.d("FacialDeteccion> ocurrio un error al subir la foto");
                                        return;
                                    }
                                    // The progress dialog is hidden as soon as recognition
                                    // answers; a null response means the person was not
                                    // recognised.
                                    detectionFacialViewModel.detectionFacialPersonOnStreet(urlFile,response->{
                                        AlertDialogUtil.hideProgressDialog360();
                                        if(response==null){
                                            AlertDialogUtil.showAlertDialog(requireContext(), "No fue reconocer a la persona");
                                            return;
                                        }
                                        // All three values go into the shared view model before
                                        // navigating, so the details destination finds the
                                        // uploaded photo, the photo returned by the service and
                                        // the name together.
                                        detectionFacialViewModel.setUrlPhotoPersonSelect(urlFile);
                                        detectionFacialViewModel.setUrlPhotoPersonResponseService(response.getUrlPhotoPerson());
                                        detectionFacialViewModel.setNamePersonDetect(response.getName());
                                        Navigation.findNavController(requireView()).navigate(R.id.action_homeMenuFragment_to_detailsDetectionFacialFragment);
                                    });
                                }
                                @Override
                                public void uploadFileToS3Error(Throwable throwable) {
                                    // Upload errors show both a toast and an alert dialog, then
                                    // hide the progress dialog and print the stack trace.
                                    Toast.makeText(requireContext(),"No fue posible identificar a la persona", Toast.LENGTH_SHORT).show();
                                    AlertDialogUtil.showAlertDialog(requireContext(), "Algo ocurrio al cargar la foto");
                                    AlertDialogUtil.hideProgressDialog360();
                                    throwable.printStackTrace();
                                }
                            });
                        });
                    } else {
                        // The dialog is hidden before navigating, because the face-selection
                        // screen continues the flow without this fragment's progress dialog.
                        AlertDialogUtil.hideProgressDialog360();
                        Timber.d("FacialDeteccion> se detecto mas de un rostro , elije uno");
                        detectionFacialViewModel.setMultiFacialDetectionMode(multiFacialDetection);
                        Navigation.findNavController(requireView()).navigate(R.id.action_homeMenuFragment_to_selectPersonDetectFragment);
                    }
                })
        );
    }

    /**
     * Resolves the Uri to a file path, uploads it into the given folder, and reports one result:
     * the uploaded file's URL on completion, or null on error. Callers therefore must handle a
     * null or empty value.
     */
    private void uploadPhotoUri(Uri uri, String nameFolder, OnFinishOperation.Response<String> onFinishUpload) {
        UriUtils.getPathOf(requireContext(), uri, pathPhoto -> {
            UploadFileToS3.uploadImage(requireContext(), pathPhoto, nameFolder, new UploadFileToS3.OnFinishUploadFile() {
                @Override
                public void uploadFileToS3Complete(String urlFile, String nameFile, String ext, String sizeFileInBytes) {
                    onFinishUpload.finish(urlFile);
                }

                @Override
                public void uploadFileToS3Error(Throwable throwable) {
                    onFinishUpload.finish(null);
                }
            });
        });
    }

}
