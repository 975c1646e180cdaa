/*
 * Runs a Firebase Realtime Database chat for one conversation, in group mode when the from extra
 * is 1 and one-to-one otherwise. onCreate sets the layout, and initView reads the intent extras
 * and stored profile, listens to the node named by groupCode, and wires up text and photo sending.
 * Each sent message is pushed to that node and comes back through the child listener, which
 * appends it to the list. getData loads the group members' device tokens into arrayList, and each
 * send addresses one notification payload to each of them. onDestroy detaches the listener.
 */
package com.BradeNo.EyeHandbook.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.chat.MessageAdapter;
import com.BradeNo.EyeHandbook.responseModel.chat.FriendlyMessage;
import com.BradeNo.EyeHandbook.responseModel.chat.GroupsUsers;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements View.OnClickListener {

    public static final String ANONYMOUS = "Anonymous";
    /**
     * The maximum number of characters the message box accepts, enforced by the length filter in
     * initView.
     */
    public static final int DEFAULT_MSG_LENGTH_LIMIT = 1000;
    /**
     * Request code checked in onActivityResult; a canceled result under this code closes the
     * screen.
     */
    public static final int RC_SIGN_IN = 1;
    private final String FCM_API = "https://fcm.googleapis.com/fcm/send";
    private final String serverKey = "key=" + "YOUR_FCM_SERVER_KEY";
    private final String contentType = "application/json";
    private static final String TAG = "MainActivity";
    private static final int RC_PHOTO_PICKER = 2;
    /**
     * from is 1 in group mode and selects the per-member payload loop. isBack 0 means back simply
     * closes the screen; any other value starts HomeActivity first.
     */
    private int from = 0, isBack = 0;
    private ListView mMessageListView;
    private MessageAdapter mMessageAdapter;
    private ProgressBar mProgressBar;
    private ImageButton mPhotoPickerButton;
    private EditText mMessageEditText;
    private ImageView mSendButton;
    private String mUsername;
    private String mUserId;
    private String mCurrentUserName;
    private String mCurrentUserId;
    private String mCurrentUserDeviceToken;
    /**
     * The other user's device token in one-to-one mode, from the "deviceToken" extra.
     */
    private String mUserDeviceToken;
    private DatabaseReference mMessagesDatabaseReference;
    private DatabaseReference mMessagesDatabaseReferenceGroup;
    private DatabaseReference mMessagesDatabaseReferenceUser;
    /**
     * Kept so that attachDatabaseReadListener adds a listener only while this is null, and so that
     * onDestroy can remove it.
     */
    private ChildEventListener mChildEventListener;
    private FirebaseDatabase mFirebaseDatabase;
    private FirebaseStorage mFirebaseStorage;
    private StorageReference mChatPhotosStorageReference;
    private String groupCode;
    private TextView textViewTitle;
    private LinearLayout llSend;
    /**
     * Device tokens of the other group members, refilled by getData and read whenever a message or
     * photo is sent.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Registers one child listener on the conversation node. Firebase first reports every existing
     * child through onChildAdded and then each new one, so history and new messages take the same
     * path. The dialog is dismissed right after registering and again by any callback.
     */
    private void attachDatabaseReadListener() {
        progressUtils.showProgressDialog("Load chat...");
        if (mChildEventListener == null) {
            mChildEventListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChild) {
                    FriendlyMessage friendlyMessage = snapshot.getValue(FriendlyMessage.class);
                    mMessageAdapter.add(friendlyMessage);
                    // Scrolls to the last row after each add; with 3 messages loaded, the
                    // selection goes to position 2.
                    mMessageListView.setSelection(mMessageListView.getAdapter().getCount() - 1);
                    progressUtils.dismissProgressDialog();
                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                    progressUtils.dismissProgressDialog();
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                    progressUtils.dismissProgressDialog();
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                    progressUtils.dismissProgressDialog();
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    progressUtils.dismissProgressDialog();
                }
            };
            mMessagesDatabaseReference.addChildEventListener(mChildEventListener);
            progressUtils.dismissProgressDialog();
        }
    }

    // Collects the device tokens of the other group members
    private void getData() {
        arrayList.clear();
        // Reads GroupsUsers/<mUsername> once. The result arrives asynchronously, so arrayList
        // stays empty until then, and a message sent earlier builds no group payloads. Clearing
        // the list first keeps a repeated call from doubling the tokens.
        FirebaseDatabase.getInstance().getReference().child("GroupsUsers").child(mUsername).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    GroupsUsers groupsUser = ds.getValue(GroupsUsers.class);
                    // Skips the entry whose token equals this device's stored token, so the sender
                    // does not address itself; with no stored token, the comparison uses "001".
                    if (!TextUtils.equals(groupsUser.getDeviceToken(), Pref.getValue(activity, PrefKey.DEVICETOKEN, "001"))) {
                        arrayList.add(groupsUser.getDeviceToken());
                        Log.e("token:", "-" + groupsUser.getDeviceToken());
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    private void initView() {
        // An exception while reading the extras or prefs is only printed, so fields after the
        // failing line keep their defaults: null strings, and 0 for from and isBack.
        try {
            mUsername = getIntent().getExtras().getString("mUsername");
            mUserId = getIntent().getExtras().getString("mUserId");
            mUserDeviceToken = getIntent().getExtras().getString("deviceToken");
            groupCode = getIntent().getExtras().getString("groupCode");
            from = getIntent().getExtras().getInt("from");
            isBack = getIntent().getExtras().getInt("isBack");

            mCurrentUserName = Pref.getValue(activity, PrefKey.FIRSTNAME, "Name") + " " + Pref.getValue(activity, PrefKey.LASTNAME, "Last");
            // The int user id from prefs is turned into a string, so 42 becomes "42"; a missing id
            // gives "0".
            mCurrentUserId = String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0));
            mCurrentUserDeviceToken = Pref.getValue(activity, PrefKey.DEVICETOKEN, "001");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Initialize Firebase components
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mFirebaseStorage = FirebaseStorage.getInstance();

        // Messages live directly under a root child named by groupCode; sends write to this same
        // reference and the listener reads from it.
        mMessagesDatabaseReference = mFirebaseDatabase.getReference().child(groupCode);
        mChatPhotosStorageReference = mFirebaseStorage.getReference().child("chat_photos");
        // This runs before the adapter exists. It works because Firebase delivers the listener's
        // callbacks later on the main thread, after initView has assigned mMessageAdapter.
        attachDatabaseReadListener();

        // Initialize references to views
        mProgressBar = findViewById(R.id.progressBar);
        mMessageListView = findViewById(R.id.messageListView);
        mPhotoPickerButton = findViewById(R.id.photoPickerButton);
        mMessageEditText = findViewById(R.id.messageEditText);
        mSendButton = findViewById(R.id.sendButton);
        llSend = findViewById(R.id.llSend);

        textViewTitle = findViewById(R.id.textViewTitle);
        textViewTitle.setText(mUsername);

        mMessagesDatabaseReferenceUser = FirebaseDatabase.getInstance().getReference().child("Users");
        mMessagesDatabaseReferenceUser.child(mUserId).child("isOnline").setValue(true);

        mMessagesDatabaseReferenceGroup = FirebaseDatabase.getInstance().getReference().child("GroupsUsers").child(mUsername);

        // Initialize message ListView and its adapter
        ArrayList<FriendlyMessage> friendlyMessages = new ArrayList<>();
        mMessageAdapter = new MessageAdapter(this, R.layout.item_message, from, friendlyMessages);
        mMessageListView.setAdapter(mMessageAdapter);

        // Initialize progress bar
        mProgressBar.setVisibility(ProgressBar.INVISIBLE);

        // ImagePickerButton shows an image picker to upload a image for a message
        mPhotoPickerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Asks for JPEG content only, limited to items on the device; the result comes
                // back to onActivityResult under RC_PHOTO_PICKER.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), RC_PHOTO_PICKER);
            }
        });

        // Enable Send button when there's text to send
        mMessageEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The trimmed text decides the state, so "  " keeps Send disabled while " hi "
                // enables it.
                if (charSequence.toString().trim().length() > 0) {
                    mSendButton.setEnabled(true);
                } else {
                    mSendButton.setEnabled(false);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        mMessageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_MSG_LENGTH_LIMIT)});

        // Send button sends a message and clears the EditText
        llSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checked again because the click listener is on llSend, and the enabled state of
                // mSendButton does not block its clicks.
                if (mMessageEditText.getText().toString().trim().length() == 0) {
                    return;
                }
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());

                // Timestamp in the device's default time zone on a 24-hour clock, stored as text
                // on the message.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = sdf.format(c.getTime());

                FriendlyMessage friendlyMessage = new FriendlyMessage(mMessageEditText.getText().toString(), mCurrentUserName, mUserId, null, formattedDate);
                // push() adds a child with a generated key. The child listener then reports it,
                // which is how the sender's own message reaches the list, so nothing is added to
                // the adapter here.
                mMessagesDatabaseReference.push().setValue(friendlyMessage);

                // In group mode, one payload is built per collected token, titled
                // "<group>-<sender>,1". Otherwise a single payload for mUserDeviceToken is built,
                // titled "<sender>,<from>".
                if (from == 1) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        JSONObject notification = new JSONObject();
                        JSONObject notifcationBody = new JSONObject();
                        try {
                            notifcationBody.put("title", mUsername + "-" + mCurrentUserName + ","
                                    + from);
                            notifcationBody.put("message", mMessageEditText.getText().toString());
                            notifcationBody.put("mUserId", mCurrentUserId);
                            notifcationBody.put("groupCode", groupCode);
                            notifcationBody.put("deviceToken", mCurrentUserDeviceToken);

                            notification.put("to", arrayList.get(i));
                            notification.put("data", notifcationBody);
                        } catch (JSONException e) {
                            Log.e(TAG, "onCreate: " + e.getMessage());
                        }
                        sendNotification(notification);
                    }
                } else {
                    JSONObject notification = new JSONObject();
                    JSONObject notifcationBody = new JSONObject();
                    try {
                        notifcationBody.put("title", mCurrentUserName + "," + from);
                        notifcationBody.put("message", mMessageEditText.getText().toString());
                        notifcationBody.put("mUserId", mCurrentUserId);
                        notifcationBody.put("groupCode", groupCode);
                        notifcationBody.put("deviceToken", mCurrentUserDeviceToken);

                        notification.put("to", mUserDeviceToken);
                        notification.put("data", notifcationBody);
                    } catch (JSONException e) {
                        Log.e(TAG, "onCreate: " + e.getMessage());
                    }
                    sendNotification(notification);
                }
                // Cleared only after the payloads are built, since each payload reads the message
                // text from the box.
                mMessageEditText.setText("");
            }
        });

        findViewById(R.id.imageBack).setOnClickListener(this);
        // Adds the current user under GroupsUsers/<group>/<user id> once per group on this device.
        // The prefs flag is keyed by the group name, so a later open skips these writes, and
        // clearing app data repeats them with the same values.
        if (from == 1) {
            if (!Pref.getValueboolean(activity, mUsername, false)) {
                DatabaseReference ref = mMessagesDatabaseReferenceGroup.child(mCurrentUserId);
                ref.child("uid").setValue(mCurrentUserId);
                ref.child("displayName").setValue(mCurrentUserName);
                ref.child("deviceToken").setValue(Pref.getValue(activity, PrefKey.DEVICETOKEN, "001"));
                Pref.setValueboolean(activity, mUsername, true);
            }
        }
        // Runs after the registration above; the token filter in getData excludes this device
        // either way.
        getData();
    }

    private void sendNotification(JSONObject notification) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under RC_SIGN_IN, RESULT_OK shows a toast and RESULT_CANCELED closes the activity; other
        // result codes do nothing.
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                // Sign-in succeeded, set up the UI
                Toast.makeText(this, "Signed In Successfully...", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                // Sign in was canceled by the user, finish the activity
                finish();
            }
        } else if (requestCode == RC_PHOTO_PICKER && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            // Get a reference to store file at chat_photos/<FILENAME>
            StorageReference photoRef = mChatPhotosStorageReference.child(selectedImageUri.getLastPathSegment());

            // Upload file to Firebase Storage
            photoRef.putFile(selectedImageUri).addOnSuccessListener(this, (OnSuccessListener<UploadTask.TaskSnapshot>) taskSnapshot -> {
                // When the image has successfully uploaded, we get its download URL
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = sdf.format(c.getTime());
                // The download URL comes from a second asynchronous task. The message is written
                // only when that task succeeds, with null text and the URL set on the message.
                Task<Uri> downloadUrl = taskSnapshot.getStorage().getDownloadUrl();
                // Store the message with the resolved download URL once it is available
                downloadUrl.addOnSuccessListener(uri -> {
                    FriendlyMessage friendlyMessage = new FriendlyMessage(null, mCurrentUserName, mUserId, uri.toString(), formattedDate);
                    mMessagesDatabaseReference.push().setValue(friendlyMessage);
                });

                // Payloads are built as soon as the upload succeeds, without waiting for the URL
                // task. They carry the fixed text "Photo" and the same titles as text messages.
                if (from == 1) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        JSONObject notification = new JSONObject();
                        JSONObject notifcationBody = new JSONObject();
                        try {
                            notifcationBody.put("title", mUsername + "-" + mCurrentUserName + ","
                                    + from);
                            notifcationBody.put("message", "Photo");
                            notifcationBody.put("mUserId", mCurrentUserId);
                            notifcationBody.put("groupCode", groupCode);
                            notifcationBody.put("deviceToken", mCurrentUserDeviceToken);

                            notification.put("to", arrayList.get(i));
                            notification.put("data", notifcationBody);
                        } catch (JSONException e) {
                            Log.e(TAG, "onCreate: " + e.getMessage());
                        }
                        sendNotification(notification);
                    }
                } else {
                    JSONObject notification = new JSONObject();
                    JSONObject notifcationBody = new JSONObject();
                    try {
                        notifcationBody.put("title", mCurrentUserName + "," + from);
                        notifcationBody.put("message", "Photo");
                        notifcationBody.put("mUserId", mCurrentUserId);
                        notifcationBody.put("groupCode", groupCode);
                        notifcationBody.put("deviceToken", mCurrentUserDeviceToken);

                        notification.put("to", mUserDeviceToken);
                        notification.put("data", notifcationBody);
                    } catch (JSONException e) {
                        Log.e(TAG, "onCreate: " + e.getMessage());
                    }
                    sendNotification(notification);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first. The branch then mirrors the imageBack click: isBack 0
        // closes the screen, and any other value opens HomeActivity before closing, both with the
        // reverse slide animation.
        super.onBackPressed();
        if (isBack == 0) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only imageBack is registered with this listener, and its handling matches onBackPressed.
        switch (v.getId()) {
            case R.id.imageBack:
                if (isBack == 0) {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // initView needs the layout set first because it looks up views with findViewById.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops callbacks that would update the destroyed screen's adapter.
        // Resetting the field to null lets attachDatabaseReadListener register a new one.
        if (mChildEventListener != null) {
            mMessagesDatabaseReference.removeEventListener(mChildEventListener);
            mChildEventListener = null;
        }
    }
}
