-- Coding, treatment and meds tables of the main bundled database (part: coding).

CREATE TABLE tblCodingTypeMaster (CodingTypeId INTEGER PRIMARY KEY, CodingTypeTitle TEXT, IndexingString TEXT, IndexRange INTEGER, IndexStringLength INTEGER);
INSERT INTO tblCodingTypeMaster VALUES (1, 'CPT', '', 0, 0);
INSERT INTO tblCodingTypeMaster VALUES (2, 'E&M & Eye Codes', '', 0, 0);
INSERT INTO tblCodingTypeMaster VALUES (3, 'Glasses & Contact Lenses', '', 0, 0);
INSERT INTO tblCodingTypeMaster VALUES (4, 'Global Period', '', 0, 0);
INSERT INTO tblCodingTypeMaster VALUES (5, 'ICD9', '', 0, 0);
INSERT INTO tblCodingTypeMaster VALUES (6, 'Modifiers', '', 0, 0);
INSERT INTO tblCodingTypeMaster VALUES (7, 'ICD10', '', 0, 0);

CREATE TABLE tblCodingDetail (CodingId INTEGER PRIMARY KEY, CodingTypeId INTEGER, CodingTitle TEXT, CodingDescription TEXT, CodingFlag TEXT);
INSERT INTO tblCodingDetail VALUES (1, 1, '92002', 'Ophthalmological services: medical examination and evaluation, new patient; intermediate', '');
INSERT INTO tblCodingDetail VALUES (2, 1, '92004', 'Ophthalmological services: medical examination and evaluation, new patient; comprehensive, 1 or more visits', '');
INSERT INTO tblCodingDetail VALUES (3, 1, '92012', 'Ophthalmological services: medical examination and evaluation, established patient; intermediate', '');
INSERT INTO tblCodingDetail VALUES (4, 1, '92014', 'Ophthalmological services: medical examination and evaluation, established patient; comprehensive, 1 or more visits', '');
INSERT INTO tblCodingDetail VALUES (5, 1, '92083', 'Visual field examination, unilateral or bilateral, with interpretation and report; extended examination', '');
INSERT INTO tblCodingDetail VALUES (6, 1, '92134', 'Scanning computerized ophthalmic diagnostic imaging, posterior segment; retina', '');
INSERT INTO tblCodingDetail VALUES (7, 1, '66984', 'Extracapsular cataract removal with insertion of intraocular lens prosthesis (1-stage procedure)', '');
INSERT INTO tblCodingDetail VALUES (8, 2, '99203', 'Office visit, new patient; low level of medical decision making', '');
INSERT INTO tblCodingDetail VALUES (9, 2, '99213', 'Office visit, established patient; low level of medical decision making', '');
INSERT INTO tblCodingDetail VALUES (10, 2, '99214', 'Office visit, established patient; moderate level of medical decision making', '');
INSERT INTO tblCodingDetail VALUES (11, 3, '92015', 'Determination of refractive state', '');
INSERT INTO tblCodingDetail VALUES (12, 3, '92310', 'Prescription of optical and physical characteristics of and fitting of contact lens; corneal lens, both eyes, except for aphakia', '');
INSERT INTO tblCodingDetail VALUES (13, 3, '92340', 'Fitting of spectacles, except for aphakia; monofocal', '');
INSERT INTO tblCodingDetail VALUES (14, 3, '92341', 'Fitting of spectacles, except for aphakia; bifocal', '');
INSERT INTO tblCodingDetail VALUES (15, 4, '66984', 'Cataract surgery with IOL (Major Surgery) 90 Days', '');
INSERT INTO tblCodingDetail VALUES (16, 4, '66821', 'YAG capsulotomy (Major Surgery) 90 Days', '');
INSERT INTO tblCodingDetail VALUES (17, 4, '67228', 'PRP (Major Surgery) 10 Days', '');
INSERT INTO tblCodingDetail VALUES (18, 4, '68761', 'Punctal plug insertion (Minor Surgery) 10 Days', '');
INSERT INTO tblCodingDetail VALUES (19, 5, '365.11', 'Primary open angle glaucoma', '');
INSERT INTO tblCodingDetail VALUES (20, 5, '366.16', 'Senile nuclear sclerosis', '');
INSERT INTO tblCodingDetail VALUES (21, 5, '375.15', 'Tear film insufficiency, unspecified', '');
INSERT INTO tblCodingDetail VALUES (22, 6, '25', 'Significant, separately identifiable E/M service by the same physician on the same day of a procedure', '');
INSERT INTO tblCodingDetail VALUES (23, 6, '50', 'Bilateral procedure', '');
INSERT INTO tblCodingDetail VALUES (24, 6, '79', 'Unrelated procedure or service by the same physician during the postoperative period', '');
INSERT INTO tblCodingDetail VALUES (25, 6, 'LT', 'Left side', '');
INSERT INTO tblCodingDetail VALUES (26, 6, 'RT', 'Right side', '');

