/*
 * Feeds a RecyclerView with three kinds of row, chosen from each item's content type ID: ad rows
 * with a paging carousel of ads, forum rows with comments, counts, a like toggle and an image
 * pager, and plain rows with text and an optional picture. Taps go to one FeedListAdapterListener,
 * and each tap that reaches it records the row in lastClickedPosition so that updateItem can later
 * swap fresh data into that row. Ad carousels advance through a main-thread Handler, and
 * setArrayList and clearList change the one list that every bind and click reads.
 */
package com.BradeNo.EyeHandbook.adapter.feed.list;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.EnumUtils.FeedEventType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedModuleType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedViewType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.models.FeedListModel;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.utils.SimpleSpanBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = FeedListAdapter.class.getSimpleName();

    private final Context context;

    /**
     * The caller's list is kept, not copied, so appends, clears, like toggles and updateItem
     * replacements all change that same list object.
     */
    private ArrayList<FeedListModel> arrayList;

    /**
     * Created lazily on the first onCreateViewHolder call and then reused for every row.
     */
    private LayoutInflater inflater;

    private FeedListAdapterListener listener;

    //region Variables
    private int lastClickedPosition = -1;

    /**
     * Runs the auto-scroll steps for every ad row; onDestroy sets it to null.
     */
    private Handler handler;
    //endregion

    public FeedListAdapter(@NonNull Context context, @NonNull ArrayList<FeedListModel> feedModelArrayList) {
        this.context = context;
        this.arrayList = feedModelArrayList;

        // The main looper is used so that the posted runnables can call setCurrentItem on views
        // from the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int getItemCount() {
        // A null list is swapped for an empty one, so the count is 0 instead of a
        // NullPointerException.
        if (arrayList == null) arrayList = new ArrayList<>();
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's content type ID is used directly as the view type, and onCreateViewHolder
        // compares it with FeedModuleType int values.
        return arrayList.get(position).getContentTypeID();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (inflater == null)
            inflater = LayoutInflater.from(context);

        // The four ad module types share the ad layout, FORUM gets the forum layout, and any other
        // ID falls through to the normal layout. onBindViewHolder repeats this exact test, so the
        // two must stay in step or its holder casts throw ClassCastException.
        if (viewType == FeedModuleType.NORMAL_AD.getIntValue() || viewType == FeedModuleType.PRIMARY_AD.getIntValue() || viewType == FeedModuleType.SECONDARY_AD.getIntValue() || viewType == FeedModuleType.FORUM_AD.getIntValue()) {
            final View view = inflater.inflate(R.layout.item_feed_ad, parent, false);
            holder = new FeedListADHolder(view);
        } else if (viewType == FeedModuleType.FORUM.getIntValue()) {
            final View view = inflater.inflate(R.layout.item_feed_forum, parent, false);
            holder = new FeedForumListHolder(view);
        } else {
            final View view = inflater.inflate(R.layout.item_feed_normal, parent, false);
            holder = new FeedListHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The three-way split matches onCreateViewHolder, so each cast below meets the holder
        // class built for that view type.
        if (getItemViewType(position) == FeedModuleType.NORMAL_AD.getIntValue() || getItemViewType(position) == FeedModuleType.PRIMARY_AD.getIntValue() || getItemViewType(position) == FeedModuleType.SECONDARY_AD.getIntValue() || getItemViewType(position) == FeedModuleType.FORUM_AD.getIntValue()) {
            final FeedListADHolder holder1 = (FeedListADHolder) holder;
            // With no ads the pager keeps whatever adapter it already had, and no auto-scroll loop
            // starts for this bind.
            if (!arrayList.get(position).getAdList().isEmpty()) {
                // A new pager adapter is made on every bind, with this row's position and its ad
                // list.
                FeedListPagerADAdapter adapter = new FeedListPagerADAdapter(context, position, arrayList.get(position).getAdList());
                holder1.viewPagerImage.setAdapter(adapter);
                // The feed listener is handed to the pager adapter as well as the per-row
                // callbacks set just below.
                adapter.setFeedListListener(listener);
                adapter.setListener(new FeedListPagerADAdapter.FeedListPagerADAdapterListener() {
                    @Override
                    public void onFeedListPagerADAdapterItemClicked(final int childPosition) {
                        if (listener != null) {
                            // The callbacks hold the position from bind time. Only a root click
                            // stores the child index, and updateItem later reads that index to put
                            // the refreshed ad back in the same slot.
                            lastClickedPosition = position;
                            arrayList.get(position).setChildPosition(childPosition);
                            listener.onFeedListAdapterADRootClicked(arrayList.get(position).getAdList().get(childPosition));
                        }
                    }

                    @Override
                    public void onFeedListPagerADAdapterImageClicked(final int childPosition) {
                        if (listener != null) {
                            lastClickedPosition = position;
                            listener.onFeedListAdapterADImageClicked(arrayList.get(position).getAdList().get(childPosition), childPosition);
                        }
                    }

                    @Override
                    public void onFeedListPagerADAdapterHtmlClicked(int childPosition, @NonNull String htmlText) {
                        if (listener != null) {
                            lastClickedPosition = position;
                            listener.onFeedListAdapterADHtmlClicked(arrayList.get(position).getAdList().get(childPosition), htmlText);
                        }
                    }
                });
                // The carousel starts from page 0, so the first delay comes from the interval of
                // ad 0.
                doAutoScrollViewPager(holder1, position, 0);
            }
        } else if (getItemViewType(position) == FeedModuleType.FORUM.getIntValue()) {
            final FeedForumListHolder holder1 = (FeedForumListHolder) holder;
            // Forum rows read their single FeedData from the model, not the ad list.
            final FeedListResponse.FeedData feedData = arrayList.get(position).getFeedModel();

            //region Forum Data

            holder1.tvAuthor.setText(context.getString(R.string.concat_dash_, feedData.getContentAuthor(), feedData.getContentType()));
            holder1.tvTitle.setText(feedData.getContentTitle());
            holder1.tvDescription.setText(feedData.getContentDesc());

            //region comments
            if (!TextUtils.isEmpty(feedData.getComment1())) {
                // Visibility is set both ways on every bind, because a recycled holder would
                // otherwise keep the previous row's comment showing.
                holder1.tvComment1.setVisibility(View.VISIBLE);
                // The commenter's name is shown bold, followed by the comment text, both built by
                // getCommentWithLabelAndValues.
                holder1.tvComment1.setText(getCommentWithLabelAndValues(feedData.getCommentUserName1(), feedData.getComment1()).build());
            } else {
                holder1.tvComment1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(feedData.getComment2())) {
                holder1.tvComment2.setVisibility(View.VISIBLE);
                holder1.tvComment2.setText(getCommentWithLabelAndValues(feedData.getCommentUserName2(), feedData.getComment2()).build());
            } else {
                holder1.tvComment2.setVisibility(View.GONE);
            }
            //endregion

            //region Count

            holder1.tvViewCount.setText(String.valueOf(feedData.getViewCount()));
            holder1.tvLikeCount.setText(String.valueOf(feedData.getLikeCount()));
            holder1.tvCommentCount.setText(String.valueOf(feedData.getCommentCount()));

            //endregion

            holder1.toggleLike.setChecked(feedData.getIsLiked() == 1);

            //endregion


            //region Images

            Glide.with(context)
                    .load(feedData.getContentAuthorImage())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.img_user_placeholder)
                            .error(R.drawable.img_user_placeholder))
                    .into(holder1.ivAuthor);

            // The image block is shown only when the forum has images; with an empty list the
            // whole block is hidden.
            if (!feedData.getForumImageList().isEmpty()) {
                final ArrayList<String> strings = feedData.getForumImageList();
                // The holder's current adapter position is passed in and comes back as
                // feedPosition when an image is tapped.
                final FeedListMultiImageAdapter adapter = new FeedListMultiImageAdapter(context, holder1.getAbsoluteAdapterPosition(), strings);
                holder1.viewPagerImage.setAdapter(adapter);
                // The indicator is attached after the adapter is set, so it reads the page count
                // of this row's images.
                holder1.indicator.setViewPager(holder1.viewPagerImage);
                adapter.setListener((feedPosition, imagePosition) -> {
                    if (listener != null) {
                        // The position reported by the image adapter becomes the clicked row for a
                        // later updateItem.
                        lastClickedPosition = feedPosition;
                        listener.onFeedListAdapterImageClicked(feedData, imagePosition);
                    }
                });

                holder1.llForumQuestionImage.setVisibility(View.VISIBLE);

                // Dots appear only for more than one image: 1 image hides them, 3 images show
                // three pages.
                if (strings.size() > 1) holder1.rlIndicator.setVisibility(View.VISIBLE);
                else holder1.rlIndicator.setVisibility(View.GONE);
            } else {
                holder1.llForumQuestionImage.setVisibility(View.GONE);
            }

            //endregion
        } else {
            // Every view type that is neither ad nor forum binds as a plain feed row.
            final FeedListHolder holder1 = (FeedListHolder) holder;

            final FeedListResponse.FeedData feedData = arrayList.get(position).getFeedModel();

            //region Texts

            holder1.tvAuthor.setText(context.getString(R.string.concat_dash_, feedData.getContentAuthor(), feedData.getContentType()));
            holder1.tvTitle.setText(feedData.getContentTitle());
            holder1.tvDescription.setText(feedData.getContentDesc());

            //endregion

            //region Images

            Glide.with(context)
                    .load(feedData.getContentAuthorImage())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.img_user_placeholder)
                            .error(R.drawable.img_user_placeholder))
                    .into(holder1.ivAuthor);


            // The content picture is shown only for a non-empty URL; otherwise it is set to GONE
            // so a recycled holder does not keep an old picture.
            if (!TextUtils.isEmpty(feedData.getContentImage())) {
                holder1.ivQuestion.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(feedData.getContentImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.img_no_placeholder)
                                .error(R.drawable.img_no_placeholder))
                        .into(holder1.ivQuestion);
            } else {
                holder1.ivQuestion.setVisibility(View.GONE);
            }

            //endregion
        }
    }


    //region Multiple Auto ViewPager


    /**
     * Post method to perform auto scroll of view pager
     **/
    private void doAutoScrollViewPager(@NonNull final FeedListADHolder holder, final int position, final int currentPagerItemPosition) {
        if (handler == null) {
            return;
        }

        // The delay comes from the ad at this row's currentPagerItemPosition, in seconds. Zero
        // falls back to 10 s, so 0 gives 10000 ms and 3 gives 3000 ms.
        int timeInterval = arrayList.get(position).getAdList().get(currentPagerItemPosition).getTimeInterval();
        if (timeInterval == 0) timeInterval = 10;

        // Each run moves one page forward, wrapping to 0 after the last ad, then schedules the
        // next run. The loop stops once the holder no longer shows this row (the list was cleared
        // or the holder recycled), once the holder is bound again (the new bind drops the run still
        // pending for the holder and starts its own loop), or once onDestroy clears the handler,
        // because the next call then returns at the null check.
        handler.removeCallbacksAndMessages(holder);
        // The holder is the message token, so removeCallbacksAndMessages(holder) above cancels
        // only this holder's pending step, and other rows' loops keep running.
        handler.postAtTime(() -> {
            if (holder.getAbsoluteAdapterPosition() != position) return;
            final int nextPagerItemPosition;
            // The next page wraps around: with 3 ads, page 2 gives 2 + 1 = 3, which is not less
            // than 3, so the next page is 0.
            if (currentPagerItemPosition + 1 < arrayList.get(position).getAdList().size())
                nextPagerItemPosition = currentPagerItemPosition + 1;
            else nextPagerItemPosition = 0;

            holder.viewPagerImage.setCurrentItem(nextPagerItemPosition);
            // The next step's delay is read from the ad now shown, so each ad can set its own
            // display time.
            doAutoScrollViewPager(holder, position, nextPagerItemPosition);
        }, holder, SystemClock.uptimeMillis() + timeInterval * 1000L);

    }

    //endregion

    //region Supporting Methods

    @NonNull
    private SimpleSpanBuilder getCommentWithLabelAndValues(String lblText, String valueText) {
        // Null or empty label and value both become "", so the builder always receives non-null
        // text.
        if (TextUtils.isEmpty(lblText)) lblText = "";
        if (TextUtils.isEmpty(valueText)) valueText = "";

        // One pixel size from the size_12dp dimension is applied to both the label and the value.
        final int sp12 = context.getResources().getDimensionPixelSize(R.dimen.size_12dp);

        final SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
        // The label is appended with appendWithSpace in bold black; the value follows in normal
        // black at the same size.
        spanBuilder.appendWithSpace(lblText,
                new StyleSpan(Typeface.BOLD),
                new AbsoluteSizeSpan(sp12),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)));
        spanBuilder.append(valueText,
                new StyleSpan(Typeface.NORMAL),
                new AbsoluteSizeSpan(sp12),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)));

        return spanBuilder;
    }


    public void setArrayList(@NonNull ArrayList<FeedListModel> arrayList) {
        // This appends to the current list rather than replacing it, then reports the appended
        // rows as inserted after the rows already shown.
        final int oldSize = this.arrayList.size();
        this.arrayList.addAll(arrayList);
        // The second argument is the number of appended rows: with 10 rows shown and 5 added, rows
        // 10 to 14 are reported as inserted.
        notifyItemRangeInserted(oldSize, arrayList.size());
    }

    public void setListener(FeedListAdapterListener listener) {
        // May be null; each callback path checks for null before calling it.
        this.listener = listener;
    }

    public void onDestroy() {
        // Nulling the field removes nothing already queued, so a pending step still fires once and
        // moves its pager before the next call stops at the null check.
        this.handler = null;
    }

    public void clearList() {
        // The size is read before clearing, because the removal notice needs the old count and the
        // list is empty afterwards. The clicked row is gone too, so updateItem has nothing to
        // replace.
        final int oldSize = arrayList.size();
        arrayList.clear();
        lastClickedPosition = RecyclerView.NO_POSITION;
        notifyItemRangeRemoved(0, oldSize);
    }

    //endregion

    public void updateItem(FeedListResponse.FeedData feedData) {
        //Item was not clicked
        if (lastClickedPosition == RecyclerView.NO_POSITION) {
            // lastClickedPosition starts at -1, which equals RecyclerView.NO_POSITION, so until a
            // row is tapped this returns at once.
            return;
        }

        // The stored row's view type decides whether the whole row is replaced or only one ad
        // inside it.
        if (arrayList.get(lastClickedPosition).getViewType() == FeedViewType.FEED_NORMAL) {

            // The new model takes its type ID from the fresh data, so the row's view type follows
            // the returned content.
            final FeedListModel feedModel = new FeedListModel(feedData.getContentTypeID(), feedData);

            // The non-null payload marks a partial change; only the two-argument onBindViewHolder
            // is overridden here, so the row is still bound in full.
            arrayList.set(lastClickedPosition, feedModel);

            //Update Item
            notifyItemChanged(lastClickedPosition, new Object());
        } else if (arrayList.get(lastClickedPosition).getViewType() == FeedViewType.FEED_AD) {
            //Get child position that was stored when the ad was clicked

            final int childPosition = arrayList.get(lastClickedPosition).getChildPosition();

            // An ad row with no ads is left unchanged and gets no change notice.
            if (!arrayList.get(lastClickedPosition).getAdList().isEmpty()) {
                final ArrayList<FeedListResponse.FeedData> feedDataList = arrayList.get(lastClickedPosition).getAdList();
                // The refreshed ad overwrites the entry at the stored child index in the row's own
                // list, which is then wrapped in a new model for the same row.
                feedDataList.set(childPosition, feedData);

                final FeedListModel feedModel = new FeedListModel(feedData.getContentTypeID(), feedDataList);
                arrayList.set(lastClickedPosition, feedModel);
                notifyItemChanged(lastClickedPosition, new Object());
            }
        }
    }

    //region Classes

    public interface FeedListAdapterListener {
        /**
         * Raised by a tap on a plain or forum row, with that row's FeedData.
         */
        void onFeedListAdapterRootClicked(FeedListResponse.FeedData feedData);

        /**
         * Raised by the like, comment and share buttons of a forum row, with the matching
         * FeedEventType.
         */
        void onFeedListAdapterActionClicked(FeedListResponse.FeedData feedData, FeedEventType eventType);

        /**
         * Raised by a tap on a forum image, with the index of the tapped page.
         */
        void onFeedListAdapterImageClicked(FeedListResponse.FeedData feedData, int imagePosition);


        /**
         * Raised by a tap on an ad page's root, after its child index has been stored.
         */
        void onFeedListAdapterADRootClicked(FeedListResponse.FeedData feedData);

        void onFeedListAdapterADActionClicked(FeedListResponse.FeedData feedData, FeedEventType eventType);

        /**
         * Raised by a tap on an ad image, with the ad's index in the carousel.
         */
        void onFeedListAdapterADImageClicked(FeedListResponse.FeedData feedData, int imagePosition);

        /**
         * Raised by a tap on an ad's HTML content, with the text passed up by the pager adapter.
         */
        void onFeedListAdapterADHtmlClicked(FeedListResponse.FeedData feedData, String htmlText);
    }

    /******************************************************************************
     * <h1>Feed Holder</h1>
     ******************************************************************************/
    public class FeedListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * A plain row responds only to taps on the whole row; its views are filled in by
         * onBindViewHolder.
         */
        private final TextView tvTitle, tvAuthor, tvDescription;
        private final ImageView ivQuestion, ivAuthor;

        public FeedListHolder(@NonNull final View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAuthor = itemView.findViewById(R.id.tvAuthor);
            tvDescription = itemView.findViewById(R.id.tvDescription);

            ivQuestion = itemView.findViewById(R.id.ivQuestion);
            ivAuthor = itemView.findViewById(R.id.ivAuthor);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap is recorded and reported only when a listener is set.
            if (v == itemView && listener != null) {
                lastClickedPosition = getAbsoluteAdapterPosition();
                listener.onFeedListAdapterRootClicked(arrayList.get(getAbsoluteAdapterPosition()).getFeedModel());
            }
        }
    }

    /******************************************************************************
     * <h1>Feed AD Holder</h1>
     ******************************************************************************/
    public class FeedListADHolder extends RecyclerView.ViewHolder {

        /**
         * Pages through the row's ads; doAutoScrollViewPager advances it.
         */
        private final ViewPager viewPagerImage;

        public FeedListADHolder(@NonNull final View itemView) {
            super(itemView);

            viewPagerImage = itemView.findViewById(R.id.viewPagerImage);
        }
    }

    /******************************************************************************
     * <h1>Feed Forum Holder</h1>
     ******************************************************************************/
    public class FeedForumListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ToggleButton toggleView, toggleComment, toggleLike;

        private final TextView tvTitle, tvAuthor, tvDescription;
        private final TextView tvViewCount, tvLikeCount, tvCommentCount;

        private final ImageView ivAuthor;

        private final LinearLayout llLike, llComment, llShare;

        //Forum
        private final LinearLayout llForumQuestionImage;
        private final TextView tvComment1, tvComment2;
        private final ViewPager viewPagerImage;
        private final RelativeLayout rlIndicator;
        private final CircleIndicator indicator;


        public FeedForumListHolder(@NonNull final View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAuthor = itemView.findViewById(R.id.tvAuthor);
            tvDescription = itemView.findViewById(R.id.tvDescription);

            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);

            ivAuthor = itemView.findViewById(R.id.ivAuthor);

            toggleLike = itemView.findViewById(R.id.toggleLike);
            toggleView = itemView.findViewById(R.id.toggleView);
            toggleComment = itemView.findViewById(R.id.toggleComment);

            llLike = itemView.findViewById(R.id.llLike);
            llComment = itemView.findViewById(R.id.llComment);
            llShare = itemView.findViewById(R.id.llShare);

            //region Forum

            llForumQuestionImage = itemView.findViewById(R.id.llForumQuestionImage);
            tvComment1 = itemView.findViewById(R.id.tvComment1);
            tvComment2 = itemView.findViewById(R.id.tvComment2);
            viewPagerImage = itemView.findViewById(R.id.viewPagerImage);
            rlIndicator = itemView.findViewById(R.id.rlIndicator);
            indicator = itemView.findViewById(R.id.indicator);

            //endregion

            llLike.setOnClickListener(this);
            llComment.setOnClickListener(this);
            llShare.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /**
         * Toggles the like status and updates the like count
         **/
        private void setLikeCount() {
            // Flips the like state in place: a liked post becomes 0 and its count drops by one,
            // floored at 0 (a count of 0 stays 0); an unliked post becomes 1 and its count rises
            // by one.
            final FeedListModel feedModel = arrayList.get(getAbsoluteAdapterPosition());
            // A missing model or missing FeedData leaves the row unchanged.
            if (feedModel == null || feedModel.getFeedModel() == null) return;
            if (feedModel.getFeedModel().getIsLiked() == 1) {
                feedModel.getFeedModel().setIsLiked(0);
                feedModel.getFeedModel().setLikeCount(Math.max(feedModel.getFeedModel().getLikeCount() - 1, 0));
            } else {
                feedModel.getFeedModel().setIsLiked(1);
                feedModel.getFeedModel().setLikeCount(feedModel.getFeedModel().getLikeCount() + 1);
            }
            // The same model object is stored back, and notifyItemChanged rebinds the row so the
            // toggle and count text show the new values.
            arrayList.set(getAbsoluteAdapterPosition(), feedModel);
            notifyItemChanged(getAbsoluteAdapterPosition());
        }

        @Override
        public void onClick(View v) {
            // The row is recorded on every tap, even when no listener is set.
            lastClickedPosition = getAbsoluteAdapterPosition();
            final FeedListModel feedModel = arrayList.get(getAbsoluteAdapterPosition());

            if (v == itemView) {
                if (listener != null) listener.onFeedListAdapterRootClicked(feedModel.getFeedModel());
            } else if (v == llLike) {
                // The like is toggled before the listener is told, so the FeedData passed on
                // already carries the new like state and count.
                setLikeCount();
                if (listener != null)
                    listener.onFeedListAdapterActionClicked(feedModel.getFeedModel(), FeedEventType.LIKE);
            } else if (v == llComment) {
                if (listener != null)
                    listener.onFeedListAdapterActionClicked(feedModel.getFeedModel(), FeedEventType.COMMENT);
            } else if (v == llShare) {
                if (listener != null)
                    listener.onFeedListAdapterActionClicked(feedModel.getFeedModel(), FeedEventType.SHARE);
            }
        }
    }

    //endregion
}
