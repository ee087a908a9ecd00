/*
 * Runs a live-room discussion screen: a header row for the host's main topic, a paged list of
 * reply topics with their nested comments, and a bottom input bar with a panel for attaching up to
 * six images. Startup either uses the topic passed in or first fetches it by id through the view
 * model; initAll then wires the toolbar, view model, list, panels and soft keyboard in that order.
 * The adapter and many listener classes share the activity's items array, viewModel, commentPanel
 * and imagePanel. Images picked from the gallery or taken with the camera land in
 * imagePanel.images, and CommentInputPanel keeps the reply target, sending flag and panel mode
 * that drive the bottom bar.
 */
package com.velvano.eve.activity;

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
import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.TopicComment;
import com.velvano.tools.CommonTools;
import com.velvano.tools.ImageUtils;
import com.velvano.tools.LevelUtils;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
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

import unnamed.TopicImageClickListener;
import unnamed.TopicReplyClickListener;
import unnamed.TopicLongClickListener;
import unnamed.TopicDeleteClickListener;
import unnamed.TopicLikeClickListener;
import unnamed.TopicDislikeClickListener;
import unnamed.ReadSubTopicsCallback;
import unnamed.LiveScrollListener;
import unnamed.MainTopicCallback;
import unnamed.RefreshTopicsRunnable;
import unnamed.CommentSubmitListener;
import unnamed.SoftKeyboardListener2;
import unnamed.CommentClickListener;
import unnamed.CommentLongClickListener2;
import unnamed.InputToggleClickListener;
import unnamed.PanelExpandClickListener;
import unnamed.CommentInputWatcher;
import unnamed.SendCommentClickListener;
import unnamed.CommentCancelClickListener;
import unnamed.TranslateOnPreDrawListener;
import unnamed.AddImageClickListener2;
import unnamed.RemoveImageClickListener2;
import unnamed.OpenPersonCenterClickListener;
import unnamed.TopicAuthorClickListener2;
import unnamed.ReplyAuthorClickListener;
import unnamed.RefreshClickListener2;
import unnamed.ReadSubTopicsClickListener;

/**
 * 直播室讨论区
 */
