/*
 * Shows a fixed three-row list of user info, user settings and app info, with a separate login
 * button below it. MeViewModel reports back through the IView callbacks showUserInfo and
 * showLatestVersion, which store the value in a field and rebind the whole list. setupViews must
 * run first because it creates the adapter and the view model; it then requests the user info and
 * a version check. onLoginButtonClick either starts the login screen for a result or asks for
 * confirmation before logging out, and a result code of 1 from that screen reloads the user info.
 */
package com.velvano.eve.fragment;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.LoginActivity_;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.MeViewModel;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;
import com.velvano.umeng_social_library.UmengShare;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.MeAboutClickListener;
import unnamed.MeLogoutDialogListener;
import unnamed.MeNoOpClickListener;
import unnamed.MeNoOpClickListener2;
import unnamed.MeNoOpClickListener3;
import unnamed.MeShareAppClickListener;
import unnamed.MeVersionCheckClickListener;

@EFragment(R.layout.fragment_me)
public class MeFragment extends EveFragment implements MeViewModel.IView {
    private static final String CLASS_NAME = MeFragment.class.getName();

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.login_btn)
    Button loginButton;
    /**
     * Set by showUserInfo. It is read by the button handler, the button label and the user-info
     * row.
     */
    UserInfo userInfo;
    /**
     * When null, the fixed label for being up to date is shown. Any other value is formatted into
     * the version label of row 2.
     */
    String latestVersion;
    public MeViewModel viewModel;
    ImageRequestManager imageRequestManager;

    @AfterViews
    void setupViews() {
        imageRequestManager = ImageRequestManager.getInstance(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new SettingsAdapter());
        viewModel = new MeViewModel(getActivity(), this);
        viewModel.readUserInfo();
        viewModel.checkVersion(false);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Rebinds all three rows, so the version row is redrawn as well as the user row.
        recyclerView.getAdapter().notifyDataSetChanged();
        // The label follows isDefaultUser, the same test onLoginButtonClick uses, so the text
        // matches the action a click will take.
        loginButton.setText(UserHelper.isDefaultUser(userInfo) ? "登录" : "退出登录");
    }

    @Override
    public void showAppSharePanel() {
        UmengShare.share(getActivity(), R.drawable.share_image);
    }

    @Override
    public void showLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
        // Rebinding the list is what pushes the new value into row 2.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Click(2131493114)
    public void onLoginButtonClick(){
        if(UserHelper.isDefaultUser(userInfo)){
            // Request code 2 must match the @OnActivityResult(2) handler below, or the result
            // never reaches onLoginResult.
            LoginActivity_.intent(this).startForResult(2);
        }else{
            // Confirming hands the logout to MeLogoutDialogListener. The negative button has no
            // listener, so it only dismisses the dialog.
            new AlertDialog.Builder(getActivity())
                    .setMessage("确认退出登录？")
                    .setPositiveButton("确定", new MeLogoutDialogListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @OnActivityResult(2)
    void onLoginResult(int result){
        // Only result code 1 reloads; any other code leaves the shown user unchanged.
        if(result == 1){
            viewModel.readUserInfo();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposes the enclosing fragment to code that holds only this adapter.
         */
        public final MeFragment fragment = MeFragment.this;

        SettingsAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View itemView;
            switch (viewType) {
                // View types equal positions, so each case inflates the layout of exactly one
                // fixed row.
                case 0:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.me_fragment_user_info, parent, false);
                    holder = new UserInfoViewHolder(itemView);
                    break;
                case 1:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.me_fragment_user_settings, parent, false);
                    holder = new UserSettingsViewHolder(itemView);
                    break;
                case 2:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.me_fragment_app, parent, false);
                    holder = new AppViewHolder(itemView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row 1 has no per-bind data; its click handlers are set once in
            // UserSettingsViewHolder.
            switch (getItemViewType(position)) {
                case 0:
                    UserInfoViewHolder userInfoViewHolder = (UserInfoViewHolder) holder;
                    userInfoViewHolder.nameView.setText(
                            UserHelper.isDefaultUser(userInfo) ? "未登录" : userInfo.getScreenName());
                    // Resets to the placeholder first, so a rebound row without a URL does not
                    // keep an earlier avatar. When a URL is present, the circular image then loads
                    // over the placeholder.
                    userInfoViewHolder.avatarView.setImageResource(R.drawable.default_profile_image);
                    if(!TextUtils.isEmpty(userInfo.getProfileImageUrl())){
                        imageRequestManager.setCircleImage(userInfo.getProfileImageUrl(), userInfoViewHolder.avatarView);
                    }
                    break;
                case 2:
                    AppViewHolder appViewHolder = (AppViewHolder) holder;
                    appViewHolder.latestVersionView.setText(
                            latestVersion==null?"已是最新版本": String.format("最新版本：%s", latestVersion));
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position doubles as the view type: 0 is user info, 1 is user settings and 2 is app
            // info.
            return position;
        }

        @Override
        public int getItemCount() {
            // Fixed count that must stay in step with the three cases in onCreateViewHolder; a
            // fourth position would get a null holder.
            return 3;
        }

        class UserInfoViewHolder extends RecyclerView.ViewHolder {

            ImageView avatarView;
            TextView nameView;

            public UserInfoViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.user_image);
                nameView = (TextView) itemView.findViewById(R.id.user_name);
            }
        }

        public class UserSettingsViewHolder extends RecyclerView.ViewHolder {

            TextView roleContentView;
            ViewGroup roleView;
            ViewGroup userInfoView;
            ViewGroup pluginView;

            public UserSettingsViewHolder(View itemView) {
                super(itemView);
                roleContentView = (TextView) itemView.findViewById(R.id.user_role_content);
                roleView = (ViewGroup) itemView.findViewById(R.id.user_role);
                userInfoView = (ViewGroup) itemView.findViewById(R.id.user_info);
                pluginView = (ViewGroup) itemView.findViewById(R.id.app_plugin);
                // Each of the three settings entries gets its own listener class, constructed with
                // this holder and the adapter.
                roleView.setOnClickListener(new MeNoOpClickListener(this, SettingsAdapter.this));
                userInfoView.setOnClickListener(new MeNoOpClickListener2(this, SettingsAdapter.this));
                pluginView.setOnClickListener(new MeNoOpClickListener3(this, SettingsAdapter.this));
            }
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            /**
             * Exposes the owning adapter, and through its fragment field the fragment, to code
             * that holds this holder.
             */
            public final SettingsAdapter adapter = SettingsAdapter.this;

            TextView latestVersionView;
            ViewGroup shareAppView;
            ViewGroup aboutView;
            ViewGroup versionUpdateView;

            public AppViewHolder(View itemView) {
                super(itemView);
                latestVersionView = (TextView) itemView.findViewById(R.id.latest_version);
                shareAppView = (ViewGroup) itemView.findViewById(R.id.share_app);
                aboutView = (ViewGroup) itemView.findViewById(R.id.about);
                versionUpdateView = (ViewGroup) itemView.findViewById(R.id.version_update);
                // Share, about and version check each get a dedicated listener, constructed with
                // this holder and the adapter.
                shareAppView.setOnClickListener(new MeShareAppClickListener(this, SettingsAdapter.this));
                aboutView.setOnClickListener(new MeAboutClickListener(this, SettingsAdapter.this));
                versionUpdateView.setOnClickListener(new MeVersionCheckClickListener(this, SettingsAdapter.this));
            }
        }
    }
}
