/*
 * Collects a new driver's personal data, address and up to five document photos for one company,
 * uploads the photos one at a time, and then posts the registration form to that company's server.
 * onCreate wires the fields, input masks and camera buttons. Each camera button creates a temp
 * file in app storage and hands it to the camera through takePhoto, and onActivityResult keeps or
 * clears the matching file field. The OK button runs validateAndContinue; when every check passes
 * it starts a chain of upload methods, each success callback calling the next, ending in
 * doDriverRegistration. The photo files, selected address and company id are state shared along
 * that chain, and onSaveInstanceState carries the files and address across recreation.
 */
package br.com.raldazo.taxifonedriver.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.TaxifoneDriverApplication;
import br.com.raldazo.taxifonedriver.androidservice.MyFirebaseMessagingService;
import br.com.raldazo.taxifonedriver.asynctask.HttpImageUploadAsyncTask;
import br.com.raldazo.taxifonedriver.asynctask.HttpImageUploadAsyncTask.UploadException;
import br.com.raldazo.taxifonedriver.service.AddressService;
import br.com.raldazo.taxifonedriver.service.GenericResponse;
import br.com.raldazo.taxifonedriver.service.TaxifoneServiceClient;
import br.com.raldazo.taxifonedriver.util.AlertDialogUtil;
import br.com.raldazo.taxifonedriver.util.BrazilUtils;
import br.com.raldazo.taxifonedriver.util.DeviceUtil;
import br.com.raldazo.taxifonedriver.util.LangUtil;
import br.com.raldazo.taxifonedriver.util.MaskEditTextChangedListener;
import br.com.raldazo.taxifonedriver.util.ProgressDialogAsyncTask;
import br.com.raldazo.taxifonedriver.util.StringUtil;
import br.com.raldazo.taxifonedriver.util.ToastUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class NewDriverAccountActivity extends MessageAwareActivity {

    /**
     * Intent extra keys read in onCreate. The id is required; the name is optional and only added
     * by intent when non-empty.
     */
    public static final String EXTRA_IN_COMPANY_ID = "EXTRA_IN_COMPANY_ID";
    public static final String EXTRA_IN_COMPANY_NAME = "EXTRA_IN_COMPANY_NAME";

    /**
     * Prefix of the upload folder; the company id is appended, so company "42" uploads into
     * "driver/42".
     */
    private static final String UPLOAD_DIRECTORY = "driver/";

    private static final String TAG = "NewDriverAccountActivity";

    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell which
     * document's capture came back, and 5 marks the address search rather than a photo.
     */
    private static final int REQUEST_CODE_SCAN_CONDUTAX = 0;
    private static final int REQUEST_CODE_SCAN_LICENSE = 1;
    private static final int REQUEST_CODE_SCAN_PROOF_OF_RESIDENCE = 2;
    private static final int REQUEST_CODE_SCAN_DRIVER_LICENSE = 3;
    private static final int REQUEST_CODE_SCAN_VEHICLE_LICENSE = 4;
    private static final int REQUEST_CODE_SEARCH_ADDRESS = 5;

    /**
     * Permission request codes are numbered separately from activity request codes, so sharing the
     * value 1 with REQUEST_CODE_SCAN_LICENSE causes no clash.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 1;

    /**
     * Static, so the values outlive any one activity instance in the process.
     * proofOfResidenceCount is bumped on each proof-of-address tap and numbers the label shown
     * after a capture.
     */
    private static int proofOfResidenceCount = 0;
    private static int driverLicenseCount = 0;
    private static int vehicleLicenseCount = 0;

    private String companyId;
    private TextView companyNameTextView;
    private EditText nameEditText;
    private EditText rgEditText;
    private EditText cpfEditText;
    private EditText addressEditText;
    private EditText mobileEditText;
    private EditText emailEditText;
    private EditText proofOfAddressEditText;
    private EditText driverLicenseEditText;
    private EditText vehicleLicenseEditText;
    private EditText condutaxEditText;
    private EditText licenseEditText;

    /**
     * Temp files the camera writes into. Each stays null until its button is tapped, is reset to
     * null when a capture does not return RESULT_OK, and is deleted once its upload reports a
     * result.
     */
    private File proofOfResidencePhotoFile;
    private File driverLicensePhotoFile;
    private File vehicleLicensePhotoFile;
    private File condutaxPhotoFile;
    private File licensePhotoFile;

    /**
     * Address chosen in AddressSearchActivity. Validation checks this object rather than the
     * address text, and registration splits it into street, number, neighbourhood, city, state and
     * postal code.
     */
    private Address selectedAddress;

    /**
     * Builds the launch intent. Because the name extra is only added when non-empty, onCreate
     * hides the name label whenever none was given.
     */
    public static Intent intent(String companyId, String companyName, Context context) {
        Intent intent = new Intent(context, NewDriverAccountActivity.class);
        intent.putExtra(EXTRA_IN_COMPANY_ID, companyId);
        if (!StringUtil.isNullOrEmpty(companyName)) {
            intent.putExtra(EXTRA_IN_COMPANY_NAME, companyName);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_driver_account_activity);
        // Without a company id there is no upload folder and no server to register with, so a
        // toast is shown and the activity is finished.
        companyId = getIntent().getStringExtra(EXTRA_IN_COMPANY_ID);
        if (StringUtil.isNullOrEmpty(companyId)) {
            Toast.makeText(this, R.string.invalid_company, Toast.LENGTH_SHORT).show();
            finish();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        companyNameTextView = findViewById(R.id.companyNameTextView);
        nameEditText = findViewById(R.id.nameEditText);
        rgEditText = findViewById(R.id.rgEditText);
        cpfEditText = findViewById(R.id.cpfEditText);
        addressEditText = findViewById(R.id.addressEditText);
        mobileEditText = findViewById(R.id.mobileEditText);
        emailEditText = findViewById(R.id.emailEditText);
        proofOfAddressEditText = findViewById(R.id.proofOfAddressEditText);
        driverLicenseEditText = findViewById(R.id.driverLicenseEditText);
        vehicleLicenseEditText = findViewById(R.id.vehicleLicenseEditText);
        condutaxEditText = findViewById(R.id.condutaxEditText);
        licenseEditText = findViewById(R.id.licenseEditText);
        // Restores the photo files and address saved by onSaveInstanceState. This lets a capture
        // finish correctly when the activity was recreated while the camera app was in front.
        if (savedInstanceState != null) {
            proofOfResidencePhotoFile = (File) savedInstanceState.getSerializable("proofOfResidencePhotoFile");
            driverLicensePhotoFile = (File) savedInstanceState.getSerializable("driverLicensePhotoFile");
            vehicleLicensePhotoFile = (File) savedInstanceState.getSerializable("vehicleLicensePhotoFile");
            condutaxPhotoFile = (File) savedInstanceState.getSerializable("condutaxPhotoFile");
            licensePhotoFile = (File) savedInstanceState.getSerializable("licensePhotoFile");
            selectedAddress = savedInstanceState.getParcelable("selectedAddress");
        }
        String companyName = getIntent().getStringExtra(EXTRA_IN_COMPANY_NAME);
        if (StringUtil.isNullOrEmpty(companyName)) {
            companyNameTextView.setVisibility(View.GONE);
        } else {
            companyNameTextView.setText(companyName);
        }
        // Only onTextChanged is forwarded to the mask, which lays typed digits out as
        // ###.###.###-##. That masked text, dots and dash included, is what the CPF check, the
        // upload file names and the registration request all use.
        final MaskEditTextChangedListener cpfMask = new MaskEditTextChangedListener("###.###.###-##", cpfEditText);
        cpfEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cpfMask.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The address field acts as a button: tapping it opens the address search, and the result
        // arrives in onActivityResult under REQUEST_CODE_SEARCH_ADDRESS.
        addressEditText.setOnClickListener(v -> startActivityForResult(new Intent(this, AddressSearchActivity.class), REQUEST_CODE_SEARCH_ADDRESS));

        // Disabled because its text is only a label set after a successful proof-of-address
        // capture; validation looks at the photo file, not at this text.
        proofOfAddressEditText.setEnabled(false);

        // Formats the mobile number while it is typed; registration strips it back to digits.
        mobileEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Unlike the other document buttons, proof of address needs no document number first.
        // File.createTempFile inserts a random part between prefix and suffix, and this suffix has
        // no dot, so the stored name ends in "jpg" directly; the visible label is built separately
        // from the counter.
        findViewById(R.id.scanProofOfAddressButton).setOnClickListener(view -> {
            try {
                proofOfResidenceCount += 1;
                final File tempFile = File.createTempFile("comprovante_residencia", "jpg", getFilesDir());
                takePhoto(REQUEST_CODE_SCAN_PROOF_OF_RESIDENCE, tempFile);
                // This is assigned after the camera is launched. onActivityResult sets it back to
                // null when the capture does not return RESULT_OK, and takePhoto deletes the file
                // when the camera cannot be launched.
                proofOfResidencePhotoFile = tempFile;
            } catch (Exception e) {
                Log.d(TAG, "erro inesperado");
            }
        });
        // The remaining four buttons share one pattern: refuse to open the camera until the
        // matching number field has text, then create a temp file in getFilesDir, launch the
        // camera on it and remember it. If createTempFile throws, the exception is only logged and
        // the field keeps its previous value.
        findViewById(R.id.scanDriverLicenseButton).setOnClickListener(view -> {
            if (driverLicenseEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.fill_field_qualification);
            } else {
                try {
                    final File tempFile = File.createTempFile("habilitacao", "jpg", getFilesDir());
                    takePhoto(REQUEST_CODE_SCAN_DRIVER_LICENSE, tempFile);
                    driverLicensePhotoFile = tempFile;
                } catch (Exception e) {
                    Log.d(TAG, "erro inesperado");
                }
            }
        });
        findViewById(R.id.scanvehicleLicenseButton).setOnClickListener(view -> {
            if (vehicleLicenseEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.fill_field_vehicle_document);
            } else {
                try {
                    final File tempFile = File.createTempFile("documento_veiculo", "jpg", getFilesDir());
                    takePhoto(REQUEST_CODE_SCAN_VEHICLE_LICENSE, tempFile);
                    vehicleLicensePhotoFile = tempFile;
                } catch (Exception e) {
                    Log.d(TAG, "erro inesperado");
                }
            }
        });

        findViewById(R.id.scanCondutaxButton).setOnClickListener(view -> {
            if (condutaxEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.fill_field_condutax_field);
            } else {
                try {
                    final File tempFile = File.createTempFile("condutax", "jpg", getFilesDir());
                    takePhoto(REQUEST_CODE_SCAN_CONDUTAX, tempFile);
                    condutaxPhotoFile = tempFile;
                } catch (Exception e) {
                    Log.d(TAG, "erro inesperado");
                }
            }
        });

        findViewById(R.id.scanLicenseButton).setOnClickListener(view -> {
            if (licenseEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.fill_field_license_field);
            } else {
                try {
                    final File tempFile = File.createTempFile("license", "jpg", getFilesDir());
                    takePhoto(REQUEST_CODE_SCAN_LICENSE, tempFile);
                    licensePhotoFile = tempFile;
                } catch (Exception e) {
                    Log.d(TAG, "erro inesperado");
                }
            }
        });

        // Submission only goes through validateAndContinue, so nothing is uploaded unless every
        // check there passes.
        findViewById(R.id.okButton).setOnClickListener(view -> validateAndContinue());

        // In debuggable builds, prefills several text fields with sample values. The address, the
        // driver and vehicle document numbers and all photos are not prefilled, so they still
        // block validation.
        if (TaxifoneDriverApplication.getInstance().isDebuggable()) {
            nameEditText.setText("Motorista Teste");
            rgEditText.setText("12.345.678-9");
            cpfEditText.setText("111.444.777-35");
            mobileEditText.setText("14900000000");
            emailEditText.setText("motorista@mail.example");
            condutaxEditText.setText("123456");
            licenseEditText.setText("987654");
        }

        // Asked on every creation. A refusal finishes the activity (see
        // onRequestPermissionsResult), since validation cannot pass without photos.
        requestCameraPermission();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("proofOfResidencePhotoFile", proofOfResidencePhotoFile);
        outState.putSerializable("driverLicensePhotoFile", driverLicensePhotoFile);
        outState.putSerializable("vehicleLicensePhotoFile", vehicleLicensePhotoFile);
        outState.putSerializable("condutaxPhotoFile", condutaxPhotoFile);
        outState.putSerializable("licensePhotoFile", licensePhotoFile);
        outState.putParcelable("selectedAddress", selectedAddress);
    }

    /**
     * Runtime permissions exist only from Android M onward, so older versions return at once.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When the system reports that a rationale should be shown, a non-cancelable dialog
            // explains it. OK runs this method again and Cancel finishes the activity.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.attention).setMessage(R.string.msssage_enable_camera_1)
                        .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> requestCameraPermission()).setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> finish()).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }

    /**
     * Gives the camera a content URI for tempFile through FileProvider, so the camera app writes
     * the image into app storage and the photo is later read from that file, not from the result
     * intent. The authority is the package name plus ".provider", which has to match a provider
     * declared in the manifest.
     */
    private void takePhoto(final int requestCode, File tempFile) {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            final Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(cameraIntent, requestCode);
        } catch (Exception ex) {
            Log.d(TAG, "erro inesperado", ex);
            // If the URI cannot be built or no camera activity can be started, the empty temp file
            // is removed and a toast tells the user.
            tempFile.delete();
            Toast.makeText(this, R.string.msssage_no_get_photo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_PROOF_OF_RESIDENCE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, R.string.msssage_photo_successfully, Toast.LENGTH_SHORT).show();
                // For example, on the second proof-of-address tap in this process the label reads
                // comprovante_residencia2.jpg, whatever the temp file is actually called.
                proofOfAddressEditText.setText("comprovante_residencia" + proofOfResidenceCount + ".jpg");
            } else {
                proofOfResidencePhotoFile = null;
                proofOfAddressEditText.setText("");
            }
        } else if (requestCode == REQUEST_CODE_SCAN_DRIVER_LICENSE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, R.string.msssage_photo_successfully, Toast.LENGTH_SHORT).show();
            } else {
                driverLicensePhotoFile = null;
            }
        } else if (requestCode == REQUEST_CODE_SCAN_VEHICLE_LICENSE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, R.string.msssage_photo_successfully, Toast.LENGTH_SHORT).show();
            } else {
                vehicleLicensePhotoFile = null;
            }
        } else if (requestCode == REQUEST_CODE_SCAN_CONDUTAX) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, R.string.msssage_photo_successfully, Toast.LENGTH_SHORT).show();
            } else {
                condutaxPhotoFile = null;
            }
        } else if (requestCode == REQUEST_CODE_SCAN_LICENSE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, R.string.msssage_photo_successfully, Toast.LENGTH_SHORT).show();
            } else {
                licensePhotoFile = null;
            }
        } else if (requestCode == REQUEST_CODE_SEARCH_ADDRESS) {
            // A cancelled address search leaves any earlier selection and its text as they were.
            if (resultCode == RESULT_OK) {
                //recebe endereço completo como objeto;
                selectedAddress = (Address) data.getExtras().get(AddressSearchActivity.EXTRA_OUT_ADDRESS);
                //recebe endereço completo como texto
                String address = AddressService.formatAddress(selectedAddress);
                addressEditText.setText(address);
            }
        }
    }

    /**
     * Shared step for every upload. A null or missing file only shows a toast and neither callback
     * runs, so the chain stops there. Otherwise an HttpImageUploadAsyncTask is built with
     * uploadMessage, the file, the folder and the file name, and it reports back through
     * onComplete with a success flag or through onError with the failure.
     */
    private void processAndSendPhoto(File file, String uploadDirectory, String uploadFileName, String uploadMessage, Consumer<Boolean> onComplete, Consumer<Throwable> onError) {
        if (file == null || !file.exists()) {
            Toast.makeText(this, R.string.msssage_image_not_found, Toast.LENGTH_SHORT).show();
        } else {
            new HttpImageUploadAsyncTask.Builder(this, uploadMessage)
                    .setImageFile(file)
                    .setUploadDirectory(uploadDirectory)
                    .setUploadFileName(uploadFileName)
                    .setOnCompleteCallback(onComplete)
                    .setOnErrorCallback(onError)
                    .execute();
        }
    }

    /**
     * Checks the fields in form order and stops at the first failure with a single alert, so each
     * tap reports one problem. Photo checks require the file to still exist, not just the field to
     * be set, which catches files already deleted by an earlier upload attempt.
     */
    private void validateAndContinue() {
        DeviceUtil.hideKeyboard(this);
        if (nameEditText.getText().toString().isEmpty()) {
            AlertDialogUtil.showAlert(this, R.string.name_field_required);
        } else if (getRg().isEmpty()) {
            AlertDialogUtil.showAlert(this, R.string.rg_field_mandatory);
        } else {
            final String cpf = cpfEditText.getText().toString();
            if (cpf.isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.cpf_field_mandatory);
            } else if (!BrazilUtils.isCPF(cpf)) {
                AlertDialogUtil.showAlert(this, R.string.invalid_cpf_number);
            } else if (selectedAddress == null) {
                AlertDialogUtil.showAlert(this, R.string.address_field_mandatory);
            } else if (mobileEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.cellular_field_mandatory);
            } else if (emailEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.email_field_mandatory);
            } else if (proofOfResidencePhotoFile == null || !proofOfResidencePhotoFile.exists()) {
                AlertDialogUtil.showAlert(this, R.string.proof_Address_field_mandatory);
            } else if (driverLicenseEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.qualification_field_mandatory);
            } else if (driverLicensePhotoFile == null || !driverLicensePhotoFile.exists()) {
                AlertDialogUtil.showAlert(this, R.string.take_picture_qualification);
            } else if (vehicleLicenseEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.vehicle_document_field_mandatory);
            } else if (vehicleLicensePhotoFile == null || !vehicleLicensePhotoFile.exists()) {
                AlertDialogUtil.showAlert(this, R.string.take_picture_vehicle_document);
            } else if (getResources().getBoolean(R.bool.driver_registration_condutax_required) && condutaxEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.condutax_field_mandatory);
            } else if (getResources().getBoolean(R.bool.driver_registration_condutax_required) && (condutaxPhotoFile == null || !condutaxPhotoFile.exists())) {
                AlertDialogUtil.showAlert(this, R.string.take_picture_condutax);
            } else if (licenseEditText.getText().toString().isEmpty()) {
                AlertDialogUtil.showAlert(this, R.string.license_field_mandatory);
            } else if (licensePhotoFile == null || !licensePhotoFile.exists()) {
                AlertDialogUtil.showAlert(this, R.string.take_picture_license);
            } else {
                uploadProofOfResidencePhoto();
            }
        }
    }

    /**
     * First link of the upload chain. With the sample CPF 111.444.777-35 the file goes to the
     * company folder as compr_res_111.444.777-35.jpg. The success callback deletes the local file
     * before reading the flag, so after a false result the photo has to be taken again before
     * validation passes. Only true moves on to the driver licence.
     */
    private void uploadProofOfResidencePhoto() {
        final String uploadFileErrorMessage = getString(R.string.could_not_send_proof_residence);
        processAndSendPhoto(proofOfResidencePhotoFile, UPLOAD_DIRECTORY + companyId, "compr_res_" + cpfEditText.getText().toString() + ".jpg", getString(R.string.send_proof_residence),
                (success) -> {
                    proofOfResidencePhotoFile.delete();
                    if (success) {
                        uploadDriverLicensePhoto();
                    } else {
                        Toast.makeText(this, uploadFileErrorMessage, Toast.LENGTH_LONG).show();
                    }
                },
                (error) -> Toast.makeText(this, String.format("%s: %s", uploadFileErrorMessage, (error instanceof UploadException) ? error.getMessage() : LangUtil.createThrowableSummary(error)), Toast.LENGTH_LONG).show());
    }

    /**
     * Second link, with the same callback pattern. The file is named habilitacao_ plus the masked
     * CPF. Its failure and progress texts are fixed Portuguese literals rather than string
     * resources.
     */
    private void uploadDriverLicensePhoto() {
        final String uploadFileErrorMessage = "Não foi possível enviar Habilitação";
        processAndSendPhoto(driverLicensePhotoFile, UPLOAD_DIRECTORY + companyId, "habilitacao_" + cpfEditText.getText().toString() + ".jpg", "Enviando Habilitação",
                (success) -> {
                    driverLicensePhotoFile.delete();
                    if (success) {
                        uploadVehicleLicensePhoto();
                    } else {
                        Toast.makeText(this, uploadFileErrorMessage, Toast.LENGTH_LONG).show();
                    }
                },
                (error) -> Toast.makeText(this, String.format("%s: %s", uploadFileErrorMessage, (error instanceof UploadException) ? error.getMessage() : LangUtil.createThrowableSummary(error)), Toast.LENGTH_LONG).show());
    }

    /**
     * Third link. The file is named doc_veiculo_ plus the masked CPF, and success moves on to
     * condutax.
     */
    private void uploadVehicleLicensePhoto() {
        final String uploadFileErrorMessage = getString(R.string.unable_send_vehicle_document);
        processAndSendPhoto(vehicleLicensePhotoFile, UPLOAD_DIRECTORY + companyId, "doc_veiculo_" + cpfEditText.getText().toString() + ".jpg", getString(R.string.send_vehicle_document),
                (success) -> {
                    vehicleLicensePhotoFile.delete();
                    if (success) {
                        uploadCondutaxPhoto();
                    } else {
                        Toast.makeText(this, uploadFileErrorMessage, Toast.LENGTH_LONG).show();
                    }
                },
                (error) -> Toast.makeText(this, String.format("%s: %s", uploadFileErrorMessage, (error instanceof UploadException) ? error.getMessage() : LangUtil.createThrowableSummary(error)), Toast.LENGTH_LONG).show());
    }

    /**
     * Fourth link. When no condutax photo exists, which validation allows only when condutax is
     * not required, the chain goes straight to the licence upload.
     */
    private void uploadCondutaxPhoto() {
        final String uploadFileErrorMessage = getString(R.string.could_not_send_condutax);
        if (condutaxPhotoFile == null || !condutaxPhotoFile.exists()) {
            uploadLicensePhoto();
        } else {
            // This name uses the condutax number rather than the CPF, so the sample number 123456
            // gives condutax-123456.jpg.
            processAndSendPhoto(condutaxPhotoFile, UPLOAD_DIRECTORY + companyId, "condutax-" + condutaxEditText.getText().toString() + ".jpg", getString(R.string.sending_condutax),
                    (success) -> {
                        condutaxPhotoFile.delete();
                        if (success) {
                            uploadLicensePhoto();
                        } else {
                            Toast.makeText(this, uploadFileErrorMessage, Toast.LENGTH_LONG).show();
                        }
                    },
                    (error) -> Toast.makeText(this, String.format("%s: %s", uploadFileErrorMessage, (error instanceof UploadException) ? error.getMessage() : LangUtil.createThrowableSummary(error)), Toast.LENGTH_LONG).show());
        }
    }

    /**
     * Last upload. The name uses the licence number, so 987654 gives alvara-987654.jpg, and only a
     * successful upload starts the registration request.
     */
    private void uploadLicensePhoto() {
        final String uploadFileErrorMessage = getString(R.string.unable_send_license);
        processAndSendPhoto(licensePhotoFile, UPLOAD_DIRECTORY + companyId, "alvara-" + licenseEditText.getText().toString() + ".jpg", getString(R.string.send_license),
                (success) -> {
                    licensePhotoFile.delete();
                    if (success) {
                        doDriverRegistration();
                    } else {
                        Toast.makeText(this, uploadFileErrorMessage, Toast.LENGTH_LONG).show();
                    }
                },
                (error) -> Toast.makeText(this, String.format("%s: %s", uploadFileErrorMessage, (error instanceof UploadException) ? error.getMessage() : LangUtil.createThrowableSummary(error)), Toast.LENGTH_LONG).show());
    }

    /**
     * Runs the registration call in the background behind a progress dialog and handles the reply
     * in onSuccess. Toasts raised inside doInBackground go through the main-thread helpers. A
     * missing server URL or any exception leaves the result null.
     */
    private void doDriverRegistration() {
        new ProgressDialogAsyncTask<GenericResponse>(this, getString(R.string.loading)) {
            @Override
            protected GenericResponse doInBackground() {
                GenericResponse response = null;
                try {
                    // The server address is looked up per company id, so different companies can
                    // use different services.
                    final String serverUrl = TaxifoneServiceClient.getServiceUrl(companyId);
                    if (serverUrl == null) {
                        ToastUtil.showShortWithMainThread(getString(R.string.unable_get_server_address), NewDriverAccountActivity.this);
                    } else {
                        // LinkedHashMap iterates in insertion order, so the parameters come out in
                        // the order written here. The address parts come straight from
                        // selectedAddress getters, and any of them can be null when the address
                        // lacks that part.
                        final Map<String, String> params = new LinkedHashMap<>();
                        params.put("companyId", companyId);
                        params.put("version", "100");
                        params.put("name", nameEditText.getText().toString());
                        params.put("rg", getRg());
                        params.put("cpf", cpfEditText.getText().toString());
                        params.put("addressStreet", selectedAddress.getThoroughfare());
                        params.put("addressNumber", selectedAddress.getSubThoroughfare());
                        params.put("addressNeighborhood", selectedAddress.getSubLocality());
                        params.put("addressCity", selectedAddress.getSubAdminArea());
                        params.put("addressState", selectedAddress.getAdminArea());
                        params.put("addressPostalCode", selectedAddress.getPostalCode());
                        params.put("email", emailEditText.getText().toString());
                        // Only digits are sent, so a mobile shown as (14) 90000-0000 goes out as
                        // 14900000000.
                        params.put("mobile", mobileEditText.getText().toString().replaceAll("\\D", ""));
                        params.put("condutax", condutaxEditText.getText().toString());
                        params.put("alvara", licenseEditText.getText().toString());
                        params.put("driverLicense", driverLicenseEditText.getText().toString());
                        params.put("vehicleLicense", vehicleLicenseEditText.getText().toString());
                        // Includes this device's Firebase messaging token in the registration.
                        params.put("messagingServiceToken", MyFirebaseMessagingService.getFirebaseInstanceToken());
                        response = new TaxifoneServiceClient(serverUrl).driverRegistration(params);
                    }
                } catch (Exception e) {
                    ToastUtil.showLongWithMainThread(NewDriverAccountActivity.this.getString(R.string.error) + LangUtil.createThrowableSummary(e), NewDriverAccountActivity.this);
                    Log.d(TAG, "erro inesperado", e);
                }
                return response;
            }

            @Override
            protected void onSuccess(GenericResponse response) {
                // A null result means doInBackground has already shown its own toast, so nothing
                // more is done.
                if (response == null) {
                    return;
                }
                // On success the server's message appears in a non-cancelable dialog whose OK
                // closes the activity. On failure the server's error, or the unable_register text
                // as a fallback, is shown and the form stays open for another attempt.
                if (response.isStatusSuccess()) {
                    new AlertDialog.Builder(NewDriverAccountActivity.this).setTitle(R.string.attention).setCancelable(false).setMessage(response.getMsg()).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        NewDriverAccountActivity.this.finish();
                    }).show();
                } else {
                    new AlertDialog.Builder(NewDriverAccountActivity.this).setTitle(R.string.attention).setCancelable(false).setMessage(StringUtil.valueOrElse(response.getError(), getString(R.string.unable_register))).setPositiveButton(android.R.string.ok, null).show();
                }
            }
        }.execute();
    }

    /**
     * Digits only, so 12.345.678-9 becomes 123456789. Validation and the registration request both
     * use this form.
     */
    private String getRg() {
        return rgEditText.getText().toString().replaceAll("\\D", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow enabled in onCreate just finishes this screen.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean keepScreenOn() {
        return false;
    }

}
