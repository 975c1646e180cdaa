/*
 * Drives the grader section end to end under Robolectric: the top grader menu, its group sublists,
 * the nested vitreous list and the scale screens they open. The helpers `group`, `classOf` and
 * `page` build a group intent, resolve the class of a started screen and reach a scale's first
 * page. The shared helpers `start` and `follow` build each next screen from the intent the last
 * tap recorded. Every screen is therefore reached the way a user reaches it, and its title and
 * table rows are checked.
 */
package com.BradeNo.EyeHandbook.graders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.GraderType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Grader.Helper.GraderHelper;
import com.BradeNo.EyeHandbook.activity.Grader.List.A_model.GraderListModel;
import com.BradeNo.EyeHandbook.activity.Grader.List.GraderTypeListActivity;
import com.BradeNo.EyeHandbook.activity.Grader.List.GraderTypeSubListActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.BPEISGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.GRGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.LevatorGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.ICRBGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.IDMCESSGraderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GradersTest extends GradersTestBase {

    /**
     * The intent has no component; `start` copies only its extras onto an explicit intent, so one
     * `group` intent can open any sublist screen.
     */
    private static Intent group(GraderType type) {
        return new Intent().putExtra("extra_model", new GraderListModel(type, type.getStringValue()));
    }

    @Test
    public void graderMenuOpensItsGroupsAndVitreousCellsNestsOneMoreList() {
        // Started with no extras, so this is the top menu, which expects none.
        GraderTypeListActivity menu = start(GraderTypeListActivity.class);
        assertEquals("EHB Grader", title(menu));
        RecyclerView groups = menu.findViewById(R.id.rvList);
        // Seven groups on the top menu; adding or removing a grader group changes this count.
        assertEquals(7, count(groups));

        rowShowing(groups, R.id.textTitle, GraderType.MISC.getStringValue()).performClick();
        // `follow` fails unless the tap started a `GraderTypeSubListActivity`, then starts it with
        // the tapped row's model as its extra.
        GraderTypeSubListActivity misc = follow(menu, GraderTypeSubListActivity.class);
        assertEquals(GraderType.MISC.getStringValue(), title(misc));

        // The MISC sublist holds GOVC, which opens another sublist instead of a scale.
        rowShowing(misc.findViewById(R.id.rvList), R.id.textTitle, GraderType.GOVC.getStringValue()).performClick();
        GraderTypeSubListActivity govc = follow(misc, GraderTypeSubListActivity.class);
        RecyclerView vitreous = govc.findViewById(R.id.rvList);
        assertEquals(2, count(vitreous));
        // Row 1 is the second of the two vitreous rows.
        assertEquals(GraderType.GOVC_HL.getStringValue(), text(vitreous, 1, R.id.textTitle));
    }

    @Test
    public void tableScaleShowsItsRowsAndItsInfoDialog() {
        // Jumps straight to the oculoplasty sublist by passing its model, skipping the top menu.
        GraderTypeSubListActivity oculoplasty = start(GraderTypeSubListActivity.class, group(GraderType.oculoplasty));
        rowShowing(oculoplasty.findViewById(R.id.rvList), R.id.textTitle, GraderType.BPEIS.getStringValue()).performClick();
        BPEISGraderActivity bpeis = follow(oculoplasty, BPEISGraderActivity.class);
        assertEquals(GraderType.BPEIS.getStringValue(), title(bpeis));

        RecyclerView table = page(bpeis);
        // Four rows: a header row at index 0, then three grades.
        assertEquals(4, count(table));
        assertEquals("Grade", text(table, 0, R.id.tvKey));
        assertEquals("Moderate", text(table, 2, R.id.tvKey));
        // Checked with `contains` so the assertion holds however the rest of the range text is
        // worded around the numbers.
        assertTrue(text(table, 2, R.id.tvValue).contains("1.5-1.8"));

        // The menu item is passed straight to `onOptionsItemSelected`, so no action bar menu needs
        // to be inflated.
        bpeis.onOptionsItemSelected(new RoboMenuItem(R.id.action_info));
        // The cast holds only if the info dialog is an AndroidX `AlertDialog`, not a framework
        // one.
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) info.findViewById(android.R.id.message)).getText().toString().contains("Inter-Canthal Distance"));
    }

    /** ICRB lists groups A to E once each, IDMCESS's first page names both levels, levator's poor band is 4 mm or less. */
    @Test
    public void scalesShowEachGradeOnceWithItsWholeRange() {
        // Five rows with no header, so index 4 is the last group.
        RecyclerView icrb = page(start(ICRBGraderActivity.class));
        assertEquals(5, count(icrb));
        assertEquals("Group E (very high risk)", text(icrb, 4, R.id.tvKey));
        RecyclerView idmcess = page(start(IDMCESSGraderActivity.class));
        // Row 0 of the first page holds the text for both edema levels.
        assertTrue(text(idmcess, 0, R.id.tvValue).contains("Diabetic Macular Edema Apparently present"));
        RecyclerView levator = page(start(LevatorGraderActivity.class));
        // Index 2 is the third band.
        assertEquals("Poor", text(levator, 2, R.id.tvKey));
        assertTrue(text(levator, 2, R.id.tvValue).contains("4mm or less"));
    }

    /** Globe retraction's grade 3 ends where grade 4 (>75%) starts. */
    @Test
    public void globeRetractionGradesLeaveNoGap() {
        RecyclerView gr = page(start(GRGraderActivity.class));
        // Rows start with a header at index 0, so the grade number equals its row index here.
        assertEquals("3", text(gr, 3, R.id.tvKey));
        assertTrue(text(gr, 3, R.id.tvValue).contains("50%-75%"));
        assertTrue(text(gr, 4, R.id.tvValue).contains(">75%"));
    }

    /** Every leaf of every group (and of the nested vitreous list) opens a scale that shows its grader's name. */
    @Test
    public void everyLeafOpensAScaleTitledWithItsGrader() {
        GraderHelper helper = new GraderHelper();
        java.util.List<GraderType> groups = new java.util.ArrayList<>();
        // The top menu's groups come from the same helper the screens use, so the loop follows any
        // group that is added.
        for (GraderListModel g : helper.getGraderTypeList()) groups.add(g.getGrader());
        // GOVC is not a top-level group but has its own leaves, so it is added by hand.
        groups.add(GraderType.GOVC);
        int screens = 0;
        for (GraderType g : groups) {
            for (GraderListModel leaf : helper.getGraderSubTypeList(g)) {
                // The GOVC row opens a list rather than a scale, and its leaves are already
                // covered by the GOVC entry added above.
                if (leaf.getGrader() == GraderType.GOVC) continue;
                // A fresh sublist for every leaf, because each tap records one started intent on
                // the screen that was tapped.
                GraderTypeSubListActivity list = start(GraderTypeSubListActivity.class, group(g));
                rowShowing(list.findViewById(R.id.rvList), R.id.textTitle, leaf.getGraderName()).performClick();
                Intent next = shadowOf(list).getNextStartedActivity();
                // The target class is read from the intent, because every leaf opens a different
                // scale activity.
                Activity scale = Robolectric.buildActivity(classOf(next), next).setup().get();
                assertEquals(leaf.getGraderName(), title(scale));
                // The grader name is the failure message, so a failing run names the scale that
                // showed no rows.
                assertTrue(leaf.getGraderName(), count(page(scale)) > 0);
                screens++;
            }
        }
        // 58 is the total number of scale screens opened across all groups and the vitreous list;
        // it changes when a scale is added or removed.
        assertEquals(58, screens);
    }

    /**
     * The cast cannot be checked because generics are erased, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent next) {
        try {
            return (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so callers need no `throws` clause.
            throw new AssertionError(e);
        }
    }

    /** The list of the scale's first page. */
    private static RecyclerView page(Activity scale) {
        // Runs the pending main-looper work so that the fragment transactions queued during setup
        // are committed before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the first fragment added; the cast requires every scale to be a
        // `FragmentActivity`.
        Fragment first = ((FragmentActivity) scale).getSupportFragmentManager().getFragments().get(0);
        return first.requireView().findViewById(R.id.rvList);
    }
}
