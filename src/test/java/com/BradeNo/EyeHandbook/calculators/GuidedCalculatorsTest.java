/*
 * Drives the three-step test and the IOL selector screen by screen under Robolectric. Questions
 * are answered by clicking rows of the screen's RecyclerView. The Intent each screen starts is
 * caught with next() and used to build the following activity, so the extras the first screen
 * packs are what the second one reads. Each test builds its own activities and shares no state
 * with the others. The last four tests give an adapter a shorter list after rows are already
 * bound, then check that only the new rows are laid out.
 */
package com.BradeNo.EyeHandbook.calculators;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.ThreeStepTestMediaType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.ThreeStepTestActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.ThreeStepTestFullImageActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.ThreeStepTestResultActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.adapter.ThreeStepTestOptionListAdapter;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.model.ThreeStepTestModel;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.IOLFullImageActivity;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.IOLSelectorCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.IOLSelectorCalcInstructionActivity;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.IOLSelectorCalcResultActivity;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.IOLSelectorSimulationActivity;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.adapter.IOLSelectorResultListAdapter;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.adapter.IOLSelectorSimulationListAdapter;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSelectorCalcModel;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSelectorCalcResultModel;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSimulationModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Question-by-question calculators: the 3-step test and the IOL selector. */
public class GuidedCalculatorsTest extends CalculatorTestBase {

    /** Taps option row {@code position} of the current question and lets the delayed step run. */
    private static void answer(Activity a, int position) {
        // Ui.row measures and lays out the list at 1080x4000 before asking for the view holder, so
        // the row exists to be clicked even though nothing has drawn the screen.
        Ui.row(a, R.id.recyclerView, position).performClick();
        // 600 ms runs past the 500 ms delayed step that shows the next question; with a shorter
        // wait the following answer() would click a row of the old question.
        Ui.idleFor(600);
    }

