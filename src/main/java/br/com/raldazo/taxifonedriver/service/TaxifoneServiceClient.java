/*
 * Finds a company's server through a directory lookup, then talks to that server over
 * HttpURLConnection with UTF-8 bodies and Gson parsing. getServiceUrl is called first to get the
 * base URL the constructor needs, and driverRegistration appends its path to that base. Both calls
 * block on the network and disconnect in a finally block. getServiceUrl turns 404 into null, and
 * both calls throw IOException for any other status except 200.
 */
package br.com.raldazo.taxifonedriver.service;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.TaxifoneDriverApplication;

/**
 * Client of a company's server. The server's address is looked up in the company directory.
 */
public class TaxifoneServiceClient {

    private static final Gson GSON = new Gson();

    private final String url;

    public TaxifoneServiceClient(String url) {
        this.url = url;
    }

    /**
     * Asks the company directory for the server address of the company, or null when the directory
     * does not know the company.
     */
    public static String getServiceUrl(String companyId) throws IOException {
        final String directoryUrl = TaxifoneDriverApplication.getInstance().getString(R.string.directory_url);
        final HttpURLConnection connection = (HttpURLConnection) new URL(directoryUrl + "?companyId=" + encode(companyId)).openConnection();
        try {
            final int code = connection.getResponseCode();
            // A 404 means the directory does not know the company rather than a failure, so it is
            // told apart from the other codes before the 200 check.
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, DirectoryEntry.class).url;
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Posts the sign-up form to the company server. Null values are sent empty.
     */
    public GenericResponse driverRegistration(Map<String, String> params) throws IOException {
        final StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Builds a form body in the map's iteration order, URL-encoding each key and value.
            // For a map holding city → "São Paulo" and ref → null, the body is
            // "city=S%C3%A3o+Paulo&ref=" or the same pairs in the other order.
            body.append(body.length() == 0 ? "" : "&").append(encode(param.getKey())).append('=')
                    .append(encode(param.getValue() == null ? "" : param.getValue()));
        }
        final HttpURLConnection connection = (HttpURLConnection) new URL(url + "/driverRegistration").openConnection();
        try {
            connection.setRequestMethod("POST");
            // Output must be enabled before getOutputStream is called, and the body must be
            // written before getResponseCode, which completes the request.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            final int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // An HTTP 200 can still carry status "error", so callers must check
                // isStatusSuccess.
                return GSON.fromJson(reader, GenericResponse.class);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The named-charset form of URLEncoder.encode throws UnsupportedEncodingException, a subclass
     * of IOException, which is why this method declares IOException. Spaces become "+".
     */
    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static class DirectoryEntry {
        String url;
    }
}
