-- graders part: the testing screens that global search lists (SearchActivity reads Title)
CREATE TABLE tblEHBTesting (TestingId INTEGER PRIMARY KEY, Title TEXT NOT NULL DEFAULT '');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (1, 'Amsler Grids');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (2, 'Color Vision');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (3, 'Contrast Sensitivity Test');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (4, 'Duochrome Test');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (5, 'Fluorescein Light');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (6, 'Penlight');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (8, 'OKN Drum');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (9, 'Peds Fixation Targets');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (12, 'Red Screen Bilateral');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (13, 'Red Screen Unilateral');
INSERT INTO tblEHBTesting (TestingId, Title) VALUES (14, 'Worth 4 Dot');
