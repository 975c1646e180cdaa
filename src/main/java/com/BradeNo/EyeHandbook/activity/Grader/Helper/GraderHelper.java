/*
 * Supplies the two levels of the grader menu as lists of GraderListModel, each pairing a
 * GraderType with its display string. getGraderTypeList returns the top-level categories in a
 * fixed order. getGraderSubTypeList returns the entries listed under one category, or an empty
 * list for any type that has none. One entry of the MISC list, GOVC, also has its own sub list, so
 * that branch goes one level deeper. The class keeps no state, and each call builds a new list.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Helper;

import com.BradeNo.EyeHandbook.EnumUtils.GraderType;
import com.BradeNo.EyeHandbook.activity.Grader.List.A_model.GraderListModel;

import java.util.ArrayList;

public class GraderHelper {
    /**
     * for getting grader type list
     * @return grader type list
     */
    public ArrayList<GraderListModel> getGraderTypeList() {
        // A new ArrayList is built on every call, so callers may sort or change it without
        // affecting later calls.
        ArrayList<GraderListModel> graderTypeList = new ArrayList<>();

        // Each entry stores the enum and also copies its display string, and the add order here is
        // the order callers receive.
        graderTypeList.add(new GraderListModel(GraderType.cornea, GraderType.cornea.getStringValue()));
        graderTypeList.add(new GraderListModel(GraderType.glaucoma, GraderType.glaucoma.getStringValue()));
        graderTypeList.add(new GraderListModel(GraderType.retina, GraderType.retina.getStringValue()));
        graderTypeList.add(new GraderListModel(GraderType.oculoplasty, GraderType.oculoplasty.getStringValue()));
        graderTypeList.add(new GraderListModel(GraderType.NOPTH, GraderType.NOPTH.getStringValue()));
        graderTypeList.add(new GraderListModel(GraderType.strabismus, GraderType.strabismus.getStringValue()));
        graderTypeList.add(new GraderListModel(GraderType.MISC, GraderType.MISC.getStringValue()));

        // Returns seven categories; each of them has a matching branch in getGraderSubTypeList.
        return graderTypeList;
    }

    /**
     * for getting the sub grader list of a grader type
     * @param type - grader type
     * @return specific list of grader for the given type (empty for types without sub graders)
     */
    public ArrayList<GraderListModel> getGraderSubTypeList(GraderType type) {
        // Starts empty and stays empty when no branch matches, which is what leaf types such as
        // SS, VHG or GOVH get.
        ArrayList<GraderListModel> graderTypeList = new ArrayList<>();
        
        // The enum is compared with ==, which tests identity; a null type matches no branch and
        // returns an empty list rather than throwing.
        if(type == GraderType.cornea) {
            // The cornea branch adds thirteen entries, from MCT to OSSN.
            graderTypeList.add(new GraderListModel(GraderType.MCT, GraderType.MCT.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.trachoma, GraderType.trachoma.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.xerophthalmia, GraderType.xerophthalmia.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.CUG, GraderType.CUG.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.pterygium, GraderType.pterygium.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.FD, GraderType.FD.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.KC, GraderType.KC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.EKC, GraderType.EKC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.VKC, GraderType.VKC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.CIRH, GraderType.CIRH.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.OSBDC, GraderType.OSBDC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.DED, GraderType.DED.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.OSSN, GraderType.OSSN.getStringValue()));
        } else if(type == GraderType.glaucoma) {
            // The glaucoma branch adds nine entries, among them SS and VHG, whose display strings
            // the two activities above also use as their toolbar titles.
            graderTypeList.add(new GraderListModel(GraderType.SSG, GraderType.SSG.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.RCS, GraderType.RCS.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.SS, GraderType.SS.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.SHS, GraderType.SHS.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.VHG, GraderType.VHG.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.RMODG, GraderType.RMODG.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.NMODG, GraderType.NMODG.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.JMSOD, GraderType.JMSOD.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.SNG, GraderType.SNG.getStringValue()));
        } else if(type == GraderType.retina) {
            // The retina branch adds fourteen entries, from ROP to EMS.
            graderTypeList.add(new GraderListModel(GraderType.ROP, GraderType.ROP.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.ICDSSDR, GraderType.ICDSSDR.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.IDMCESS, GraderType.IDMCESS.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.KWBCHR, GraderType.KWBCHR.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.HRWMGC, GraderType.HRWMGC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.PVR, GraderType.PVR.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.VMT, GraderType.VMT.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.GCSCR, GraderType.GCSCR.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.drusen, GraderType.drusen.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.RECSR, GraderType.RECSR.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.ICRB, GraderType.ICRB.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.MGCSMH, GraderType.MGCSMH.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.BCA, GraderType.BCA.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.EMS, GraderType.EMS.getStringValue()));
        } else if(type == GraderType.oculoplasty) {
            // The oculoplasty branch adds eight entries, from WNTO to GR.
            graderTypeList.add(new GraderListModel(GraderType.WNTO, GraderType.WNTO.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.MTAOG, GraderType.MTAOG.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.EUGOGO, GraderType.EUGOGO.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.ptosis, GraderType.ptosis.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.levator, GraderType.levator.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.BPEIS, GraderType.BPEIS.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.CSGKC, GraderType.CSGKC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.GR, GraderType.GR.getStringValue()));
        } else if (type == GraderType.NOPTH) {
            // NOPTH and strabismus each have two entries.
            graderTypeList.add(new GraderListModel(GraderType.SOP, GraderType.SOP.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.RAPD, GraderType.RAPD.getStringValue()));
        } else if (type == GraderType.strabismus) {
            graderTypeList.add(new GraderListModel(GraderType.SOPKC, GraderType.SOPKC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.GFO, GraderType.GFO.getStringValue()));
        } else if (type == GraderType.MISC) {
            // The MISC branch adds nine entries; the blank lines only group them and do not change
            // the order, which ends with GOVH, GOVC and HGS.
            graderTypeList.add(new GraderListModel(GraderType.myopia, GraderType.myopia.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.BETTS, GraderType.BETTS.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.GLOCP, GraderType.GLOCP.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.nystagmus, GraderType.nystagmus.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.SWGGACC, GraderType.SWGGACC.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.SWGGACF, GraderType.SWGGACF.getStringValue()));

            graderTypeList.add(new GraderListModel(GraderType.GOVH, GraderType.GOVH.getStringValue()));
            // GOVC is listed here as a child of MISC and is also tested below as a parent, so
            // asking for GOVC's sub list yields a third level.
            graderTypeList.add(new GraderListModel(GraderType.GOVC, GraderType.GOVC.getStringValue()));

            graderTypeList.add(new GraderListModel(GraderType.HGS, GraderType.HGS.getStringValue()));
        } else if (type == GraderType.GOVC) {
            graderTypeList.add(new GraderListModel(GraderType.GOVC_NOR, GraderType.GOVC_NOR.getStringValue()));
            graderTypeList.add(new GraderListModel(GraderType.GOVC_HL, GraderType.GOVC_HL.getStringValue()));
        }


        // At most one branch runs per call, so the result never mixes entries from two categories.
        return graderTypeList;
    }
}
