/*
 * Shows mixed search results (manual entries, medication entries and local table rows held in
 * GeneralDataHolder) in one RecyclerView list, and opens the matching detail screen when a row is
 * tapped. All rows sit in the shared allListModel list of Object. getItemViewType picks a view
 * type from each element's runtime class, and onCreateViewHolder inflates the same row_search
 * layout into one of three holder classes. onBindViewHolder then sends each holder to a bind
 * method that casts the element back. Local rows are routed by their mType table name, both for
 * the text shown and for which activity and extras a tap launches. Each launch starts the activity
 * from a stored Context and applies the slide transition through a stored Activity, so both must
 * be supplied.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Testing.AmslerGridsActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ColorVisionActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ContrastSensitivityActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DuochromeActivity;
import com.BradeNo.EyeHandbook.activity.Testing.FluoresceinLightActivity;
import com.BradeNo.EyeHandbook.activity.Testing.OKNDrumActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithoutSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PenLightActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenBilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenUnilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.Worth4DotActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesAcronymsDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesClassificationDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDDXDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDiagnosisDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDictionaryDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesEponymsDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesGenticGenesDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesHLADetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesHistoryDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesOpthoMnemonicsDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesStudyDetailSearchActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesVisStandradDVMDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesWorkupsDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.WebDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentDryEyeDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLaserSettingDetailActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaDetailActivity;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsAllListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's list object itself, not a copy, and the three longer constructors
 * append to it with addAll. The caller's list therefore grows too, and building two adapters over
 * the same list would add the same items twice.
 */
