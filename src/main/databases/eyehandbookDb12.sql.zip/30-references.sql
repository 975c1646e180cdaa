-- References tables of the main bundled database (part: references).
-- Text columns that the detail screens dereference hold '' rather than NULL.

CREATE TABLE tblAcronyms (Id INTEGER PRIMARY KEY, Acronym TEXT NOT NULL DEFAULT '', Term TEXT NOT NULL DEFAULT '');
INSERT INTO tblAcronyms VALUES (1, 'AMD', 'Age-related macular degeneration');
INSERT INTO tblAcronyms VALUES (2, 'BRVO', 'Branch retinal vein occlusion');
INSERT INTO tblAcronyms VALUES (3, 'CRAO', 'Central retinal artery occlusion');
INSERT INTO tblAcronyms VALUES (4, 'IOP', 'Intraocular pressure');
INSERT INTO tblAcronyms VALUES (5, 'POAG', 'Primary open-angle glaucoma');
INSERT INTO tblAcronyms VALUES (6, 'PVD', 'Posterior vitreous detachment');
INSERT INTO tblAcronyms VALUES (7, 'RAPD', 'Relative afferent pupillary defect');
INSERT INTO tblAcronyms VALUES (8, 'ERM', 'Epiretinal membrane');

CREATE TABLE tblClassificationsDetail (Id INTEGER PRIMARY KEY, Title TEXT NOT NULL DEFAULT '', Type TEXT NOT NULL DEFAULT '', Description TEXT NOT NULL DEFAULT '');
INSERT INTO tblClassificationsDetail VALUES (1, 'International Clinical Diabetic Retinopathy Scale', 'Diabetic Retinopathy',
 '<h3>International Clinical Diabetic Retinopathy Scale</h3><ul><li><b>No apparent retinopathy:</b> no abnormalities</li><li><b>Mild NPDR:</b> microaneurysms only</li><li><b>Moderate NPDR:</b> more than microaneurysms but less than severe NPDR</li><li><b>Severe NPDR:</b> any of the 4-2-1 rule (hemorrhages in 4 quadrants, venous beading in 2 quadrants, IRMA in 1 quadrant) and no signs of PDR</li><li><b>PDR:</b> neovascularization and/or vitreous or preretinal hemorrhage</li></ul>');
INSERT INTO tblClassificationsDetail VALUES (2, 'Shaffer Angle Grading', 'Glaucoma',
 '<h3>Shaffer Angle Grading (gonioscopy)</h3><ul><li><b>Grade 4:</b> 35-45 degrees, ciliary body visible, closure impossible</li><li><b>Grade 3:</b> 20-35 degrees, scleral spur visible, closure impossible</li><li><b>Grade 2:</b> 20 degrees, trabecular meshwork visible, closure possible</li><li><b>Grade 1:</b> 10 degrees, Schwalbe line only, closure probable</li><li><b>Grade 0:</b> closed angle</li></ul>');
INSERT INTO tblClassificationsDetail VALUES (3, 'Van Herick''s Method', 'Glaucoma',
 '<h3>Van Herick''s Method</h3><p>Peripheral anterior chamber depth compared with peripheral corneal thickness at the slit lamp.</p><ul><li><b>Grade 4:</b> depth 1 corneal thickness or more</li><li><b>Grade 3:</b> 1/4 to 1/2 corneal thickness</li><li><b>Grade 2:</b> 1/4 corneal thickness</li><li><b>Grade 1:</b> less than 1/4 corneal thickness</li></ul>');
INSERT INTO tblClassificationsDetail VALUES (4, 'LOCS III Nuclear Opalescence', 'Cataract',
 '<h3>Lens Opacities Classification System III</h3><p>Nuclear opalescence (NO) and nuclear color (NC) are graded 0.1 to 6.9, cortical (C) and posterior subcapsular (P) opacities 0.1 to 5.9, each against standard slit-lamp and retroillumination photographs.</p>');

