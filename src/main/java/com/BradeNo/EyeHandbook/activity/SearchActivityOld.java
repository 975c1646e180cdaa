/*
 * Searches many local database tables for one typed term and shows every matching row together in
 * a list. onCreate sets up the toolbar, calls loadInfo to create the DBStore through an MtThread,
 * and then wires the search box in initView. When the keyboard's search action fires, searchData
 * queries each table in a fixed order with a LIKE pattern built around the term. It appends each
 * result set to dbArrayList and builds an HTML table string row by row, ending each row with a
 * breadcrumb path. The combined list is handed to a new SearchListAdapter when it holds any rows,
 * and searchData needs loadInfo to have set dbStore first.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.SearchListAdapter;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class SearchActivityOld extends BaseActivity {

    /**
     * Assigned inside the first VoidFunction of loadInfo, not at construction, so it stays null
     * until that function has run; a search made earlier throws on the first query and ends in the
     * catch block of searchData.
     */
    public DBStore dbStore;

    /**
     * dbList holds only the rows of the most recent query and is replaced by every DBStore call,
     * while dbArrayList is the running total for the whole search; dbArrayList is the one list
     * object given to each adapter, so changing it changes what an existing adapter shows.
     */
    public ArrayList<GeneralDataHolder> dbList, dbArrayList = new ArrayList<GeneralDataHolder>();

    RecyclerView recyclerView;
    SearchListAdapter listAdapter;

    private Toolbar toolbar;
    EditText searchEditText;

    WebView webView;
    /**
     * Rebuilt on every searchData call, starting from the table opening tag and growing as each
     * table adds its rows.
     */
    String html;

    /**
     * Looks views up in the layout that onCreate sets with setContentView, so it must run after
     * that call; the list gets a vertical LinearLayoutManager before any adapter is attached.
     */
    private void initView() {

        webView = findViewById(R.id.ehb_search_web_view);

        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));

        searchEditText = findViewById(R.id.edtTextSearch);


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {

                editable.toString().length();
            }
        });


        // Only the IME search action is consumed; returning false for any other action lets the
        // EditText apply its default handling.
        searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // onEditorAction is called on the UI thread, so runOnUiThread runs this block
                    // at once and the dialog and the whole search run there one after another;
                    // searchData itself dismisses the dialog on both its success and failure
                    // paths.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            progressUtils.showProgressDialog("Please wait...");
                            // The raw box text is passed; with an empty box every pattern becomes
                            // '%%', which matches every non-null value in the searched columns.
                            searchData(searchEditText.getText().toString());

                        }
                    });

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs one query per table in a fixed order, wrapping the term as %term% in every placeholder
     * of each SELECT, and appends each result to dbArrayList. For most tables it also turns the
     * mString1, mString2 and mString3 fields of each returned GeneralDataHolder into an HTML row
     * with a bold heading and a breadcrumb naming where the record sits in the app.
     */
    private void searchData(String etText) {
        // Cleared first so rows from an earlier search are not mixed in; since the current adapter
        // holds this same list, its contents change as soon as this runs.
        dbArrayList.clear();

        try {
            // single quotes are stripped so the term cannot break out of the SQL string literals
            etText = etText.replaceAll("'", "");

            // String.format fills both %s slots with the same pattern; for the term lens the
            // clause becomes Acronym LIKE '%lens%' OR Term LIKE '%lens%'. The table and column
            // names passed before the SQL go to DBStore along with it.
            dbList = dbStore.getRequestedSearchData("tblAcronyms", "Acronym", "Term", String.format("SELECT Acronym, Term FROM tblAcronyms WHERE Acronym LIKE '%s' OR Term LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));

            // Each acronym becomes one cell holding the bold acronym, its term, two breaks and a
            // breadcrumb that ends with the acronym.
            String highlights = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights = highlights + "<tr><td>" + "<b>"
                        + dbList.get(i).mString1 + " </b>: " + dbList.get(i).mString2
                        + "</a>"
                        + "</br>"
                        + "</br>Home->Physician->References->Acronym->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            // Adding each result set right after its query keeps the list in table order: acronyms
            // first, then vision symptoms, and so on down the method.
            dbArrayList.addAll(dbList);
            // Resets html for this search; every later table appends to this string.
            html = "<table border=1>" + highlights;

            // Only Title is selected and matched here, so DBStore gets a single column name before
            // the SQL.
            dbList = dbStore.getRequestedSearchData("tblVisionSymptoms", "Title", String.format("SELECT Title FROM tblVisionSymptoms WHERE Title like '%s' ", "%" + etText + "%"));

            String highlights1 = "";

            for (int i = 0; i < dbList.size(); i++) {
                highlights1 = highlights1 + "<tr><td>"
                        + "<b>" + dbList.get(i).mString1 + "</b>"
                        + "</br>"
                        + "</br>Home->Patient->Vision Symptoms->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            dbArrayList.addAll(dbList);
            html = html + highlights1;
            // Name and Desc are both matched, so a term found only in the description still
            // returns the row.
            dbList = dbStore.getRequestedSearchData("tblDDX", "Name", "Desc", String.format("SELECT Name,Desc FROM tblDDX WHERE Name LIKE '%s' OR Desc LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));
            Log.e("List Size", "--" + dbList.size());
            dbArrayList.addAll(dbList);
            Log.e("tblDDX", "--" + dbArrayList.size());
            String highlights2 = "";

            for (int i = 0; i < dbList.size(); i++) {
                highlights2 = highlights2 +
                        "<tr><td>"
                                + "<b>" + dbList.get(i).mString1 + " </b>"
                                + " : " + dbList.get(i).mString2
                                + "</b>"
                                + "</a>"
                                + "</br>"
                                + "</br>"
                                + "Home->Physician->References->DDX->" + dbList.get(i).mString1
                                + "</td></tr>";
            }
            html = html + highlights1 + highlights2;

            // Name and Description are both matched; the row written below puts the bold name
            // directly before the description with no separator.
            dbList = dbStore.getRequestedSearchData("tblDMV", "Name", "Description", String.format("SELECT Name,Description FROM tblDMV WHERE Name LIKE '%s' OR Description LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblDMV", "--" + dbArrayList.size());

            String highlights3 = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights3 = highlights3 + "<tr><td>" + "<b>"
                        + dbList.get(i).mString1 + " </b>" + dbList.get(i).mString2
                        + "</a>"
                        + "</br>"
                        + "</br>Home->Physician->References->Vision Standards->DMV->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            html = html + highlights3;

            // All seven selected columns are matched, so the format string needs seven copies of
            // the pattern; String.format throws MissingFormatArgumentException when given fewer
            // arguments than %s slots, and that exception ends the search in the catch block.
            dbList = dbStore.getRequestedSearchData("tblDryEyesDetail", "ProductId", "ProductTypeId", "ProductName", "ImageName", "Ingredients", "Preservative", "Cost", String.format("SELECT ProductId,ProductTypeId,ProductName,ImageName,Ingredients,Preservative,Cost FROM tblDryEyesDetail WHERE ProductId LIKE '%s' OR ProductTypeId LIKE '%s' OR ProductName LIKE '%s' OR ImageName LIKE '%s' OR Ingredients LIKE '%s' OR Preservative LIKE '%s' OR Cost LIKE '%s'",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblDryEyesDetail", "--" + dbArrayList.size());
            String highlights4 = "";
            // Each row shows mString1 underlined and bold, then mString2 after the Ingredients
            // label and mString3 after the Preservative label; the breadcrumb ends with mString1
            // and mString2 joined by ->.
            for (int i = 0; i < dbList.size(); i++) {
                highlights4 = highlights4 + "<tr><td>" + "<u>"
                        + "<b> " + dbList.get(i).mString1 + " </b>" + "</u>"
                        + "Ingredients : " + dbList.get(i).mString2
                        + "</b>"
                        + "</a>"
                        + "<b>" + "Preservative : " + dbList.get(i).mString3
                        + "</b>"
                        + "</a>"
                        + "</br>"
                        + "</br>Home->Physician->Treatment->Dry Eyes->" + dbList.get(i).mString1 + "->" + dbList.get(i).mString2
                        + "</td></tr>";
            }
            html = html + highlights4;

            // This table goes through getRequestedSearchDataE with five column names, and all five
            // columns are matched against the pattern.
            dbList = dbStore.getRequestedSearchDataE("tblEponyms", "Id", "Eponym", "Meaning", "Link", "CopyrightLink", String.format("SELECT Id,Eponym,Meaning,Link,CopyrightLink FROM tblEponyms WHERE Id LIKE '%s' OR Eponym LIKE '%s' OR Meaning LIKE '%s' OR Link LIKE '%s' OR CopyrightLink LIKE '%s'", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblEponyms", "--" + dbArrayList.size());
            String highlights5 = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights5 = highlights5 + "<tr><td>" + "<b>"
                        + dbList.get(i).mString1 + ":" + "</b>" + "" + dbList.get(i).mString2
                        + "</br>"
                        + "</br>Home->Physician->References->Eponyms->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            html = html + highlights5;

            // String.format ignores arguments beyond the number of %s slots, so the five
            // placeholders here take the first five copies of the pattern.
            dbList = dbStore.getRequestedSearchDataE("tblGenetics", "Id", "Syndrome", "Gene", "Chromosome", "InheritancePattern", String.format("SELECT Id,Syndrome,Gene,Chromosome,InheritancePattern FROM tblGenetics WHERE Id LIKE '%s' OR Syndrome LIKE '%s' OR Gene LIKE '%s' OR Chromosome LIKE '%s' OR InheritancePattern LIKE '%s'",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblGenetics", "--" + dbArrayList.size());
            String highlights6 = "";
            // Each row labels mString1 as the syndrome, mString2 as the gene and mString3 as the
            // chromosome, and the breadcrumb ends with the syndrome.
            for (int i = 0; i < dbList.size(); i++) {
                highlights6 = highlights6 + "<tr><td>" + "<b>" + "Syndrome:"
                        + "</b>" + dbList.get(i).mString1
                        + " <br>Gene : " + dbList.get(i).mString2
                        + "</a>"
                        + "<br>Chromosome : " + dbList.get(i).mString3
                        + "</a>"
                        + "</br>"
                        + "</br>Home->Physician->References->Genetics->Genes And Inheritance->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            html = html + highlights6;
            // Name and Value are both matched; the row below shows the bold name with a colon,
            // then the value.
            dbList = dbStore.getRequestedSearchData("tblHLA", "Name", "Value", String.format("SELECT Name,Value FROM tblHLA WHERE Name LIKE '%s' OR Value LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblHLA", "--" + dbArrayList.size());
            String highlights7 = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights7 = highlights7 + "<tr><td>" + "<b> "
                        + dbList.get(i).mString1 + " :</b>" + dbList.get(i).mString2
                        + "</br>"
                        + "</br>Home->Physician->References->Genetics->HLA->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            html = html + highlights7;

            // All three selected columns are matched; the rows built below label mString1 as Name
            // and mString2 as Value.
            dbList = dbStore.getRequestedSearchData("tblMnemonicsDetail", "MnemonicId", "Mnemonic", "Description", String.format("SELECT MnemonicId, Mnemonic, Description FROM tblMnemonicsDetail WHERE MnemonicId LIKE '%s' OR Mnemonic LIKE '%s' OR Description LIKE '%s'",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%"));

            dbArrayList.addAll(dbList);

            html = html + highlights7;
            String highlights8 = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights8 = highlights8 + "<tr><td>" + "Name : "
                        + dbList.get(i).mString1
                        + " " + "<b>Value : " + dbList.get(i).mString2
                        + "</b>"
                        + "</a>"
                        + "</br>"
                        + "</br>Home->Physician->References->Ophtho Mnemonics->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            html = html + highlights8;

            // Type is selected but the WHERE clause tests only Title and Description, so a term
            // found only in Type does not return the row.
            dbList = dbStore.getRequestedSearchData("tblClassificationsDetail", "Title", "Type", "Description", String.format("SELECT Title,Type,Description FROM tblClassificationsDetail WHERE Title LIKE '%s' OR Description LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblClassificati", "--" + dbArrayList.size());
            String highlights9 = "";
            for (int i = 0; i < dbList.size(); i++) {
                // The breadcrumb puts mString2 before mString1, so each path ends with the type
                // and then the title.
                highlights9 = highlights9 + "<tr><td>" + "<b>"
                        + dbList.get(i).mString1 + "</b>"
                        + "<br>  Type:" + dbList.get(i).mString2
                        + "<p>"
                        + dbList.get(i).mString3 + "</p>"
                        + "</br>"
                        + "</br>Home->Physician->References->Classifications->" + dbList.get(i).mString2 + "->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            html = html + highlights9;

            // The SQL is joined from several literals with + before String.format fills the five
            // slots; all five columns are matched.
            dbList = dbStore.getRequestedSearchDataO("tblOpthoHistory", "Title", "Info1", "Info2", "Info3", "Info4",
                    String.format("SELECT Title, Info1, Info2, Info3, Info4 from tblOpthoHistory where Title  like '%s' OR Info1" +
                                    " LIKE '%s' " +
                                    "OR Info2 LIKE '%s' " +
                                    "OR Info3 LIKE '%s' " +
                                    "OR Info4 LIKE '%s'",
                            "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%"));

            html = html + highlights9;

            dbArrayList.addAll(dbList);
            Log.e("tblOpthoHistory", "--" + dbArrayList.size());

            String highlights91 = "";
            // These rows are added to html only after the next query has run; that query does not
            // touch html, so the markup keeps the table order.
            for (int i = 0; i < dbList.size(); i++) {
                highlights91 = highlights91 + "<tr><td>" + "<b>"
                        + dbList.get(i).mString1 + " </b>"
                        + ":" + dbList.get(i).mString2
                        + "</br>"
                        + "</br>Home->Physicians->References->History->" + dbList.get(i).mString1
                        + "</td></tr>";
            }

            // All seven selected columns are matched, and the HTML rows show only mString1 and
            // mString2 with a breadcrumb ending in mString1.
            dbList = dbStore.getRequestedSearchData("tblPharmacopoeiaDetail", "PharmaTypeId", "Medication", "Dosage", "MechanismOfAction", "Misc", "Info", "Link", String.format("Select PharmaTypeId, Medication, Dosage, MechanismOfAction, Misc, Info, Link from tblPharmacopoeiaDetail where PharmaTypeId like '%s' or Medication like '%s' or Dosage like '%s' or MechanismOfAction like '%s' or Misc like '%s' or Info like '%s' or Link like '%s'", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%", "%" + etText + "%"));

            html = html + highlights91;

            dbArrayList.addAll(dbList);
            Log.e("Medication", "--" + dbArrayList.size());

            String highlights92 = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights92 = highlights92 + "<tr><td>"
                        + "<b>" + dbList.get(i).mString1 + " </b>"
                        + ":" + dbList.get(i).mString2
                        + "</br>"
                        + "</br>Home - Treatment->Pharmacopoeia->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            // Title and Link are both matched; each row below shows the bold title, a colon and
            // the second field.
            dbList = dbStore.getRequestedSearchData("tblSocieties", "Title", "Link", String.format("SELECT Title, Link from tblSocieties where Title  like '%s' OR Link LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));

            html = html + highlights92;

            dbArrayList.addAll(dbList);
            Log.e("Socities", "--" + dbArrayList.size());

            String highlights93 = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights93 = highlights93 + "<tr><td>"
                        + "<b>" + dbList.get(i).mString1 + " </b>"
                        + ":" + dbList.get(i).mString2
                        + "</br>"
                        + "</br>Home->References->" + " Societies->" + dbList.get(i).mString1
                        + "</td></tr>";
            }
            html = html + highlights93;

            dbList = dbStore.getRequestedSearchData("tblDictionary", "Term", "Definition", String.format("SELECT Term,Definition FROM tblDictionary WHERE  Term like '%s' OR Definition LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblDictionary", "--" + dbArrayList.size());
            String highlights10 = "";
            // Picks the row layout by the second field: TextUtils.isEmpty is true for both null
            // and an empty string, and then the row holds only the bold term and the breadcrumb;
            // otherwise the term is followed by a colon and the definition.
            for (int i = 0; i < dbList.size(); i++) {

                String row;
                if (TextUtils.isEmpty(dbList.get(i).mString2)) {
                    row = "<tr><td>"
                            + "<b>" + dbList.get(i).mString1 + " </b>"
                            + "  </br>"
                            + "</br>Home->Physician->References->Dictionary->" + dbList.get(i).mString1
                            + "</td></tr>";
                    highlights10 = highlights10 + row;
                } else {
                    row = "<tr><td>"
                            + "<b>" + dbList.get(i).mString1 + " :</b>"
                            + "" + dbList.get(i).mString2
                            + "</br>"
                            + "</br>Home->Physician->References->Dictionary->" + dbList.get(i).mString1
                            + "</td></tr>";
                }
                highlights10 = highlights10 + row;
            }
            html = html + highlights10;

            // Only Title is selected and matched; the loop below still picks its row layout by
            // testing mString2 with TextUtils.isEmpty.
            dbList = dbStore.getRequestedSearchData("tblEHBTesting", "Title", String.format("SELECT Title FROM tblEHBTesting WHERE Title LIKE '%s'", "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblEHBTesting", "--" + dbArrayList.size());

            String highlights11 = "";
            for (int i = 0; i < dbList.size(); i++) {

                if (TextUtils.isEmpty(dbList.get(i).mString2)) {
                    highlights11 = highlights11 + "<tr><td>"
                            + "<b> " + dbList.get(i).mString1 + " </b>"
                            + "</br>"
                            + "</br>Home->Physician->Testing->" + dbList.get(i).mString1
                            + "</td></tr>";
                } else {
                    highlights11 = highlights11 + "<tr><td>"
                            + "<b> " + dbList.get(i).mString1 + " :</b>"
                            + dbList.get(i).mString2
                            + "</br>"
                            + "</br>Home->Physician->Testing->" + dbList.get(i).mString1
                            + "</td></tr>";
                }
            }

            html = html + highlights11;

            // Name and Desc are both matched; each row puts the bold name on one line and the
            // description on the next.
            dbList = dbStore.getRequestedSearchData("tblDiffDiagnosis", "Name", "Desc", String.format("SELECT Name,Desc FROM tblDiffDiagnosis WHERE Name LIKE '%s' OR Desc LIKE '%s'", "%" + etText + "%", "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblDiffDiagnosis", "--" + dbArrayList.size());
            String highlights12 = "";
            for (int i = 0; i < dbList.size(); i++) {
                highlights12 = highlights12 + "<tr><td>"
                        + "<b>" + dbList.get(i).mString1 + " </b>" + "<br>"
                        + dbList.get(i).mString2
                        + "</a>"
                        + "</br>"
                        + "</br>Home->Physician->References->Diagnosis->" + dbList.get(i).mString1
                        + "</td></tr>";
            }

            html = html + highlights12;

            // All seven selected columns are matched; rows from this table are added to the list
            // only, and no HTML is built for them.
            dbList = dbStore.getRequestedSearchData("tblStudiesReferenceDetail", "StudiesRefId", "SRTypeId", "NameOfTrial", "Purpose", "Findings", "ClinicalImplication", "Link", String.format("SELECT StudiesRefId,SRTypeId,NameOfTrial,Purpose,Findings,ClinicalImplication,Link FROM tblStudiesReferenceDetail WHERE StudiesRefId LIKE '%s' OR SRTypeId LIKE '%s' OR NameOfTrial LIKE '%s' OR Purpose LIKE '%s' OR Findings LIKE '%s' OR ClinicalImplication LIKE '%s' OR Link LIKE '%s'",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%",
                    "%" + etText + "%"));

            dbArrayList.addAll(dbList);
            Log.e("tblDictionary", "--" + dbArrayList.size());

            // Tests the combined list rather than html, so the toast appears only when every table
            // returned nothing.
            if (dbArrayList.isEmpty()) {
                Toast.makeText(this.activity, "Your search did not match any record. Please try again", Toast.LENGTH_SHORT).show();
            }

            // The empty statement after the condition leaves the else as the only branch that does
            // work: html is left unchanged when it equals one of the three opening strings,
            // ignoring case, and otherwise gets the extra rows and the closing tag.
            if (html.equalsIgnoreCase("<table border=1>")||html.equalsIgnoreCase("<!DOCTYPE html><html><body style=\"font-size:26px\"><table border=2>")||html.equalsIgnoreCase("<!DOCTYPE html><html><body style=\"font-size:20px\"><table border=2>"));
            else
            {
                html = html + highlights12 + "</table>";
            }
            LogM.e("List Size:"+dbList.size());
            LogM.e("DB List Size:"+dbArrayList.size());
            // Dismissed before the list update; runOnUiThread below runs its block at once on the
            // UI thread, so the list is swapped right after the dialog closes.
            progressUtils.dismissProgressDialog();

            // The adapter is only replaced when at least one row was found. With no rows, the
            // existing adapter is kept and told that its shared list is now empty.
            if (dbArrayList.size() > 0) {


                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise, so the adapter is set on the UI thread either way.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // A new adapter is built on every search that returns rows, and it is
                        // passed dbArrayList itself, the list the next search clears.
                        listAdapter = new SearchListAdapter(activity, activity, dbArrayList);
                        recyclerView.setAdapter(listAdapter);
                    }
                });
            } else if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // A failure in any query stops the remaining tables. Rows already added stay in
            // dbArrayList and the adapter is not replaced. The dialog is dismissed here as well,
            // since the dismissal below the table loop is skipped if the exception comes before it.
            e.printStackTrace();
            progressUtils.dismissProgressDialog();
            Toast.makeText(this.activity, "Search could not be completed. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds dbStore through MtThread with two VoidFunctions: f1 creates the DBStore for this
     * activity and f2 has an empty body. Whether f1 has finished by the first search depends on
     * MtThread; until it has, dbStore is null and any search ends in the catch block of
     * searchData.
     */
    public void loadInfo() {

        VoidFunction f1 = new VoidFunction() {
            @Override
            public void Function() {

                dbStore = new DBStore(activity);
            }
        };
        VoidFunction f2 = new VoidFunction() {
            @Override
            public void Function() {
            }
        };
        MtThread thread = new MtThread();
        thread.execute(f1, f2);
    }


    /**
     * Runs the default back handling, then finish and the slide-back animations, the same exit
     * that onOptionsItemSelected uses for the up button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Order matters here: the layout is set before the toolbar lookup and initView, the action bar
     * calls come after setSupportActionBar so they act on this toolbar, and loadInfo starts the
     * database setup before the search box is wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);

        this.toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);

        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Eye Handbook Search");

        loadInfo();


        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up button is handled here; it closes the activity with the same slide-back
        // animation as onBackPressed and returns true to consume the event, while every other
        // item, and a null one, goes to the base class.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
