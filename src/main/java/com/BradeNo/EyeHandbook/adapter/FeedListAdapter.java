/*
 * Feeds a RecyclerView with FeedData rows in two layouts. Rows whose content type ID equals the
 * forum type get a forum card with up to two comments, counts, a like toggle and a paged image
 * strip; all other rows get a plain card with one optional image. Clicks in the row holders, and
 * in each row's FeedListMultiImageAdapter, are forwarded to one FeedListAdapterListener. Some
 * clicks also record lastClickedPosition and feedSocialType. The host reads these back through
 * getItemFeedId and getContentType, and consumes them through updateItem after it replaces the
 * clicked row's data.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

import com.BradeNo.EyeHandbook.EnumUtils.FeedContentType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedSocialType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse.FeedData;
import com.BradeNo.EyeHandbook.utils.SimpleSpanBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements the pager listener so that image taps from every row's pager come back here with the
 * row index they were built for.
 */
public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedListMultiImageAdapter.FeedListMultiImageAdapterListener {

    private final String TAG = FeedListAdapter.class.getSimpleName();
    private final Context context;
    private ArrayList<FeedData> arrayList;
    private LayoutInflater inflater;
    private FeedListAdapterListener listener;
    /**
     * Kind of action behind the last click: TYPE_DETAIL for row or image taps on forum rows,
     * TYPE_COMMENT for the comment bar, and null after like, share or updateItem.
     */
    private FeedSocialType feedSocialType;
    /**
     * Adapter index of the last forum row opened by a row, image or comment click; it is -1 until
     * such a click happens, and updateItem leaves it unchanged.
     */
    private int lastClickedPosition = -1;
    /**
     * Holds only the pager adapter built by the most recent forum bind; each row's ViewPager keeps
     * its own instance.
     */
    private FeedListMultiImageAdapter viewpagerAdapter;

    public FeedListAdapter(Context context, ArrayList<FeedData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Builds a two-part span for one comment line: the label in bold, then the comment in normal
     * weight, both black and sized from size_12dp in pixels. Null or empty parts become empty
     * strings so the builder is never handed null. Callers call build() on the result before
     * setting it on a TextView.
     */
    private SimpleSpanBuilder getCommentWithLabelAndValues(String label, String comment) {
        if (TextUtils.isEmpty(label))
            label = "";
        if (TextUtils.isEmpty(comment))
            comment = "";
        int commentSize = context.getResources().getDimensionPixelSize(R.dimen.size_12dp);
        SimpleSpanBuilder stringBuilder = new SimpleSpanBuilder();
        stringBuilder.appendWithSpace(label
                , new StyleSpan(Typeface.BOLD)
                , new AbsoluteSizeSpan(commentSize)
                , new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black))
        );
        stringBuilder.append(comment
                , new StyleSpan(Typeface.NORMAL)
                , new AbsoluteSizeSpan(commentSize)
                , new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black))
        );
        return stringBuilder;
    }

    /**
     * Gives the row a new pager adapter tied to its current adapter position, so an image tap
     * reports which row it came from. With 0 images the image block is hidden, with 1 it shows
     * without the dot indicator, and with 2 or more both show.
     */
    private void setMultipleImages(FormsViewHolder myViewHolder, FeedData feedData) {
        ArrayList<String> feedListImageList = feedData.getContentImageListString();
        viewpagerAdapter = new FeedListMultiImageAdapter(context, myViewHolder.getAbsoluteAdapterPosition(), feedListImageList);
        viewpagerAdapter.setListener(this);
        myViewHolder.viewPagerImage.setAdapter(viewpagerAdapter);
        // The indicator is attached after setAdapter so that it reflects the adapter just set.
        myViewHolder.indicator.setViewPager(myViewHolder.viewPagerImage);
        if (feedListImageList.size() > 0) {
            myViewHolder.llForumQuestionImage.setVisibility(View.VISIBLE);
            if (feedListImageList.size() > 1)
                myViewHolder.rlIndicator.setVisibility(View.VISIBLE);
            else
                myViewHolder.rlIndicator.setVisibility(View.GONE);
        } else
            myViewHolder.llForumQuestionImage.setVisibility(View.GONE);
    }

    public void clearList() {
        // Size is read before clear() so the removal notice covers every old row; for example, 20
        // rows gives notifyItemRangeRemoved(0, 20).
        int size = arrayList.size();
        arrayList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public FeedSocialType getContentType() {
        return feedSocialType;
    }

    @Override
    public int getItemCount() {
        // A null list is swapped for an empty one, so the count is 0 instead of a crash.
        if (arrayList == null)
            arrayList = new ArrayList<>();
        return arrayList.size();
    }

    public int getItemFeedId() {
        // Feed ID of the row at the last recorded click, or -1 when no click has been recorded.
        return lastClickedPosition != -1 ? arrayList.get(lastClickedPosition).getFeedID() : -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The content type ID doubles as the view type. onCreateViewHolder and onBindViewHolder
        // both compare it with the forum type's value, so they must keep the same test or the
        // holder casts fail.
        return arrayList.get(position).getContentTypeID();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FeedData feedData = arrayList.get(position);

        int viewType = getItemViewType(position);
        // Forum rows get an author line, title and description, up to two labelled comments,
        // counts, like state, avatar and image pager.
        if (viewType == FeedContentType.TYPE_FORUMS.getIntValue()) {
            final FormsViewHolder myViewHolder = (FormsViewHolder) holder;
            // The concat_dash_ format string joins the author and the content type into one line.
            myViewHolder.tvAuthor.setText(context.getString(R.string.concat_dash_, feedData.getContentAuthor(), feedData.getContentType()));
            myViewHolder.tvTitle.setText(feedData.getContentTitle());
            myViewHolder.tvDescription.setText(feedData.getContentDesc());
            // Each comment line is hidden when its comment text is null or empty; a user-name
            // label alone never makes it visible.
            if (!TextUtils.isEmpty(feedData.getComment1())) {
                myViewHolder.tvComment1.setVisibility(View.VISIBLE);
                myViewHolder.tvComment1.setText(getCommentWithLabelAndValues(feedData.getCommentUserName1(), feedData.getComment1()).build());
            } else
                myViewHolder.tvComment1.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(feedData.getComment2())) {
                myViewHolder.tvComment2.setVisibility(View.VISIBLE);
                myViewHolder.tvComment2.setText(getCommentWithLabelAndValues(feedData.getCommentUserName2(), feedData.getComment2()).build());
            } else
                myViewHolder.tvComment2.setVisibility(View.GONE);
            myViewHolder.tvViewCount.setText(String.valueOf(feedData.getViewCount()));
            myViewHolder.tvLikeCount.setText(String.valueOf(feedData.getLikeCount()));
            myViewHolder.tvCommentCount.setText(String.valueOf(feedData.getCommentCount()));
            // Only an isLiked value of exactly 1 checks the toggle; any other value leaves it
            // unchecked.
            myViewHolder.toggleLike.setChecked(feedData.isLiked() == 1);
            // The avatar is circle-cropped, with the user placeholder shown while loading and on
            // failure.
            Glide.with(context).load(feedData.getContentAuthorImage())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.img_user_placeholder)
                            .error(R.drawable.img_user_placeholder))
                    .into(myViewHolder.ivProfile);
            setMultipleImages(myViewHolder, feedData);
        } else {
            // Every non-forum view type lands here and is cast to MyViewHolder, which matches what
            // onCreateViewHolder built.
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvAuthor.setText(context.getString(R.string.concat_dash_, feedData.getContentAuthor(), feedData.getContentType()));
            myViewHolder.tvTitle.setText(feedData.getContentTitle());
            myViewHolder.tvDescription.setText(feedData.getContentDesc());
            Glide.with(context).load(feedData.getContentAuthorImage())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.img_user_placeholder)
                            .error(R.drawable.img_user_placeholder))
                    .into(myViewHolder.ivProfile);
            // The question image is shown and loaded only when its URL text is non-empty.
            // Otherwise the view is set to gone, and because this is reset on every bind, a
            // recycled holder does not keep showing a previous row's image.
            if (!TextUtils.isEmpty(feedData.getContentImage())) {
                myViewHolder.ivQuestion.setVisibility(View.VISIBLE);
                Glide.with(context).load(feedData.getContentImage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.img_no_placeholder)
                                .error(R.drawable.img_no_placeholder))
                        .into(myViewHolder.ivQuestion);
            } else
                myViewHolder.ivQuestion.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder myViewHolder;
        // The inflater is created once, on first use, from the adapter's context.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        if (viewType == FeedContentType.TYPE_FORUMS.getIntValue()) {
            // Inflating against the parent with attachToRoot false keeps the XML layout params
            // while letting RecyclerView attach the view itself.
            View view = inflater.inflate(R.layout.item_feed_forums, parent, false);
            myViewHolder = new FormsViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_feed_normal, parent, false);
            myViewHolder = new MyViewHolder(view);
        }
        return myViewHolder;
    }

    @Override
    public void onFeedListMultiImageAdapterItemClicked(int feedPosition, int imagePosition) {
        // Position and type are recorded only when a listener exists, so without one an image tap
        // changes no state.
        if (listener != null) {
            lastClickedPosition = feedPosition;
            feedSocialType = FeedSocialType.TYPE_DETAIL;
            listener.onFeedListAdapterImageClicked(arrayList.get(feedPosition), imagePosition);
        }
    }

    /**
     * Appends to the current list rather than replacing it. Then the new rows are reported as
     * inserted after the old ones.
     */
    public void setArrayList(ArrayList<FeedData> arrayList) {
        // The start index is the old size; for example, 10 existing rows plus 5 new ones reports
        // an insert of 5 rows at index 10.
        int start = this.arrayList.size();
        this.arrayList.addAll(arrayList);
        notifyItemRangeInserted(start, arrayList.size());
    }

    public void setListener(FeedListAdapterListener listener) {
        this.listener = listener;
    }

    public void updateItem(FeedData feedData) {
        // Without a recorded click there is no row to replace.
        if (lastClickedPosition == -1)
            return;
        arrayList.set(lastClickedPosition, feedData);
        // A non-null payload lets RecyclerView rebind the existing holder in place. Only the
        // two-argument onBindViewHolder is overridden, so the whole row is still rebound.
        notifyItemChanged(lastClickedPosition, new Object());
        // Clearing the type marks the pending detail or comment action as consumed.
        // lastClickedPosition is kept, so a later updateItem replaces the same row again.
        feedSocialType = null;
    }

    /**
     * Callbacks for the host. Each receives the FeedData at the clicked row; the like callback
     * receives it after its like state has already been flipped.
     */
    public interface FeedListAdapterListener {
        void onFeedListAdapterCommentClicked(FeedData feedData);

        void onFeedListAdapterImageClicked(FeedData feedData, int imagePosition);

        void onFeedListAdapterItemClicked(FeedData feedData);

        void onFeedListAdapterLikeClicked(FeedData feedData);

        void onFeedListAdapterShareClicked(FeedData feedData);
    }

    /**
     * Holder for forum rows; the like, comment and share bars and the row itself all route to one
     * onClick.
     */
    public class FormsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvTitle;
        private final TextView tvAuthor;
        private final TextView tvDescription;
        private final TextView tvViewCount;
        private final TextView tvLikeCount;
        private final TextView tvCommentCount;
        private final ImageView ivProfile;
        public ToggleButton toggleView;
        public ToggleButton toggleComment;
        public ToggleButton toggleLike;
        private final LinearLayout llForumQuestionImage;
        private final LinearLayout llLike;
        private final LinearLayout llComment;
        private final LinearLayout llShare;
        private final TextView tvComment1;
        private final TextView tvComment2;
        private final ViewPager viewPagerImage;
        private final RelativeLayout rlIndicator;
        private final CircleIndicator indicator;

        public FormsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAuthor = itemView.findViewById(R.id.tvAuthor);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            toggleLike = itemView.findViewById(R.id.toggleLike);
            toggleView = itemView.findViewById(R.id.toggleView);
            toggleComment = itemView.findViewById(R.id.toggleComment);
            llLike = itemView.findViewById(R.id.llLike);
            llComment = itemView.findViewById(R.id.llComment);
            llShare = itemView.findViewById(R.id.llShare);
            llForumQuestionImage = itemView.findViewById(R.id.llForumQuestionImage);
            tvComment1 = itemView.findViewById(R.id.tvComment1);
            tvComment2 = itemView.findViewById(R.id.tvComment2);
            viewPagerImage = itemView.findViewById(R.id.viewPagerImage);
            rlIndicator = itemView.findViewById(R.id.rlIndicator);
            indicator = itemView.findViewById(R.id.indicator);

            llLike.setOnClickListener(this);
            llComment.setOnClickListener(this);
            llShare.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /**
         * Flips the stored like state and moves the count by one in the same direction. For
         * example, liked with 5 likes becomes unliked with 4, and unliked with 0 becomes liked
         * with 1. The count text is set at once, blank when the new count is 0, and
         * notifyItemChanged then rebinds the row from the changed item.
         */
        private void setLikeCount() {
            FeedData feedData = arrayList.get(getAbsoluteAdapterPosition());
            if (feedData.isLiked() == 1) {
                arrayList.get(getAbsoluteAdapterPosition()).setIsLiked(0);
                arrayList.get(getAbsoluteAdapterPosition()).setLikeCount(feedData.getLikeCount() - 1);
            } else {
                arrayList.get(getAbsoluteAdapterPosition()).setIsLiked(1);
                arrayList.get(getAbsoluteAdapterPosition()).setLikeCount(feedData.getLikeCount() + 1);
            }
            this.tvLikeCount.setText(feedData.getLikeCount() != 0 ? String.valueOf(arrayList.get(getAbsoluteAdapterPosition()).getLikeCount()) : "");
            notifyItemChanged(getAbsoluteAdapterPosition());
        }

        @Override
        public void onClick(View view) {
            // Row taps and comment taps record the position for updateItem; like and share taps
            // clear feedSocialType and leave the position alone.
            if (view == itemView) {
                if (listener != null) {
                    lastClickedPosition = getAbsoluteAdapterPosition();
                    feedSocialType = FeedSocialType.TYPE_DETAIL;
                    listener.onFeedListAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            } else if (view == llLike) {
                // The local toggle runs before the listener check, so the like changes on screen
                // even when no listener is set.
                setLikeCount();
                if (listener != null) {
                    feedSocialType = null;
                    listener.onFeedListAdapterLikeClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            } else if (view == llComment) {
                if (listener != null) {
                    lastClickedPosition = getAbsoluteAdapterPosition();
                    feedSocialType = FeedSocialType.TYPE_COMMENT;
                    listener.onFeedListAdapterCommentClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            } else if (view == llShare) {
                if (listener != null) {
                    feedSocialType = null;
                    listener.onFeedListAdapterShareClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            }
        }
    }

    /**
     * Holder for non-forum rows; only the whole row is clickable, and its click records neither
     * position nor type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvTitle;
        private final TextView tvAuthor;
        private final TextView tvDescription;
        private final ImageView ivQuestion;
        private final ImageView ivProfile;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAuthor = itemView.findViewById(R.id.tvAuthor);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivQuestion = itemView.findViewById(R.id.ivQuestion);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                if (listener != null)
                    listener.onFeedListAdapterItemClicked(arrayList.get(getAdapterPosition()));
            }
        }
    }
}