CREATE TABLE tblDDX (Id INTEGER PRIMARY KEY, Name TEXT NOT NULL DEFAULT '', Desc TEXT NOT NULL DEFAULT '');
INSERT INTO tblDDX VALUES (1, 'Leukocoria', 'Retinoblastoma, cataract, Coats disease, persistent fetal vasculature, retinopathy of prematurity, toxocariasis, coloboma');
INSERT INTO tblDDX VALUES (2, 'Cherry-red spot', 'Central retinal artery occlusion, Tay-Sachs disease, Niemann-Pick disease, Sandhoff disease, commotio retinae');
INSERT INTO tblDDX VALUES (3, 'Optic disc edema', 'Papilledema, anterior ischemic optic neuropathy, optic neuritis, central retinal vein occlusion, malignant hypertension, diabetic papillopathy');

CREATE TABLE tblTop20Diagnosis (Id INTEGER PRIMARY KEY, Acronym TEXT NOT NULL DEFAULT '', Name TEXT NOT NULL DEFAULT '', Description TEXT NOT NULL DEFAULT '',
 Symptoms TEXT NOT NULL DEFAULT '', Evaluation TEXT NOT NULL DEFAULT '', Treatment TEXT NOT NULL DEFAULT '', Prognosis TEXT NOT NULL DEFAULT '');
INSERT INTO tblTop20Diagnosis VALUES (1, 'AACG', 'Acute angle-closure glaucoma', 'Sudden closure of the anterior chamber angle with a rapid rise in intraocular pressure.',
 'Severe eye pain, headache, blurred vision, haloes around lights, nausea and vomiting.', 'Gonioscopy, IOP measurement, mid-dilated fixed pupil, corneal edema, shallow anterior chamber.',
 'Topical beta-blocker, alpha-agonist and steroid, systemic acetazolamide, then laser peripheral iridotomy.', 'Good if pressure is lowered promptly; delay risks permanent optic nerve damage.');
INSERT INTO tblTop20Diagnosis VALUES (2, 'CRAO', 'Central retinal artery occlusion', 'Blockage of the central retinal artery, usually embolic.',
 'Sudden painless profound monocular vision loss.', 'Cherry-red spot, retinal whitening, RAPD; ESR and CRP to exclude giant cell arteritis; carotid and cardiac workup.',
 'Urgent referral to a stroke center; treat the underlying vascular risk.', 'Poor; most eyes keep counting-fingers vision or worse.');
INSERT INTO tblTop20Diagnosis VALUES (3, 'GCA', 'Giant cell arteritis', 'Granulomatous vasculitis of medium and large arteries in patients over 50.',
 'Vision loss, jaw claudication, scalp tenderness, headache, weight loss.', 'ESR, CRP, platelet count; temporal artery biopsy.',
 'High-dose systemic corticosteroids started at once, before the biopsy result.', '');
INSERT INTO tblTop20Diagnosis VALUES (4, 'RD', 'Rhegmatogenous retinal detachment', 'Separation of the neurosensory retina from the RPE through a retinal break.',
 'Flashes, new floaters, a curtain over part of the visual field.', 'Dilated fundus examination with scleral depression; B-scan if the view is poor.',
 'Pneumatic retinopexy, scleral buckle or vitrectomy.', 'Good when the macula is still attached at repair.');

