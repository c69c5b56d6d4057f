package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.weldanor.utils.SentryUtils;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** SentryUtils' calls tag the scope, add their breadcrumb and capture through io.sentry. */
public class SentryUtilsTest extends AppTest {

    /**
     * Starts Sentry with an unreachable DSN whose beforeSend keeps each event and drops it, so
     * nothing is sent; close it with Sentry.close().
     */
    static List<SentryEvent> recordEvents() {
        List<SentryEvent> events = new CopyOnWriteArrayList<>();
        Sentry.init(options -> {
            options.setDsn("http://key@127.0.0.1:1/1");
            options.setSendClientReports(false);
            options.setBeforeSend((event, hint) -> {
                events.add(event);
                return null;
            });
        });
        return events;
    }

    @After
    public void closeSentry() {
        Sentry.close();
    }

    @Test
    public void errorGoesOutWithTagsAndBreadcrumb() {
        List<SentryEvent> events = recordEvents();
        Context context = RuntimeEnvironment.getApplication();
        setUserType("1");
        Exception error = new Exception("timeout");
        HashMap<String, String> data = new HashMap<>();
        data.put("url", "http://reports.example/x");
        data.put("kod", null);
        SentryUtils.logSentryHttpError(context, error, SentryUtils.SEND_HTTP_CATEGORY, "Nie wysłano", data);

        SentryEvent event = events.get(0);
        assertSame(error, event.getThrowable());
        assertEquals("Przeglądarka ICD-10", event.getTag("aplikacja"));
        assertEquals("Lekarz", event.getTag("typ uzytkownika"));
        assertEquals("2024-05-15", event.getTag("wersja bazy"));
        assertEquals("2.5.6", event.getTag("wersja aplikacji"));
        Breadcrumb crumb = event.getBreadcrumbs().get(0);
        assertEquals(SentryUtils.SEND_HTTP_CATEGORY, crumb.getCategory());
        assertEquals(SentryUtils.SEND_HTTP_CATEGORY, crumb.getMessage());
        assertEquals("Nie wysłano", crumb.getData("opis błędu"));
        assertEquals("http://reports.example/x", crumb.getData("url"));
        assertEquals("null", crumb.getData("kod"));
        assertEquals("telefon", crumb.getData("typ urządzenia"));

        // A text error becomes an exception named by its category, its text goes into the
        // breadcrumb, the given user type wins, and the earlier breadcrumb was cleared.
        SentryUtils.logSentryDefaultError(context, "HTTP 500", SentryUtils.DB_CATEGORY, "Zapytanie", null, "Pacjent");
        event = events.get(1);
        assertEquals(SentryUtils.DB_CATEGORY, event.getThrowable().getMessage());
        assertEquals("Pacjent", event.getTag("typ uzytkownika"));
        assertEquals(1, event.getBreadcrumbs().size());
        assertEquals("HTTP 500", event.getBreadcrumbs().get(0).getData("treść błędu"));
    }
}
