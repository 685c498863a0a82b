package al.inovacion.fastfresh.engine;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.InventoryInputPurchase;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.data.models.api.User;
import al.inovacion.fastfresh.data.models.app.HttpResponse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.RealmConfiguration;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * App-wide helpers and the state shared between screens: the logged-in user and the records
 * that a details screen shows. The state lives only as long as the process.
 */
public class InovacionEngine {

    /**
     * Quantities above this ask for a confirmation before they are saved.
     */
    public static final int MAX_ALLOWED_VALUE = 1000;

    private static final int[] STRIPE_COLORS = {
            R.color.stripe_blue,
            R.color.stripe_orange,
            R.color.stripe_green,
            R.color.stripe_purple
    };

    private static User user;
    private static RealmConfiguration realmConfig;
    private static Purchase selectedPurchase;
    private static Invoice selectedInvoice;
    private static InventoryInputPurchase selectedInventoryInputPurchase;
    private static int selectedClientId;

    /**
     * Two decimals, '.' as separator and no grouping, so the text can be parsed back with
     * Double.parseDouble.
     */
    public static String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Mode 3 is the API's date (yyyy-MM-dd). Any other mode, 1 in the callers, is the display date.
     */
    public static String getDateToString(Context context, DateTime dateTime, int mode) {
        if (mode == 3) {
            return DateTimeFormat.forPattern("yyyy-MM-dd").print(dateTime);
        }
        return DateTimeFormat.forPattern("dd/MM/yyyy").print(dateTime);
    }

    /**
     * Null when nobody is logged in.
     */
    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        InovacionEngine.user = user;
    }

    /**
     * One configuration for the whole app. Realm.init must have run before the first call.
     */
    public static RealmConfiguration getRealmConfig() {
        if (realmConfig == null) {
            realmConfig = new RealmConfiguration.Builder()
                    .name("fastfresh.realm")
                    .build();
        }
        return realmConfig;
    }

    /**
     * Shakes the view sideways to point at a field that needs attention.
     */
    public static void playYoyo(View view) {
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(700);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The colour depends only on the position, so a row keeps its colour when it is rebound.
     */
    public static int getRandomColorToStripe(Context context, int position) {
        return ContextCompat.getColor(context, STRIPE_COLORS[position % STRIPE_COLORS.length]);
    }

    /**
     * 00:00 of the given day.
     */
    public static Date getDateWithoutTime(DateTime dateTime) {
        return dateTime.withTimeAtStartOfDay().toDate();
    }

    public static String validateString(String value) {
        if (value == null || value.isEmpty()) {
            return "-";
        }
        return value;
    }

    /**
     * GETs the url. Status 0 carries the body stream (HTTP 2xx). Any other answer gives the HTTP
     * code and a failure to connect gives -1, so the result is never null. A double slash in the
     * path (base_url ending in '/' followed by "/...") is collapsed.
     */
    public static HttpResponse retrieveStream(String url) {
        try {
            int hostStart = url.indexOf("://") + 3;
            int queryStart = url.indexOf('?', hostStart);
            if (queryStart == -1) {
                queryStart = url.length();
            }
            String cleanUrl = url.substring(0, hostStart)
                    + url.substring(hostStart, queryStart).replaceAll("/{2,}", "/")
                    + url.substring(queryStart);

            HttpURLConnection connection = (HttpURLConnection) new URL(cleanUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                return new HttpResponse(0, connection.getInputStream());
            }
            return new HttpResponse(code, null);
        } catch (Exception e) {
            return new HttpResponse(-1, null);
        }
    }

    public static String getStatusString(int statusId) {
        switch (statusId) {
            case 1:
                return "Active";
            case 3:
                return "Checked";
            case 6:
                return "Paid";
            case 10:
                return "Partially paid";
            case 11:
                return "Unpaid";
            case 15:
                return "Draft";
            default:
                return "-";
        }
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * A search that starts before today goes to the server; one that starts today, or has no
     * start date, searches the local data.
     */
    public static boolean proceedWithOnlineSearch(DateTime startDate) {
        return startDate != null && startDate.isBefore(DateTime.now().withTimeAtStartOfDay());
    }

    public static Purchase getSelectedPurchase() {
        return selectedPurchase;
    }

    public static void setSelectedPurchase(Purchase selectedPurchase) {
        InovacionEngine.selectedPurchase = selectedPurchase;
    }

    public static Invoice getSelectedInvoice() {
        return selectedInvoice;
    }

    public static void setSelectedInvoice(Invoice selectedInvoice) {
        InovacionEngine.selectedInvoice = selectedInvoice;
    }

    public static InventoryInputPurchase getSelectedInventoryInputPurchase() {
        return selectedInventoryInputPurchase;
    }

    public static void setSelectedInventoryInputPurchase(InventoryInputPurchase selectedInventoryInputPurchase) {
        InovacionEngine.selectedInventoryInputPurchase = selectedInventoryInputPurchase;
    }

    public static int getSelectedClientId() {
        return selectedClientId;
    }

    public static void setSelectedClientId(int selectedClientId) {
        InovacionEngine.selectedClientId = selectedClientId;
    }

    public static void showMessageDialog(Context context, String message) {
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(message)
                .positiveText(android.R.string.ok)
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .show();
    }

    /**
     * While rows move to close the gap left by a swiped-away row, paints that gap red. The
     * ItemTouchHelper paints the row itself while it is being swiped.
     */
    public static void setUpAnimationDecoratorHelper(Context context, RecyclerView recyclerView) {
        final ColorDrawable background = new ColorDrawable(ContextCompat.getColor(context, R.color.swipe_delete_background));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
                    // Rows above the gap move down (negative translation), rows below move up.
                    View lastViewComingDown = null;
                    View firstViewComingUp = null;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View child = parent.getChildAt(i);
                        if (child.getTranslationY() < 0) {
                            lastViewComingDown = child;
                        } else if (child.getTranslationY() > 0 && firstViewComingUp == null) {
                            firstViewComingUp = child;
                        }
                    }

                    int top = 0;
                    int bottom = 0;
                    if (lastViewComingDown != null && firstViewComingUp != null) {
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    } else if (lastViewComingDown != null) {
                        top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
                        bottom = lastViewComingDown.getBottom();
                    } else if (firstViewComingUp != null) {
                        top = firstViewComingUp.getTop();
                        bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
                    }

                    background.setBounds(0, top, parent.getWidth(), bottom);
                    background.draw(canvas);
                }
                super.onDraw(canvas, parent, state);
            }
        });
    }
}
