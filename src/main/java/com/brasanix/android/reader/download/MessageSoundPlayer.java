/*
 * Plays the bundled msg sound once per initialize call, at a volume that follows the ring stream's
 * setting. The two listeners release the player when playback ends or fails.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.Initializable;

public final class MessageSoundPlayer
  implements Initializable
{
  @Override
  public final void initialize(Context paramContext)
  {
    MediaPlayer localMediaPlayer = MediaPlayer.create(paramContext, R.raw.msg);
    localMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    AudioManager localAudioManager = (AudioManager)paramContext.getSystemService(Context.AUDIO_SERVICE);
    int i = localAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    int j = localAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
    // scale the ring volume onto the music stream's range
    int k = i * localAudioManager.getStreamVolume(AudioManager.STREAM_RING) / j;
    // Example: music max 15, ring max 7, ring at 5. k = 15*5/7 = 10 with integer division, so both
    // channels play at 10/15, about 0.67.
    localMediaPlayer.setVolume((float) k / i, (float) k / i);
    localMediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, localMediaPlayer));
    localMediaPlayer.setOnErrorListener(new PlayerErrorListener(this, localMediaPlayer));
    // start returns at once; playback continues, and the listeners free the player afterwards.
    localMediaPlayer.start();
  }
}
