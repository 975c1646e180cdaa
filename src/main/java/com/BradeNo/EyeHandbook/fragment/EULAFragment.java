/*
 * Reads the eula.htm asset into a string and shows it in a WebView, using the asset folder as the
 * page's base. The fragment also adds the home menu. Its home action starts HomeActivity and
 * finishes the host activity with a slide animation.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.BradeNo.EyeHandbook.MtUtils.MtUtils;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The drawer's EULA and privacy policy: the same eula.htm page the home disclaimer shows.
 */
public class EULAFragment extends BaseFragment {

    /**
     * A separate view field from the inherited rootView, which stays unset in this fragment.
     */
    private View rootview;

    private void initView() {
        WebView webView = rootview.findViewById(R.id.webview);
        try {
            InputStream in = activity.getAssets().open("eula.htm", AssetManager.ACCESS_BUFFER);
            String str = MtUtils.StreamToString(in);
            in.close();
            // With the asset base URL, relative images and links in the page resolve inside the
            // assets; on an IOException the WebView stays empty.
            webView.loadDataWithBaseURL("file:///android_asset/", str, "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_eula, container, false);
        initView();
        return rootview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == R.id.action_home) {
            startActivity(new Intent(activity, HomeActivity.class));
            // Finishing the host means Back does not return to it; the transition override must
            // follow startActivity and finish to take effect.
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }
}
