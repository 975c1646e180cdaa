/*
 * Shows a downloaded flash-card deck one card at a time, saves each self-graded answer in the
 * media database, and can delete the deck's file and rows. onCreate runs initView, which reads the
 * deck id and URL from the intent and resolves filePath. It then runs loadInfo, which creates
 * dbStore and counts cards on a worker thread, then loads the cards on the UI thread and shows the
 * first. onClick steps through the deck using CurrentCardIndex, TotalCorrectCount and TotalCards,
 * which also feed the header and the final score.
 */
package com.BradeNo.EyeHandbook.activity.media;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.CommonEntities;
import com.BradeNo.EyeHandbook.Entities.FlashCardQuestionItem;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.MtUtils;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.FileUtil;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.io.File;
import java.util.List;

public class DownloadFlashCardActivity extends BaseActivity implements View.OnClickListener {

	private TextView flash_question, flash_answer;
	private ImageView  favorite, tick, cross;
	private int cardId;
	private TextView titleView;
	/**
	 * Set from the database count in loadInfo; the tick and cross handlers compare
	 * CurrentCardIndex with this value, not with the size of CardQuestions, to decide when the
	 * deck is finished.
	 */
	public int TotalCards = 0;
	private int CurrentCardIndex = 0;
	private int CardDeckId = 0;
	private int TotalCorrectCount = 0;
	public DBStore dbStore;
	private int TotalMissedCount = 0;
	private String query = null;
	public List<FlashCardQuestionItem> CardQuestions;
	private String filePath = "";
	private String downloadUrl = "";

	/**
	 * If the extras are missing or Id is not a number, the exception is only printed and cardId
	 * and CardDeckId stay 0; downloadUrl is read before the parse, so a bad Id still leaves it
	 * set.
	 */
	private void initView() {

		try {

			Bundle b = getIntent().getExtras();
			String cardIdtext = b.getString("Id");
			downloadUrl = b.getString("downloadUrl");

			cardId = Integer.parseInt(cardIdtext);
			CardDeckId = cardId;
			LogM.e("cardId:" + cardId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		titleView = (TextView) findViewById(R.id.title);

		flash_question = (TextView) findViewById(R.id.flash_question);
		flash_answer = (TextView) findViewById(R.id.flash_answer);
		flash_answer.setOnClickListener(this);

		favorite = (ImageView) findViewById(R.id.favorite);
		tick = (ImageView) findViewById(R.id.tick);
		tick.setOnClickListener(this);

		cross = (ImageView) findViewById(R.id.cross);
		cross.setOnClickListener(this);

		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		imageBack.setOnClickListener(this);

		TextView textViewQuit = (TextView) findViewById(R.id.textViewQuit);
		textViewQuit.setOnClickListener(this);
		textViewQuit.setText("Delete");
		// Only the side effect is used here: checkFile stores the resolved path in filePath for
		// deleteMedia, and its boolean result is ignored.
		checkFile(downloadUrl);
	}

	/**
	 * Builds the local path from the last URL segment, so ".../decks/cardio.zip" maps to
	 * "<app download folder>/cardio.zip", the folder FlashCardDetailActivity downloads into.
	 * Returns whether that file is present.
	 */
	private boolean checkFile(String downloadUrl2) {

		// With no '/' in the URL, lastIndexOf gives -1, so the whole string becomes the file name.
		String fileName = downloadUrl2.substring(downloadUrl2.lastIndexOf('/') + 1, downloadUrl2.length());
		String folder = new FileUtil().getAppFileDirectory(this) + File.separator;

		String path = folder + fileName;

		LogM.e("filename:" + path);
		filePath = path;
		File file = new File(path);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * dbStore is assigned on the worker thread in loadInfo, so a delete confirmed before that
	 * finishes is refused with a message. The rows are removed only when File.delete() returns
	 * true; otherwise nothing changes and no message is shown.
	 */
	private void deleteMedia() {

		if (dbStore == null) {
			MtUtils.showMsgBox("The deck is still loading. Please try again.", activity);
			return;
		}
		File file = new File(filePath);
		try {

			boolean b = file.delete();
			if (b) {
				try {
					// Master and detail rows are both keyed by cardId. A database error here is
					// shown to the user, and finish() is skipped.
					dbStore.executeMediaSQL(String.format("DELETE FROM tblCardDeckMaster WHERE CardDeckId = '%d'", cardId));
					System.out.println("DELETE FROM tblCardDeckMaster WHERE CardDeckId = '%d'" + cardId);
					
					dbStore.executeMediaSQL(String.format("DELETE FROM tblCardDeckDetail WHERE CardDeckId = '%d'", cardId));
					System.out.println("DELETE FROM tblCardDeckDetail WHERE CardDeckId = '%d'" + cardId);

					finish();
					overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
				} catch (Exception e) {
					MtUtils.showMsgBox(e.getLocalizedMessage(), activity);
				}

			}
		} catch (Exception e) {
			MtUtils.showMsgBox(e.getLocalizedMessage(), activity);
		}

	}
	
	/**
	 * Loads data asynchronously
	 */
	public void loadInfo() {

		VoidFunction asyncTask = new VoidFunction() {
			@Override
			public void Function() {

				dbStore = new DBStore(activity);
				TotalCards = dbStore.getFlashCardsTotalCount(cardId);

				LogM.e("Total crads:" + dbStore.getFlashCardsTotalCount(cardId));

				// The card list is queried inside this UI-thread runnable, so CardQuestions stays
				// null until it runs.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						CardQuestions = dbStore.getFlashCardQuestions(cardId, CommonEntities.FlashCardDisplayType.All);
						LogM.e("List size:" + CardQuestions.size());
						showCardQuestion(CurrentCardIndex);

					}
				});

			}
		};
		VoidFunction callBack = new VoidFunction() {
			@Override
			public void Function() {

			}
		};

		// The callback is empty, so all screen updates come from the runOnUiThread call inside the
		// task.
		new MtThread().execute(asyncTask, callBack);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// initView relabels this view Delete; YES closes the dialog and calls deleteMedia, No only
		// closes it.
		case R.id.textViewQuit:

			AlertDialog alertDialog = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Eye Handbook");
			builder.setMessage("  You have cards left in current set.\n  Are you sure you want to delete?");

			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.cancel();
					deleteMedia();
				}
			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			alertDialog = builder.create();
			alertDialog.show();
			break;
		case R.id.imageBack:
			finish();
			overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
			break;
		// A miss resets the answer box to its tap image, hides the buttons, stores IsCorrect=0 and
		// IsAttempted=1 for this card in this deck, then advances.
		case R.id.cross:
			flash_answer.setBackgroundResource(R.drawable.tap);
			flash_answer.setText("");
			favorite.setVisibility(View.INVISIBLE);
			tick.setVisibility(View.INVISIBLE);
			cross.setVisibility(View.INVISIBLE);

