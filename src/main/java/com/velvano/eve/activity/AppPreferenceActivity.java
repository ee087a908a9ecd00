/*
 * Settings screen showing one RecyclerView row that holds the share, about, update and login
 * entries. The AppPreferenceViewModel loads user info and the latest version. It reports back
 * through showUserInfo and showLatestVersion, which store the values in activity fields and rebind
 * the row. The row's text and the new-version icon are worked out from those fields at bind time.
 * Result code 1 is passed back to the caller after a logout, or after a login started with request
 * code 2 returns 1.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.BuildConfig;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.AppPreferenceViewModel;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;
import com.velvano.umeng_social_library.UmengShare;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.CheckVersionClickListener;
import unnamed.LogoutClickListener;
import unnamed.OpenAboutClickListener;
import unnamed.ShareAppClickListener;

@EActivity(R.layout.activity_app_preference)
public class AppPreferenceActivity  extends EveActionBarActivity implements AppPreferenceViewModel.IView{

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    public AppPreferenceViewModel viewModel;

    /**
     * Holds the build's version name until the view model reports a current version.
     */
    String currentVersion = BuildConfig.VERSION_NAME;
    /**
     * Null means no newer version is known. The row then shows the up-to-date text and hides the
     * new-version icon.
     */
    String latestVersion;

    /**
     * Null, or the default user, makes the login entry read "登录" instead of "退出登录".
     */
    public UserInfo userInfo;


    @AfterViews
    void initViews() {
        setActionBar(toolbar, "设置", true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before the view model is created, because its callbacks call
        // recyclerView.getAdapter().notifyDataSetChanged() and need an adapter in place.
        recyclerView.setAdapter(new PreferenceAdapter());

        viewModel = new AppPreferenceViewModel(this, this);
        viewModel.getUserInfo();
        // The false argument is passed through to the view model's version check. How it is used
        // is decided there.
        viewModel.checkVersion(false);
    }



    /**
     * Builds exactly one row from the layout app_preference_item and reads every shown value from
     * the outer activity's fields when it binds.
     */
    public class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final AppPreferenceActivity activity = AppPreferenceActivity.this;

        PreferenceAdapter() {
        }

        public class PreferenceViewHolder extends RecyclerView.ViewHolder {
            public final PreferenceAdapter adapter = PreferenceAdapter.this;

            View shareItem;
            View aboutItem;
            View updateItem;
            View loginItem;
            TextView latestVersionText;
            TextView loginText;
            ImageView versionNewIcon;


            /**
             * Looks up each entry view once per holder and gives its click listener both this
             * holder and the adapter, so the listeners can reach the activity.
             */
            public PreferenceViewHolder(View itemView) {
                super(itemView);
                shareItem = itemView.findViewById(R.id.share_item);
                shareItem.setOnClickListener(new ShareAppClickListener(this, PreferenceAdapter.this));
                aboutItem = itemView.findViewById(R.id.about_item);
                aboutItem.setOnClickListener(new OpenAboutClickListener(this, PreferenceAdapter.this));
                updateItem = itemView.findViewById(R.id.update_item);
                updateItem.setOnClickListener(new CheckVersionClickListener(this, PreferenceAdapter.this));
                loginItem = itemView.findViewById(R.id.login_item);
                loginItem.setOnClickListener(new LogoutClickListener(this, PreferenceAdapter.this));

                latestVersionText = (TextView) itemView.findViewById(R.id.latest_version);
                versionNewIcon = (ImageView) itemView.findViewById(R.id.version_new);
                loginText = (TextView) itemView.findViewById(R.id.login_text);

            }


        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_preference_item, parent, false);
            return new PreferenceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreferenceViewHolder h = (PreferenceViewHolder) holder;
            // With latestVersion "3.8.0" this shows "可升级版本到 3.8.0". With latestVersion null and
            // currentVersion "3.7.5" it shows "已是最新版本 3.7.5".
            h.latestVersionText.setText(latestVersion == null ? String.format("已是最新版本 %s", currentVersion) : String.format("可升级版本到 %s", latestVersion));
            h.loginText.setText(userInfo == null || UserHelper.isDefaultUser(userInfo) ? "登录" : "退出登录");
            // The new-version icon is visible only when latestVersion is non-null, the same
            // condition used for the version text.
            h.versionNewIcon.setVisibility(latestVersion == null ? View.GONE : View.VISIBLE);

        }

        @Override
        public int getItemCount() {
            // Always a single row, so notifyDataSetChanged simply rebinds that one holder.
            return 1;
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }


    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLatestVersion(String currentVersion, String latestVersion) {
        // Both fields are replaced; a null latestVersion means no newer version is known.
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showAppSharePanel() {
        UmengShare.share(this, R.drawable.share_image);
    }

    @Override
    public void logoutSuccess() {
        // Result code 1 is the same code handleLoginResult passes on. The screen stays open after
        // logout.
        setResult(1);
    }

    /**
     * Handles the result of the activity started with request code 2. Only result code 1 is passed
     * back to the caller, and the screen is then closed. Any other code is ignored.
     */
    @OnActivityResult(2)
    void handleLoginResult(int resultCode) {
        if (1 == resultCode) {
            setResult(1);
            finish();
        }

    }

}
