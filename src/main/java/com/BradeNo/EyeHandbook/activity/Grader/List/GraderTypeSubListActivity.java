/*
 * Shows the graders inside one category and sends each tap to the matching grader screen.
 * initComponent reads the GraderListModel passed under "extra_model" into graderModel.
 * setUpRecyclerView then asks GraderHelper.getGraderSubTypeList for that model's grader type and
 * shows the result in a vertical RecyclerView, with this activity as click listener. The toolbar
 * title is taken from the same model. A tapped row goes to goToGraderDetail, which maps its
 * GraderType to an activity class and starts it. GraderType.GOVC maps back to this same activity,
 * which gives one more level of nested list.
 */
package com.BradeNo.EyeHandbook.activity.Grader.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.GraderType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.CIRHGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.CUGGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.DEDGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.EKCGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.FDGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.KCGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.MCTGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.OSBDCGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.OSSNGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.PterygiumGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.TrachomaGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.VKCGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.XerophthalmiaGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.JMSODGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.NMODGGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.RCSGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.RMODGGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.SHSGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.SNGGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.SSGGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.SSGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Glaucoma.VHGGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Helper.GraderHelper;
import com.BradeNo.EyeHandbook.activity.Grader.List.A_model.GraderListModel;
import com.BradeNo.EyeHandbook.activity.Grader.List.Adapter.GraderTypeListAdapter;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.BETTSGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.GLOCPGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.GOVC.GOVCHLGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.GOVC.GOVCNORGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.GOVHGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.HGSGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.MyopiaGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.NystagmusGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.SWGGACCGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Misc.SWGGACFGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Neuro.RAPDGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Neuro.SOPGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.BPEISGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.CSGKCGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.EUGOGOGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.GRGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.LevatorGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.MTAOGGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.PtosisGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Oculoplasty.WNTOGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.BCAGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.DrusenGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.EMSGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.GCSCRGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.HRWMGCGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.ICDSSDRGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.ICRBGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.IDMCESSGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.KWBCHRGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.MGCSMHGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.PVRGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.RECSRGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.ROPGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Retina.VMTGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Strabismus.GFOGraderActivity;
import com.BradeNo.EyeHandbook.activity.Grader.Strabismus.SOPKCGraderActivity;

import java.util.ArrayList;

/**
 * Uses the same layout and adapter as GraderTypeListActivity. It differs only in where its rows
 * come from and in how a tap is dispatched.
 */
public class GraderTypeSubListActivity extends BaseActivity implements GraderTypeListAdapter.GraderTypeListAdapterListener {
    private RecyclerView rvList;
    /**
     * This is the parent entry the screen was opened for. It is set only in initComponent, and
     * setUpRecyclerView and initToolbar both dereference it without a null check, so the launching
     * intent must carry "extra_model".
     */
    private GraderListModel graderModel;

