/*
 * Pairs each grading scale with a numeric code and a display title. A code that is a multiple of
 * 100 stands for a specialty group, and the scales under it count up from that base, for example
 * cornea at 200 followed by MCT at 201 through OSSN at 214. Both values live in mutable fields
 * read through getters. toString is not overridden, so printing a constant gives its identifier,
 * such as "CUG", not its title.
 */
package com.BradeNo.EyeHandbook.EnumUtils;

public enum GraderType {

    /**
     * Codes are not contiguous, since 210, 408 and 503 are absent. A code therefore cannot serve
     * as an array index or be assumed to be one more than the previous code.
     */
    cataract(100, "Cataract"),
    cornea(200, "Cornea"),
    MCT(201, "McCallan’s Classification for Trachoma"),
    trachoma(202, "Trachoma – WHO Grading"),
    xerophthalmia(203, "Xerophthalmia – WHO Grading"),
    CUG(204, "Corneal Ulcer Grading"),
    pterygium(205, "Pterygium – Tan et al – Clinical slit-lamp Grading"),
    FD(206, "Fuchs’ Dystrophy"),
    KC(207, "Keratoconus"),
    EKC(208, "Epidemic Keratoconjunctivitis"),
    VKC(209, "Vernal Keratoconjunctivitis (VKC) or Spring Catarrh"),
    CIRH(211, "Chemical Injury – Roper Hall"),
    OSBDC(212, "Ocular Surface Burns – Dua classification"),
    DED(213, "Dry Eye Disease"),
    OSSN(214, "Ocular Surface Squamous Neoplasia (OSSN)"),
    glaucoma(300, "Glaucoma"),
    SSG(301, "Spaeth System Gonioscopy"),
    RCS(302, "RP Center System"),
    SS(303, "Scheie System"),
    SHS(304, "Shaffer System"),
    VHG(305, "Van Herick Grading"),
    RMODG(306, "Richardson’s Method – Optic Disc Grading"),
    NMODG(307, "Nesterov’s Method – Optic Disc Grading"),
    JMSOD(308, "Jonas Method – Staging for Optic Disc"),
    SNG(309, "Staging of Neovascular Glaucoma"),
    retina(400, "Retina"),
    ROP(401, "Retinopathy of Prematurity"),
    ICDSSDR(402, "International Clinical Disease Severity Scale for Diabetic Retinopathy"),
    IDMCESS(403, "International Diabetic Macular Clinical Edema Severity Scale"),
    KWBCHR(404, "Keith, Wagener and Barker Classification of Hypertensive Retinopathy"),
    HRWMGC(405, "Hypertensive Retinopathy – Wong and Mitchell 3 Grade Classification"),
    PVR(406, "PVR Grading"),
    VMT(407, "Vitreomacular Traction(VMT) Grading"),
    GCSCR(409, "Goldberg Classification of Sickle Cell Retinopathy"),
    drusen(410, "Drusen Size"),
    RECSR(411, "Reese-Ellsworth Classification System – Retinoblastoma"),
    ICRB(412, "International Classification of Retinoblastoma (ICRB)"),
    MGCSMH(413, "Modified Gass Classification System for Macular Holes"),
    BCA(414, "Beckman Classification Of AMD"),
    EMS(415, "Epiretinal Membrane Staging"),
    oculoplasty(500, "Oculoplasty"),
    WNTO(501, "Werner NOSPECS - Thyroid Ophthalmopathy"),
    MTAOG(502, "Mourits and The Amsterdam Orbitopathy Group – Clinical Activity Score"),
    EUGOGO(504, "European Group on Graves Orbitopathy (EUGOGO)"),
    ptosis(505, "Ptosis Grading"),
    levator(506, "Levator Function Grading"),
    BPEIS(507, "Blepharophimosis, Ptosis, Epicanthus Inversus Syndrome"),
    CSGKC(508, "Contracted Socket – Gopal Krishna Classification"),
    GR(509, "Globe Retraction"),
    NOPTH(600, "Neuro Ophthalmology"),
    SOP(601, "Stages of Papilledema"),
    RAPD(602, "RAPD – Grading (Bell et al)"),
    strabismus(700, "Strabismus"),
    SOPKC(701, "Superior Oblique Palsy Knapp Classification"),
    GFO(702, "Grading for Overshoots"),
    MISC(800, "Miscellaneous"),
    myopia(801, "Myopia Grading"),
    BETTS(802, "Birmingham Eye Trauma Terminology System (BETTS)"),
    GLOCP(803, "Grading Level of Color Perception"),
    nystagmus(804, "Nystagmus"),
    SWGGACC(805, "SUN Working Group Grading for Anterior Chamber Cells"),
    SWGGACF(806, "SUN Working Group Grading for Anterior Chamber Flare"),
    GOVH(807, "Grading of Vitreous Haze (Nussenblatt 1985/National Eye Institute)"),
    GOVC(808, "Grading of Vitreous Cells – National Institute of Health (NIH)"),
    /**
     * These two four-digit codes break the group pattern. 8081 / 100 gives 80, not 8 as for GOVC's
     * 808, so working out the group by integer division puts them outside Miscellaneous (800);
     * 8081 / 10 gives 808, which is GOVC's own code.
     */
    GOVC_NOR(8081, "Grading of Vitreous Cells"),
    GOVC_HL(8082, "Grading of Vitreous Cells Using a Hruby Lens"),
    HGS(809, "Hyphema Grading System");


    /**
     * Every code is distinct as declared. No method maps a code back to a constant, so such a
     * lookup has to scan values() and compare getIntValue.
     */
    private int intValue;
    private String stringValue;

    private GraderType(int intValue, String stringValue) {

        this.intValue = intValue;
        this.stringValue = stringValue;

    }

    public int getIntValue() {

        return intValue;

    }

    public String getStringValue() {

        return stringValue;

    }

    /**
     * Mutates the shared constant for the whole process. Setting a code that another constant
     * already holds would make a values() scan for that code return whichever of the two is
     * declared first.
     */
    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }





}
