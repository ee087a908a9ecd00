/*
 * Runs a chat-style question and answer screen. Rows live in messageItems, and each ItemData's
 * type picks one of four layouts in MessageAdapter. setupViews builds the list, wires the
 * bottom-bar listeners and the hint fragment, starts in button mode with hints hidden, then asks
 * the view model for stored history. It also requests a greeting if the list is still empty right
 * after that call. Questions are added and saved locally before they are sent. Answers,
 * frequent-question lists, greetings and hints come back through the view model callbacks
 * implemented here, and the listener classes receive this activity or the adapter to work on its
 * public fields.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.QuestionHintFragment;
import com.velvano.eve.fragment.QuestionHintFragment_;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.FreqQuestion;
import com.velvano.eve.pojo.QAMessage;
import com.velvano.eve.pojo.School;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AnswerLongClickListener;
import unnamed.FeedbackClickListener;
import unnamed.FrequentQuestionClickListener;
import unnamed.HintSelectedListener;
import unnamed.HistoryResponseListener;
import unnamed.HistoryScrollListener;
import unnamed.PersonCenterClickListener;
import unnamed.QAModeSwitchClickListener;
import unnamed.QuestionInputWatcher;
import unnamed.QuestionLongClickListener;
import unnamed.QuestionTagClickListener;
import unnamed.SchoolClickListener;
import unnamed.SendClickListener;
import unnamed.SendQuestionCallback;

/**
 * Q&A robot of one school, or the general robot when no school is given. The conversation is kept
 * in the qa table and read back page by page when the list is scrolled to the top.
 */