CREATE TABLE tblicd9toicd10 (id INTEGER PRIMARY KEY, ICD9CM TEXT, ICD10CM TEXT, GEMFlag TEXT);
INSERT INTO tblicd9toicd10 VALUES (1, '365.11', 'H40.11X0', '10000');
INSERT INTO tblicd9toicd10 VALUES (2, '366.16', 'H25.10', '10000');
INSERT INTO tblicd9toicd10 VALUES (3, '375.15', 'H04.129', '10000');

CREATE TABLE tblICD10CodingSectionDetail (CodingSectionId INTEGER PRIMARY KEY, CodingType_Id INTEGER, CodingSectionCode TEXT, CodingSectionTitle TEXT);
INSERT INTO tblICD10CodingSectionDetail VALUES (1, 7, 'H00-H05', 'Disorders of eyelid, lacrimal system and orbit');
INSERT INTO tblICD10CodingSectionDetail VALUES (2, 7, 'H10-H11', 'Disorders of conjunctiva');
INSERT INTO tblICD10CodingSectionDetail VALUES (3, 7, 'H25-H28', 'Disorders of lens');
INSERT INTO tblICD10CodingSectionDetail VALUES (4, 7, 'H30-H36', 'Disorders of choroid and retina');
INSERT INTO tblICD10CodingSectionDetail VALUES (5, 7, 'H40-H42', 'Glaucoma');

CREATE TABLE tblICD10CodingDetail (Coding_Id INTEGER PRIMARY KEY, CodingSectionId INTEGER, CodingTitle TEXT, CodingDescription TEXT);
INSERT INTO tblICD10CodingDetail VALUES (101, 1, 'H00.011', 'Hordeolum externum right upper eyelid');
INSERT INTO tblICD10CodingDetail VALUES (102, 1, 'H02.831', 'Dermatochalasis of right upper eyelid');
INSERT INTO tblICD10CodingDetail VALUES (103, 1, 'H04.123', 'Dry eye syndrome of bilateral lacrimal glands');
INSERT INTO tblICD10CodingDetail VALUES (104, 2, 'H10.13', 'Acute atopic conjunctivitis, bilateral');
INSERT INTO tblICD10CodingDetail VALUES (105, 2, 'H11.011', 'Amyloid pterygium of right eye');
INSERT INTO tblICD10CodingDetail VALUES (106, 3, 'H25.13', 'Age-related nuclear cataract, bilateral');
INSERT INTO tblICD10CodingDetail VALUES (107, 3, 'H26.491', 'Other secondary cataract, right eye');
INSERT INTO tblICD10CodingDetail VALUES (108, 4, 'H33.001', 'Unspecified retinal detachment with retinal break, right eye');
INSERT INTO tblICD10CodingDetail VALUES (109, 4, 'H35.3131', 'Nonexudative age-related macular degeneration, bilateral, early dry stage');
INSERT INTO tblICD10CodingDetail VALUES (110, 4, 'H35.3211', 'Exudative age-related macular degeneration, right eye, with active choroidal neovascularization');
INSERT INTO tblICD10CodingDetail VALUES (111, 5, 'H40.013', 'Open angle with borderline findings, low risk, bilateral');
INSERT INTO tblICD10CodingDetail VALUES (112, 5, 'H40.1131', 'Primary open-angle glaucoma, bilateral, mild stage');
INSERT INTO tblICD10CodingDetail VALUES (113, 5, 'H40.1132', 'Primary open-angle glaucoma, bilateral, moderate stage');

CREATE TABLE tblDryEyesType (DryEyeTypeId INTEGER PRIMARY KEY, Name TEXT);
INSERT INTO tblDryEyesType VALUES (1, 'Artificial Tears');
INSERT INTO tblDryEyesType VALUES (2, 'Gels');
INSERT INTO tblDryEyesType VALUES (3, 'Ointments');

