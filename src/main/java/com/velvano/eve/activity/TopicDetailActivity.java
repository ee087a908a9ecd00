/*
 * Shows one topic and its replies in a RecyclerView, with a bottom bar for writing a reply or
 * comment and six image slots for attachments. On start the topic comes either from the launch
 * intent or, when only an id is given, from the view model's readMainTopic, and showTopic then
 * sets up the action bar, view model, list, bottom bar and keyboard watcher in that order. The
 * list is backed by itemArray: a header row for the main topic, reply rows typed by whether they
 * carry images, and a loading row, each bound by the type stored in its ItemData. Comment
 * TextViews inside reply rows are pooled in commentViewCache and go back to it whenever a row is
 * rebound or recycled. Gallery and camera results feed ImagePanel, and BottomBar keeps the reply
 * target, sending flag and text/image mode that its listeners read.
 */
package com.velvano.eve.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.TopicComment;
import com.velvano.tools.CommonTools;
import com.velvano.tools.ImageUtils;
import com.velvano.tools.LevelUtils;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.velvano.utils.Constant;
import com.velvano.utils.EveLog;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.softkeyboard.SoftKeyboard;
import com.velvano.widget.viewholder.LoadingViewHolder;
import com.velvano.widget.viewholder.TextEmptyViewHolder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.TopicDetailListener;
import unnamed.TopicAnimationEndListener;
import unnamed.TopicDetailRefreshRunnable;
import unnamed.TopicDetailSubmitter;
import unnamed.KeyboardVisibilityListener;
import unnamed.DeleteTopicClickListener;
import unnamed.SubTopicsLoadListener;
import unnamed.SubTopicsScrollListener;
import unnamed.ReplyClickListener;
import unnamed.CommentLongClickListener;
import unnamed.ReplyBarToggleClickListener;
import unnamed.ReplyBarClickListener;
import unnamed.InputTextWatcher;
import unnamed.SubmitClickListener;
import unnamed.CancelReplyClickListener;
import unnamed.PreDrawAnimationListener;
import unnamed.ImageAddClickListener;
import unnamed.ImageRemoveClickListener;
import unnamed.AuthorProfileClickListener;
import unnamed.TopicAuthorClickListener;
import unnamed.TopicAvatarClickListener;
import unnamed.ImageClickListener;
import unnamed.TextCopyLongClickListener;
import unnamed.LikeClickListener;
import unnamed.DislikeTopicClickListener;
import unnamed.ThemeClickListener2;
import unnamed.RefreshClickListener;
import unnamed.SubTopicsClickListener;
import unnamed.ImagePreviewClickListener;
import unnamed.ReplyClickListener2;
import unnamed.TopicCopyLongClickListener;
import unnamed.TopicDeleteClickListener2;
import unnamed.LikeTopicClickListener;
import unnamed.DislikeReplyClickListener;

/**
 * 跟帖详情
 */
