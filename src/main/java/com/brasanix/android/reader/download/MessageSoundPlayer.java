package com.brasanix.android.reader.download;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.Initializable;

/**
 * Plays the message sound once on the music stream, at a volume based on the ringer volume.
 */
public final class MessageSoundPlayer
  implements Initializable
{
  @Override
  public final void initialize(Context paramContext)
  {
    MediaPlayer localMediaPlayer = MediaPlayer.create(paramContext, R.raw.msg);
    // Stream 3 is the music stream and 2 the ring stream.
    localMediaPlayer.setAudioStreamType(3);
    AudioManager localAudioManager = (AudioManager)paramContext.getSystemService("audio");
    int i = localAudioManager.getStreamMaxVolume(3);
    int j = localAudioManager.getStreamMaxVolume(2);
    // scale the ring volume onto the music stream's range
    int k = i * localAudioManager.getStreamVolume(2) / j;
    localMediaPlayer.setVolume((float) k / i, (float) k / i);
    localMediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, localMediaPlayer));
    localMediaPlayer.setOnErrorListener(new PlayerErrorListener(this, localMediaPlayer));
    localMediaPlayer.start();
  }
}