CREATE TABLE tblDryEyesDetail (ProductId INTEGER PRIMARY KEY, ProductTypeId INTEGER, ProductName TEXT, ImageName TEXT, Ingredients TEXT, Preservative TEXT, Cost TEXT);
INSERT INTO tblDryEyesDetail VALUES (1, 1, 'Systane Ultra', 'Systane-Ultra.jpg', 'Polyethylene glycol 400 0.4%, propylene glycol 0.3%', 'Polyquaternium-1 (Polyquad)', '$$');
INSERT INTO tblDryEyesDetail VALUES (2, 1, 'Refresh Tears', 'Refresh-Tears.jpg', 'Carboxymethylcellulose sodium 0.5%', 'Stabilized oxychloro complex (Purite)', '$$');
INSERT INTO tblDryEyesDetail VALUES (3, 1, 'TheraTears', 'TheraTears.png', 'Carboxymethylcellulose sodium 0.25%', 'Sodium perborate', '$');
INSERT INTO tblDryEyesDetail VALUES (4, 2, 'GenTeal Tears Severe Gel', 'GenTeal-Gel.jpg', 'Hypromellose 0.3%, carbomer 980 0.22%', 'Sodium perborate (GenAqua)', '$$');
INSERT INTO tblDryEyesDetail VALUES (5, 3, 'Refresh P.M.', '[Refresh]-PM.jpg', 'Mineral oil 42.5%, white petrolatum 57.3%', 'Preservative free', '$$');

CREATE TABLE tblLaserSettingsType (LSTypeId INTEGER PRIMARY KEY, Name TEXT);
INSERT INTO tblLaserSettingsType VALUES (1, 'Argon Laser Trabeculoplasty (ALT)');
INSERT INTO tblLaserSettingsType VALUES (2, 'Selective Laser Trabeculoplasty (SLT)');
INSERT INTO tblLaserSettingsType VALUES (3, 'Laser Peripheral Iridotomy (LPI)');
INSERT INTO tblLaserSettingsType VALUES (4, 'YAG Capsulotomy');

CREATE TABLE tblLaserSettingsDetail (LaserSettingId INTEGER PRIMARY KEY, LSTypeId INTEGER, Laser TEXT, ColorWavelength TEXT, Lens TEXT, Scope TEXT, Duration TEXT, Power TEXT, SpotSize TEXT, Comments TEXT, Followup TEXT);
INSERT INTO tblLaserSettingsDetail VALUES (1, 1, 'Argon', 'Blue-green 488-514 nm', 'Goldmann 3-mirror gonio lens', '180 degrees of anterior trabecular meshwork', '0.1 s', '400-1000 mW, titrated to blanching or a small bubble', '50 um', 'About 50 evenly spaced spots per 180 degrees', 'IOP check at 1 hour; follow up in 4-6 weeks');
INSERT INTO tblLaserSettingsDetail VALUES (2, 2, 'Q-switched frequency-doubled Nd:YAG', 'Green 532 nm', 'Latina SLT gonio lens', '180-360 degrees of trabecular meshwork', '3 ns (fixed)', '0.6-1.2 mJ, titrated to fine champagne bubbles', '400 um (fixed)', 'About 50 non-overlapping spots per 180 degrees', 'IOP check at 1 hour; follow up in 4-6 weeks');
INSERT INTO tblLaserSettingsDetail VALUES (3, 3, 'Q-switched Nd:YAG', 'Infrared 1064 nm', 'Abraham iridotomy lens', 'Peripheral iris, in a crypt, covered by the upper lid', '', '2-8 mJ, 1-3 pulses per burst', '', 'Argon pretreatment helps in thick, dark irides', 'IOP check at 1 hour; follow up in 1-2 weeks');
INSERT INTO tblLaserSettingsDetail VALUES (4, 4, 'Q-switched Nd:YAG', 'Infrared 1064 nm', 'Abraham capsulotomy lens', 'Posterior capsule, 3-4 mm cruciate or circular opening', '', '1-2 mJ per pulse', '', 'Focus just behind the capsule to avoid pitting the IOL', 'IOP check at 1 hour; follow up in 1 week');

CREATE TABLE tblLenses (Title TEXT, Type TEXT, "Desc" TEXT);
INSERT INTO tblLenses VALUES ('Goldmann 3-Mirror', 'Gonioscopy', 'Contact lens needing coupling fluid; the 59 degree mirror shows the angle, the others the mid and far periphery of the retina.');
INSERT INTO tblLenses VALUES ('Zeiss 4-Mirror', 'Gonioscopy', 'Flat contact surface needing no coupling fluid; allows indentation gonioscopy to tell appositional from synechial closure.');
INSERT INTO tblLenses VALUES ('Volk 78D', 'Fundus', 'Slit-lamp lens for the posterior pole; magnification about 0.93x, field about 81 degrees.');
INSERT INTO tblLenses VALUES ('Volk 90D', 'Fundus', 'Slit-lamp lens for the posterior pole through small pupils; magnification about 0.76x, field about 74 degrees.');
INSERT INTO tblLenses VALUES ('Abraham Iridotomy', 'Laser', 'Contact lens with a +66D button that concentrates the YAG beam on the peripheral iris.');

