/*
 * Plays a chat voice message when its bubble is tapped, first stopping any playback started by
 * another instance. The static playing flag and current listener record the active playback, and a
 * second tap on the playing message only stops it. startPlayback routes audio, starts a
 * MediaPlayer and the bubble animation, and for received messages sends a read ack and hides the
 * unread marker. stopPlayback, also reached from the completion listener, resets this and
 * refreshes the adapter. A failed download starts FetchMessageTask.
 */
package com.braneza.umanto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.braneza.umanto.ChatHelper;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.ChatActivity;

import java.io.File;

/**
 * 播放录音的listener
 * 
 */
public class VoicePlayClickListener implements View.OnClickListener {

	/**
	 * Shared by all instances: playing is true from a successful start until stopPlayback, and
	 * current is the listener whose playback is active.
	 */
	public static boolean playing = false;

	public static VoicePlayClickListener current = null;

	EMMessage message;

	VoiceMessageBody voiceBody;

	ImageView voiceImage;

	BaseAdapter adapter;

	private AnimationDrawable animation = null;

	MediaPlayer player = null;

	ImageView animationView;
	
	Activity activity;
	
	private ChatType chatType;

	/**
	 * animationView animates during playback. unreadMarker is hidden on first play and may be
	 * null. The activity must be a ChatActivity.
	 */
	public VoicePlayClickListener(EMMessage message, ImageView animationView, ImageView unreadMarker, BaseAdapter adapter, Activity activity, String username) {
		this.message = message;
		voiceBody = (VoiceMessageBody) message.getBody();
		this.voiceImage = unreadMarker;
		this.adapter = adapter;
		this.animationView = animationView;
        this.activity = activity;
        chatType = message.getChatType();
	}

	private void startAnimation(){
    	if (message.direct == Direct.RECEIVE) {
    		animationView.setImageResource(R.anim.voice_from_icon); 
    	} else {
    		animationView.setImageResource(R.anim.voice_to_icon); 
    	}
    	// getDrawable must come after setImageResource so it returns the animation just set, and
    	// the cast needs that resource to be an animation-list.
    	animation = (AnimationDrawable) animationView.getDrawable();
		animation.start();
    }
    
	public void stopPlayback(){
	    animation.stop();
		if (message.direct  == Direct.RECEIVE) {
            animationView.setImageResource(R.drawable.voice_from_default);
        } else {
            animationView.setImageResource(R.drawable.voice_to_default);
        }
		// player is null once the completion listener has released it, which skips a second stop
		// and release.
		if(player != null){
			player.stop();
			player.release();
		}
		playing = false;
		((ChatActivity)activity).playMsgId = null;
		adapter.notifyDataSetChanged();
	}
	
	public void startPlayback(String filePath){
		
		
		// A missing file returns before any state changes, so playing and playMsgId keep their
		// earlier values.
		if (!(new File(filePath).exists())) {
            return;
        }
		
		((ChatActivity)activity).playMsgId = message.getMsgId();
		//播放模式：扬声器播放或听筒播放
		AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		player = new MediaPlayer();
		// With the speaker setting on, the ring stream plays through the speaker; otherwise
		// in-call mode sends the voice-call stream to the earpiece.
		if(ChatHelper.getInstance().getModel().isSpeakerEnabled())
			{
			audioManager.setMode(AudioManager.MODE_NORMAL);  
			audioManager.setSpeakerphoneOn(true);
			player.setAudioStreamType(AudioManager.STREAM_RING);
			}
		else{
			audioManager.setSpeakerphoneOn(false);//关闭扬声器
			//把声音设定成Earpiece（听筒）出来，设定为正在通话中  
			audioManager.setMode(AudioManager.MODE_IN_CALL);      	
			player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);

		}
	    
	
		try {
			player.setDataSource(filePath);
			// prepare is synchronous; if it or setDataSource throws, the outer catch swallows the
			// error before playing and current are set.
			player.prepare();
			player.setOnCompletionListener(new VoicePlayCompletionListener(this));
			playing = true;
            current = this;
			player.start();
			startAnimation();
			
			//如果是接收的消息
			 if (message.direct == Direct.RECEIVE) {
                 try {
                	 	// isAcked is set before sending, so a read ack goes out at most once;
                	 	// group chats are marked but send no ack, and an exception resets the flag
                	 	// so the next play tries again.
                	 	if (!message.isAcked) {
                	 			message.isAcked = true;
                	 			if (chatType != ChatType.GroupChat)
                                      EMChatManager.getInstance().ackMessageRead(message.getFrom(),
                                                message.getMsgId());
                                 
                          }
                 }catch (Exception e) {
                      message.isAcked = false;
                 }
                 if (!message.isListened() && voiceImage != null && voiceImage.getVisibility() == View.VISIBLE) {	
	                 // 隐藏自己未播放这个语音泡泡
	                 voiceImage.setVisibility(View.INVISIBLE);
	                 EMChatManager.getInstance().setMessageListened(message);
                 } 
			 }	 
			
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		String downloadingText = activity.getResources().getString(R.string.Is_download_voice_click_later);
		if (playing) {
			// playMsgId on the ChatActivity names the playing message, so a match here means the
			// same bubble was tapped again.
			if(((ChatActivity)activity).playMsgId != null && ((ChatActivity)activity).playMsgId.equals(message.getMsgId())){
				current.stopPlayback();
				return ;
			}
			current.stopPlayback();
		}

        if (message.direct == Direct.SEND) {                
        	//发送的消息
	        startPlayback(voiceBody.getLocalUrl());
        } else {
            //接收的消息
            if (message.status == Status.SUCCESS) {
            	File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile()){
                	startPlayback(voiceBody.getLocalUrl());
                }else{
                	EMLog.e("VoicePlayClickListener", "file not exist");
                }

            } else if (message.status == Status.INPROGRESS) {
                Toast.makeText(activity, downloadingText, Toast.LENGTH_SHORT).show();
            } else if (message.status == Status.FAIL) {
                Toast.makeText(activity, downloadingText, Toast.LENGTH_SHORT).show();
                // A failed download shows the same wait message and starts a fetch, and the user
                // must tap again to play.
                new FetchMessageTask(this).execute();                                
            }

        }
    }

}
