/*
 * Gives each screen, footer, calculator and grading scale a display label that the constant
 * carries and returns from both getStringValue and toString. The label sits in one mutable field
 * on the shared constant, so code only has to pass the constant around to read it. name() and
 * valueOf still work on the Java identifier, not the label. No method here finds a constant from
 * its label; code that needs that must scan values() and compare getStringValue.
 */
package com.BradeNo.EyeHandbook.EnumUtils;

public enum AnalyticTagValue {

    /**
     * Declaration order sets ordinal(), so inserting a constant in the middle shifts the ordinal
     * of every later constant, and any stored ordinal values would then point at the wrong
     * constant.
     */
    testingFooter("Testing Footer"),
    toolsFooter("Tools Footer"),
    calculatorsFooter("Calculators Footer"),
    menu("Menu"),
    eyePatient("Eye Patient"),
    docApp("Doc App"),
    news("News"),
    ehbManual("EHB Manual"),
    directory("Directory"),
    media("Media"),
    reference("Reference"),
    newsDetail("News Detail"),
    ehbManualDetail("EHB Manual Detail"),
    directoryDetail("Directory Detail"),
    calculators("Calculators"),
    coding("Coding"),
    clinical("Clinical"),
    ehbLeaderboard("EHB Leaderboard"),
    ehbLeaderboardDetail("EHB Leaderboard Detail"),
    eyeAtlas("Eye Atlas"),
    eyeAtlasDetail("Eye Atlas Detail"),
    forums("Forums"),
    forumsDetail("Forums Detail"),
    meds("Meds"),
    medsDetail("Meds Detail"),
    testing("Testing"),
    threeDLibrary("3D Library"),
    threeDLibraryDetail("3D Library Detail"),
    tools("Tools"),
    videos("Videos"),
    videoDetail("Video Detail"),
    audios("Audios"),
    audioDetail("Audio Detail"),
    flashCards("Flash Cards"),
    flashCardDetail("Flash Card Detail"),
    slides("Slides"),
    slideDetail("Slide Detail"),
    jobs("Jobs"),
    jobsHeader("Jobs Header"),
    jobDetail("Job Detail"),
    visionTest("Vision Test"),
    tenFeet("10 Feet"),
    twentyFeet("20 Feet"),
    nearVisionTest("Near Vision Test"),
    nearVisionCards("Near Vision Cards"),
    nearVisionCardsInverted("Near Vision Cards Inverted"),
    pedsOptotypes("Peds Optotypes"),
    alphabets("Alphabets"),
    numbers("Numbers"),
    symbols("Symbols"),
    landoltC("Landolt C"),
    landoltE("Landolt E"),
    amslerGrids("Amsler Grids"),
    colorVision("Color Vision"),
    contrastSensitivityTest("Contrast Sensitivity Test"),
    duochromeTest("Duochrome Test"),
    fluoresceinLight("Fluorescein Light"),
    oknDrum("OKN Drum"),
    pedsFixationTargets("Peds Fixation Targets"),
    redScreenBilateral("Red Screen Bilateral"),
    redScreenUnilateral("Red Screen Unilateral"),
    worthDot("Worth 4 Dot"),
    ddxCalc("DDX Calculators"),
    siaCalc("SIA Calculator"),
    plaquenilCalc("Plaquenil Dosing Calculator"),
    transpositionCalc("Transposition Calculator"),
    vertexCalc("Vertex Conversion"),
    iopCCTCalc("IOP-CCT Calculator"),
    thyroidEyeCalc("Thyroid Eye Disease Calculators"),
    clinicalScoreCalc("Clinical Activity Score Calculator"),
    visaCalc("VISA Calculator"),
    eugogoSeverityCalc("EUGOGO Severity Grade Calculator"),
    diabeticSeverityCalc("Diabetic Retinopathy Severity Calculator"),
    diabeticMacularCalc("Diabetic Macular Edema Calculator"),
    dryEyeCalc("Dry Eye Disease Calculator"),
    iolCalc("IOL Calculators"),
    retinoscopyCalc("Retinoscopy Calculator"),
    glaucomaRiskCalc("Glaucoma Risk Calculator"),
    ocularScoreCalc("Ocular Trauma Score Calculator"),
    srk1("SRK I"),
    srk2("SRK II"),
    amoIOLCalc("AMO IOL Calculators"),
    alconToricCalc("Alcon Toric Calculators"),
    refractiveCalc("Refractive Calculator"),
    diopterRadiusCalc("Diopter To Radius Conversion"),
    ageBifocalCalc("Age To Bifocal Add"),
    amplitudeCalc("Amplitude of Accommodation"),
    visualAcuityCalc("Visual Acuity Calculator"),
    crossedCylinderCalc("Crossed Cylinders Calculator"),
    threeStepCalc("3-Step Test"),
    retinoblastomaCalc("Retinoblastoma Calculators"),
    reeseEllsworthCalc("Reese Ellsworth Classification"),
    intraocularRetinoblastomaCalc("Classification of Intraocular Retinoblastoma"),
    stagingRetinoblastomaCalc("Staging System for Retinoblastoma"),
    iolSelectorCalc("IOL Selector"),
    dctGatDeltaCalc("DCT-GAT Delta Estimator"),
    rdOgiScoreCalc("RD-OGI Score Calculator"),
    indirectCamera("EHB Indirect Camera"),
    magnifier("Magnifier"),
    pupillaryDistance("Pupillary Distance"),
    myProfile("My Profile"),
    myProfileHeader("My Profile Header"),
    fortifiedEyeDrops("Fortified Eye drops"),
    ehbGrader("EHB Grader"),
    /**
     * Several grader labels use typographic characters, such as the curly apostrophe here and the
     * en dash in trachomaGrader, so comparing them with text typed using an ASCII apostrophe or
     * hyphen gives false.
     */
    mctGrader("McCallan’s Classification for Trachoma"),
    trachomaGrader("Trachoma – WHO Grading"),
    xerophthalmiaGrader("Xerophthalmia – WHO Grading"),
    /**
     * The casing differs from the GraderType.CUG title ("Corneal ulcer grading" against "Corneal
     * Ulcer Grading"), so equals between the two labels is false and only a case-insensitive
     * comparison matches them.
     */
    cugGrader("Corneal ulcer grading"),
    pterygiumGrader("Pterygium – Tan et al – Clinical slit-lamp grading"),
    fdGrader("Fuchs’ Dystrophy"),
    kcGrader("Keratoconus"),
    ekcGrader("Epidemic keratoconjunctivitis"),
    vkcGrader("Vernal Keratoconjunctivitis (VKC) or Spring Catarrh"),
    cirhGrader("Chemical Injury – Roper Hall"),
    osbdcGrader("Ocular Surface Burns – Dua classification"),
    dedGrader("Dry Eye Disease"),
    ossnGrader("Ocular surface squamous neoplasia (OSSN)"),
    ssgGrader("Spaeth System Gonioscopy"),
    rcsGrader("RP Center System"),
    ssGrader("Scheie System"),
    shsGrader("Shaffer System"),
    vhgGrader("Van Herick Grading"),
    rmodgGrader("Richardson’s method – Optic disc grading"),
    nmodgGrader("Nesterov’s Method – Optic disc grading"),
    jmsodGrader("Jonas Method – Staging for optic disc"),
    sngGrader("Staging of Neovascular glaucoma"),
    ropGrader("Retinopathy of Prematurity"),
    icdssdrGrader("International Clinical Disease Severity Scale for Diabetic Retinopathy"),
    idmcessGrader("International Diabetic Macular Clinical Edema Severity Scale"),
    kwbchrGrader("Keith, Wagener and Barker Classification of Hypertensive Retinopathy"),
    hrwmgcGrader("Hypertensive retinopathy – Wong and Mitchell 3 grade classification"),
    pvrGrader("PVR grading"),
    vmtGrader("Vitreomacular traction(VMT) grading"),
    gcscrGrader("Goldberg Classification of Sickle Cell Retinopathy"),
    drusenGrader("Drusen size"),
    mgcsmhGrader("Modified Gass Classification System for Macular Holes"),
    bcaGrader("Beckman Classification Of AMD"),
    emsGrader("Epiretinal Membrane Staging"),
    wntoGrader("Werner NOSPECS - Thyroid ophthalmopathy"),
    mtaogGrader("Mourits and The Amsterdam Orbitopathy Group – Clinical activity score"),
    eugogoGrader("European Group on Graves Orbitopathy (EUGOGO)"),
    ptosisGrader("Ptosis grading"),
    levatorGrader("Levator function grading"),
    bpeisGrader("Blepharophimosis, Ptosis, Epicanthus Inversus Syndrome"),
    csgkcGrader("Contracted Socket – Gopal krishna classification"),
    grGrader("Globe Retraction"),
    sopGrader("Stages of Papilledema"),
    rapdGrader("RAPD – Grading"),
    sopkcGrader("Superior Oblique Palsy Knapp Classification"),
    gfoGrader("Grading for overshoots"),
    myopiaGrader("Myopia grading"),
    bettsGrader("Birmingham Eye Trauma Terminology System (BETTS)"),
    recsrGrader("Reese-Ellsworth classification system – Retinoblastoma"),
    icrbGrader("International Classification of Retinoblastoma (ICRB)"),
    glocpGrader("Grading Level of Colour Perception"),
    nystagmusGrader("Nystagmus"),
    swggaccGrader("SUN Working Group Grading for Anterior Chamber Cells"),
    swggacfGrader("SUN Working Group Grading for Anterior Chamber Flare"),
    govhGrader("Grading of Vitreous Haze"),
    govcGrader("Grading of Vitreous Cells"),
    /**
     * govcGrader and govcNorGrader carry the same label, so a scan of values() that stops at the
     * first label match returns govcGrader and never reaches this constant.
     */
    govcNorGrader("Grading of Vitreous Cells"),
    govcHLGrader("Grading of Vitreous Cells Using a Hruby Lens"),
    hgsGrader("Hyphema Grading System");


    /**
     * Not final, so one call to setStringValue replaces the label on the single shared constant.
     * Every later getStringValue or toString call on that constant, from any code in the process,
     * then sees the new text.
     */
    private String stringValue;

    /**
     * Runs once for each constant, in declaration order, while the enum class initializes. Enum
     * constructors are private whether or not the modifier is written.
     */
    private AnalyticTagValue(String stringValue) {

        this.stringValue = stringValue;

    }

    public String getStringValue() {

        return stringValue;

    }

    /**
     * Changes only the displayed text. name(), ordinal(), equals and valueOf keep using the
     * identifier, so valueOf needs "menu", never the label "Menu".
     */
    public void setStringValue(String stringValue) {

        this.stringValue = stringValue;

    }

    /**
     * Overridden so that string concatenation, String.valueOf and logging print the label, for
     * example "3D Library" for threeDLibrary, rather than the identifier; name() still returns
     * "threeDLibrary".
     */
    @Override
    public String toString() {

        return this.stringValue;

    }


}