@EActivity(R.layout.activity_live)
public class LiveActivity extends EveActionBarActivity implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Row kinds stored as the data type of each ItemData; getItemViewType returns them and
   * onCreateViewHolder and onBindViewHolder switch on them, so a new kind needs a case in both.
   */
  static final int VIEW_TYPE_HEADER = 1;
  static final int VIEW_TYPE_LOADING = 2;
  static final int VIEW_TYPE_EMPTY = 3;
  static final int VIEW_TYPE_TOPIC = 4;
  static final int VIEW_TYPE_TOPIC_WITH_IMAGE = 5;
  /**
   * Injected by AndroidAnnotations; it holds paging state and performs the topic reads used
   * throughout the screen.
   */
  @Bean public LiveViewModel viewModel;

  /**
   * Main live topic; it may be absent at launch, in which case initViews fetches it using topicId
   * before anything reads it.
   */
  @Extra("topic") public Topic topic;
  /**
   * Echoed back unchanged in the result intent so the caller can tell which of its rows this
   * screen was opened from.
   */
  @Extra("Position") Integer position;
  @Extra("topicId") String topicId;
  @ViewById(R.id.recycler_view) public RecyclerView recyclerView;
  @ViewById(R.id.refresh_layout) public SwipeRefreshLayout refreshLayout;
  @ViewById(R.id.toolbar) Toolbar toolbar;
  @ViewById(R.id.live_status) TextView liveStatusView;

  /**
   * Cached on first use by getUserNumber.
   */
  String userNumber;
  ImageRequestManager imageRequestManager;

  /**
   * Single listener instance reused for every sub-topic read, both on swipe refresh and when the
   * header's previous-page button is used.
   */
  public LiveViewModel.ReadSubTopicsListener readSubTopicsListener = new ReadSubTopicsCallback(this);
  RecyclerView.OnScrollListener scrollListener = new LiveScrollListener(this);

  /**
   * Picks the row kind from hasImage, so image topics get ImageTopicViewHolder with thumbnails and
   * all others the plain TopicViewHolder.
   */
  public ItemData toItemData(Topic topic) {
    if (topic.hasImage()) {
      return new ItemData<>(VIEW_TYPE_TOPIC_WITH_IMAGE, topic);
    }
    else {
      return new ItemData<>(VIEW_TYPE_TOPIC, topic);
    }
  }

  /**
   * Called once the injected views exist; a missing topic with a topicId defers setup until
   * MainTopicCallback receives the topic, and with neither the screen shows an error toast and
   * closes.
   */
  @AfterViews
  void initViews() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    if (topic == null) {
      if (!TextUtils.isEmpty(topicId)) {
        viewModel.readMainTopic(topicId, new MainTopicCallback(this));
      }
      else {
        NotificationHelper.toast(this, "启动参数错误");
        finish();
      }
    }
    else {
      initAll();
    }
  }

  /**
   * Order matters: setupToolbar reads topic, initViewModel must give viewModel the topic and set
   * tenDpInPx before the list binds its loading footer, and the keyboard helper must exist before
   * the comment panel collapses or hides input, because setReplyTarget and switchMode call into
   * softKeyboard.
   */
  public void initAll() {
    setupToolbar();
    initViewModel();
    setupRecyclerView();
    createPanels();
    setupSoftKeyboard();
  }

  void setupToolbar() {
    setActionBar(toolbar, "老师直播室", true);
    liveStatusView.setText(topic.getLiveStatus().getName());
  }

  /**
   * The list starts as just the header row followed by the loading footer; the first read of
   * topics is deferred, so the initial frame shows only these two rows.
   */
  void setupRecyclerView() {
    // 初始化RecyclerView
    imageRequestManager = ImageRequestManager.getInstance(this);
    items = new RecyclerViewItemArray();
    List<ItemData> initItems = new ArrayList<>();
    initItems.add(new ItemData(VIEW_TYPE_HEADER, null));
    initItems.add(new ItemData(VIEW_TYPE_LOADING, null));
    items.setInitItems(initItems);
    items.reset();
    recyclerView.setAdapter(new LiveAdapter());
    recyclerView.addOnScrollListener(scrollListener);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(R.color.primaryOrangeColor);
    // Uses the base class's delayed overload of runOnUiThread, so the first topic read runs 250
    // units after setup instead of inline.
    runOnUiThread(new RefreshTopicsRunnable(this), 250);
  }

  void initViewModel() {
    viewModel.init(topic);
    // Ten density-independent pixels in screen pixels; at density 3.0 this is 30, and the loading
    // footer's margin of five times it is then 150 pixels.
    tenDpInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    viewModel.markMessagesAsRead();
  }

  void createPanels() {
    commentPanel = new CommentInputPanel(new CommentSubmitListener(this));
    imagePanel = new ImagePanel();
  }

  public SoftKeyboard softKeyboard;

  void setupSoftKeyboard() {
    ViewGroup mainLayout = (ViewGroup) findViewById(R.id.main_layout);
    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    softKeyboard = new SoftKeyboard(mainLayout, imm);
    softKeyboard.setSoftKeyboardCallback(new SoftKeyboardListener2(this));
  }

  /**
   * Swipe-to-refresh drops back to the first page before re-reading, so the topic list is reloaded
   * from the start.
   */
  @Override
  public void onRefresh() {
    viewModel.resetPage();
    viewModel.readSubTopics(readSubTopicsListener);
  }

  @Override
  public void onDestroy() {
    // The activity can finish from initViews before initAll runs, leaving softKeyboard null, hence
    // the null check.
    super.onDestroy();
    // 启动参数错误时未创建软键盘监听
    if (softKeyboard != null) {
      softKeyboard.unRegisterSoftKeyboardCallback();
    }
  }

  /**
   * Pool of comment TextViews shared by all topic rows; views return here when a row is rebound or
   * recycled, which avoids inflating a new view for every comment on every bind.
   */
  List<TextView> commentViewCache;          //评论文本缓存

  /**
   * Inflates a new view only when the pool is empty, then always hands out the head of the pool;
   * the parent is used only for layout params since it is not attached here.
   */
  TextView obtainCommentView(ViewGroup parent) {
    if (commentViewCache == null) {
      commentViewCache = new ArrayList<>();
    }
    EveLog.d("Live", "commentViewCache size = " + commentViewCache.size());
    if (commentViewCache.isEmpty()) {
      TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.topic_comment_item, parent, false);
      commentViewCache.add(textView);
    }
    return commentViewCache.remove(0);
  }

  /**
   * The caller must detach the view from its parent before it is reused; recycleCommentViews does
   * that after pooling all children.
   */
  void recycleCommentView(TextView textView) {
    commentViewCache.add(textView);
  }

  /**
   * Pools every child first and removes them all afterwards, so the index loop sees a stable child
   * count.
   */
  void recycleCommentViews(LinearLayout commentLayout) {
    int n = commentLayout.getChildCount();
    for (int i = 0; i < n; i++) {
      recycleCommentView((TextView) commentLayout.getChildAt(i));
    }
    commentLayout.removeAllViews();
  }

  /**
   * Builds one styled line per comment as nickname, full-width colon, content, space, time, and
   * tags each view with the comment's index in comments, the same list both shared listeners were
   * built with.
   */
  void bindComments(LinearLayout commentLayout, List<TopicComment> comments, Topic topic) {
    CommentClickListener commentClickListener = new CommentClickListener(this, comments, topic);
    CommentLongClickListener2 commentLongClickListener = new CommentLongClickListener2(this, comments);
    for (int i = 0; i < comments.size(); i++) {
      TopicComment comment = comments.get(i);
      TextView commentView = obtainCommentView((ViewGroup) commentLayout);
      String nickname = comment.getNickname();
      String content = comment.getContent();
      String time = comment.getTopicDate() == null ? "" : CommonTools.formatTime(comment.getTopicDate());
      String text = nickname + "：" + content + " " + time;
      SpannableString spannableString = new SpannableString(text);
      // Example: nickname "Ann", content "hi", time "10:00" gives text "Ann：hi 10:00" of length
      // 12, so start is 7 and end is 12; the nickname span covers 0 to 3, the content span covers
      // 4 to 6 ("hi") and stops before the space, and the time covers 7 to 12 at 0.8 size. With no
      // date the time is empty, start equals the text length and the time spans are empty.
      int start = text.length() - time.length();
      int end = time.length() + start;
      spannableString.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Verified authors get a distinct content colour; the nickname is always orange and the time
      // always in the hint colour.
      if (AccountInfo.isVerified(comment.getAccountExt())) {
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cs_name)), nickname.length() + 1, start - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      else {
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primaryTextColor)), nickname.length() + 1, start - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hintTextColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primaryOrangeColor)), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      commentView.setText(spannableString);
      commentView.setTag(i);
      commentView.setOnClickListener(commentClickListener);
      commentView.setOnLongClickListener(commentLongClickListener);
      commentLayout.addView(commentView);
    }
  }

  /**
   * Set in initViewModel; the loading footer's bottom margin is derived from it.
   */
  float tenDpInPx;                           //10 dp in pixel

  /**
   * Shared with the listener classes, which add, remove and replace rows in it; the adapter reads
   * its size and view types directly from it.
   */
  public RecyclerViewItemArray items;          //RecyclerView组件数据
  public CommentInputPanel commentPanel;       //评论面板
  public ImagePanel imagePanel;                //发布图片面板

  /**
   * Lazily loaded and then reused for the life of the activity; the delete button visibility
   * compares each topic's author against it.
   */
  public String getUserNumber() {
    if (userNumber == null) {
      userNumber = UserHelper.getUserNumber(this);
    }
    return userNumber;
  }

  /**
   * Every result intent carries the launch position, which may be null when the screen was opened
   * by topicId.
   */
  Intent createResultIntent() {
    Intent data = new Intent();
    data.putExtra("Position", position);
    return data;
  }

  /**
   * Sets result code 1 with the position and the given topic for the caller; it does not close the
   * activity itself.
   */
  void finishWithTopic(Topic topic) {
    Intent data = createResultIntent();
    data.putExtra("topic", topic);
    setResult(1, data);
  }

  /**
   * Result of the gallery picker (request 52): on API 18 and above a multi-select arrives as
   * ClipData, otherwise a single URI comes in data; images are added only until the panel holds
   * six, and any URI that fails to decode is skipped.
   */
  @OnActivityResult(52)
  void onImagesPicked(int resultCode, Intent data) {
    if (resultCode == RESULT_OK && data != null) {
      List<Uri> uris = new ArrayList<>();
      if (Build.VERSION.SDK_INT >= 18 && data.getClipData() != null) {
        ClipData clipData = data.getClipData();
        for (int i = 0; i < clipData.getItemCount(); i++) {
          uris.add(clipData.getItemAt(i).getUri());
        }
      }
      else if (data.getData() != null) {
        uris.add(data.getData());
      }
      for (Uri uri : uris) {
        // Example: with four images already pending and five picked, two are added and the rest
        // are dropped.
        if (imagePanel.images.size() >= 6) {
          break;
        }
        Bitmap bitmap = ImageUtils.decodeSampledBitmapFromUri(this, uri);
        if (bitmap != null) {
          imagePanel.images.add(new PendingImage(uri, bitmap));
        }
      }
      imagePanel.refresh();
    }
  }

  /**
   * Result of the camera (request 53): the photo path was stored in the view model before launch,
   * so the picture is read back from that file rather than from the returned intent.
   */
  @OnActivityResult(53)
  void onPhotoTaken(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      String currentPhotoPath = viewModel.getCurrentPhotoPath();
      if (!TextUtils.isEmpty(currentPhotoPath)) {
        Uri uri = Uri.fromFile(new File(currentPhotoPath));
        Bitmap bitmap = ImageUtils.decodeSampledBitmapFromUri(this, uri);
        if (bitmap != null) {
          imagePanel.images.add(new PendingImage(uri, bitmap));
          imagePanel.refresh();
        }
      }
    }
  }

  @Override
  protected String getScreenName() {
    // Screen name reported to the base class is just the class name.
    return getClass().getSimpleName();
  }

  /**
   * Maps items to rows; it reads and writes the activity's state directly and passes itself to
   * each row's listeners so they can reach both holder and data.
   */
  public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LiveActivity activity = LiveActivity.this;

    LiveAdapter() {}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // An unknown view type yields null, so every type placed in items needs a case here.
      switch (viewType) {
        case VIEW_TYPE_TOPIC:
          return new TopicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topic_detail_item, viewGroup, false));
        case VIEW_TYPE_TOPIC_WITH_IMAGE:
          return new ImageTopicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topic_detail_with_image_item, viewGroup, false));
        case VIEW_TYPE_LOADING:
          return new LoadingViewHolder(viewGroup);
        case VIEW_TYPE_EMPTY:
          return new TextEmptyViewHolder(viewGroup, "暂时木有跟帖 ~");
        case VIEW_TYPE_HEADER:
          return new LiveHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_item, viewGroup, false));
        default:
          return null;
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The image case deliberately falls through into the topic case, so an image topic gets its
      // thumbnails bound and then all the plain topic fields; this works because
      // ImageTopicViewHolder extends TopicViewHolder. Empty rows need no binding.
      switch (getItemViewType(position)) {
        case VIEW_TYPE_TOPIC_WITH_IMAGE:
          onBindImageTopicViewHolder(position, viewHolder);
        case VIEW_TYPE_TOPIC:
          onBindTopicViewHolder(position, viewHolder);
          break;
        case VIEW_TYPE_HEADER:
          onBindLiveViewHolder(viewHolder);
          break;
        case VIEW_TYPE_LOADING:
          onBindLoadingViewHolder(viewHolder);
          break;
      }
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
      if (holder instanceof TopicViewHolder) {
        recycleCommentViews(((TopicViewHolder) holder).commentsContainer);
      }
    }

    @Override
    public int getItemViewType(int position) {
      return items.get(position).getDataType();
    }

    /**
     * Fills a topic row from its Topic; because holders are reused, every optional view is
     * explicitly shown or hidden on each bind so nothing leaks from a previous topic.
     */
    void onBindTopicViewHolder(int position, RecyclerView.ViewHolder viewHolder) {
      Topic topic = (Topic) items.get(position).getData();
      TopicViewHolder holder = (TopicViewHolder) viewHolder;
      holder.avatarView.setOnClickListener(new ReplyAuthorClickListener(this, topic));
      // Verified authors show the verification badge and name and hide gender and level; others
      // show subject type and province, plus gender and level when present.
      if (AccountInfo.isVerified(topic.getAccountExt())) {
        holder.nameView.setTextColor(getResources().getColor(R.color.cs_name));
        String academicName = AccountInfo.getVerifiedName(topic.getAccountExt());
        if (academicName != null) {
          holder.infoView.setText(academicName);
        }
        holder.csIcon.setVisibility(View.VISIBLE);
        holder.genderIcon.setVisibility(View.GONE);
        holder.levelView.setVisibility(View.GONE);
      }
      else {
        holder.nameView.setTextColor(getResources().getColor(R.color.greyTextColor));
        StringBuilder info = new StringBuilder();
        if (topic.getSubjectType() != null) {
          info.append(topic.getSubjectType());
        }
        if (topic.getProvince() != null) {
          info.append(" " + topic.getProvince());
        }
        holder.infoView.setText(info.toString());
        Gender gender = topic.getGender();
        if (gender != null) {
          holder.genderIcon.setImageResource(gender.getGenderRes());
          holder.genderIcon.setVisibility(View.VISIBLE);
        }
        else {
          holder.genderIcon.setVisibility(View.GONE);
        }
        Integer accountLevel = topic.getAccountLevel();
        if (accountLevel != null) {
          holder.levelView.setText(String.format("LV.%d", accountLevel));
          holder.levelView.setBackgroundResource(LevelUtils.getLevelBgRes(accountLevel));
          holder.levelView.setVisibility(View.VISIBLE);
        }
        else {
          holder.levelView.setVisibility(View.GONE);
        }
        holder.csIcon.setVisibility(View.GONE);
      }
      holder.nameView.setText(topic.getNickname());
      holder.timeView.setText(CommonTools.formatTime(topic.getTopicDate()));
      holder.topicContentView.setText(topic.getContent());
      imageRequestManager.setCircleImage(topic.getPortraitUrl(),
              holder.avatarView, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
      // Comment views left from the holder's previous topic go back to the pool before the new
      // comments are added, so comments are never duplicated.
      recycleCommentViews(holder.commentsContainer);
      if (topic.hasComment()) {
        holder.commentsContainer.setVisibility(View.VISIBLE);
        bindComments(holder.commentsContainer, topic.getComments(), topic);
      }
      else {
        holder.commentsContainer.setVisibility(View.GONE);
      }
      // Marks replies whose author is the author of the main live topic shown in the header.
      holder.hostBadge.setVisibility(topic.getAccountId().equals(LiveActivity.this.topic.getAccountId()) ? View.VISIBLE : View.GONE);
      // Pages hold 20 topics and the header occupies position 0, so the first reply is floor 1;
      // when the list was opened at a later page, earlier pages are added, e.g. start page 3 and
      // position 1 gives 1 + 2 × 20 = 41.
      int realPosition = viewModel.isStartFromFirstPage() ? position : position + (viewModel.getStartPage() - 1) * 20;
      holder.floorView.setText(String.format("第%d楼", realPosition));
      String stampUrl = topic.getStampUrl();
      if (!TextUtils.isEmpty(stampUrl)) {
        holder.stampView.setVisibility(View.VISIBLE);
        // Stamp images load asynchronously through the shared loader and show transparent until
        // loaded or on error.
        imageRequestManager.getImageLoader().get(stampUrl, ImageLoader.getImageListener(holder.stampView, android.R.color.transparent, android.R.color.transparent));
      }
      else {
        holder.stampView.setVisibility(View.GONE);
      }
      String accountId = String.valueOf(topic.getAccountId());
      // The delete button appears only on the current user's own topics, comparing the account id
      // as a string with the user number.
      holder.deleteButton.setVisibility(accountId.equals(getUserNumber()) ? View.VISIBLE : View.GONE);
      holder.likeCountView.setText(String.valueOf(topic.getLikeNum()));
      holder.dislikeCountView.setText(String.valueOf(topic.getDislikeNum()));
      // After one vote both icons are disabled so the user cannot vote again, and the selected
      // state shows which one was chosen.
      boolean enabled = !topic.isLiked() && !topic.isDisliked();
      holder.likeIcon.setEnabled(enabled);
      holder.dislikeIcon.setEnabled(enabled);
      holder.likeIcon.setSelected(topic.isLiked());
      holder.dislikeIcon.setSelected(topic.isDisliked());
    }

    /**
     * Binds only the thumbnails; it always runs just before onBindTopicViewHolder through the
     * switch fall-through. With two URLs, slots 0 and 1 load their images and slots 2 to 5 are
     * hidden.
     */
    void onBindImageTopicViewHolder(final int position, RecyclerView.ViewHolder viewHolder) {
      Topic topic = (Topic) items.get(position).getData();
      ImageTopicViewHolder holder = (ImageTopicViewHolder) viewHolder;
      List<String> urls = topic.getThumbnailUrls();
      holder.avatarView.setOnClickListener(new TopicAuthorClickListener2(this, topic));
      for (int i = 0; i < 6; i++) {
        String url = urls.size() > i ? urls.get(i) : null;
        if (!TextUtils.isEmpty(url)) {
          holder.thumbnails[i].setVisibility(View.VISIBLE);
          imageRequestManager.getImageLoader().get(url, ImageLoader.getImageListener(holder.thumbnails[i], R.color.grey300, R.color.grey300));
        }
        else {
          holder.thumbnails[i].setVisibility(View.GONE);
        }
      }
    }

    /**
     * The footer shows a spinner while more pages remain and is hidden entirely while the list has
     * no topic rows of either kind.
     */
    void onBindLoadingViewHolder(RecyclerView.ViewHolder viewHolder) {
      LoadingViewHolder holder = (LoadingViewHolder) viewHolder;
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      lp.bottomMargin = (int) (5 * tenDpInPx);           //设定 加载footer的底部边距
      holder.isLoading(!viewModel.isEnd());          //true-正在读取数据, false-数据读取完毕
      holder.itemView.setVisibility(items.isEmptyOfType(VIEW_TYPE_TOPIC) && items.isEmptyOfType(VIEW_TYPE_TOPIC_WITH_IMAGE) ? View.GONE : View.VISIBLE);
    }

    /**
     * The header always shows the main topic; the position bar with reset and previous-page
     * buttons appears only when the list was opened at a page other than the first.
     */
    void onBindLiveViewHolder(RecyclerView.ViewHolder viewHolder) {
      LiveHeaderViewHolder holder = (LiveHeaderViewHolder) viewHolder;
      imageRequestManager.setCircleImage(topic.getPortraitUrl(),
              holder.avatarView, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
      holder.avatarView.setOnClickListener(new OpenPersonCenterClickListener(this));
      holder.teacherNameView.setText(topic.getCsDisplayName());
      holder.schoolView.setText(topic.getSchoolName());
      holder.contentView.setText(topic.getContent());
      holder.liveTimeView.setText("直播时间：" + topic.getLiveTime());
      holder.positionContainer.setVisibility(viewModel.isStartFromFirstPage() ? View.GONE : View.VISIBLE);
    }

    /**
     * Click listeners are created once per holder and given the holder and adapter, so they can
     * look up the row's current data when clicked.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
      public LiveAdapter adapter = LiveAdapter.this;
      TextView nameView;        //主题作者姓名
      ImageView avatarView;     //主题作者头像
      TextView infoView;        //主题作者附加信息
      TextView timeView;        //发布时间
      TextView topicContentView;  //主题内容
      ImageView commentButton;    //评论
      LinearLayout commentsContainer;       //跟帖内容
      ImageView genderIcon;     //性别图标
      TextView levelView;       //等级徽章
      View hostBadge;           //楼主徽章
      TextView floorView;       //楼盖
      ImageView stampView;      //印章
      TextView deleteButton;    //删除按钮
      ImageView likeIcon;       //喜欢图标
      ImageView dislikeIcon;    //不喜欢图标
      TextView likeCountView;   //喜欢数量
      TextView dislikeCountView;  //不喜欢数量
      ImageView csIcon;         //老师徽章

      public TopicViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.user_name);
        avatarView = (ImageView) itemView.findViewById(R.id.profile_image_view);
        infoView = (TextView) itemView.findViewById(R.id.user_info);
        timeView = (TextView) itemView.findViewById(R.id.time);
        topicContentView = (TextView) itemView.findViewById(R.id.topic_content);
        commentButton = (ImageView) itemView.findViewById(R.id.comment_btn);
        commentsContainer = (LinearLayout) itemView.findViewById(R.id.comments);
        genderIcon = (ImageView) itemView.findViewById(R.id.gender);
        levelView = (TextView) itemView.findViewById(R.id.level);
        hostBadge = itemView.findViewById(R.id.host);
        floorView = (TextView) itemView.findViewById(R.id.floor);
        stampView = (ImageView) itemView.findViewById(R.id.stamp);
        deleteButton = (TextView) itemView.findViewById(R.id.delete_btn);
        likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
        dislikeIcon = (ImageView) itemView.findViewById(R.id.dislike_icon);
        likeCountView = (TextView) itemView.findViewById(R.id.like_count);
        dislikeCountView = (TextView) itemView.findViewById(R.id.dislike_count);
        csIcon = (ImageView) itemView.findViewById(R.id.cs_icon);

        commentButton.setOnClickListener(new TopicReplyClickListener(this, LiveAdapter.this));
        topicContentView.setOnLongClickListener(new TopicLongClickListener(this, LiveAdapter.this));
        // Delete label text comes from an HTML-formatted string resource.
        deleteButton.setText(Html.fromHtml(getString(R.string.topic_item_delete)));
        deleteButton.setOnClickListener(new TopicDeleteClickListener(this, LiveAdapter.this));
        likeIcon.setOnClickListener(new TopicLikeClickListener(this, LiveAdapter.this));
        dislikeIcon.setOnClickListener(new TopicDislikeClickListener(this, LiveAdapter.this));
      }
    }

    //带图片的主题
    public class ImageTopicViewHolder extends TopicViewHolder {
      /**
       * Slot tags 0 to 5 let one shared listener tell which thumbnail was tapped.
       */
      ImageView[] thumbnails = new ImageView[6];

      public ImageTopicViewHolder(View itemView) {
        super(itemView);
        thumbnails[0] = (ImageView) itemView.findViewById(R.id.thumbnail1);
        thumbnails[1] = (ImageView) itemView.findViewById(R.id.thumbnail2);
        thumbnails[2] = (ImageView) itemView.findViewById(R.id.thumbnail3);
        thumbnails[3] = (ImageView) itemView.findViewById(R.id.thumbnail4);
        thumbnails[4] = (ImageView) itemView.findViewById(R.id.thumbnail5);
        thumbnails[5] = (ImageView) itemView.findViewById(R.id.thumbnail6);
        TopicImageClickListener thumbnailClickListener = new TopicImageClickListener(this, LiveAdapter.this);
        for (int i = 0; i < 6; i++) {
          thumbnails[i].setTag(i);
          thumbnails[i].setOnClickListener(thumbnailClickListener);
        }
      }
    }

    /**
     * Header row; its buttons return the list to the first page or load the page before the
     * current start.
     */
    public class LiveHeaderViewHolder extends RecyclerView.ViewHolder {
      public LiveAdapter adapter = LiveAdapter.this;
      ImageView avatarView;                        //老师头像
      TextView teacherNameView;                    //老师姓名
      TextView schoolView;                         //学校
      TextView contentView;                        //直播内容
      TextView liveTimeView;                       //直播时间
      RelativeLayout positionContainer;            //点击进入所在的楼栏
      View resetButton;                            //重置按钮
      View prevPageButton;                         //上一页按钮

      public LiveHeaderViewHolder(View itemView) {
        super(itemView);
        avatarView = (ImageView) itemView.findViewById(R.id.profile_image_view);
        teacherNameView = (TextView) itemView.findViewById(R.id.teacher_name);
        schoolView = (TextView) itemView.findViewById(R.id.school);
        contentView = (TextView) itemView.findViewById(R.id.live_content);
        liveTimeView = (TextView) itemView.findViewById(R.id.live_time);
        positionContainer = (RelativeLayout) itemView.findViewById(R.id.position_content);
        resetButton = itemView.findViewById(R.id.reset);
        prevPageButton = itemView.findViewById(R.id.prev_page);
        resetButton.setOnClickListener(new RefreshClickListener2(this, LiveAdapter.this));
        prevPageButton.setOnClickListener(new ReadSubTopicsClickListener(this, LiveAdapter.this));
      }
    }
  }

  /**
   * Attachment waiting to be sent: the source URI plus the decoded bitmap used for the preview.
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
   * Six fixed preview slots whose tags 0 to 5 let the shared add and remove listeners know which
   * slot was tapped; images is read and changed directly by those listeners and the activity
   * results.
   */
  public class ImagePanel {
    public LiveActivity activity = LiveActivity.this;
    public List<PendingImage> images = new ArrayList<>();
    /**
     * Field initialisers run before the constructor body, so these lookups too need the content
     * view already set.
     */
    TextView countView = (TextView) findViewById(R.id.image_count);
    ImageView[] imageViews = new ImageView[6];
    View[] closeButtons = new View[6];

    public ImagePanel() {
      imageViews[0] = (ImageView) findViewById(R.id.image1);
      imageViews[1] = (ImageView) findViewById(R.id.image2);
      imageViews[2] = (ImageView) findViewById(R.id.image3);
      imageViews[3] = (ImageView) findViewById(R.id.image4);
      imageViews[4] = (ImageView) findViewById(R.id.image5);
      imageViews[5] = (ImageView) findViewById(R.id.image6);
      closeButtons[0] = findViewById(R.id.close1);
      closeButtons[1] = findViewById(R.id.close2);
      closeButtons[2] = findViewById(R.id.close3);
      closeButtons[3] = findViewById(R.id.close4);
      closeButtons[4] = findViewById(R.id.close5);
      closeButtons[5] = findViewById(R.id.close6);
      AddImageClickListener2 addImageListener = new AddImageClickListener2(this, LiveActivity.this);
      RemoveImageClickListener2 removeImageListener = new RemoveImageClickListener2(this, LiveActivity.this);
      for (int i = 0; i < 6; i++) {
        imageViews[i].setTag(i);
        imageViews[i].setOnClickListener(addImageListener);
        closeButtons[i].setTag(i);
        closeButtons[i].setOnClickListener(removeImageListener);
      }
      refresh();
    }

    /**
     * Filled slots show the bitmap and a close button, the first empty slot shows the add
     * placeholder, and the rest are invisible so they still keep their space. Example: two images
     * fill slots 0 and 1, slot 2 is the placeholder, slots 3 to 5 are invisible; with six images
     * there is no placeholder.
     */
    public void refresh() {
      for (int i = 0; i < 6; i++) {
        Bitmap bitmap = images.size() > i ? images.get(i).bitmap : null;
        if (bitmap != null) {
          imageViews[i].setVisibility(View.VISIBLE);
          closeButtons[i].setVisibility(View.VISIBLE);
          imageViews[i].setImageBitmap(bitmap);
        }
        else if (i == images.size()) {     //头一张空白图片可以点击
          imageViews[i].setVisibility(View.VISIBLE);
          closeButtons[i].setVisibility(View.GONE);
          imageViews[i].setImageResource(R.drawable.new_topic_image_default);
        }
        else {
          imageViews[i].setVisibility(View.INVISIBLE);
          closeButtons[i].setVisibility(View.GONE);
        }
      }
      countView.setText(String.valueOf(images.size()));
      countView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Empties the pending list and redraws, leaving only the add placeholder and hiding the count.
     */
    public void clear() {
      images.clear();
      refresh();
    }
  }

  /**
   * Receives what the input panel submits: a reply to a topic, or a new post with its pending
   * images.
   */
  public interface CommentCallback {
    void onReply(Integer position, String content, Topic topic);

    void onSend(String content, List<PendingImage> images);
  }

  /**
   * Bottom input bar state; callers change the flags and content, then call refresh to bring the
   * buttons in line.
   */
  public class CommentInputPanel {
    public LiveActivity activity = LiveActivity.this;
    static final int MODE_COLLAPSED = 1;            //收起图片面板
    static final int MODE_EXPANDED = 2;             //展开图片面板

    /**
     * While sending, the send button is swapped for a progress wheel; clearInput resets it.
     */
    public boolean sending = false;                 //正在发送
    public boolean replying = false;                //是否为跟帖
    public int mode = MODE_COLLAPSED;               //面板展开模式
    /**
     * Not set in this class; refresh enables sending only when it is non-empty.
     */
    public String content;                          //输入的内容
    public Topic targetTopic;                       //跟帖的目标主题
    public TopicComment targetComment;              // 目标跟帖
    public LiveActivity.CommentCallback callback;            //发布和跟帖回调函数

    public ViewGroup bottomBar;                     //评论行
    EditText inputView;                             //输入框
    public Button sendButton;            //发送按钮
    View cancelButton;                              //取消跟帖按钮
    View imagePanelToggle;                          //图片面板切换按钮
    public ViewGroup imagePanelView;                  //图片面板
    ProgressWheel sendProgress;                     //发送跟帖进度

    public CommentInputPanel(LiveActivity.CommentCallback callback) {
      this.callback = callback;
      bottomBar = (ViewGroup) findViewById(R.id.bottom_bar);
      imagePanelView = (ViewGroup) findViewById(R.id.image_panel);
      inputView = (EditText) findViewById(R.id.input);
      sendButton = (Button) findViewById(R.id.send_btn);
      imagePanelToggle = findViewById(R.id.image_panel_toggle);
      cancelButton = findViewById(R.id.comment_cancel);
      sendProgress = (ProgressWheel) findViewById(R.id.send_progress);
      imagePanelToggle.setOnClickListener(new InputToggleClickListener(this, LiveActivity.this));
      imagePanelView.setOnClickListener(new PanelExpandClickListener(this, LiveActivity.this));
      inputView.addTextChangedListener(new CommentInputWatcher(this, LiveActivity.this));
      sendButton.setOnClickListener(new SendCommentClickListener(this, LiveActivity.this));
      cancelButton.setOnClickListener(new CommentCancelClickListener(this, LiveActivity.this));
    }

    public void setInputText(String text) {
      inputView.setText(text);
      inputView.setSelection(text.length());
    }

    public boolean isReplying() {
      return replying;
    }

    public void setReplyTarget(boolean replying, Topic targetTopic, TopicComment targetComment) {
      if (this.replying != replying || this.targetTopic != targetTopic || this.targetComment != targetComment) {
        this.replying = replying;
        this.targetTopic = targetTopic;
        this.targetComment = targetComment;
        switchMode(MODE_COLLAPSED);
        inputView.setHint(replying ? String.format("回复%s...", getTargetName()) : "想对楼主说...");
        setInputText(replying ? buildMentionPrefix() : "");
        if (replying) {
          inputView.requestFocus();
          InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          manager.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
        else {
          inputView.clearFocus();
          softKeyboard.closeSoftKeyboard();
        }
        refresh();
      }
    }

    /**
     * Only the collapsed-to-expanded and expanded-to-collapsed transitions do anything; asking for
     * the current mode is ignored.
     */
    public void switchMode(int mode) {
      if (this.mode == MODE_COLLAPSED && mode == MODE_EXPANDED) {
        // A panel that is still GONE has no measured height yet, so its slide-in is handed to a
        // pre-draw listener that runs once the panel is laid out.
        if (imagePanelView.getVisibility() == View.GONE) {
          ViewTreeObserver observer = imagePanelView.getViewTreeObserver();
          observer.addOnPreDrawListener(new TranslateOnPreDrawListener(this, observer));
          imagePanelView.setVisibility(View.VISIBLE);
        }
        else {
          // The panel slides up from below by its own height while the input bar moves up by the
          // same amount to sit on top of it.
          AnimatorSet set = new AnimatorSet();
          set.playTogether(
                  ObjectAnimator.ofFloat(imagePanelView, "translationY", imagePanelView.getHeight(), 0),
                  ObjectAnimator.ofFloat(bottomBar, "translationY", 0, -imagePanelView.getHeight())
          );
          set.start();
        }
        this.mode = mode;
      }
      else if (this.mode == MODE_EXPANDED && mode == MODE_COLLAPSED) {
        // With the keyboard up the panel is moved off-screen at once without animation; otherwise
        // both views slide back down.
        if (!softKeyboard.isKeyboardShow()) {
          AnimatorSet set = new AnimatorSet();
          set.playTogether(
                  ObjectAnimator.ofFloat(imagePanelView, "translationY", 0, imagePanelView.getHeight()),
                  ObjectAnimator.ofFloat(bottomBar, "translationY", -imagePanelView.getHeight(), 0)
          );
          set.start();
        }
        else {
          ViewCompat.setTranslationY(imagePanelView, imagePanelView.getHeight());
          ViewCompat.setTranslationY(bottomBar, 0);
        }
        this.mode = mode;
      }
    }

    public void refresh() {
      // Replies cannot attach images, so the image toggle is hidden and the cancel-reply button is
      // shown instead.
      imagePanelToggle.setVisibility(replying ? View.GONE : View.VISIBLE);
      cancelButton.setVisibility(replying ? View.VISIBLE : View.GONE);
      sendButton.setEnabled(!TextUtils.isEmpty(content));
      sendButton.setVisibility(sending ? View.GONE : View.VISIBLE);
      sendProgress.setVisibility(sending ? View.VISIBLE : View.GONE);
    }

    String buildMentionPrefix() {
      return replying ? "@" + getTargetName() + " " : "";
    }

    /**
     * Prefers the comment author's nickname, then the topic author's, and falls back to an empty
     * string when neither is available.
     */
    String getTargetName() {
      if (targetComment == null) {
        return targetTopic == null || TextUtils.isEmpty(targetTopic.getNickname()) ? "" : targetTopic.getNickname();
      }
      else {
        return TextUtils.isEmpty(targetComment.getNickname()) ? "" : targetComment.getNickname();
      }
    }

    /**
     * Called after a send finishes: empties the input box and turns the progress wheel back into
     * the send button.
     */
    public void clearInput() {
      inputView.setText("");
      sending = false;
      refresh();
    }
  }
}