public class TestSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created from the context in every constructor and used by onCreateViewHolder to inflate each
     * row.
     */
    private LayoutInflater mInflater;
    /**
     * Each of these three holds the typed list that one constructor appended into allListModel.
     * Binding reads rows only from allListModel, by position.
     */
    private List<ManualListResponse.ManualListModel> manualListModels;
    private List<MedsAllListResponse.MedsListResponse> medsListModels;
    private List<GeneralDataHolder> generalDataHolders;
    /**
     * Element order here is the adapter's position order. Elements of any class may be present,
     * but only the three handled classes get a view type of their own.
     */
    private List<Object> allListModel;

    /**
     * These values are returned by getItemViewType and matched again in onCreateViewHolder, so the
     * two methods must agree on them.
     */
    private final int VIEW_TYPE_MANUAL = 0;
    private final int VIEW_TYPE_MED = 1;
    private final int VIEW_TYPE_LOCAL = 2;

    /**
     * _context builds and starts most intents. activity supplies the slide transition, the Dialog
     * in selectionPopup and the Pref reads and writes.
     */
    private Context _context;
    private Activity activity;

    /**
     * Takes listModels as the whole data set as it stands: nothing is appended and no change
     * notification is sent.
     */
    @SuppressLint("NotifyDataSetChanged")
    public TestSearchListAdapter(Context context, Activity activity, List<Object> listModels) {
        this.mInflater = LayoutInflater.from(context);
        this.allListModel = listModels;
        _context = context;
        this.activity = activity;
    }

    /**
     * Appends manualList after whatever the caller already placed in allListModel, so manual
     * results follow those items, then notifies observers of a full data change.
     */
    public TestSearchListAdapter(Context context, Activity activity, List<Object> allListModel, List<ManualListResponse.ManualListModel> manualList) {
        _context = context;
        this.activity = activity;
        this.allListModel = allListModel;
        this.mInflater = LayoutInflater.from(context);
        this.manualListModels = manualList;
        allListModel.addAll(manualList);
        notifyDataSetChanged();
    }

    /**
     * Of the lists passed here, only medsListModels is stored and appended to the end of
     * allListModel before the full-change notification.
     */
    public TestSearchListAdapter(Context context, Activity activity, List<Object> allListModel, List<ManualListResponse.ManualListModel> manualList, List<MedsAllListResponse.MedsListResponse> medsListModels) {
        _context = context;
        this.activity = activity;
        this.allListModel = allListModel;
        this.mInflater = LayoutInflater.from(context);
        this.medsListModels = medsListModels;
        allListModel.addAll(medsListModels);
        notifyDataSetChanged();
    }

    /**
     * Of the lists passed here, only generalDataHolders is stored and appended to the end of
     * allListModel before the full-change notification.
     */
    public TestSearchListAdapter(Context context, Activity activity, List<Object> allListModel, List<ManualListResponse.ManualListModel> manualList, List<MedsAllListResponse.MedsListResponse> medsListModels, List<GeneralDataHolder> generalDataHolders) {
        _context = context;
        this.activity = activity;
        this.allListModel = allListModel;
        this.mInflater = LayoutInflater.from(context);
        this.generalDataHolders = generalDataHolders;
        allListModel.addAll(generalDataHolders);
        notifyDataSetChanged();
    }

    /**
     * RecyclerView calls this often, and each call writes a debug log line with the current size.
     */
    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one, so the count is 0 rather than a
        // NullPointerException, and the later position lookups see that empty list.
        if (allListModel == null) {
            allListModel = new ArrayList<>();
        }
        Log.d("___", "allListModel.size() : " + allListModel.size());
        return allListModel.size();
    }

    /**
     * Tests the element at the position against each class in turn and maps it to the constants
     * above. For example, a GeneralDataHolder at position 3 gives 2. An element of any other class
     * gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (allListModel.get(position) instanceof ManualListResponse.ManualListModel) {
            return VIEW_TYPE_MANUAL;
        } else if (allListModel.get(position) instanceof MedsAllListResponse.MedsListResponse) {
            return VIEW_TYPE_MED;
        } else if (allListModel.get(position) instanceof GeneralDataHolder) {
            return VIEW_TYPE_LOCAL;
        } else {
            return -1;
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type. onCreateViewHolder pairs each
     * view type with exactly one holder class, so the holder class matches the element class that
     * getItemViewType saw, and the casts inside the bind methods rely on that pairing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ManualListViewHolder) {
            bindManualList(holder, position);
        } else if (holder instanceof MedListViewHolder) {
            bindMedList(holder, position);
        } else if (holder instanceof LocalListViewHolder) {
            bindLocalList(holder, position);
        }
    }

    /**
     * All three view types inflate the same row_search layout. The separate holder classes exist
     * so that onBindViewHolder can tell the row kinds apart. Inflating with attachToRoot false
     * leaves RecyclerView to add the view to the parent itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MANUAL) {
            View view = mInflater.inflate(R.layout.row_search, parent, false);
            return new ManualListViewHolder(view);
        } else if (viewType == VIEW_TYPE_MED) {
            View view = mInflater.inflate(R.layout.row_search, parent, false);
            return new MedListViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOCAL) {
            View view = mInflater.inflate(R.layout.row_search, parent, false);
            return new LocalListViewHolder(view);
        }
        return null;
    }

    /**
     * Looks up the title, subtitle and type TextViews once per inflated row, so binding only sets
     * text and does not search the view tree again.
     */
    public class ManualListViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subTitle;
        TextView type;

        public ManualListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            type = itemView.findViewById(R.id.textType);
            subTitle = itemView.findViewById(R.id.textSubTitle);
        }
    }

    /**
     * Same three lookups as the manual holder, kept as its own class so medication rows are sent
     * to bindMedList.
     */
    public class MedListViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subTitle;
        TextView type;

        public MedListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            type = itemView.findViewById(R.id.textType);
            subTitle = itemView.findViewById(R.id.textSubTitle);
        }
    }

    /**
     * Same three lookups again, kept as its own class so local table rows are sent to
     * bindLocalList.
     */
    public class LocalListViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView subTitle;
        TextView type;

        public LocalListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            subTitle = itemView.findViewById(R.id.textSubTitle);
            type = itemView.findViewById(R.id.textType);
        }
    }

    /**
     * Fills a manual row with the item's name as title, its category name as subtitle and the
     * fixed label "EHB Manual". A new click listener is set on every bind and captures the model
     * from this bind, so a recycled view opens the item it currently shows, not one it showed
     * before.
     */
    private void bindManualList(RecyclerView.ViewHolder holder, int position) {

        ManualListResponse.ManualListModel manualListModel = (ManualListResponse.ManualListModel) allListModel.get(position);

        ((ManualListViewHolder) holder).title.setText(manualListModel.getName());
        ((ManualListViewHolder) holder).subTitle.setText(manualListModel.getCategoryname());
        ((ManualListViewHolder) holder).type.setText("EHB Manual");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a click event with the item name through MyApplication before the detail
                // screen is opened.
                MyApplication.logGoogleAnalyticEvent("Clicked", manualListModel.getName(), "EHB Home:EHB Physician:EHB Manual View", "Meds View");
                Intent intent = new Intent(_context, ManualDetialActivity.class);
                intent.putExtra("title", manualListModel.getName());
                // The "category" extra carries the model's id, not its category name. The
                // receiving screen reads this key under that name.
                intent.putExtra("category", manualListModel.getId());
                intent.putExtra("editorName", manualListModel.getEditor_name());
                _context.startActivity(intent);
                // Called right after startActivity, so the slide_in and slide_out animations
                // replace the default transition for this launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Fills a medication row with its name and the fixed label "Meds". A tap logs the click and
     * opens MedsDetailNewActivity with the name under "title" and the id under "Id".
     */
    private void bindMedList(RecyclerView.ViewHolder holder, int position) {

        MedsAllListResponse.MedsListResponse medsListModel = (MedsAllListResponse.MedsListResponse) allListModel.get(position);

        ((MedListViewHolder) holder).title.setText(medsListModel.getName());
        ((MedListViewHolder) holder).type.setText("Meds");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.logGoogleAnalyticEvent("Clicked", medsListModel.getName(), "EHB Home:Meds View", "Meds View");
                Intent intent = new Intent(_context, MedsDetailNewActivity.class);
                intent.putExtra("title", medsListModel.getName());
                intent.putExtra("Id", medsListModel.getId());
                _context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Works in three passes, each keyed on mType: title and subtitle fields, the category label,
     * then the click destination. mType is read with equals on the field itself, so each local row
     * needs a non-null mType. Example: a "tblHLA" row takes the default branch (title mString1,
     * subtitle mString2), is labelled "Genetics->HLA", and a tap opens ReferencesHLADetailActivity
     * with title2 set to mString1 and title3 set to mString2.
     */
    private void bindLocalList(RecyclerView.ViewHolder holder, int position) {

        // The cast is valid because only a LocalListViewHolder reaches this method, and those are
        // created only for GeneralDataHolder elements.
        GeneralDataHolder generalDataHolder = (GeneralDataHolder) allListModel.get(position);

        // Title and subtitle come from different fields per table. These four tables show mString2
        // and mString3, and the default shows mString1 and mString2.
        if (generalDataHolder.mType.equals("tblEponyms") || generalDataHolder.mType.equals("tblGenetics")
                || generalDataHolder.mType.equals("tblPharmacopoeiaDetail")
                || generalDataHolder.mType.equals("tblMnemonicsDetail")) {
            ((LocalListViewHolder) holder).title.setText(generalDataHolder.mString2);
            ((LocalListViewHolder) holder).subTitle.setText(generalDataHolder.mString3);
        } else if (generalDataHolder.mType.equals("tblDryEyesDetail")) {
            ((LocalListViewHolder) holder).title.setText(generalDataHolder.mString3);
            ((LocalListViewHolder) holder).subTitle.setText(generalDataHolder.mString5);
        } else if (generalDataHolder.mType.equals("tblStudiesReferenceDetail")) {
            ((LocalListViewHolder) holder).title.setText(generalDataHolder.mString3);
            ((LocalListViewHolder) holder).subTitle.setText(generalDataHolder.mString4);
        } else if (generalDataHolder.mType.equals("tblLaserSettingsDetail")) {
            ((LocalListViewHolder) holder).title.setText(generalDataHolder.mString3);
            ((LocalListViewHolder) holder).subTitle.setText(generalDataHolder.mString4);
        } else {
            ((LocalListViewHolder) holder).title.setText(generalDataHolder.mString1);
            ((LocalListViewHolder) holder).subTitle.setText(generalDataHolder.mString2);
        }

        // Turns the table name into a readable category label, using "->" to show a sub-section
        // such as "Treatment->Dry Eyes". An mType that is not listed leaves the type TextView with
        // whatever text it already had.
        if (generalDataHolder.mType.equals("tblAcronyms")) {
            ((LocalListViewHolder) holder).type.setText("Acronyms");
        } else if (generalDataHolder.mType.equals("tblVisionSymptoms")) {
            ((LocalListViewHolder) holder).type.setText("Vision Symptoms");
        } else if (generalDataHolder.mType.equals("tblDDX")) {
            ((LocalListViewHolder) holder).type.setText("DDX");
        } else if (generalDataHolder.mType.equals("tblDMV")) {
            ((LocalListViewHolder) holder).type.setText("Vision Standards->DMV");
        } else if (generalDataHolder.mType.equals("tblDryEyesDetail")) {
            ((LocalListViewHolder) holder).type.setText("Treatment->Dry Eyes");
        } else if (generalDataHolder.mType.equals("tblEponyms")) {
            ((LocalListViewHolder) holder).type.setText("Eponyms");
        } else if (generalDataHolder.mType.equals("tblGenetics")) {
            ((LocalListViewHolder) holder).type.setText("Genetics->Genes And Inheritance");
        } else if (generalDataHolder.mType.equals("tblHLA")) {
            ((LocalListViewHolder) holder).type.setText("Genetics->HLA");
        } else if (generalDataHolder.mType.equals("tblClassificationsDetail")) {
            ((LocalListViewHolder) holder).type.setText("Classifications");
        } else if (generalDataHolder.mType.equals("tblOpthoHistory")) {
            ((LocalListViewHolder) holder).type.setText("History of Ophthalmology");
        } else if (generalDataHolder.mType.equals("tblPharmacopoeiaDetail")) {
            ((LocalListViewHolder) holder).type.setText("Treatment->Pharmacopoeia");
        } else if (generalDataHolder.mType.equals("tblSocieties")) {
            ((LocalListViewHolder) holder).type.setText("Societies");
        } else if (generalDataHolder.mType.equals("tblDictionary")) {
            ((LocalListViewHolder) holder).type.setText("Dictionary");
        } else if (generalDataHolder.mType.equals("tblEHBTesting")) {
            ((LocalListViewHolder) holder).type.setText("Testing");
        } else if (generalDataHolder.mType.equals("tblDiffDiagnosis")) {
            ((LocalListViewHolder) holder).type.setText("Diagnosis");
        } else if (generalDataHolder.mType.equals("tblMeds")) {
            ((LocalListViewHolder) holder).type.setText("Meds");
        } else if (generalDataHolder.mType.equals("tblMnemonicsDetail")) {
            ((LocalListViewHolder) holder).type.setText("Mnemonics");
        } else if (generalDataHolder.mType.equals("tblStudiesReferenceDetail")) {
            ((LocalListViewHolder) holder).type.setText("Studies");
        } else if (generalDataHolder.mType.equals("tblLaserSettingsDetail")) {
            ((LocalListViewHolder) holder).type.setText("Treatment->Laser Settings");
        } else if (generalDataHolder.mType.equals("tblWorkups")) {
            ((LocalListViewHolder) holder).type.setText("Workups");
        }

        // Logs mString1 and mType for every bound local row at error level, which makes them easy
        // to spot in the log.
        Log.e("Type", ":" + generalDataHolder.mString1 + ":" + generalDataHolder.mType);

        // The listener captures generalDataHolder from this bind and checks mType again when
        // tapped. A table name with no branch below makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For acronyms, the first two fields go out as title1 and title2.
                if (generalDataHolder.mType.equals("tblAcronyms")) {
                    Intent intent = new Intent(_context, ReferencesAcronymsDetailActivity.class);
                    intent.putExtra("title1", generalDataHolder.mString1);
                    intent.putExtra("title2", generalDataHolder.mString2);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblVisionSymptoms")) {
                    // Vision symptoms send only mString1, under the key "name".
                    Intent intent = new Intent(_context, VisionSymptomsDetailActivity.class);
                    intent.putExtra("name", generalDataHolder.mString1);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblDDX")) {
                    Intent intent = new Intent(_context, ReferencesDDXDetailActivity.class);
                    intent.putExtra("title1", generalDataHolder.mString1);
                    intent.putExtra("title2", generalDataHolder.mString2);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblDMV")) {
                    // The extra keys are named mString2 and mString3 but carry mString1 and
                    // mString2. The receiving activity reads these key names, so the keys and the
                    // values must stay paired as written.
                    Intent intent = new Intent(_context, ReferencesVisStandradDVMDetailActivity.class);
                    intent.putExtra("mString2", generalDataHolder.mString1);
                    intent.putExtra("mString3", generalDataHolder.mString2);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblDryEyesDetail")) {
                    // The dry-eye screen receives fields 1 to 7 under keys with the same names as
                    // the fields.
                    Intent intent = new Intent(_context, TretmentDryEyeDetailActivity.class);
                    intent.putExtra("mString1", generalDataHolder.mString1);
                    intent.putExtra("mString2", generalDataHolder.mString2);
                    intent.putExtra("mString3", generalDataHolder.mString3);
                    intent.putExtra("mString4", generalDataHolder.mString4);
                    intent.putExtra("mString5", generalDataHolder.mString5);
                    intent.putExtra("mString6", generalDataHolder.mString6);
                    intent.putExtra("mString7", generalDataHolder.mString7);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblEponyms")) {
                    // Eponyms pass fields 1 to 6 as title1 to title6.
                    Intent intent = new Intent(_context, ReferencesEponymsDetailActivity.class);
                    intent.putExtra("title1", generalDataHolder.mString1);
                    intent.putExtra("title2", generalDataHolder.mString2);
                    intent.putExtra("title3", generalDataHolder.mString3);
                    intent.putExtra("title4", generalDataHolder.mString4);
                    intent.putExtra("title5", generalDataHolder.mString5);
                    intent.putExtra("title6", generalDataHolder.mString6);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblGenetics")) {
                    // Genetics rows send fields 2 to 5 only. mString1 is not passed on.
                    Intent intent = new Intent(_context, ReferencesGenticGenesDetailActivity.class);
                    intent.putExtra("title2", generalDataHolder.mString2);
                    intent.putExtra("title3", generalDataHolder.mString3);
                    intent.putExtra("title4", generalDataHolder.mString4);
                    intent.putExtra("title5", generalDataHolder.mString5);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblHLA")) {
                    // The keys are crossed relative to field order: title2 carries mString1 and
                    // title3 carries mString2.
                    Intent intent = new Intent(_context, ReferencesHLADetailActivity.class);
                    intent.putExtra("title3", generalDataHolder.mString2);
                    intent.putExtra("title2", generalDataHolder.mString1);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblClassificationsDetail")) {
                    // Classifications take their link from mString3 and their title from mString1.
                    Intent intent = new Intent(_context, ReferencesClassificationDetailActivity.class);
                    intent.putExtra("title", generalDataHolder.mString1);
                    intent.putExtra("link", generalDataHolder.mString3);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblOpthoHistory")) {
                    Intent intent = new Intent(_context, ReferencesHistoryDetailActivity.class);
                    intent.putExtra("title", generalDataHolder.mString1);
                    intent.putExtra("title1", generalDataHolder.mString2);
                    // title2 joins fields 2 to 5 with blank lines between them. For example,
                    // fields "A", "B", "C" and "D" give "A\n\nB\n\nC\n\nD". Java string
                    // concatenation writes a null field as the text "null".
                    intent.putExtra("title2", generalDataHolder.mString2 + "\n\n" +
                            generalDataHolder.mString3 + "\n\n" +
                            generalDataHolder.mString4 + "\n\n" +
                            generalDataHolder.mString5);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblPharmacopoeiaDetail")) {
                    // Pharmacopoeia entries receive fields 1 to 7 under keys with the same names
                    // as the fields.
                    Intent intent = new Intent(_context, TretmentPharmacopoeiaDetailActivity.class);
                    intent.putExtra("mString1", generalDataHolder.mString1);
                    intent.putExtra("mString2", generalDataHolder.mString2);
                    intent.putExtra("mString3", generalDataHolder.mString3);
                    intent.putExtra("mString4", generalDataHolder.mString4);
                    intent.putExtra("mString5", generalDataHolder.mString5);
                    intent.putExtra("mString6", generalDataHolder.mString6);
                    intent.putExtra("mString7", generalDataHolder.mString7);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblSocieties")) {
                    // Societies open the generic web screen, with mString2 as the link and
                    // mString1 as the title.
                    Intent intent = new Intent(_context, WebDetailActivity.class);
                    intent.putExtra("link", generalDataHolder.mString2);
                    intent.putExtra("title", generalDataHolder.mString1);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblDictionary")) {
                    // The dictionary screen gets only mString1, as title1.
                    Intent intent = new Intent(_context, ReferencesDictionaryDetailActivity.class);
                    intent.putExtra("title1", generalDataHolder.mString1);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblEHBTesting")) {
                    // For testing rows, mString1 picks the tool by an exact, case-sensitive match
                    // on its name. A name that matches no branch opens nothing.
                    if (generalDataHolder.mString1.equals("Amsler Grids")) {
                        Intent intent = new Intent(_context, AmslerGridsActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Color Vision")) {
                        Intent intent = new Intent(_context, ColorVisionActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Contrast Sensitivity Test")) {
                        Intent intent = new Intent(_context, ContrastSensitivityActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Duochrome Test")) {
                        Intent intent = new Intent(_context, DuochromeActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Fluorescein Light")) {
                        Intent intent = new Intent(_context, FluoresceinLightActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("OKN Drum")) {
                        Intent intent = new Intent(_context, OKNDrumActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Peds Fixation Targets")) {

                        // The saved choice is read with default 0. A value of 0 means no choice
                        // has been made, so the popup asks. 1 opens the version with sound and 2
                        // the version without. Any other value opens nothing. The preference is
                        // read again for each comparison.
                        if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 0) {
                            selectionPopup();
                        } else if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 1) {
                            Intent intent = new Intent(_context, PedsFixationTargetsWithSoundActivity.class);
                            // Both fixation-target activities get the same image and audio extras,
                            // whichever branch is taken.
                            intent.putExtra("mImage", "blue_butterfly_2");
                            intent.putExtra("mAudio", "cricket.wav");
                            _context.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 2) {
                            Intent intent = new Intent(_context, PedsFixationTargetsWithoutSoundActivity.class);
                            intent.putExtra("mImage", "blue_butterfly_2");
                            intent.putExtra("mAudio", "cricket.wav");
                            _context.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    } else if (generalDataHolder.mString1.equals("Penlight")) {
                        Intent intent = new Intent(_context, PenLightActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Red Screen Bilateral")) {
                        Intent intent = new Intent(_context, RedScreenBilateralActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Red Screen Unilateral")) {
                        Intent intent = new Intent(_context, RedScreenUnilateralActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (generalDataHolder.mString1.equals("Worth 4 Dot")) {
                        Intent intent = new Intent(_context, Worth4DotActivity.class);
                        _context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                } else if (generalDataHolder.mType.equals("tblDiffDiagnosis")) {
                    // Diagnosis rows pass fields 1 to 7 under keys with the same names as the
                    // fields.
                    Intent intent = new Intent(_context, ReferencesDiagnosisDetailActivity.class);
                    intent.putExtra("mString1", generalDataHolder.mString1);
                    intent.putExtra("mString2", generalDataHolder.mString2);
                    intent.putExtra("mString3", generalDataHolder.mString3);
                    intent.putExtra("mString4", generalDataHolder.mString4);
                    intent.putExtra("mString5", generalDataHolder.mString5);
                    intent.putExtra("mString6", generalDataHolder.mString6);
                    intent.putExtra("mString7", generalDataHolder.mString7);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblMeds")) {
                    // This branch alone builds the intent and calls startActivity through the
                    // activity instead of _context. Its keys are string1 to string6.
                    Intent intent = new Intent(activity, MedsDetailActivity.class);
                    intent.putExtra("string1", generalDataHolder.mString1);
                    intent.putExtra("string2", generalDataHolder.mString2);
                    intent.putExtra("string3", generalDataHolder.mString3);
                    intent.putExtra("string4", generalDataHolder.mString4);
                    intent.putExtra("string5", generalDataHolder.mString5);
                    intent.putExtra("string6", generalDataHolder.mString6);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblMnemonicsDetail")) {
                    // mString2 is sent twice, as "mString2" and as "title".
                    Intent intent = new Intent(_context, ReferencesOpthoMnemonicsDetailActivity.class);
                    intent.putExtra("mString2", generalDataHolder.mString2);
                    intent.putExtra("mString3", generalDataHolder.mString3);
                    intent.putExtra("title", generalDataHolder.mString2);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblStudiesReferenceDetail")) {
                    // Study rows pass fields 2 to 7. mString1 is not sent.
                    Intent intent = new Intent(_context, ReferencesStudyDetailSearchActivity.class);
                    intent.putExtra("mString2", generalDataHolder.mString2);
                    intent.putExtra("mString3", generalDataHolder.mString3);
                    intent.putExtra("mString4", generalDataHolder.mString4);
                    intent.putExtra("mString5", generalDataHolder.mString5);
                    intent.putExtra("mString6", generalDataHolder.mString6);
                    intent.putExtra("mString7", generalDataHolder.mString7);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblLaserSettingsDetail")) {
                    // Laser settings pass all eleven fields, mString1 to mString11, under keys
                    // with the same names as the fields.
                    Intent intent = new Intent(_context, TretmentLaserSettingDetailActivity.class);
                    intent.putExtra("mString1", generalDataHolder.mString1);
                    intent.putExtra("mString2", generalDataHolder.mString2);
                    intent.putExtra("mString3", generalDataHolder.mString3);
                    intent.putExtra("mString4", generalDataHolder.mString4);
                    intent.putExtra("mString5", generalDataHolder.mString5);
                    intent.putExtra("mString6", generalDataHolder.mString6);
                    intent.putExtra("mString7", generalDataHolder.mString7);
                    intent.putExtra("mString8", generalDataHolder.mString8);
                    intent.putExtra("mString9", generalDataHolder.mString9);
                    intent.putExtra("mString10", generalDataHolder.mString10);
                    intent.putExtra("mString11", generalDataHolder.mString11);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (generalDataHolder.mType.equals("tblWorkups")) {
                    // Workups pass only the first two fields.
                    Intent intent = new Intent(_context, ReferencesWorkupsDetailActivity.class);
                    intent.putExtra("mString1", generalDataHolder.mString1);
                    intent.putExtra("mString2", generalDataHolder.mString2);
                    _context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    /**
     * Shows a title-less dialog with three choices. Cancel closes it and saves nothing, so the
     * next tap on the pediatric fixation entry asks again. Either of the other two choices saves a
     * value under PEDS_FIXATION_SEL, which the check in bindLocalList reads on later taps, and
     * then opens the chosen activity with the same extras that check uses.
     */
    public void selectionPopup() {
        // The Dialog is built on the activity, not on _context, since a dialog needs an activity's
        // window to attach to.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ped_fixation);
        TextView texViewWith = (TextView) dialog.findViewById(R.id.texViewWith);
        TextView texViewWithout = (TextView) dialog.findViewById(R.id.texViewWithout);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        texViewWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is not left open on this screen when the
                // new activity starts.
                dialog.dismiss();
                // Saving 1 here matches the "with sound" branch in bindLocalList, so later taps
                // open this activity directly.
                Pref.setIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 1);
                Intent intent = new Intent(_context, PedsFixationTargetsWithSoundActivity.class);
                intent.putExtra("mImage", "blue_butterfly_2");
                intent.putExtra("mAudio", "cricket.wav");
                _context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        texViewWithout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving 2 here matches the "without sound" branch in bindLocalList, so later taps
                // skip the popup and open this activity.
                Pref.setIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 2);
                Intent intent = new Intent(_context, PedsFixationTargetsWithoutSoundActivity.class);
                intent.putExtra("mImage", "blue_butterfly_2");
                intent.putExtra("mAudio", "cricket.wav");
                _context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        // show returns at once. Everything after this point happens in the button listeners above.
        dialog.show();
    }
}
