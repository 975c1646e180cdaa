-- The customised home screen (tiles in the user's order). DBStore copies and opens this database;
-- no screen reads it (executeCustomIconQuery, getEyeNetSequenceId, executeCustomizeHomeSQL have no caller).
CREATE TABLE tblusercustom (id INTEGER PRIMARY KEY, title TEXT NOT NULL DEFAULT '', icon_iphone TEXT NOT NULL DEFAULT '', sequence INTEGER NOT NULL DEFAULT 0);
