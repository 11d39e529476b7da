/*
 * The search button hides the keyboard and geocodes the typed text with a Brazilian Portuguese
 * locale, asking for at most MAX_RESULTS (10) matches. In both branches of search the matches
 * reach show on the main thread. show refills two collections in the same order: the Address list
 * and the adapter's display strings. Because of that shared order, the position of a tapped row
 * indexes the matching Address.
 */
package br.com.raldazo.taxifonedriver.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import br.com.raldazo.taxifonedriver.R;
import br.com.raldazo.taxifonedriver.service.AddressService;
import br.com.raldazo.taxifonedriver.util.DeviceUtil;
import br.com.raldazo.taxifonedriver.util.LangUtil;
import br.com.raldazo.taxifonedriver.util.ToastUtil;

/**
 * Searches addresses by text through the Geocoder and returns the chosen one as
 * EXTRA_OUT_ADDRESS (an android.location.Address) with RESULT_OK.
 */
public class AddressSearchActivity extends MessageAwareActivity {

    public static final String EXTRA_OUT_ADDRESS = "EXTRA_OUT_ADDRESS";

    private static final int MAX_RESULTS = 10;

    Geocoder geocoder;
    /**
     * Index-aligned with the adapter: element i is the Address displayed as row i, and only show
     * changes either of them.
     */
    private final List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_search_activity);
        geocoder = new Geocoder(this, new Locale("pt", "BR"));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        final ListView resultListView = findViewById(R.id.resultListView);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener((parent, view, position, id) -> {
            // position comes from the adapter, so it is a valid index here only because show fills
            // both collections together.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUT_ADDRESS, addresses.get(position)));
            finish();
        });
        final EditText searchEditText = findViewById(R.id.searchEditText);
        findViewById(R.id.searchButton).setOnClickListener(v -> {
            DeviceUtil.hideKeyboard(this);
            search(searchEditText.getText().toString());
        });
    }

    private void search(String query) {
        // Android 13 answers through a listener; below it the blocking call runs off the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // show touches the adapter, so the listener posts it to the UI thread rather than
            // calling it directly.
            geocoder.getFromLocationName(query, MAX_RESULTS, found -> runOnUiThread(() -> show(found)));
        } else {
            new Thread(() -> {
                try {
                    final List<Address> found = geocoder.getFromLocationName(query, MAX_RESULTS);
                    runOnUiThread(() -> show(found));
                } catch (IOException e) {
                    // On an IOException the error goes out through ToastUtil and show is never
                    // called, so the list keeps the previous search's results.
                    ToastUtil.showLongWithMainThread(getString(R.string.error) + LangUtil.createThrowableSummary(e), this);
                }
            }).start();
        }
    }

    private void show(List<Address> found) {
        // Clearing first makes each search replace the old results rather than append to them; an
        // empty match list leaves the screen empty.
        addresses.clear();
        adapter.clear();
        for (Address address : found) {
            addresses.add(address);
            adapter.add(AddressService.formatAddress(address));
        }
    }
}