			// Updating The Apporiate Status
			query = String.format("UPDATE  tblCardDeckDetail set IsCorrect=0,IsAttempted=1 where  CardId='%d' and CardDeckId='%d' ", CardQuestions.get(CurrentCardIndex).CardId, CardDeckId);
			dbStore.executeMediaSQL(query);
			TotalMissedCount++;

			CurrentCardIndex++;
			// In a 10-card deck the tenth answer makes CurrentCardIndex 10, so the score dialog
			// opens; with 7 correct it shows 70%, and OK finishes the activity.
			if (CurrentCardIndex < TotalCards) {
				showCardQuestion(CurrentCardIndex);

			} else {
				flash_question.setText("");
				AlertDialog alertDialog1 = null;
				AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
				builder1.setTitle("Eye Handbook");
				String msg = "You have scored " + getPercentage() + "%";
				builder1.setMessage(msg);
				builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
						overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
					}
				});
				alertDialog1 = builder1.create();
				alertDialog1.show();
			}
			break;

		// Same flow as the cross case, but the row gets IsCorrect=1 and TotalCorrectCount grows,
		// raising the header percentage.
		case R.id.tick:

			// Updating the Correct Status into the database

			flash_answer.setBackgroundResource(R.drawable.tap);
			flash_answer.setText("");

			tick.setVisibility(View.INVISIBLE);
			favorite.setVisibility(View.INVISIBLE);
			cross.setVisibility(View.INVISIBLE);

			query = String.format("UPDATE  tblCardDeckDetail set IsCorrect=1,IsAttempted=1 where CardId='%d' and CardDeckId='%d' ", CardQuestions.get(CurrentCardIndex).CardId, CardDeckId);
			dbStore.executeMediaSQL(query);

			TotalCorrectCount++;

			CurrentCardIndex++;
			if (CurrentCardIndex < TotalCards) {
				showCardQuestion(CurrentCardIndex);
			} else {
				flash_question.setText("");
				AlertDialog alertDialog1 = null;
				AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
				builder1.setTitle("Eye Handbook");
				String msg = "You have scored " + getPercentage() + "%";
				builder1.setMessage(msg);
				builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
						overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
					}
				});
				alertDialog1 = builder1.create();
				alertDialog1.show();
			}
			break;

		// The catch covers taps before CardQuestions is loaded and taps after the last card, when
		// CurrentCardIndex equals the list size.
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

		default:
			break;

		}
	}

	/**
	 * Callers always pass CurrentCardIndex, so header and card agree. The percentage is correct
	 * answers over cards already answered, left out on the first card to avoid dividing by zero:
	 * on card 3 with 1 correct the header reads "3 of 10, 50%". Double quotes in the question are
	 * shown as single quotes.
	 */
	private void showCardQuestion(int CardIdx) {

		String header = "";

		header = String.format("%d of %d", CurrentCardIndex + 1, TotalCards);
		if (CardIdx > 0) {

			int percent = 0;

			percent = Math.round((TotalCorrectCount / (float) CardIdx) * 100);

			header += ", " + percent + "%";

		}
		titleView.setText(header);

		flash_question.setText(CardQuestions.get(CardIdx).Question.replace("\"", "'"));

		if (CardQuestions.get(CardIdx).IsFavourite) {
			favorite.setBackgroundResource(R.drawable.star_y);

		} else {
			favorite.setBackgroundResource(R.drawable.star);

		}
	}

	private int getPercentage() {
		return getPercentage(CurrentCardIndex);
	}

	/**
	 * The float cast keeps the division from truncating: 7/10 as ints is 0, as floats 0.7, rounded
	 * to 70. It is reached only after an answer, so cardidx is at least 1.
	 */
	private int getPercentage(int cardidx) {
		int per = 0;
		per = Math.round((TotalCorrectCount / (float) cardidx) * 100);
		return per;

	}

	/**
	 * initView must run first: loadInfo reads cardId, and showCardQuestion uses the views initView
	 * finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash_card_view);
		initView();
		loadInfo();
	}

	/**
	 * Each database is closed in its own try so one failure does not keep the others open; nothing
	 * is closed if loadInfo's task never created dbStore.
	 */
	@Override
	protected void onDestroy() {
		if (dbStore != null) {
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

}
