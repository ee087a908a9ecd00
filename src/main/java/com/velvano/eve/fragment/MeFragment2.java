package com.velvano.eve.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.AppPreferenceActivity_;
import com.velvano.eve.activity.LoginActivity_;
import com.velvano.eve.activity.ProfilePhotoActivity_;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.MeViewModel2;
import com.velvano.eve.pojo.EditTextField;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.eve.pojo.event.Event;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.GenderClickListener;
import unnamed.GradeFieldClickListener;
import unnamed.MeFragment2UserInfoListener;
import unnamed.MobileBindClickListener;
import unnamed.PersonCenterClickListener2;
import unnamed.ProvinceFieldClickListener;
import unnamed.RankFieldClickListener;
import unnamed.ScoreFieldClickListener;
import unnamed.SubjectCategoryFieldClickListener;

@EFragment(R.layout.fragment_me2)
public class MeFragment2 extends EveFragment {
    private static final String TAG = MeFragment2.class.getName();

    @Deprecated
    public class MeFragmentEvent extends Event {
        public MeFragmentEvent(int event) {
            super(event);
        }
    }

    @Deprecated
    public static final int EVENT_UPDATE_USER_INFO = 1;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @ViewById(R.id.profile_image_view)
    ImageView profileImageView;
    @ViewById(R.id.blur_image_view)
    ImageView blurImageView;
    @Bean
    MeViewModel2 viewModel;

    public UserInfo userInfo;

    /**
     * Order matters: userInfo is read from local storage first because setupToolbar, the adapter
     * and refreshUi all dereference it. The network read only reports later, through
     * MeFragment2UserInfoListener.
     */
    @AfterViews
    void init() {
        loadUserInfo();
        setupToolbar();
        setupRecyclerView();
        refreshUi();
    }

