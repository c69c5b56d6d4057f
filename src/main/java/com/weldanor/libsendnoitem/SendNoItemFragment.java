/*
 * Form for reporting a missing item. onCreateView wires the button to send(), which checks the
 * name, builds the request address and starts SendTask. SendTask does a GET off the main thread
 * and reads the body only on HTTP 200. Back on the main thread it shows a toast and, on success,
 * closes the host activity.
 */
package com.weldanor.libsendnoitem;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.weldanor.utils.SentryUtils;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Form of a missing item (its name and the user's e-mail); the item type comes in the ITEM_TYPE
 * argument. The report goes to the report server in the background; only an "OK" answer counts as
 * sent, anything else is logged to Sentry.
 */
public class SendNoItemFragment extends BaseFragment {

    /**
     * The value must be a NoItemTypes put as Serializable. Without it, send() fails when it calls
     * name() on null.
     */
    public static final String ITEM_TYPE = "ITEM_TYPE";

    /**
     * The three placeholders are filled in order: type, name, e-mail.
     */
    private static final String REPORT_NO_ITEM_URL =
            "http://reports.example/api/reportnoitem/report.php?type=%s&name=%s&email=%s";

    private static final String EMPTY_NAME = "Podaj nazwę";
    private static final String SENT = "Dziękujemy, zgłoszenie zostało wysłane";
    private static final String NOT_SENT = "Nie udało się wysłać zgłoszenia, spróbuj ponownie później";

    private EditText name;
    private EditText email;

    public static SendNoItemFragment newInstance(Bundle args) {
        SendNoItemFragment fragment = new SendNoItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_new_item, container, false);
        name = view.findViewById(R.id.newDrugName);
        email = view.findViewById(R.id.newDrugEmail);
        view.findViewById(R.id.newDrugButton).setOnClickListener(v -> send());
        return view;
    }

    private void send() {
        // Trimming makes a whitespace-only name count as empty, so it gets the error and nothing
        // is sent.
        String itemName = name.getText().toString().trim();
        if (itemName.isEmpty()) {
            name.setError(EMPTY_NAME);
            return;
        }
        NoItemTypes type = (NoItemTypes) requireArguments().getSerializable(ITEM_TYPE);
        String url;
        try {
            // For example, name "Ibuprofen 200 mg" encodes as "Ibuprofen+200+mg". An empty e-mail
            // encodes as an empty string and is still sent. The enum name is not encoded.
            url = String.format(REPORT_NO_ITEM_URL, type.name(), URLEncoder.encode(itemName, "UTF-8"),
                    URLEncoder.encode(email.getText().toString().trim(), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch does not run in practice.
            throw new IllegalStateException(e);
        }
        // The application context outlives the fragment's activity, which may be gone by the time
        // the task ends and shows its toast.
        new SendTask(requireContext().getApplicationContext(), url).execute();
    }

    private class SendTask extends AsyncTask<Void, Void, Boolean> {
        private final Context context;
        private final String url;

        SendTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The URL rides along as extra data in both Sentry reports below.
            HashMap<String, String> data = new HashMap<>();
            data.put("url", url);
            HttpURLConnection connection = null;
            try {
                Log.d("REPORT_NO_ITEM", url);
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                // This call performs the request and blocks until the status arrives.
                int code = connection.getResponseCode();
                String body = "";
                // Non-200 codes leave the body empty, so they fail the check below and are logged
                // with their code.
                if (code == HttpURLConnection.HTTP_OK) {
                    StringBuilder sb = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine drops line breaks, so a body "OK" followed by a newline
                            // still counts as accepted.
                            sb.append(line);
                        }
                    }
                    body = sb.toString();
                }
                // The match is exact and case-sensitive: "ok" or "OK " are treated as failures.
                if ("OK".equals(body)) {
                    return true;
                }
                SentryUtils.logSentryHttpError(context, "HTTP " + code + ": " + body,
                        SentryUtils.NO_ITEM_CATEGORY, "Serwer nie przyjął zgłoszenia", data);
            } catch (Exception e) {
                // Any exception, such as a network error, is logged and ends in false.
                SentryUtils.logSentryHttpError(context, e, SentryUtils.NO_ITEM_CATEGORY,
                        "Błąd wysyłania zgłoszenia", data);
            } finally {
                // Runs on every path, including the early return of true.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            // sent is never null, because doInBackground returns only true or false.
            Toast.makeText(context, sent ? SENT : NOT_SENT, Toast.LENGTH_LONG).show();
            // getActivity is null when the fragment was detached meanwhile, and then nothing is
            // closed.
            if (sent && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
