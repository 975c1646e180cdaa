package com.BradeNo.EyeHandbook.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** What the home tests share: a signed-in member or a guest, the network, and finding rows and screens. */
public abstract class HomeTestBase extends AppTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();

    /** The member's profile as LoginActivity stores it from the server's answer. */
    protected void loginAs(int userId) {
        JsonObject u = server.store().find("users", "UserId", String.valueOf(userId));
        Pref.setValue(context, PrefKey.FIRSTNAME, u.get("FirstName").getAsString());
        Pref.setValue(context, PrefKey.LASTNAME, u.get("LastName").getAsString());
        Pref.setValue(context, PrefKey.SCREENNAME, u.get("ScreenName").getAsString());
        Pref.setValue(context, PrefKey.PROFESSION, u.get("Profession").getAsString());
        Pref.setValue(context, PrefKey.PROFILE, u.get("Profile").getAsString());
        Pref.setValue(context, PrefKey.COUNTRY, u.get("Country").getAsString());
        Pref.setValue(context, PrefKey.STATE, u.get("State").getAsString());
        Pref.setValue(context, PrefKey.CITY, u.get("City").getAsString());
        Pref.setValue(context, PrefKey.EMAILID, u.get("EmailId").getAsString());
        Pref.setValue(context, PrefKey.EHBGID, u.get("EHBgID").getAsString());
        Pref.setIntValue(context, PrefKey.USERID, userId);
        Pref.setValueboolean(context, PrefKey.ISLOGIN, true);
    }

    /** The newest active forum question (other tests may post more). */
    protected static JsonObject newestQuestion() {
        JsonObject newest = null;
        for (JsonObject q : server.store().rows("forums/questions", q -> q.get("IsActive").getAsInt() == 1)) {
            if (newest == null || q.get("PostedAt").getAsLong() > newest.get("PostedAt").getAsLong()) newest = q;
        }
        return newest;
    }

    protected void guest() {
        Pref.setValueboolean(context, PrefKey.ISLOGINWITHOUT, true);
    }

    /** The disclaimer was agreed on an earlier start. */
    protected void agreedDisclaimer() {
        context.getSharedPreferences("EHBSHARED", Context.MODE_PRIVATE).edit()
                .putBoolean(PrefKey.HOMeDISCLAIMERDISPLAYED, true).commit();
    }

    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
    }

    protected void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The class name of the next screen the activity started, or null. */
    protected static String next(Activity activity) {
        Intent intent = nextScreen(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The next started screen of this app, passing over the system's permission prompts. */
    protected static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && intent.getAction() != null
                && intent.getAction().contains("REQUEST_PERMISSIONS"));
        return intent;
    }

    /** Lays the list out tall enough that every row is attached, so rows can be found by position. */
    protected static void layoutAll(RecyclerView list) {
        boolean horizontal = list.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager
                && ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        int width = horizontal ? 20000 : list.getWidth() > 0 ? list.getWidth() : 1080;
        int height = horizontal ? Math.max(list.getHeight(), 300) : 20000;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, height);
    }

    protected static View row(RecyclerView list, int position) {
        layoutAll(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The position of the first row whose view with the given id reads text. */
    protected static int rowWithText(RecyclerView list, int textViewId, String text) {
        layoutAll(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            TextView t = holder.itemView.findViewById(textViewId);
            if (t != null && text.contentEquals(t.getText())) return i;
        }
        return -1;
    }

    /** The last shown dialog that holds a view with the given id. */
    protected static Dialog dialogWith(int viewId) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) found = d;
        }
        return found;
    }
}