    void setupToolbar() {
        // Window.setStatusBarColor exists only from API 21. The color shows only when system bar
        // backgrounds are drawn and translucent status is cleared, so all three calls go together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取得窗口属性
            final Window window = getActivity().getWindow();
            //5.0以上设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryOrangeColorDark));
        }
        // Without this, onCreateOptionsMenu is never called and the settings item does not appear.
        setHasOptionsMenu(true);
        ((EveActionBarActivity) getActivity()).setActionBar(toolbar, userInfo.isLogin() ? userInfo.getNickname() : "未登录", false);
    }

    void loadUserInfo() {
        userInfo = UserHelper.readUserInfo(getActivity());
        viewModel.readUserInfoFromNetwork(new MeFragment2UserInfoListener(this));
    }

    void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ProfileAdapter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_me, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_setting:
                // Request code 14 is answered by onSettingResult.
                AppPreferenceActivity_.intent(this).startForResult(14);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Click(R.id.profile_image_view)
    public void onAvatarClick() {
        // Login state comes from UserHelper's stored state, not from the userInfo field. Code 2
        // returns to onLoginResult and code 55 to onPhotoResult.
        if (!UserHelper.isLogin(getActivity())) {
            LoginActivity_.intent(this).startForResult(2);
        } else {
            ProfilePhotoActivity_.intent(this).startForResult(55);
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Redraws title, avatar, blurred header and the single profile row from userInfo. It does
     * nothing while the fragment has no activity.
     */
    public void refreshUi() {
        EveActionBarActivity activity = ((EveActionBarActivity) getActivity());
        if (activity != null) {
            collapsingToolbar.setTitle(userInfo.isLogin() ? userInfo.getNickname() : "未登录");
            ImageRequestManager.getInstance(activity).setCircleImage(userInfo.getPortraitUrl(), profileImageView, R.drawable.default_user_image_90, R.drawable.default_user_image_90);
            String imageUrl = userInfo.getProfileImageUrl();
            // A null or empty profile image URL falls back to blurring the bundled default bitmap,
            // so the header is never left without an image.
            if (!TextUtils.isEmpty(imageUrl)) {
                viewModel.setBlurImage(imageUrl, blurImageView);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_user_image_rect);
                viewModel.setBlurImage(bitmap, blurImageView);
            }

            // The adapter always has exactly one row, so a full rebind is enough.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @OnActivityResult(16)
    void onScoreResult(int resultCode, Intent data) {
        // Only result code 1 applies a change. Any other code leaves userInfo and storage
        // untouched, and data is read only in that branch.
        if (1 == resultCode) {
            // The extra key "feild" must match the key the editing screen puts its result under.
            EditTextField field = (EditTextField) data.getSerializableExtra("feild");
            // An empty value clears the score to null. Any other value must be decimal integer
            // text for Integer.valueOf. The same rules apply to rank below.
            userInfo.setScore(TextUtils.isEmpty(field.getValue()) ? null : Integer.valueOf(field.getValue()));
            // The change is saved before redrawing, so storage and screen agree. A later reload
            // from UserHelper then keeps the edit.
            viewModel.saveUserInfo(userInfo);
            refreshUi();
        }
    }

    @OnActivityResult(17)
    void onRankResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            EditTextField field = (EditTextField) data.getSerializableExtra("feild");
            userInfo.setRank(TextUtils.isEmpty(field.getValue()) ? null : Integer.valueOf(field.getValue()));
            viewModel.saveUserInfo(userInfo);
            refreshUi();
        }
    }

    @OnActivityResult(18)
    void onProvinceResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            SingleChoiceField field = (SingleChoiceField) data.getSerializableExtra("feild");
            // A null selected position means nothing was picked, and nothing is saved.
            if (field.getSelectedPosition() != null) {
                // The position indexes the field's own item list. The id (value, parsed as an
                // integer) and the display name are stored together so they stay in step.
                NameValue nv = field.getItems().get(field.getSelectedPosition());
                userInfo.setProvinceId(Integer.valueOf(nv.getValue()));
                userInfo.setProvince(nv.getName());
                viewModel.saveUserInfo(userInfo);
                refreshUi();
            }
        }
    }

    @OnActivityResult(19)
    void onSubjectTypeResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            SingleChoiceField field = (SingleChoiceField) data.getSerializableExtra("feild");
            if (field.getSelectedPosition() != null) {
                NameValue nv = field.getItems().get(field.getSelectedPosition());
                userInfo.setSubjectTypeId(Integer.valueOf(nv.getValue()));
                userInfo.setSubjectType(nv.getName());
                viewModel.saveUserInfo(userInfo);
                refreshUi();
            }
        }
    }

    @OnActivityResult(20)
    void onRoleResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            SingleChoiceField field = (SingleChoiceField) data.getSerializableExtra("feild");
            if (field.getSelectedPosition() != null) {
                NameValue nv = field.getItems().get(field.getSelectedPosition());
                // Role keeps only the display name; the item's value is not used.
                userInfo.setRole(nv.getName());
                viewModel.saveUserInfo(userInfo);
                refreshUi();
            }
        }
    }

    @OnActivityResult(21)
    void onGenderResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            SingleChoiceField field = (SingleChoiceField) data.getSerializableExtra("feild");
            if (field.getSelectedPosition() != null) {
                NameValue nv = field.getItems().get(field.getSelectedPosition());
                // The item's value, not its name, is what Gender.valueOf receives.
                userInfo.setGender(Gender.valueOf(nv.getValue()));
                viewModel.saveUserInfo(userInfo);
                refreshUi();
            }
        }
    }

    @OnActivityResult(55)
    void onPhotoResult(int resultCode) {
        if (1 == resultCode) {
            // After photo, settings, login or profile results, userInfo is replaced by the stored
            // copy instead of patching single fields.
            userInfo = UserHelper.readUserInfo(getActivity());
            refreshUi();
        }
    }

    @OnActivityResult(14)
    void onSettingResult(int resultCode) {
        if (1 == resultCode) {
            userInfo = UserHelper.readUserInfo(getActivity());
            refreshUi();
        }
    }

    @OnActivityResult(2)
    void onLoginResult(int resultCode) {
        if (1 == resultCode) {
            userInfo = UserHelper.readUserInfo(getActivity());
            refreshUi();
        }
    }

    @OnActivityResult(8)
    void onProfileResult(int resultCode) {
        if (1 == resultCode) {
            userInfo = UserHelper.readUserInfo(getActivity());
            refreshUi();
        }
    }

    /**
     * Adapter for the single row that shows every profile field. The public fragment field lets
     * the click listeners, which receive the adapter, reach the fragment.
     */
    public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MeFragment2 fragment = MeFragment2.this;

        ProfileAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_item, parent, false);
            return new ProfileViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProfileViewHolder vh = (ProfileViewHolder) holder;
            // With no userInfo, every field is blanked rather than left showing a recycled row's
            // text.
            if (userInfo == null) {
                vh.provinceText.setText(null);
                vh.subjectText.setText(null);
                vh.scoreText.setText(null);
                vh.rankText.setText(null);
                vh.mobileText.setText(null);
                vh.roleText.setText(null);
                vh.genderText.setText(null);
                vh.levelText.setText(null);
            } else {
                vh.provinceText.setText(userInfo.getProvince());
                vh.subjectText.setText(userInfo.getSubjectType());
                // Score and rank get unit suffixes, e.g. score 600 shows "600分" and rank 1200
                // shows "1200名". A null value shows empty text.
                vh.scoreText.setText(userInfo.getScore() == null ? "" : userInfo.getScore() + "分");
                vh.rankText.setText(userInfo.getRank() == null ? "" : userInfo.getRank() + "名");
                vh.mobileText.setText(userInfo.getMobile() == null ? "" : userInfo.getMobile());
                vh.roleText.setText(userInfo.getRole() == null ? "" : userInfo.getRole());
                vh.genderText.setText(userInfo.getGender() == null ? "" : userInfo.getGender().getName());
                // Level 3 shows as "LV.3"; a null level shows empty text.
                if (userInfo.getLevel() != null) {
                    vh.levelText.setText("LV." + userInfo.getLevel());
                } else {
                    vh.levelText.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            // Always one row, whether or not userInfo is loaded.
            return 1;
        }

        public class ProfileViewHolder extends RecyclerView.ViewHolder {
            /**
             * Exposed so the listeners handed this holder can get back to the adapter and from
             * there the fragment.
             */
            public final ProfileAdapter adapter = ProfileAdapter.this;
            TextView provinceText;
            TextView subjectText;
            TextView scoreText;
            TextView rankText;
            TextView mobileText;
            TextView genderText;
            TextView roleText;
            TextView levelText;
            View provinceItem;
            View subjectItem;
            View scoreItem;
            View rankItem;
            View mobileItem;
            View genderItem;
            View roleItem;
            View levelItem;

            public ProfileViewHolder(View itemView) {
                super(itemView);
                provinceText = (TextView) itemView.findViewById(R.id.province);
                subjectText = (TextView) itemView.findViewById(R.id.subject);
                scoreText = (TextView) itemView.findViewById(R.id.score);
                rankText = (TextView) itemView.findViewById(R.id.rank);
                mobileText = (TextView) itemView.findViewById(R.id.mobile);
                genderText = (TextView) itemView.findViewById(R.id.gender);
                roleText = (TextView) itemView.findViewById(R.id.role);
                levelText = (TextView) itemView.findViewById(R.id.level);
                provinceItem = itemView.findViewById(R.id.province_item);
                subjectItem = itemView.findViewById(R.id.subject_item);
                scoreItem = itemView.findViewById(R.id.score_item);
                rankItem = itemView.findViewById(R.id.rank_item);
                mobileItem = itemView.findViewById(R.id.mobile_item);
                genderItem = itemView.findViewById(R.id.gender_item);
                roleItem = itemView.findViewById(R.id.role_item);
                levelItem = itemView.findViewById(R.id.level_item);
                // Each listener gets both this holder and the adapter. A listener is bound once
                // per holder, and the adapter creates a holder only for its single row.
                levelItem.setOnClickListener(new PersonCenterClickListener2(ProfileViewHolder.this, ProfileAdapter.this));
                scoreItem.setOnClickListener(new ScoreFieldClickListener(ProfileViewHolder.this, ProfileAdapter.this));
                rankItem.setOnClickListener(new RankFieldClickListener(ProfileViewHolder.this, ProfileAdapter.this));
                provinceItem.setOnClickListener(new ProvinceFieldClickListener(ProfileViewHolder.this, ProfileAdapter.this));
                subjectItem.setOnClickListener(new SubjectCategoryFieldClickListener(ProfileViewHolder.this, ProfileAdapter.this));
                mobileItem.setOnClickListener(new MobileBindClickListener(ProfileViewHolder.this, ProfileAdapter.this));
                roleItem.setOnClickListener(new GradeFieldClickListener(ProfileViewHolder.this, ProfileAdapter.this));
                genderItem.setOnClickListener(new GenderClickListener(ProfileViewHolder.this, ProfileAdapter.this));
            }
        }
    }
}
