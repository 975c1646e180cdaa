/*
 * Changes the user's password through the backend. A click on the change button runs onClick,
 * which checks that all three fields are filled, that the new and confirm values match, and that a
 * network is available. getChangePasswordData then hashes the old and new passwords with md5 and
 * sends them with Retrofit's asynchronous enqueue. The progress dialog shown before the call is
 * dismissed in both callbacks. The home menu item starts HomeActivity and finishes the host
 * activity.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.requestModel.EditPasswordRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Distinct from the inherited rootView field. It is set in onCreateView and must be assigned
     * before initView looks up the widgets.
     */
    private View rootview;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private EditText edt_old_password,edt_new_password,edt_confirm_password;
    private Button buttonChangePassword;

    private String mParam1;
    private String mParam2;

    private double StartLat = 0.0;
    private double StartLng = 0.0;

    private void getChangePasswordData(){
        progressUtils.showProgressDialog("Please wait...");

        EditPasswordRequest request = new EditPasswordRequest();

        // Only the old and new values are sent. The confirm field is compared locally in onClick
        // and never leaves the device.
        request.setAsOldPassword(md5(edt_old_password.getText().toString()));
        request.setAsNewPassword(md5(edt_new_password.getText().toString()));

        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // dismiss the dialog and show toasts directly.
        Call<CommonResponse> call = ApiClient.getClientEHB(getContext()).iEditPassword(request);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                // A null body, as Retrofit gives for a non-2xx response, ends silently after the
                // dialog is dismissed, with no toast.
                if(response.body() == null){
                    return;
                }else{
                    // Both branches toast the server's message text, whatever isErrorCode returns.
                    if(response.body().isErrorCode() ==false){
                        Toast.makeText(activity,response.body().getErrorMessage(),Toast.LENGTH_SHORT).show();

                    }else{
                        Toast.makeText(activity,response.body().getErrorMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network or conversion failures land here. The dialog is dismissed before the
                // generic retry toast is shown.
                progressUtils.dismissProgressDialog();
                Log.d("___","ChangePasswordFragment --> "+"getChangePasswordData() --> "+"onFailure() --> "+"Error :"+t.getMessage());
                Toast.makeText(activity, "Password not changed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void initView() {
        edt_old_password = (EditText) rootview.findViewById(R.id.edt_old_password);
        edt_new_password = (EditText) rootview.findViewById(R.id.edt_new_password);
        edt_confirm_password = (EditText) rootview.findViewById(R.id.edt_confirm_password);
        buttonChangePassword = (Button) rootview.findViewById(R.id.buttonChangePassword);
        buttonChangePassword.setOnClickListener(this);

    }

    /**
     * Appends a fixed salt string to the input, hashes its UTF-8 bytes with MD5 and returns the
     * digest as lowercase hexadecimal. Any exception is swallowed and results in null.
     */
    public static String md5(String input) {
        String md5 = null;
        try {
            String s = ((new StringBuilder()).append(input).append("PASSWORD_SALT_PLACEHOLDER").toString());
            byte bytes[] = s.getBytes("UTF-8");
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            byte digest[] = messagedigest.digest(bytes);
            // Signum 1 makes the 16 digest bytes an unsigned value, but toString(16) drops leading
            // zeros. For example, a digest whose first byte is 0x0a yields 31 digits and needs one
            // '0' in front.
            BigInteger number = new BigInteger(1, digest);
            String hashtext = number.toString(16);
            // left-pad with zeros to the full 32 hex digits
            for (; hashtext.length() < 32;) {
                hashtext = (new StringBuilder()).append("0").append(hashtext).toString();
            }
            md5 = hashtext;
        } catch (Exception ignored) {
        }
        return md5;
    }

    /**
     * The two values are copied into mParam1 and mParam2 in onCreate.
     */
    public static ChangePasswordFragment newInstance(String param1, String param2) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonChangePassword) {
            // The first failing check wins. With an empty old password and mismatched new
            // passwords, only "Please enter old password!" is shown.
            if (TextUtils.isEmpty(edt_old_password.getText().toString())) {
                Toast.makeText(activity, "Please enter old password!", Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(edt_new_password.getText().toString())){
                Toast.makeText(activity, "Please enter new password!", Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(edt_confirm_password.getText().toString())){
                Toast.makeText(activity, "Please enter confirm password!", Toast.LENGTH_SHORT).show();
            }else if(!(edt_new_password.getText().toString().equals(edt_confirm_password.getText().toString()))){
                Toast.makeText(activity, "Password does not match!", Toast.LENGTH_SHORT).show();
            }else if(InternetUtils.isNetworkConnected(activity)){
                getChangePasswordData();
            }else{
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to add menu_home's items for this fragment.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_change_password, container, false);
        setHasOptionsMenu(true);
        initView();
        return rootview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For action_home, opens HomeActivity, finishes the host activity, and then sets the slide
        // animations, which apply to that transition. The superclass result is still returned.
        if (item != null && item.getItemId() == R.id.action_home) {
            startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }
}
