/*
 * Detail screen that plays a collected voice note inside the shared collection detail frame.
 * initData creates the MediaPlayer and decodes the Audio media. The button toggles between pause,
 * resume and a fresh play(). play() resolves the local file, decrypts it to a temporary copy when
 * a key is present, prepares and starts the player, and starts a handler loop that refreshes
 * progress and remaining time every 200 ms. onDestroy stops that loop and releases the player.
 */
package org.sydetix.dao.collection.fragment;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.IOException;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionAudioFragment extends CollectionCommonFragment {
	@BindView(R.id.tv_time)
	TextView tvTime;
	
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	
	@BindView(R.id.iv_btn)
	ImageView ivBtn;
	
	private MediaPlayer mediaPlayer;
	
	private static final int DELY_TIME = 200;
	private static final int TYPE_PLAYING = 1;
	
	/**
	 * Progress loop: each TYPE_PLAYING message sets the bar to the current position and shows
	 * duration minus position as remaining time. It re-posts itself after DELY_TIME while the
	 * position is still below the duration.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == TYPE_PLAYING) {
				progressBar.setProgress(mediaPlayer.getCurrentPosition());
				long time = mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
				tvTime.setText(CommonUtil.timeParse(time));
				if (mediaPlayer.getDuration() > mediaPlayer.getCurrentPosition()) {
					// The literal 1 equals TYPE_PLAYING, so removeMessages(TYPE_PLAYING) in
					// onCompletion and onDestroy also cancels this re-posted message.
					handler.sendEmptyMessageDelayed(1, DELY_TIME);
				}
				
			}
			return false;
		}
	});
	private SGMediaObject.Audio audio;
	/**
	 * True after a user pause, so the next tap resumes instead of reloading the file; it is reset
	 * to false on completion.
	 */
	boolean isPause;
	
	@Override
	protected View initChildView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_collection_audio, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void initData() {
		super.initData();
		// Created before the null check, so clickIvBtn and onDestroy find an instance even when no
		// collection was passed.
		mediaPlayer = new MediaPlayer();
		if (collection == null) {
			notifyBack("没有获得数据，请退出重试！");
			return;
		}
		SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(
				collection.mediaConstructor, collection.mediaAttribute, false);
		this.audio = audio;
		if (audio == null) {
			return;
		}
		tvTime.setText(CommonUtil.timeParse(audio.length));
		// On completion the loop is cancelled and the view goes back to the full length, zero
		// progress and the play icon. Because isPause is cleared, the next tap calls play() again.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				isPause = false;
				handler.removeMessages(TYPE_PLAYING);
				tvTime.setText(CommonUtil.timeParse(CollectionAudioFragment.this.audio.length));
				progressBar.setProgress(0);
				ivBtn.setImageResource(R.drawable.collect_ic_play);
			}
		});
	}
	
	@OnClick(R.id.iv_btn)
	public void clickIvBtn() {
		if (mediaPlayer.isPlaying()) {
			isPause = true;
			mediaPlayer.pause();
			ivBtn.setImageResource(R.drawable.collect_ic_play);
		} else {
			// Playback does not start while the voice call service is running; a centred toast is
			// shown instead.
			if (VoiceCallService.isRunning()) {
				Toast toast = Toast.makeText(getContext(), LocaleController.getString(R.string.voice_chat_running_try_later), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				ivBtn.setImageResource(R.drawable.collect_ic_stop);
				if (isPause) {
					mediaPlayer.start();
				} else {
					play();
				}
			}
		}
		
	}
	
	private void play() {
		String path = SGFileLoader.getInstance().getCollectionPath(2, audio.audioObjectKey);
		if (!FileUtil.isFileExist(path)) {
			notifyBack("抱歉，语音文件已丢失！");
			return;
		}
		File decryptedFile = null;
		if (!TextUtils.isEmpty(audio.encryptKey)) {
			// The decrypted copy is written beside the source file, with dt appended to its path.
			File encryptFile = new File(path + "dt");
			IsaacCipher.decrypt(audio.encryptKey, new File(path), encryptFile);
			path = encryptFile.getPath();
			decryptedFile = encryptFile;
		}
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.e("rd96", "MediaPlayer 准备播放失败");
			notifyBack("抱歉，语音文件播放失败！");
			return;
		} finally {
			// The temporary decrypted file is deleted in finally, whether prepare() succeeded or
			// threw; start() runs only after this.
			if (decryptedFile != null) {
				decryptedFile.delete();
			}
		}
		mediaPlayer.start();
		// The max is rounded down to a multiple of DELY_TIME. For example, a 10450 ms clip gives
		// 10450 % 200 = 50, so the max is 10400.
		progressBar.setMax(mediaPlayer.getDuration() - mediaPlayer.getDuration() % DELY_TIME);
		handler.sendEmptyMessage(TYPE_PLAYING);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeMessages(TYPE_PLAYING);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}
	
	/**
	 * Shows a single-button dialog with the given message, and confirming leaves the screen
	 * through onBackPressed. The host activity is cast to BaseActivity.
	 */
	private void notifyBack(String message) {
		((BaseActivity) getActivity()).showDialogOnlyConfirm("", message, getString(R.string.OK),
				new ConfirmDialog.ConfirmClickListener() {
					@Override
					public void doConfirm() {
						onBackPressed();
					}
				}, false, false);
	}
}