CREATE TABLE tblDictionary (Id INTEGER PRIMARY KEY, Term TEXT NOT NULL DEFAULT '', Definition TEXT NOT NULL DEFAULT '', Link TEXT NOT NULL DEFAULT '', CopyrightLink TEXT NOT NULL DEFAULT '');
INSERT INTO tblDictionary VALUES (1, 'Amblyopia', 'Reduced best-corrected vision in one or both eyes from abnormal visual development in childhood, without a structural cause.', 'https://en.wikipedia.org/wiki/Amblyopia', 'https://en.wikipedia.org/wiki/Wikipedia:Copyrights');
INSERT INTO tblDictionary VALUES (2, 'Anisocoria', 'Unequal pupil size between the two eyes.', 'https://en.wikipedia.org/wiki/Anisocoria', 'https://en.wikipedia.org/wiki/Wikipedia:Copyrights');
INSERT INTO tblDictionary VALUES (3, 'Blepharitis', 'Inflammation of the eyelid margins.', 'https://en.wikipedia.org/wiki/Blepharitis', '');
INSERT INTO tblDictionary VALUES (4, 'Horner''s syndrome', 'Ptosis, miosis and anhidrosis on one side from interruption of the oculosympathetic pathway.', 'https://en.wikipedia.org/wiki/Horner%27s_syndrome', 'https://en.wikipedia.org/wiki/Wikipedia:Copyrights');
INSERT INTO tblDictionary VALUES (5, 'Keratoconus', 'Progressive thinning and conical protrusion of the cornea causing irregular astigmatism.', '', '');

CREATE TABLE tblEponyms (Id INTEGER PRIMARY KEY, Eponym TEXT NOT NULL DEFAULT '', Meaning TEXT NOT NULL DEFAULT '', Link TEXT NOT NULL DEFAULT '', CopyrightLink TEXT NOT NULL DEFAULT '');
INSERT INTO tblEponyms VALUES (1, 'Adie pupil', 'A tonic pupil from damage to the ciliary ganglion: poor light reaction, slow sustained near reaction.', 'https://en.wikipedia.org/wiki/Adie_syndrome', 'https://en.wikipedia.org/wiki/Wikipedia:Copyrights');
INSERT INTO tblEponyms VALUES (2, 'Berlin edema', 'Commotio retinae: retinal whitening after blunt trauma.', 'https://en.wikipedia.org/wiki/Commotio_retinae', '');
INSERT INTO tblEponyms VALUES (3, 'Fuchs dystrophy', 'Corneal endothelial dystrophy with guttae and corneal edema.', 'https://en.wikipedia.org/wiki/Fuchs_dystrophy', 'https://en.wikipedia.org/wiki/Wikipedia:Copyrights');
INSERT INTO tblEponyms VALUES (4, 'Marcus Gunn pupil', 'Relative afferent pupillary defect seen on the swinging flashlight test.', 'https://en.wikipedia.org/wiki/Marcus_Gunn_pupil', 'https://en.wikipedia.org/wiki/Wikipedia:Copyrights');
INSERT INTO tblEponyms VALUES (5, 'Vogt striae', 'Fine vertical stress lines in the posterior stroma in keratoconus.', '', '');

CREATE TABLE tblGenetics (Id INTEGER PRIMARY KEY, Syndrome TEXT NOT NULL DEFAULT '', Gene TEXT NOT NULL DEFAULT '', Chromosome TEXT NOT NULL DEFAULT '', InheritancePattern TEXT NOT NULL DEFAULT '');
INSERT INTO tblGenetics VALUES (1, 'Aniridia', 'PAX6', '11p13', 'Autosomal dominant');
INSERT INTO tblGenetics VALUES (2, 'Best vitelliform macular dystrophy', 'BEST1', '11q12', 'Autosomal dominant');
INSERT INTO tblGenetics VALUES (3, 'Leber hereditary optic neuropathy', 'MT-ND4', 'mtDNA', 'Mitochondrial');
INSERT INTO tblGenetics VALUES (4, 'Marfan syndrome', 'FBN1', '15q21', 'Autosomal dominant');
INSERT INTO tblGenetics VALUES (5, 'Retinoblastoma', 'RB1', '13q14', 'Autosomal dominant');
INSERT INTO tblGenetics VALUES (6, 'Stargardt disease', 'ABCA4', '1p22', 'Autosomal recessive');
INSERT INTO tblGenetics VALUES (7, 'X-linked retinoschisis', 'RS1', 'Xp22', 'X-linked recessive');

