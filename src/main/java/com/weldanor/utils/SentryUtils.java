/*
 * Reports errors to Sentry with a breadcrumb of context attached. Each public overload funnels
 * into one of two createBreadcrumb variants, which set scope tags and add an ERROR breadcrumb, and
 * then captures the exception or throwable. Most paths clear breadcrumbs right after capture so
 * each event carries only its own. Variants taking a Context also tag app, user type, database and
 * app version and record device type and screen density. Overloads taking an error text capture a
 * new Exception whose message is the category.
 */
package com.weldanor.utils;

import android.content.Context;

import com.weldanor.utils.db.embeded.DataBase;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Class used to log errors to sentry.io
 */
public class SentryUtils {

    /**
     * Labels for the category argument; the chosen label becomes both the breadcrumb's message and
     * its category.
     */
    public static final String DB_CATEGORY = "Błąd bazy danych";

    public static final String SEND_HTTP_CATEGORY = "Błąd wysyłania danych";

    public static final String UPDATE_CATEGORY = "Błąd aktualizacji";

    public static final String PICTURE_CATEGORY = "Błąd obrazka";

    public static final String GA_CATEGORY = "Błąd raportowania";

    public static final String NO_ITEM_CATEGORY = "Brak elementu";

    public static final String ADVERTS_CATEGORY = "Reklamy";

    public static final String OTHER_CATEGORY = "Błąd";

    /**
     * Checked by each public path and again inside createBreadcrumb; it returns true
     * unconditionally, so every call is sent.
     */
    private static boolean shouldLogSentry() {
        return true;
    }

    /**
     * With no userType, the Context path fills the user type tag from the stored preference via
     * createUserType.
     */
    public static void logSentryHttpError(Context context, Exception exception, String category, String
            description, HashMap<String, String> additionalData) {
        logSentryHttpError(context, exception, category, description, additionalData, null);
    }

