/*
 * Binds a list of PhysicanListModel items to RecyclerView rows and turns a tap on a row into
 * navigation to another screen. Each row shows the item's name. A click first logs two analytics
 * events built from that item, then compares the item's string id against a fixed chain of ids.
 * The first matching id picks the activity to start, sometimes with extras and extra
 * branch-specific analytics calls. Every matched branch then applies the same slide_in/slide_out
 * transition on the hosting activity, so the adapter needs both a Context and an Activity from its
 * caller.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.EyeDiagram.EyeDiagramActivity;
import com.BradeNo.EyeHandbook.activity.JobCenter.JobCenterListActivity;
import com.BradeNo.EyeHandbook.activity.NewsActivity;
import com.BradeNo.EyeHandbook.activity.Testing.TestingActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.calculator.CalculatorActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.directory.NewDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.equipments.EquipmentsActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.media.MediaActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;
import com.BradeNo.EyeHandbook.activity.patientEducation.PatientEduActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesAcronymsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesClassificationsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDDXActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDiagnosisActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDictionaryActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesEponymsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesGeneticsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesHistoryActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalAndMeetingsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesOpthoMnemonicsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesQuestionariesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesRetinalDrawingsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesShortTopicsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesSocietiesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesSpanishActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesStudiesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesVisionStandardsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesWorkupsActivity;
import com.BradeNo.EyeHandbook.activity.rss.RSSActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentActivity;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.List;

/**
 * Adapter whose rows are plain title rows. The id-to-screen mapping lives entirely in the click
 * listener built in onBindViewHolder, so adding a screen means adding an id branch there and an
 * item with that id in the supplied list.
 */
public class ReferenceAllListAdapter extends RecyclerView.Adapter<ReferenceAllListAdapter.ViewHolder> {

    /**
     * Used to build the inflater and as the source context for most of the navigation intents and
     * startActivity calls.
     */
    Context context;
    /**
     * Needed separately from context because overridePendingTransition is an Activity method and
     * EHBUtil.onGAEvent takes the activity. The ids 34, 100, 101 and 102 also build and start
     * their intents from it.
     */
    Activity activity;
    /**
     * Created once from the constructor's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private LayoutInflater mInflater;
    /**
     * The caller's list is stored by reference and read on every count, bind and click. If the
     * caller edits it, the RecyclerView only sees the change after the matching notify call on
     * this adapter.
     */
    private List<PhysicanListModel> physicanListModels;

    /**
     * All three arguments are kept as given. The list must be non-null, because getItemCount and
     * every bind and click call methods on it. The activity must be non-null for any click, since
     * every matched branch calls overridePendingTransition on it.
     */
    public ReferenceAllListAdapter(Context context,Activity activity, List<PhysicanListModel> physicanListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.physicanListModels = physicanListModels;
        this.context=context;
        this.activity=activity;
    }


    /**
     * Row count is the list size. An empty list shows no rows and never installs a click listener.
     */
    @Override
    public int getItemCount() {
        return physicanListModels.size();
    }

