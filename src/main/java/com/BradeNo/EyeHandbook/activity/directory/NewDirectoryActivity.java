/*
 * Shows the directory as a TabDirectoryFragment inside flContainer, under a toolbar whose title is
 * cleared. A custom back image and the system back both finish with the reverse slide animation.
 */
package com.BradeNo.EyeHandbook.activity.directory;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.fragment.TabDirectoryFragment;

public class NewDirectoryActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private FrameLayout frameLayoutContainer;
    private ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_directory);

        // initView must run before addComponent, because addComponent sets a listener on
        // imageViewBack, which initView looks up.
        initView();
        initToolbar();
        addComponent();
    }

    private void addComponent() {
        imageViewBack.setOnClickListener(this);
    }

    private void initView() {
        frameLayoutContainer = findViewById(R.id.flContainer);
        imageViewBack = findViewById(R.id.imageViewBack);

        Fragment fragment = new TabDirectoryFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager has already restored a fragment into the container, so
        // it is kept rather than replaced by a second copy.
        if (fragmentManager.findFragmentById(R.id.flContainer) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            ft.replace(R.id.flContainer, fragment);
            ft.commit();
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbarDirectory);
        setSupportActionBar(toolbar);

        // The title is set to empty so the action bar draws no title text on this toolbar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen directly with the reverse slide, without going through
        // super.onBackPressed.
        if (v == imageViewBack) {
            backPressed();
        }
    }

    private void backPressed() {
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
