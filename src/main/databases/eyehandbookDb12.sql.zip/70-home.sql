-- Tables of the main bundled database that only the global search reads (part: home).

CREATE TABLE tblSocieties (Id INTEGER PRIMARY KEY, Title TEXT NOT NULL DEFAULT '', Link TEXT NOT NULL DEFAULT '');
INSERT INTO tblSocieties VALUES (1, 'American Academy of Ophthalmology', 'https://www.aao.org');
INSERT INTO tblSocieties VALUES (2, 'American Glaucoma Society', 'https://www.americanglaucomasociety.net');
INSERT INTO tblSocieties VALUES (3, 'American Society of Retina Specialists', 'https://www.asrs.org');
INSERT INTO tblSocieties VALUES (4, 'American Optometric Association', 'https://www.aoa.org');

CREATE TABLE tblDiffDiagnosis (Id INTEGER PRIMARY KEY, Name TEXT NOT NULL DEFAULT '', Desc TEXT NOT NULL DEFAULT '');
INSERT INTO tblDiffDiagnosis VALUES (1, 'Red eye with pain and reduced vision', 'Acute angle-closure glaucoma, keratitis, anterior uveitis, endophthalmitis, scleritis');
INSERT INTO tblDiffDiagnosis VALUES (2, 'Sudden painless loss of vision', 'Central retinal artery occlusion, central retinal vein occlusion, vitreous hemorrhage, retinal detachment, ischemic optic neuropathy');
INSERT INTO tblDiffDiagnosis VALUES (3, 'Enlarged cup-to-disc ratio', 'Glaucoma, physiologic cupping, compressive optic neuropathy, prior ischemic optic neuropathy');
