/*
 * Robolectric tests for the member directory against the server data AppTestBase provides: tab and
 * search reloads, the near-me order from a location broadcast, the city filter, a guest's tap
 * sending them to log in, and a member's detail. Before each test the LocationUpdatesService is
 * set up and its binder registered for binding to its component, so the directory can bind to it
 * without a running service. Logins and expected row labels come from LeaderboardTest's static
 * helpers, and names reads the labels in the order the list lays them out.
 */
package com.BradeNo.EyeHandbook.doctors;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.activity.directory.DirectoryDetailActivity;
import com.BradeNo.EyeHandbook.activity.directory.DirectoryFilterActivity;
import com.BradeNo.EyeHandbook.activity.directory.NewDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateOthersActivity;
import com.BradeNo.EyeHandbook.services.LocationUpdatesService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.BradeNo.EyeHandbook.doctors.LeaderboardTest.member;
import static com.BradeNo.EyeHandbook.doctors.LeaderboardTest.row;
import static org.robolectric.Shadows.shadowOf;

/** The member directory: tabs, search, near me, filter and a member's detail. */
public class DirectoryTest extends AppTestBase {

    @Before
    public void bindLocationService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its start-up;
        // setComponentNameAndServiceForBindService makes bindService for that component hand back
        // this binder.
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.onBind(null));
    }

    /** The names the list shows, top to bottom ("Last First"). */
    static List<String> names(RecyclerView list) {
        // Lays the list out at 1000x5000 so that rows are attached as children, then reads each
        // child's textTitle and skips children without one; rows laid out past 5000 px are not
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textTitle);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private static NewDirectoryActivity openDirectory() {
        NewDirectoryActivity a = Robolectric.buildActivity(NewDirectoryActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvList);
        // Waits on the adapter's item count, not on laid-out children, for at least the two
        // members the tests compare.
        waitFor("the directory", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        return a;
    }

    @Test
    public void tabsAndSearchReloadTheList() {
        // Logged in as member 101; both 101 and 102 are expected in the default list.
        LeaderboardTest.login(101, "EHB101");
        NewDirectoryActivity a = openDirectory();
        RecyclerView list = a.findViewById(R.id.rvList);
        assertTrue(names(list).containsAll(List.of(row(101), row(102))));

        a.findViewById(R.id.llAtoZ).performClick();
        // The A to Z tab is expected to put 102's row label first.
        waitFor("A to Z", () -> names(list).size() >= 2 && names(list).get(0).equals(row(102)));

        EditText search = a.findViewById(R.id.edtTextSearch);
        search.setText("glaucoma");
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH.
        search.onEditorAction(3);
        // Searching for a specialty is expected to leave only member 102.
        waitFor("the search", () -> names(list).equals(List.of(row(102))));
    }

    @Test
    public void nearMeUsesTheLocationServiceBroadcast() {
        LeaderboardTest.login(101, "EHB101");
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider let near-me go on to ask the service
        // for a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NewDirectoryActivity a = openDirectory();
        RecyclerView list = a.findViewById(R.id.rvList);

        // No saved location: the explanation, then the device location from the service.
        a.findViewById(R.id.llNearMe).performClick();
        // OK is tapped on the latest dialog, which the near-me tap is expected to have opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        Location austin = new Location(LocationManager.GPS_PROVIDER);
        austin.setLatitude(30.27);
        austin.setLongitude(-97.74);
        // The fix is sent through LocalBroadcastManager with the service's own action and extra
        // keys, as the service would send it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(LocationUpdatesService.ACTION_BROADCAST)
                .putExtra(LocationUpdatesService.EXTRA_LOCATION, austin));
        // Nearest first: 102 must come before 101 for this fix.
        waitFor("the nearest members", () -> names(list).size() >= 2 && names(list).subList(0, 2).equals(List.of(row(102), row(101))));
    }

    @Test
    public void filterNarrowsTheListByTheChosenCity() {
        LeaderboardTest.login(101, "EHB101");
        NewDirectoryActivity a = openDirectory();
        RecyclerView list = a.findViewById(R.id.rvList);

        // The filter screen is started directly, with orderby "1", rather than through the
        // directory's button.
        DirectoryFilterActivity filter = Robolectric.buildActivity(DirectoryFilterActivity.class,
                new Intent(a, DirectoryFilterActivity.class).putExtra("orderby", "1")).setup().get();
        filter.findViewById(R.id.llCity).performClick();
        Intent picker = shadowOf(filter).getNextStartedActivity();
        assertEquals(ProfileUpdateOthersActivity.class.getName(), picker.getComponent().getClassName());
        // The city row opens the shared picker with type 8; receiveResult hands the chosen city
        // back as the "data" extra.
        assertEquals(8, picker.getIntExtra("type", 0));
        shadowOf(filter).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("data", "Austin"));
        filter.findViewById(R.id.buttonSubmit).performClick();

        // Untouched rows still read "Country", "State"... and filter nothing.
        waitFor("the filtered list", () -> names(list).equals(List.of(row(102))));
    }

    @Test
    public void guestsSeeTheListButARowAsksThemToLogIn() {
        NewDirectoryActivity a = openDirectory();
        RecyclerView list = a.findViewById(R.id.rvList);
        // Newest members first.
        int newest = server.store().rows("users", u -> u.get("Active").getAsBoolean() && "1".equals(u.get("bShowInDirectory").getAsString()))
                .stream().mapToInt(u -> u.get("UserId").getAsInt()).max().getAsInt();
        // The newest member is the largest UserId among active users with bShowInDirectory "1";
        // max().getAsInt() throws if no user matches.
        assertEquals(row(newest), names(list).get(0));
        list.getChildAt(0).performClick();
        // A guest's tap starts the login screen and finishes the directory.
        assertEquals(LoginSignupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailShowsTheMembersProfile() {
        LeaderboardTest.login(102, "EHB102");
        // Logged in as 102 to view member 101, whose id is passed as the String extra "userId".
        DirectoryDetailActivity a = Robolectric.buildActivity(DirectoryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DirectoryDetailActivity.class).putExtra("userId", "101")).setup().get();
        TextView name = a.findViewById(R.id.name);
        // The name is filled once the profile loads asynchronously, so the test waits for it to be
        // non-empty.
        waitFor("the profile", () -> name.getText().length() > 0);
        assertEquals(member(101), name.getText().toString());
        assertEquals("Retina", ((TextView) a.findViewById(R.id.profile)).getText().toString());
        assertEquals("Dallas", ((TextView) a.findViewById(R.id.city)).getText().toString());
        // The call row is expected to be visible for this member.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llCall).getVisibility());
    }
}
