/*
 * Shows a question-and-answer chat panel for one platform. It pages stored messages from the local
 * "qa" table into an in-memory item list, renders them in a RecyclerView through the inner
 * adapter, and appends new items as the user asks, as network answers arrive and as
 * QAMessageEvents are posted. User questions go to the robot service. Its replies come back
 * through ResponseListener, which either shows the answer, switches to customer-service mode, or
 * records whether guest-book entry is allowed. createItem decides each message's view type, and
 * that type alone selects the adapter's layout and binding. setPlatform, and setSchool where used,
 * must be called before the view is created, since initData and initViews read both.
 */
package com.velvano.eve.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.AboutActivity_;
import com.velvano.eve.activity.MeActivity_;
import com.velvano.eve.activity.NewGuestBookInfoActivity;
import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.cache.PlatformUserCache;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.QATable;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.GuestBook;
import com.velvano.eve.pojo.Notification;
import com.velvano.eve.pojo.Platform;
import com.velvano.eve.pojo.QAMessage;
import com.velvano.eve.pojo.Question;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SimilarQuestion;
import com.velvano.eve.pojo.event.QAMessageEvent;
import com.velvano.eve.pojo.request.AskReq;
import com.velvano.eve.pojo.request.CloseCSReq;
import com.velvano.eve.pojo.request.GuestBookCheckReq;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.GuestBookService;
import com.velvano.eve.service.RobotService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.PlatformUserInfo;
import com.velvano.tools.GsonUtil;
import com.velvano.tools.ImageCropper;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.velvano.widget.keyboradwatchlayout.KeyboardWatchLayout;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.model.TimeDivider;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import unnamed.QAPanelAvatarImageListener;
import unnamed.QAPanelCircleImageListener;
import unnamed.QAPanelScrollListener;

/**
 * Implements the click, long-click and keyboard listeners itself, so every clickable row view and
 * button routes back to onClick or onLongClick, which tell them apart by view id.
 */
public class QAPanelFragment extends EveFragment implements View.OnClickListener, View.OnLongClickListener, KeyboardWatchLayout.OnKeyboardStateChangedListener {

    /**
     * View-type ids stored in each ItemData and returned by getItemViewType; onCreateViewHolder
     * and onBindViewHolder switch on the same values, so a new type needs a case in both and in
     * createItem.
     */
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_TIME_DIVIDER = 3;
    public static final int TYPE_SIMILAR = 4;
    public static final int TYPE_CS_ACCESS = 5;
    public static final int TYPE_CS_LEFT = 6;
    public static final int TYPE_NOTIFICATION = 7;
    public static final int TYPE_GUEST_BOOK_BTN = 8;
    public static final int TYPE_GUEST_BOOK = 9;
    static final int MINUTE_MILLIS = 60 * 1000;
    private static final String TAG = QAPanelFragment.class.getName();
    public EditText questionEdit;
    public RecyclerView qaPanelList;
    public Bitmap robotAvatar;
    public Bitmap userAvatar;
    /**
     * Count of table rows this panel has already accounted for: page loads add the rows they
     * return and saveMessage adds one per inserted row, and the value is passed as the query
     * offset for the next page.
     */
    public int messageOffset;
    /**
     * Set once a page load returns fewer rows than requested; the loading row then shows its
     * end-of-content text instead of the waiting text.
     */
    public boolean noMoreMessages;
    KeyboardWatchLayout keyboardWatchLayout;
    Button sendBtn;
    View csQuitBtn;
    View csToastContent;
    /**
     * Set only by the check_guest_book response, so it stays false when no school was set, because
     * no check is sent then.
     */
    boolean guestBookEnabled = false;
    EveDBHelper dbHelper;
    HttpRequestManager httpRequestManager;
    PlatformUserCache platformUserCache;
    /**
     * The list the adapter renders; every change to it is followed by a notify call or scroll so
     * the RecyclerView shows it.
     */
    RecyclerViewItemArray messageItems;
    InputMethodManager inputMethodManager;
    RobotService robotService;
    GuestBookService guestBookService;
    PlatformUserInfo userInfo;
    ResponseListener responseListener;
    RecyclerView.OnScrollListener scrollListener = new QAPanelScrollListener(this);
    /**
     * Whether a customer-service session is active; changed only through setCsVisible so the
     * banner and the CS access buttons stay in step.
     */
    boolean csInService;
    Platform platform;
    School school;

    // Entry points for the listeners outside this package
    public static int loadMessagesFor(QAPanelFragment fragment, int limit, int offset, int position) {
        return fragment.loadMessages(limit, offset, position);
    }