@EActivity(R.layout.activity_qa)
public class QAActivity extends EveActionBarActivity implements QAViewModel.GetGreetingListener,
        QAViewModel.FrequentQuestionListener, QAViewModel.QuestionHintListener {
    /**
     * Row view types stored in each ItemData. onCreateViewHolder maps any unlisted type to the
     * suggestion layout.
     */
    static final int TYPE_GREETING = 0;
    static final int TYPE_QUESTION = 1;
    static final int TYPE_ANSWER = 2;
    static final int TYPE_SUGGESTION = 3;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.bottom_bar)
    ViewGroup bottomBar;
    @ViewById(R.id.bottom_bar_switch)
    ImageView bottomBarSwitch;
    @ViewById(R.id.input_content)
    ViewGroup inputContent;
    @ViewById(R.id.input)
    EditText inputEdit;
    @ViewById(R.id.send_btn)
    Button sendButton;
    @ViewById(R.id.btn_content)
    ViewGroup buttonContent;
    @ViewById(R.id.frequent_btn)
    View frequentButton;
    @ViewById(R.id.question_hint_content)
    View questionHintContent;

    /**
     * When this is null the general robot is used: the title and the greeting row's name fall back
     * to a fixed string, and no logo is loaded.
     */
    @Extra("school")
    public School school;

    /**
     * Same RecyclerView as recyclerView. It is public, like the fields below, so the listener
     * classes can reach it.
     */
    public RecyclerView messageList;
    public RecyclerViewItemArray messageItems;
    public QAViewModel viewModel;
    /**
     * Last keyword passed to readQuestionHints. showQuestionHints ignores replies while it is
     * empty, so a late reply cannot reopen the panel after the input has been cleared.
     */
    public String questionInput;
    public boolean buttonMode;
    QuestionHintFragment hintFragment;
    /**
     * Created at field initialisation, before any view is bound, and shared by every history read.
     */
    public QAViewModel.ReadMessageHistoryListener historyListener = new HistoryResponseListener(this);

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, school == null ? "小言高考问答" : school.getName(), true);
        viewModel = new QAViewModel(this, school);
        // Must exist before the adapter is attached, because getItemCount and getItemViewType read
        // from it.
        messageItems = new RecyclerViewItemArray();
        messageList = recyclerView;
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(new MessageAdapter());
        messageList.addOnScrollListener(new HistoryScrollListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        inputEdit.addTextChangedListener(new QuestionInputWatcher(this));
        bottomBarSwitch.setOnClickListener(new QAModeSwitchClickListener(this));
        frequentButton.setOnClickListener(new FrequentQuestionClickListener(this));
        hintFragment = QuestionHintFragment_.builder().build();
        // The fragment starts with no hints; showQuestionHints replaces the list when a reply
        // arrives.
        hintFragment.setQuestionHints(new ArrayList<String>());
        hintFragment.setQuestionHintListener(new HintSelectedListener(this));
        getSupportFragmentManager().beginTransaction().add(R.id.question_hint_content, hintFragment).commit();
        // The starting state is the button panel with the hint panel hidden.
        switchMode(true, true);
        viewModel.readHistoryMessage(historyListener);
        // Checked immediately after the history call returns. A greeting is requested only if no
        // row has been added by then.
        if (messageItems.isEmpty()) {
            viewModel.getGreeting(this);
        }
    }

    /**
     * buttonMode shows the button panel instead of the input; hideHints null leaves the hint panel
     * as it is.
     */
    public void switchMode(boolean buttonMode, Boolean hideHints) {
        this.buttonMode = buttonMode;
        bottomBarSwitch.setImageResource(buttonMode ? R.drawable.qa_mode_keyboard : R.drawable.qa_mode_btn);
        buttonContent.setVisibility(buttonMode ? View.VISIBLE : View.GONE);
        inputContent.setVisibility(buttonMode ? View.GONE : View.VISIBLE);
        if (hideHints != null) {
            questionHintContent.setVisibility(hideHints ? View.GONE : View.VISIBLE);
        }
    }

    public void sendQuestion(String question) {
        // Null or empty text is dropped without saving, showing or sending anything.
        if (TextUtils.isEmpty(question)) {
            return;
        }
        // The question is shown and saved before the request goes out, so it is in the stored
        // history whatever the reply turns out to be.
        addMessage(new QAMessage<>(question, true, false, System.currentTimeMillis(), QAMessage.Type.Question));
        // Clearing the field also fires the TextWatcher registered in setupViews.
        inputEdit.setText("");
        viewModel.sendQuestion(question, new SendQuestionCallback(this));
    }

    /**
     * Stores the message and appends its row.
     */
    public void addMessage(QAMessage message) {
        // Saves first, then appends at the end, so position size() - 1 is always the new row. That
        // is the position both announced to the adapter and scrolled to.
        viewModel.saveMessage(message);
        messageItems.add(toItemData(message));
        messageList.getAdapter().notifyItemInserted(messageItems.size() - 1);
        messageList.scrollToPosition(messageItems.size() - 1);
    }

    /**
     * Maps a stored message type to a row type. Greetings never pass through here; success() adds
     * them with the raw string as data.
     */
    public ItemData toItemData(QAMessage message) {
        switch (message.getType()) {
            case Question:
                return new ItemData(TYPE_QUESTION, message);
            case Answer:
                return new ItemData(TYPE_ANSWER, message);
            case FrequentQuestion:
                return new ItemData(TYPE_SUGGESTION, message);
            default:
                return null;
        }
    }

    /**
     * An empty keyword hides the panel and sends no request. Otherwise the reply arrives in
     * showQuestionHints.
     */
    public void readQuestionHints(String keyWord) {
        questionInput = keyWord;
        if (TextUtils.isEmpty(keyWord)) {
            questionHintContent.setVisibility(View.GONE);
        } else {
            viewModel.getQuestionHint(keyWord, this);
        }
    }

    @Override
    public void success(String greeting) {
        // Greetings are shown but not saved, unlike rows added through addMessage, so they are not
        // part of the stored history.
        messageItems.add(new ItemData(TYPE_GREETING, greeting));
        messageList.getAdapter().notifyItemInserted(messageItems.size() - 1);
    }

    @Override
    public void freqQuestionResponse(List<FreqQuestion> questions) {
        // A null or empty list adds nothing. A non-empty list becomes a single suggestion row that
        // holds the whole list.
        if (questions != null && !questions.isEmpty()) {
            addMessage(new QAMessage<>(questions, false, false, System.currentTimeMillis(), QAMessage.Type.FrequentQuestion));
        }
    }

    @Override
    public void showQuestionHints(List<String> questionHints) {
        // An empty reply list hides the panel rather than showing an empty fragment.
        if (questionHints != null && !TextUtils.isEmpty(questionInput)) {
            hintFragment.setQuestionHints(questionHints);
            questionHintContent.setVisibility(questionHints.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void error(String message) {
        NotificationHelper.toast(this, message);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Reads rows directly from messageItems. A greeting row's data is a String; every other row
     * holds a QAMessage whose payload depends on its type.
     */
    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Public so the listener classes given this adapter can reach the activity.
         */
        public final QAActivity outerActivity = QAActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_GREETING:
                    return new SchoolViewHolder(inflater.inflate(R.layout.qa_school_item, parent, false));
                case TYPE_QUESTION:
                    return new QuestionViewHolder(inflater.inflate(R.layout.qa_item_right, parent, false));
                case TYPE_ANSWER:
                    return new AnswerViewHolder(inflater.inflate(R.layout.qa_answer_item, parent, false));
                default:
                    return new SuggestionViewHolder(inflater.inflate(R.layout.qa_item_similar_left, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object data = messageItems.get(position).getData();
            // The view type selects both the holder class to cast to and how the data object is
            // unpacked.
            switch (getItemViewType(position)) {
                case TYPE_GREETING:
                    SchoolViewHolder schoolHolder = (SchoolViewHolder) holder;
                    schoolHolder.textView.setText((String) data);
                    schoolHolder.nameView.setText(school == null ? "小言高考问答" : school.getName());
                    // The logo is requested only for a school. Volley's listener shows
                    // circle_bg_gray while loading and default_school_image_90 on error.
                    if (school != null) {
                        ImageRequestManager.getInstance(QAActivity.this).getImageLoader().get(school.getLogoUrl(),
                                ImageLoader.getImageListener(schoolHolder.logoView, R.drawable.circle_bg_gray, R.drawable.default_school_image_90));
                    }
                    break;
                case TYPE_QUESTION:
                    ((QuestionViewHolder) holder).textView.setText((String) ((QAMessage) data).getData());
                    break;
                case TYPE_ANSWER:
                    AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
                    Answer answer = (Answer) ((QAMessage) data).getData();
                    answerHolder.textView.setText(answer.getAnswer());
                    // getThumbUp has three states. TRUE gives the liked label, FALSE the disliked
                    // one, and null leaves both labels in their unvoted form.
                    answerHolder.thumbUpView.setText(Boolean.TRUE.equals(answer.getThumbUp()) ? "已赞" : "有用");
                    answerHolder.thumbDownView.setText(Boolean.FALSE.equals(answer.getThumbUp()) ? "已踩" : "没用");
                    break;
                case TYPE_SUGGESTION:
                    SuggestionViewHolder suggestionHolder = (SuggestionViewHolder) holder;
                    suggestionHolder.titleView.setText("常见问题");
                    // Holders are recycled, so old tags are removed before this row's questions
                    // are inflated again.
                    suggestionHolder.tagContent.removeAllViews();
                    for (Object question : (List) ((QAMessage) data).getData()) {
                        TextView tagView = (TextView) LayoutInflater.from(QAActivity.this).inflate(R.layout.qa_similar_text_view, suggestionHolder.tagContent, false);
                        tagView.setText(((FreqQuestion) question).getQuestion());
                        // The question text is also stored as the tag, so it travels with the view
                        // to QuestionTagClickListener.
                        tagView.setTag(((FreqQuestion) question).getQuestion());
                        tagView.setOnClickListener(new QuestionTagClickListener(suggestionHolder, this));
                        suggestionHolder.tagContent.addView(tagView);
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return messageItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return messageItems.get(position).getDataType();
        }

        public class SchoolViewHolder extends RecyclerView.ViewHolder {
            /**
             * Public link back to the adapter for code holding only the holder.
             */
            public final MessageAdapter outerAdapter = MessageAdapter.this;
            ImageView logoView;
            TextView nameView;
            TextView textView;

            public SchoolViewHolder(View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.school_logo_view);
                nameView = (TextView) itemView.findViewById(R.id.school_name);
                textView = (TextView) itemView.findViewById(R.id.msg_content_view);
                itemView.setOnClickListener(new SchoolClickListener(this, MessageAdapter.this));
            }
        }

        /**
         * Base holder for rows that show the user's avatar. QuestionViewHolder extends it, so
         * question rows also get the avatar click.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {
            public final MessageAdapter outerAdapter = MessageAdapter.this;

            public UserViewHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.user_profile_image_view).setOnClickListener(new PersonCenterClickListener(this, MessageAdapter.this));
            }
        }

        public class QuestionViewHolder extends UserViewHolder {
            TextView textView;

            public QuestionViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.msg_content_view);
                textView.setOnLongClickListener(new QuestionLongClickListener(this, MessageAdapter.this));
            }
        }

        public class AnswerViewHolder extends RecyclerView.ViewHolder {
            public final MessageAdapter outerAdapter = MessageAdapter.this;
            TextView textView;
            TextView thumbUpView;
            TextView thumbDownView;

            public AnswerViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.msg_content_view);
                thumbUpView = (TextView) itemView.findViewById(R.id.thumb_up);
                thumbDownView = (TextView) itemView.findViewById(R.id.thumb_down);
                // The tags true and false mark which vote each view stands for. Both views use
                // FeedbackClickListener.
                thumbUpView.setTag(true);
                thumbDownView.setTag(false);
                thumbUpView.setOnClickListener(new FeedbackClickListener(this, MessageAdapter.this));
                thumbDownView.setOnClickListener(new FeedbackClickListener(this, MessageAdapter.this));
                textView.setOnLongClickListener(new AnswerLongClickListener(this, MessageAdapter.this));
            }
        }

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            public final MessageAdapter outerAdapter = MessageAdapter.this;
            LinearLayout tagContent;
            TextView titleView;

            public SuggestionViewHolder(View itemView) {
                super(itemView);
                tagContent = (LinearLayout) itemView.findViewById(R.id.similar_content);
                titleView = (TextView) itemView.findViewById(R.id.similar_title);
            }
        }
    }
}