    public static void logSentryHttpError(Context context, Exception exception, String category, String
            description, HashMap<String, String> additionalData, String userType) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, category, description, additionalData, userType);
            sentryCapture(exception);
        }
    }

    public static void logSentryHttpError(Context context, Exception exception, String category, String
            description) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, category, description, null);
            sentryCapture(exception);
        }
    }

    public static void logSentryDefaultError(Context context, Exception exception, String category, String
            description, HashMap<String, String> additionalData) {
        logSentryDefaultError(context, exception, category, description, additionalData, null);
    }

    /**
     * Context-free path: no app, version or device tags are set, so values set by an earlier
     * Context call stay on the scope.
     */
    public static void logSentryDefaultError(Exception exception, String category, String
            description, HashMap<String, String> additionalData) {
        logSentryDefaultError(exception, category, description, additionalData, null);
    }

    public static void logSentryDefaultError(Context context, Exception exception, String category, String
            description, HashMap<String, String> additionalData, String userType) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, category, description, additionalData, userType);
            sentryCapture(exception);
        }
    }

    public static void logSentryDefaultError(Exception exception, String category, String
            description, HashMap<String, String> additionalData, String userType) {
        if (shouldLogSentry()) {
            createBreadcrumb(category, description, additionalData, userType);
            sentryCapture(exception);
        }
    }

    /**
     * Capture must come before the clear: the breadcrumbs added for this error are attached to the
     * event at capture, and clearing afterwards keeps them off the next event.
     */
    private static void sentryCapture(Exception exception) {
        Sentry.captureException(exception);
        Sentry.clearBreadcrumbs();
    }

    /**
     * Throwable overloads follow the same route but call Sentry directly, since sentryCapture
     * takes an Exception; an Exception argument resolves to the Exception overloads instead.
     */
    public static void logSentryDefaultError(Context context, Throwable throwable, String category, String
            description, HashMap<String, String> additionalData) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, category, description, additionalData);
            Sentry.captureException(throwable);
            Sentry.clearBreadcrumbs();
        }
    }

    public static void logSentryDefaultError(Throwable throwable, String category, String
            description, HashMap<String, String> additionalData) {
        if (shouldLogSentry()) {
            createBreadcrumb(category, description, additionalData);
            Sentry.captureException(throwable);
            Sentry.clearBreadcrumbs();
        }
    }

    /**
     * For text-only errors: errorText goes into the breadcrumb and the captured exception is
     * created here, so its message is the category and its stack trace starts in this class.
     */
    public static void logSentryDefaultError(Context context, String errorText, String category,
                                             String description, HashMap<String, String> additionalData) {
        logSentryDefaultError(context, errorText, category, description, additionalData, null);
    }

    public static void logSentryDefaultError(Context context, String errorText, String category,
                                             String description, HashMap<String, String> additionalData, String userType) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, errorText, category, description, additionalData, userType);
            sentryCapture(new Exception(category));
        }
    }

    /**
     * Resolves to the five-argument String overload with no additional data.
     */
    public static void logSentryDefaultError(Context context, String errorText, String category, String
            description) {
        if (shouldLogSentry()) {
            logSentryDefaultError(context, errorText, category, description, null);
        }
    }

    /**
     * Passing null for additionalData resolves to the Context/Exception/HashMap overload, the most
     * specific match for an Exception argument.
     */
    public static void logSentryDefaultError(Context context, Exception exception, String category, String
            description) {
        if (shouldLogSentry()) {
            logSentryDefaultError(context, exception, category, description, null);
        }
    }

    /**
     * Builds the same breadcrumb and capture as the matching logSentryDefaultError overload; only
     * the method name differs.
     */
    public static void logSentryHttpError(Context context, String errorText, String category,
                                          String description, HashMap<String, String> additionalData) {
        logSentryHttpError(context, errorText, category, description, additionalData, null);
    }

    public static void logSentryHttpError(Context context, String errorText, String category,
                                          String description, HashMap<String, String> additionalData, String userType) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, errorText, category, description, additionalData, userType);
            sentryCapture(new Exception(category));
        }
    }


    public static void logSentryHttpError(Context context, Throwable throwable, String category, String
            description, HashMap<String, String> additionalData) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, category, description, additionalData);
            Sentry.captureException(throwable);
            Sentry.clearBreadcrumbs();
        }
    }

    /**
     * Unlike the other entry points this does not clear breadcrumbs after capture, so this
     * breadcrumb stays in the scope and is attached to later events until something clears it.
     */
    public static void logSentryUserError(Context context, Exception exception, String category, String
            description, HashMap<String, String> additionalData, String userType) {
        if (shouldLogSentry()) {
            createBreadcrumb(context, category, description, additionalData, userType);
            Sentry.captureException(exception);
        }
    }

    // region breadcrumb

    private static void createBreadcrumb(Context context, String category, String description,
                                         HashMap<String, String> additionalData, String userType) {
        // Passes an empty error text, which the isEmpty check below skips, so no error-text entry
        // is added.
        createBreadcrumb(context, "", category, description, additionalData, userType);
    }

    private static void createBreadcrumb(String category, String description, HashMap<String, String> additionalData,
                                         String userType) {
        createBreadcrumb("", category, description, additionalData, userType);
    }

    /**
     * Requires a non-null context, which every tag lookup dereferences. Tags are set on the scope
     * and persist across events; clearBreadcrumbs does not remove them.
     */
    private static void createBreadcrumb(Context context, String errorText, String category, String description,
                                         HashMap<String, String> additionalData, String userType) {

        if (shouldLogSentry()) {
            Sentry.setTag("aplikacja", context.getString(R.string.app_name));
            // A supplied userType wins; otherwise createUserType reads the stored one, and the
            // lambda means preferences are read only when no userType was given.
            Sentry.setTag("typ uzytkownika", Objects.requireNonNullElseGet(userType, () -> createUserType(context)));
            Sentry.setTag("wersja bazy", DataBase.getInstance(context).getVersionDateAsString(context));
            Sentry.setTag("wersja aplikacji", AppUtils.getAppVersion(context));

            Breadcrumb breadcrumb = new Breadcrumb(category);
            breadcrumb.setCategory(category);
            breadcrumb.setData("opis błędu", description);
            // The small-tablet check runs first, so a device that passes both checks is recorded
            // as a small tablet.
            if (Utils.isSmallTablet(context)) {
                breadcrumb.setData("typ urządzenia", "mały tablet");
            } else if (Utils.isTablet(context)) {
                breadcrumb.setData("typ urządzenia", "duży tablet");
            } else {
                breadcrumb.setData("typ urządzenia", "telefon");
            }
            float density = context.getResources().getDisplayMetrics().density;
            // Buckets by the highest threshold reached, e.g. density 2.625 fails 4.0 and 3.0 and
            // passes 2.0, giving xhdpi; below 0.75 the raw float is stored.
            if (density >= 4.0) {
                breadcrumb.setData("density", "xxxhdpi");
            } else if (density >= 3.0) {
                breadcrumb.setData("density", "xxhdpi");
            } else if (density >= 2.0) {
                breadcrumb.setData("density", "xhdpi");
            } else if (density >= 1.5) {
                breadcrumb.setData("density", "hdpi");
            } else if (density >= 1.0) {
                breadcrumb.setData("density", "mdpi");
            } else if (density >= 0.75) {
                breadcrumb.setData("density", "ldpi");
            } else {
                breadcrumb.setData("density", density);
            }

            if (errorText != null && !errorText.isEmpty()) {
                breadcrumb.setData("treść błędu", errorText);
            }

            // Null values are stored as the string null so the key still appears; a key equal to
            // one of the fixed entries above overwrites that entry.
            if (additionalData != null && !additionalData.isEmpty()) {
                for (Map.Entry<String, String> entry : additionalData.entrySet()) {
                    if (entry.getValue() != null) {
                        breadcrumb.setData(entry.getKey(), entry.getValue());
                    } else {
                        breadcrumb.setData(entry.getKey(), "null");
                    }
                }
            }
            breadcrumb.setLevel(SentryLevel.ERROR);
            Sentry.addBreadcrumb(breadcrumb);
        }

    }

    /**
     * Context-free variant: no app, version or device tags and no density; the user type tag is
     * set only when given, otherwise any value set earlier remains on the scope.
     */
    private static void createBreadcrumb(String errorText, String category, String description,
                                         HashMap<String, String> additionalData, String userType) {

        if (shouldLogSentry()) {
            if (userType != null) {
                Sentry.setTag("typ uzytkownika", userType);
            }

            Breadcrumb breadcrumb = new Breadcrumb(category);
            breadcrumb.setCategory(category);
            breadcrumb.setData("opis błędu", description);

            if (errorText != null && !errorText.isEmpty()) {
                breadcrumb.setData("treść błędu", errorText);
            }

            if (additionalData != null && !additionalData.isEmpty()) {
                for (Map.Entry<String, String> entry : additionalData.entrySet()) {
                    if (entry.getValue() != null) {
                        breadcrumb.setData(entry.getKey(), entry.getValue());
                    } else {
                        breadcrumb.setData(entry.getKey(), "null");
                    }
                }
            }
            breadcrumb.setLevel(SentryLevel.ERROR);
            Sentry.addBreadcrumb(breadcrumb);
        }

    }

    private static void createBreadcrumb(Context context, String category, String description,
                                         HashMap<String, String> additionalData) {
        createBreadcrumb(context, category, description, additionalData, null);
    }

    private static void createBreadcrumb(String category, String description,
                                         HashMap<String, String> additionalData) {
        createBreadcrumb(category, description, additionalData, null);
    }

    /**
     * Maps the stored user type to a label; any other value, including null, gets the third label.
     */
    private static String createUserType(Context context) {
        UserType userType = SharedPreferencesUtils.getUserType(context);
        if (userType == UserType.DOCTOR) {
            return "Lekarz";
        } else if (userType == UserType.PATIENT) {
            return "Pacjent";
        } else {
            return "Nieokreślony";
        }

    }

    // endregion breadcrumb

}