CREATE TABLE tblHLA (Id INTEGER PRIMARY KEY, Name TEXT NOT NULL DEFAULT '', Value TEXT NOT NULL DEFAULT '');
INSERT INTO tblHLA VALUES (1, 'HLA-A29', 'Birdshot chorioretinopathy');
INSERT INTO tblHLA VALUES (2, 'HLA-B27', 'Acute anterior uveitis, <i>ankylosing spondylitis</i>, reactive arthritis, psoriatic arthritis, inflammatory bowel disease');
INSERT INTO tblHLA VALUES (3, 'HLA-B51', 'Behcet disease');
INSERT INTO tblHLA VALUES (4, 'HLA-DR4', 'Vogt-Koyanagi-Harada disease, sympathetic ophthalmia');

CREATE TABLE tblOpthoHistory (Id INTEGER PRIMARY KEY, Title TEXT NOT NULL DEFAULT '', Info1 TEXT NOT NULL DEFAULT '', Info2 TEXT NOT NULL DEFAULT '', Info3 TEXT NOT NULL DEFAULT '', Info4 TEXT NOT NULL DEFAULT '');
INSERT INTO tblOpthoHistory VALUES (1, 'The ophthalmoscope', '1851: Hermann von Helmholtz describes the ophthalmoscope.', 'It let physicians see the living retina for the first time.', 'Helmholtz built it from glass plates and a lamp.', '');
INSERT INTO tblOpthoHistory VALUES (2, 'The intraocular lens', '1949: Harold Ridley implants the first intraocular lens.', 'He noticed that PMMA splinters in the eyes of RAF pilots caused little inflammation.', 'The first lens was placed at St Thomas'' Hospital, London.', '');
INSERT INTO tblOpthoHistory VALUES (3, 'Snellen chart', '1862: Herman Snellen publishes his optotype chart.', 'Acuity is written as a fraction of test distance over the distance at which a letter subtends 5 minutes of arc.', '', '');

CREATE TABLE tblMnemonicsType (MnemonicsTypeId INTEGER PRIMARY KEY, Name TEXT NOT NULL DEFAULT '');
INSERT INTO tblMnemonicsType VALUES (1, 'Extraocular Muscles');
INSERT INTO tblMnemonicsType VALUES (2, 'Differential Diagnosis');

CREATE TABLE tblMnemonicsDetail (MnemonicId INTEGER PRIMARY KEY, MnemonicTypeId INTEGER, Mnemonic TEXT NOT NULL DEFAULT '', Description TEXT NOT NULL DEFAULT '');
INSERT INTO tblMnemonicsDetail VALUES (1, 1, 'LR6 SO4', 'Lateral rectus: cranial nerve <b>VI</b>; superior oblique: cranial nerve <b>IV</b>; all other extraocular muscles: cranial nerve III.');
INSERT INTO tblMnemonicsDetail VALUES (2, 1, 'RAD SIN', 'The vertical <b>R</b>ecti <b>AD</b>duct; the <b>S</b>uperior muscles (superior rectus and superior oblique) <b>IN</b>tort.');
INSERT INTO tblMnemonicsDetail VALUES (3, 2, 'PEPSI', 'Causes of angioid streaks: <b>P</b>seudoxanthoma elasticum, <b>E</b>hlers-Danlos syndrome, <b>P</b>aget disease, <b>S</b>ickle cell disease, <b>I</b>diopathic.');

CREATE TABLE tblSpanglish (Id INTEGER PRIMARY KEY, English TEXT NOT NULL DEFAULT '', Spanish TEXT NOT NULL DEFAULT '', Pronunciation TEXT NOT NULL DEFAULT '');
INSERT INTO tblSpanglish VALUES (1, 'Eye', 'Ojo', 'OH-ho');
INSERT INTO tblSpanglish VALUES (2, 'Look up', 'Mire hacia arriba', 'MEE-reh AH-see-ah ah-REE-bah');
INSERT INTO tblSpanglish VALUES (3, 'Do you have pain?', '¿Tiene dolor?', 'tee-EH-neh doh-LOHR');
INSERT INTO tblSpanglish VALUES (4, 'Cover your left eye', 'Tápese el ojo izquierdo', 'TAH-peh-seh el OH-ho ees-kee-EHR-doh');
INSERT INTO tblSpanglish VALUES (5, 'Blurry vision', 'Visión borrosa', 'vee-see-OHN boh-RROH-sah');

