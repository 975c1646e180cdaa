package com.BradeNo.EyeHandbook.activity.rss;

import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiDetailActivity;

/**
 * Shows one RSS item: the extra link in a WebView, titled with the extra title, as
 * EyeWikiDetailActivity shows an EyeWiki article.
 */
public class RSSDetailActivity extends EyeWikiDetailActivity {
}
