-- Professions and their profiles, picked at sign-up and in the profile editor (part: login).

CREATE TABLE tblProfessionTypeMaster (ProfessionTypeId INTEGER PRIMARY KEY, ProfessionTypeName TEXT);
INSERT INTO tblProfessionTypeMaster VALUES (1, 'Ophthalmology');
INSERT INTO tblProfessionTypeMaster VALUES (2, 'Optometry');
INSERT INTO tblProfessionTypeMaster VALUES (3, 'Optician');
INSERT INTO tblProfessionTypeMaster VALUES (4, 'Ophthalmic Technician/Nurse');
INSERT INTO tblProfessionTypeMaster VALUES (5, 'Other Health Professional');
INSERT INTO tblProfessionTypeMaster VALUES (6, 'Patient/Consumer');

CREATE TABLE tblProfessionDetail (ProfessionDetailId INTEGER PRIMARY KEY, ProfessionTypeId INTEGER, ProfessionName TEXT);
INSERT INTO tblProfessionDetail VALUES (1, 1, 'Cataract & Comprehensive Ophthalmology');
INSERT INTO tblProfessionDetail VALUES (2, 1, 'Cornea & External Eye Disease');
INSERT INTO tblProfessionDetail VALUES (3, 1, 'Glaucoma');
INSERT INTO tblProfessionDetail VALUES (4, 1, 'Neuro-Ophthalmology');
INSERT INTO tblProfessionDetail VALUES (5, 1, 'Ocular Immunology & Uveitis');
INSERT INTO tblProfessionDetail VALUES (6, 1, 'Ocular Oncology');
INSERT INTO tblProfessionDetail VALUES (7, 1, 'Ocular Pathalogy');
INSERT INTO tblProfessionDetail VALUES (8, 1, 'Oculoplastics & Orbit Surgery');
INSERT INTO tblProfessionDetail VALUES (9, 1, 'Pediatric & Strabismus');
INSERT INTO tblProfessionDetail VALUES (10, 1, 'Refractive');
INSERT INTO tblProfessionDetail VALUES (11, 1, 'Vitreoretinal Diseases');
INSERT INTO tblProfessionDetail VALUES (12, 1, 'Ophthalmology Resident/Fellow');
INSERT INTO tblProfessionDetail VALUES (13, 2, 'Optometrist');
INSERT INTO tblProfessionDetail VALUES (14, 2, 'Optometry Student');
INSERT INTO tblProfessionDetail VALUES (15, 5, 'Family Medicine');
INSERT INTO tblProfessionDetail VALUES (16, 5, 'Nurse Practitioner');
INSERT INTO tblProfessionDetail VALUES (17, 5, 'Pharmacist');
