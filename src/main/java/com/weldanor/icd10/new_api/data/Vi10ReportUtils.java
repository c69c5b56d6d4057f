/*
 * Sends every unreported Vi10 row to a web endpoint in the background and stores which rows the
 * server accepted. report starts a ReportVi10Task, which reads the pending rows through the
 * existing IcdInternalDB instance. The task issues one GET request per row and then writes each
 * row's reported flag back with an update.
 */
package com.weldanor.icd10.new_api.data;

import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class Vi10ReportUtils {

    private static final String REPORT_ICD10_URL = "http://reports.example/api/reporticd10/report.php?iid=##iid##&vid=##vid##";
    private static final String VID_TAG = "##vid##";
    private static final String IID_TAG = "##iid##";

    public static void report() {
        // Prepares a Looper for the calling thread when it has none, before the task is started
        // from that thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        ReportVi10Task.start();
    }

    private static class ReportVi10Task extends AsyncTask<Void, Void, Void> {

        static AsyncTask reportTask = null;

        static void start() {
            // An earlier task that has not finished is cancelled, so reportTask always refers to
            // the latest task.
            if (reportTask != null && reportTask.getStatus() != Status.FINISHED) {
                reportTask.cancel(true);
            }
            reportTask = new ReportVi10Task().execute();
        }

        private static String getStringFromInputStream(InputStream stream) {
            // Returns null for a missing stream or a read error; lines are joined with no
            // separator, so a body of "OK" followed by a newline still reads as "OK".
            if (stream == null) {
                return null;
            }
            BufferedReader buffer = null;
            StringBuilder sb = new StringBuilder();
            try {
                buffer = new BufferedReader(new InputStreamReader(stream));
                String line;
                while ((line = buffer.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (buffer != null) {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                        Log.w("IOException", "close bufferReader", e);
                    }
                }
            }
            return sb.toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Passing null only fetches an instance that other code already created with a
            // context; if none exists, nothing is reported.
            IcdInternalDB db = IcdInternalDB.getInstance(null);
            if (db == null) {
                return null;
            }
            List<Vi10> data = db.getUnreportedVi10s();
            for (Vi10 vi10 : data) {
                reportOnWeb(vi10);
            }
            // Every fetched row is written back, including those whose request failed; their flag
            // stays false, so they are picked up again on the next run.
            for (Vi10 vi10 : data) {
                db.update(vi10);
            }
            return null;
        }

        private void reportOnWeb(Vi10 vi10) {
            HttpURLConnection connection = null;
            try {
                // The vid and iid are substituted into the query string of the report URL.
                String url = REPORT_ICD10_URL.replace(VID_TAG, "" + vi10.getVid()).replace(IID_TAG, "" + vi10.getIid());
                Log.d("REPORT_ICD10", url);
                URL requestUrl = new URL(url);
                connection = (HttpURLConnection) requestUrl.openConnection();
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("GET");
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String strResponse = getStringFromInputStream(connection.getInputStream());
                    // With a 200 response the flag becomes true only when the body is exactly
                    // "OK", and false otherwise; any other status, or an exception, leaves it
                    // unchanged.
                    vi10.setReported("OK".equals(strResponse));
                }
            } catch (Exception e) {
                Log.w(this.getClass().getName(), "Network exception", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

    }

}
