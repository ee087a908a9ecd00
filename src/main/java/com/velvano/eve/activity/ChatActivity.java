/*
 * Runs a one-to-one chat screen: it checks the peer account passed in the launching intent, loads
 * history through ChatViewModel, and shows text, image and voice messages in a RecyclerView whose
 * rows split into peer rows on the left and own rows on the right. While the activity is started,
 * new messages arrive as EventBus events; toItemData turns each into a typed ItemData and addItem
 * appends it. InputPanel moves the bottom bar between keyboard, menu and voice modes and hands
 * outgoing content to an InputCallback, and the image-picker and camera results come back through
 * the onActivityResult handlers into the same panel. VoicePlayer instances share the activity's
 * isVoicePlaying, playingMessageId and currentPlayer fields, so starting one clip stops any other.
 * All setup runs in a fixed order from loadChat once the views are bound.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.ChatViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.EasemobAccount;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.CommonTools;
import com.velvano.tools.FileUtils;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.softkeyboard.SoftKeyboard;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.ChatEmojiHandler;
import unnamed.SoftKeyboardListener;
import unnamed.SendMessageCallback;
import unnamed.SendMessageSender;
import unnamed.ReadHistoryListener;
import unnamed.HistoryScrollListener2;
import unnamed.ExtraPanelClickListener;
import unnamed.PreDrawAnimationListener2;
import unnamed.TextModeClickListener;
import unnamed.SendOrRecordClickListener;
import unnamed.VoiceModeClickListener;
import unnamed.InputTextWatcher2;
import unnamed.SendTextClickListener;
import unnamed.VoiceTouchListener;
import unnamed.PickImageClickListener;
import unnamed.CameraIntentClickListener;
import unnamed.AvatarClickListener;
import unnamed.MessageLongClickListener;
import unnamed.BubbleClickListener;
import unnamed.RemoteImageClickListener;
import unnamed.ResendTextClickListener;
import unnamed.LocalImageClickListener;
import unnamed.ResendImageClickListener;
import unnamed.ResendVoiceClickListener;
import unnamed.AvatarClickListener2;
import unnamed.VoicePlaybackCompletionListener;
import unnamed.FetchMessagesTask;

@EActivity(R.layout.activity_chat)
public class ChatActivity extends EveActionBarActivity {
	/**
	 * Row view types: odd values are messages from the peer (left layouts) and even values are own
	 * messages (right layouts). toItemData produces them and both onCreateViewHolder and
	 * onBindViewHolder switch on them, so a new type has to be added in all three places.
	 */
	static final int TYPE_TEXT_LEFT 	= 1;
	static final int TYPE_TEXT_RIGHT 	= 2;
	static final int TYPE_IMAGE_LEFT 	= 3;
	static final int TYPE_IMAGE_RIGHT 	= 4;
	static final int TYPE_VOICE_LEFT 	= 5;
	static final int TYPE_VOICE_RIGHT 	= 6;
	/**
	 * Event code checked in onEventMainThread; only this code appends a row.
	 */
	public static final int TYPE_NEW_MESSAGE = 1;
	
	private static final String CLASS_NAME = ChatActivity.class.getName();

	/**
	 * Returns the fully qualified name of this class, fixed when the class loads.
	 */
	public static String getClassName() {
		return CLASS_NAME;
	}
	
	/**
	 * Click listener bound to one voice row, built anew on every bind. It toggles playback of that
	 * row's message and coordinates with the other rows through the activity-wide fields
	 * isVoicePlaying, playingMessageId and currentPlayer.
	 */
	public class VoicePlayer implements View.OnClickListener {
		public EMMessage message;
		VoiceMessageBody body;
		ImageView iconView;
		private AnimationDrawable animation = null;
		public MediaPlayer mediaPlayer = null;

		public VoicePlayer(EMMessage message, ImageView iconView) {
			this.message = message;
			this.body = (VoiceMessageBody) message.getBody();
			this.iconView = iconView;
		}

		/**
		 * Plays the voice file at the given path rather than sending anything; it returns at once
		 * if the file does not exist. The playback state is set only after setDataSource and
		 * prepare succeed, and any exception thrown there is swallowed.
		 */
		public void sendTextMessage(String file) {
			if(!(new File(file).exists())){
				return;
			}
			// Recorded before playback starts so that a second tap on the same row is recognised
			// in onClick as a stop request.
			playingMessageId = message.getMsgId();
			AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

			mediaPlayer = new MediaPlayer();
			// The chat options' speaker flag picks the route: the loudspeaker with normal mode and
			// the ring stream, or the earpiece with in-call mode and the voice-call stream.
			if(EMChatManager.getInstance().getChatOptions().getUseSpeaker()){
			    am.setMode(AudioManager.MODE_NORMAL);
			    am.setSpeakerphoneOn(true);
			    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			}else{
			    am.setSpeakerphoneOn(false);//关闭扬声器
			    am.setMode(AudioManager.MODE_IN_CALL);
			    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}

			// show animation
			try {
				mediaPlayer.setDataSource(file);
				mediaPlayer.prepare();
				// Registered before start so the end of the clip reaches
				// VoicePlaybackCompletionListener together with this player.
				mediaPlayer.setOnCompletionListener(new VoicePlaybackCompletionListener(
						this));
				isVoicePlaying = true;
				
				// From here on, onClick, stopIfPlaying and onPause all stop this player through
				// currentPlayer.
				currentPlayer = this;
				mediaPlayer.start();
				startAnimation();
			} catch (Exception e) {

			}
		}
		
		/**
		 * Stops the animation, playback and shared state of this player; it expects startAnimation
		 * to have set animation first.
		 */
		public void stopPlaying(){
			animation.stop();
			// Puts back the static icon frame that matches the row's side.
			if ((message).direct == EMMessage.Direct.RECEIVE) {
				iconView.setImageResource(R.drawable.voice_left_03);
			} else {
				iconView.setImageResource(R.drawable.voice_right_03);
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			// Clearing the flag and id makes the next tap start playback instead of stopping it;
			// the audio mode goes back to normal so in-call mode does not outlive the clip.
			isVoicePlaying = false;
			playingMessageId = null;
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
		}

		/**
		 * The voice_playing drawables must be AnimationDrawable for this cast; the instance is
		 * kept so stopPlaying can stop it.
		 */
		private void startAnimation() {
			if ((message).direct == EMMessage.Direct.RECEIVE) {
				iconView.setImageResource(R.drawable.voice_playing_left);
			} else {
				iconView.setImageResource(R.drawable.voice_playing_right);
			}
			animation = (AnimationDrawable) iconView.getDrawable();
			animation.start();
		}

		@Override
		public void onClick(View v) {
			// Tapping the clip that is playing only stops it. Tapping another row first stops the
			// current clip, then starts this one; for example, while A plays, a tap on B stops A
			// and plays B.
			if (isVoicePlaying) {
				if(playingMessageId != null && playingMessageId.equals(message.getMsgId())){
					currentPlayer.stopPlaying();
					return;
				}
				currentPlayer.stopPlaying();
			}
			// Sent messages hold their recorded file on the device, so the file is played without
			// checking the status.
			if (message.direct == EMMessage.Direct.SEND) {
				// for sent msg, we will try to play the voice file directly
				sendTextMessage(body.getLocalUrl());
			} else {
				// A received clip plays only once its status is SUCCESS and the local file exists;
				// otherwise a line goes to standard error.
				if (message.status == EMMessage.Status.SUCCESS) {
					File file = new File(body.getLocalUrl());
					if (file.exists() && file.isFile()) {
						sendTextMessage(body.getLocalUrl());
					} else {
						System.err.println("file not exist");
					}

				} else if (message.status == EMMessage.Status.INPROGRESS) {
					// Download still running: only a toast is shown.
					Toast.makeText(ChatActivity.this, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
				} else if (message.status == EMMessage.Status.FAIL) {
					// After a failure the same toast is shown and FetchMessagesTask is started
					// with this player.
					Toast.makeText(ChatActivity.this, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
					new FetchMessagesTask(this).execute();
				}

			}
		}
		
		/**
		 * Stops whichever player is current, which need not be this one; onPause calls it on
		 * currentPlayer.
		 */
		public void stopIfPlaying(){
			if (isVoicePlaying) {
				currentPlayer.stopPlaying();
			}
		}
	}

	/**
	 * Owns the bottom input bar and keeps its mode in currentMode. Mode changes go through
	 * switchMode, which animates the menu panel and swaps the text and voice areas.
	 */
	public class InputPanel {
		static final int MODE_INPUT = 1;
		static final int MODE_MENU = 2;
		static final int MODE_VOICE = 3;
		/**
		 * Starts in MODE_INPUT.
		 */
		public int currentMode = 1;
		public final ChatActivity activity = ChatActivity.this;
		InputCallback callback;
		public EditText inputEdit;
		public ImageView voiceToggle;
		public ImageView boardToggle;
		public TextView pressToSpeakView;
		public ImageView menuPanelToggle;
		public Button sendButton;
		public ViewGroup inputContent;
		public ViewGroup voiceContent;
		public ViewGroup menuPanel;
		public ViewGroup bottomBar;
		public String draftText;
		public boolean draftSent = false;
		public View[] menuItems;
		/**
		 * Looks its views up in the activity layout, so it can only be built after the views
		 * exist; initListeners builds it from loadChat.
		 */
		public InputPanel(InputCallback callback) {
			this.callback = callback;
			bottomBar = (ViewGroup)findViewById(R.id.bottom_bar);
			voiceContent = (ViewGroup)findViewById(R.id.voice_content);
			boardToggle = (ImageView)findViewById(R.id.board_toggle);
			pressToSpeakView = (TextView)findViewById(R.id.press_to_speak);
			inputContent = (ViewGroup)findViewById(R.id.input_content);
			voiceToggle = (ImageView)findViewById(R.id.voice_toggle);
			menuPanelToggle = (ImageView)findViewById(R.id.menu_panel_toggle);
			inputEdit = (EditText)findViewById(R.id.input);
			sendButton = (Button)findViewById(R.id.send_btn);
			menuPanel = (ViewGroup)findViewById(R.id.menu_panel);
			// Order matters: index 0 is the image picker entry and index 1 the camera entry, as
			// the two listener calls below assume.
			menuItems = new View[] {
					findViewById(R.id.menu_image),
					findViewById(R.id.menu_camera),
			};


			// Each control gets a listener that is handed this panel and the activity; the send
			// button and the press-to-speak view also receive the callback.
			voiceToggle.setOnClickListener(new ExtraPanelClickListener(this,ChatActivity.this));
			boardToggle.setOnClickListener(new TextModeClickListener(this,ChatActivity.this));
			menuPanelToggle.setOnClickListener(new SendOrRecordClickListener(this,ChatActivity.this));

			menuPanel.setOnClickListener(new VoiceModeClickListener(this,ChatActivity.this));
			inputEdit.addTextChangedListener(new InputTextWatcher2(this,ChatActivity.this));
			sendButton.setOnClickListener(new SendTextClickListener(this,ChatActivity.this, callback));
			pressToSpeakView.setOnTouchListener(new VoiceTouchListener(this,ChatActivity.this,callback));
			
			menuItems[0].setOnClickListener(new PickImageClickListener(this,ChatActivity.this));
			menuItems[1].setOnClickListener(new CameraIntentClickListener(this,ChatActivity.this));
			
		}
		
		/**
		 * Passes the given path to the callback's onFilePicked and returns to input mode. The
		 * picker and camera results send their paths this way.
		 */
		public void sendTextMessage(String text) {
			callback.onFilePicked(text);
			switchMode(MODE_INPUT);
		}



		/**
		 * Mode transitions: input to menu slides the menu up, menu to input slides it down, any
		 * mode to voice swaps in the voice area, and leaving voice always lands in input mode.
		 * Other pairs, such as menu to menu, change nothing.
		 */
		public void switchMode(int newMode) {
			if(currentMode == MODE_INPUT && newMode == MODE_MENU) {
				// While GONE the panel has not been laid out, so getHeight cannot drive the slide.
				// The pre-draw listener is registered before the visibility change so it is in
				// place for the next pre-draw pass.
				if(menuPanel.getVisibility() == View.GONE) {
					final ViewTreeObserver observer = menuPanel.getViewTreeObserver();
					observer.addOnPreDrawListener(new PreDrawAnimationListener2(this,observer));
					menuPanel.setVisibility(View.VISIBLE);
				} else {
					// Both views move up together by the panel height over 150 ms. With a 600 px
					// panel, the panel goes from 600 to 0 and the bottom bar from 0 to -600.
					AnimatorSet set = new AnimatorSet();
					set.playTogether(
							ObjectAnimator.ofFloat(menuPanel, "translationY", new float[]
									{menuPanel.getHeight(), 0}),
									ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]
											{0, -menuPanel.getHeight()})		
							);
					set.setDuration(150);
					set.start();
				}
				currentMode = newMode;
			} else if(currentMode == MODE_MENU && newMode == MODE_INPUT) {
				//移除菜单
				if(!softKeyboard.isKeyboardShow()) {
					AnimatorSet set = new AnimatorSet();
					set.playTogether(
							ObjectAnimator.ofFloat(menuPanel, "translationY", new float[]
									{0, menuPanel.getHeight()}),
									ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]
											{-menuPanel.getHeight(), 0})
							);
					set.setDuration(150);
					set.start();
				} else {
					ViewCompat.setTranslationY(menuPanel, menuPanel.getHeight());
					ViewCompat.setTranslationY(bottomBar, 0);
				}
				currentMode = newMode;
			} else if(newMode == MODE_VOICE) {
				switch(currentMode) {
				case MODE_INPUT:
					if(softKeyboard.isKeyboardShow()) {
						softKeyboard.closeSoftKeyboard();
					}
					break;
				case MODE_MENU:
					AnimatorSet set = new AnimatorSet();
					set.playTogether(
							ObjectAnimator.ofFloat(menuPanel, "translationY", new float[]
									{0, menuPanel.getHeight()}),
									ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]
											{-menuPanel.getHeight(), 0})
							);
					set.setDuration(150);
					set.start();
					break;
				}

				inputContent.setVisibility(View.GONE);
				voiceContent.setVisibility(View.VISIBLE);
				currentMode = MODE_VOICE;
			} else if(currentMode == MODE_VOICE) {
				voiceContent.setVisibility(View.GONE);
				inputContent.setVisibility(View.VISIBLE);
				currentMode = MODE_INPUT;
			}
		}
	}

	/**
	 * Hooks through which the input panel and its listeners deliver outgoing content;
	 * initListeners supplies SendMessageSender as the implementation.
	 */
	public interface InputCallback {
		void onTextSubmitted(String text);
		void onFilePicked(String file);
		void onVoiceRecorded(String filePath, int length);
	}




	@ViewById(R.id.toolbar)
	Toolbar toolbar;

	@ViewById(R.id.recycler_view)
	public RecyclerView recyclerView;

	@ViewById(R.id.voice_toggle)
	ImageView voiceToggle;
	@ViewById(R.id.input)
	EditText inputEdit;
	@ViewById(R.id.send_btn)
	Button sendButton;

	@ViewById(R.id.press_to_speak)
	TextView pressToSpeakView;
	
	@ViewById(R.id.board_toggle)
	ImageView boardToggle;
	
	@ViewById(R.id.recording_container)
	public ImageView recordingView;
	

	/**
	 * Filled from the launching intent; loadChat closes the screen when this or its chat account
	 * is missing.
	 */
	@Extra("accountInfo")
	public AccountInfo accountInfo;
	@Extra("platformId")
	public Integer platformId;
	/**
	 * Passed to viewModel.init together with accountInfo.
	 */
	@Extra("cs")
	boolean isCustomerService;
	EasemobAccount easemobAccount;
	/**
	 * Shared playback state for every VoicePlayer. currentPlayer keeps pointing at the last player
	 * after it stops, so callers check isVoicePlaying before stopping it.
	 */
	public boolean isVoicePlaying;
	String playingMessageId;
	public VoicePlayer currentPlayer;
	/**
	 * Backing list for the adapter, in display order with the newest message at the end; onStart
	 * reads that last item.
	 */
	public RecyclerViewItemArray messages;
	RecyclerView.OnScrollListener historyScrollListener = new HistoryScrollListener2(this);
	/**
	 * The peer's chat username: toItemData uses it to choose the side, and onEventMainThread uses
	 * it to drop messages from other senders.
	 */
	String peerUsername;

	ImageRequestManager imageManager;
	@Bean
	public ChatViewModel viewModel;

	public InputPanel inputPanel;
	public PowerManager.WakeLock wakeLock;
	public ChatViewModel.ReadHistoryMessagesListener readHistoryListener = new ReadHistoryListener(this);
	public ChatViewModel.SendEMMessageListener sendMessageListener;

	/**
	 * Runs once the views are bound. Each failed check shows a toast, finishes the screen and
	 * returns before any init step, so no listener or list exists in those cases.
	 */
	@AfterViews
	void loadChat() {
		easemobAccount = accountInfo == null ? null : accountInfo.getEasemob();
		if (accountInfo == null || easemobAccount == null || TextUtils.isEmpty(easemobAccount.getUsername())) {
			NotificationHelper.toast(this, "用户不存在");
			finish();
			return;
		}
		String userNumber = UserHelper.getUserNumber(this);
		if (userNumber == null) {
			NotificationHelper.toast(this, "请先登录");
			finish();
			return;
		}
		// Blocks a chat with the user's own account by comparing the stored user number with the
		// account id as a string.
		if (userNumber.equals(String.valueOf(accountInfo.getAccountId()))) {
			NotificationHelper.toast(this, "请不要咨询自己~ ~");
			finish();
			return;
		}
		peerUsername = easemobAccount.getUsername();
		setActionBar(toolbar, accountInfo.getNickname(), true);
		// initData runs before initRecyclerView because binding rows reads imageManager, userInfo
		// and bottomMarginUnit.
		initData();
		initRecyclerView();
		initListeners();
		initSoftKeyboard();
		initVoiceResources();

	}

	/**
	 * Builds the wake lock (created here, not acquired), the eight recording-level icons voice_1
	 * to voice_8 in ascending order, and the recorder.
	 */
	void initVoiceResources() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		voiceIcons = new Drawable[]{
				getResources().getDrawable(R.drawable.voice_1),
				getResources().getDrawable(R.drawable.voice_2),
				getResources().getDrawable(R.drawable.voice_3),
				getResources().getDrawable(R.drawable.voice_4),
				getResources().getDrawable(R.drawable.voice_5),
				getResources().getDrawable(R.drawable.voice_6),
				getResources().getDrawable(R.drawable.voice_7),
				getResources().getDrawable(R.drawable.voice_8),
		};
		// The handler is created first because the VoiceRecorder constructor takes it.
		voiceHandler = new ChatEmojiHandler(this);
		voiceRecorder = new VoiceRecorder(voiceHandler);
	}

	void initData() {
		imageManager = ImageRequestManager.getInstance(this);
		userInfo = UserHelper.readUserInfo(this);		
		viewModel.init(accountInfo, isCustomerService);	
		// 10 dp converted to pixels, for example 30 px at density 3. The field is static, so every
		// instance shares the last value written.
		bottomMarginUnit = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
	}

	/**
	 * messages must exist before the adapter is attached, since getItemCount reads it.
	 */
	void initRecyclerView() {
		messages = new RecyclerViewItemArray();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new MessageAdapter());
		recyclerView.addOnScrollListener(historyScrollListener);
	}

	/**
	 * Watches main_layout through SoftKeyboard so switchMode can ask whether the keyboard is
	 * showing; onDestroy unregisters the callback.
	 */
	void initSoftKeyboard() {
		final ViewGroup mainLayout = (ViewGroup) findViewById(R.id.main_layout);
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		softKeyboard = new SoftKeyboard(mainLayout, mInputMethodManager);
		softKeyboard.setSoftKeyboardCallback(new SoftKeyboardListener(this));
	}
	
	
	public SoftKeyboard softKeyboard;
	public UserInfo userInfo;
	static int bottomMarginUnit;
	void initListeners() {
		sendMessageListener = new SendMessageCallback(this);
		
		
		
		inputPanel = new InputPanel(new SendMessageSender(this));
	}

	/**
	 * Maps message type and sender to a row type: a text from peerUsername becomes TYPE_TEXT_LEFT
	 * (1), and the same text from anyone else becomes TYPE_TEXT_RIGHT (2). Any other message type
	 * yields null, which callers must check.
	 */
	public ItemData toItemData(EMMessage message){
		ItemData data = null;
		if(EMMessage.Type.TXT.equals(message.getType())){
			String from = message.getFrom();
			data = new ItemData<EMMessage>(peerUsername.equals(from) ? TYPE_TEXT_LEFT : TYPE_TEXT_RIGHT, message);
		}else if(EMMessage.Type.IMAGE.equals(message.getType())){
			String from = message.getFrom();
			data = new ItemData<EMMessage>(peerUsername.equals(from) ? TYPE_IMAGE_LEFT : TYPE_IMAGE_RIGHT, message);
		}else if(EMMessage.Type.VOICE.equals(message.getType())){
			String from = message.getFrom();
			data = new ItemData<EMMessage>(peerUsername.equals(from) ? TYPE_VOICE_LEFT : TYPE_VOICE_RIGHT, message);
		}
		return data;
	}

	/**
	 * notifyDataSetChanged rebinds every row, including the one that was last before, so its extra
	 * bottom margin is cleared. The list then scrolls to the new last row.
	 */
	public void addItem(ItemData itemData){
		messages.add(itemData);
		recyclerView.getAdapter().notifyDataSetChanged();
		recyclerView.smoothScrollToPosition(messages.size()-1);
		
	}

	@Override
	protected String getScreenName() {
		return getClass().getSimpleName();
	}

	/**
	 * Handles the picker result for request code 52. It collects several URIs from ClipData (API
	 * 18 and up) or one from getData, resolves each to a file path and sends it. The loop stops at
	 * the first path that cannot be resolved, after the paths before it have already been sent.
	 */
	@OnActivityResult(52)
	void onPickImageResult(int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK && data != null) {
			List<Uri> imageUris = new ArrayList<Uri>();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && data.getClipData() != null) {
				ClipData clipData = data.getClipData();
				for(int i = 0; i < clipData.getItemCount(); i++) {
					imageUris.add(clipData.getItemAt(i).getUri());
				}
			} else {
				if(data.getData() != null) {
					imageUris.add(data.getData());
				}
			}
			for(Uri i : imageUris) {
				String filePath = FileUtils.getPath(this, i);
				// Both an empty path and the literal text "null" count as failure.
				if(TextUtils.isEmpty(filePath) || "null".equals(filePath)) {
					NotificationHelper.toast(this, "获取图片失败");
					return;
				}
				inputPanel.sendTextMessage(filePath);
			}
		}
	}
	
	/**
	 * Camera result for request code 53: the photo path comes from the view model, not from the
	 * returned intent, and an empty path is skipped without a message.
	 */
	@OnActivityResult(53)
	void onTakePhotoResult(int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			String photoPath = viewModel.getCurrentPhotoPath();
			if(!TextUtils.isEmpty(photoPath)) {
				inputPanel.sendTextMessage(photoPath);
			}
		}
	}


	/**
	 * Carries an event code and a message over EventBus to onEventMainThread.
	 */
	public static class Event extends com.velvano.eve.pojo.event.Event {
		EMMessage message;

		public Event(int event, EMMessage message) {
			super(event);
			this.message = message;
		}

	}

	

	
	/**
	 * EventBus delivers to methods with this name on the main thread. Messages from senders other
	 * than the peer are ignored; a new message is appended and everything is marked read, since
	 * the screen is showing.
	 */
	public void onEventMainThread(Event e) {
		EMMessage message = e.message;
		String from = message.getFrom();
		if(!peerUsername.equals(from)){
			return;
		}
		switch (e.getEvent()) {
		case TYPE_NEW_MESSAGE:
			ItemData itemData = toItemData(message);
			if(itemData != null) {
				addItem(itemData);
			}
			viewModel.markAllAsRead();
			break;
		}
	}

	/**
	 * Returns -1 for data that is not an EMMessage, which makes the next row show its timestamp.
	 */
	long getMessageTime(ItemData data) {
		Object obj = data.getData();
		if(obj != null && obj instanceof EMMessage) {
			return ((EMMessage)obj).getMsgTime();
		}
		return -1;
	}

	/**
	 * Registers for events, then asks the view model whether history must be reloaded, judged
	 * against the newest row at the end of the list or null when the list is empty.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 注册
		EventBus.getDefault().register(this);
		//处理历史聊天记录
		EMMessage firstMessage = messages.isEmpty() ? null :(EMMessage)messages.get(messages.size() - 1).getData();
		if(viewModel.isNeedReloadMessages(firstMessage)) {
			viewModel.markAllAsRead();
			// A reload first marks all messages read, then reads history with a null argument into
			// readHistoryListener.
			viewModel.readHistoryMessages(null, readHistoryListener);
		}
	}

	/**
	 * Unregistering here pairs with the register call in onStart, so events reach the screen only
	 * while it is started.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// 取消注册
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Leaving the screen stops any clip that is playing.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(currentPlayer != null){
			currentPlayer.stopIfPlaying();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_chat, menu);
		return true;
	}

	/**
	 * The person entry opens the person-center screen for the peer's account id; every other item
	 * goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		switch (id) {
		case R.id.action_person:
			PersonCenterActivity_.intent(this)
			.extra("AccountId", accountInfo.getAccountId()).start();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * softKeyboard can be null because loadChat may finish the screen before initSoftKeyboard
	 * runs.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (softKeyboard != null) {
			softKeyboard.unRegisterSoftKeyboardCallback();
		}
	}

	public float density;
	public Drawable[] voiceIcons;
	Handler voiceHandler;
	public VoiceRecorder voiceRecorder;



	/**
	 * Adapter over messages. It picks a layout and holder per row type and rebinds the content,
	 * the portrait, the send state and the timestamp rule on every bind.
	 */
	public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public final ChatActivity activity = ChatActivity.this;
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			switch (viewType) {
			case TYPE_TEXT_LEFT:
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_left, parent, false);
				holder = new ReceivedTextHolder(view);
				break;

			case TYPE_TEXT_RIGHT:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_right, parent, false);
				holder = new SentTextHolder(view);
				break;

			case TYPE_IMAGE_LEFT:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_image_item_left, parent, false);
				holder = new ReceivedImageHolder(view);
				break;

			case TYPE_IMAGE_RIGHT:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_image_item_right, parent, false);
				holder = new SentImageHolder(view);
				break;

			case TYPE_VOICE_LEFT:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_voice_item_left, parent, false);
				holder = new ReceivedVoiceHolder(view);
				break;

			case TYPE_VOICE_RIGHT:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_voice_item_right, parent, false);
				holder = new SentVoiceHolder(view);
				break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			//set bottom margin on last item
			int margin = 0;		
			// Only the last row gets 7 units of margin, for example 7 × 30 px = 210 px at density
			// 3, so it clears the bottom bar.
			if(position == messages.size() - 1) {
				margin = bottomMarginUnit * 7;							
			}
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
			// Set on every bind because holders are recycled; a holder that was last before must
			// fall back to 0.
			lp.bottomMargin = margin;
			switch (getItemViewType(position)) {
			case TYPE_TEXT_LEFT: {
				EMMessage message = (EMMessage)messages.get(position).getData();
				ReceivedTextHolder h = (ReceivedTextHolder) holder;
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				h.textView.setText(txtBody.getMessage());	
				// Peer rows show the peer's portrait from accountInfo, with a grey circle
				// placeholder and a default image.
				imageManager.setCircleImage(accountInfo.getPortraitUrl(), h.profileImage, 
						R.drawable.circle_bg_gray, R.drawable.default_user_image_30);

				// The time label shows only when more than 60,000 ms have passed since the
				// previous row. For example, 45 s after the previous message the label is hidden,
				// and 90 s after it shows. For the first row previousTime stays -1, so any epoch
				// time shows the label.
				long currentTime = message.getMsgTime();
				long previousTime = -1;
				int previousPosition = position - 1;
				if(previousPosition >= 0 && previousPosition < messages.size()) {
					ItemData previous = messages.get(previousPosition);
					previousTime = getMessageTime(previous);
				}
				if(currentTime - previousTime > 60 * 1000) {
					h.timeView.setVisibility(View.VISIBLE);
					h.timeView.setText(CommonTools.formatTime(currentTime));
				} else {
					h.timeView.setVisibility(View.GONE);
				}
			} break;

			case TYPE_TEXT_RIGHT: {
				EMMessage message = (EMMessage)messages.get(position).getData();
				SentTextHolder h = (SentTextHolder) holder;
				TextMessageBody txtBody = (TextMessageBody) message.getBody();

				h.textView.setText(txtBody.getMessage());

				// Own rows show the user's portrait from userInfo.
				imageManager.setCircleImage(userInfo.getPortraitUrl(), h.profileImage,
						R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
				// sent message
				EMMessage.Status status = message.status;
				// Sending shows the progress wheel, success hides both views, and any other status
				// shows the resend button.
				h.updateSendState(status.equals(EMMessage.Status.INPROGRESS), status.equals(EMMessage.Status.SUCCESS));
				long currentTime = message.getMsgTime();
				long previousTime = -1;
				int previousPosition = position - 1;
				if(previousPosition >= 0 && previousPosition < messages.size()) {
					ItemData previous = messages.get(previousPosition);
					previousTime = getMessageTime(previous);
				}
				if(currentTime - previousTime > 60 * 1000) {
					h.timeView.setVisibility(View.VISIBLE);
					h.timeView.setText(CommonTools.formatTime(currentTime));
				} else {
					h.timeView.setVisibility(View.GONE);
				}

			} break;

			case TYPE_IMAGE_LEFT: {
				EMMessage message = (EMMessage)messages.get(position).getData();
				ReceivedImageHolder h = (ReceivedImageHolder) holder;
				// received message
				ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
				// The peer image loads its thumbnail URL through Volley's ImageLoader, with
				// loading and error placeholders.
				imageManager.getImageLoader().get(imgBody.getThumbnailUrl(),ImageLoader.getImageListener( 
						h.imageView, R.drawable.image_loading_bg, R.drawable.image_error_bg));
				imageManager.setCircleImage(accountInfo.getPortraitUrl(), h.profileImage, 
						R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
				long currentTime = message.getMsgTime();
				long previousTime = -1;
				int previousPosition = position - 1;
				if(previousPosition >= 0 && previousPosition < messages.size()) {
					ItemData previous = messages.get(previousPosition);
					previousTime = getMessageTime(previous);
				}
				if(currentTime - previousTime > 60 * 1000) {
					h.timeView.setVisibility(View.VISIBLE);
					h.timeView.setText(CommonTools.formatTime(currentTime));
				} else {
					h.timeView.setVisibility(View.GONE);
				}
			} break;

			case TYPE_IMAGE_RIGHT: {
				EMMessage message = (EMMessage)messages.get(position).getData();
				SentImageHolder h = (SentImageHolder) holder;
				// sent message
				ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
				String localUrl = imgBody.getLocalUrl();
				// Own images load from the local path when there is one, and otherwise fall back
				// to the remote thumbnail.
				if(!TextUtils.isEmpty(localUrl)) {
					imageManager.setImageFromStorage(localUrl, 300, 300, 
							h.imageView, R.drawable.image_loading_bg, R.drawable.image_error_bg);
				} else {
					imageManager.getImageLoader().get(imgBody.getThumbnailUrl(),ImageLoader.getImageListener( 
							h.imageView, R.drawable.image_loading_bg, R.drawable.image_error_bg));
				}
				
				imageManager.setCircleImage(userInfo.getPortraitUrl(), h.profileImage,
						R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
				EMMessage.Status status = message.status;
				h.updateSendState(status.equals(EMMessage.Status.INPROGRESS), status.equals(EMMessage.Status.SUCCESS));
				long currentTime = message.getMsgTime();
				long previousTime = -1;
				int previousPosition = position - 1;
				if(previousPosition >= 0 && previousPosition < messages.size()) {
					ItemData previous = messages.get(previousPosition);
					previousTime = getMessageTime(previous);
				}
				if(currentTime - previousTime > 60 * 1000) {
					h.timeView.setVisibility(View.VISIBLE);
					h.timeView.setText(CommonTools.formatTime(currentTime));
				} else {
					h.timeView.setVisibility(View.GONE);
				}


			} break;

			case TYPE_VOICE_LEFT: {
				EMMessage message = (EMMessage)messages.get(position).getData();
				ReceivedVoiceHolder h = (ReceivedVoiceHolder) holder;

				VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
				imageManager.setCircleImage(accountInfo.getPortraitUrl(), h.profileImage,
						R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
				// Length in seconds followed by two apostrophes, for example 5''.
				h.lengthView.setText(String.valueOf(voiceBody.getLength()) + "''");
				// A new player is attached on every bind, so a recycled holder always plays the
				// message it now shows.
				h.voiceBackground.setOnClickListener(new VoicePlayer(message, h.voiceIcon));
				// Width is 80 + 3 × length dp: 10 s gives 110 dp.
				int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80 + voiceBody.getLength() * 3, getResources().getDisplayMetrics());
				((RelativeLayout.LayoutParams)h.voiceBackground.getLayoutParams()).width = width;
				long currentTime = message.getMsgTime();
				long previousTime = -1;
				int previousPosition = position - 1;
				if(previousPosition >= 0 && previousPosition < messages.size()) {
					ItemData previous = messages.get(previousPosition);
					previousTime = getMessageTime(previous);
				}
				if(currentTime - previousTime > 60 * 1000) {
					h.timeView.setVisibility(View.VISIBLE);
					h.timeView.setText(CommonTools.formatTime(currentTime));
				} else {
					h.timeView.setVisibility(View.GONE);
				}

			} break;

			case TYPE_VOICE_RIGHT: {
				//right
				EMMessage message = (EMMessage)messages.get(position).getData();
				SentVoiceHolder h = (SentVoiceHolder) holder;
				VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
				imageManager.setCircleImage(userInfo.getPortraitUrl(), h.profileImage,
						R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
				// sent message
				h.lengthView.setText(String.valueOf(voiceBody.getLength()) + "''");
				h.voiceBackground.setOnClickListener(new VoicePlayer(message, h.voiceIcon));
				// Length is capped at 30 s here: 10 s gives 80 + 40 = 120 dp, and 45 s gives 80 +
				// 120 = 200 dp.
				int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80 + (voiceBody.getLength() > 30 ? 30 : voiceBody.getLength()) * 4, 
						getResources().getDisplayMetrics());
				((RelativeLayout.LayoutParams)h.voiceBackground.getLayoutParams()).width = width;
				EMMessage.Status status = message.status;
				h.updateSendState(status.equals(EMMessage.Status.INPROGRESS), status.equals(EMMessage.Status.SUCCESS));
				long currentTime = message.getMsgTime();
				long previousTime = -1;
				int previousPosition = position - 1;
				if(previousPosition >= 0 && previousPosition < messages.size()) {
					ItemData previous = messages.get(previousPosition);
					previousTime = getMessageTime(previous);
				}
				if(currentTime - previousTime > 60 * 1000) {
					h.timeView.setVisibility(View.VISIBLE);
					h.timeView.setText(CommonTools.formatTime(currentTime));
				} else {
					h.timeView.setVisibility(View.GONE);
				}
			} break;

			default: break;
			}
		}

		@Override
		public int getItemCount() {
			return messages.size();
		}

		@Override
		public int getItemViewType(int position) {	
			// Returns the type that toItemData stored, which onCreateViewHolder switches on.
			return messages.get(position).getDataType();
		}

		/**
		 * Common views of text rows; the portrait click and the long press on the text get their
		 * listeners here.
		 */
		public abstract class TextMessageHolder extends RecyclerView.ViewHolder {
			public final MessageAdapter adapter = MessageAdapter.this;
			TextView textView;
			ImageView profileImage;
			TextView timeView;
			public TextMessageHolder(View itemView) {
				super(itemView);
				textView = (TextView)itemView.findViewById(R.id.text);
				profileImage = (ImageView)itemView.findViewById(R.id.profile_image_view);
				timeView = (TextView)itemView.findViewById(R.id.time);
				profileImage.setOnClickListener(new AvatarClickListener(this,MessageAdapter.this));

				textView.setOnLongClickListener(new MessageLongClickListener(this,MessageAdapter.this));
			}


		}

		class ReceivedTextHolder extends TextMessageHolder {
			public ReceivedTextHolder(View itemView) {
				super(itemView);
			}
		}

		public class SentTextHolder extends TextMessageHolder {
			ProgressWheel progressWheel;
			View resendButton;
			/**
			 * Shows the progress wheel or the resend button, and replaces the resend listener on
			 * every call.
			 */
			void updateSendState(boolean sending, boolean succeeded) {
				progressWheel.setVisibility(sending ? View.VISIBLE : View.GONE);
				resendButton.setVisibility(sending || succeeded ? View.GONE : View.VISIBLE);
				resendButton.setOnClickListener(new ResendTextClickListener(this));
			}
			public SentTextHolder(View itemView) {
				super(itemView);
				progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
				resendButton = itemView.findViewById(R.id.resent_btn);
			}


		}

		/**
		 * Common views of image rows; only the portrait click is wired here, and subclasses add
		 * the image and resend listeners.
		 */
		public abstract class ImageMessageHolder extends RecyclerView.ViewHolder {
			public final MessageAdapter adapter = MessageAdapter.this;
			ImageView imageView;
			ImageView profileImage;
			TextView timeView;
			public ImageMessageHolder(View itemView) {
				super(itemView);
				imageView = (ImageView)itemView.findViewById(R.id.image_view);
				profileImage = (ImageView)itemView.findViewById(R.id.profile_image_view);
				timeView = (TextView)itemView.findViewById(R.id.time);
				profileImage.setOnClickListener(new BubbleClickListener(this,MessageAdapter.this));
			}


		}

		public class ReceivedImageHolder extends ImageMessageHolder {
			public ReceivedImageHolder(View itemView) {
				super(itemView);
				imageView.setOnClickListener(new RemoteImageClickListener(this,MessageAdapter.this));
			}
		}

		public class SentImageHolder extends ImageMessageHolder {
			ProgressWheel progressWheel;
			View resendButton;
			void updateSendState(boolean sending, boolean succeeded) {
				progressWheel.setVisibility(sending ? View.VISIBLE : View.GONE);
				resendButton.setVisibility(sending || succeeded ? View.GONE : View.VISIBLE);
			}
			public SentImageHolder(View itemView) {
				super(itemView);
				progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
				resendButton = itemView.findViewById(R.id.resent_btn);


				imageView.setOnClickListener(new LocalImageClickListener(this,MessageAdapter.this));
				resendButton.setOnClickListener(new ResendImageClickListener(this,MessageAdapter.this));
			}
		}
		/**
		 * Common views of voice rows. The playback listener on voiceBackground is set at bind
		 * time, not here.
		 */
		public abstract class VoiceMessageHolder extends RecyclerView.ViewHolder {
			public final MessageAdapter adapter = MessageAdapter.this;
			ImageView voiceIcon;
			View voiceBackground;
			ImageView profileImage;
			TextView timeView;
			TextView lengthView;
			public VoiceMessageHolder(View itemView) {
				super(itemView);
				voiceIcon = (ImageView)itemView.findViewById(R.id.voice);
				voiceBackground = itemView.findViewById(R.id.voice_bg);
				profileImage = (ImageView)itemView.findViewById(R.id.profile_image_view);
				timeView = (TextView)itemView.findViewById(R.id.time);
				lengthView = (TextView)itemView.findViewById(R.id.len);
				profileImage.setOnClickListener(new AvatarClickListener2(this,MessageAdapter.this));

			}

		}

		class ReceivedVoiceHolder extends VoiceMessageHolder {

			public ReceivedVoiceHolder(View itemView) {
				super(itemView);
			}

		}

		public class SentVoiceHolder extends VoiceMessageHolder {

			View resendButton;
			ProgressWheel progressWheel;

			public SentVoiceHolder(View itemView) {
				super(itemView);
				progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
				resendButton = itemView.findViewById(R.id.resent_btn);
				resendButton.setOnClickListener(new ResendVoiceClickListener(this,MessageAdapter.this));
			}
			/**
			 * Same rule as the other sent rows, and the length label stays hidden until the send
			 * succeeds.
			 */
			void updateSendState(boolean sending, boolean succeeded) {
				progressWheel.setVisibility(sending ? View.VISIBLE : View.GONE);
				resendButton.setVisibility(sending || succeeded ? View.GONE : View.VISIBLE);
				lengthView.setVisibility(succeeded ? View.VISIBLE : View.GONE);
			}
		}

	}

}
