/*
 * Draws the profile screen once personal info loads, then asks for the contact list and the first
 * topics. It stores the info on the activity for other listeners to read, chooses the verified or
 * plain header, sets gender, title, avatar, blurred background and level, and hands the contact
 * result to EMContactsListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.Gender;
import com.velvano.model.user.PersonalInfo;
import com.velvano.tools.EMHelper;
import com.velvano.tools.LevelUtils;
import com.velvano.tools.NotificationHelper;

public class PersonCenterInfoListener implements PersonCenterViewModel.PersonCenterInfoListener {
    final PersonCenterActivity activity;


    public PersonCenterInfoListener(PersonCenterActivity $activity) {
        this.activity = $activity;
    }

    @Override
    public void onSuccess(PersonalInfo info) {
        // This is stored first because LevelInfoClickListener and AddFriendClickListener read
        // activity.personalInfo.
        activity.personalInfo = info;
        AccountInfo accountInfo = info.getAccountInfo();
        String u = accountInfo.getPortraitUrl();
        // A missing nickname becomes two spaces, and missing province, subject or role becomes "
        // - -"; set values get the same two-space lead.
        String n = accountInfo.getNickname() == null ? "  " : accountInfo.getNickname();
        String p = accountInfo.getProvince() == null ? "  - -" : ("  " + accountInfo.getProvince());
        String s = accountInfo.getSubjectType() == null ? "  - -" : ("  " + accountInfo.getSubjectType());
        String r = accountInfo.getRole() == null ? "  - -" : ("  " + accountInfo.getRole());
        // Verified accounts show only the verified name and a clickable badge, while others show
        // subject, city and role.
        if (accountInfo.isVerified()) {
            activity.verifiedUserLayout.setVisibility(View.VISIBLE);
            activity.userInfoLayout.setVisibility(View.GONE);
            activity.schoolTextView.setText(accountInfo.getVerifiedName());
            activity.verifiedUserLayout.setOnClickListener(new VerifiedBadgeClickListener(this, accountInfo));
        } else {
            activity.verifiedUserLayout.setVisibility(View.GONE);
            activity.userInfoLayout.setVisibility(View.VISIBLE);
            activity.subjectTextView.setText(s);
            activity.cityTextView.setText(p);
            activity.gradeTextView.setText(r);
        }
        Gender gender = accountInfo.getGender();
        if (gender != null) {
            // The gender icon changes only for the names "男" (male) and "女" (female), and any
            // other value leaves the current image.
            if (gender.getName().equals("男")) {
                activity.sexImage.setImageResource(R.drawable.male);
            } else if (gender.getName().equals("女")) {
                activity.sexImage.setImageResource(R.drawable.female);
            }
        }
        activity.collapsingToolbar.setTitle(n);
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        activity.imageRequestManager.setCircleImage(u, activity.photoImageView, R.drawable.default_user_image_90, R.drawable.default_user_image_90);
        // An empty or null portrait URL blurs a bundled default bitmap.
        if (!TextUtils.isEmpty(u)) {
            activity.viewModel.setBlurImage(u, activity.blurImageView);
        } else {
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_user_image_rect);
            activity.viewModel.setBlurImage(b, activity.blurImageView);
        }
        Integer level = accountInfo.getLevel();
        // A null level hides the badge, and level 3, for example, shows "LV.3" with that level's
        // background.
        if (level != null) {
            activity.levelTextView.setText(String.format("LV.%d", level));
            activity.levelTextView.setBackgroundResource(LevelUtils.getLevelBg2Res(level));
            activity.levelTextView.setVisibility(View.VISIBLE);
        } else {
            activity.levelTextView.setVisibility(View.GONE);
        }
        //先获取好友列表
        EMHelper.getInstance(activity).getContacts(new EMContactsListener(this));
        // Topics load right after the contact request is made and do not wait for its result.
        activity.loadTopics();
    }

    @Override
    public void onError(String errorMessage) {
        NotificationHelper.toast(activity, errorMessage);
    }
}
