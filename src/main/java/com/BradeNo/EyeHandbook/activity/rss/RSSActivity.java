package com.BradeNo.EyeHandbook.activity.rss;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiActivity;
import com.BradeNo.EyeHandbook.adapter.RSSListAdapter;

/**
 * RSS: the items of the "rss" feed of getXMLs.php, listed as EyeWikiActivity lists its feed; a tap
 * opens one in RSSDetailActivity. A "from" extra of 1 (deep links) makes leaving open HomeActivity.
 */
public class RSSActivity extends EyeWikiActivity {
    static final String OPTION = "rss";

    @Override
    protected String option() {
        return OPTION;
    }

    @Override
    protected RecyclerView.Adapter<?> listAdapter() {
        return new RSSListAdapter(activity, activity, items);
    }

    @Override
    protected String screenTitle() {
        return "RSS";
    }
}
