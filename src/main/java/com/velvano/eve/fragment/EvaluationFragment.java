/*
 * Shows a rating-and-comment panel that grows from its middle and fades in, and sends the rating,
 * the comment and the fragment's arguments as an evaluation request. Clicks on the dim backdrop or
 * cancel hide the panel, a click on the content hides the keyboard, and confirm calls submit. The
 * response listener turns the server's answer into an EvaluationResultEvent on the default
 * EventBus. onEvent, registered between onStart and onStop, then hides the panel, notifies the
 * optional OnConfirmClickListener and shows a toast. showPanel and hidePanel do nothing while
 * animating is true.
 */
package com.velvano.eve.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.event.Event;
import com.velvano.eve.pojo.request.EvaluationReq;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.NotificationHelper;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.EvaluationHideAnimatorListener;
import unnamed.EvaluationPreDrawListener;
import unnamed.EvaluationShowAnimatorListener;
import unnamed.EvaluationRatingListener;

@EFragment(R.layout.fragment_evaluation)
public class EvaluationFragment extends EveFragment {

    /**
     * These result codes are carried by EvaluationResultEvent and matched in onEvent.
     */
    private static final int resultSuccess = 1;
    private static final int resultFailure = 2;

    private static final String className = EvaluationFragment.class.getName();

    @ViewById(R.id.evaluation_level)
    RatingBar levelBar;

    @ViewById(R.id.evaluation_edit_text)
    EditText commentEdit;

    @ViewById(R.id.evaluation_cancel)
    Button cancelButton;

    @ViewById(R.id.evaluation_confirm)
    Button confirmButton;

    @ViewById(R.id.evaluation_panel)
    RelativeLayout panel;

    @ViewById(R.id.evaluation_content)
    RelativeLayout contentPanel;

    @ViewById(R.id.evaluation_level_text)
    public TextView levelText;

    /**
     * The arguments are read from the fragment's argument bundle under these keys.
     */
    @FragmentArg("province")
    NameValue province;

    @FragmentArg("subject")
    NameValue subject;

    @FragmentArg("major")
    Major major;

    @FragmentArg("score")
    String score;

    /**
     * Decides whether score is sent as a rank or as a score.
     */
    @FragmentArg("useRank")
    boolean useRank;

    /**
     * Optional; both result paths in onEvent check it for null before calling it.
     */
    public OnConfirmClickListener mOnConfirmClickListener;

    SchoolService schoolService;
    public boolean animating = false;

    @Click({R.id.evaluation_panel, R.id.evaluation_content, R.id.evaluation_confirm, R.id.evaluation_cancel})
    public void handleClick(View view) {
        switch (view.getId()) {
            // The outer panel and cancel both hide the panel, while a click on the content only
            // dismisses the soft keyboard.
            case R.id.evaluation_panel:
                hidePanel();
                break;
            case R.id.evaluation_content:
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                break;
            case R.id.evaluation_cancel:
                hidePanel();
                break;
            case R.id.evaluation_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        EvaluationReq req = new EvaluationReq();
        // province and subject are dereferenced without a check, so they must be set. A null major
        // sends a null major code.
        req.setProvinceId(province.getValue());

        if(useRank) {
            req.setRank(score);
        }else {
            req.setScore(score);
        }

        req.setMajorCode((major == null) ? null : major.getCode());
        req.setSubjectTypeId(subject.getValue());
        // The rating is cut to a whole number before it is sent, e.g. 3.5 stars becomes "3".
        req.setStarLevel(String.valueOf((int)levelBar.getRating()));
        req.setContent(commentEdit.getText().toString());
        schoolService.evaluation(ServiceManager.obtainRequest(req), ServiceManager.obtainUserData("recommend_feedback"), new EvaluationResponseListener(getActivity()));
        // Confirm stays disabled until a response arrives, so one open request cannot be sent
        // twice. onResponse enables it again.
        confirmButton.setEnabled(false);
    }

    @AfterViews
    void setupViews() {
        // The service must be looked up before the rating bar's listener is set.
        initSchoolService();
        setupRatingBar();
    }

    private void setupRatingBar() {
        levelBar.setOnRatingBarChangeListener(new EvaluationRatingListener(this));
    }

    private void initSchoolService() {
        // The service is found by name in ServiceManager and cast to SchoolService.
        schoolService = (SchoolService)ServiceManager.getInstance(getActivity()).getService("school_service");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener gets both this fragment and the observer. Pre-draw callbacks run after
        // layout, when the panel bounds read by showPanel hold real values.
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new EvaluationPreDrawListener(this, viewTreeObserver));
    }

