/*
 * Robolectric tests that drive the new-driver registration form against a local CompanyServer,
 * started on port 8089 before each test and storing uploads under a fresh temporary folder. The
 * open helper starts the form for a company id and name, with or without camera permission. The
 * fill helper types every text field and hands back an address result, and capture plays the
 * camera by writing a file where the form's capture intent points. Background uploads and
 * registration are waited on by await, which polls a condition while draining the main looper.
 * Most assertions read the latest toast or dialog, which Robolectric tracks across the whole test.
 */
package br.com.raldazo.taxifonedriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.service.TaxifoneServiceClient;
import companyserver.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class NewDriverAccountActivityTest {

    /**
     * A CPF with valid check digits. The first three uploaded photo names embed it, and
     * registering it beforehand makes the server refuse the form's registration.
     */
    private static final String CPF = "111.444.777-35";

    /**
     * Its root is the server's storage directory, so uploads land in a new folder for each test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private CompanyServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, but every test gets a new
        // files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must open it before the static map can be read.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The properties file must know company 42 and must not know company 99, because the
        // success and failure tests depend on that.
        server = new CompanyServer(8089, storage.getRoot().toPath(), Paths.get("stubs/server/companies.properties"));
        server.start();
    }

    @After
    public void stopServer() {
        // Stopping here frees port 8089 for the next test's server.
        server.stop();
    }

    @Test
    public void opensFormWithCompanyNameAndClosesWithoutCompany() {
        // With both an id and a name, the form shows the name it was given.
        TextView name = open("42", "Táxi Central", true).findViewById(R.id.companyNameTextView);
        assertEquals("Táxi Central", name.getText().toString());
        // A null company name hides the label entirely.
        assertEquals(View.GONE, open("42", null, true).findViewById(R.id.companyNameTextView).getVisibility());

        // A null company id makes the form finish during setup and toast invalid_company.
        assertTrue(open(null, "Táxi Central", true).isFinishing());
        assertEquals(text(R.string.invalid_company), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksAddressThroughAddressSearch() {
        NewDriverAccountActivity form = open("42", null, true);
        form.findViewById(R.id.addressEditText).performClick();
        // Clicking the address field starts the search for a result. The recorded intent is then
        // replayed in a real AddressSearchActivity.
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, request.intent).setup().get();
        // The stubbed geocoder returns a single address, so the result list has exactly one row.
        shadowOf(search.geocoder).setFromLocation(List.of(address()));
        ((EditText) search.findViewById(R.id.searchEditText)).setText("Rua das Flores 100");
        search.findViewById(R.id.searchButton).performClick();
        // Draining the main looper lets the search deliver its results to the list.
        idle();
        ListView results = search.findViewById(R.id.resultListView);
        // Address parts are joined with ", " in this order: thoroughfare, number, sublocality,
        // sub-admin area, admin area and postal code.
        assertEquals("Rua das Flores, 100, Centro, Bauru, SP, 17010-000", results.getAdapter().getItem(0));
        results.performItemClick(null, 0, 0);

        assertTrue(search.isFinishing());
        // The search's result is handed back to the form by hand, using the form's own request
        // code.
        shadowOf(form).callOnActivityResult(request.requestCode, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Rua das Flores, 100, Centro, Bauru, SP, 17010-000", field(form, R.id.addressEditText));
    }

    @Test
    public void takesDocumentPhotosNumberFirstAndDropsCancelledOrUnlaunchedOne() throws Exception {
        NewDriverAccountActivity form = fill(open("42", null, true));
        set(form, R.id.driverLicenseEditText, "");
        form.findViewById(R.id.scanDriverLicenseButton).performClick();
        // An empty driver license number blocks the scan. A dialog asks for the field, and no
        // camera intent is started.
        assertEquals(text(R.string.fill_field_qualification), latestDialogMessage());
        assertNull(shadowOf(form).getNextStartedActivityForResult());

        set(form, R.id.driverLicenseEditText, "DL-555");
        // The proof-of-address field then shows the saved photo's file name, which is
        // comprovante_residencia followed by digits and .jpg.
        capture(form, R.id.scanProofOfAddressButton, Activity.RESULT_OK, true);
        assertEquals(text(R.string.msssage_photo_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(field(form, R.id.proofOfAddressEditText).matches("comprovante_residencia\\d+\\.jpg"));
        // A cancelled capture leaves the driver license without a photo. Every other document is
        // captured.
        capture(form, R.id.scanDriverLicenseButton, Activity.RESULT_CANCELED, true);
        capture(form, R.id.scanvehicleLicenseButton, Activity.RESULT_OK, true);
        capture(form, R.id.scanCondutaxButton, Activity.RESULT_OK, true);
        capture(form, R.id.scanLicenseButton, Activity.RESULT_OK, true);

        form.findViewById(R.id.okButton).performClick();
        // On submit, the missing driver license photo is reported.
        assertEquals(text(R.string.take_picture_qualification), latestDialogMessage());

        // No camera app: the photo still has to be taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        form.findViewById(R.id.scanDriverLicenseButton).performClick();
        // The form toasts that no photo was taken, and the photo still counts as missing on
        // submit.
        assertEquals(text(R.string.msssage_no_get_photo), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.okButton).performClick();
        assertEquals(text(R.string.take_picture_qualification), latestDialogMessage());
    }

    @Test
    public void validationShowsFirstMissingOrWrongField() {
        NewDriverAccountActivity form = fill(open("42", null, true));
        set(form, R.id.nameEditText, "");
        set(form, R.id.cpfEditText, "111.444.777-36");
        // Two fields are wrong here: the name is empty, and the CPF ends in 36 instead of 35. Only
        // the first one, the name, is reported.
        form.findViewById(R.id.okButton).performClick();
        assertEquals(text(R.string.name_field_required), latestDialogMessage());

        set(form, R.id.nameEditText, "Motorista Teste");
        form.findViewById(R.id.okButton).performClick();
        // Once the name is fixed, the bad CPF check digit is reported next.
        assertEquals(text(R.string.invalid_cpf_number), latestDialogMessage());
    }

    @Test
    public void completeFormUploadsPhotosInOrderRegistersAndClosesOnOk() throws Exception {
        NewDriverAccountActivity form = complete("42");
        form.findViewById(R.id.okButton).performClick();
        // The answer dialog shows up only after every upload and the registration have come back
        // from the server.
        Dialog answer = awaitAnswerDialog();

        assertTrue(latestDialogMessage().startsWith("Cadastro de Motorista Teste"));
        List<String> progress = new ArrayList<>();
        // Collects the messages of all progress dialogs in the order they were shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                progress.add(((ShadowProgressDialog) Shadow.extract(dialog)).getMessage().toString());
            }
        }
        // One progress step is shown per photo, in form order, and then loading for the
        // registration. This proves the uploads run one after another before the registration is
        // sent.
        assertEquals(List.of(text(R.string.send_proof_residence), "Enviando Habilitação", text(R.string.send_vehicle_document),
                text(R.string.sending_condutax), text(R.string.send_license), text(R.string.loading)), progress);
        // The server files each company's uploads under driver/<companyId>.
        Path uploads = storage.getRoot().toPath().resolve("driver/42");
        // The first three names are a document prefix plus the CPF. The last two take the condutax
        // (123456) and license (987654) numbers typed by fill.
        for (String name : new String[]{"compr_res_" + CPF + ".jpg", "habilitacao_" + CPF + ".jpg", "doc_veiculo_" + CPF + ".jpg",
                "condutax-123456.jpg", "alvara-987654.jpg"}) {
            // Each stored file must hold the "foto" text that capture wrote.
            assertEquals(name, "foto", Files.readString(uploads.resolve(name)));
        }
        // The form stays open until the answer dialog's positive button is pressed.
        assertFalse(form.isFinishing());
        ((androidx.appcompat.app.AlertDialog) answer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusedRegistrationShowsServerErrorAndKeepsForm() throws Exception {
        // Registers the same CPF straight through the client, so the form's later registration is
        // refused as a duplicate.
        new TaxifoneServiceClient("http://127.0.0.1:8089").driverRegistration(Map.of("companyId", "42", "name", "Outro", "rg", "1",
                "cpf", CPF, "email", "o@mail.example", "mobile", "1", "driverLicense", "1", "vehicleLicense", "1"));
        NewDriverAccountActivity form = complete("42");
        form.findViewById(R.id.okButton).performClick();
        Dialog answer = awaitAnswerDialog();

        // The dialog shows the server's refusal message word for word.
        assertEquals("CPF já cadastrado: " + CPF, latestDialogMessage());
        ((androidx.appcompat.app.AlertDialog) answer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing OK on a refusal leaves the form open, so the driver can try again.
        assertFalse(form.isFinishing());
    }

    @Test
    public void unknownCompanyShowsUnableToGetServerAddress() throws Exception {
        // Company 99 is unknown to the server, so no server address can be resolved for it.
        NewDriverAccountActivity form = complete("99");
        form.findViewById(R.id.okButton).performClick();
        await(() -> text(R.string.unable_get_server_address).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void uploadRefusedByServerShowsItsMessageAndStops() throws Exception {
        NewDriverAccountActivity form = fill(open("42", null, true));
        // The proof-of-address capture reports success but writes no file.
        capture(form, R.id.scanProofOfAddressButton, Activity.RESULT_OK, false);
        for (int button : new int[]{R.id.scanDriverLicenseButton, R.id.scanvehicleLicenseButton, R.id.scanCondutaxButton, R.id.scanLicenseButton}) {
            capture(form, button, Activity.RESULT_OK, true);
        }
        form.findViewById(R.id.okButton).performClick();
        // The camera wrote nothing, so the server answers 400 with its message.
        String expected = text(R.string.could_not_send_proof_residence) + ": Arquivo ausente";
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // No driver folder exists afterwards, so none of the later photos were uploaded after the
        // first one was refused.
        assertFalse(Files.exists(storage.getRoot().toPath().resolve("driver/42")));
    }

    @Test
    public void deniedCameraPermissionClosesForm() {
        NewDriverAccountActivity form = open("42", null, false);
        // Without the grant, the form requests CAMERA during setup. That request is answered here
        // with a denial.
        int requestCode = shadowOf(form).getLastRequestedPermission().requestCode;
        form.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(form.isFinishing());
    }

    private NewDriverAccountActivity open(String companyId, String companyName, boolean cameraGranted) {
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // setup() takes the activity through create, start and resume, so the form's views exist
        // on return.
        return Robolectric.buildActivity(NewDriverAccountActivity.class,
                NewDriverAccountActivity.intent(companyId, companyName, RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Fills every text field and picks an address; no photos yet. */
    private NewDriverAccountActivity fill(NewDriverAccountActivity form) {
        set(form, R.id.nameEditText, "Motorista Teste");
        set(form, R.id.rgEditText, "12.345.678-9");
        set(form, R.id.cpfEditText, CPF);
        set(form, R.id.mobileEditText, "14900000000");
        set(form, R.id.emailEditText, "motorista@mail.example");
        set(form, R.id.driverLicenseEditText, "DL-555");
        set(form, R.id.vehicleLicenseEditText, "VL-777");
        set(form, R.id.condutaxEditText, "123456");
        set(form, R.id.licenseEditText, "987654");
        // The search screen is skipped here: the address click is answered directly with the same
        // address() result.
        form.findViewById(R.id.addressEditText).performClick();
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
                new android.content.Intent().putExtra(AddressSearchActivity.EXTRA_OUT_ADDRESS, address()));
        return form;
    }

    /**
     * Produces a filled form in which all five document photos have been captured and written.
     */
    private NewDriverAccountActivity complete(String companyId) throws Exception {
        NewDriverAccountActivity form = fill(open(companyId, null, true));
        for (int button : new int[]{R.id.scanProofOfAddressButton, R.id.scanDriverLicenseButton, R.id.scanvehicleLicenseButton,
                R.id.scanCondutaxButton, R.id.scanLicenseButton}) {
            capture(form, button, Activity.RESULT_OK, true);
        }
        return form;
    }

    /** Plays the camera: writes the photo where the form asked for it (or nothing) and returns. */
    private static void capture(Activity form, int button, int resultCode, boolean writePhoto) throws Exception {
        form.findViewById(button).performClick();
        IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        // Each scan button must start an image-capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT carries the URI where the form expects the photo. Its last path segment is
        // the file name inside the form's files directory.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (writePhoto) {
            Files.writeString(new File(form.getFilesDir(), output.getLastPathSegment()).toPath(), "foto");
        }
        // The result carries no data, because the photo goes to the output URI and not into the
        // returned intent.
        shadowOf(form).callOnActivityResult(camera.requestCode, resultCode, null);
    }

    /**
     * These parts produce "Rua das Flores, 100, Centro, Bauru, SP, 17010-000" once the form
     * formats them.
     */
    private static Address address() {
        Address address = new Address(new Locale("pt", "BR"));
        address.setThoroughfare("Rua das Flores");
        address.setSubThoroughfare("100");
        address.setSubLocality("Centro");
        address.setSubAdminArea("Bauru");
        address.setAdminArea("SP");
        address.setPostalCode("17010-000");
        return address;
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String latestDialogMessage() {
        // Reads the standard message view of the latest dialog. It fails if no dialog has been
        // shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the dialog that shows the registration's answer. */
    private static Dialog awaitAnswerDialog() throws InterruptedException {
        // Progress dialogs are framework dialogs, so only the appcompat answer dialog satisfies
        // this check.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about ten seconds. Each round drains the main looper
        // so that callbacks posted by background work can run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checks one last time and fails with "timed out" if the condition never held.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void idle() {
        // Runs every task that is currently due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
