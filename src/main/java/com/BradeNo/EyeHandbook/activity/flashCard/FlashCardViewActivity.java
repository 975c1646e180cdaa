/*
 * Runs a flash-card quiz over one deck. The deck id comes from the intent. loadInfo counts the
 * cards in a task given to MtThread, then loads the card list on the UI thread and shows the first
 * question. Tapping the answer area reveals the answer along with tick and cross buttons. Either
 * button writes the result to tblCardDeckDetail, bumps a counter and moves to the next card; after
 * the last card a score dialog closes the screen. The destroyed flag, guarded by the activity's
 * monitor, decides whether the loader keeps its DBStore or onDestroy closes its handles.
 */
package com.BradeNo.EyeHandbook.activity.flashCard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.CommonEntities;
import com.BradeNo.EyeHandbook.Entities.FlashCardQuestionItem;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.List;

public class FlashCardViewActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView flash_question;
    private TextView flash_answer;
    private ImageView favorite;
    private ImageView tick;
    private ImageView cross;
    /**
     * Stays null until the loader publishes its store, and is set only when destroyed was false
     * under the lock.
     */
    public DBStore dbStore;
    /**
     * Written in onDestroy and read by the loader, both inside synchronized blocks on this
     * activity.
     */
    private boolean destroyed;
    private String query = null;
    /**
     * Count from getFlashCardsTotalCount; this, not CardQuestions.size(), marks the end of the
     * deck in onClick.
     */
    public int TotalCards = 0;
    /**
     * Index into CardQuestions of the card on screen, which is also the number of cards answered
     * so far.
     */
    private int CurrentCardIndex = 0;
    /**
     * Copied from cardId and used in the WHERE clause of both result updates.
     */
    private int CardDeckId = 0;
    private int TotalCorrectCount = 0;
    private int TotalMissedCount = 0;
    private int cardId;
    public List<FlashCardQuestionItem> CardQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_card_view);
        initView();
        loadInfo();
    }

    private int getPercentage() {
        return getPercentage(CurrentCardIndex);
    }

    private void initView() {
        // If the extras are missing, the exception is caught and printed, and cardId stays 0 for
        // the load.
        try {
            Bundle bundle = getIntent().getExtras();
            cardId = bundle.getInt("cardId");
            CardDeckId = cardId;
            LogM.e("cardId:"+cardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView = findViewById(R.id.title);
        flash_question = findViewById(R.id.flash_question);
        flash_answer = findViewById(R.id.flash_answer);
        flash_answer.setOnClickListener(this);
        favorite = findViewById(R.id.favorite);
        tick = findViewById(R.id.tick);
        tick.setOnClickListener(this);
        cross = findViewById(R.id.cross);
        cross.setOnClickListener(this);

        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.textViewQuit)).setOnClickListener(this);
    }

    /**
     * The title uses the 1-based field index, and after the first card it adds the running share
     * of correct answers. For example, index 3 with 2 correct gives "4 of 10, 67%" (2/3*100 =
     * 66.67, rounded). Double quotes in the question are shown as single quotes, and the star
     * drawable reflects IsFavourite.
     */
    private void showCardQuestion(int currentIndex) {
        String title = String.format("%d of %d", CurrentCardIndex + 1, TotalCards);
        if (currentIndex > 0)
            title += ", " + Math.round((float) TotalCorrectCount / currentIndex * 100) + "%";

        titleView.setText(title);
        flash_question.setText(CardQuestions.get(currentIndex).Question.replace("\"", "'"));
        if (CardQuestions.get(currentIndex).IsFavourite) {
            favorite.setBackgroundResource(R.drawable.star_y);
        } else {
            favorite.setBackgroundResource(R.drawable.star);
        }
    }

    public void loadInfo() {
        VoidFunction taskMain = new VoidFunction() {
            @Override
            public void Function() {
                // A fresh DBStore is opened for this load; ownership passes to the activity only
                // through the locked block below.
                DBStore store = new DBStore(activity);
                TotalCards = store.getFlashCardsTotalCount(cardId);
                // Runs the count query a second time, only for logging.
                LogM.e("Total crads:"+store.getFlashCardsTotalCount(cardId));
                // Checking destroyed and publishing dbStore under one lock means either onDestroy
                // sees the store and closes it, or the loader sees destroyed and closes the store
                // itself.
                synchronized (FlashCardViewActivity.this) {
                    if (destroyed) {
                        store.closeDatabases();
                        return;
                    }
                    dbStore = store;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity may be destroyed between posting this
                        // Runnable and its run.
                        if (destroyed) {
                            return;
                        }
                        // The card list is queried on the UI thread through the published store,
                        // then the card at index 0 is shown.
                        CardQuestions = dbStore.getFlashCardQuestions(cardId, CommonEntities.FlashCardDisplayType.All);
                        LogM.e("List size:"+CardQuestions.size());
                        showCardQuestion(CurrentCardIndex);
                    }
                });

            }
        };
        // Empty post task, passed because MtThread.execute takes a main and a post function.
        VoidFunction taskPost = new VoidFunction() {
            @Override
            public void Function() {
            }
        };

        MtThread thread = new MtThread();
        thread.execute(taskMain, taskPost);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cross:
                flash_answer.setBackgroundResource(R.drawable.tap);
                flash_answer.setText("");
                favorite.setVisibility(View.INVISIBLE);
                tick.setVisibility(View.INVISIBLE);
                cross.setVisibility(View.INVISIBLE);
                // The update reads the current card's CardId before CurrentCardIndex is
                // incremented below; swapping the order would mark the next card.
                query = String.format("UPDATE  tblCardDeckDetail set IsCorrect=0,IsAttempted=1 where  CardId='%d' and CardDeckId='%d' ", CardQuestions.get(CurrentCardIndex).CardId, CardDeckId);
                dbStore.executeMediaSQL(query);
                TotalMissedCount++;
                CurrentCardIndex++;
                // The deck ends when the index reaches TotalCards. getPercentage() then divides
                // the correct count by that index; for example, 7 correct of 10 gives 70%.
                if (CurrentCardIndex >= TotalCards) {
                    flash_question.setText("");
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity);
                    // With cancel disabled, only OK closes the dialog, and it also finishes the
                    // activity.
                    builder.setCancelable(false);
                    builder.setTitle("Eye Handbook");

                    builder.setMessage("You have scored " + getPercentage() + "%");
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else {
                    showCardQuestion(CurrentCardIndex);
                }
                break;
            // The back arrow leaves at once, without the confirmation that Quit asks for.
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.textViewQuit:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Eye Handbook");
                // YES finishes the activity; No only closes the dialog and keeps the current card.
                builder.setMessage("  You have cards left in current set.\n  Are you sure you want to quit?");
                builder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
                break;
            case R.id.tick:
                // Same steps as the cross case, except that it stores IsCorrect=1 and counts a
                // correct answer.
                flash_answer.setBackgroundResource(R.drawable.tap);
                flash_answer.setText("");
                tick.setVisibility(View.INVISIBLE);
                favorite.setVisibility(View.INVISIBLE);
                cross.setVisibility(View.INVISIBLE);
                query = String.format("UPDATE  tblCardDeckDetail set IsCorrect=1,IsAttempted=1 where CardId='%d' and CardDeckId='%d' ",
                        CardQuestions.get(CurrentCardIndex).CardId, CardDeckId);
                dbStore.executeMediaSQL(query);
                TotalCorrectCount++;
                CurrentCardIndex++;
                // As in the cross path, neither back nor touches outside can dismiss this dialog.
                if (CurrentCardIndex >= TotalCards) {
                    flash_question.setText("");
                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(
                            activity);
                    builder1.setCancelable(false);
                    builder1.setTitle("Eye Handbook");

                    builder1.setMessage("You have scored " + getPercentage() + "%");
                    builder1.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                                }
                            });
                    AlertDialog alertDialog1 = builder1.create();
                    alertDialog1.setCanceledOnTouchOutside(false);
                    alertDialog1.show();
                } else {
                    showCardQuestion(CurrentCardIndex);
                }
                break;
            // Reveals the answer: white background, star reset and hidden, and the tick and cross
            // buttons shown. An exception such as a null CardQuestions before loading finishes is
            // caught and printed.
            case R.id.flash_answer:
                try {
                    flash_answer.setBackgroundColor(Color.WHITE);
                    favorite.setBackgroundResource(R.drawable.star);
                    favorite.setVisibility(View.GONE);
                    tick.setVisibility(View.VISIBLE);
                    cross.setVisibility(View.VISIBLE);
                    flash_answer.setText(CardQuestions.get(CurrentCardIndex).Answer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set under the lock before dbStore is read, pairing with the loader's locked
        // check.
        synchronized (this) {
            destroyed = true;
        }
        if (dbStore != null) {
            // Each handle is closed in its own try, so one failing close does not skip the others;
            // the exceptions are ignored.
            try {
                dbStore.mDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMediaDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.mMVideoDatabase.close();
            } catch (Exception e) {
            }
            try {
                dbStore.customHomeScreenDatabase.close();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /**
     * Rounds to the nearest whole percent; for example, 1 correct of 3 gives 33.
     */
    private int getPercentage(int currentIndex) {
        return Math.round((float) TotalCorrectCount / currentIndex * 100);
    }
}
