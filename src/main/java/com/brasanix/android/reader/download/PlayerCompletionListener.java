/*
 * Releases the message-sound player once playback finishes, freeing its native resources; it uses
 * the player captured at construction rather than the callback argument.
 */
package com.brasanix.android.reader.download;

import android.media.MediaPlayer;

final class PlayerCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  private MessageSoundPlayer soundPlayer;
  private final MediaPlayer player;

  PlayerCompletionListener(MessageSoundPlayer paramMessageSoundPlayer, MediaPlayer paramMediaPlayer)
  {
    this.soundPlayer = paramMessageSoundPlayer;
    this.player = paramMediaPlayer;
  }

  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    this.player.release();
  }
}