CREATE TABLE tblStudiesReferenceType (SRTypeId INTEGER PRIMARY KEY, Name TEXT NOT NULL DEFAULT '');
INSERT INTO tblStudiesReferenceType VALUES (1, 'Glaucoma');
INSERT INTO tblStudiesReferenceType VALUES (2, 'Retina');

CREATE TABLE tblStudiesReferenceDetail (StudiesRefId INTEGER PRIMARY KEY, SRTypeId INTEGER, NameOfTrial TEXT NOT NULL DEFAULT '', Purpose TEXT NOT NULL DEFAULT '',
 Findings TEXT NOT NULL DEFAULT '', ClinicalImplication TEXT NOT NULL DEFAULT '', Link TEXT NOT NULL DEFAULT '');
INSERT INTO tblStudiesReferenceDetail VALUES (1, 1, 'Ocular Hypertension Treatment Study (OHTS)', 'To find whether lowering IOP delays or prevents glaucoma in people with ocular hypertension.',
 'Lowering IOP by about 20% cut the 5-year rate of glaucoma from 9.5% to 4.4%. Thinner central corneas carried a higher risk.', 'Measure central corneal thickness; treat ocular hypertension with higher risk factors.', 'https://pubmed.ncbi.nlm.nih.gov/12049574/');
INSERT INTO tblStudiesReferenceDetail VALUES (2, 1, 'Early Manifest Glaucoma Trial (EMGT)', 'To compare immediate IOP lowering with no treatment in newly found open-angle glaucoma.',
 'Treatment slowed progression (45% vs 62%); each 1 mmHg of IOP lowering cut the risk of progression by about 10%.', 'Treat early manifest glaucoma; pressure lowering matters even at normal IOP.', 'https://pubmed.ncbi.nlm.nih.gov/12365917/');
INSERT INTO tblStudiesReferenceDetail VALUES (3, 2, 'Age-Related Eye Disease Study (AREDS)', 'To study antioxidant and zinc supplements in age-related macular degeneration and cataract.',
 'High-dose vitamins C and E, beta-carotene and zinc cut the risk of advanced AMD by about 25% in intermediate or one-eyed advanced disease.', 'Recommend the AREDS formula for intermediate AMD or advanced AMD in one eye.', 'https://pubmed.ncbi.nlm.nih.gov/11594942/');
INSERT INTO tblStudiesReferenceDetail VALUES (4, 2, 'Diabetic Retinopathy Study (DRS)', 'To find whether panretinal photocoagulation prevents severe vision loss in proliferative diabetic retinopathy.',
 'PRP cut severe vision loss by 50% or more in eyes with high-risk characteristics.', 'Treat high-risk proliferative diabetic retinopathy with PRP promptly.', 'https://pubmed.ncbi.nlm.nih.gov/7207827/');

CREATE TABLE tblDMV (StateId INTEGER PRIMARY KEY, Name TEXT NOT NULL DEFAULT '', Description TEXT NOT NULL DEFAULT '');
INSERT INTO tblDMV VALUES (1, 'California', '<p><b>Visual acuity:</b> 20/40 with both eyes together and 20/40 in one eye, with or without corrective lenses.</p><p>Drivers who do not meet it are referred to an eye specialist and may get a restricted license.</p>');
INSERT INTO tblDMV VALUES (2, 'New York', '<p><b>Visual acuity:</b> 20/40 in at least one eye, with or without corrective lenses.</p><p><b>Visual field:</b> 140 degrees horizontal is required where acuity is between 20/50 and 20/70.</p>');
INSERT INTO tblDMV VALUES (3, 'Texas', '<p><b>Visual acuity:</b> 20/40 in at least one eye, with or without corrective lenses, for an unrestricted license.</p><p>20/50 to 20/70 may be licensed with restrictions.</p>');