    /**
     * Compares model.getGrader() against each GraderType in turn, and the first match picks the
     * target class. For example, an entry whose grader is GraderType.KC passes the MCT through FD
     * checks and gets an Intent for KCGraderActivity. Only the GOVC branch adds an extra, and
     * every other branch starts its activity with no data attached.
     */
    private void goToGraderDetail(GraderListModel model) {
        // This stays null when no branch matches, and the check after the chain depends on that.
        Intent destinationIntent = null;

        // Branches follow the packages of the target classes: Cornea first, then Glaucoma, Retina,
        // Oculoplasty, Neuro, Strabismus and Misc. A new grader type needs both a branch here and
        // an import of its activity.
        if(model.getGrader() == GraderType.MCT) {
            destinationIntent = new Intent(this, MCTGraderActivity.class);
        } else if (model.getGrader() == GraderType.trachoma) {
            destinationIntent = new Intent(this, TrachomaGraderActivity.class);
        } else if (model.getGrader() == GraderType.xerophthalmia) {
            destinationIntent = new Intent(this, XerophthalmiaGraderActivity.class);
        } else if (model.getGrader() == GraderType.CUG) {
            destinationIntent = new Intent(this, CUGGraderActivity.class);
        } else if (model.getGrader() == GraderType.pterygium) {
            destinationIntent = new Intent(this, PterygiumGraderActivity.class);
        } else if (model.getGrader() == GraderType.FD) {
            destinationIntent = new Intent(this, FDGraderActivity.class);
        } else if (model.getGrader() == GraderType.KC) {
            destinationIntent = new Intent(this, KCGraderActivity.class);
        } else if (model.getGrader() == GraderType.EKC) {
            destinationIntent = new Intent(this, EKCGraderActivity.class);
        } else if (model.getGrader() == GraderType.VKC) {
            destinationIntent = new Intent(this, VKCGraderActivity.class);
        } else if (model.getGrader() == GraderType.CIRH) {
            destinationIntent = new Intent(this, CIRHGraderActivity.class);
        } else if (model.getGrader() == GraderType.OSBDC) {
            destinationIntent = new Intent(this, OSBDCGraderActivity.class);
        } else if (model.getGrader() == GraderType.DED) {
            destinationIntent = new Intent(this, DEDGraderActivity.class);
        } else if (model.getGrader() == GraderType.OSSN) {
            destinationIntent = new Intent(this, OSSNGraderActivity.class);
        } else if (model.getGrader() == GraderType.SSG) {
            // Glaucoma graders start here, from SSG through SNG.
            destinationIntent = new Intent(this, SSGGraderActivity.class);
        } else if (model.getGrader() == GraderType.RCS) {
            destinationIntent = new Intent(this, RCSGraderActivity.class);
        } else if (model.getGrader() == GraderType.SS) {
            destinationIntent = new Intent(this, SSGraderActivity.class);
        } else if (model.getGrader() == GraderType.SHS) {
            destinationIntent = new Intent(this, SHSGraderActivity.class);
        } else if (model.getGrader() == GraderType.VHG) {
            destinationIntent = new Intent(this, VHGGraderActivity.class);
        } else if (model.getGrader() == GraderType.RMODG) {
            destinationIntent = new Intent(this, RMODGGraderActivity.class);
        } else if (model.getGrader() == GraderType.NMODG) {
            destinationIntent = new Intent(this, NMODGGraderActivity.class);
        } else if (model.getGrader() == GraderType.JMSOD) {
            destinationIntent = new Intent(this, JMSODGraderActivity.class);
        } else if (model.getGrader() == GraderType.SNG) {
            destinationIntent = new Intent(this, SNGGraderActivity.class);
        } else if (model.getGrader() == GraderType.ROP) {
            // Retina graders start here, from ROP through EMS.
            destinationIntent = new Intent(this, ROPGraderActivity.class);
        } else if (model.getGrader() == GraderType.ICDSSDR) {
            destinationIntent = new Intent(this, ICDSSDRGraderActivity.class);
        } else if (model.getGrader() == GraderType.IDMCESS) {
            destinationIntent = new Intent(this, IDMCESSGraderActivity.class);
        } else if (model.getGrader() == GraderType.KWBCHR) {
            destinationIntent = new Intent(this, KWBCHRGraderActivity.class);
        } else if (model.getGrader() == GraderType.HRWMGC) {
            destinationIntent = new Intent(this, HRWMGCGraderActivity.class);
        } else if (model.getGrader() == GraderType.PVR) {
            destinationIntent = new Intent(this, PVRGraderActivity.class);
        } else if (model.getGrader() == GraderType.VMT) {
            destinationIntent = new Intent(this, VMTGraderActivity.class);
        } else if (model.getGrader() == GraderType.GCSCR) {
            destinationIntent = new Intent(this, GCSCRGraderActivity.class);
        } else if (model.getGrader() == GraderType.drusen) {
            destinationIntent = new Intent(this, DrusenGraderActivity.class);
        } else if (model.getGrader() == GraderType.RECSR) {
            destinationIntent = new Intent(this, RECSRGraderActivity.class);
        } else if (model.getGrader() == GraderType.ICRB) {
            destinationIntent = new Intent(this, ICRBGraderActivity.class);
        } else if (model.getGrader() == GraderType.MGCSMH) {
            destinationIntent = new Intent(this, MGCSMHGraderActivity.class);
        } else if (model.getGrader() == GraderType.BCA) {
            destinationIntent = new Intent(this, BCAGraderActivity.class);
        } else if (model.getGrader() == GraderType.EMS) {
            destinationIntent = new Intent(this, EMSGraderActivity.class);
        } else if (model.getGrader() == GraderType.WNTO) {
            // Oculoplasty graders start here, from WNTO through GR.
            destinationIntent = new Intent(this, WNTOGraderActivity.class);
        } else if (model.getGrader() == GraderType.MTAOG) {
            destinationIntent = new Intent(this, MTAOGGraderActivity.class);
        } else if (model.getGrader() == GraderType.EUGOGO) {
            destinationIntent = new Intent(this, EUGOGOGraderActivity.class);
        } else if (model.getGrader() == GraderType.ptosis) {
            destinationIntent = new Intent(this, PtosisGraderActivity.class);
        } else if (model.getGrader() == GraderType.levator) {
            destinationIntent = new Intent(this, LevatorGraderActivity.class);
        } else if (model.getGrader() == GraderType.BPEIS) {
            destinationIntent = new Intent(this, BPEISGraderActivity.class);
        } else if (model.getGrader() == GraderType.CSGKC) {
            destinationIntent = new Intent(this, CSGKCGraderActivity.class);
        } else if (model.getGrader() == GraderType.GR) {
            destinationIntent = new Intent(this, GRGraderActivity.class);
        } else if (model.getGrader() == GraderType.SOP) {
            // Neuro graders (SOP, RAPD) come first, followed by the Strabismus graders (SOPKC,
            // GFO).
            destinationIntent = new Intent(this, SOPGraderActivity.class);
        } else if (model.getGrader() == GraderType.RAPD) {
            destinationIntent = new Intent(this, RAPDGraderActivity.class);
        } else if (model.getGrader() == GraderType.SOPKC) {
            destinationIntent = new Intent(this, SOPKCGraderActivity.class);
        } else if (model.getGrader() == GraderType.GFO) {
            destinationIntent = new Intent(this, GFOGraderActivity.class);
        } else if (model.getGrader() == GraderType.myopia) {
            // Misc graders start here and run to the end of the chain, including GOVC and its two
            // follow-up types.
            destinationIntent = new Intent(this, MyopiaGraderActivity.class);
        } else if (model.getGrader() == GraderType.BETTS) {
            destinationIntent = new Intent(this, BETTSGraderActivity.class);
        } else if (model.getGrader() == GraderType.GLOCP) {
            destinationIntent = new Intent(this, GLOCPGraderActivity.class);
        } else if (model.getGrader() == GraderType.nystagmus) {
            destinationIntent = new Intent(this, NystagmusGraderActivity.class);
        } else if (model.getGrader() == GraderType.SWGGACC) {
            destinationIntent = new Intent(this, SWGGACCGraderActivity.class);
        } else if (model.getGrader() == GraderType.SWGGACF) {
            destinationIntent = new Intent(this, SWGGACFGraderActivity.class);
        } else if (model.getGrader() == GraderType.GOVH) {
            destinationIntent = new Intent(this, GOVHGraderActivity.class);
        } else if (model.getGrader() == GraderType.GOVC) {
            // GOVC opens another instance of this activity with the tapped model. The new screen
            // lists getGraderSubTypeList(GraderType.GOVC), takes this entry's name as its title,
            // and sends its own taps back through this same chain.
            destinationIntent = new Intent(this, GraderTypeSubListActivity.class);
            // This extra is required, because the new instance dereferences graderModel, read from
            // it, in setUpRecyclerView and initToolbar.
            destinationIntent.putExtra("extra_model", model);
        } else if (model.getGrader() == GraderType.GOVC_NOR) {
            // The follow-up grader types GOVC_NOR and GOVC_HL map to activities in the Misc.GOVC
            // package.
            destinationIntent = new Intent(this, GOVCNORGraderActivity.class);
        } else if (model.getGrader() == GraderType.GOVC_HL) {
            destinationIntent = new Intent(this, GOVCHLGraderActivity.class);
        } else if (model.getGrader() == GraderType.HGS) {
            destinationIntent = new Intent(this, HGSGraderActivity.class);
        }

        // An unmatched type returns silently, so the tap opens nothing and shows no message.
        if(destinationIntent == null) {
            return;
        }

        startActivity(destinationIntent);
        // The forward slide pairs with the slide_out_back/slide_in_back animation applied in
        // onBackPressed.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    private void initComponent(){
        // Without the extra, graderModel stays null on a first creation and setUpRecyclerView
        // below dereferences it.
        if(getIntent().hasExtra("extra_model")){
            // The cast expects a GraderListModel under this key, which is what both
            // GraderTypeListActivity and the GOVC branch of goToGraderDetail put there.
            graderModel = (GraderListModel) getIntent().getSerializableExtra("extra_model");
        }

        rvList = findViewById(R.id.rvList);

        // This must run after graderModel is assigned, because the rows depend on its grader type.
        setUpRecyclerView();
    }


    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title comes from the parent entry, so this call depends on initComponent having
            // already set graderModel.
            actionBar.setTitle(graderModel.getGraderName());
        }
    }

    private void setUpRecyclerView(){
        GraderHelper helper = new GraderHelper();
        // Only the parent's GraderType is passed, and the helper decides which child entries
        // belong to it.
        ArrayList<GraderListModel> array = helper.getGraderSubTypeList(graderModel.getGrader());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        // This is the same adapter class as the top-level list, so child rows are also
        // GraderListModel items and their taps arrive through onGraderTypeListAdapterItemClicked.
        GraderTypeListAdapter adapter = new GraderTypeListAdapter(this, array);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows super.onBackPressed(), and the reverse slide then plays as the screen
        // closes. In a nested GOVC list this returns only one level.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grader_type_list);

        // The order matters here: initComponent loads graderModel from the intent, and initToolbar
        // then reads its grader name for the title.
        initComponent();
        initToolbar();
    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow enabled in initToolbar reuses onBackPressed, so it closes only this level
        // and plays the same animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //GraderTypeListAdapterListener
    @Override
    public void onGraderTypeListAdapterItemClicked(GraderListModel model) {
        // Every row tap, at any nesting depth, is resolved through goToGraderDetail, so this file
        // holds the only mapping from grader type to screen.
        goToGraderDetail(model);
    }

}
