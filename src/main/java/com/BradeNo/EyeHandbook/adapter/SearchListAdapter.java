/*
 * Shows mixed search results from many reference tables in one RecyclerView list and sends a tap
 * on a row to the detail screen for that row's table. Each GeneralDataHolder carries a table tag
 * in mType plus numbered strings. onBindViewHolder uses that tag to choose which strings become
 * the title and subtitle and which category label appears, and its click listener uses the same
 * tag to pick the target activity and copy strings into intent extras. For the pediatric fixation
 * test, a saved preference chooses between two test screens, and selectionPopup asks once and
 * stores the answer.
 */
package com.BradeNo.EyeHandbook.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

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
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailActivity;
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
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private final LayoutInflater mInflater;
    /**
     * The caller's list is stored as the same reference, not copied, and RecyclerView positions
     * index straight into it, so the caller must notify the adapter after changing it.
     */
    private final ArrayList<GeneralDataHolder> generalDataHolders;
    /**
     * Builds and starts most of the detail intents in the click listener and in selectionPopup.
     */
    Context context;
    /**
     * Hosts the selection dialog, reads and writes the fixation preference, and gets the slide
     * transition after each launch; the tblMeds branch also builds and starts its intent with it.
     */
    Activity activity;

    public SearchListAdapter(Context context, Activity activity, ArrayList<GeneralDataHolder> subClassification) {
        mInflater = LayoutInflater.from(context);
        this.generalDataHolders = subClassification;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One row per holder, with no header or footer rows; an empty list shows no rows.
        return generalDataHolders.size();
    }

    /**
     * Asks which pediatric fixation screen to use, saves the answer under PEDS_FIXATION_SEL and
     * opens that screen; it is called from the click listener only while no choice is stored.
     */
    public void selectionPopup() {
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since Android only accepts window feature requests
        // before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ped_fixation);

        // These lookups assume dialog_ped_fixation has views with these ids; a missing id gives
        // null and the setOnClickListener call for it would throw.
        TextView withView = (TextView) dialog.findViewById(R.id.texViewWith);
        TextView withoutView = (TextView) dialog.findViewById(R.id.texViewWithout);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling saves nothing, so the next tap on Peds Fixation Targets opens this
                // dialog again.
                dialog.dismiss();
            }
        });

        withView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, then choice 1 is saved, so later taps on Peds Fixation
                // Targets skip this dialog and open the with-sound screen directly.
                dialog.dismiss();
                Pref.setIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 1);
                Intent intent = new Intent(context, PedsFixationTargetsWithSoundActivity.class);
                // Same image and audio extras as the direct launches in the click listener; keep
                // the three places in step if these values change.
                intent.putExtra("mImage", "blue_butterfly_2");
                intent.putExtra("mAudio", "cricket.wav");
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        withoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Choice 2 makes later taps open the without-sound screen, which still gets the
                // same image and audio extras as the with-sound path.
                Pref.setIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 2);
                Intent intent = new Intent(context, PedsFixationTargetsWithoutSoundActivity.class);
                intent.putExtra("mImage", "blue_butterfly_2");
                intent.putExtra("mAudio", "cricket.wav");
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // show does not wait for a choice; the choice is acted on only inside the listeners above.
        dialog.show();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // data is final so the click listener below captures this row's holder; the listener is
        // replaced on every bind, so a recycled view never keeps an older row's target.
        final GeneralDataHolder data = generalDataHolders.get(position);
        // Picks which numbered strings fill the title and subtitle. Eponyms, genetics,
        // pharmacopoeia and mnemonics rows show mString2 over mString3; for example, a
        // tblDryEyesDetail row shows mString3 as title and mString5 as subtitle. mType must not be
        // null, since each test calls equals on it.
        if (data.mType.equals("tblEponyms") || data.mType.equals("tblGenetics") ||
                data.mType.equals("tblPharmacopoeiaDetail") || data.mType.equals("tblMnemonicsDetail")) {
            holder.titleView.setText(data.mString2);
            holder.subTitleView.setText(data.mString3);
        } else if (data.mType.equals("tblDryEyesDetail")) {
            holder.titleView.setText(data.mString3);
            holder.subTitleView.setText(data.mString5);
        } else if (data.mType.equals("tblStudiesReferenceDetail")) {
            holder.titleView.setText(data.mString3);
            holder.subTitleView.setText(data.mString4);
        } else if (data.mType.equals("tblLaserSettingsDetail")) {
            holder.titleView.setText(data.mString3);
            holder.subTitleView.setText(data.mString4);
        } else {
            holder.titleView.setText(data.mString1);
            holder.subTitleView.setText(data.mString2);
        }

        // Sets the category label on the row. A type with no branch here leaves typeView as it
        // was, so a new result type needs a label here, plus a title rule above and a click branch
        // below.
        if (data.mType.equals("tblAcronyms")) {
            holder.typeView.setText("Acronyms");
        } else if (data.mType.equals("tblVisionSymptoms")) {
            holder.typeView.setText("Vision Symptoms");
        } else if (data.mType.equals("tblDDX")) {
            holder.typeView.setText("DDX");
        } else if (data.mType.equals("tblDMV")) {
            holder.typeView.setText("Vision Standards->DMV");
        } else if (data.mType.equals("tblDryEyesDetail")) {
            holder.typeView.setText("Treatment->Dry Eyes");
        } else if (data.mType.equals("tblEponyms")) {
            holder.typeView.setText("Eponyms");
        } else if (data.mType.equals("tblGenetics")) {
            holder.typeView.setText("Genetics->Genes And Inheritance");
        } else if (data.mType.equals("tblHLA")) {
            holder.typeView.setText("Genetics->HLA");
        } else if (data.mType.equals("tblClassificationsDetail")) {
            holder.typeView.setText("Classifications");
        } else if (data.mType.equals("tblOpthoHistory")) {
            holder.typeView.setText("History of Ophthalmology");
        } else if (data.mType.equals("tblPharmacopoeiaDetail")) {
            holder.typeView.setText("Treatment->Pharmacopoeia");
        } else if (data.mType.equals("tblSocieties")) {
            holder.typeView.setText("Societies");
        } else if (data.mType.equals("tblDictionary")) {
            holder.typeView.setText("Dictionary");
        } else if (data.mType.equals("tblEHBTesting")) {
            holder.typeView.setText("Testing");
        } else if (data.mType.equals("tblDiffDiagnosis")) {
            holder.typeView.setText("Diagnosis");
        } else if (data.mType.equals("tblMeds")) {
            holder.typeView.setText("Meds");
        } else if (data.mType.equals("tblMnemonicsDetail")) {
            holder.typeView.setText("Mnemonics");
        } else if (data.mType.equals("tblStudiesReferenceDetail")) {
            holder.typeView.setText("Studies");
        } else if (data.mType.equals("tblLaserSettingsDetail")) {
            holder.typeView.setText("Treatment->Laser Settings");
        } else if (data.mType.equals("tblWorkups")) {
            holder.typeView.setText("Workups");
        }

        // Writes each bound row's mString1 and mType to the log at error level under the tag Type,
        // on every bind, scrolling included.
        Log.e("Type", ":" + data.mString1 + ":" + data.mType);


        // Uses the same mType tags as the labels above; a type with no branch below makes the tap
        // do nothing. After each launch, overridePendingTransition runs so the new screen slides
        // in.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.mType.equals("tblAcronyms")) {
                    // Each extra key is the name the detail activity reads, not the name of the
                    // source field, so keys must stay as written even where they do not match the
                    // field.
                    Intent intent = new Intent(context, ReferencesAcronymsDetailActivity.class);
                    intent.putExtra("title1", data.mString1);
                    intent.putExtra("title2", data.mString2);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblVisionSymptoms")) {
                    Intent intent = new Intent(context, VisionSymptomsDetailActivity.class);
                    intent.putExtra("name", data.mString1);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblDDX")) {
                    Intent intent = new Intent(context, ReferencesDDXDetailActivity.class);
                    intent.putExtra("title1", data.mString1);
                    intent.putExtra("title2", data.mString2);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblDMV")) {
                    // The DMV screen gets mString1 under the key mString2 and mString2 under
                    // mString3, one step off from the field names.
                    Intent intent = new Intent(context, ReferencesVisStandradDVMDetailActivity.class);
                    intent.putExtra("mString2", data.mString1);
                    intent.putExtra("mString3", data.mString2);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblDryEyesDetail")) {
                    // Dry eyes, pharmacopoeia and diagnosis rows pass mString1 to mString7, each
                    // under its own field name.
                    Intent intent = new Intent(context, TretmentDryEyeDetailActivity.class);
                    intent.putExtra("mString1", data.mString1);
                    intent.putExtra("mString2", data.mString2);
                    intent.putExtra("mString3", data.mString3);
                    intent.putExtra("mString4", data.mString4);
                    intent.putExtra("mString5", data.mString5);
                    intent.putExtra("mString6", data.mString6);
                    intent.putExtra("mString7", data.mString7);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblEponyms")) {
                    Intent intent = new Intent(context, ReferencesEponymsDetailActivity.class);
                    intent.putExtra("title1", data.mString1);
                    intent.putExtra("title2", data.mString2);
                    intent.putExtra("title3", data.mString3);
                    intent.putExtra("title4", data.mString4);
                    intent.putExtra("title5", data.mString5);
                    intent.putExtra("title6", data.mString6);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblGenetics")) {
                    // Genetics rows send mString2 to mString5 only; mString1 is not passed.
                    Intent intent = new Intent(context, ReferencesGenticGenesDetailActivity.class);
                    intent.putExtra("title2", data.mString2);
                    intent.putExtra("title3", data.mString3);
                    intent.putExtra("title4", data.mString4);
                    intent.putExtra("title5", data.mString5);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblHLA")) {
                    // HLA reverses the order: mString1 goes as title2 and mString2 as title3.
                    Intent intent = new Intent(context, ReferencesHLADetailActivity.class);
                    intent.putExtra("title3", data.mString2);
                    intent.putExtra("title2", data.mString1);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblClassificationsDetail")) {
                    Intent intent = new Intent(context, ReferencesClassificationDetailActivity.class);
                    intent.putExtra("title", data.mString1);
                    // The classification link comes from mString3, while the row's subtitle shows
                    // mString2.
                    intent.putExtra("link", data.mString3);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblOpthoHistory")) {
                    Intent intent = new Intent(context, ReferencesHistoryDetailActivity.class);
                    intent.putExtra("title", data.mString1);
                    intent.putExtra("title1", data.mString2);
                    // title2 joins mString2 to mString5 with a blank line between each pair; for
                    // strings A, B, C, D it becomes A, blank line, B, blank line, C, blank line,
                    // D. mString2 is also sent alone as title1.
                    intent.putExtra("title2", data.mString2 + "\n\n" + data.mString3 + "\n\n" + data.mString4 + "\n\n" + data.mString5);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblPharmacopoeiaDetail")) {
                    Intent intent = new Intent(context, TretmentPharmacopoeiaDetailActivity.class);
                    intent.putExtra("mString1", data.mString1);
                    intent.putExtra("mString2", data.mString2);
                    intent.putExtra("mString3", data.mString3);
                    intent.putExtra("mString4", data.mString4);
                    intent.putExtra("mString5", data.mString5);
                    intent.putExtra("mString6", data.mString6);
                    intent.putExtra("mString7", data.mString7);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (data.mType.equals("tblSocieties")) {
                    // Societies rows open a web screen with mString2 as the link and mString1 as
                    // the title.
                    Intent intent = new Intent(context, WebDetailActivity.class);
                    intent.putExtra("link", data.mString2);
                    intent.putExtra("title", data.mString1);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblDictionary")) {
                    Intent intent = new Intent(context, ReferencesDictionaryDetailActivity.class);
                    intent.putExtra("title1", data.mString1);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblEHBTesting")) {
                    // Testing rows are routed by their exact title in mString1, which must match
                    // these literals character for character; any other title does nothing.
                    if (data.mString1.equals("Amsler Grids")) {
                        Intent intent = new Intent(context, AmslerGridsActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Color Vision")) {
                        Intent intent = new Intent(context, ColorVisionActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Contrast Sensitivity Test")) {
                        Intent intent = new Intent(context, ContrastSensitivityActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Duochrome Test")) {
                        Intent intent = new Intent(context, DuochromeActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Fluorescein Light")) {
                        Intent intent = new Intent(context, FluoresceinLightActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("OKN Drum")) {
                        Intent intent = new Intent(context, OKNDrumActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Peds Fixation Targets")) {
                        // The saved choice picks the screen. 0, the default when nothing is
                        // stored, opens selectionPopup; 1 opens the with-sound screen and 2 the
                        // without-sound one. Any other stored value does nothing. The preference
                        // is read again for each comparison.
                        if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 0) {
                            selectionPopup();
                        } else if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 1) {
                            Intent intent = new Intent(context, PedsFixationTargetsWithSoundActivity.class);
                            intent.putExtra("mImage", "blue_butterfly_2");
                            intent.putExtra("mAudio", "cricket.wav");
                            context.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 2) {
                            Intent intent = new Intent(context, PedsFixationTargetsWithoutSoundActivity.class);
                            intent.putExtra("mImage", "blue_butterfly_2");
                            intent.putExtra("mAudio", "cricket.wav");
                            context.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    } else if (data.mString1.equals("Penlight")) {
                        Intent intent = new Intent(context, PenLightActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Red Screen Bilateral")) {
                        Intent intent = new Intent(context, RedScreenBilateralActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Red Screen Unilateral")) {
                        Intent intent = new Intent(context, RedScreenUnilateralActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (data.mString1.equals("Worth 4 Dot")) {
                        Intent intent = new Intent(context, Worth4DotActivity.class);
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                } else if (data.mType.equals("tblDiffDiagnosis")) {
                    Intent intent = new Intent(context, ReferencesDiagnosisDetailActivity.class);
                    intent.putExtra("mString1", data.mString1);
                    intent.putExtra("mString2", data.mString2);
                    intent.putExtra("mString3", data.mString3);
                    intent.putExtra("mString4", data.mString4);
                    intent.putExtra("mString5", data.mString5);
                    intent.putExtra("mString6", data.mString6);
                    intent.putExtra("mString7", data.mString7);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblMeds")) {
                    // Meds rows build and start the intent from activity rather than context, and
                    // use the keys string1 to string6.
                    Intent intent = new Intent(activity, MedsDetailActivity.class);
                    intent.putExtra("string1", data.mString1);
                    intent.putExtra("string2", data.mString2);
                    intent.putExtra("string3", data.mString3);
                    intent.putExtra("string4", data.mString4);
                    intent.putExtra("string5", data.mString5);
                    intent.putExtra("string6", data.mString6);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblMnemonicsDetail")) {
                    Intent intent = new Intent(context, ReferencesOpthoMnemonicsDetailActivity.class);
                    // mString2 is sent twice, as mString2 and as title.
                    intent.putExtra("mString2", data.mString2);
                    intent.putExtra("mString3", data.mString3);
                    intent.putExtra("title", data.mString2);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblStudiesReferenceDetail")) {
                    // Studies rows send mString2 to mString7; mString1 is left out.
                    Intent intent = new Intent(context, ReferencesStudyDetailSearchActivity.class);
                    intent.putExtra("mString2", data.mString2);
                    intent.putExtra("mString3", data.mString3);
                    intent.putExtra("mString4", data.mString4);
                    intent.putExtra("mString5", data.mString5);
                    intent.putExtra("mString6", data.mString6);
                    intent.putExtra("mString7", data.mString7);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (data.mType.equals("tblLaserSettingsDetail")) {
                    // Laser settings rows carry the most data, mString1 through mString11, each
                    // under its own field name.
                    Intent intent = new Intent(context, TretmentLaserSettingDetailActivity.class);
                    intent.putExtra("mString1", data.mString1);
                    intent.putExtra("mString2", data.mString2);
                    intent.putExtra("mString3", data.mString3);
                    intent.putExtra("mString4", data.mString4);
                    intent.putExtra("mString5", data.mString5);
                    intent.putExtra("mString6", data.mString6);
                    intent.putExtra("mString7", data.mString7);
                    intent.putExtra("mString8", data.mString8);
                    intent.putExtra("mString9", data.mString9);
                    intent.putExtra("mString10", data.mString10);
                    intent.putExtra("mString11", data.mString11);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (data.mType.equals("tblWorkups")) {
                    // Workups pass only the first two strings, under their own field names.
                    Intent intent = new Intent(context, ReferencesWorkupsDetailActivity.class);
                    intent.putExtra("mString1", data.mString1);
                    intent.putExtra("mString2", data.mString2);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

    }

    /**
     * viewType is ignored, so every row uses the one row_search layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent lets the row's layout params resolve; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.row_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Holds the three text views of row_search, found once per created row so onBindViewHolder
     * needs no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subTitleView;
        TextView typeView;

        ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in row_search; a missing one leaves its field null and binding
            // would then throw.
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            subTitleView = (TextView) itemView.findViewById(R.id.textSubTitle);
            typeView = (TextView) itemView.findViewById(R.id.textType);
        }
    }
}