CREATE TABLE tblWorkups (Id INTEGER PRIMARY KEY, Title TEXT NOT NULL DEFAULT '', Desc TEXT NOT NULL DEFAULT '');
INSERT INTO tblWorkups VALUES (1, 'Anisocoria', '<p>Compare the pupils in light and dark.</p><ul><li>Larger in the dark: the small pupil is abnormal (Horner syndrome, physiologic); confirm with apraclonidine.</li><li>Larger in the light: the large pupil is abnormal (third nerve palsy, Adie pupil, pharmacologic); test with dilute pilocarpine.</li></ul>');
INSERT INTO tblWorkups VALUES (2, 'Optic Neuritis', '<ul><li>Visual acuity, color vision, RAPD, visual fields</li><li>MRI of brain and orbits with gadolinium</li><li>Consider NMO (aquaporin-4) and MOG antibodies in atypical cases</li></ul>');
INSERT INTO tblWorkups VALUES (3, 'Uveitis', '<ul><li>History and review of systems</li><li>CBC, syphilis serology (treponemal test), chest X-ray or CT for sarcoidosis and tuberculosis</li><li>HLA-B27 in acute anterior uveitis</li></ul>');

CREATE TABLE tblVisionSymptoms (Id INTEGER PRIMARY KEY, Title TEXT NOT NULL DEFAULT '', ThumbImage TEXT NOT NULL DEFAULT '', Image TEXT NOT NULL DEFAULT '');
INSERT INTO tblVisionSymptoms VALUES (1, 'Advanced Glaucoma', 'vs_advanced_glaucoma_4_t', 'vs_advanced_glaucoma_4');
INSERT INTO tblVisionSymptoms VALUES (2, 'Astigmatism', 'vs_astigmatism_4_t', 'vs_astigmatism_4');
INSERT INTO tblVisionSymptoms VALUES (3, 'Cataracts', 'vs_cataract_4_t', 'vs_cataract_4');
INSERT INTO tblVisionSymptoms VALUES (4, 'Diplopia', 'vs_diplopia_4_t', 'vs_diplopia_4');
INSERT INTO tblVisionSymptoms VALUES (5, 'Flashes of Light', 'vs_flashes_of_light_4_t', 'vs_flashes_of_light_4');
INSERT INTO tblVisionSymptoms VALUES (6, 'Floaters', 'vs_floaters_4_t', 'vs_floaters_4');
INSERT INTO tblVisionSymptoms VALUES (7, 'Glare', 'vs_glare_4_t', 'vs_glare_4');
INSERT INTO tblVisionSymptoms VALUES (8, 'Macular Degeneration', 'vs_macular_degeneration_4_t', 'vs_macular_degeneration_4');
INSERT INTO tblVisionSymptoms VALUES (9, 'Metamorphopsia', 'vs_metamorphopsia_4_t', 'vs_metamorphopsia_4');
INSERT INTO tblVisionSymptoms VALUES (10, 'Normal Vision', 'vs_normal_vision_4_t', 'vs_normal_vision_4');
INSERT INTO tblVisionSymptoms VALUES (11, 'Red-Green Colorblind', 'vs_red_green_colorblind_4_t', 'vs_red_green_colorblind_4');
INSERT INTO tblVisionSymptoms VALUES (12, 'Refractive Error', 'vs_refractive_error_4_t', 'vs_refractive_error_4');
INSERT INTO tblVisionSymptoms VALUES (13, 'Retinal Detachment', 'vs_retinal_detachment_4_t', 'vs_retinal_detachment_4');
INSERT INTO tblVisionSymptoms VALUES (14, 'Scintillating Scotoma', 'vs_scintillating_scotoma_4_t', 'vs_scintillating_scotoma_4');
INSERT INTO tblVisionSymptoms VALUES (15, 'Starburst', 'vs_stardust_4_t', 'vs_stardust_4');