    public void showPanel() {
        if(animating) return;
        // Example: top 100 and bottom 500 give a middle of 300. Both edges animate out from 300 to
        // their real positions while the backdrop fades in, so the content opens from its center
        // line.
        int middle = (contentPanel.getTop() + contentPanel.getBottom()) / 2;
        AnimatorSet set = new AnimatorSet();

        set.playTogether(
                ObjectAnimator.ofInt(contentPanel, "top", middle, contentPanel.getTop()),
                ObjectAnimator.ofInt(contentPanel, "bottom", middle, contentPanel.getBottom()),
                ObjectAnimator.ofFloat(panel, "alpha", 0.0f, 1.0f));
        // Animations in both directions last 300 ms.
        set.setDuration(300);
        set.addListener(new EvaluationShowAnimatorListener(this));
        set.start();
    }

    void hidePanel() {
        if(animating) return;

        // The reverse of showPanel: both edges close in on the middle line while the backdrop
        // fades out.
        int middle = (contentPanel.getTop() + contentPanel.getBottom()) / 2;
        AnimatorSet set = new AnimatorSet();

        set.playTogether(
                ObjectAnimator.ofInt(contentPanel, "top", contentPanel.getTop(), middle),
                ObjectAnimator.ofInt(contentPanel, "bottom", contentPanel.getBottom(), middle),
                ObjectAnimator.ofFloat(panel, "alpha", 1.0f, 0.0f));
        set.setDuration(300);
        set.addListener(new EvaluationHideAnimatorListener(this));
        set.start();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Carries resultSuccess or resultFailure from the response listener to onEvent through
     * EventBus.
     */
    class EvaluationResultEvent extends Event {
        public EvaluationResultEvent(int eventType) {
            super(eventType);
        }
    }

    class EvaluationResponseListener extends HttpRequestManager.OnResponseListener<Response> {

        protected EvaluationResponseListener(Context context) {
            super(context);
        }

        @Override
        public void onResponse(int statusCode, Map<String, Object> headers) {
            // Confirm is enabled again on any response, whatever the result.
            super.onResponse(statusCode, headers);
            confirmButton.setEnabled(true);
        }

        @Override
        public void onSuccess(int statusCode, Response data, Map<String, Object> headers) {
            super.onSuccess(statusCode, data, headers);
            // The server's success flag chooses which result event is posted. The handling then
            // goes through onEvent on this fragment.
            if(data.isSuccess()) {
                EventBus.getDefault().post(new EvaluationResultEvent(resultSuccess));
            }else {
                EventBus.getDefault().post(new EvaluationResultEvent(resultFailure));
            }
        }
    }

    public void onEvent(EvaluationResultEvent event) {
        switch (event.getEvent()) {
            // On success the panel hides first, then the callback gets true and the success toast
            // shows. On failure only the toast and a false callback follow.
            case resultSuccess:
                hidePanel();
                if(mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.confirmClickListener(true);
                }
                NotificationHelper.toast(getActivity(), "评论成功!");
                break;
            case resultFailure:
                NotificationHelper.toast(getActivity(), "提交失败!");
                if(mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.confirmClickListener(false);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps the fragment from being registered twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering here matches the registration in onStart, so result events posted while
        // the fragment is stopped do not reach it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        public void confirmClickListener(boolean result);
    }
}