CREATE TABLE tblPharmacopoeiaType (PharmaTypeId INTEGER PRIMARY KEY, Name TEXT);
INSERT INTO tblPharmacopoeiaType VALUES (1, 'Anti-Glaucoma');
INSERT INTO tblPharmacopoeiaType VALUES (2, 'Antibiotics');
INSERT INTO tblPharmacopoeiaType VALUES (3, 'Steroids');

CREATE TABLE tblPharmacopoeiaDetail (PharmaTypeId INTEGER, Medication TEXT, Dosage TEXT, MechanismOfAction TEXT, Misc TEXT, Info TEXT, Link TEXT);
INSERT INTO tblPharmacopoeiaDetail VALUES (1, 'Latanoprost (Xalatan)', '0.005%: 1 drop at bedtime', 'Prostaglandin F2-alpha analog; increases uveoscleral outflow', '', 'May darken the iris and lengthen the lashes', 'https://en.wikipedia.org/wiki/Latanoprost');
INSERT INTO tblPharmacopoeiaDetail VALUES (1, 'Timolol (Timoptic)', '0.25% or 0.5%: 1 drop twice daily', 'Non-selective beta blocker; decreases aqueous production', '', 'Avoid in asthma, COPD and bradycardia', 'https://en.wikipedia.org/wiki/Timolol');
INSERT INTO tblPharmacopoeiaDetail VALUES (1, 'Brimonidine (Alphagan P)', '0.1% or 0.15%: 1 drop three times daily', 'Alpha-2 agonist; decreases aqueous production and increases uveoscleral outflow', '', 'Contraindicated in infants; allergic follicular conjunctivitis is common', 'https://en.wikipedia.org/wiki/Brimonidine');
INSERT INTO tblPharmacopoeiaDetail VALUES (2, 'Moxifloxacin (Vigamox)', '0.5%: 1 drop three times daily for 7 days', 'Fourth-generation fluoroquinolone; inhibits DNA gyrase and topoisomerase IV', '', 'Self-preserved', 'https://en.wikipedia.org/wiki/Moxifloxacin');
INSERT INTO tblPharmacopoeiaDetail VALUES (2, 'Tobramycin (Tobrex)', '0.3%: 1-2 drops every 4 hours', 'Aminoglycoside; binds the 30S ribosomal subunit', '', '', '');
INSERT INTO tblPharmacopoeiaDetail VALUES (3, 'Prednisolone acetate (Pred Forte)', '1%: 1 drop four times daily, then taper', 'Corticosteroid; inhibits phospholipase A2 and the arachidonic acid cascade', '', 'Shake well; watch the IOP', 'https://en.wikipedia.org/wiki/Prednisolone');

CREATE TABLE tblMeds (Id INTEGER PRIMARY KEY, Drug TEXT, Dosing TEXT, Mechanism TEXT, SideEffects TEXT, Info TEXT, Link TEXT);
INSERT INTO tblMeds VALUES (1, 'Acetazolamide (Diamox)', '250 mg orally up to four times daily, or 500 mg sequels twice daily', 'Carbonic anhydrase inhibitor; decreases aqueous production', 'Paresthesias, fatigue, kidney stones, hypokalemia', 'Sulfonamide; use with care in sulfa allergy', 'https://en.wikipedia.org/wiki/Acetazolamide');
INSERT INTO tblMeds VALUES (2, 'Cyclopentolate (Cyclogyl)', '0.5%-2%: 1 drop, repeat in 5-10 minutes', 'Anticholinergic; cycloplegia and mydriasis', 'Transient stinging; CNS effects in children', 'Peak cycloplegia in 30-60 minutes', 'https://en.wikipedia.org/wiki/Cyclopentolate');
INSERT INTO tblMeds VALUES (3, 'Dorzolamide (Trusopt)', '2%: 1 drop three times daily', 'Topical carbonic anhydrase inhibitor; decreases aqueous production', 'Stinging, bitter taste', 'Combined with timolol as Cosopt', 'https://en.wikipedia.org/wiki/Dorzolamide');