    public static void hideKeyboardFor(QAPanelFragment fragment, EditText editText) {
        fragment.hideKeyboard(editText);
    }

    /**
     * initData must run before initViews, because initViews reads userInfo, the default bitmaps
     * and messageItems that initData creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_qa_panel, container, false);
        initData();
        initViews(contentView);
        return contentView;
    }

    /**
     * Binds the widgets, attaches the adapter, layout manager and scroll listener, starts avatar
     * loading and fills the first page; the adapter is attached before reloadMessages because
     * loadMessages notifies it.
     */
    private void initViews(View contentView) {
        keyboardWatchLayout = (KeyboardWatchLayout) contentView;
        keyboardWatchLayout.setOnKeyboardStateChangedListener(this);
        questionEdit = (EditText) contentView.findViewById(R.id.question_edit);
        sendBtn = (Button) contentView.findViewById(R.id.send_btn);
        sendBtn.setOnClickListener(this);
        qaPanelList = (RecyclerView) contentView.findViewById(R.id.qa_panel_list);
        qaPanelList.setAdapter(new QAPanelAdapter());
        qaPanelList.setLayoutManager(new LinearLayoutManager(getActivity()));
        qaPanelList.setOnScrollListener(scrollListener);
        csQuitBtn = contentView.findViewById(R.id.cs_quit_btn);
        csQuitBtn.setOnClickListener(this);
        csToastContent = contentView.findViewById(R.id.cs_toast_content);
        // The user's profile image is requested only for a logged-in user with a non-empty URL;
        // otherwise userAvatar keeps the default set in initData.
        if (userInfo != null) {
            String profileImageUrl = userInfo.getProfileImageUrl();
            if (!TextUtils.isEmpty(profileImageUrl)) {
                ImageRequestManager.getInstance(getContext()).getImageLoader().get(profileImageUrl, new QAPanelCircleImageListener(this));
            }
        }
        // Dereferences platform, so setPlatform must have been called before the view is created;
        // without an icon URL the bundled image is cropped to a circle and used directly as
        // robotAvatar.
        if (platform.getIconUrl() != null) {
            ImageRequestManager.getInstance(getContext()).getImageLoader().get(platform.getIconUrl(), new QAPanelAvatarImageListener(this));
        } else {
            robotAvatar = ImageCropper.getCircleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.microyan_200));
        }
        reloadMessages();
    }

    /**
     * Clears the list and loads the newest page of up to 20 rows. For example, 12 stored rows give
     * count 12, noMoreMessages true and messageOffset 12, and the list becomes the loading row
     * followed by those 12 items.
     */
    private void reloadMessages() {
        messageItems.clear();
        int count = loadMessages(20, messageOffset, 0);
        noMoreMessages = count != 20;
        messageOffset += count;
        // The loading row at index 0 is added only when there is history; an empty panel gets a
        // single robot greeting instead, built in memory and marked saved so it is never written
        // to the table.
        if (!messageItems.isEmpty()) {
            messageItems.add(0, new ItemData(TYPE_LOADING, null));
        } else {
            QAMessage<Question> hello = new QAMessage<>();
            hello.setSendByMe(false);
            hello.setSaved(true);
            Question msg = new Question();
            msg.setAnswer("请问有什么可以帮助你？");
            hello.setData(msg);
            messageItems.add(createItem(hello));
        }
        // Jumps without animation to the last item so the newest message is visible when the panel
        // opens.
        qaPanelList.scrollToPosition(messageItems.size() - 1);
    }

    /**
     * Must be called before the view is created; initViews, loadMessages, saveMessage and the
     * requests in onClick all read the platform's icon or hash id.
     */
    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    /**
     * Read by initData for the guest-book check and by onClick for avatar taps and guest-book
     * entries; may stay null.
     */
    public void setSchool(School school) {
        this.school = school;
    }

    public Platform getPlatform() {
        return platform;
    }

    public School getSchool() {
        return school;
    }

    /**
     * Fetches the shared helpers and services, sets default avatar bitmaps and resets paging
     * state; it runs on every onCreateView, so a recreated view starts again from offset 0 with an
     * empty list.
     */
    private void initData() {
        dbHelper = EveDBHelper.getInstance(getActivity());
        robotService = (RobotService) ServiceManager.getInstance(getActivity()).getService("robot_service");
        guestBookService = (GuestBookService) ServiceManager.getInstance(getActivity()).getService("guest_book_service");
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        responseListener = new ResponseListener(getActivity());
        robotAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.circle_bg_gray);
        userAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_image);
        httpRequestManager = HttpRequestManager.getInstance(getActivity());
        platformUserCache = PlatformUserCache.getInstance(getActivity());
        userInfo = UserHelper.getLoginUser(getActivity());
        // Reads the school field, so setSchool must come before view creation for the guest-book
        // check to be sent at all.
        checkGuestBook(school);
        messageOffset = 0;
        noMoreMessages = false;
        messageItems = new RecyclerViewItemArray();
    }

    /**
     * Queries up to limit rows of this platform starting at offset and inserts each resulting item
     * at the same index. The batch therefore ends up in reverse of the query order: rows A then B
     * inserted at 0 give [B, A, ...]. Rows that createItem maps to no type are skipped, but the
     * return value is the raw row count, which callers use for paging.
     */
    private int loadMessages(int limit, int offset, int position) {
        QATable qaTable = (QATable) dbHelper.getTable("qa");
        QATable.Query query = new QATable.Query();
        query.schoolHashId = platform.getPlatformHashId();
        query.offset = offset;
        query.size = limit;
        List<QAMessage> records = qaTable.queryMessage(dbHelper.getReadableDatabase(), query);
        for (QAMessage record : records) {
            ItemData item = createItem(record);
            if (item != null) {
                messageItems.add(position, item);
            }
        }
        qaPanelList.getAdapter().notifyDataSetChanged();
        return records.size();
    }

    /**
     * Asks the guest-book service whether this school accepts entries; the answer arrives in
     * ResponseListener under the check_guest_book task.
     */
    private void checkGuestBook(School school) {
        if (school != null) {
            GuestBookCheckReq authObjectSchool = new GuestBookCheckReq();
            authObjectSchool.setSchoolHashId(school.getSchoolHashId());
            guestBookService.check(ServiceManager.obtainRequest(authObjectSchool),
                    ServiceManager.obtainUserData("check_guest_book"), responseListener);
        }
    }

    /**
     * Rebuilds a QAMessage from a stored row, reversing the encoding in saveMessage. The user's
     * own questions were stored as plain text, robot answers as Question JSON, and Notification
     * and GuestBook rows as JSON of their classes. The message is marked saved, so rows shown from
     * storage never get the CS access or guest-book buttons.
     */
    private ItemData toItem(QATable.POJO pojo) {
        QAMessage msg = new QAMessage();
        msg.setSendByMe(pojo.isSendByMe);
        msg.setSaved(true);
        msg.setCreateTime(pojo.createTime);
        // valueOf throws IllegalArgumentException if the stored string is not a QAMessage.Type
        // constant name; saveMessage stores name(), so rows it wrote match.
        msg.setType(QAMessage.Type.valueOf(pojo.type));
        if (QAMessage.Type.Question.equals(msg.getType())) {
            msg.setData(pojo.isSendByMe ? pojo.message : GsonUtil.getInstance().getGson().fromJson(pojo.message, Question.class));
        } else if (QAMessage.Type.Notification.equals(msg.getType())) {
            msg.setData(GsonUtil.getInstance().getGson().fromJson(pojo.message, Notification.class));
        } else if (QAMessage.Type.GuestBook.equals(msg.getType())) {
            msg.setData(GsonUtil.getInstance().getGson().fromJson(pojo.message, GuestBook.class));
        }
        return createItem(msg);
    }

    /**
     * Chooses the view type for a message, or returns null for a type it does not handle. A robot
     * answer is checked in order: the similar-question list if similars are usable, then a plain
     * left answer if found. If not found, an unsaved answer gets the CS access row when customer
     * service is available, else the guest-book button when enabled, else a plain left answer. A
     * not-found answer loaded from storage is always a plain left answer.
     */
    private ItemData createItem(QAMessage msg) {
        ItemData item = null;
        if (msg.getType().equals(QAMessage.Type.Question)) {
            if (msg.isSendByMe()) {
                item = new ItemData(TYPE_RIGHT, msg);
            } else {
                Question question = (Question) msg.getData();
                if (question.isSimilarsUsable()) {
                    item = new ItemData<>(TYPE_SIMILAR, msg);
                } else {
                    if (!question.isNotfound()) {
                        item = new ItemData<>(TYPE_LEFT, msg);
                    } else {
                        // getCsInfo must be non-null for every not-found robot answer, because it
                        // is dereferenced before isSaved is checked.
                        if (question.getCsInfo().isCsAvailable() && !msg.isSaved()) {
                            item = new ItemData<>(TYPE_CS_ACCESS, msg);
                        } else if (guestBookEnabled && !msg.isSaved()) {
                            item = new ItemData<>(TYPE_GUEST_BOOK_BTN, msg);
                        } else {
                            item = new ItemData<>(TYPE_LEFT, msg);
                        }
                    }
                }
            }
        } else if (msg.getType().equals(QAMessage.Type.Notification)) {
            item = new ItemData<>(TYPE_NOTIFICATION, msg);
        } else if (msg.getType().equals(QAMessage.Type.GuestBook)) {
            item = new ItemData<>(TYPE_GUEST_BOOK, msg);
        }
        return item;
    }

    /**
     * Acts only on a real change of state, then rebinds every row so CS access buttons pick up the
     * new enabled state in onBindViewHolder.
     */
    private void setCsVisible(boolean visible) {
        if (csInService != visible) {
            if (visible) {
                csInService = true;
                csToastContent.setVisibility(View.VISIBLE);
            } else {
                csInService = false;
                csToastContent.setVisibility(View.GONE);
            }
            qaPanelList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Dispatches by view id for the send and quit buttons and for the views wired up by the
     * adapter's view holders and similar-question rows.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Empty input is ignored. The question is shown and saved before the request is sent,
            // and the input is cleared only after its text has been read again for the request.
            case R.id.send_btn:
                String msg = questionEdit.getText().toString();
                if (!TextUtils.isEmpty(msg)) {
                    QAMessage<String> text = new QAMessage<>();
                    text.setData(msg);
                    text.setSendByMe(true);
                    text.setCreateTime(System.currentTimeMillis());
                    messageItems.add(createItem(text));
                    // This message is unsaved, so it is written to the table and messageOffset
                    // grows by one along with the inserted row.
                    saveMessage(text);
                    qaPanelList.getAdapter().notifyDataSetChanged();
                    qaPanelList.smoothScrollToPosition(messageItems.size() - 1);
                    AskReq askReq = new AskReq();
                    askReq.setQuery(questionEdit.getText().toString());
                    askReq.setPlatformHashId(platform.getPlatformHashId());
                    robotService.ask(ServiceManager.obtainRequest(askReq),
                            ServiceManager.obtainUserData("get_answer"), responseListener);
                    questionEdit.setText("");
                }
                break;
            case R.id.profile_image_view:
                // Tapping a robot avatar opens the school details when a school is set, otherwise
                // the about screen.
                if (school != null) {
                    SchoolDetailActivity_.intent(getActivity()).extra("school", school).start();
                } else {
                    AboutActivity_.intent(getActivity()).start();
                }
                break;
            // Only sends the close request; csInService changes when the cs_quit response
            // succeeds.
            case R.id.cs_quit_btn:
                CloseCSReq closeCSReq = new CloseCSReq();
                closeCSReq.setPlatformHashId(platform.getPlatformHashId());
                robotService.closeCS(ServiceManager.obtainRequest(closeCSReq),
                        ServiceManager.obtainUserData("cs_quit"), responseListener);
                break;
            case R.id.user_profile_image_view:
                MeActivity_.intent(getActivity()).start();
                break;
            case R.id.access_cs_btn:
                accessCs();
                break;
            // Needs a logged-in user. The text handed to the guest-book screen is the data of the
            // last right-side item, the latest question typed or picked by the user.
            case R.id.guest_book_btn:
                if (!UserHelper.isLogin(getActivity())) {
                    NotificationHelper.loginDialog(getActivity());
                    return;
                }
                ItemData questionItem = messageItems.get(messageItems.findLastTypePosition(QAPanelFragment.TYPE_RIGHT));
                QAMessage questionMsg = (QAMessage) questionItem.getData();
                Intent intent = new Intent(getActivity(), NewGuestBookInfoActivity.class);
                intent.putExtra("question", (String) questionMsg.getData());
                intent.putExtra("school", school);
                startActivity(intent);
                break;
            // The tag is set only on rows of a list with several similar questions; the
            // single-question layout shows question and answer without a tag, so taps there do
            // nothing.
            case R.id.similar_text_view:
                SimilarQuestion similarQuestion = (SimilarQuestion) view.getTag();
                if (similarQuestion != null) {
                    QAMessage<String> similarQuestionMessage = new QAMessage<>();
                    similarQuestionMessage.setData(similarQuestion.getQuestion());
                    similarQuestionMessage.setSendByMe(true);
                    similarQuestionMessage.setCreateTime(System.currentTimeMillis());
                    messageItems.add(createItem(similarQuestionMessage));
                    this.saveMessage(similarQuestionMessage);
                    // The picked answer is shown locally with no network request. notfound and
                    // similarsUsable are cleared so the answer branch of createItem takes neither
                    // the similar-list nor the not-found path. Both messages are unsaved, so both
                    // are written to the table.
                    Question q = new Question();
                    q.setQuestion(similarQuestion.getQuestion());
                    q.setAnswer(similarQuestion.getAnswer());
                    q.setNotfound(false);
                    q.setSimilarsUsable(false);
                    QAMessage<Question> answerMessage = new QAMessage<>();
                    answerMessage.setCreateTime(System.currentTimeMillis());
                    answerMessage.setData(q);
                    messageItems.add(createItem(answerMessage));
                    this.saveMessage(answerMessage);
                    qaPanelList.getAdapter().notifyDataSetChanged();
                    qaPanelList.smoothScrollToPosition(messageItems.size() - 1);

                }
                break;
        }
    }

    /**
     * Re-sends the text of the latest user question, taken from the last right-side item, as a
     * request to reach customer service. Login is required first. The session only becomes visible
     * once the cs_access response succeeds. Called from the CS access button and, from the
     * get_answer response, when customer service is preferred.
     */
    private void accessCs() {
        if (!UserHelper.isLogin(getActivity())) {
            NotificationHelper.loginDialog(getActivity());
            return;
        }
        ItemData questionItem = messageItems.get(messageItems.findLastTypePosition(QAPanelFragment.TYPE_RIGHT));
        QAMessage questionMsg = (QAMessage) questionItem.getData();
        AskReq askReq = new AskReq();
        askReq.setQuery((String) questionMsg.getData());
        askReq.setPlatformHashId(platform.getPlatformHashId());
        robotService.accessCS(ServiceManager.obtainRequest(askReq),
                ServiceManager.obtainUserData("cs_access"), responseListener);
    }

    /**
     * The fragment receives QAMessageEvents only between onStart and onStop; events posted while
     * it is stopped are not delivered to it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Uses the runtime class name, so a subclass reports its own name.
     */
    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Writes only unsaved messages, so items loaded from storage are never inserted twice. User
     * messages are stored as their raw string and all others as Gson JSON of their data, the
     * format toItem expects, and each row is stored as already read. Each insert bumps
     * messageOffset so it keeps counting rows already accounted for.
     */
    private void saveMessage(QAMessage msg) {
        if (!msg.isSaved()) {
            QATable qaTable = (QATable) dbHelper.getTable("qa");
            QATable.POJO pojo = new QATable.POJO();
            pojo.isSendByMe = msg.isSendByMe();
            pojo.createTime = msg.getCreateTime();
            pojo.schoolHashId = this.platform.getPlatformHashId();
            pojo.type = msg.getType().name();
            pojo.isRead = true;
            if (pojo.isSendByMe) {
                pojo.message = (String) msg.getData();
            } else {
                pojo.message = GsonUtil.getInstance().getGson().toJson(msg.getData());
            }
            qaTable.insert(dbHelper.getWritableDatabase(), pojo);
            messageOffset++;
        }
    }

    /**
     * Called by EventBus for each posted QAMessageEvent while registered. Rows for other platforms
     * are ignored. A matching row is appended at the end and scrolled into view; toItem marks it
     * saved and it is not written again here.
     */
    public void onEvent(QAMessageEvent event) {
        QATable.POJO pojo = event.getPojo();
        if (isSamePlatform(this.platform, pojo)) {
            ItemData item = toItem(pojo);
            messageItems.add(item);
            qaPanelList.getAdapter().notifyDataSetChanged();
            qaPanelList.scrollToPosition(messageItems.size() - 1);
        }
    }

    private void hideKeyboard(EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Copies the pressed view's text to the clipboard and toasts; returning false leaves the long
     * click unconsumed. Only the message text views of ask and answer rows register for it, so the
     * cast to TextView holds.
     */
    @Override
    public boolean onLongClick(View view) {
        TextView textView = (TextView) view;
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(textView.getText());
        NotificationHelper.toast(getActivity(), "复制到剪切板");
        return false;
    }

    /**
     * Keeps the newest message in view when the soft keyboard shrinks the list.
     */
    @Override
    public void onKeyboardShowing() {
        qaPanelList.smoothScrollToPosition(messageItems.size() - 1);
    }

    @Override
    public void onKeyboardHiding() {
    }

    /**
     * Compares the row's schoolHashId with the platform's hash id, the same key saveMessage writes
     * and loadMessages queries; the row's id must be non-null.
     */
    private boolean isSamePlatform(Platform platform, QATable.POJO pojo) {
        return pojo.schoolHashId.equals(platform.getPlatformHashId());
    }


    /**
     * Renders messageItems. Each row's view type is the one stored in its ItemData, and binding
     * casts the item data by that type, so createItem and these switches must agree.
     */
    class QAPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for a type with no case here, so every type createItem can produce needs
            // a layout case.
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                // Customer-service answers and plain answers share one layout and holder class.
                case TYPE_LEFT:
                case TYPE_CS_LEFT:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_item_left, parent, false);
                    holder = new QAAnswerItemViewHolder(view);
                    break;
                case TYPE_RIGHT:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_item_right, parent, false);
                    holder = new QAAskItemViewHolder(view);
                    break;
                case TYPE_LOADING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_loading_item, parent, false);
                    holder = new LoadingViewHolder(view);
                    break;
                case TYPE_TIME_DIVIDER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_time_divider, parent, false);
                    holder = new TimeViewHolder(view);
                    break;
                case TYPE_SIMILAR:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_item_similar_left, parent, false);
                    holder = new SimilarViewHolder(view);
                    break;
                case TYPE_CS_ACCESS:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_item_csbtn, parent, false);
                    holder = new CSAccessVieHolder(view);
                    break;
                case TYPE_NOTIFICATION:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_item_notification, parent, false);
                    holder = new NotificationViewHolder(view);
                    break;
                case TYPE_GUEST_BOOK_BTN:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_item_guestbook_btn, parent, false);
                    holder = new GuestBookBtnViewHolder(view);
                    break;
                case TYPE_GUEST_BOOK:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_item_guest_book, parent, false);
                    holder = new GuestBookViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            return messageItems.get(position).getDataType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemData item = messageItems.get(position);
            switch (item.getDataType()) {
                case TYPE_LEFT:
                    QAMessage<Question> qAMessage = (QAMessage<Question>) item.getData();
                    QAAnswerItemViewHolder viewHolder = (QAAnswerItemViewHolder) holder;
                    viewHolder.profileImageView.setImageBitmap(robotAvatar);
                    viewHolder.msgContentView.setText(qAMessage.getData().getAnswer());
                    break;
                case TYPE_RIGHT:
                    QAMessage<String> qMessage = (QAMessage<String>) item.getData();
                    QAAskItemViewHolder askItemViewHolder = (QAAskItemViewHolder) holder;
                    askItemViewHolder.profileImageView.setImageBitmap(userAvatar);
                    askItemViewHolder.msgContentView.setText(qMessage.getData());
                    break;
                // The loading row's text switches to the end-of-content message once
                // noMoreMessages is set by a short page.
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.loadingTextView.setText(noMoreMessages ? "无更多内容" : "稍等片刻，正在加载 ...");
                    break;
                case TYPE_TIME_DIVIDER:
                    TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
                    TimeDivider timeDivider = (TimeDivider) item.getData();
                    timeViewHolder.timeTextView.setText(timeDivider.getFormat());
                    break;
                case TYPE_SIMILAR:
                    SimilarViewHolder similarViewHolder = (SimilarViewHolder) holder;
                    QAMessage<Question> similarQAMessage = (QAMessage<Question>) item.getData();
                    similarViewHolder.profileImageView.setImageBitmap(robotAvatar);
                    // Holders are recycled, so views added for a previous item are removed before
                    // this item's rows are added.
                    similarViewHolder.similarContent.removeAllViews();
                    List<SimilarQuestion> similars = similarQAMessage.getData().getSimilars();
                    // With exactly one similar question, its question and answer are shown at
                    // once. With several, only the questions are listed, and each carries its
                    // SimilarQuestion as tag so onClick can show the chosen answer.
                    if (similars.size() == 1) {
                        similarViewHolder.similarTitle.setText("为您找到一条相似问题：");
                        SimilarQuestion similarQuestion = similars.get(0);
                        TextView questionTextView = createSimilarView(0, 2);
                        TextView answerTextView = createSimilarView(1, 2);
                        questionTextView.setText("问题：" + similarQuestion.getQuestion());
                        answerTextView.setText("回答：" + similarQuestion.getAnswer());
                        similarViewHolder.similarContent.addView(questionTextView);
                        similarViewHolder.similarContent.addView(answerTextView);
                    } else {
                        similarViewHolder.similarTitle.setText("为您找到以下相关问题：");
                        for (int i = 0; i < similars.size(); i++) {
                            SimilarQuestion similarQuestion = similars.get(i);
                            TextView similarTextView = createSimilarView(i, similars.size());
                            similarTextView.setText(similarQuestion.getQuestion());
                            similarTextView.setTag(similarQuestion);
                            similarViewHolder.similarContent.addView(similarTextView);
                        }
                    }
                    break;
                case TYPE_CS_ACCESS:
                    CSAccessVieHolder csAccessVieHolder = (CSAccessVieHolder) holder;
                    QAMessage<Question> csQAMessage = (QAMessage<Question>) item.getData();
                    csAccessVieHolder.msgView.setText(csQAMessage.getData().getAnswer());
                    csAccessVieHolder.profileImageView.setImageBitmap(robotAvatar);
                    // The access button is disabled while a session is active; setCsVisible
                    // notifies the adapter so existing rows rebind when that changes.
                    csAccessVieHolder.accessBtn.setEnabled(!csInService);
                    break;
                case TYPE_CS_LEFT:
                    QAMessage<Question> csLeftMsg = (QAMessage<Question>) item.getData();
                    QAAnswerItemViewHolder qaAnswerItemViewHolder = (QAAnswerItemViewHolder) holder;
                    qaAnswerItemViewHolder.profileImageView.setImageBitmap(robotAvatar);
                    qaAnswerItemViewHolder.msgContentView.setText(csLeftMsg.getData().getAnswer());
                    break;
                case TYPE_NOTIFICATION:
                    QAMessage<Notification> notificationQAMessage = (QAMessage<Notification>) item.getData();
                    NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
                    notificationViewHolder.notificationTextView.setText(notificationQAMessage.getData().getContent());
                    break;
                case TYPE_GUEST_BOOK_BTN:
                    GuestBookBtnViewHolder guestBookBtnViewHolder = (GuestBookBtnViewHolder) holder;
                    QAMessage<Question> guestQAMessage = (QAMessage<Question>) item.getData();
                    guestBookBtnViewHolder.msgView.setText(guestQAMessage.getData().getAnswer());
                    guestBookBtnViewHolder.profileImageView.setImageBitmap(robotAvatar);
                    break;
                // Shows the user's own entry quoted above the reply text.
                case TYPE_GUEST_BOOK:
                    QAMessage<GuestBook> guestBookQAMessage = (QAMessage<GuestBook>) item.getData();
                    GuestBookViewHolder guestBookAnswerViewHolder = (GuestBookViewHolder) holder;
                    StringBuilder questionBuilder = new StringBuilder();
                    questionBuilder.append("您的留言：“")
                            .append(guestBookQAMessage.getData().getQuestion()).append("”回复如下。");
                    guestBookAnswerViewHolder.profileImageView.setImageBitmap(robotAvatar);
                    guestBookAnswerViewHolder.guestBookQuestion.setText(questionBuilder.toString());
                    guestBookAnswerViewHolder.guestBookAnswer.setText(guestBookQAMessage.getData().getAnswer());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return messageItems.size();
        }

        /**
         * Inflates one row of the similar list without a parent and routes its clicks to the
         * fragment's onClick.
         */
        TextView createSimilarView(int position, int total) {
            TextView textView = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.qa_similar_text_view, null);
            textView.setOnClickListener(QAPanelFragment.this);
            return textView;
        }

        public class GuestBookViewHolder extends RecyclerView.ViewHolder {
            public TextView guestBookQuestion;
            public TextView guestBookAnswer;
            public ImageView profileImageView;

            public GuestBookViewHolder(View itemView) {
                super(itemView);
                guestBookQuestion = (TextView) itemView.findViewById(R.id.guest_book_question);
                guestBookAnswer = (TextView) itemView.findViewById(R.id.guest_book_answer);
                profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
            }
        }

        public class NotificationViewHolder extends RecyclerView.ViewHolder {
            public TextView notificationTextView;

            public NotificationViewHolder(View itemView) {
                super(itemView);
                notificationTextView = (TextView) itemView.findViewById(R.id.notification_content);
            }
        }

        public class GuestBookBtnViewHolder extends RecyclerView.ViewHolder {
            public TextView msgView;
            public ImageView profileImageView;
            public Button guestBookBtn;

            public GuestBookBtnViewHolder(View itemView) {
                super(itemView);
                msgView = (TextView) itemView.findViewById(R.id.msg_content_view);
                profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
                guestBookBtn = (Button) itemView.findViewById(R.id.guest_book_btn);
                guestBookBtn.setTag(this);
                // Clicks reach onClick under the guest_book_btn id, which looks up the latest user
                // question itself.
                guestBookBtn.setOnClickListener(QAPanelFragment.this);
            }
        }

        public class CSAccessVieHolder extends RecyclerView.ViewHolder {
            public TextView msgView;
            public ImageView profileImageView;
            public Button accessBtn;

            public CSAccessVieHolder(View itemView) {
                super(itemView);
                msgView = (TextView) itemView.findViewById(R.id.msg_content_view);
                profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
                accessBtn = (Button) itemView.findViewById(R.id.access_cs_btn);
                accessBtn.setTag(this);
                // Clicks reach onClick under the access_cs_btn id, which calls accessCs.
                accessBtn.setOnClickListener(QAPanelFragment.this);
            }
        }

        public class SimilarViewHolder extends RecyclerView.ViewHolder {
            public ImageView profileImageView;
            public LinearLayout similarContent;
            public TextView similarTitle;

            public SimilarViewHolder(View itemView) {
                super(itemView);
                profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
                similarContent = (LinearLayout) itemView.findViewById(R.id.similar_content);
                similarTitle = (TextView) itemView.findViewById(R.id.similar_title);
            }
        }

        public class TimeViewHolder extends RecyclerView.ViewHolder {
            public TextView timeTextView;

            public TimeViewHolder(View itemView) {
                super(itemView);
                timeTextView = (TextView) itemView.findViewById(R.id.time_text_view);
            }
        }

        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public TextView loadingTextView;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                loadingTextView = (TextView) itemView.findViewById(R.id.loading_text_view);
            }
        }

        public class QAAskItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView profileImageView;
            public TextView msgContentView;

            public QAAskItemViewHolder(View itemView) {
                super(itemView);
                profileImageView = (ImageView) itemView.findViewById(R.id.user_profile_image_view);
                msgContentView = (TextView) itemView.findViewById(R.id.msg_content_view);
                // Long presses copy the message text; avatar taps reach onClick under the
                // user_profile_image_view id and open the user's own screen.
                msgContentView.setOnLongClickListener(QAPanelFragment.this);
                profileImageView.setOnClickListener(QAPanelFragment.this);
            }
        }

        public class QAAnswerItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView profileImageView;
            public TextView msgContentView;

            public QAAnswerItemViewHolder(View itemView) {
                super(itemView);
                profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
                msgContentView = (TextView) itemView.findViewById(R.id.msg_content_view);
                // Avatar taps reach onClick under the profile_image_view id; long presses on the
                // answer text copy it.
                profileImageView.setOnClickListener(QAPanelFragment.this);
                msgContentView.setOnLongClickListener(QAPanelFragment.this);
            }
        }

    }

    /**
     * Receives the results of every robot and guest-book request the fragment sends and runs the
     * follow-up for the task recorded in that request's user data.
     */
    class ResponseListener extends HttpRequestManager.OnResponseListener {

        @Override
        public void onSuccess(int requestId, Object response, Map userData) {
            handleResponse(requestId, (Response) response, userData);
        }

        protected ResponseListener(Context context) {
            super(context);
        }

        /**
         * Unsuccessful responses only toast the server's info text. Successful ones are matched by
         * the task string, using the same names passed to obtainUserData when each request was
         * sent.
         */
        public void handleResponse(int requestId, Response response, Map<String, Object> userData) {
            if (response.isSuccess()) {
                String task = (String) userData.get("task");
                if ("get_answer".equals(task)) {
                    // The server's in-service flag is applied first; while a session is active,
                    // the answer is not added to the panel here.
                    Question question = (Question) response.getData();
                    setCsVisible(question.getCsInfo().isInService());
                    if (!csInService) {
                        // When customer service is preferred and available, the fragment connects
                        // to it instead of showing the robot answer; otherwise the answer is
                        // shown, saved and scrolled to.
                        if (question.getCsInfo().isCsPrior() && question.getCsInfo().isCsAvailable()) {
                            accessCs();
                        } else {
                            QAMessage<Question> questionMessage = new QAMessage<>();
                            questionMessage.setData(question);
                            questionMessage.setCreateTime(System.currentTimeMillis());
                            ItemData answerItem = createItem(questionMessage);
                            messageItems.add(answerItem);
                            saveMessage(questionMessage);
                            qaPanelList.getAdapter().notifyDataSetChanged();
                            // Stopping any running scroll first lets the smooth scroll to the new
                            // last item start from rest.
                            qaPanelList.stopScroll();
                            qaPanelList.smoothScrollToPosition(messageItems.size() - 1);
                        }
                    }
                } else if ("cs_access".equals(task)) {
                    if (response.isSuccess()) {
                        setCsVisible(true);
                    }
                } else if ("cs_quit".equals(task)) {
                    if (response.isSuccess()) {
                        setCsVisible(false);
                    }
                } else if ("check_guest_book".equals(task)) {
                    // Unboxes the response data, so it must be a non-null Boolean; the value only
                    // affects answers created afterwards.
                    guestBookEnabled = (Boolean) response.getData();
                }
            } else {
                NotificationHelper.toast(getActivity(), response.getInfo());
            }
        }
    }

}
