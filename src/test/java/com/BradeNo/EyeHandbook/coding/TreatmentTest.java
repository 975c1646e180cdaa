/*
 * Robolectric tests that walk the treatment screens: the top menu, injections, dry eye products,
 * laser settings, lenses, the pharmacopoeia and fortified drops. Each step starts a screen, waits
 * through loaded for the expected row count, taps a row with tap, which asserts which activity was
 * recorded as started, and then starts that activity from the recorded intent with startFrom.
 * Where a screen only names a bundled HTML file, assertAsset opens it from the app's assets, so a
 * broken link fails the test. Two tests build the detail extras by hand to check how a row's
 * fields choose an image resource or hide the more-info link.
 */
package com.BradeNo.EyeHandbook.coding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesQuestionariesDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.FortifiedEyeDropsActivity;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.FortifiedEyeDropsCategoryActivity;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.FortifiedEyeDropsHtmlActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentDryEyeActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentDryEyeDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentDryEyeDetailListActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentInjectionActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentInjectionDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentInjectionIntravitrealActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLaserSettingActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLaserSettingDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLaserSettingDetailListActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLensesActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLensesDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLensesDetailListActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaDetailListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TreatmentTest extends CodingTestBase {

    /**
     * Finds the screen's rvList and waits until it holds exactly `rows` rows; the wait's
     * description is built from the count, for example "3 rows".
     */
    private static RecyclerView loaded(Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.rvList);
        waitFor(rows + " rows", () -> count(list) == rows);
        return list;
    }

    /** Taps the row and returns the started intent, checking the screen it starts. */
    private static Intent tap(Activity from, View row, Class<?> expected) {
        row.performClick();
        // getNextStartedActivity returns null if the tap started nothing, and then getComponent
        // throws NullPointerException instead of failing the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertAsset(String name) throws Exception {
        // Opening a missing asset throws; read returns -1 for an empty file, so requiring a first
        // byte above zero fails on an empty file and also on one whose first byte is zero.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            assertTrue(name, in.read() > 0);
        }
    }

    private static String body(Activity a, int viewId) {
        // Reads a TextView's text by id on any activity; the cast throws if the id names another
        // kind of view.
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    @Test
    public void treatmentMenuOpensTheBundledPages() throws Exception {
        TretmentActivity menu = start(TretmentActivity.class);
        // Eleven menu rows are expected, and row 3 shows its description line.
        RecyclerView list = loaded(menu, 11);
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.textDesc).getVisibility());
        // Each pair is a row title and the asset file that row should pass as "link" to the shared
        // detail screen; the loop taps each row, checks the link and checks that the file exists.
        String[][] pages = {{"Anesthesia", "anesthesia.htm"}, {"Contact Lens Guide", "ContactLensGuide.htm"},
                {"Dilating Drops", "DilatingDrops.htm"}, {"Specials", "EpiShurcaine.htm"}, {"Walmart $4 list", "WalmartDollarList.htm"}};
        for (String[] page : pages) {
            Intent next = tap(menu, rowShowing(list, R.id.textTitle, page[0]), ReferencesQuestionariesDetailActivity.class);
            assertEquals(page[1], next.getStringExtra("link"));
            assertAsset(page[1]);
        }

        // The injections row opens its own screen, which is started from the recorded intent
        // because tap only returns that intent.
        TretmentInjectionActivity injections = startFrom(tap(menu, rowShowing(list, R.id.textTitle, "Injections"),
                TretmentInjectionActivity.class), TretmentInjectionActivity.class);
        RecyclerView kinds = loaded(injections, 3);
        // Rows 1 and 2 go straight to the detail page, and only their link assets are checked; row
        // 0 leads to the intravitreal submenu.
        assertAsset(tap(injections, row(kinds, 1), TretmentInjectionDetailActivity.class).getStringExtra("link"));
        assertAsset(tap(injections, row(kinds, 2), TretmentInjectionDetailActivity.class).getStringExtra("link"));
        TretmentInjectionIntravitrealActivity intravitreal = startFrom(tap(injections, row(kinds, 0),
                TretmentInjectionIntravitrealActivity.class), TretmentInjectionIntravitrealActivity.class);
        // The intravitreal submenu has two rows, and the first opens the formulas page.
        Intent formulas = tap(intravitreal, row(loaded(intravitreal, 2), 0), TretmentInjectionDetailActivity.class);
        TretmentInjectionDetailActivity page = startFrom(formulas, TretmentInjectionDetailActivity.class);
        assertEquals("Formulas for Intravitreal", page.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/InjectionsFormula.htm",
                shadowOf((WebView) page.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl());
        // The intravitreal asset is checked directly, without a tap that opens it.
        assertAsset("InjectionsIntravitreal.htm");
    }

    @Test
    public void dryEyeTypesProductsAndProductDetailWithItsImage() {
        TretmentDryEyeActivity types = start(TretmentDryEyeActivity.class);
        RecyclerView typeList = loaded(types, 3);
        Intent products = tap(types, rowShowing(typeList, R.id.title, "Artificial Tears"), TretmentDryEyeDetailListActivity.class);
        // Dry eye types pass their id as the String extra "mId", "1" for the tapped type.
        assertEquals("1", products.getStringExtra("mId"));

        TretmentDryEyeDetailListActivity productList = startFrom(products, TretmentDryEyeDetailListActivity.class);
        Intent detail = tap(productList, rowShowing(loaded(productList, 3), R.id.title, "Systane Ultra"), TretmentDryEyeDetailActivity.class);
        TretmentDryEyeDetailActivity product = startFrom(detail, TretmentDryEyeDetailActivity.class);
        assertTrue(body(product, R.id.treatment_dryeyes_details_text).contains("Polyethylene glycol 400 0.4%"));
        // getCreatedFromResId shows which drawable resource the product image was set from.
        assertEquals(R.drawable.systane_ultra, shadowOf(((ImageView) product.findViewById(R.id.treatment_dryeyes_details_image))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dryEyeImageNameLosesExtensionDashesAndBrackets() {
        Bundle extras = new Bundle();
        // The fields go in as mString1 to mString7 in row order; the fourth is the image file
        // name, which carries brackets, a dash and a .jpg extension.
        String[] row = {"5", "3", "Refresh P.M.", "[Refresh]-PM.jpg", "Mineral oil 42.5%, white petrolatum 57.3%", "Preservative free", "$$"};
        for (int i = 0; i < row.length; i++) extras.putString("mString" + (i + 1), row[i]);
        TretmentDryEyeDetailActivity product = start(TretmentDryEyeDetailActivity.class, extras);
        // That file name is expected to resolve to R.drawable.refresh_pm.
        assertEquals(R.drawable.refresh_pm, shadowOf(((ImageView) product.findViewById(R.id.treatment_dryeyes_details_image))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void laserSettingTypesEntriesAndDetail() {
        TretmentLaserSettingActivity types = start(TretmentLaserSettingActivity.class);
        RecyclerView typeList = loaded(types, 4);
        // Four laser types are expected, with trabeculoplasty first.
        assertEquals("Argon Laser Trabeculoplasty (ALT)", text(typeList, 0, R.id.title));
        Intent entries = tap(types, rowShowing(typeList, R.id.title, "Laser Peripheral Iridotomy (LPI)"),
                TretmentLaserSettingDetailListActivity.class);
        TretmentLaserSettingDetailListActivity list = startFrom(entries, TretmentLaserSettingDetailListActivity.class);
        // The chosen type has a single entry, at row 0.
        Intent detail = tap(list, row(loaded(list, 1), 0), TretmentLaserSettingDetailActivity.class);
        // The detail text is composed from the entry's fields, so the wavelength and energy values
        // must appear in it.
        String text = body(startFrom(detail, TretmentLaserSettingDetailActivity.class), R.id.treatment_laser_settings_details_text);
        assertTrue(text.contains("Infrared 1064 nm"));
        assertTrue(text.contains("2-8 mJ"));
        // LPI has no duration or spot size: their headings are left out
        assertTrue(!text.contains("Duration:") && !text.contains("Spot Size:"));
    }

    @Test
    public void lensTypesEntriesAndDetail() {
        TretmentLensesActivity types = start(TretmentLensesActivity.class);
        RecyclerView typeList = loaded(types, 3);
        Intent entries = tap(types, rowShowing(typeList, R.id.title, "Gonioscopy"), TretmentLensesDetailListActivity.class);
        TretmentLensesDetailListActivity list = startFrom(entries, TretmentLensesDetailListActivity.class);
        RecyclerView lenses = loaded(list, 2);
        TretmentLensesDetailActivity lens = startFrom(tap(list, rowShowing(lenses, R.id.title, "Zeiss 4-Mirror"),
                TretmentLensesDetailActivity.class), TretmentLensesDetailActivity.class);
        // The lens detail fills separate title, type and description views from the tapped entry.
        assertEquals("Zeiss 4-Mirror", body(lens, R.id.equip_lenses_title));
        assertEquals("Gonioscopy", body(lens, R.id.equip_lenses_type));
        assertTrue(body(lens, R.id.equip_lenses_desc).startsWith("Flat contact surface"));
    }

    @Test
    public void pharmacopoeiaTypesMedicationsDetailAndMoreInfo() {
        TretmentPharmacopoeiaActivity types = start(TretmentPharmacopoeiaActivity.class);
        RecyclerView typeList = loaded(types, 3);
        // Three pharmacopoeia types are expected, and the anti-glaucoma list holds three drugs.
        Intent meds = tap(types, rowShowing(typeList, R.id.title, "Anti-Glaucoma"), TretmentPharmacopoeiaDetailListActivity.class);
        TretmentPharmacopoeiaDetailListActivity list = startFrom(meds, TretmentPharmacopoeiaDetailListActivity.class);
        Intent detail = tap(list, rowShowing(loaded(list, 3), R.id.title, "Latanoprost (Xalatan)"), TretmentPharmacopoeiaDetailActivity.class);
        TretmentPharmacopoeiaDetailActivity drug = startFrom(detail, TretmentPharmacopoeiaDetailActivity.class);
        assertTrue(body(drug, R.id.treatment_pharmaco_details_text).contains("uveoscleral outflow"));

        drug.findViewById(R.id.treatment_pharmaco_moreinfo_text).performClick();
        // The more-info tap starts WebViewActivity for a result; getNextStartedActivityForResult
        // exposes both the intent and its request code, 200 here.
        org.robolectric.shadows.ShadowActivity.IntentForResult web = shadowOf(drug).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), web.intent.getComponent().getClassName());
        assertEquals(200, web.requestCode);
        // The link and title extras come from the drug that was tapped.
        assertEquals("https://en.wikipedia.org/wiki/Latanoprost", web.intent.getStringExtra("link"));
        assertEquals("Latanoprost (Xalatan)", web.intent.getStringExtra("title"));
    }

    @Test
    public void pharmacopoeiaHidesMoreInfoWhenTheMedicationHasNoLink() {
        Bundle extras = new Bundle();
        String[] row = {"2", "Tobramycin (Tobrex)", "0.3%: 1-2 drops every 4 hours", "Aminoglycoside; binds the 30S ribosomal subunit", "", "", ""};
        // Seven fields go in as mString1 to mString7, and the last three are empty.
        for (int i = 0; i < row.length; i++) extras.putString("mString" + (i + 1), row[i]);
        TretmentPharmacopoeiaDetailActivity drug = start(TretmentPharmacopoeiaDetailActivity.class, extras);
        // With those fields empty the more-info view is INVISIBLE, so it still takes its space,
        // and the details text has no "Info :" part.
        assertEquals(View.INVISIBLE, drug.findViewById(R.id.treatment_pharmaco_moreinfo_text).getVisibility());
        assertTrue(!body(drug, R.id.treatment_pharmaco_details_text).contains("Info :"));
    }

    @Test
    public void fortifiedDropsCategoriesItemsAndItemPage() throws Exception {
        FortifiedEyeDropsActivity drops = start(FortifiedEyeDropsActivity.class);
        RecyclerView groups = loaded(drops, 2);
        Intent category = tap(drops, rowShowing(groups, R.id.textTitle, "Fortified Antifungals"), FortifiedEyeDropsCategoryActivity.class);
        FortifiedEyeDropsCategoryActivity items = startFrom(category, FortifiedEyeDropsCategoryActivity.class);
        // The category screen's action bar title comes from the group that was tapped.
        assertEquals("Fortified Antifungals", items.getSupportActionBar().getTitle());
        Intent page = tap(items, rowShowing(loaded(items, 2), R.id.textTitle, "Voriconazole"), FortifiedEyeDropsHtmlActivity.class);

        AppCompatActivity html = startFrom(page, FortifiedEyeDropsHtmlActivity.class);
        assertEquals("Voriconazole", html.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/Voriconazole.htm",
                shadowOf((WebView) html.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl());
        // Each item page of both groups is checked to exist as an asset, not only the one that was
        // opened.
        for (String name : new String[]{"Aminoglycosides.htm", "Cephalosporins.htm", "Other_Antibiotics.htm", "Amphotericin_B.htm", "Voriconazole.htm"}) {
            assertAsset(name);
        }
    }
}
