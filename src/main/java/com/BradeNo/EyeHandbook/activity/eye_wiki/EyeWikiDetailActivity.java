package com.BradeNo.EyeHandbook.activity.eye_wiki;

import com.BradeNo.EyeHandbook.activity.WebViewActivity;

/**
 * Shows one EyeWiki article or press item: the extra link in the shared page viewer, titled with
 * the extra title.
 */
public class EyeWikiDetailActivity extends WebViewActivity {
}