    /**
     * Robolectric removes the intent from the activity's started queue when it is read, so call
     * this once per click; a second call returns an earlier intent or null.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void threeStepTestFindsTheParalysedMuscle() {
        Activity a = Robolectric.buildActivity(ThreeStepTestActivity.class).setup().get();
        answer(a, 0); // right hypertropia
        answer(a, 1); // worse on left gaze
        answer(a, 0); // worse on right head tilt
        // The submit button is checked after the third answer because it is expected to appear
        // only once every step has an answer.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnSubmit).getVisibility());
        Ui.click(a, R.id.btnSubmit);
        Intent result = next(a);
        // Only the target class name is compared; the answers ride in the intent's extras and are
        // checked through the result screen built from it.
        assertEquals(ThreeStepTestResultActivity.class.getName(), result.getComponent().getClassName());

        Activity r = Robolectric.buildActivity(ThreeStepTestResultActivity.class, result).setup().get();
        // Right hypertropia, worse on left gaze and worse on right head tilt must resolve to the
        // right superior oblique.
        assertEquals("Right Superior Oblique", Ui.text(r, R.id.tvResult));
        Ui.click(r, R.id.flImage);
        assertEquals(ThreeStepTestFullImageActivity.class.getName(), next(r).getComponent().getClassName());
    }

    @Test
    public void threeStepQuestionVideoOpensFullScreen() {
        Activity a = Robolectric.buildActivity(ThreeStepTestActivity.class).setup().get();
        // Option 1 of the first question is expected to bring up a video, which the next lines
        // open full screen.
        answer(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.videoView).getVisibility());
        Ui.click(a, R.id.videoView);
        Intent full = next(a);
        // "extra_model" is the key the full-screen screen is expected to read; the model travels
        // as a Serializable.
        ThreeStepTestModel model = (ThreeStepTestModel) full.getSerializableExtra("extra_model");
        assertEquals(ThreeStepTestMediaType.video, model.getMediaType());

        Activity f = Robolectric.buildActivity(ThreeStepTestFullImageActivity.class, full).setup().get();
        assertEquals(View.VISIBLE, f.findViewById(R.id.videoView).getVisibility());
        // For a video model the full-screen screen shows the video view and hides the image view.
        assertEquals(View.GONE, f.findViewById(R.id.ivItem).getVisibility());
    }

    @Test
    public void iolSelectorQuestionnaireLeadsToItsLenses() {
        Activity start = Robolectric.buildActivity(IOLSelectorCalcInstructionActivity.class).setup().get();
        assertTrue(Ui.text(start, R.id.tvPoint1).contains("Take this short questionnaire"));
        Ui.click(start, R.id.buttonStart);
        Intent questions = next(start);
        assertEquals(IOLSelectorCalcActivity.class.getName(), questions.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(IOLSelectorCalcActivity.class, questions).setup().get();
        // Clicking the question image opens the full-image screen, and a non-null drawable shows
        // that the image reference passed in the intent resolved.
        Ui.click(a, R.id.ivQuestion);
        Intent image = next(a);
        Activity full = Robolectric.buildActivity(IOLFullImageActivity.class, image).setup().get();
        assertNotNull(((ImageView) full.findViewById(R.id.ivItem)).getDrawable());

        // The first question accepts several answers, so a tap does not advance; ivNext plus a 600
        // ms idle moves on to question 2.
        answer(a, 0);               // 1. distance work (several answers allowed: no step by itself)
        Ui.click(a, R.id.ivNext);
        Ui.idleFor(600);
        answer(a, 1);               // 2. no cylinder
        answer(a, 0);               // 3. drives at night
        answer(a, 0);               // 4. works on a computer
        answer(a, 1);               // 5. normal eye exam
        answer(a, 0);               // 6. insurance covers all IOLs
        answer(a, 1);               // 7. glasses now and then are fine
        answer(a, 1);               // 8. no refractive surgery
        // Eight answers are given here, one per question, and the same count is used by the tests
        // that bypass the questionnaire.
        Ui.click(a, R.id.btnSubmit);
        Intent resultIntent = next(a);
        assertEquals(IOLSelectorCalcResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        Activity r = Robolectric.buildActivity(IOLSelectorCalcResultActivity.class, resultIntent).setup().get();
        RecyclerView list = r.findViewById(R.id.recyclerView);
        // night driving drops bifocal and trifocal, computer work drops monofocal and bifocal
        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = Ui.row(r, R.id.recyclerView, 0).findViewById(R.id.tvItem);
        assertEquals("1. EDOF IOL", row.getText().toString());
    }

    @Test
    public void iolSelectorFallsBackToMonofocalWhenEveryLensIsRuledOut() {
        // Builds the answers by hand and passes them under "extra_list", so the result screen is
        // tested without going through the questionnaire.
        ArrayList<IOLSelectorCalcModel> answers = new ArrayList<>();
        // Each value is the option index chosen for one question, in question order, with one
        // selected option per model.
        int[] picks = {0, 1, 0, 0, 1, 0, 0, 1}; // night driving, computer work and no glasses at all
        for (int pick : picks) {
            IOLSelectorCalcModel model = new IOLSelectorCalcModel();
            model.getSelectedOptionList().add(pick);
            answers.add(model);
        }
        Intent intent = new Intent().putExtra("extra_list", answers);
        Activity r = Robolectric.buildActivity(IOLSelectorCalcResultActivity.class, intent).setup().get();
        RecyclerView list = r.findViewById(R.id.recyclerView);
        // When the answers rule out every lens, the list still holds exactly one row, the
        // monofocal fallback.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = Ui.row(r, R.id.recyclerView, 0).findViewById(R.id.tvItem);
        assertEquals("1. Monofocal IOLs", row.getText().toString());
    }

    @Test
    public void threeStepOptionsFollowAModelWithFewerOptions() {
        Activity a = Robolectric.buildActivity(ThreeStepTestActivity.class).setup().get();
        // Laying out row 1 first makes sure at least two rows are bound before the data shrinks,
        // so the later check proves the extra row was removed.
        Ui.row(a, R.id.recyclerView, 1);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        ThreeStepTestModel one = new ThreeStepTestModel();
        one.getOptionList().add("Right eye");
        ((ThreeStepTestOptionListAdapter) list.getAdapter()).updateData(one);
        Ui.row(a, R.id.recyclerView, 0);
        // getChildCount counts laid-out row views, not adapter items, so it reflects what the list
        // shows after the second layout.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void iolResultsFollowAShorterList() {
        ArrayList<IOLSelectorCalcModel> unanswered = new ArrayList<>();
        // Eight models with no selected options: no answer rules a lens out, so the list has
        // enough rows for position 3 to be laid out.
        for (int i = 0; i < 8; i++) unanswered.add(new IOLSelectorCalcModel());
        Activity r = Robolectric.buildActivity(IOLSelectorCalcResultActivity.class,
                new Intent().putExtra("extra_list", unanswered)).setup().get();
        Ui.row(r, R.id.recyclerView, 3);
        RecyclerView list = r.findViewById(R.id.recyclerView);
        ArrayList<IOLSelectorCalcResultModel> one = new ArrayList<>();
        // The replacement list holds one result built from a string resource and a drawable
        // resource.
        one.add(new IOLSelectorCalcResultModel(r.getString(R.string.edof_iol), R.drawable.ic_iol_edof));
        ((IOLSelectorResultListAdapter) list.getAdapter()).setArrayList(one);
        Ui.row(r, R.id.recyclerView, 0);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void iolSimulationsFollowAShorterList() {
        // The simulation screen needs no intent extras to fill its list.
        Activity s = Robolectric.buildActivity(IOLSelectorSimulationActivity.class).setup().get();
        Ui.row(s, R.id.recyclerView, 0);
        RecyclerView list = s.findViewById(R.id.recyclerView);
        ArrayList<IOLSimulationModel> one = new ArrayList<>();
        one.add(new IOLSimulationModel(s.getString(R.string.edof), R.drawable.ic_iol_edof));
        ((IOLSelectorSimulationListAdapter) list.getAdapter()).setArrayList(one);
        Ui.row(s, R.id.recyclerView, 0);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void toricSimulationStartsFromTheToricImage() {
        Activity s = Robolectric.buildActivity(IOLSelectorSimulationActivity.class).setup().get();
        // Row 4 is the toric lens; clicking it must set both the pre-vision caption and the
        // pre-vision image.
        Ui.row(s, R.id.recyclerView, 4).performClick();
        assertEquals(s.getString(R.string.no_toric_correction), Ui.text(s, R.id.tvPreVision));
        ImageView pre = s.findViewById(R.id.ivPreVision);
        // getCreatedFromResId checks which drawable resource the image came from, which a plain
        // non-null check would not.
        assertEquals(R.drawable.ic_iol_toric, shadowOf(pre.getDrawable()).getCreatedFromResId());
    }
}