    /**
     * Runs whenever a row is shown or rebound. setOnClickListener replaces the previous listener,
     * so a recycled row only reacts to the item it was last bound to. The listener captures the
     * position value from bind time and reads the list at that index when clicked.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleView.setText(physicanListModels.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both events are logged on every click, before the id dispatch. An id that
                // matches no branch below therefore still produces these two events and nothing
                // else. The item's name fills two of the logFirebaseAnalyticEvent arguments, with
                // "Reference" as the fixed third.
                MyApplication.logFirebaseAnalyticEvent("FAAppear", physicanListModels.get(position).getName(), "Reference", physicanListModels.get(position).getName());
                AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, physicanListModels.get(position).getAnalyticContentValue());


                // Dispatch compares ids as strings with equals, so "013" or " 13" matches nothing.
                // getId() must not return null, or equals throws a NullPointerException before any
                // screen opens. Only the first true branch runs. Because the ids are distinct
                // literals, the order of the chain does not change which screen opens. For
                // example, an item with id "15" fails the tests for "13", "1", "14" and "2" in
                // turn and then opens ReferencesDDXActivity.
                if (physicanListModels.get(position).getId().equals("13")) {
                    Intent categoryIntent = new Intent(context, ReferencesAcronymsActivity.class);
                    context.startActivity(categoryIntent);
                    // Called right after startActivity so the slide animations replace the default
                    // transition for this launch. The same pair of animations follows
                    // startActivity in every branch below.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else

                if (physicanListModels.get(position).getId().equals("1")) {

                    // Branches 1, 2, 3, 4, 5, 6 and 8 log both logGoogleAnalyticEvent and
                    // EHBUtil.onGAEvent before navigating. Most of the reference branches (13 to
                    // 30) log only logGoogleAnalyticEvent.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Calculators", "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Physician:Calculators");

                    Intent categoryIntent = new Intent(context, CalculatorActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else
                if (physicanListModels.get(position).getId().equals("14")) {
                    // The third analytics argument differs by group. The reference screens use the
                    // "References View" path string, while ids 1 to 8 use the shorter physician
                    // path, so reports can tell the two groups apart.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Classifications", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesClassificationsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("2")) {

                    // Same pattern as id "1": the Google event, then the onGAEvent screen string,
                    // then the launch.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Coding", "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Physician:Coding");

                    Intent categoryIntent = new Intent(context, CodingActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                if (physicanListModels.get(position).getId().equals("15")) {
                    // From here to id "30", each reference screen is a separate activity with no
                    // extras. The target class alone decides what content is shown.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "DDX", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesDDXActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }  else

                if (physicanListModels.get(position).getId().equals("16")) {
                    // The label string is written out here rather than taken from getName(), so
                    // renaming an item in the list does not change what this event reports.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Diagnoses You Can't Miss", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesDiagnosisActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("17")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Dictionary", "EHB Home:EHB Physician:References View", "Reference");

                    Intent categoryIntent = new Intent(context, ReferencesDictionaryActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("18")) {
                    // Logs only the Google event, like the other reference ids in this range.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Eponyms", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesEponymsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("3")) {

                    // Equipment follows the id "1" pattern, so the item is counted by both
                    // logGoogleAnalyticEvent and EHBUtil.onGAEvent.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Equipment", "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Physician:Equipment");
                    Intent categoryIntent = new Intent(context, EquipmentsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("4")) {

                    // Eye Atlas opens EyeAtlasListNewActivity with no extras.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Eye Atlas", "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Physician:Eye Atlas");
                    Intent categoryIntent = new Intent(context, EyeAtlasListNewActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("5")) {

                    // The manual screen gets the same two-call logging before launch.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "EHB Manual", "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Physician:EHB Manual");
                    Intent categoryIntent = new Intent(context, ManualActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("35")) {

                    // Only id "35" forwards the item's display name as the "title" extra, so
                    // NewsActivity's heading follows whatever name the list supplies. This branch
                    // logs no branch-specific event.
                    Intent categoryIntent = new Intent(context, NewsActivity.class);
                    categoryIntent.putExtra("title", physicanListModels.get(position).getName());
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("19")) {
                    // Genetics logs only the Google event before opening its screen.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Genetics", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesGeneticsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                if (physicanListModels.get(position).getId().equals("20")) {

                    // Ids 20, 24, 12 and 35 add no event of their own, so their clicks are
                    // recorded only by the two calls at the top of the listener.
                    Intent categoryIntent = new Intent(context, ReferencesHistoryActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("21")) {
                    // The label contains an ampersand and is passed as a plain string argument.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Journals & Meetings", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesJournalAndMeetingsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("6")) {

                    // Meds uses the two-call logging pattern before opening MedsNewActivity.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Meds", "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Physician:Meds");
                    Intent categoryIntent = new Intent(context, MedsNewActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("22")) {
                    // The event label keeps the spelling of the target class name.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Optho Mnemonics", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesOpthoMnemonicsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("23")) {
                    // Questionnaires logs only the Google event.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Questionnaires", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesQuestionariesActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("24")) {

                    // Retinal drawings opens with no extra logging and no extras.
                    Intent categoryIntent = new Intent(context, ReferencesRetinalDrawingsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("8")) {
                    // RSS logs with the physician path and the onGAEvent screen string before
                    // launch.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "RSS", "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Physician:RSS");
                    Intent categoryIntent = new Intent(context, RSSActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("25")) {
                    // Spanish opens its reference screen with no extras.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Spanish", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesSpanishActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("26")) {
                    // Short Topics logs only the Google event.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Short Topics", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesShortTopicsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("27")) {
                    // Societies logs only the Google event.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Societies", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesSocietiesActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("28")) {
                    // Studies logs only the Google event.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Studies", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesStudiesActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else


                if (physicanListModels.get(position).getId().equals("9")) {

                    // Ids 9, 10, 31, 33 and 34 log under the patient path string, which includes a
                    // trailing space. Reports group on that exact text, so trimming it would split
                    // their counts.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Testing", "EHB Home:EHB Patient ", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Patient:Testing");
                    Intent categoryIntent = new Intent(context, TestingActivity.class);
                    // Passes the integer 0 under "from". TestingActivity reads this key to decide
                    // how it was opened. No other branch sets it.
                    categoryIntent.putExtra("from", 0);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("10")) {

                    MyApplication.logGoogleAnalyticEvent("Clicked", "Treatment", "EHB Home:EHB Patient ", "Reference");

                    // Treatment pairs its Google event with the onGAEvent screen string, like id
                    // 9.
                    EHBUtil.onGAEvent(activity, "EHB Patient:Treatment");
                    Intent categoryIntent = new Intent(context, TretmentActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("11")) {

                    // Here onGAEvent runs before logGoogleAnalyticEvent. The two calls are
                    // independent, so the order does not change the navigation.
                    EHBUtil.onGAEvent(activity, "EHB AAO:EyeWiki");

                    MyApplication.logGoogleAnalyticEvent("Clicked", "EyeWiki", "EHB Home:EHB AAO", "Reference");

                    Intent categoryIntent = new Intent(context, EyeWikiActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                if (physicanListModels.get(position).getId().equals("12")) {
                    // Eye diagram opens with no extra logging, so only the top-of-listener events
                    // record it.
                    Intent categoryIntent = new Intent(context, EyeDiagramActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("29")) {
                    // Vision Standards logs only the Google event.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Vision Standards", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesVisionStandardsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("30")) {
                    // Workups logs only the Google event.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Workups", "EHB Home:EHB Physician:References View", "Reference");
                    Intent categoryIntent = new Intent(context, ReferencesWorkupsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("31")) {
                    // Patient Education logs under the patient path and through onGAEvent.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Patient Education", "EHB Home:EHB Patient ", "Reference");
                    EHBUtil.onGAEvent(activity, "EHB Patient:Patient Education");
                    Intent categoryIntent = new Intent(context, PatientEduActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else


                if (physicanListModels.get(position).getId().equals("32")) {

                    // The directory is logged under the bare home path instead of the physician or
                    // patient paths used elsewhere.
                    EHBUtil.onGAEvent(activity, "EHB Directory");


                    MyApplication.logGoogleAnalyticEvent("Clicked", "EHB Directory", "EHB Home", "Reference");

                    Intent categoryIntent = new Intent(context, NewDirectoryActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                if (physicanListModels.get(position).getId().equals("33")) {

                    // Vision Symptoms logs under the patient path with its own onGAEvent string.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Vision Symptoms", "EHB Home:EHB Patient ", "Reference");

                    EHBUtil.onGAEvent(activity, "EHB Patient:Vision Symptoms");
                    Intent categoryIntent = new Intent(context, VisionSymptomsActivity.class);
                    context.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                if (physicanListModels.get(position).getId().equals("34")) {

                    MyApplication.logGoogleAnalyticEvent("Clicked", "Artificial Tears Vademecum", "EHB Home:EHB Patient ", "Reference");

                    // Id "34" opens a generic web screen. Its content comes entirely from the
                    // "link" and "title" extras, both fixed here rather than taken from the item.
                    // The intent is built and started from the activity instead of the stored
                    // context.
                    Intent categoryIntent = new Intent(activity, WebViewActivity.class);
                    categoryIntent.putExtra("link", "http://www.lagrimasartificiales.info/indexen.php");
                    categoryIntent.putExtra("title", "Artificial Tears Vademecum");
                    activity.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }  else
                if (physicanListModels.get(position).getId().equals("100")) {

                    // Ids 100, 101 and 102 start their screens through the activity and log no
                    // event of their own.
                    Intent categoryIntent = new Intent(activity, ForumsListActivity.class);
                    activity.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("101")) {

                    // Media opens with no extras and no branch-specific logging.
                    Intent categoryIntent = new Intent(activity, MediaActivity.class);
                    activity.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else

                if (physicanListModels.get(position).getId().equals("102")) {

                    // Last branch in the chain, with no final else. A click on any id not listed,
                    // such as "7", logs the two top events, starts nothing and plays no
                    // transition.
                    Intent categoryIntent = new Intent(activity, JobCenterListActivity.class);
                    activity.startActivity(categoryIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }


            }
        });
    }

    /**
     * Inflates a fresh row_physician view for a new holder. attachToRoot is false because
     * RecyclerView adds the view to the parent itself, while passing the parent still applies the
     * row's layout parameters.
     */
    @Override
    public ReferenceAllListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ReferenceAllListAdapter.ViewHolder(view);
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Construct it only
     * through onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ViewHolder(View itemView) {
            super(itemView);
            // Looks up the title view once per holder so each bind only sets text. The cast
            // assumes the textTitle view in row_physician is a TextView. A layout without that id
            // leaves titleView null, and the first bind then fails.
            titleView = (TextView) itemView.findViewById(R.id.textTitle);

        }


    }
}