@EActivity(R.layout.activity_topic_detail)
public class TopicDetailActivity extends EveActionBarActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Launch extra copied unchanged into every result Intent that buildResultIntent creates, so
     * the caller gets back the value it passed in.
     */
    @Extra("Position")
    Integer position;

    /**
     * Used only when no topic extra was supplied; with no topic and an empty or missing id the
     * screen shows a toast and finishes.
     */
    @Extra("topicId")
    String topicId;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Main topic bound in the header row and compared against in every reply row; initActionBar,
     * the header binding and the host-badge check read it with no null check, so showTopic must
     * only run once it is set.
     */
    @Extra("topic")
    public Topic topic;

    /**
     * Holds the paging state (start page, end flag, current photo path) read during binding;
     * initViewModel hands it the topic before the list is bound.
     */
    @Bean
    public TopicDetailViewModel viewModel;

    /**
     * Assigned in initRecyclerView and used by the adapter to load avatars, thumbnails and stamps.
     */
    ImageRequestManager imageRequestManager;

    /**
     * Rows behind the adapter; each ItemData carries one of the TYPE_* codes and, for reply rows,
     * the Topic to bind. It is created in initRecyclerView, so every adapter method assumes
     * showTopic has already run.
     */
    public RecyclerViewItemArray itemArray;

    /**
     * Created in initBottomBar after the views exist, since its constructor looks up the bar's
     * views by id.
     */
    public BottomBar bottomBar;

    public ImagePanel imagePanel;

    /**
     * Created last in showTopic; onDestroy and setReplyTarget use it, and onDestroy checks it for
     * null because the screen can finish before it is made.
     */
    public SoftKeyboard softKeyboard;

    /**
     * Holds the pixel size of 10dp, not a scale factor; for example on a screen with a 2x factor
     * it is 20, and the loading row's bottom margin of 5 times this becomes 100px.
     */
    float density;

    private static final String TAG = TopicDetailActivity.class.getName();

    /**
     * Filled lazily by getUserNumber and reused for every later ownership check.
     */
    String userNumber;

    /**
     * Pool of comment TextViews shared by all reply rows; obtainCommentView creates the list on
     * first use and takes views out, recycleCommentView puts them back.
     */
    List<TextView> commentViewCache;

    /**
     * A single listener instance reused for every sub-topic read, including the one started by
     * onRefresh.
     */
    public TopicDetailViewModel.ReadSubTopicsListener readSubTopicsListener = new SubTopicsLoadListener(this);

    /**
     * Added to the RecyclerView in initRecyclerView.
     */
    RecyclerView.OnScrollListener scrollListener = new SubTopicsScrollListener(this);

    /**
     * The TYPE_* codes are the view types returned by getItemViewType; they must match the codes
     * written into ItemData by initRecyclerView and toItemData, or onCreateViewHolder falls into
     * its default branch.
     */
    private static final int TYPE_HEADER = 1;

    static final int TYPE_LOADING = 2;

    static final int TYPE_EMPTY = 3;

    static final int TYPE_TOPIC = 4;

    static final int TYPE_TOPIC_WITH_IMAGE = 5;

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Runs once the annotated views are bound; the layout manager is set first so the RecyclerView
     * can lay out whichever branch follows.
     */
    @AfterViews
    void loadTopic() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no topic extra, setup is deferred: readMainTopic is started with a callback bound
        // to this activity and nothing else is initialised here.
        if (topic == null) {
            if (!TextUtils.isEmpty(topicId)) {
                viewModel.readMainTopic(topicId, new TopicDetailListener(this));
            } else {
                // Neither a topic nor an id was supplied, so there is nothing to load; the screen
                // closes at once and softKeyboard stays null.
                NotificationHelper.toast(this, "启动参数错误");
                finish();
            }

        } else {
            showTopic();
        }

    }

    /**
     * Order matters: initActionBar reads the topic, initViewModel must run before the adapter
     * binds rows that query the view model, and the keyboard watcher is set up after the bottom
     * bar that later calls into it.
     */
    public void showTopic() {
        initActionBar();
        initViewModel();
        initRecyclerView();

        initBottomBar();
        initSoftKeyboard();
    }

    /**
     * Starts the list with a header row and a loading row, attaches the adapter, scroll and
     * refresh listeners, then schedules a TopicDetailRefreshRunnable through runOnUiThread with
     * 250 as the second argument.
     */
    void initRecyclerView() {
        imageRequestManager = ImageRequestManager.getInstance(this);
        itemArray = new RecyclerViewItemArray();
        List<ItemData> initItems = new ArrayList<ItemData>();
        // The header is placed first, so at start reply rows begin at position 1; the floor number
        // in onBindViewHolder is computed from the adapter position on that basis.
        initItems.add(new ItemData(TYPE_HEADER, null));
        initItems.add(new ItemData(TYPE_LOADING, null));
        itemArray.setInitItems(initItems);
        itemArray.reset();


        // The adapter is attached only after itemArray is filled, since getItemCount and
        // getItemViewType read it directly.
        recyclerView.setAdapter(new TopicAdapter());
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.primaryOrangeColor);

        runOnUiThread(new TopicDetailRefreshRunnable(this), 250);

    }

    /**
     * Passes the topic to the view model, computes the pixel size of 10dp into density, and marks
     * messages read through the view model.
     */
    void initViewModel() {
        viewModel.init(topic);

        // applyDimension scales 10dp by the display metrics, e.g. 10dp on a 3x screen gives 30.0f.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        viewModel.markMessagesAsRead();
    }

    void initActionBar() {
        String actionBarTitle = topic.getContent();
        // The title is the first six characters of the topic content, e.g. content "abcdefgh"
        // becomes "abcdef"; shorter content is used whole.
        if (actionBarTitle.length() > 6) {
            actionBarTitle = actionBarTitle.substring(0, 6);
        }
        setActionBar(toolbar, actionBarTitle, true);
    }

    void initBottomBar() {
        // TopicDetailSubmitter, built with this activity, is the SendListener the bar hands to its
        // send button listener; the ImagePanel is created right after.
        bottomBar = new BottomBar(new TopicDetailSubmitter(this));
        imagePanel = new ImagePanel();
    }

    void initSoftKeyboard() {
        // SoftKeyboard watches the main layout with the system InputMethodManager; its callback
        // receives this activity through KeyboardVisibilityListener.
        ViewGroup mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        softKeyboard = new SoftKeyboard(mainLayout, im);
        softKeyboard.setSoftKeyboardCallback(new KeyboardVisibilityListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_topic_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This assumes the delete action is the first menu item. It is shown only when the topic's
        // account id, as text, equals the current user number, and stays hidden until a topic
        // fetched by id has come.
        MenuItem deleteItem = menu.getItem(0);
        String userNumber = getUserNumber();
        deleteItem.setVisible(topic != null && String.valueOf(topic.getAccountId()).equals(userNumber));
        return true;
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete action is handled here; every other item goes to the base class so its
        // handling, such as the toolbar's up button, still works.
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Deleting asks for confirmation first; the negative button has no listener so the
                // dialog is simply dismissed, and only the positive button runs
                // DeleteTopicClickListener.
                new AlertDialog.Builder(this)
                        .setMessage("确定要删除问题？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DeleteTopicClickListener(this))
                        .show();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onRefresh() {
        // The page is reset before reading so a pull-to-refresh starts over instead of continuing
        // from the page already loaded.
        viewModel.resetPage();
        viewModel.readSubTopics(readSubTopicsListener);
    }

    public ItemData toItemData(Topic topic) {
        // Picks the row type from hasImage so onCreateViewHolder inflates the layout with
        // thumbnail slots only for replies that need it.
        return topic.hasImage() ? new ItemData(TYPE_TOPIC_WITH_IMAGE, topic) : new ItemData(TYPE_TOPIC, topic);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // softKeyboard is null when the screen finished before showTopic, or while the main topic
        // fetched by id has not arrived, so the callback is unregistered only if it exists.
        if (softKeyboard != null) {
            softKeyboard.unRegisterSoftKeyboardCallback();
        }

    }

    /**
     * Handles the gallery result: gathers one or more image Uris, decodes each to a sampled Bitmap
     * and adds it to the panel until six images are held.
     */
    @OnActivityResult(52)
    void onPickImagesResult(int resultCode, Intent intent) {
        // A cancelled pick or a missing Intent leaves the panel unchanged.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        List<Uri> imageUris = new ArrayList<>();
        // On API 18 and later a multi-select result arrives as ClipData; otherwise, or when
        // ClipData is absent, the single Uri in getData is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && intent.getClipData() != null) {
            ClipData clipData = intent.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                imageUris.add(uri);
            }
        } else if (intent.getData() != null) {
            imageUris.add(intent.getData());
        }
        for (Uri uri : imageUris) {
            // Caps the panel at six; e.g. with four images already held and five picked, only the
            // first two that decode are added and the rest are dropped.
            if (imagePanel.images.size() >= 6) {
                break;
            }
            Bitmap bmp = ImageUtils.decodeSampledBitmapFromUri(this, uri);
            // A Uri that fails to decode returns null and is skipped, so a later Uri in the same
            // pick can still fill the slot.
            if (bmp != null) {
                imagePanel.images.add(new PendingImage(uri, bmp));
            }
        }
        // Re-renders all six slots once after the loop rather than after each image.
        imagePanel.refresh();
    }

    @OnActivityResult(53)
    void onCameraResult(int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            return;
        }

        // The camera writes to the path recorded in the view model; an empty path or an
        // undecodable file adds nothing and leaves the panel as it was.
        String photoPath = viewModel.getCurrentPhotoPath();
        if (!TextUtils.isEmpty(photoPath)) {
            Uri uri = Uri.fromFile(new File(photoPath));
            Bitmap bmp = ImageUtils.decodeSampledBitmapFromUri(this, uri);
            if (bmp != null) {
                imagePanel.images.add(new PendingImage(uri, bmp));
                imagePanel.refresh();
            }
        }
    }

    /**
     * Returns a TextView from the pool, inflating a new one first when the pool is empty, so the
     * view handed out always comes from the list and the list is never read while empty.
     */
    TextView obtainCommentView(ViewGroup parent) {
        if (commentViewCache == null) {
            commentViewCache = new ArrayList<>();
        }
        EveLog.d(TAG, "commentViewCache size = " + commentViewCache.size());
        if (commentViewCache.isEmpty()) {
            // Inflated with the container as parent for layout params but not attached, since
            // renderComments adds it itself.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.topic_comment_item, parent, false);
            commentViewCache.add(tv);
        }
        return commentViewCache.remove(0);
    }

    /**
     * Assumes the pool list exists; views reach containers only through obtainCommentView, which
     * creates it on first call.
     */
    void recycleCommentView(TextView tv) {
        commentViewCache.add(tv);
    }

    /**
     * Moves every child of the container back into the pool, then detaches them all so each view
     * can be added to another container later.
     */
    void recycleCommentViews(LinearLayout commentsContainer) {
        int count = commentsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            recycleCommentView((TextView) commentsContainer.getChildAt(i));
        }
        commentsContainer.removeAllViews();
    }

    /**
     * Builds one styled TextView per comment in the form "name：content time", all sharing one
     * click and one long-click listener that find the comment by the view's tag.
     */
    void renderComments(LinearLayout commentsContainer, List<TopicComment> comments, Topic topic) {
        ReplyClickListener replyClick = new ReplyClickListener(this, comments, topic);
        CommentLongClickListener copyLongClick = new CommentLongClickListener(this, comments);
        for (int i = 0; i < comments.size(); i++) {
            TopicComment comment = comments.get(i);
            TextView commentView = obtainCommentView(commentsContainer);
            String name = comment.getNickname();
            String content = comment.getContent();
            String time = comment.getTopicDate() == null ? "" : CommonTools.formatTime(comment.getTopicDate());
            // The fullwidth colon and the single space are the one-character separators the span
            // offsets below depend on.
            String text = name + "：" + content + " " + time;
            SpannableString textWithStyle = new SpannableString(text);
            // Example: name "Li", content "hi", time "3m" gives "Li：hi 3m" of length 8, so
            // timeIndex is 6 and timeEnd 8; the name span covers 0 to 2, the content span 3 to 5
            // ("hi"), and the time is shrunk to 0.8 size and greyed. With no date the time is
            // empty and its spans cover no characters.
            int timeIndex = text.length() - time.length();
            int timeEnd = timeIndex + time.length();
            textWithStyle.setSpan(new RelativeSizeSpan(0.8f), timeIndex, timeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (AccountInfo.isVerified(comment.getAccountExt())) {
                // Content of verified accounts gets the cs_name colour, others the primary text
                // colour; the range name.length()+1 to timeIndex-1 skips the colon and the space
                // before the time.
                textWithStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cs_name)),
                        name.length() + 1, timeIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                textWithStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primaryTextColor)),
                        name.length() + 1, timeIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textWithStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hintTextColor)), timeIndex, timeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textWithStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primaryOrangeColor)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentView.setText(textWithStyle);
            // The index into comments is stored as the tag so the shared replyClick and
            // copyLongClick listeners can tell which comment was touched.
            commentView.setTag(i);
            commentView.setOnClickListener(replyClick);
            commentView.setOnLongClickListener(copyLongClick);
            commentsContainer.addView(commentView);
        }
    }

    public String getUserNumber() {
        // Read once from UserHelper and cached for the life of the activity.
        if (userNumber == null) {
            userNumber = UserHelper.getUserNumber(this);
        }
        return userNumber;
    }

    /**
     * Every result Intent carries the launch Position back to the caller.
     */
    public Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("Position", position);
        return intent;
    }

    /**
     * Only sets the result with the updated topic and RESULT_FIRST_USER; finishing the screen is
     * left to whoever calls this.
     */
    public void finishWithTopic(Topic topic) {
        Intent intent = buildResultIntent();
        intent.putExtra("topic", topic);
        setResult(RESULT_FIRST_USER, intent);
    }

    /**
     * Six thumbnail slots for images waiting to be sent; images holds them in order and refresh
     * maps list index i to slot i.
     */
    public class ImagePanel {

        public TopicDetailActivity activity = TopicDetailActivity.this;

        public List<PendingImage> images = new ArrayList<>();

        /**
         * Slot views and their remove buttons are kept in parallel arrays, so index i of one
         * always belongs with index i of the other.
         */
        ImageView[] imageViews = new ImageView[6];

        View[] closeViews = new View[6];

        /**
         * Looked up when the panel is constructed, so the panel must be created after the content
         * view is set, which initBottomBar guarantees.
         */
        TextView countView = (TextView) findViewById(R.id.image_count);

        public ImagePanel() {
            imageViews[0] = (ImageView) findViewById(R.id.image1);
            imageViews[1] = (ImageView) findViewById(R.id.image2);
            imageViews[2] = (ImageView) findViewById(R.id.image3);
            imageViews[3] = (ImageView) findViewById(R.id.image4);
            imageViews[4] = (ImageView) findViewById(R.id.image5);
            imageViews[5] = (ImageView) findViewById(R.id.image6);
            closeViews[0] = findViewById(R.id.close1);
            closeViews[1] = findViewById(R.id.close2);
            closeViews[2] = findViewById(R.id.close3);
            closeViews[3] = findViewById(R.id.close4);
            closeViews[4] = findViewById(R.id.close5);
            closeViews[5] = findViewById(R.id.close6);
            ImageAddClickListener imageAddClick = new ImageAddClickListener(this, TopicDetailActivity.this);
            ImageRemoveClickListener imageRemoveClick = new ImageRemoveClickListener(this, TopicDetailActivity.this);
            // Each slot and remove button is tagged with its index so one shared add listener and
            // one shared remove listener can act on the right slot.
            for (int i = 0; i < 6; i++) {
                imageViews[i].setTag(i);
                imageViews[i].setOnClickListener(imageAddClick);
                closeViews[i].setTag(i);
                closeViews[i].setOnClickListener(imageRemoveClick);
            }

            // Renders the empty state right away: slot 0 shows the add placeholder and the other
            // five are invisible.
            refresh();
        }

        /**
         * Filled slots show their bitmap and remove button, the slot right after the last image
         * shows the add placeholder, and later slots are invisible; e.g. with two images, slots 0
         * and 1 show pictures, slot 2 is the add button, slots 3 to 5 are hidden, and with six
         * images no add slot remains.
         */
        public void refresh() {
            for (int i = 0; i < 6; i++) {
                Bitmap bmp = null;
                if (images.size() > i) {
                    bmp = images.get(i).bitmap;
                }
                if (bmp != null) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    closeViews[i].setVisibility(View.VISIBLE);
                    imageViews[i].setImageBitmap(bmp);
                } else if (i == images.size()) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    closeViews[i].setVisibility(View.GONE);
                    imageViews[i].setImageResource(R.drawable.new_topic_image_default);
                } else {
                    imageViews[i].setVisibility(View.INVISIBLE);
                    closeViews[i].setVisibility(View.GONE);
                }
            }
            // The count badge shows the number of images and is hidden when there are none.
            countView.setText(String.valueOf(images.size()));
            countView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        }

        /**
         * Empties the list and re-renders, leaving slot 0 as the add placeholder.
         */
        public void clear() {
            images.clear();
            refresh();
        }
    }

    /**
     * Pairs the source Uri with its decoded preview Bitmap; the Uri is what identifies the image,
     * the Bitmap is what the panel draws.
     */
    public class PendingImage {

        public Uri uri;
        public Bitmap bitmap;

        public PendingImage(Uri uri, Bitmap bitmap) {
            this.uri = uri;
            this.bitmap = bitmap;
        }
    }

    /**
     * Implemented by TopicDetailSubmitter and held by BottomBar; one path sends a text reply aimed
     * at a topic, the other sends text with the pending images.
     */
    public interface SendListener {
        public void onSendComment(Integer position, String content, Topic replyTopic);

        public void onSendWithImages(String content, List<PendingImage> images);
    }

    /**
     * State of the input bar: whether a reply is being sent, whether it targets another user's
     * post or comment, and whether the image panel is open; clear() turns that state into button
     * visibility.
     */
    public class BottomBar {

        public TopicDetailActivity activity = TopicDetailActivity.this;

        /**
         * MODE_TEXT means the image panel is off screen, MODE_IMAGE means it has been slid up
         * under the bar; switchMode only acts on a change between the two.
         */
        static final int MODE_TEXT = 1;
        static final int MODE_IMAGE = 2;
        public ViewGroup bottomBarView;
        public ViewGroup imagePanelView;
        EditText inputEdit;
        public Button sendButton;
        View imageToggle;
        View cancelButton;
        public boolean sending = false; // 是否正在发送
        public boolean replying = false; // 输入框是否在回帖模式
        public Topic replyTopic; // 回复目标贴
        public TopicComment replyComment; // 回复目标评论
        public int mode = MODE_TEXT;
        /**
         * Given once in the constructor; listeners reach it through this bar.
         */
        public SendListener sendListener;
        ProgressWheel progress;
        /**
         * Text the send button's enabled state depends on in clear(); it is not written by any
         * method of this class.
         */
        public String content;

        /**
         * Looks up the bar's views by id and wires the toggle, panel, text watcher, send and
         * cancel listeners, each given this bar and the activity.
         */
        public BottomBar(SendListener sendListener) {
            this.sendListener = sendListener;
            bottomBarView = (ViewGroup) findViewById(R.id.bottom_bar);
            imagePanelView = (ViewGroup) findViewById(R.id.image_panel);
            inputEdit = (EditText) findViewById(R.id.input);
            sendButton = (Button) findViewById(R.id.send_btn);
            imageToggle = findViewById(R.id.image_panel_toggle);
            cancelButton = findViewById(R.id.comment_cancel);
            progress = (ProgressWheel) findViewById(R.id.send_progress);

            imageToggle.setOnClickListener(new ReplyBarToggleClickListener(this, TopicDetailActivity.this));

            imagePanelView.setOnClickListener(new ReplyBarClickListener(this, TopicDetailActivity.this));

            inputEdit.addTextChangedListener(new InputTextWatcher(this, TopicDetailActivity.this));

            sendButton.setOnClickListener(new SubmitClickListener(this, TopicDetailActivity.this));

            cancelButton.setOnClickListener(new CancelReplyClickListener(this, TopicDetailActivity.this));

        }

        public void setInputText(String text) {
            inputEdit.setText(text);
            // Puts the cursor after the new text, so a reply prefix such as "@Ann " is followed
            // directly by typing.
            inputEdit.setSelection(text.length());
        }

        /**
         * @return 是否正在回复模式
         */
        public boolean refresh() {
            return replying;
        }

        /**
         * 根据传入参数，切换为回复他人或者回复楼主
         *
         * @param replying     true: 回复他人; false: 回复楼主;
         * @param replyTopic
         * @param replyComment
         */
        public void setReplyTarget(boolean replying, Topic replyTopic, TopicComment replyComment) {
            // Compares by reference, so calling again with the same target does nothing and keeps
            // what the user has typed; only a real change resets the input.
            if (this.replying != replying ||
                    this.replyTopic != replyTopic || this.replyComment != replyComment) {
                this.replying = replying;
                this.replyTopic = replyTopic;
                this.replyComment = replyComment;
                // Any target change first returns to text mode so the image panel is not left open
                // over a reply.
                switchMode(MODE_TEXT);
                inputEdit.setHint(replying ? String.format("回复%s...", getReplyName()) : "想对楼主说...");
                // A reply starts with the mention prefix, e.g. "@Ann " when answering Ann's
                // comment, while replying to the main poster starts empty.
                setInputText(replying ? getMentionPrefix() : "");
                // A reply opens the keyboard on the input; going back to the main poster clears
                // focus and closes it through softKeyboard, which must already exist.
                if (replying) {
                    inputEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    inputEdit.clearFocus();
                    softKeyboard.closeSoftKeyboard();
                }

                // Re-applies button visibility for the new replying flag.
                clear();
            }
        }

        /**
         * Slides the image panel up or down together with the bar; same-mode calls do nothing and
         * leave mode unchanged.
         */
        public void switchMode(int toMode) {
            if (mode == MODE_TEXT && toMode == MODE_IMAGE) {
                // A panel that is still GONE has not been laid out and has no height to animate
                // by, so a pre-draw listener is registered on its tree observer before it is made
                // visible.
                if (imagePanelView.getVisibility() == View.GONE) {
                    ViewTreeObserver vto = imagePanelView.getViewTreeObserver();
                    vto.addOnPreDrawListener(new PreDrawAnimationListener(this, vto));
                    imagePanelView.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise both views move together: the panel from its height to 0 and the
                    // bar from 0 to minus that height, so the bar sits on top of the panel.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(imagePanelView, "translationY",
                                    imagePanelView.getHeight(), 0),
                            ObjectAnimator.ofFloat(bottomBarView, "translationY",
                                    0, -imagePanelView.getHeight())
                    );
                    animatorSet.start();
                }


                mode = toMode;
            } else if (mode == MODE_IMAGE && toMode == MODE_TEXT) {
                // Without the keyboard the panel and bar slide back down; with the keyboard
                // showing they jump straight to their resting places.
                if (!softKeyboard.isKeyboardShow()) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(imagePanelView, "translationY",
                                    0, imagePanelView.getHeight()),
                            ObjectAnimator.ofFloat(bottomBarView, "translationY",
                                    -imagePanelView.getHeight(), 0)
                    );
                    animatorSet.start();
                } else {
                    ViewCompat.setTranslationY(imagePanelView, imagePanelView.getHeight());
                    ViewCompat.setTranslationY(bottomBarView, 0);
                }

                mode = toMode;
            }
        }

        public void clear() {
            // While replying the image toggle is hidden and the cancel button shown, and the
            // reverse otherwise.
            imageToggle.setVisibility(replying ? View.GONE : View.VISIBLE);
            cancelButton.setVisibility(replying ? View.VISIBLE : View.GONE);
            // Send is enabled only when content holds text, and while sending the button is
            // replaced by the progress wheel.
            sendButton.setEnabled(!TextUtils.isEmpty(content));
            sendButton.setVisibility(sending ? View.GONE : View.VISIBLE);
            progress.setVisibility(sending ? View.VISIBLE : View.GONE);
        }

        String getMentionPrefix() {
            // Empty when not replying; otherwise "@" plus the reply name and a space, e.g. "@Ann
            // ".
            return replying ? "@" + getReplyName() + " " : "";
        }

        String getReplyName() {
            // The target comment's nickname wins over the target topic's; a missing target or an
            // empty nickname gives "".
            return (replyComment == null) ?
                    (((replyTopic == null || TextUtils.isEmpty(replyTopic.getNickname())) ? "" : replyTopic.getNickname())) :
                    ((TextUtils.isEmpty(replyComment.getNickname())) ? "" : replyComment.getNickname());
        }

        public void clearInput() {
            // Called after sending: clears the text, drops the sending flag and restores the
            // buttons.
            inputEdit.setText("");
            sending = false;
            clear();
        }
    }

    /**
     * Binds itemArray to rows; the header row reads the activity's main topic, reply rows read the
     * Topic inside their ItemData.
     */
    public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public TopicDetailActivity activity = TopicDetailActivity.this;

        TopicAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            // View types come from getItemViewType; a type with no case here returns a null
            // holder.
            switch (viewType) {
                case TYPE_HEADER:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.topic_detail_header, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;

                case TYPE_TOPIC:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.topic_detail_item, parent, false);
                    viewHolder = new TopicViewHolder(view);
                    break;
                case TYPE_TOPIC_WITH_IMAGE:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.topic_detail_with_image_item, parent, false);
                    viewHolder = new ImageTopicViewHolder(view);
                    break;
                case TYPE_LOADING:
                    viewHolder = new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    viewHolder = new TextEmptyViewHolder(parent, "暂时木有跟帖 ~");
                    break;
                default:
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:

                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // The header shows the main topic's author, text, up to six thumbnails, stamp,
                    // votes and theme.
                    imageRequestManager.setCircleImage(topic.getPortraitUrl(), headerViewHolder.avatar,
                            R.drawable.circle_bg_gray, R.drawable.default_user_image_30);

                    headerViewHolder.avatar.setOnClickListener(new AuthorProfileClickListener(this));
                    headerViewHolder.userName.setText(topic.getNickname());


                    headerViewHolder.time.setText(CommonTools.formatTime(topic.getTopicDate()));
                    headerViewHolder.content.setText(topic.getContent());


                    // Slot i shows thumbnail URL i when present and non-empty; URLs past the sixth
                    // are not shown, and empty slots are set GONE so they take no space.
                    List<String> thumbUrls = topic.getThumbnailUrls();
                    for (int i = 0; i < 6; i++) {
                        String thumbUrl = null;
                        if (thumbUrls.size() > i) { thumbUrl = thumbUrls.get(i); }
                        if (!TextUtils.isEmpty(thumbUrl)) {
                            headerViewHolder.thumbnails[i].setVisibility(View.VISIBLE);
                            imageRequestManager.getImageLoader().get(thumbUrl, ImageLoader.getImageListener(headerViewHolder.thumbnails[i], R.color.grey300, R.color.grey300));
                        } else {
                            headerViewHolder.thumbnails[i].setVisibility(View.GONE);
                        }
                    }

                    String stampUrl = topic.getStampUrl();
                    if (!TextUtils.isEmpty(stampUrl)) {
                        headerViewHolder.stamp.setVisibility(View.VISIBLE);
                        imageRequestManager.getImageLoader().get(stampUrl, ImageLoader.getImageListener(headerViewHolder.stamp, android.R.color.transparent, android.R.color.transparent));
                    } else {
                        headerViewHolder.stamp.setVisibility(View.GONE);
                    }

                    // Verified accounts show the verified name instead of subject and province,
                    // with the cs icon and no gender or level; others get grey name, "subject
                    // province" info, and gender and level when known.
                    if (AccountInfo.isVerified(topic.getAccountExt())) {
                        headerViewHolder.userName.setTextColor(getResources().getColor(R.color.cs_name));
                        String company = AccountInfo.getVerifiedName(topic.getAccountExt());
                        if (company != null) {
                            headerViewHolder.userInfo.setText(company);
                        }
                        headerViewHolder.csIcon.setVisibility(View.VISIBLE);
                        headerViewHolder.gender.setVisibility(View.GONE);
                        headerViewHolder.level.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.userName.setTextColor(getResources().getColor(R.color.greyTextColor));
                        headerViewHolder.userInfo.setText(String.format("%s  %s",
                                topic.getSubjectType() == null ? "" : topic.getSubjectType(),
                                topic.getProvince() == null ? "" : topic.getProvince()));
                        Gender gender = topic.getGender();
                        if (gender != null) {
                            headerViewHolder.gender.setImageResource(gender.getGenderRes());
                            headerViewHolder.gender.setVisibility(View.VISIBLE);
                        } else {
                            headerViewHolder.gender.setVisibility(View.GONE);
                        }

                        Integer level = topic.getAccountLevel();
                        if (level != null) {
                            headerViewHolder.level.setText(String.format("LV.%d", level));
                            headerViewHolder.level.setBackgroundResource(LevelUtils.getLevelBgRes(level));
                            headerViewHolder.level.setVisibility(View.VISIBLE);
                        } else {
                            headerViewHolder.level.setVisibility(View.GONE);
                        }
                        headerViewHolder.csIcon.setVisibility(View.GONE);
                    }

                    headerViewHolder.likeCount.setText(String.valueOf(topic.getLikeNum()));
                    headerViewHolder.dislikeCount.setText(String.valueOf(topic.getDislikeNum()));

                    // Both vote buttons are enabled only when the topic is neither liked nor
                    // disliked; once either is set both lock and the selected icon shows which
                    // vote was cast.
                    boolean like = !topic.isLiked() && !topic.isDisliked();
                    headerViewHolder.likeButton.setEnabled(like);
                    headerViewHolder.dislikeButton.setEnabled(like);
                    headerViewHolder.likeIcon.setSelected(topic.isLiked());
                    headerViewHolder.dislikeIcon.setSelected(topic.isDisliked());

                    Theme theme = topic.getTheme();
                    if (theme != null) {
                        headerViewHolder.themeText.setVisibility(View.VISIBLE);
                        headerViewHolder.themeText.setText(theme.getDisplayName());
                    } else {
                        headerViewHolder.themeText.setVisibility(View.GONE);
                    }

                    // The block holding the reset and previous-page buttons appears only when the
                    // list does not start at the first page.
                    if (viewModel.isStartFromFirstPage()) {
                        headerViewHolder.positionContent.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.positionContent.setVisibility(View.VISIBLE);
                    }

                    break;
                // Fills the thumbnail slots and then falls through into the TYPE_TOPIC case, which
                // binds everything else.
                case TYPE_TOPIC_WITH_IMAGE:
                    Topic reply = (Topic) itemArray.get(position).getData();
                    ImageTopicViewHolder imageTopicViewHolder = (ImageTopicViewHolder) holder;
                    List<String> urls = reply.getThumbnailUrls();
                    imageTopicViewHolder.avatar.setOnClickListener(new TopicAuthorClickListener(this, reply));
                    for (int i = 0; i < 6; i++) {
                        String thumbUrl = null;
                        if (urls.size() > i) { thumbUrl = urls.get(i); }
                        if (!TextUtils.isEmpty(thumbUrl)) {
                            imageTopicViewHolder.thumbnails[i].setVisibility(View.VISIBLE);

                            imageRequestManager.getImageLoader().get(thumbUrl, ImageLoader.getImageListener(imageTopicViewHolder.thumbnails[i], R.color.grey300, R.color.grey300));
                        } else {
                            imageTopicViewHolder.thumbnails[i].setVisibility(View.GONE);
                        }
                    }
                    // 带图跟帖的其余部分与普通跟帖相同
                case TYPE_TOPIC:
                    // The cast also holds for the image row, since ImageTopicViewHolder extends
                    // TopicViewHolder.
                    Topic topicReply = (Topic) itemArray.get(position).getData();
                    TopicViewHolder viewHolder = (TopicViewHolder) holder;

                    viewHolder.avatar.setOnClickListener(new TopicAvatarClickListener(this, topicReply));
                    viewHolder.userName.setText(topicReply.getNickname());

                    // Same verified and unverified split as the header, except the info text joins
                    // subject and province with a single space and leaves out whichever is null.
                    if (AccountInfo.isVerified(topicReply.getAccountExt())) {
                        viewHolder.userName.setTextColor(getResources().getColor(R.color.cs_name));
                        String company = AccountInfo.getVerifiedName(topicReply.getAccountExt());
                        if (company != null) {
                            viewHolder.userInfo.setText(company);
                        }
                        viewHolder.csIcon.setVisibility(View.VISIBLE);
                        viewHolder.gender.setVisibility(View.GONE);
                        viewHolder.level.setVisibility(View.GONE);
                    } else {
                        viewHolder.userName.setTextColor(getResources().getColor(R.color.greyTextColor));
                        StringBuilder userInfoText = new StringBuilder();
                        if (topicReply.getSubjectType() != null) {
                            userInfoText.append(topicReply.getSubjectType());
                        }
                        if (topicReply.getProvince() != null) {
                            userInfoText.append(" " + topicReply.getProvince());
                        }
                        viewHolder.userInfo.setText(userInfoText.toString());
                        Gender gender = topicReply.getGender();
                        if (gender != null) {
                            viewHolder.gender.setImageResource(gender.getGenderRes());
                            viewHolder.gender.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.gender.setVisibility(View.GONE);
                        }

                        Integer level = topicReply.getAccountLevel();
                        if (level != null) {
                            viewHolder.level.setText(String.format("LV.%d", level));
                            viewHolder.level.setBackgroundResource(LevelUtils.getLevelBgRes(level));
                            viewHolder.level.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.level.setVisibility(View.GONE);
                        }
                        viewHolder.csIcon.setVisibility(View.GONE);
                    }

                    viewHolder.time.setText(CommonTools.formatTime(topicReply.getTopicDate()));
                    viewHolder.content.setText(topicReply.getContent());

                    imageRequestManager.setCircleImage(topicReply.getPortraitUrl(), viewHolder.avatar,
                            R.drawable.circle_bg_gray, R.drawable.default_user_image_30);

                    // Any comment views left from the row's previous item go back to the pool
                    // before new ones are taken, so rebinding never stacks comments.
                    recycleCommentViews(viewHolder.commentsContainer);
                    if (topicReply.hasComment()) {
                        viewHolder.commentsContainer.setVisibility(View.VISIBLE);
                        renderComments(viewHolder.commentsContainer, topicReply.getComments(), topicReply);
                    } else {
                        viewHolder.commentsContainer.setVisibility(View.GONE);
                    }

                    // The badge marks replies by the author of the main topic, compared by account
                    // id.
                    viewHolder.hostBadge.setVisibility(topicReply.getAccountId().equals(topic.getAccountId()) ? View.VISIBLE : View.GONE);

                    // Worked example: starting at the first page, position 3 is floor 3; with
                    // start page 3, position 1 is floor 1 + (3 - 1) * 20 = 41.
                    int floor = viewModel.isStartFromFirstPage() ? position : position + (viewModel.getStartPage() - 1) * 20;
                    viewHolder.floor.setText(String.format("第%d楼", floor));
                    String stampUrl2 = topicReply.getStampUrl();
                    if (!TextUtils.isEmpty(stampUrl2)) {
                        viewHolder.stamp.setVisibility(View.VISIBLE);
                        imageRequestManager.getImageLoader().get(stampUrl2, ImageLoader.getImageListener(viewHolder.stamp,
                                android.R.color.transparent, android.R.color.transparent));
                    } else {

                        viewHolder.stamp.setVisibility(View.GONE);
                    }

                    String userNumber2 = String.valueOf(topicReply.getAccountId());
                    // The delete button is shown only on replies whose account id, as text, equals
                    // the current user number.
                    viewHolder.deleteButton.setVisibility(userNumber2.equals(getUserNumber()) ? View.VISIBLE : View.GONE);

                    viewHolder.likeCount.setText(String.valueOf(topicReply.getLikeNum()));
                    viewHolder.dislikeCount.setText(String.valueOf(topicReply.getDislikeNum()));

                    // As in the header, both vote icons lock once the reply has either vote, and
                    // the selected state shows which.
                    boolean like2 = !topicReply.isLiked() && !topicReply.isDisliked();
                    viewHolder.likeIcon.setEnabled(like2);
                    viewHolder.dislikeIcon.setEnabled(like2);
                    viewHolder.likeIcon.setSelected(topicReply.isLiked());
                    viewHolder.dislikeIcon.setSelected(topicReply.isDisliked());

                    break;
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    ((RecyclerView.LayoutParams) loadingViewHolder.itemView.getLayoutParams()).bottomMargin = (int) (5 * density);
                    // The spinner runs while the view model does not report the end of the list.
                    loadingViewHolder.isLoading(viewModel.isEnd() ? false : true);
                    // The loading row is hidden while there are no reply rows of either type, so
                    // an empty list shows only the header.
                    loadingViewHolder.itemView.setVisibility(itemArray.isEmptyOfType(TYPE_TOPIC) && itemArray.isEmptyOfType(TYPE_TOPIC_WITH_IMAGE) ? View.GONE : View.VISIBLE);
                    break;


                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Rows come entirely from itemArray, so any change to it must be followed by an
            // adapter notification to show.
            return itemArray.size();
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Pulls comment views out of recycled reply rows, including image rows, so they return
            // to the shared pool.
            if (holder instanceof TopicViewHolder) {
                recycleCommentViews(((TopicViewHolder) holder).commentsContainer);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is whatever type code the row's ItemData was created with.
            return itemArray.get(position).getDataType();
        }

        /**
         * Looks up the header's views once and wires their listeners, each given this holder and
         * the adapter.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TopicAdapter adapter = TopicAdapter.this;

            ImageView avatar;
            TextView userName;
            TextView userInfo;
            TextView time;
            TextView content;
            ImageView[] thumbnails;
            ImageView gender;
            TextView level;
            ImageView stamp;
            View hostBadge;
            View likeButton;
            View dislikeButton;
            ImageView likeIcon, dislikeIcon;
            TextView likeCount, dislikeCount;
            TextView themeText;
            ImageView csIcon;
            RelativeLayout positionContent;
            View resetButton;
            View prevPageButton;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.profile_image_view);
                userName = (TextView) itemView.findViewById(R.id.user_name);
                userInfo = (TextView) itemView.findViewById(R.id.user_info);
                time = (TextView) itemView.findViewById(R.id.time);
                content = (TextView) itemView.findViewById(R.id.topic_content);
                gender = (ImageView) itemView.findViewById(R.id.gender);
                level = (TextView) itemView.findViewById(R.id.level);
                hostBadge = itemView.findViewById(R.id.host);
                stamp = (ImageView) itemView.findViewById(R.id.stamp);
                likeButton = itemView.findViewById(R.id.like_btn);
                dislikeButton = itemView.findViewById(R.id.dislike_btn);
                likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
                dislikeIcon = (ImageView) itemView.findViewById(R.id.dislike_icon);
                likeCount = (TextView) itemView.findViewById(R.id.like_count);
                dislikeCount = (TextView) itemView.findViewById(R.id.dislike_count);
                themeText = (TextView) itemView.findViewById(R.id.theme_text);
                csIcon = (ImageView) itemView.findViewById(R.id.cs_icon);
                positionContent = (RelativeLayout) itemView.findViewById(R.id.position_content);
                resetButton = itemView.findViewById(R.id.reset);
                prevPageButton = itemView.findViewById(R.id.prev_page);


                thumbnails = new ImageView[6];
                thumbnails[0] = (ImageView) itemView.findViewById(R.id.thumbnail1);
                thumbnails[1] = (ImageView) itemView.findViewById(R.id.thumbnail2);
                thumbnails[2] = (ImageView) itemView.findViewById(R.id.thumbnail3);
                thumbnails[3] = (ImageView) itemView.findViewById(R.id.thumbnail4);
                thumbnails[4] = (ImageView) itemView.findViewById(R.id.thumbnail5);
                thumbnails[5] = (ImageView) itemView.findViewById(R.id.thumbnail6);

                // Thumbnails are tagged 0 to 5 so one shared listener can tell which image was
                // tapped.
                ImageClickListener imageClickListener = new ImageClickListener(this, TopicAdapter.this);
                for (int i = 0; i < 6; i++) {
                    thumbnails[i].setTag(i);
                    thumbnails[i].setOnClickListener(imageClickListener);
                }

                content.setOnLongClickListener(new TextCopyLongClickListener(this, TopicAdapter.this));

                likeButton.setOnClickListener(new LikeClickListener(this, TopicAdapter.this));
                dislikeButton.setOnClickListener(new DislikeTopicClickListener(this, TopicAdapter.this));
                themeText.setOnClickListener(new ThemeClickListener2(this, TopicAdapter.this));
                resetButton.setOnClickListener(new RefreshClickListener(this, TopicAdapter.this));
                prevPageButton.setOnClickListener(new SubTopicsClickListener(this, TopicAdapter.this));
            }
        }

        /**
         * Views of a reply row; listeners are created once per holder and given the holder and the
         * adapter.
         */
        public class TopicViewHolder extends RecyclerView.ViewHolder {
            public TopicAdapter adapter = TopicAdapter.this;
            ImageView avatar;
            TextView userName;
            TextView userInfo;
            TextView time;
            TextView content;
            ImageView commentButton;
            LinearLayout commentsContainer;
            ImageView gender;
            TextView level;
            View hostBadge;
            TextView floor;
            ImageView stamp;
            TextView deleteButton;
            ImageView likeIcon, dislikeIcon;
            TextView likeCount, dislikeCount;
            ImageView csIcon;

            public TopicViewHolder(View itemView) {
                super(itemView);
                userName = (TextView) itemView.findViewById(R.id.user_name);
                avatar = (ImageView) itemView.findViewById(R.id.profile_image_view);
                userInfo = (TextView) itemView.findViewById(R.id.user_info);
                time = (TextView) itemView.findViewById(R.id.time);
                content = (TextView) itemView.findViewById(R.id.topic_content);
                commentButton = (ImageView) itemView.findViewById(R.id.comment_btn);
                commentsContainer = (LinearLayout) itemView.findViewById(R.id.comments);
                gender = (ImageView) itemView.findViewById(R.id.gender);
                level = (TextView) itemView.findViewById(R.id.level);
                hostBadge = itemView.findViewById(R.id.host);
                floor = (TextView) itemView.findViewById(R.id.floor);
                stamp = (ImageView) itemView.findViewById(R.id.stamp);
                deleteButton = (TextView) itemView.findViewById(R.id.delete_btn);
                likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
                dislikeIcon = (ImageView) itemView.findViewById(R.id.dislike_icon);
                likeCount = (TextView) itemView.findViewById(R.id.like_count);
                dislikeCount = (TextView) itemView.findViewById(R.id.dislike_count);
                csIcon = (ImageView) itemView.findViewById(R.id.cs_icon);

                commentButton.setOnClickListener(new ReplyClickListener2(this, TopicAdapter.this));
                content.setOnLongClickListener(new TopicCopyLongClickListener(this, TopicAdapter.this));

                // The delete label comes from an HTML string resource, so its markup is rendered
                // by Html.fromHtml.
                deleteButton.setText(Html.fromHtml(getString(R.string.topic_item_delete)));
                deleteButton.setOnClickListener(new TopicDeleteClickListener2(this, TopicAdapter.this));
                likeIcon.setOnClickListener(new LikeTopicClickListener(this, TopicAdapter.this));
                dislikeIcon.setOnClickListener(new DislikeReplyClickListener(this, TopicAdapter.this));
            }
        }

        /**
         * Adds six thumbnail slots to a reply row, tagged 0 to 5 for the shared preview listener.
         */
        public class ImageTopicViewHolder extends TopicViewHolder {

            ImageView[] thumbnails;

            public ImageTopicViewHolder(View itemView) {
                super(itemView);
                thumbnails = new ImageView[6];
                thumbnails[0] = (ImageView) itemView.findViewById(R.id.thumbnail1);
                thumbnails[1] = (ImageView) itemView.findViewById(R.id.thumbnail2);
                thumbnails[2] = (ImageView) itemView.findViewById(R.id.thumbnail3);
                thumbnails[3] = (ImageView) itemView.findViewById(R.id.thumbnail4);
                thumbnails[4] = (ImageView) itemView.findViewById(R.id.thumbnail5);
                thumbnails[5] = (ImageView) itemView.findViewById(R.id.thumbnail6);
                ImagePreviewClickListener imagePreviewClickListener = new ImagePreviewClickListener(this, TopicAdapter.this);
                for (int i = 0; i < 6; i++) {
                    thumbnails[i].setTag(i);
                    thumbnails[i].setOnClickListener(imagePreviewClickListener);
                }
            }
        }
    }

    // 随机数量的头像从顶部旋转落下
    public void showFloatingHeads(boolean malePost) {


        // The heads are added straight into the main layout and sized against its current width
        // and height.
        ViewGroup decorView = (ViewGroup) findViewById(R.id.main_layout);
        final int parentWidth = decorView.getWidth();
        final int parentHeight = decorView.getHeight();
        // Gives 2, 3 or 4 heads; e.g. Math.random() of 0.5 gives 3.5, truncated to 3.
        double randomFloat = (Math.random() * 3 + 2);
        int count = (int) (randomFloat);
        // One icon is chosen per call, so every head in a burst uses the same image.
        int headIcon = Constant.randomHeadIcon(malePost);
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(TopicDetailActivity.this);
            image.setImageResource(headIcon);
            decorView.addView(image);

            // Each head gets its own horizontal spot across the width and its own spin amount.
            double xPosition = Math.random();
            double rotation = Math.random();

            int x = (int) (xPosition * parentWidth);

            AnimatorSet animatorSet = new AnimatorSet();

            // Each head stays at x, spins up to 720 degrees and falls from its laid-out position
            // to 100px past the bottom edge, all at once.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(image, "rotation", 0, (float) (720 * rotation)),
                    ObjectAnimator.ofFloat(image, "translationX", x, x),
                    ObjectAnimator.ofFloat(image, "translationY", 0, parentHeight + 100)
            );

            // TopicAnimationEndListener receives the layout and the image so the finished head can
            // be handled once its animation ends.
            animatorSet.addListener(new TopicAnimationEndListener(this, decorView, image));
            // Duration grows with the spin: rotation 0.5 turns 360 degrees over 2500 ms, so every
            // fall takes between 2 and 3 seconds.
            animatorSet.setDuration((long) (2000 + rotation * 1000)).start();
        }


    }
}
